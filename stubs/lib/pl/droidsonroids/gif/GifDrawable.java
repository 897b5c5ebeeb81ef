// Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable; its decoder is native Android
// code that does not load on this JVM). Reads the GIF with the Java GIF decoder that Glide ships,
// draws its frames in turn with each frame's own delay, repeats up to the loop count, and offers
// start/pause/seek as a MediaController.MediaPlayerControl. getDuration() is the sum of the delays.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.MediaController;

import com.bumptech.glide.gifdecoder.GifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only the resource constructor is public here, while the library's class also takes a byte array,
 * a file path, a File, an InputStream, an asset and other sources.
 */
public class GifDrawable extends Drawable implements Animatable, MediaController.MediaPlayerControl {
    private final GifDecoder mDecoder;
    private final int[] mDelays;
    private final int mDuration;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Bitmap mFrame;
    private int mFrameIndex;
    private int mLoopCount;
    private int mLoopsDone;
    private boolean mRunning;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            if (mFrameIndex == mDelays.length - 1) {
                mLoopsDone++;
                if (mLoopCount > 0 && mLoopsDone >= mLoopCount) {
                    mRunning = false;
                    return;
                }
            }
            showFrame((mFrameIndex + 1) % mDelays.length);
            mHandler.postDelayed(this, mDelays[mFrameIndex]);
        }
    };

    public GifDrawable(Resources res, int id) throws IOException {
        this(read(res.openRawResource(id)));
    }

    private GifDrawable(byte[] data) throws IOException {
        mDecoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
            }
        });
        if (mDecoder.read(data) != GifDecoder.STATUS_OK || mDecoder.getFrameCount() == 0) {
            throw new IOException("Not a readable GIF");
        }
        mDelays = new int[mDecoder.getFrameCount()];
        int duration = 0;
        for (int i = 0; i < mDelays.length; i++) {
            mDelays[i] = mDecoder.getDelay(i);
            duration += mDelays[i];
        }
        mDuration = duration;
        mLoopCount = Math.max(0, mDecoder.getLoopCount());
        mDecoder.advance();
        mFrame = mDecoder.getNextFrame();
        mFrameIndex = 0;
        start();
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Decodes frames up to the given one (the decoder only goes forwards). */
    private void showFrame(int index) {
        if (index < mDecoder.getCurrentFrameIndex()) {
            mDecoder.resetFrameIndex();
        }
        while (mDecoder.getCurrentFrameIndex() < index) {
            mDecoder.advance();
            Bitmap frame = mDecoder.getNextFrame();
            if (frame != null) {
                mFrame = frame;
            }
        }
        mFrameIndex = index;
        invalidateSelf();
    }

    /** 0 = forever. */
    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mFrame != null) {
            canvas.drawBitmap(mFrame, null, getBounds(), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mDecoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDecoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (mRunning || mDelays.length < 2) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mNextFrame, mDelays[mFrameIndex]);
    }

    @Override
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mNextFrame);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public int getCurrentPosition() {
        int position = 0;
        for (int i = 0; i < mFrameIndex; i++) {
            position += mDelays[i];
        }
        return position;
    }

    @Override
    public void seekTo(int position) {
        int index = 0;
        int time = mDelays[0];
        while (index < mDelays.length - 1 && time <= position) {
            index++;
            time += mDelays[index];
        }
        showFrame(index);
    }

    @Override
    public boolean isPlaying() {
        return mRunning;
    }

    @Override
    public int getBufferPercentage() {
        return 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return mDelays.length > 1;
    }

    @Override
    public boolean canSeekForward() {
        return mDelays.length > 1;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
