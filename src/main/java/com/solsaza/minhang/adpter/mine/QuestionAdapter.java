/*
 * Each row shows a title and an editable question, and edits are written back into that row's
 * ResultBean so the text survives recycling. A submit button reports the field's current text and
 * the bound position to an OnSubmitClick callback. The text watcher is attached only while the
 * field has focus. Text placed by setText during binding therefore never writes into a bean.
 */
package com.solsaza.minhang.adpter.mine;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.mine.Question;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class QuestionAdapter extends CommonAdapter<Question.ResultBean>{
    private OnSubmitClick mOnSubmitClick;
    public QuestionAdapter(Context context, int layoutId, List<Question.ResultBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder,final Question.ResultBean resultBean,final int position) {
        holder.setText(R.id.tv_title,resultBean.getTitle());
        // The bean's stored question is shown before this bind attaches any listeners.
        holder.setText(R.id.et_question,resultBean.getQuestion());
        final EditText etQuestion = holder.getView(R.id.et_question);
        View submit = holder.getView(R.id.tv_question_submit);



        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=mOnSubmitClick){
                    // Sends the text currently in the field, not the value stored in the bean.
                    mOnSubmitClick.submit(etQuestion.getText().toString(),position);
                }
            }
        });
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int end) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This second focus check means only typing in the focused field updates the bean.
                if (etQuestion.hasFocus()){
                    resultBean.setQuestion(editable.toString());
                }

            }
        };
        // The watcher is added on focus gain and removed on focus loss. setOnFocusChangeListener
        // replaces any earlier listener on the recycled view, so each bind's listener points at
        // its own bean.
        etQuestion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    etQuestion.addTextChangedListener(textWatcher);

                }else {
                    etQuestion.removeTextChangedListener(textWatcher);
                }

            }
        });







    }

    /**
     * Until this is called, taps on submit do nothing.
     */
    public void setOnSubmitClick(OnSubmitClick onSubmitClick) {
        mOnSubmitClick = onSubmitClick;
    }

    /**
     * content is the field's text at tap time, and position is the adapter position captured when
     * the row was bound.
     */
    public interface OnSubmitClick{
        void submit(String content,int position);
    }
}
