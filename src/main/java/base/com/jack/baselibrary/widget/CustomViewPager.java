package base.com.jack.baselibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewPager as tall as the page it shows: each page registers its root view with
 * setObjectForPosition, resetHeight(position) makes the pager take that page's height. A page not
 * registered yet leaves the pager at its normal size.
 */
public class CustomViewPager extends ViewPager {

    private final SparseArray<View> mChildrenViews = new SparseArray<>();
    private int mCurrent;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
        if (position == mCurrent) {
            requestLayout();
        }
    }

    public void resetHeight(int current) {
        mCurrent = current;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(mCurrent);
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
