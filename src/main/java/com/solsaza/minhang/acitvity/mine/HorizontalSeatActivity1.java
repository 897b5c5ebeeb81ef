/*
 * Shows the user's assigned seat on three horizontally scrolling seat grids and keeps that seat
 * marked. After a one-second timer, the intent extras supply the row counts, the chosen row and
 * column and a prepared AllSeat, whose three lists are copied into the shown lists in five batches
 * 500 ms apart; after the last batch the seat is fetched from the server. The row counts, selRow,
 * selCol, status and zuoweiStatus are shared fields, written by the extras and by each server
 * reply and read by show and xuan1 to set the labels and the marked cell. The refresh button
 * fetches again, and the moni button marks a random seat.
 */
package com.solsaza.minhang.acitvity.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.LogUtils;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.widget.FullyGridLayoutManager;
import base.com.jack.baselibrary.widget.MyHorizontalScollView;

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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 横版
 */
/**
 * rowTotal  排位行数
 * rowTotal1  普通票行数
 * rowTotal2  其它票行数
 */
public class HorizontalSeatActivity1 extends BaseActivity {

    @BindView(R.id.tv6)
    TextView mTv6;
    @BindView(R.id.tv_seat)
    TextView mTvSeat;
    @BindView(R.id.tv_pai)
    TextView mTvPai;
    @BindView(R.id.iv_pai)
    ImageView mIvPai;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.recycler_paiwei)
    RecyclerView mRecyclerViewPaiWei;
    @BindView(R.id.recycler_putong)
    RecyclerView mRecyclerViewPutong;
    @BindView(R.id.recycler_qita)
    RecyclerView mRecyclerViewQita;
    @BindView(R.id.scrollView)
    MyHorizontalScollView mScollView;

    /**
     * Row counts (span counts) of the three grids. They stay 4 until getBundle overwrites them
     * from the extras, and a server reply can change mPaiRowToatal again.
     */
    private int mPaiRowToatal = 4;
    private int mPutongRowTotal = 4;
    private int mQitaRowTotal = 4;
    /**
     * Adapters created in initData, which addBatch notifies. initPai replaces mPaiGroupAdapater,
     * while initPutong and initQita attach new adapters without updating their fields.
     */
    private SeatGroupAdapater mPaiGroupAdapater;
    private SeatGroupAdapater mPutongGroupAdapater;
    private SeatGroupAdapater mQitaGroupAdapater;

    /**
     * Backing lists shared with the adapters. They are only cleared and appended to, never
     * replaced, so each adapter keeps seeing the current contents.
     */
    private List<SeatGroup> mPaiList = new ArrayList<>();
    private List<SeatGroup> mPutongList = new ArrayList<>();
    private List<SeatGroup> mQitaList = new ArrayList<>();

    /**
     * Seat state from the extras or the server. In show, status 1 means seating is finished.
     * selRow and selCol are 1-based, and 0 in either one means there is no seat to mark.
     */
    private int status;
    private int selRow;

    private int selCol;
    /**
     * Position in mPaiList that is currently marked as the user's seat, or -1 when none is marked.
     */
    private int lastPos = -1;
    private String zuoweiStatus;
    private AllSeat allSeat;

    /**
     * Items per batch are five grid columns of rows each, so 4 rows give 20. These starting values
     * use the default of 4, and initAllSeat recomputes them from the real row counts.
     */
    private int paiBatchSize = mPaiRowToatal * 5;
    private int putongBatchSize = mPutongRowTotal * 5;
    private int qitaBatchSize = mQitaRowTotal * 5;

    /**
     * Index of the next batch for yanshi. It only counts up, from 0 to 5.
     */
    private int repeat = 0;
    /** The pending timer (the first delay or the next batch); cancelled when the screen is destroyed. */
    private Subscription mTimer;
    private boolean isChinese;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_horizontal_seat;
    }

    @Override
    public boolean isNeedHoverButton() {
        // isChinese is set here as a side effect and chooses the language of requests and labels;
        // it stays false until this method runs.
        isChinese = LanguageUtil.isChinese(this);
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // Adapters are attached before any data arrives so that addBatch can notify them as the
        // lists grow.
        mRecyclerViewPaiWei.setAdapter(mPaiGroupAdapater = new SeatGroupAdapater(this, R.layout.adapter_item_seatgroup3, mPaiList));
        mRecyclerViewPutong.setAdapter(mPutongGroupAdapater = new SeatGroupAdapater(this, R.layout.adapter_item_seatgroup2, mPutongList));
        mRecyclerViewQita.setAdapter(mQitaGroupAdapater = new SeatGroupAdapater(this, R.layout.adapter_item_seatgroup2, mQitaList));
        ViewLoading.show(this, getString(R.string.seat_loading));
        delayInit(1000);
    }

    private void delayInit(int milliseconds) {

        // Observable.timer emits once and then completes, so getBundle runs once, from
        // onCompleted.
        mTimer = Observable.timer(milliseconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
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


    /**
     * Resets the putong and qita grids to 4 rows and fills them with placeholder seats.
     */
    private void initOtherSeat() {

        mRecyclerViewPutong.setLayoutManager(new FullyGridLayoutManager(this, 4, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewQita.setLayoutManager(new FullyGridLayoutManager(this, 4, LinearLayoutManager.HORIZONTAL, false));
        initPutong();
        initQita();
    }

    private void initPutong() {
        int count = mPutongRowTotal * 24;
        mPutongList.clear();
        for (int i = 0; i < count; i++) {
            SeatGroup seatGroup = new SeatGroup();
            // Builds 24 grid columns of placeholders, and every fifth column (column index mod 5
            // equal to 4) is SPACE. With 4 rows, items 16 to 19 make up column 4 and become SPACE.
            if (i / mPutongRowTotal % 5 == 4) {
                seatGroup.setStatus(SeatGroup.SPACE);
            } else {
                seatGroup.setStatus(SeatGroup.NORMAL);
            }
            mPutongList.add(seatGroup);
        }
        mRecyclerViewPutong.setAdapter(new SeatGroupAdapater(this, R.layout.adapter_item_seatgroup, mPutongList));
    }

    /**
     * Same layout as initPutong, but the seats that are not SPACE get NOTABLE.
     */
    private void initQita() {
        int count = mQitaRowTotal * 24;
        mQitaList.clear();
        for (int i = 0; i < count; i++) {
            SeatGroup seatGroup = new SeatGroup();
            if (i / mQitaRowTotal % 5 == 4) {
                seatGroup.setStatus(SeatGroup.SPACE);
            } else {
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

        // With nested scrolling off, scrolling is left to the enclosing scroll view.
        mRecyclerViewPaiWei.setNestedScrollingEnabled(false);
        mRecyclerViewPutong.setNestedScrollingEnabled(false);
        mRecyclerViewQita.setNestedScrollingEnabled(false);
        mTv6.setText(getString(R.string.zuowei));
    }


    /**
     * Reads the row counts, the seat state and the AllSeat from the intent extras, and missing int
     * keys read as 0. Without extras, nothing further loads.
     */
    private void getBundle() {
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

    /**
     * Sizes each grid by its row count, empties the shown lists, derives the batch sizes, and then
     * starts the batched copying.
     */
    private void initAllSeat(Bundle bundle) {
        allSeat = (AllSeat) bundle.getSerializable("allSeat");
        mRecyclerViewPaiWei.setLayoutManager(new FullyGridLayoutManager(this, mPaiRowToatal, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewPutong.setLayoutManager(new FullyGridLayoutManager(this, mPutongRowTotal, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewQita.setLayoutManager(new FullyGridLayoutManager(this, mQitaRowTotal, LinearLayoutManager.HORIZONTAL, false));
        mPaiList.clear();
        mPutongList.clear();
        mQitaList.clear();
        paiBatchSize = mPaiRowToatal * 5;
        putongBatchSize = mPutongRowTotal * 5;
        qitaBatchSize = mQitaRowTotal * 5;

        // Both calls use the values from the extras. mPaiList was just cleared, so xuan1's size
        // check fails and no cell is marked until getSeat's reply calls xuan1 again.
        show();
        xuan1();
        repeatSeats();
    }

    private void repeatSeats() {
        //分批加载座位
        yanshi(repeat);
    }

    /**
     * Chains itself: each 500 ms timer copies one batch, increments repeat and schedules the next.
     * Batches 0 to 4 therefore land about 2.5 s after the start, and at 5 it fetches the seat.
     * mTimer holds the latest timer.
     */
    private void yanshi(final int i) {
        if (i < 5) {
            mTimer = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            LogUtils.d("=======", "========" + repeat);
                            // The callback reads the field repeat rather than i. The two are
                            // equal, because repeat is incremented only here, after the batch is
                            // added.
                            addBatch(repeat);
                            yanshi(++repeat);
                        }
                    });
        } else {
            getSeat();
        }
    }


    /**
     * Appends the given batch to each list. Batches 0 to 3 copy one batch size each, so each source
     * list needs at least 4 batch sizes. Batch 4 copies whatever remains. Example: with 4 rows
     * and 120 source items, batches 0 to 3 add items 0 to 79 and batch 4 adds 80 to 119.
     */
    private void addBatch(int batch) {

        int paiEnd = 0;
        int putongEnd = 0;
        int qitaEnd = 0;
        if (batch < 4) {
            paiEnd = (batch + 1) * paiBatchSize;
            putongEnd = (batch + 1) * putongBatchSize;
            qitaEnd = (batch + 1) * qitaBatchSize;
        } else {

            paiEnd = allSeat.getPaiList().size();
            putongEnd = allSeat.getPutongList().size();
            qitaEnd = allSeat.getQitaList().size();


        }
        for (int i = batch * paiBatchSize; i < paiEnd; i++) {
            mPaiList.add(allSeat.getPaiList().get(i));
        }
        for (int i = batch * putongBatchSize; i < putongEnd; i++) {
            mPutongList.add(allSeat.getPutongList().get(i));
        }
        for (int i = batch * qitaBatchSize; i < qitaEnd; i++) {
            mQitaList.add(allSeat.getQitaList().get(i));
        }
        // A whole-list notify after each batch lets each grid draw its new columns.
        mPaiGroupAdapater.notifyDataSetChanged();
        mPutongGroupAdapater.notifyDataSetChanged();
        mQitaGroupAdapater.notifyDataSetChanged();
    }

    /**
     * Sends the same request as getSeat, but on success it rebuilds the pai grid from scratch
     * through initSeat.
     */
    private void getMySeat() {

        ViewLoading.show(this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "member");
        if (isChinese)
            httpParams.put("c", "index");
        else
            httpParams.put("c", "index_en");
        httpParams.put("a", "my_zuowei");
        // The user id comes from shared preferences and defaults to "0" when none is stored.
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));

        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                MySeat mySeat = GsonUtil.convertData(s, MySeat.class);

                if (mySeat != null && mySeat.getResult() != null) {
                    initSeat(mySeat);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ViewLoading.dismiss(HorizontalSeatActivity1.this);
            }
        });

    }

    /**
     * The pai row count becomes the size of the reply's total list. The grid is resized to match
     * and refilled with placeholders, and zuoweiStatus is left as it was.
     */
    private void initSeat(MySeat mySeat) {
        mPaiRowToatal = mySeat.getResult().getTotal().size();
        status = mySeat.getResult().getList().getStatus();
        selRow = mySeat.getResult().getList().getRow();
        selCol = mySeat.getResult().getList().getRow_id();
        mRecyclerViewPaiWei.setLayoutManager(new FullyGridLayoutManager(this, mPaiRowToatal, LinearLayoutManager.HORIZONTAL, false));
        initPai();
    }


    /**
     * Shows a placeholder pai grid at the current row count, then asks the server for the seat.
     */
    private void initMySeat() {
        mRecyclerViewPaiWei.setLayoutManager(new FullyGridLayoutManager(this, mPaiRowToatal, LinearLayoutManager.HORIZONTAL, false));
        initPai();
        getSeat();
    }

    /**
     * Works like initPutong for the pai grid, after clearing it and refreshing the labels, and
     * then attaches a fresh adapter that it keeps in mPaiGroupAdapater.
     */
    private void initPai() {
        int count = mPaiRowToatal * 24;
        mPaiList.clear();
        show();
        for (int i = 0; i < count; i++) {
            SeatGroup seatGroup = new SeatGroup();
            if (i / mPaiRowToatal % 5 == 4) {
                seatGroup.setStatus(SeatGroup.SPACE);
            } else {
                seatGroup.setStatus(SeatGroup.NORMAL);
            }
            mPaiList.add(seatGroup);
        }
        // xuan1 runs before the new adapter is set, so the mark is part of the first binding and
        // needs no separate notify.
        xuan1();
        mRecyclerViewPaiWei.setAdapter(mPaiGroupAdapater = new SeatGroupAdapater(this, R.layout.adapter_item_seatgroup1, mPaiList));

    }

    /**
     * With zuoweiStatus "1", a nonzero row and column are shown as a specific seat, and otherwise
     * the label is hidden. Any other zuoweiStatus, including null, shows a fixed label.
     */
    @SuppressLint("SetTextI18n")
    private void show() {
        if (!TextUtils.isEmpty(zuoweiStatus) && zuoweiStatus.equals("1")) {
            if (selRow != 0 && selCol != 0) {
                mTvSeat.setVisibility(View.VISIBLE);
                // The English text puts the column first, so selRow 3 with selCol 12 reads "12 in
                // row 3".
                if (isChinese)
                    mTvSeat.setText(String.format("%d%s%d%s", selRow, getString(R.string.pai), selCol, getString(R.string.hao)));
                else
                    mTvSeat.setText(String.format("%d in row %d", selCol, selRow));
            } else {
                mTvSeat.setVisibility(View.GONE);
            }
        } else {
            mTvSeat.setVisibility(View.VISIBLE);
            if (isChinese)
                mTvSeat.setText("自行选择区");
            else
                mTvSeat.setText("Others");
        }
        mIvPai.setVisibility(View.VISIBLE);
        // Only status 1 shows the finished text and the icon. Any other value shows the other text
        // in another color and hides the icon.
        if (status == 1) {
            mTvPai.setText(R.string.finishSeat);
            mTvPai.setTextColor(Color.parseColor("#009f1e"));
            mIvPai.setVisibility(View.VISIBLE);
        } else {
            mTvPai.setText(R.string.paiweizhong);
            mTvPai.setTextColor(Color.parseColor("#dc0101"));
            mIvPai.setVisibility(View.GONE);
        }
    }

    /**
     * Seats pair up in each grid column, with odd numbers marked CHECKLEFT and even numbers
     * CHECKRIGHT, and after every four seat columns one SPACE column is skipped. The position is
     * mPaiRowToatal times the column, plus the zero-based row.
     */
    private void xuan1() {
        if (selRow == 0 || selCol == 0) {
            return;
        }
        // With 4 rows, selCol 5 and selRow 2 give yu 1 and lie 2, so pos is 4*2+1 = 9. selCol 10
        // and selRow 2 give lie 5-1 = 4, then 4/4 = 1 skipped column makes lie 5, so pos is 4*5+1
        // = 21.
        int yu = selCol % 2;
        int lie = selCol / 2;
        if (yu == 0) {
            lie--;
        }
        int cou = lie / 4;
        lie = lie + cou;

        int pos = (mPaiRowToatal * lie) + selRow - 1;

        // The old mark is cleared only if it still fits in the list and differs from the new
        // position.
        if (lastPos != -1 && mPaiList.size() > lastPos) {
            if (lastPos != pos) {
                mPaiList.get(lastPos).setStatus(SeatGroup.NORMAL);
                mPaiGroupAdapater.notifyItemChanged(lastPos);
            }
        }

        // If pos lies beyond the loaded items, nothing is marked and lastPos keeps its old value.
        // No notify is sent for the new mark, so the callers refresh the adapter.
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
     * Picks a random row from 1 to 4 and a random seat from 1 to 40, marks it with the same
     * mapping as xuan1 and writes it to the label. The local selRow hides the field, so the shared
     * seat state stays unchanged.
     */
    private void xuan() {

        Random random = new Random();
        int selRow = random.nextInt(4) + 1;
        int col = random.nextInt(40) + 1;

        int yu = col % 2;
        int lie = col / 2;

        if (yu == 0) {
            lie--;
        }
        int cou = lie / 4;
        lie = lie + cou;

        int pos = (mPaiRowToatal * lie) + selRow - 1;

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
            mPaiGroupAdapater.notifyItemChanged(pos);
        }
        if (isChinese)
            mTvSeat.setText(String.format("%d%s%d%s", selRow, getString(R.string.pai), col, getString(R.string.hao)));
        else
            mTvSeat.setText(String.format("%d in row %d", col, selRow));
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
            default:
                break;
        }
    }


    /**
     * Overwrites the shared seat fields and zuoweiStatus from the reply, then marks the cell again
     * and updates the labels. If the reply converts to null or has no result, everything is left
     * as it was.
     */
    private void getSeat() {
        ViewLoading.show(this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "member");
        if (isChinese)
            httpParams.put("c", "index");
        else
            httpParams.put("c", "index_en");
        httpParams.put("a", "my_zuowei");
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));

        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                MySeat mySeat = GsonUtil.convertData(s, MySeat.class);
                if (mySeat == null || mySeat.getResult() == null) {
                    return;
                }
                // The row count follows the reply, and xuan1 uses it to compute the position.
                mPaiRowToatal = mySeat.getResult().getTotal().size();
                status = mySeat.getResult().getList().getStatus();
                selRow = mySeat.getResult().getList().getRow();
                selCol = mySeat.getResult().getList().getRow_id();

                zuoweiStatus = mySeat.getResult().getZuowei_status();
                xuan1();
                show();
                // xuan1 does not notify the newly marked position, so the whole pai grid is
                // refreshed here.
                if (mPaiGroupAdapater != null)
                    mPaiGroupAdapater.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ViewLoading.dismiss(HorizontalSeatActivity1.this);
            }
        });

    }

    /**
     * Cancelling the pending timer stops any batch or getBundle call from running after the screen
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null && !mTimer.isUnsubscribed()) {
            mTimer.unsubscribe();
        }
    }
}
