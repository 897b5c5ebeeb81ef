// Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable): an ImageView that shows a
// GifDrawable; here the plain ImageView behaviour is all the app uses.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
