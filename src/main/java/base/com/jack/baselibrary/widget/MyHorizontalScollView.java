/*
 * Decides per move event whether this vertical ScrollView may take a touch stream. The position
 * recorded on ACTION_DOWN is the reference for every later move. Once the finger has travelled
 * sideways past the touch slop, and further sideways than down, interception is refused, so a
 * horizontally scrolling child keeps the gesture.
 */
package base.com.jack.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * Vertical ScrollView that leaves sideways drags to its children (e.g. a horizontally scrolling
 * seat plan inside it) and takes only drags that are mostly vertical.
 */
public class MyHorizontalScollView extends ScrollView {

    /**
     * The system touch slop in pixels for this context; horizontal movement up to this distance
     * never counts as sideways.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public MyHorizontalScollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // With a slop of 16, a move 30 px across and 10 px down returns false, so the
                // child keeps it; 10 across and 30 down falls through to ScrollView's own check.
                if (dx > mTouchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
