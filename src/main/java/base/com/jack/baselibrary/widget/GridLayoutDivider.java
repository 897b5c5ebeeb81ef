/*
 * Draws a grid of filled lines around RecyclerView cells. getItemOffsets reserves mWidth pixels to
 * the right of and below each item, and onDraw paints into exactly those reserved strips, measured
 * from each child's margin box, before the items are drawn. Both methods read the same mWidth, so
 * the lines and the gaps always line up.
 */
package base.com.jack.baselibrary.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines of the given width (px) and colour to the right of and under every cell.
 */
public class GridLayoutDivider extends RecyclerView.ItemDecoration {

    private final int mWidth;
    private final Paint mPaint;

    public GridLayoutDivider(int width, int color) {
        mWidth = width;
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom gaps are reserved, so the first row has no line above it and
        // the first column none to its left; a width of 2 gives every cell a 2 px gap on those two
        // sides.
        outRect.set(0, 0, mWidth, mWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The child bounds are widened by its layout margins, so the lines start outside the
            // margin box, where the reserved offsets begin.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // right line, then bottom line including the corner
            c.drawRect(right, top, right + mWidth, bottom + mWidth, mPaint);
            c.drawRect(left, bottom, right + mWidth, bottom + mWidth, mPaint);
        }
    }
}
