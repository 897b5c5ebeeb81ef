/*
 * Loads the traffic-guide entries from the server and shows them in a vertical list, one row per
 * mode of transport. initView must run before the reply arrives: it binds the adapter to
 * mTransList, and onSuccess refills that same list in place and then notifies the adapter. The
 * request asks for the Chinese or English content by the screen's current language. Each entry's
 * type is turned into a mipmap icon by name, with a general icon as the fallback.
 */
package com.solsaza.minhang.fragment.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;

import butterknife.BindView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.main.TransAdapter;
import com.solsaza.minhang.bean.main.Trans;
import com.solsaza.minhang.bean.main.Transports;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：交通指南，每种交通方式一行（图标、名称、说明）
 */
public class TransFragment extends BaseLazyFragment {

    @BindView(R.id.recycler_trans)
    RecyclerView mRecyclerTrans;
    /**
     * Owned by the adapter as well: it is cleared and refilled, never replaced, so the adapter
     * always sees the current rows.
     */
    private List<Trans> mTransList = new ArrayList<>();
    private TransAdapter mTransAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_trans;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerTrans.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the list object itself, so later changes to mTransList reach it through
        // notifyDataSetChanged.
        mTransAdapter = new TransAdapter(mActivity, R.layout.adapter_item_trans, mTransList);
        mRecyclerTrans.setAdapter(mTransAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getNetData();
    }

    private void getNetData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        // The same action goes to c=index or c=index_en, so the reply is in the language the
        // resources currently use.
        httpParams.put("c", LanguageUtil.isChinese(mActivity) ? "index" : "index_en");
        httpParams.put("a", "jiaotong");
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Trimmed so that whitespace around the JSON body does not reach the parser.
                Transports transports = GsonUtil.convertData(response.body().trim(), Transports.class);
                // When the body cannot be parsed, has no result, or the view is not yet set up,
                // the list keeps its earlier rows.
                if (transports != null && transports.getResult() != null && mTransAdapter != null) {
                    // Cleared before refilling, so a second reply replaces the rows instead of
                    // appending to them.
                    mTransList.clear();
                    for (Transports.Transport transport : transports.getResult()) {
                        Trans trans = new Trans();
                        trans.setIcon(getIcon(transport.getType()));
                        trans.setTransTitle(transport.getTitle());
                        trans.setTrans(transport.getContent());
                        mTransList.add(trans);
                    }
                    mTransAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Icons are mipmaps named "jiaotong_" + type; an unknown type gets the general one.
     */
    private int getIcon(String type) {
        // getIdentifier returns 0 when no mipmap has that name; for type "x" it looks up
        // "jiaotong_x" and, when there is none, falls back to jiaotong_other.
        int resId = getResources().getIdentifier("jiaotong_" + type, "mipmap", mActivity.getPackageName());
        return resId != 0 ? resId : R.mipmap.jiaotong_other;
    }
}
