package base.com.jack.baselibrary.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for a vertical grid: {@code spacing} px between cells, {@code edgeHorizontal} px at
 * the left and right of the grid and {@code edgeVertical} px above the first and below the last row.
 * Every cell loses the same width, so the columns stay equal.
 */
public class GridDividerItemDecoration1 extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final int mEdgeHorizontal;
    private final int mEdgeVertical;

    public GridDividerItemDecoration1(int spacing, int edgeHorizontal, int edgeVertical) {
        mSpacing = spacing;
        mEdgeHorizontal = edgeHorizontal;
        mEdgeVertical = edgeVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int count = state.getItemCount();
        int column = position % spanCount;
        // width taken from each cell
        int perCell = (2 * mEdgeHorizontal + (spanCount - 1) * mSpacing) / spanCount;
        outRect.left = mEdgeHorizontal + column * (mSpacing - perCell);
        outRect.right = perCell - outRect.left;
        int lastRowStart = count - ((count - 1) % spanCount + 1);
        outRect.top = position < spanCount ? mEdgeVertical : mSpacing;
        outRect.bottom = position >= lastRowStart ? mEdgeVertical : 0;
    }
}
