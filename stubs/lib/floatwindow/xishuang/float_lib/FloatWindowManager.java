// Stand-in for floatwindow.xishuang.float_lib.FloatWindowManager: owns the floating button (an
// icon laid over the bottom right of the current activity's content, which the user can drag) and
// its click listener.
package floatwindow.xishuang.float_lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FloatWindowManager {
    private static int sFloatPic;
    private static OnFloatClick sOnFloatClick;
    private static ImageView sFloatView;

    public static void setFloatPics(int resId) {
        sFloatPic = resId;
        if (sFloatView != null) {
            sFloatView.setImageResource(resId);
        }
    }

    public static void setOnFloatClick(OnFloatClick onFloatClick) {
        sOnFloatClick = onFloatClick;
    }

    /** Puts the button over the given activity's content, moving it from the activity it was on. */
    static void createFloatWindow(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (sFloatView != null && sFloatView.getContext() != activity.getApplicationContext()) {
            // made in an earlier run of the app (a new process has a new application)
            destroyFloatWindow();
        }
        if (sFloatView == null) {
            // the application context keeps the static view from holding on to an activity
            sFloatView = new ImageView(activity.getApplicationContext());
            sFloatView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            sFloatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sOnFloatClick != null) {
                        sOnFloatClick.onClick(v);
                    }
                }
            });
            sFloatView.setOnTouchListener(new DragListener());
        }
        if (sFloatPic != 0) {
            sFloatView.setImageResource(sFloatPic);
        }
        if (sFloatView.getParent() != content) {
            removeFloatWindow();
            float dp = activity.getResources().getDisplayMetrics().density;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (56 * dp), (int) (56 * dp),
                    Gravity.END | Gravity.BOTTOM);
            lp.rightMargin = (int) (16 * dp);
            lp.bottomMargin = (int) (96 * dp);
            content.addView(sFloatView, lp);
        }
        sFloatView.setVisibility(View.VISIBLE);
    }

    static void removeFloatWindow() {
        if (sFloatView != null && sFloatView.getParent() != null) {
            ((ViewGroup) sFloatView.getParent()).removeView(sFloatView);
        }
    }

    static boolean isWindowShowing() {
        return sFloatView != null && sFloatView.getParent() != null && sFloatView.getVisibility() == View.VISIBLE;
    }

    static void destroyFloatWindow() {
        removeFloatWindow();
        sFloatView = null;
    }

    /** True when the button was made in an earlier run of the app than this activity's. */
    static boolean isFromOtherRun(Activity activity) {
        return sFloatView != null && sFloatView.getContext() != activity.getApplicationContext();
    }

    /** Lets the user drag the button out of the way; a touch that does not move is a click. */
    private static class DragListener implements View.OnTouchListener {
        private float mDownX;
        private float mDownY;
        private float mStartX;
        private float mStartY;
        private boolean mDragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = v.getTranslationX();
                    mStartY = v.getTranslationY();
                    mDragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    if (mDragging || Math.hypot(dx, dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        mDragging = true;
                        v.setTranslationX(mStartX + dx);
                        v.setTranslationY(mStartY + dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!mDragging) {
                        v.performClick();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }

    public interface OnFloatClick {
        void onClick(View view);
    }
}
