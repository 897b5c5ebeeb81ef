/*
 * Shows a paged list of guest rows whose canhui and wucan flags can be toggled, then submits every
 * row's flags in one request. Rows come from the query endpoint into mGuestWeiList, which the
 * adapter renders. The first response replaces the list, and pull-up load-more appends later
 * pages. Item clicks flip a row's flags locally. The ensure button, after a confirm dialog, posts
 * all rows and closes the screen. The server's is_weihu value, refreshed on each list response,
 * gates both toggling and submitting.
 */
package com.solsaza.minhang.acitvity.duijie;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.dujie.GuestWeihuAdapter;
import com.solsaza.minhang.bean.duijie.GuestWei;
import com.solsaza.minhang.net.Urls;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pedaily.yc.ycdialoglib.dialogFragment.CustomDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 嘉宾维护
 *
 */
public class GuestWeihuActivity extends BaseActivity implements GuestWeihuAdapter.CheckStatus, OnLoadMoreListener, MultiItemTypeAdapter.OnItemClickListener {
    @BindView(R.id.ensure)
    Button mEnsure;
    @BindView(R.id.recycler_weihu)
    RecyclerView mRecyclerWeihu;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_dinner)
    TextView mTvDinner;
    private GuestWeihuAdapter mGuestWeihuAdapter;
    /**
     * The list instance handed to the adapter; each change to it is followed by a notify call so
     * the rows redraw.
     */
    private List<GuestWei.ResultBean.ListBean> mGuestWeiList = new ArrayList<>();
    /**
     * Last parsed list response; weihu reads is_weihu from it again.
     */
    private GuestWei mGuestWei;
    /**
     * True whenever the launch intent carries a "dinner" extra, whatever its value; it is given to
     * the adapter when the adapter is built.
     */
    private boolean hasDinner;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_guest_weihu;
    }


    @Override
    protected void initData() {
        super.initData();
        getBundle();
    }

    /**
     * Reads the launch extras and then fetches the first page. Intent.getStringExtra returns null
     * when "type" is absent, so type keeps its default "1" only when there is no intent at all.
     */
    private void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            hasDinner = intent.hasExtra("dinner");
            if(hasDinner){
                String dinner = intent.getStringExtra("dinner");
                mTvDinner.setText(dinner);

            }else{
                mTvDinner.setVisibility(View.GONE);
            }

            type = intent.getStringExtra("type");

        }
        // The fetch runs even without an intent, using type "1" and page 1.
        getNetData();
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(R.string.guestweihu);
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
        mRecyclerWeihu.setLayoutManager(new LinearLayoutManager(this));

        // The adapter takes whatever hasDinner holds at this moment, so a later change to
        // hasDinner does not reach it.
        mRecyclerWeihu.setAdapter(mGuestWeihuAdapter = new GuestWeihuAdapter(this, R.layout.adapter_item_weihu, mGuestWeiList,hasDinner));
    }

    @Override
    protected void setListener() {
        super.setListener();
        if(mGuestWeihuAdapter != null){
            mGuestWeihuAdapter.setCheckStatus(this);
            mGuestWeihuAdapter.setOnItemClickListener(this);
        }
        // Pull-down refresh is off; the layout only drives load-more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public boolean isNeedHoverButton() {
        return false;
    }

    @OnClick(R.id.ensure)
    public void onViewClicked() {
      tijiao();
    }

    /**
     * Submitting needs is_weihu to be exactly "1", which is stricter than quanweihu's check (any
     * non-empty value other than "0"). For example, "2" allows toggling but blocks submitting.
     * Because is_weihu starts as "1", submitting is allowed before the first reply arrives.
     */
    private void tijiao() {
        if ("1".equals(is_weihu)) {
            ensureSubmit();
        } else {
            ToastUtils.showToast(this, "嘉宾维护已经结束");
        }
    }

    private void ensureSubmit(){
        String tip = getString(R.string.ensureSubmit);
        String cancle = getString(R.string.cancle);
        String goon = getString(R.string.confirm);
        // Touching outside does not close the dialog, so only its two buttons do. OK dismisses it
        // first and then starts postWeihu.
        CustomDialogFragment.create(getSupportFragmentManager())
                .setTitle(tip)
                .setCancelContent(cancle)
                .setOkContent(goon)
                .setOkColor(Color.parseColor("#6892c8"))
                .setCancelColor(Color.parseColor("#6892c8"))
                .setTag("dialog")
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
                        postWeihu();
                    }
                })
                .show();

    }

    @Override
    public void onCheckStatusChangge(View view, boolean isChecked, final int position) {
        // The refresh is posted rather than run at once, because RecyclerView rejects adapter
        // change notifications while it is computing a layout, and a check change can fire during
        // binding.
        mRecyclerWeihu.post(new Runnable() {
            @Override
            public void run() {
                mGuestWeihuAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Sent with every list, single-row and bulk request, so all three use the same type taken from
     * the intent.
     */
    private String type = "1";
    /**
     * Starts at 1. onLoadMore increments it before each request, and a failed load-more steps it
     * back.
     */
    private int page = 1;

    /**
     * Fetches the current page with a GET request. On success it replaces the rows unless a
     * load-more is running, in which case it appends them. For example, the first call sends page
     * 1 and replaces the rows; one pull later it sends page 2 and adds those rows after page 1's.
     */
    private void getNetData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        httpParams.put("c", "index");
        httpParams.put("a", "jiabin_weihu");
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));
        httpParams.put("page", page);
        httpParams.put("type", type);
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                mGuestWei = GsonUtil.convertData(s, GuestWei.class);
                // A reply that fails to parse or has no result leaves the list unchanged; onFinish
                // then stops the load-more spinner.
                if (mGuestWei != null && mGuestWei.getResult() != null) {
                    // is_weihu is updated before the rows, so the editing gate follows the newest
                    // reply.
                    is_weihu = mGuestWei.getResult().getIs_weihu();
                    if (mSmartRefreshLayout.isLoading()) {
                        mSmartRefreshLayout.finishLoadMore();
                    }
                    // Only a first or direct load clears the list; during a load-more the new page
                    // is appended.
                    if (!isLoadMore) {
                        mGuestWeiList.clear();
                    }
                    mGuestWeiList.addAll(mGuestWei.getResult().getList());
                    if (mGuestWeihuAdapter != null) {
                        mGuestWeihuAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A load-more still spinning got no page (a failed request or a reply without a
                // result): the spinner stops and the next pull asks for the same page again.
                if (isLoadMore && mSmartRefreshLayout.isLoading()) {
                    page--;
                    mSmartRefreshLayout.finishLoadMore();
                }
                isLoadMore = false;
            }
        });

    }

    /**
     * True only from onLoadMore until that request's onFinish, which resets it.
     */
    private boolean isLoadMore = false;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        page++;
        getNetData();
    }

    /**
     * Sends one row's new canhui and wucan values. The local row changes only when the reply's
     * status is 1, so a refused or unparseable reply leaves the old values on screen.
     */
    public void guestWeihu(final int pos, final String canhui,final String wucan) {
        GuestWei.ResultBean.ListBean listBean = mGuestWeiList.get(pos);
        HttpParams httpParams = new HttpParams();
        httpParams.put("m","content");
        httpParams.put("c","index");
        httpParams.put("a","jiabin_weihu_submit");
        httpParams.put("type",type);
        httpParams.put("userid",SharedPreferencesUtil.getPrefString("userId","0"));


        httpParams.put("canhui",canhui);
        httpParams.put("wucan",wucan);
        httpParams.put("jiabin_id",listBean.getId());
        httpParams.put("jiabin_name",listBean.getTitle());
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if(status == 1){
                        mGuestWeiList.get(pos).setWucan(wucan);
                        mGuestWeiList.get(pos).setCanhui(canhui);
                        if(mGuestWeihuAdapter != null){
                            mGuestWeihuAdapter.notifyItemChanged(pos);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        quanweihu(view,position);
    }

    /**
     * Flips the flag that matches the clicked view id: "1" becomes "0", and anything else,
     * including null or empty, becomes "1". Clicks on other views leave the values alone but still
     * redraw the row.
     */
    private void quanweihu(View view,int position){
        String canhui = mGuestWeiList.get(position).getCanhui();
        String wucan = mGuestWeiList.get(position).getWucan();
        // Toggling is allowed for any non-empty is_weihu other than "0"; a "0" shows the ended
        // toast instead.
        if(!TextUtils.isEmpty(is_weihu) && !is_weihu.equals("0")){
            switch (view.getId()){
                case R.id.iv_canhui:
                    if(!TextUtils.isEmpty(canhui) && canhui.equals("1")){
                        canhui = "0";
                    }else{
                        canhui = "1";
                    }
                    mGuestWeiList.get(position).setCanhui(canhui);
                    break;
                case R.id.iv_wucan:
                    if(!TextUtils.isEmpty(wucan) && wucan.equals("1")){
                        wucan = "0";
                    }else{
                        wucan = "1";
                    }
                    mGuestWeiList.get(position).setWucan(wucan);
                    break;
                default:
                    break;
            }
            mGuestWeihuAdapter.notifyItemChanged(position);
        }else{
            ToastUtils.showToast(this,"嘉宾维护已经结束");
        }

    }

    /**
     * Starts at "1" and is replaced by every list reply that has a result, and again in weihu.
     */
    private String is_weihu = "1";
    /**
     * Computes the same toggle as quanweihu but does not write it locally; it sends the values
     * through guestWeihu, which stores them only on success. It does nothing until a list reply
     * with a result has arrived. Clicks on other view ids send the row's current values unchanged.
     */
    private void weihu(View v, int position){
        if(mGuestWei != null && mGuestWei.getResult() != null){
            is_weihu = mGuestWei.getResult().getIs_weihu();
            String canhui = mGuestWeiList.get(position).getCanhui();
            String wucan = mGuestWeiList.get(position).getWucan();

            switch (v.getId()){
                case R.id.iv_canhui:
                    if(!TextUtils.isEmpty(canhui) && canhui.equals("1")){
                        canhui = "0";
                    }else{
                        canhui = "1";
                    }
                    break;
                case R.id.iv_wucan:
                    if(!TextUtils.isEmpty(wucan) && wucan.equals("1")){
                        wucan = "0";
                    }else{
                        wucan = "1";
                    }
                    break;
            }
            if(!TextUtils.isEmpty(is_weihu) && !is_weihu.equals("0")){
                guestWeihu(position,canhui,wucan);
            }else{
                ToastUtils.showToast(this,"嘉宾维护已经结束");
            }
        }
    }
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Joins every row as id_canhui_wucan with "|" between entries. For example, id 5 with canhui
     * "1" and wucan "0", plus id 8 with "0" and "1", gives "5_1_0|8_0_1". An empty list sends an
     * empty str.
     */
    private void postWeihu(){
        int size = mGuestWeiList.size();
        StringBuilder sb = new StringBuilder();
       for(int i = 0; i < size; i++){
           GuestWei.ResultBean.ListBean listBean = mGuestWeiList.get(i);

           // id_canhui_wucan，以 | 分隔
           sb.append(listBean.getId()).append("_").append(listBean.getCanhui()).append("_").append(listBean.getWucan());
           // The separator goes only between entries, so the string never ends with "|".
           if(i < size -1){
               sb.append("|");
           }
       }

        HttpParams httpParams = new HttpParams();
        httpParams.put("type",type);
        httpParams.put("userid",SharedPreferencesUtil.getPrefString("userId","0"));
        httpParams.put("str",sb.toString());
        OkgoUtils.postRequest(Urls.SUBMIT_WEIHU, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                try {
                   JSONObject json = new JSONObject(s);
                   // A reply that is not JSON or has no "msg" throws before finish, so the screen
                   // stays open.
                   ToastUtils.showToast(GuestWeihuActivity.this,json.getString("msg"));
                   finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
