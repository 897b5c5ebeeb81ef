// Stand-in for com.pedaily.yc.ycdialoglib.dialogFragment.CustomDialogFragment (YCDialog): a
// confirmation dialog (title, optional message, cancel and OK buttons) built with chained setters
// and shown in the given FragmentManager; dismissDialogFragment() closes the one shown last.
package com.pedaily.yc.ycdialoglib.dialogFragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaza.minhang.R;

public class CustomDialogFragment extends DialogFragment {
    private static CustomDialogFragment sLastShown;

    private FragmentManager mFragmentManager;
    private String mTitle;
    private String mContent;
    private String mCancelContent;
    private String mOkContent;
    private int mOkColor = Color.BLACK;
    private int mCancelColor = Color.GRAY;
    private String mTag = "CustomDialogFragment";
    private boolean mCancelOutside = true;
    private View.OnClickListener mCancelListener;
    private View.OnClickListener mOkListener;

    public static CustomDialogFragment create(FragmentManager fragmentManager) {
        CustomDialogFragment dialog = new CustomDialogFragment();
        dialog.mFragmentManager = fragmentManager;
        return dialog;
    }

    public static void dismissDialogFragment() {
        if (sLastShown != null) {
            sLastShown.dismissAllowingStateLoss();
            sLastShown = null;
        }
    }

    public CustomDialogFragment setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CustomDialogFragment setContent(String content) {
        mContent = content;
        return this;
    }

    public CustomDialogFragment setCancelContent(String cancelContent) {
        mCancelContent = cancelContent;
        return this;
    }

    public CustomDialogFragment setOkContent(String okContent) {
        mOkContent = okContent;
        return this;
    }

    public CustomDialogFragment setOkColor(int color) {
        mOkColor = color;
        return this;
    }

    public CustomDialogFragment setCancelColor(int color) {
        mCancelColor = color;
        return this;
    }

    public CustomDialogFragment setTag(String tag) {
        mTag = tag;
        return this;
    }

    public CustomDialogFragment setCancelOutside(boolean cancelOutside) {
        mCancelOutside = cancelOutside;
        return this;
    }

    public CustomDialogFragment setCancelListener(View.OnClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public CustomDialogFragment setOkListener(View.OnClickListener listener) {
        mOkListener = listener;
        return this;
    }

    public CustomDialogFragment show() {
        sLastShown = this;
        show(mFragmentManager, mTag);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mFragmentManager == null) {
            // re-created by the system: the texts and listeners are gone
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(mCancelOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float dp = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (260 * dp));

        TextView title = new TextView(getContext());
        title.setText(mTitle);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, mContent == null ? pad : pad / 2);
        root.addView(title);
        if (mContent != null) {
            TextView content = new TextView(getContext());
            content.setText(mContent);
            content.setTextSize(15);
            content.setTextColor(Color.DKGRAY);
            content.setGravity(Gravity.CENTER);
            content.setPadding(pad, 0, pad, pad);
            root.addView(content);
        }
        View line = new View(getContext());
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(mCancelContent != null ? mCancelContent : getString(R.string.libs_cancel), mCancelColor, mCancelListener, pad),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.LTGRAY);
        buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) dp), ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(button(mOkContent != null ? mOkContent : getString(R.string.libs_ok), mOkColor, mOkListener, pad),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    private TextView button(String text, int color, final View.OnClickListener listener, int pad) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad / 2, pad * 3 / 4, pad / 2, pad * 3 / 4);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        return button;
    }
}
