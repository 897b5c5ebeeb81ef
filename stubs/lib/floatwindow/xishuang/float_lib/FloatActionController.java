// Stand-in for floatwindow.xishuang.float_lib.FloatActionController: starts and stops the floating
// button, shows it on an activity or hides it, and tells whether it is on screen.
package floatwindow.xishuang.float_lib;

import android.app.Activity;
import android.content.Context;

public class FloatActionController {
    private static final FloatActionController INSTANCE = new FloatActionController();
    private boolean mStarted;

    public static FloatActionController getInstance() {
        return INSTANCE;
    }

    public void startMonkServer(Activity activity) {
        mStarted = true;
        FloatWindowManager.createFloatWindow(activity);
    }

    public void stopMonkServer(Context context) {
        mStarted = false;
        FloatWindowManager.destroyFloatWindow();
    }

    /** Shows the button on this activity; does nothing until startMonkServer. */
    public void show(Activity activity) {
        if (mStarted) {
            FloatWindowManager.createFloatWindow(activity);
        }
    }

    public void hide() {
        FloatWindowManager.removeFloatWindow();
    }

    public boolean hasShown() {
        return FloatWindowManager.isWindowShowing();
    }

    public void setFloatPic(int resId) {
        FloatWindowManager.setFloatPics(resId);
    }
}
