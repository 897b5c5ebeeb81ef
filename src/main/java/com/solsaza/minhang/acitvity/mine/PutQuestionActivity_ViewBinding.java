/*
 * Connects PutQuestionActivity's five annotated view fields to the views with matching ids, and
 * clears them again. The one-argument constructor searches the activity's decor view, while the
 * two-argument form searches any given root. findRequiredViewAsType fails if an id is absent or
 * has another type. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.solsaza.minhang.acitvity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class PutQuestionActivity_ViewBinding implements Unbinder {
    private PutQuestionActivity target;

    @UiThread
    public PutQuestionActivity_ViewBinding(PutQuestionActivity target) {
        // Delegates to the root-view constructor, using the whole window's view tree as the search
        // root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PutQuestionActivity_ViewBinding(PutQuestionActivity target, View source) {
        this.target = target;

        target.mRecyclerQuestion = Utils.findRequiredViewAsType(source, R.id.recycler_question, "field 'mRecyclerQuestion'", RecyclerView.class);
        target.mRecyclerQuestionMine = Utils.findRequiredViewAsType(source, R.id.recycler_question_mine, "field 'mRecyclerQuestionMine'", RecyclerView.class);
        target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'mRb1'", RadioButton.class);
        target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'mRb2'", RadioButton.class);
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PutQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes unbind usable only once.
        this.target = null;

        target.mRecyclerQuestion = null;
        target.mRecyclerQuestionMine = null;
        target.mRb1 = null;
        target.mRb2 = null;
        target.mRg = null;
    }
}
