// Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter (SmartRefreshLayout 1.0.5): the
// "load more" footer, a line of text telling whether the user can pull up, a page is loading, the
// page came in, or there is nothing more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaza.minhang.R;

public class ClassicsFooter extends LinearLayout {
    /** Text shown when a page has come in; null means the built-in text. */
    public static String REFRESH_FOOTER_FINISH = null;

    private final TextView mTitleText;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setTextSize(14);
        addView(mTitleText);
        mTitleText.setText(R.string.libs_footer_pull);
    }

    public TextView getTitleText() {
        return mTitleText;
    }

    public ClassicsFooter setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) {
            mTitleText.setText(R.string.libs_footer_nomore);
        } else {
            mTitleText.setText(R.string.libs_footer_pull);
        }
        return this;
    }

    /** Called by SmartRefreshLayout when loading starts (true) or ends (false). */
    public void onLoading(boolean loading) {
        if (mNoMoreData) {
            return;
        }
        if (loading) {
            mTitleText.setText(R.string.libs_footer_loading);
        } else if (REFRESH_FOOTER_FINISH != null) {
            mTitleText.setText(REFRESH_FOOTER_FINISH);
        } else {
            mTitleText.setText(R.string.libs_footer_finish);
        }
    }
}
