/*
 * Loads the current user's guests, grouped, and shows them in a nested list; tapping an inner
 * entry opens GuestDetailActivity. The single response replaces mGuestorsList, which the adapter
 * renders. The adapter reports taps through InnerItemClick as an outer group index and an inner
 * row index.
 */
package com.solsaza.minhang.acitvity.duijie;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.widget.FullyLinearLayoutManager;

import butterknife.BindView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.dujie.GuesorAdapter;
import com.solsaza.minhang.bean.duijie.Guestors;
import com.solsaza.minhang.interfaces.InnerItemClick;
import com.solsaza.minhang.net.Urls;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的嘉宾
 */
public class MyGuestorActivity extends BaseActivity implements InnerItemClick {
    @BindView(R.id.recycler_guestor)
    RecyclerView mRecyclerGuestor;
    private GuesorAdapter mGuesorAdapter;
    /**
     * Each entry is a group carrying a typeid and its own list of rows.
     */
    private List<Guestors.ResultBean> mGuestorsList = new ArrayList<>();
    private Guestors mGuestors;
    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_guestor;
    }

    @Override
    protected void initData() {
        super.initData();
        // The list is fetched once here, with no paging or refresh.
        getMyGuestor();
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(R.string.myGuest);
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
        mRecyclerGuestor.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecyclerGuestor.setAdapter(mGuesorAdapter = new GuesorAdapter(this,R.layout.adapter_item_guestor,mGuestorsList));
    }

    @Override
    protected void setListener() {
        super.setListener();
        if(mRecyclerGuestor != null){
            mGuesorAdapter.setInnerItemClick(this);
        }
    }

    @Override
    public void onInnerItemClick(int outPos, int innerPos) {
        Guestors.ResultBean.ListBean listBean = mGuestorsList.get(outPos).getList().get(innerPos);
        String typeid = mGuestorsList.get(outPos).getTypeid();
        String id = listBean.getId();
        Intent intent = new Intent(MyGuestorActivity.this,GuestDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("typeid",typeid);
        startActivity(intent);
    }

    @Override
    public boolean isNeedHoverButton() {
        return false;
    }
    /**
     * Requests my_jiabin, sending the stored userId or "0" when none is saved. A reply that fails
     * to parse leaves the list unchanged.
     */
    private void getMyGuestor() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "member");
        httpParams.put("c", "index");
        httpParams.put("a", "my_jiabin");
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));

        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                mGuestors = GsonUtil.convertData(s, Guestors.class);
                if (mGuestors != null) {
                    // The list is cleared before the new groups are added, so each reply replaces
                    // the old content rather than appending to it.
                    mGuestorsList.clear();
                    mGuestorsList.addAll(mGuestors.getResult());
                    if(mGuesorAdapter != null){
                        mGuesorAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }
}
