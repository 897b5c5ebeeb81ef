// Stand-in for com.hymane.expandtextview.ExpandTextView: an optional title over a text that shows
// only its first lines until the user taps it (or its "more" line); a second tap folds it again.
package com.hymane.expandtextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaza.minhang.R;

public class ExpandTextView extends LinearLayout implements View.OnClickListener {
    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mToggle;
    private int mMinVisibleLines = 3;
    private boolean mExpanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextSize(16);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setVisibility(GONE);
        addView(mTitle);
        mContent = new TextView(context);
        mContent.setTextSize(14);
        mContent.setTextColor(Color.DKGRAY);
        mContent.setLineSpacing(0, 1.2f);
        addView(mContent);
        mToggle = new TextView(context);
        mToggle.setTextSize(14);
        mToggle.setTextColor(Color.parseColor("#093d7f"));
        mToggle.setGravity(Gravity.END);
        mToggle.setVisibility(GONE);
        addView(mToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        mContent.setOnClickListener(this);
        mToggle.setOnClickListener(this);
        apply();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public void setContent(String content) {
        mContent.setText(content);
        mExpanded = false;
        apply();
    }

    public String getContent() {
        return mContent.getText().toString();
    }

    public void setMinVisibleLines(int lines) {
        mMinVisibleLines = lines;
        apply();
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        apply();
    }

    private void apply() {
        mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : mMinVisibleLines);
        mToggle.setText(mExpanded ? R.string.libs_collapse : R.string.libs_expand);
        // the toggle line is shown only when the text has more lines than the folded view shows
        mContent.post(new Runnable() {
            @Override
            public void run() {
                mToggle.setVisibility(mContent.getLineCount() > mMinVisibleLines ? VISIBLE : GONE);
            }
        });
    }
}
