/*
 * Draws five filled star paths in equal-width cells and turns touch positions into whole ratings.
 * onMeasure asks for five stars, four spacings and the padding. onDraw and onTouchEvent both split
 * the actual width into five cells through cellWidth, so drawing and hit-testing agree however
 * wide the view is laid out. mStarRating is the shared state: setStarRating clamps it to 0..5,
 * touch writes whole values 1..5, and onDraw fills round(rating) stars.
 */
package base.com.jack.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating, spread evenly over the bar's width. Touching or dragging over it sets a whole-star rating
 * (1 to 5) and tells the StarChange listener, unless the bar is only an indicator. Setting the
 * rating from code does not call the listener.
 */
public class StarBarView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    /**
     * 24 dp and 6 dp in pixels, converted once. The spacing is used only in onMeasure; drawing
     * places stars by cellWidth instead.
     */
    private final int mStarSize;
    private final int mStarSpacing;
    private float mStarRating;
    private boolean mIsIndicator;
    private StarChange mStarChange;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = (int) (24 * density);
        mStarSpacing = (int) (6 * density);
    }

    public void setStarRating(float starRating) {
        // Clamped to 0..5, so 7 becomes 5 and -1 becomes 0; fractions are kept here, but drawing
        // rounds them.
        mStarRating = Math.max(0, Math.min(STAR_COUNT, starRating));
        invalidate();
    }

    public float getStarRating() {
        return mStarRating;
    }

    public void setIsIndicator(boolean isIndicator) {
        mIsIndicator = isIndicator;
    }

    /** Sets the one listener of the bar, replacing any earlier one. */
    public void addStarChange(StarChange starChange) {
        mStarChange = starChange;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with no padding this is 5*48 + 4*12 = 288 px wide and 48 px tall;
        // resolveSize lets an exact or smaller parent size win.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the stars vertically in the content area; if the view is shorter than a star,
        // they are pinned to the top padding.
        float top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - mStarSize) / 2f);
        float cell = cellWidth();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * cell + (cell - mStarSize) / 2f;
            starPath(left, top);
            mPaint.setStyle(Paint.Style.FILL);
            // Math.round fills a half star upward, so 2.5 fills 3 stars and 2.4 fills 2.
            mPaint.setColor(i < Math.round(mStarRating) ? Color.parseColor("#f5a623") : Color.parseColor("#dddddd"));
            canvas.drawPath(mStar, mPaint);
        }
    }

    /** Each star sits in the middle of one fifth of the bar. */
    private float cellWidth() {
        // Never below 1, so the division in onTouchEvent stays finite when the content width is
        // zero or negative.
        return Math.max(1, (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT);
    }

    private void starPath(float left, float top) {
        mStar.reset();
        float r = mStarSize / 2f;
        float cx = left + r;
        float cy = top + r;
        // Ten points, 36 degrees apart and starting straight up at -90 degrees, alternate between
        // the full radius and 0.45 of it to form a five-pointed star.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.45f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIndicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // With a cell width of 60, x = 130 gives ceil(2.17) = 3. Touches left of the
                // content give 0 or less, and touches right of it give more than 5; the next line
                // clamps both.
                int rating = (int) Math.ceil(x / cellWidth());
                rating = Math.max(1, Math.min(STAR_COUNT, rating));
                // The listener fires only when the value changes, so a drag inside one cell
                // reports once.
                if (rating != mStarRating) {
                    mStarRating = rating;
                    invalidate();
                    if (mStarChange != null) {
                        mStarChange.starNum(rating);
                    }
                }
                // A release also runs performClick, which triggers any click listener set on the
                // view.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                // Other actions, such as cancel, are still consumed, so the view keeps receiving
                // the gesture.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface StarChange {
        void starNum(float num);
    }
}
