// Stand-in for com.youth.banner.Banner (Banner 1.4): a picture carousel. start() makes one page per
// image through the ImageLoader, shows a row of dots for the current page and, when auto play is on,
// turns to the next page every delay time while the banner is on screen (without the slide: an
// animated ViewPager would hold up other animations of the screen in the Robolectric host).
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the image list, builds one ImageView page per image in start(), and advances pages through
 * mNextPage, which reposts itself while more than one image is set; it plays only while attached
 * to a window with auto play on.
 */
public class Banner extends FrameLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private boolean mPlaying;

    /**
     * A touch on the pager does not pause this timer here, unlike the library's banner, which
     * stops auto play while a finger is down and resumes it on release.
     */
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                // From the last page this jumps straight back to page 0, where the library adds
                // extra edge pages so the loop looks continuous; with 3 images, page 2 goes to
                // (2+1)%3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size(), false);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    /** 5 = left, 6 = centre, 7 = right (as BannerConfig). */
    public Banner setIndicatorGravity(int type) {
        int gravity = type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        mIndicator.requestLayout();
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner start() {
        stopPlay();
        final List<View> pages = new ArrayList<>();
        for (Object image : mImages) {
            ImageView imageView = mImageLoader.createImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mImageLoader.displayImage(getContext(), image, imageView);
            pages.add(imageView);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mIndicator.removeAllViews();
        if (pages.size() > 1) {
            for (int i = 0; i < pages.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                mIndicator.addView(dot, lp);
            }
        }
        showDot(0);
        startPlay();
        return this;
    }

    private void showDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.argb(128, 0, 0, 0));
            mIndicator.getChildAt(i).setBackground(circle);
        }
    }

    private void startPlay() {
        if (mAutoPlay && !mPlaying && mImages.size() > 1 && isAttachedToWindow()) {
            mPlaying = true;
            postDelayed(mNextPage, mDelayTime);
        }
    }

    private void stopPlay() {
        mPlaying = false;
        removeCallbacks(mNextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
