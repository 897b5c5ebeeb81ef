/*
 * Fetches the rating list from Urls.QUERY with a=pingfen_list and shows it in a vertical
 * RecyclerView; tapping an entry opens ScoreDetailActivity with that item's id and title as
 * extras. initData sets isChinese before anything else, so the request's c parameter (index or
 * index_en) and the hover icon follow LanguageUtil. The list adapter is wrapped in an EmptyWrapper
 * that shows empty_view while no items are present.
 */
package com.solsaza.minhang.acitvity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;

import butterknife.BindView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.mine.ScoreAdapter;
import com.solsaza.minhang.bean.mine.ScoreBean;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：测评列表页面
 */

public class GotoScoreActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener {


    @BindView(R.id.recycler_score)
    RecyclerView mRecyclerScore;
    /**
     * Backs scoreAdapter and supplies onItemClick with each entry's id and title.
     */
    private List<ScoreBean.Score> mScoreList = new ArrayList<>();
    private ScoreAdapter scoreAdapter;
    private EmptyWrapper mEmptyWrapper;
    private ScoreBean mScoreBean;
    private boolean isChinese;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goto_score;
    }

    @Override
    protected void initData() {
        super.initData();
        isChinese = LanguageUtil.isChinese(this);
        // The adapter is built here rather than in initView; setListener checks for null because
        // it can only attach the click listener once this has run.
        scoreAdapter = new ScoreAdapter(this, R.layout.adapter_item_score, mScoreList);
        // The RecyclerView holds the wrapper, not scoreAdapter, so the refresh after loading must
        // notify the wrapper.
        mEmptyWrapper  =new EmptyWrapper<>(scoreAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        mRecyclerScore.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerScore.setAdapter(mEmptyWrapper);
        getScoreList();
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(R.string.toScore);
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
    }

    @Override
    protected void setListener() {
        super.setListener();
        if (scoreAdapter != null) {
            scoreAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, ScoreDetailActivity.class);
        // Clicks come from scoreAdapter itself, so position indexes mScoreList directly.
        intent.putExtra("id", mScoreList.get(position).getId());
        intent.putExtra("title", mScoreList.get(position).getTitle());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public Intent clickHoverButton() {
        return new Intent(this, PutQuestionActivity.class);
    }

    @Override
    public boolean isNeedHoverButton() {
        return false;
    }

    @Override
    public int getHoverId() {

        // isChinese is set in initData, so after that this chooses the icon by language.
        return isChinese ? R.mipmap.tiwen : R.mipmap.yw_tiwen;
    }

    private void getScoreList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "pingfen_list");
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                mScoreBean = GsonUtil.convertData(s, ScoreBean.class);
                // A null parse keeps the previous list; otherwise the list is cleared before
                // refilling, so a repeated response replaces entries instead of appending.
                if (mScoreBean != null) {
                    mScoreList.clear();
                    mScoreList.addAll(mScoreBean.getResult());
                    mEmptyWrapper.notifyDataSetChanged();
                }
            }
        });
    }
}
