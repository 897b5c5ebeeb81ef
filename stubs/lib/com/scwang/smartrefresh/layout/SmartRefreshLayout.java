// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (1.0.5): holds a content view
// (e.g. a RecyclerView) with a ClassicsFooter under it. Pulling up when the content is at its end,
// or scrolling a RecyclerView or NestedScrollView to its end, starts loading: the footer says so and the
// OnLoadMoreListener is called once until finishLoadMore(). Pull-down refresh is not offered.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View mContent;
    private ClassicsFooter mFooter;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mLoading;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        } else if (mContent instanceof NestedScrollView) {
            ((NestedScrollView) mContent).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
        updateFooter();
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        // The flag is only stored, because this stub never refreshes; in SmartRefreshLayout it
        // turns pull-down refresh on or off.
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        updateFooter();
        return this;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** Starts loading the next page, unless loading is off or already running. */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mLoading) {
            return false;
        }
        mLoading = true;
        if (mFooter != null) {
            mFooter.onLoading(true);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            if (mFooter != null) {
                mFooter.onLoading(false);
            }
        }
        return this;
    }

    private void updateFooter() {
        if (mFooter != null) {
            mFooter.setVisibility(mEnableLoadMore ? VISIBLE : GONE);
        }
    }

    private boolean contentAtEnd() {
        return mContent == null || !mContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pulledUp(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pulledUp(ev);
        return true;
    }

    /** True (and loading started) once a finger moved up past the touch slop with the content at its end. */
    private boolean pulledUp(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Loading starts as soon as the finger passes the touch slop, with no footer
                // following the drag; in SmartRefreshLayout the content and footer follow the
                // finger and loading starts on release past the footer's trigger height.
                if (mDownY - ev.getY() > mTouchSlop && contentAtEnd() && mEnableLoadMore && !mLoading) {
                    autoLoadMore();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int footerHeight = 0;
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            mFooter.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            footerHeight = mFooter.getMeasuredHeight();
        }
        int contentHeight = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            int childWidth = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), mContent.getLayoutParams().width);
            int childHeight;
            if (heightMode == MeasureSpec.EXACTLY) {
                childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - footerHeight - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
            } else {
                childHeight = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + footerHeight, mContent.getLayoutParams().height);
            }
            mContent.measure(childWidth, childHeight);
            contentHeight = mContent.getMeasuredHeight();
        }
        int measuredHeight = heightMode == MeasureSpec.EXACTLY ? height
                : resolveSize(contentHeight + footerHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int left = getPaddingLeft();
        if (mContent != null && mContent.getVisibility() != GONE) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            top += mContent.getMeasuredHeight();
        }
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            mFooter.layout(left, top, left + mFooter.getMeasuredWidth(), top + mFooter.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
