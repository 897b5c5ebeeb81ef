/*
 * Loads one discussion category from the server, lists its guests, and turns a tap on a guest's
 * detail view into an app-wide event. initData starts getNetData, whose success callback parses
 * the reply into mLun and calls show. show fills the title, keeps the category name and time in
 * timu and shijian, copies the guest list and builds a fresh two-delegate adapter. lookDetail
 * later reads timu, shijian and the copied list, so it relies on show having run with a non-null
 * guest list.
 */
package com.solsaza.minhang.fragment.luntan;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.utils.GsonUtil;

import butterknife.BindView;

import com.solsaza.minhang.Event.DiscussDetailEvent;
import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.luntan.TaoDeletate1;
import com.solsaza.minhang.adpter.luntan.TaoDeletate2;
import com.solsaza.minhang.bean.luntan.Lun;
import com.solsaza.minhang.interfaces.ItemClick;
import com.solsaza.minhang.net.Urls;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscussListFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener ,ItemClick{
    @BindView(R.id.recycler_discuss)
    RecyclerView            mRecyclerDiscuss;
    @BindView(R.id.tv_luntan_title)
    TextView                mTvLuntanTitle;
    private TaoDeletate1          mTaoDeletate1;
    private TaoDeletate2          mTaoDeletate2;
    /**
     * This list backs the adapter directly, so an adapter position is also an index into it. show
     * refills it in place before each new adapter is built.
     */
    private List<Lun.ResultBean.JiabinBean> mTaoLunGuestList = new ArrayList<>();
    private String                catid;
    private Lun    mLun;
    private MultiItemTypeAdapter multiItemTypeAdapter;
    /**
     * timu and shijian hold the category name and time from the last successful load, and they are
     * copied into every detail event.
     */
    private String timu;
    private String shijian;

    public DiscussListFragment() {

    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public DiscussListFragment(String catid) {
        this.catid = catid;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_discuss_list;
    }

    @Override
    protected void initData() {
        super.initData();
        getNetData();
    }

    @Override
    protected void initView() {
        super.initView();

        mRecyclerDiscuss.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerDiscuss.setNestedScrollingEnabled(false);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        switch (view.getId()){
            case R.id.tv_look_detail:
                lookDetail(position);
                break;
                default:
                    break;
        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Builds the event from the shared category name and time plus the tapped guest's getTitle,
     * getZhiwei, getThumb and getContent_h5 values. For position 2 these come from the third entry
     * of mTaoLunGuestList. The event is sent with code 4.
     */
    private void lookDetail(int position) {
        DiscussDetailEvent discussDetailEvent = new DiscussDetailEvent();
        discussDetailEvent.setDiscussDetail(true);
        discussDetailEvent.setTimu(timu);
        discussDetailEvent.setShijian(shijian);
        discussDetailEvent.setTitle(mTaoLunGuestList.get(position).getTitle());
        discussDetailEvent.setZhiwei(mTaoLunGuestList.get(position).getZhiwei());
        discussDetailEvent.setThumb(mTaoLunGuestList.get(position).getThumb());
        discussDetailEvent.setContent_h5(mTaoLunGuestList.get(position).getContent_h5());
        EventBusUtil.sendEvent(new Event<>(4, discussDetailEvent));
    }

    private void getNetData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m",
                       "content");
        httpParams.put("c",
                       "index");
        httpParams.put("a",
                       "zhibo_view2");
        httpParams.put("catid",
                       catid);
        // Only onSuccess is overridden here, so a failed request never calls show and leaves the
        // list as it was.
        OkgoUtils.getRequest(Urls.QUERY,
                             this,
                             httpParams,
                             new StringCallback() {
                                 @Override
                                 public void onSuccess(Response<String> response) {
                                     String s = response.body()
                                                        .trim();
                                     mLun = GsonUtil.convertData(s,
                                                                          Lun.class);
                                     show();
                                 }
                             });
    }

    private void show() {
        // Nothing is shown when parsing yielded null or the reply has no result.
        if (mLun != null && mLun.getResult() != null) {
            timu = mLun.getResult().getCatname();
            mTvLuntanTitle.setText(timu);
            shijian = mLun.getResult()
                           .getShijian();
            List<Lun.ResultBean.JiabinBean> jiabin = mLun.getResult()
                                                               .getJiabin();
            // When the guest list is null, the title and time are still updated, but the previous
            // list and adapter stay in place.
            if (jiabin != null) {
                mTaoLunGuestList.clear();
                mTaoLunGuestList.addAll(jiabin);
                // A new adapter is created on every successful load instead of notifying the old
                // one, and it replaces the previous adapter on the RecyclerView.
                multiItemTypeAdapter = new MultiItemTypeAdapter(mActivity,
                                                                mTaoLunGuestList);

                mTaoDeletate1 = new TaoDeletate1(mActivity,
                                                 mLun.getResult()
                                                          .getShijian(),this);
                multiItemTypeAdapter.addItemViewDelegate(mTaoDeletate1);

                mTaoDeletate2 = new TaoDeletate2(mActivity,this);
                multiItemTypeAdapter.addItemViewDelegate(mTaoDeletate2);

                mRecyclerDiscuss.setAdapter(multiItemTypeAdapter);
                multiItemTypeAdapter.setOnItemClickListener(this);
            }
        }
    }
}
