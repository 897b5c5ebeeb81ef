/*
 * Draws a vertical timeline in the left margin of a RecyclerView. getItemOffsets reserves a left
 * strip of mOffsetLeft pixels and a 1px top gap for every item except position 0. onDraw then
 * paints, for each attached child, a gray line from the item's top down to a stroked circle node,
 * and a second line on to the item's bottom. The constructors differ only in node color, dimension
 * resources and whether the lower segment is dropped for the last child.
 */
package base.com.jack.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import base.com.jack.baselibrary.utils.DensityUtils;

public class TimelineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Width in pixels of the left strip reserved for the timeline; the node is centered at half of
     * it. The defaults of 10 and 5 hold only for the first constructor, since the others overwrite
     * them from dimension resources.
     */
    private float mOffsetLeft = 10;
    private Context mContext;
    private Paint mPaint;
    private Paint mLinePaint;
    private float mNodeRadius = 5;
    /**
     * Set to 1 by getItemOffsets once a non-first item is measured, so onDraw can extend each line
     * up into that gap; it stays 0 until then.
     */
    private float mOffsetTop;

    /**
     * When true, onDraw skips the segment below the node of the last attached child, so the line
     * ends at that node.
     */
    private boolean isLast;

    public TimelineItemDecoration(Context context) {
        mContext = context;
        mPaint = new Paint();
        mLinePaint=new Paint();
        mPaint.setAntiAlias(true);
        mLinePaint.setAntiAlias(true);
        // A width of 10 on a STROKE-style paint draws the node as a ring rather than a filled dot.
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.RED);
        mLinePaint.setColor(Color.GRAY);
        //设置画笔样式为空心
        mPaint.setStyle(Paint.Style.STROKE);
    }



    public TimelineItemDecoration(Context context, @DimenRes int offsetLeft, @DimenRes int nodeRadius) {
        mContext = context;
        mPaint = new Paint();
        mLinePaint=new Paint();
        mPaint.setAntiAlias(true);
        mLinePaint.setAntiAlias(true);
        mPaint.setColor(Color.GREEN);
        mPaint.setStrokeWidth(10);
        mLinePaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mOffsetLeft = context.getResources().getDimension(offsetLeft);
        mNodeRadius = context.getResources().getDimension(nodeRadius);

    }

    public TimelineItemDecoration(Context context, @ColorInt int color, @DimenRes int offsetLeft, @DimenRes int nodeRadius) {
        mContext = context;
        mPaint = new Paint();
        mLinePaint=new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mOffsetLeft = context.getResources().getDimension(offsetLeft);
        mNodeRadius = context.getResources().getDimension(nodeRadius);
    }

    public TimelineItemDecoration(Context context, @ColorInt int color, @DimenRes int offsetLeft, @DimenRes int nodeRadius, boolean isLast) {
        mContext = context;
        mPaint = new Paint();
        mLinePaint=new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mOffsetLeft = context.getResources().getDimension(offsetLeft);
        mNodeRadius = context.getResources().getDimension(nodeRadius);
        this.isLast=isLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets no top gap, so the timeline starts flush with the first item.
        if (parent.getChildAdapterPosition(view) != 0) {

            outRect.top = 1;
            mOffsetTop = 1;
        }
        outRect.left = (int) mOffsetLeft;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        float left, right, top, bottom;
        bottom = 0;
        right = 0;
        top = 0;
        left = 0;
        int num = parent.getChildCount();
        for (int i = 0; i < num; i++) {
            View view = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(view);
            // Moving up by mOffsetTop covers the 1px gap above the item; the first item has no
            // gap, so it uses its own top.
            top = view.getTop() - mOffsetTop;
            if (index == 0) {
                top = view.getTop();
            }
            left = parent.getPaddingLeft();
            bottom = view.getBottom();
            right = parent.getWidth() - parent.getPaddingRight();
            float cx = left + mOffsetLeft / 2;
            // Example: top 100, 22dp as 66px at density 3, radius 12 gives cy 172, so the upper
            // line runs from 100 to 160 and the lower one starts at 184.
            float cy = top + DensityUtils.dp2px(mContext,22) + mNodeRadius / 2;
            c.drawLine(cx, top, cx, cy - mNodeRadius, mLinePaint);
            c.drawCircle(cx, cy, mNodeRadius, mPaint);
            if (isLast){
                // i counts attached children, so this is the last child on screen, not necessarily
                // the last adapter item.
                if (i!=num-1){
                    c.drawLine(cx,cy+mNodeRadius,cx,bottom,mLinePaint);
                }
            }else {
                c.drawLine(cx,cy+mNodeRadius,cx,bottom,mLinePaint);
            }
        }
    }


}
