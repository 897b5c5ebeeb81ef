// Stand-in for com.git.navmenu.NavMenuLayout: a bottom navigation bar of menu items (icon over
// text). A tap on an item, or setSelected(int), selects it (selected icon and text colour) and
// tells the OnItemSelectedListener.
package com.git.navmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavMenuLayout extends LinearLayout {
    private int mMenuCount;
    private String[] mTexts = new String[0];
    private int[] mIcons = new int[0];
    private int[] mIconsSelected = new int[0];
    private int mIconWidth = LayoutParams.WRAP_CONTENT;
    private int mIconHeight = LayoutParams.WRAP_CONTENT;
    private int mTextSize = 12;
    private int mTextColor = Color.GRAY;
    private int mTextColorSelected = Color.BLACK;
    private int mMarginTop;
    private int mSelected = -1;
    private OnItemSelectedListener mListener;
    private boolean mDispatching;

    public NavMenuLayout(Context context) {
        this(context, null);
    }

    public NavMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMenuCount(int count) {
        mMenuCount = count;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(position);
                }
            };
            ImageView icon = new ImageView(getContext());
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            // a tap on the icon or the text selects the item as well
            icon.setOnClickListener(click);
            text.setOnClickListener(click);
            item.addView(icon);
            item.addView(text);
            item.setOnClickListener(click);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    public NavMenuLayout setTextRes(String[] texts) {
        mTexts = texts;
        refresh();
        return this;
    }

    public NavMenuLayout setIconRes(int[] icons) {
        mIcons = icons;
        refresh();
        return this;
    }

    public NavMenuLayout setIconResSelected(int[] icons) {
        mIconsSelected = icons;
        refresh();
        return this;
    }

    /** Icon size in pixels. */
    public NavMenuLayout setIconSize(int width, int height) {
        mIconWidth = width;
        mIconHeight = height;
        refresh();
        return this;
    }

    /** Text size in sp. */
    public NavMenuLayout setTextSize(int size) {
        mTextSize = size;
        refresh();
        return this;
    }

    public NavMenuLayout setBackColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public NavMenuLayout setTextColor(int color) {
        mTextColor = color;
        refresh();
        return this;
    }

    public NavMenuLayout setTextColorSelected(int color) {
        mTextColorSelected = color;
        refresh();
        return this;
    }

    /** Space above each icon in pixels. */
    public NavMenuLayout setMarginTop(int marginTop) {
        mMarginTop = marginTop;
        refresh();
        return this;
    }

    /** Selects the item and tells the listener (not again while the listener itself selects one). */
    public void setSelected(int position) {
        mSelected = position;
        refresh();
        if (mListener != null && !mDispatching) {
            mDispatching = true;
            try {
                mListener.onItemSelected(position);
            } finally {
                mDispatching = false;
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** In a bar of fixed height the icons shrink (keeping their shape) so that the texts still fit. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && getChildCount() > 0 && mIconHeight > 0) {
            TextView text = (TextView) ((LinearLayout) getChildAt(0)).getChildAt(1);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            text.measure(unspecified, unspecified);
            int room = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()
                    - mMarginTop - text.getMeasuredHeight();
            int iconHeight = Math.max(0, Math.min(mIconHeight, room));
            int iconWidth = mIconWidth > 0 ? mIconWidth * iconHeight / mIconHeight : mIconWidth;
            for (int i = 0; i < getChildCount(); i++) {
                ViewGroup.LayoutParams lp = ((LinearLayout) getChildAt(i)).getChildAt(0).getLayoutParams();
                lp.width = iconWidth;
                lp.height = iconHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void refresh() {
        for (int i = 0; i < mMenuCount && i < getChildCount(); i++) {
            LinearLayout item = (LinearLayout) getChildAt(i);
            boolean selected = i == mSelected;
            ImageView icon = (ImageView) item.getChildAt(0);
            int[] icons = selected ? mIconsSelected : mIcons;
            if (i < icons.length) {
                icon.setImageResource(icons[i]);
            }
            LayoutParams lp = new LayoutParams(mIconWidth, mIconHeight);
            lp.topMargin = mMarginTop;
            icon.setLayoutParams(lp);
            TextView text = (TextView) item.getChildAt(1);
            text.setText(i < mTexts.length ? mTexts[i] : null);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            text.setTextColor(selected ? mTextColorSelected : mTextColor);
            item.setSelected(selected);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
