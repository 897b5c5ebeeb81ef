/*
 * Lets the user rate every guest of one item and submit the ratings once. The item id and title
 * arrive in the launching Intent: initData reads them, shows the title and loads the guest list
 * plus an already-rated flag from the server. That flag and the row count decide whether the
 * submit button is enabled, relabelled or grayed. Tapping submit checks for unscored rows and asks
 * for confirmation through one or two dialogs. It then posts all scores as one encoded string and
 * locks the screen on success.
 */
package com.solsaza.minhang.acitvity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.mine.ScoreDetailAdatper;
import com.solsaza.minhang.bean.mine.ScoreDetail;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pedaily.yc.ycdialoglib.dialogFragment.CustomDialogFragment;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_score_detail)
    RecyclerView mRecyclerScoreDetail;
    @BindView(R.id.tv_score_title)
    TextView mTvScoreTitle;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    private List<ScoreDetail.ResultBean.ListBean> mScoreDetailList = new ArrayList<>();
    private ScoreDetailAdatper mScoreDetailAdatper;
    private ScoreDetail mScoreDetail;
    /**
     * Item id from the Intent extra "id". It is sent with both the load and the submit requests,
     * and stays null if the extra is missing.
     */
    private String id;
    private String title;
    private boolean isChinese;
    /**
     * Label for the submit button once scoring is done, read once in onCreate.
     */
    private String yidanfen;
    /**
     * Whether this user has already rated the item. It is set from the server's is_dafen and after
     * a successful submit.
     */
    private boolean scoreAlready = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yidanfen = getString(R.string.yidafen);
        // The RecyclerView is used straight after super.onCreate, so this relies on the views
        // being bound by then.
        mRecyclerScoreDetail.setNestedScrollingEnabled(false);
        mRecyclerScoreDetail.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    private void getBundle() {
        Intent intent = getIntent();
        // Both extras are read only when "id" is present; otherwise id and title stay null.
        if (intent != null && intent.hasExtra("id")){
            id = intent.getStringExtra("id");
            title = intent.getStringExtra("title");
        }
    }
    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_score_detail;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // isALl ends true only if the list is non-empty and no row scores 0. For example, scores
        // 3, 0, 5 break at the second row with false. An empty list never enters the loop, so it
        // also gives false.
        boolean isALl = false;
        for (int i = 0; i < mScoreDetailList.size(); i++) {
            int score = mScoreDetailList.get(i).getPingfen();
            if (score == 0){
                isALl = false;
                break;
            }
            isALl = true;
        }
        // When every row is rated, the flow goes straight to the final confirmation. Otherwise a
        // warning comes first, whose OK leads to that same confirmation, so score() is reached
        // only through showDialog's OK.
        if (isALl){
            showDialog();
        }else {
            ToastUtils.init(getApplication());
            showEnsureDialog();
        }

    }

    /**
     * Final confirmation: cancel only dismisses, while OK dismisses and then submits via score().
     */
    private void showDialog() {
        String tips = getString(R.string.tishi);
        String onlyOnce = getString(R.string.onlyOnce);
        String cancle = getString(R.string.fou);
        String goon = getString(R.string.shi);
        CustomDialogFragment.create(getSupportFragmentManager())
                .setTitle(tips)
                .setContent(onlyOnce)
                .setCancelContent(cancle)
                .setOkContent(goon)
                .setOkColor(Color.parseColor("#6892c8"))
                .setCancelColor(Color.parseColor("#6892c8"))
                .setTag("dialog")//dialog的tag,此关键字是dialog标识
                .setCancelOutside(false)
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.dismissDialogFragment();
                    }
                })
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.dismissDialogFragment();
                        score();
                    }
                }).show();
    }
    /**
     * Warning shown when some guest is still at 0: Back dismisses, and Submit moves on to
     * showDialog.
     */
    private void showEnsureDialog() {
        String tips = getString(R.string.tishi);
        String meidajiabin = getString(R.string.meidajiabin);
        String cancle = getString(R.string.back);
        String goon = getString(R.string.tijiao);
        CustomDialogFragment.create(getSupportFragmentManager())
                .setTitle(tips)
                .setContent(meidajiabin)
                .setCancelContent(cancle)
                .setOkContent(goon)
                .setOkColor(Color.parseColor("#6892c8"))
                .setCancelColor(Color.parseColor("#6892c8"))
                .setTag("dialog")//dialog的tag,此关键字是dialog标识
                .setCancelOutside(false)
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.dismissDialogFragment();
                    }
                })
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.dismissDialogFragment();
                        showDialog();
                    }
                }).show();
    }


    @Override
    protected void initData() {
        super.initData();
        // getBundle must come first, because both the title shown and the id sent by
        // getScoreGuestor come from it.
        getBundle();
        mTvScoreTitle.setText(title);
        getScoreGuestor();
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(R.string.toScore);
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
        mRecyclerScoreDetail.setLayoutManager(new LinearLayoutManager(this));
        mScoreDetailAdatper = new ScoreDetailAdatper(this, R.layout.adapter_item_score_detail, mScoreDetailList);
        mRecyclerScoreDetail.setAdapter(mScoreDetailAdatper);
    }

    @Override
    public Intent clickHoverButton() {
        return new Intent(this, PutQuestionActivity.class);
    }

    @Override
    public boolean isNeedHoverButton() {
        isChinese = LanguageUtil.isChinese(this);
        return false;
    }

    @Override
    public int getHoverId() {
        return isChinese? R.mipmap.tiwen:R.mipmap.yw_tiwen;
    }

    /**
     * Loads the guests for id, together with this user's existing scores and the is_dafen flag.
     */
    private void getScoreGuestor() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "pingfen_show");
        httpParams.put("id", id);
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                mScoreDetail = GsonUtil.convertData(s, ScoreDetail.class);
                if (mRecyclerScoreDetail != null && mScoreDetail.getResult() != null) {
                    mScoreDetailList.clear();
                    mScoreDetailList.addAll(mScoreDetail.getResult().getList());
                    // is_dafen 0 or 1 sets the flag, and any other value keeps the current one.
                    // setSubmitButton then redraws the rows, which is the only refresh after
                    // loading.
                    int is_dafen = mScoreDetail.getResult().getIs_dafen();
                    if (is_dafen == 0){
                        scoreAlready = false;
                    }else if (is_dafen == 1){
                        scoreAlready = true;
                    }
                    setSubmitButton(scoreAlready);
                }
            }
        });
    }

    /**
     * With no rows, the button is disabled and grayed regardless of isDafen. With rows, it keeps
     * the normal background, is enabled only if not yet rated, and shows the done label when
     * rated. The adapter is told scoreAlready only when it is true, but is always refreshed.
     */
    private void setSubmitButton(boolean isDafen) {
        if (mScoreDetailAdatper != null) {
            if (isDafen){
                mScoreDetailAdatper.setScoreAlready(scoreAlready);
            }
            mScoreDetailAdatper.notifyDataSetChanged();
            if (mScoreDetailAdatper.getItemCount() == 0){
                mTvSubmit.setEnabled(false);
                mTvSubmit.setBackgroundResource(R.drawable.submitbg_gray);
            }else {
                if (isDafen) {
                    mTvSubmit.setText(yidanfen);
                }
                mTvSubmit.setEnabled(!isDafen);
                mTvSubmit.setBackgroundResource(R.drawable.submitbg);
            }
        }
    }

    private void yidafen(){
        mTvSubmit.setText(yidanfen);
        scoreAlready = true;
        mTvSubmit.setEnabled(!scoreAlready);
        if (mScoreDetailAdatper != null){
            mScoreDetailAdatper.setScoreAlready(true);
            mScoreDetailAdatper.notifyDataSetChanged();
        }
    }

    /**
     * Posts every score in one str field. Status 1 marks the item as rated and reuses
     * setSubmitButton to lock the button and rows. Any other status shows the server's msg, and a
     * body that is not JSON is only logged.
     */
    private void score() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("str", getAllScore());
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));
        String url;
        if (isChinese) {
            url = Urls.SUBMIT_SCORE;
        } else {
            url = Urls.SUBMIT_SCORE_EN;
        }
        OkgoUtils.postRequest(url, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("status");
                    if (status == 1){
                        scoreAlready = true;
                        setSubmitButton(scoreAlready);
                        base.com.jack.baselibrary.utils.ToastUtils.showToast(ScoreDetailActivity.this,getString(R.string.tijiaochenggong));
                    }else {
                        base.com.jack.baselibrary.utils.ToastUtils.showToast(ScoreDetailActivity.this,json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds id_score pairs joined by |: rows (7,4) and (9,0) give "7_4|9_0". An empty list gives
     * an empty string, and there is no trailing separator because | is added only after rows
     * before the last index.
     */
    private String getAllScore() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0,size = mScoreDetailList.size(); i < size; i++) {
            ScoreDetail.ResultBean.ListBean listBean = mScoreDetailList.get(i);
            sb.append(listBean.getJiabin_id()).append("_").append(listBean.getPingfen());
            if (i != size-1){
                sb.append("|");
            }
        }
        return sb.toString();
    }
}
