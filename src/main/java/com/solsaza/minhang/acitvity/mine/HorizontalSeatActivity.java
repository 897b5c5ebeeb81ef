/*
 * Shows the user's seat on three horizontally scrolling seat grids, one per section, with a status
 * line for seating progress. initData attaches adapters over three shared lists, opens a loading
 * dialog and starts a one-second timer. When it fires, the row counts, seat, status and seating
 * mode are read from the launching intent's extras, and the lists are filled from its AllSeat
 * object. The seat is then marked in the first grid, the status text is set, and a server query
 * refreshes the same values; the refresh button repeats that query. A seat's cell is found from
 * its row and seat number using the same column-and-spacer layout the grids are built with.
 */
package com.solsaza.minhang.acitvity.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.widget.FullyGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.mine.SeatGroupAdapater;
import com.solsaza.minhang.bean.mine.AllSeat;
import com.solsaza.minhang.bean.mine.MySeat;
import com.solsaza.minhang.bean.mine.SeatGroup;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HorizontalSeatActivity extends BaseActivity {


    @BindView(R.id.recycler_paiwei)
    RecyclerView mRecyclerViewPaiWei;
    @BindView(R.id.recycler_putong)
    RecyclerView mRecyclerViewPutong;
    @BindView(R.id.recycler_qita)
    RecyclerView mRecyclerViewQita;
    @BindView(R.id.tv6)
    TextView mTv6;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.iv_pai)
    ImageView mIvPai;
    @BindView(R.id.tv_pai)
    TextView mTvPai;
    @BindView(R.id.tv_seat)
    TextView mTvSeat;
    @BindView(R.id.scrollView)
    ScrollView mScollView;
    /**
     * Rows per section, 4 until the extras overwrite them. Each is used as the span count of a
     * horizontal grid, so it is the number of rows, and items fill the grid column by column.
     */
    private int mPaiRowToatal = 4;
    private int mPutongRowTotal = 4;
    private int mQitaRowTotal = 4;
    /**
     * These lists are shared with the adapters made in initData and are cleared and refilled in
     * place, so those adapters see the new contents.
     */
    private List<SeatGroup> mPaiList = new ArrayList<>();
    private List<SeatGroup> mPutongList = new ArrayList<>();
    private List<SeatGroup> mQitaList = new ArrayList<>();
    private SeatGroupAdapater mPaiGroupAdapater;
    private SeatGroupAdapater mQitaGroupAdapater;
    private SeatGroupAdapater mPutongGroupAdapater;
    /**
     * Index in mPaiList of the highlighted seat, or -1 when none; xuan1 and xuan use it to reset
     * the old highlight to NORMAL.
     */
    private int lastPos = -1;
    private boolean isChinese;
    /**
     * show treats 1 as seating finished and any other value as still in progress.
     */
    private int status;
    /**
     * selRow and selCol are 1-based row and seat numbers; 0 in either means no seat, and xuan1 and
     * show then mark or print nothing.
     */
    private int    selRow;
    private int    selCol;
    /**
     * show treats "1" as an assigned seat and "2" as the self-chosen area.
     */
    private String zuoweiStatus;
    /** The delayed first load; cancelled when the screen is destroyed. */
    private Subscription mDelay;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_horizontal_seat;
    }

    /**
     * Besides answering false, records whether the device language is Chinese; isChinese is
     * assigned nowhere else here, and it picks both the request's "c" value and the seat text
     * format.
     */
    @Override
    public boolean isNeedHoverButton() {
        isChinese = LanguageUtil.isChinese(this);
        return false;
    }
    @Override
    protected void initData() {
        super.initData();

        mRecyclerViewPaiWei.setAdapter(mPaiGroupAdapater = new SeatGroupAdapater(this, R.layout.adapter_item_seatgroup3, mPaiList));
        mRecyclerViewPutong.setAdapter(mPutongGroupAdapater = new SeatGroupAdapater(this, R.layout.adapter_item_seatgroup2, mPutongList));
        mRecyclerViewQita.setAdapter(mQitaGroupAdapater = new SeatGroupAdapater(this, R.layout.adapter_item_seatgroup2, mQitaList));
        ViewLoading.show(this,getString(R.string.seat_loading));
        // Scrolls the outer ScrollView back to the top 100 ms later, after the grids have been
        // attached.
        mRecyclerViewPaiWei.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScollView.scrollTo(0,0);
            }
        },100);
        delayInit(1000);
    }


    /**
     * 延迟加载初始化信息
     *
     * @param milliseconds 延迟时间
     */
    private void delayInit(int milliseconds) {
        // The timer emits once and completes; onCompleted runs getBundle on the main thread, and
        // errors are ignored. The Subscription is kept so onDestroy can cancel a pending load.
        mDelay = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        getBundle();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }



    private void initOtherSeat() {
        // Both lower sections get a fixed four rows here, not the counts from the extras.
        mRecyclerViewPutong.setLayoutManager(new FullyGridLayoutManager(this, 4,  GridLayoutManager.HORIZONTAL, false));
        mRecyclerViewQita.setLayoutManager(new FullyGridLayoutManager(this, 4,  GridLayoutManager.HORIZONTAL, false));
        initPutong();
        initQita();
    }

    private void initPutong() {
        // 24 columns of placeholders, with every fifth column a spacer. With 4 rows, indexes 16 to
        // 19 (column 4) and 36 to 39 (column 9) become SPACE.
        int count = mPutongRowTotal * 24;
        mPutongList.clear();
        for (int i = 0; i < count; i++) {
            SeatGroup seatGroup = new SeatGroup();
            if ((i / mPutongRowTotal) % 5 == 4) {
                seatGroup.setStatus(SeatGroup.SPACE);
            } else {
                seatGroup.setStatus(SeatGroup.NORMAL);
            }
            mPutongList.add(seatGroup);
        }
        // A new adapter over the same list replaces the one from initData; mPutongGroupAdapater
        // still refers to the earlier one.
        mRecyclerViewPutong.setAdapter(new SeatGroupAdapater(this, R.layout.adapter_item_seatgroup, mPutongList));
    }

    private void initQita() {
        int count = mQitaRowTotal * 24;
        mQitaList.clear();
        for (int i = 0; i < count; i++) {
            SeatGroup seatGroup = new SeatGroup();
            if ((i / mQitaRowTotal) % 5 == 4) {
                seatGroup.setStatus(SeatGroup.SPACE);
            } else {
                // Same layout as initPutong, but seat cells are NOTABLE instead of NORMAL.
                seatGroup.setStatus(SeatGroup.NOTABLE);
            }
            mQitaList.add(seatGroup);
        }
        mRecyclerViewQita.setAdapter(new SeatGroupAdapater(this, R.layout.adapter_item_seatgroup, mQitaList));
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(getString(R.string.myseat));
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
        // The grids are kept out of nested scrolling with the enclosing ScrollView.
        mRecyclerViewPaiWei.setNestedScrollingEnabled(false);
        mRecyclerViewPutong.setNestedScrollingEnabled(false);
        mRecyclerViewQita.setNestedScrollingEnabled(false);
        mTv6.setText(getString(R.string.zuowei));
    }

    private void getBundle() {
        // Ints missing from the extras read as 0. With no extras at all, nothing is loaded and no
        // query is sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPaiRowToatal = bundle.getInt("rowTotal");
            mPutongRowTotal = bundle.getInt("rowTotal1");
            mQitaRowTotal = bundle.getInt("rowTotal2");
            status = bundle.getInt("status");
            selRow = bundle.getInt("selRow");
            selCol = bundle.getInt("selCol");
            zuoweiStatus = bundle.getString("zuowei_status");
            initAllSeat(bundle);
        }
    }

    private void initAllSeat(Bundle bundle) {
        // Needs a Serializable "allSeat" extra; its three lists are copied into the shared lists,
        // with span counts taken from the row totals read just before.
        AllSeat allSeat = (AllSeat) bundle.getSerializable("allSeat");
        mRecyclerViewPaiWei.setLayoutManager(new FullyGridLayoutManager(this, mPaiRowToatal,  GridLayoutManager.HORIZONTAL, false));
        mRecyclerViewPutong.setLayoutManager(new FullyGridLayoutManager(this, mPutongRowTotal,  GridLayoutManager.HORIZONTAL, false));
        mRecyclerViewQita.setLayoutManager(new FullyGridLayoutManager(this, mQitaRowTotal,  GridLayoutManager.HORIZONTAL, false));
        mPaiList.clear();
        mPutongList.clear();
        mQitaList.clear();
        // Each count is rows times 20.
        count1 = mPaiRowToatal * 20;
        count2 = mPutongRowTotal * 20;
        count3 = mQitaRowTotal * 20;
        mPaiList.addAll(allSeat.getPaiList());
        mPutongList.addAll(allSeat.getPutongList());
        mQitaList.addAll(allSeat.getQitaList());
        mPaiGroupAdapater.notifyDataSetChanged();
        mPutongGroupAdapater.notifyDataSetChanged();
        mQitaGroupAdapater.notifyDataSetChanged();
        // The status text is shown and the seat marked from the extras first; getSeat then asks
        // the server for the latest values.
        show();
        xuan1();
        getSeat();
    }


    /**
     * Sends the same my_zuowei query as getSeat; a parsed reply with a result rebuilds the first
     * grid through initSeat.
     */
    private void getMySeat() {
        ViewLoading.show(this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "member");
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "my_zuowei");
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is trimmed before parsing; a reply that fails to parse, or has no
                // result, changes nothing.
                String result = response.body().trim();
                MySeat mySeat = GsonUtil.convertData(result, MySeat.class);
                if (mySeat != null && mySeat.getResult() != null) {
                    initSeat(mySeat);
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                ViewLoading.dismiss(HorizontalSeatActivity.this);
            }
        });
    }

    private void initSeat(MySeat mySeat) {
        // The first section's row count is the size of the reply's total list, and the seat number
        // comes from row_id.
        mPaiRowToatal = mySeat.getResult().getTotal().size();
        status = mySeat.getResult().getList().getStatus();
        selRow = mySeat.getResult().getList().getRow();
        selCol = mySeat.getResult().getList().getRow_id();
        mRecyclerViewPaiWei.setLayoutManager(new FullyGridLayoutManager(this, mPaiRowToatal,  GridLayoutManager.HORIZONTAL, false));
        initPai();
    }

    private void initMySeat() {
        // Rebuilds the first grid with the current row count, then asks the server for the seat.
        mRecyclerViewPaiWei.setLayoutManager(new FullyGridLayoutManager(this, mPaiRowToatal,  GridLayoutManager.HORIZONTAL, false));
        initPai();
        getSeat();
    }

    private void initPai() {
        // Rebuilds the first grid as placeholders with the same 24-column, every-fifth-spacer
        // layout, marks the seat, and makes the new adapter mPaiGroupAdapater.
        int count = mPaiRowToatal * 24;
        mPaiList.clear();
        show();
        for (int i = 0; i < count; i++) {
            SeatGroup seatGroup = new SeatGroup();
            if ((i / mPaiRowToatal) % 5 == 4) {
                seatGroup.setStatus(SeatGroup.SPACE);
            } else {
                seatGroup.setStatus(SeatGroup.NORMAL);
            }
            mPaiList.add(seatGroup);
        }
        xuan1();
        mRecyclerViewPaiWei.setAdapter(mPaiGroupAdapater = new SeatGroupAdapater(this, R.layout.adapter_item_seatgroup1, mPaiList));
    }


    @SuppressLint("SetTextI18n")
    private void show() {
        // A status of 1 gives the green finished text with the icon; anything else gives the red
        // in-progress text without it.
        if (status == 1) {
            mTvPai.setText(R.string.finishSeat);
            mTvPai.setTextColor(Color.parseColor("#009f1e"));
            mIvPai.setVisibility(View.VISIBLE);
        } else {
            mTvPai.setText(R.string.paiweizhong);
            mTvPai.setTextColor(Color.parseColor("#dc0101"));
            mIvPai.setVisibility(View.GONE);
        }
        // For an assigned seat, the seat line is hidden unless both row and seat number are set.
        if (!TextUtils.isEmpty(zuoweiStatus) && zuoweiStatus.equals("1")) {
            if (selRow == 0 || selCol == 0) {
                mTvSeat.setVisibility(View.GONE);
            } else {
                mTvSeat.setVisibility(View.VISIBLE);
                if (isChinese) {
                    mTvSeat.setText(String.format("%d%s%d%s", selRow, getString(R.string.pai), selCol, getString(R.string.hao)));
                } else {
                    // English puts the seat first: seat 9 in row 2 reads "9 in row 2".
                    mTvSeat.setText(String.format("%d in row %d", selCol, selRow));
                }
            }
        } else if (!TextUtils.isEmpty(zuoweiStatus) && zuoweiStatus.equals("2")) {
            // The self-chosen area shows a fixed label and always shows as finished, whatever
            // status holds.
            mTvSeat.setVisibility(View.VISIBLE);
            if (isChinese) {
                mTvSeat.setText("自行选择区");
            } else {
                mTvSeat.setText("Others");
            }
            mTvPai.setText(R.string.finishSeat);
            mTvPai.setTextColor(Color.parseColor("#009f1e"));
            mIvPai.setVisibility(View.VISIBLE);
        }
    }
    /**
     * These field initializers run at construction, when every row count is still 4, giving 80
     * each until initAllSeat sets rows times 20.
     */
    private int count1 = mPaiRowToatal * 20;
    private int count2 = mPutongRowTotal * 20;
    private int count3 = mQitaRowTotal * 20;

    /**
     * Each grid cell holds two seats: an odd seat number is the left half and an even one the
     * right half of column (n-1)/2. One spacer column is added for every four seat columns, and
     * the index is column times rows plus row minus 1. With 4 rows, row 2, seat 9: yu 1, lie 4,
     * cou 1, lie 5, pos 4*5+2-1 = 21, marked CHECKLEFT.
     */
    private void xuan1(){
        if (selRow == 0 || selCol == 0) return;
        int yu = selCol % 2;
        int lie = selCol / 2;
        if (yu == 0) {
            lie -= 1;
        }
        int cou = lie / 4;
        lie += cou;
        int pos = mPaiRowToatal * lie + selRow - 1;
        // The old highlight is reset only if it is still inside the list and differs from the new
        // index.
        if (lastPos != -1 && mPaiList.size() > lastPos && lastPos != pos) {
            mPaiList.get(lastPos).setStatus(SeatGroup.NORMAL);
            mPaiGroupAdapater.notifyItemChanged(lastPos);
        }
        // An index past the end of the list marks nothing and leaves lastPos as it was. No item is
        // notified here, so callers refresh the adapter.
        if (mPaiList.size() > pos) {
            lastPos = pos;
            if (yu == 0) {
                mPaiList.get(pos).setStatus(SeatGroup.CHECKRIGHT);
            } else {
                mPaiList.get(pos).setStatus(SeatGroup.CHECKLEFT);
            }
        }
    }

    /**
     * Marks a random seat, rows 1 to 4 and seats 1 to 40, using the same mapping as xuan1. The
     * local selRow hides the field, so the stored seat is left unchanged and only the grid and the
     * seat text change.
     */
    private void xuan() {
        Random random = new Random();
        int selRow = random.nextInt(4) + 1;
        int col = random.nextInt(40) + 1;
        int yu = col % 2;
        int lie = col / 2;
        if (yu == 0) {
            lie -= 1;
        }
        int cou = lie / 4;
        lie += cou;
        int pos = mPaiRowToatal * lie + selRow - 1;
        if (lastPos != -1) {
            mPaiList.get(lastPos).setStatus(SeatGroup.NORMAL);
            mPaiGroupAdapater.notifyItemChanged(lastPos);
        }
        if (mPaiList.size() > pos) {
            lastPos = pos;
            if (yu == 0) {
                mPaiList.get(pos).setStatus(SeatGroup.CHECKRIGHT);
            } else {
                mPaiList.get(pos).setStatus(SeatGroup.CHECKLEFT);
            }
            // Unlike xuan1, this notifies the changed cell itself.
            mPaiGroupAdapater.notifyItemChanged(pos);
        }
        if (isChinese) {
            mTvSeat.setText(String.format("%d%s%d%s", selRow, getString(R.string.pai), col, getString(R.string.hao)));
        } else {
            mTvSeat.setText(String.format("%d in row %d", col, selRow));
        }
    }

    @OnClick({R.id.iv_refresh, R.id.moni})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                getSeat();
                break;
            case R.id.moni:
                xuan();
                break;
        }
    }

    /**
     * Asks the server for the user's seat; the user id falls back to "0" when none is stored, and
     * the dialog is closed in onFinish whether or not the request succeeds.
     */
    private void getSeat() {
        ViewLoading.show(this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "member");
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "my_zuowei");
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body().trim();
                MySeat mySeat = GsonUtil.convertData(result, MySeat.class);
                // A reply that fails to parse or has no result leaves the seat as it was.
                if (mySeat == null || mySeat.getResult() == null) {
                    return;
                }
                // Row count, status, seat and seating mode are all taken from the reply before the
                // seat is marked and the status text is redrawn.
                mPaiRowToatal = mySeat.getResult().getTotal().size();
                status = mySeat.getResult().getList().getStatus();
                selRow = mySeat.getResult().getList().getRow();
                selCol = mySeat.getResult().getList().getRow_id();
                zuoweiStatus = mySeat.getResult().getZuowei_status();
                xuan1();
                show();
                // Redraws the whole first grid, so both the cleared old highlight and the new one
                // appear.
                if (mPaiGroupAdapater!=null)
                mPaiGroupAdapater.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ViewLoading.dismiss(HorizontalSeatActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a timer that has not yet fired, so getBundle does not run after the screen is
        // gone.
        if (mDelay != null && !mDelay.isUnsubscribed()) {
            mDelay.unsubscribe();
        }
    }
}
