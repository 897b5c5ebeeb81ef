/*
 * Shows the user's seat on three seat grids, with a label giving its row and number. initData asks
 * the server for the user's seat record. On success, initSeat builds the main grid with one
 * 88-cell block per entry in total and stores the selected row, number and status. show then fills
 * the label and the status text, and xuan1 marks the chosen cell. The two other grids have four
 * rows each and are built locally with fixed layouts and no server data. Every grid has 64 spans,
 * so an 88-cell block takes two grid lines.
 */
package com.solsaza.minhang.acitvity.mine;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import butterknife.BindView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.mine.PaiSeatAdapter1;
import com.solsaza.minhang.adpter.mine.PaiSeatAdapter2;
import com.solsaza.minhang.adpter.mine.PaiSeatAdapter3;
import com.solsaza.minhang.bean.mine.MySeat;
import com.solsaza.minhang.bean.mine.SeatBean;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SeatActivity extends BaseActivity {

    @BindView(R.id.recycler_paiwei)
    RecyclerView mRecyclerViewPaiWei;

    @BindView(R.id.recycler_putong)
    RecyclerView mRecyclerViewPutong;

    @BindView(R.id.recycler_qita)
    RecyclerView mRecyclerViewQita;

    @BindView(R.id.tv6)
    TextView mTv6;

    @BindView(R.id.tv_seat)
    TextView mTvSeat;

    @BindView(R.id.tv_pai)
    TextView mTvPai;

    @BindView(R.id.iv_pai)
    ImageView mIvPai;

    private GridLayoutManager mGridLayoutManager;

    /**
     * Cells of the main grid, rebuilt by initSeat and indexed by xuan1; its size is 88 times
     * rowTol.
     */
    private List<SeatBean> mSeatList = new ArrayList<>();

    private List<SeatBean> mSeatList2 = new ArrayList<>();

    private List<SeatBean> mSeatList3 = new ArrayList<>();

    private GridLayoutManager mGridLayoutManager2;
    private GridLayoutManager mGridLayoutManager3;

    /**
     * 整体排数
     */
    private int rowTol;

    /**
     * 选中的座位的排
     */
    private int selRow;

    /**
     * 选中的座位的号
     */
    private int selCol;

    /**
     * Seat status from the server. show treats 1 as done (finishSeat text in green, mIvPai shown)
     * and handles any other value the other way.
     */
    private int status;

    /**
     * Kept so xuan1 can refresh just the changed cell; it stays null until the first successful
     * response.
     */
    private PaiSeatAdapter3 mPaiSeatAdapter3;

    /**
     * Assigned only in isNeedHoverButton; getMySeat picks the c parameter from it and show picks
     * the label format.
     */
    private boolean isChinese;


    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_seat;
    }

    @Override
    public boolean isNeedHoverButton() {
        isChinese = LanguageUtil.isChinese(this);
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // The main grid is built only inside the response callback, while initOtherSeat builds the
        // other two grids at once.
        getMySeat();
        initOtherSeat();
    }

    private void initOtherSeat() {
        initRecycler2();
        initRecycler3();
    }

    private void initRecycler2() {
        mGridLayoutManager2 = new GridLayoutManager(this, 64);
        mRecyclerViewPutong.setLayoutManager(mGridLayoutManager2);
        mSeatList2.clear();
        for (int i = 0; i < 88 * 4; i++) {
            SeatBean seat = new SeatBean();
            mSeatList2.add(seat);
        }
        mRecyclerViewPutong.setAdapter(new PaiSeatAdapter1(this, R.layout.adapter_item_seatss, mSeatList2));

        // Each 88-cell block fills two grid lines. Of its first 24 cells, the 20 whose index mod 5
        // is not 4 take 3 spans and the 4 at 4, 9, 14 and 19 take 1, giving 20*3+4 = 64. The
        // remaining 64 cells take 1 span each.
        mGridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int i = position % 88;
                if (i <= 23 && i % 5 != 4) {
                    return 3;
                }
                return 1;
            }
        });
    }

    private void initRecycler3() {
        mGridLayoutManager3 = new GridLayoutManager(this, 64);
        mRecyclerViewQita.setLayoutManager(mGridLayoutManager3);
        mSeatList3.clear();
        // Four lines of 64 single-span cells; in each line the cells at 12, 25, 38 and 51 get
        // status 3.
        for (int i = 0; i < 64 * 4; i++) {
            SeatBean seat = new SeatBean();
            seat.setStatus(SeatBean.UNCHECK);
            if (i % 64 % 13 == 12) {
                seat.setStatus(3);
            }
            mSeatList3.add(seat);
        }
        mRecyclerViewQita.setAdapter(new PaiSeatAdapter2(this, R.layout.adapter_item_seatss1, mSeatList3));

    }


    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(getString(R.string.myseat));
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
        mRecyclerViewPaiWei.setNestedScrollingEnabled(false);
        mRecyclerViewPutong.setNestedScrollingEnabled(false);
        mRecyclerViewQita.setNestedScrollingEnabled(false);

        mTv6.setText(getString(R.string.zuowei));
    }

    private void getMySeat() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "member");
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "my_zuowei");
        // userid comes from shared preferences, and "0" is sent when none is stored.
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));

        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is trimmed before parsing; a null parse result or a missing result
                // object leaves the screen untouched.
                String s = response.body().trim();
                MySeat mySeat = GsonUtil.convertData(s, MySeat.class);
                if (mySeat != null && mySeat.getResult() != null) {
                    initSeat(mySeat);
                }
            }
        });
    }

    private void initSeat(MySeat mySeat) {
        // Each entry in total adds one 88-cell block, so rowTol sets how many seat rows the grid
        // has.
        rowTol = mySeat.getResult().getTotal().size();
        status = mySeat.getResult().getList().getStatus();
        mGridLayoutManager = new GridLayoutManager(this, 64);
        mRecyclerViewPaiWei.setLayoutManager(mGridLayoutManager);
        mSeatList.clear();
        for (int i = 0; i < 88 * rowTol; i++) {
            SeatBean seat = new SeatBean();
            seat.setStatus(SeatBean.UNCHECK);
            // lu is the cell's index among the 64 narrow cells of its block; the 24 wide cells
            // give lu below 0 and stay UNCHECK here.
            int lu = i % 88 - 24;
            if (lu >= 0) {
                int zshu = lu / 12;
                // For lu = 1: zshu = 0 and yu = 1, so 1 % 3 == 1 gives status 3. For lu = 14: zshu
                // = 1 and yu = 14 - 13/12 = 13, so status 3. For lu = 13: yu = 12, so the cell
                // stays UNCHECK.
                int yu = lu - (lu - zshu) / 12;
                if (yu % 3 == 1) {
                    seat.setStatus(3);
                }
            }

            // For wide cells the left side is negative and Java's % keeps the sign, so only narrow
            // cells at lu 12, 25, 38 and 51 match.
            if ((i % 88 - 24) % 13 == 12) {
                seat.setStatus(3);
            }

            mSeatList.add(seat);
        }
        // Assigned inline so that xuan1, which runs after this through show, can notify the
        // adapter.
        mRecyclerViewPaiWei.setAdapter(mPaiSeatAdapter3 = new PaiSeatAdapter3(this, R.layout.adapter_item_seatss, mSeatList));

        // Same spans as the second grid, so each seat row's block again fills two 64-span lines.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int i = position % 88;
                if (i <= 23 && i % 5 != 4) {
                    return 3;
                }
                return 1;
            }
        });

        // A row or number of 0 counts as no seat in both show and xuan1.
        selRow = mySeat.getResult().getList().getRow();
        selCol = mySeat.getResult().getList().getRow_id();
        show();
    }

    private void show() {
        if (selRow != 0 && selCol != 0) {
            mTvSeat.setVisibility(View.VISIBLE);
            if (isChinese) {
                mTvSeat.setText(String.format("%d%s%d%s", selRow, getString(R.string.pai), selCol, getString(R.string.hao)));
            } else {
                // For row 3, number 7 the English label reads "7 in row 3"; the Chinese one puts
                // the row first and then the number, each followed by its suffix string.
                mTvSeat.setText(String.format("%d in row %d", selCol, selRow));
            }
        } else {
            mTvSeat.setVisibility(View.GONE);
        }

        xuan1();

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
     * 将选中的座位在排位列表中标记出来
     */
    private void xuan1() {
        if (selRow != 0 && selCol != 0) {
            // selCol is split into groups of 8, each group taking 13 cells (chu * 13). Inside a
            // group, numbers 1 to 8 land on cells 0, 2, 3, 5, 6, 8, 9 and 11. For example, 5 gives
            // yu1 5, zhengshu 2 and wei 6, while 8 gives chu 1, yu1 0 and wei (-1)*3+2+13-1 = 11.
            int yu1 = selCol % 8;
            int chu = selCol / 8;
            int zhengshu = yu1 / 2;
            int wei;
            if (yu1 % 2 == 1) {
                wei = zhengshu * 3 + chu * 13;
            } else {
                wei = (zhengshu - 1) * 3 + 2 + chu * 13;
                if (yu1 == 0) {
                    wei -= 1;
                }
            }
            // (selRow - 1) * 64 + 24 * selRow equals (selRow - 1) * 88 + 24, the first narrow cell
            // of the row's block; row 2, number 5 gives 64 + 48 + 6 = 118.
            int pos = (selRow - 1) * 64 + 24 * selRow + wei;
            // A position past the end of the list, as when the row exceeds rowTol, marks nothing.
            if (mSeatList.size() > pos) {
                mSeatList.get(pos).setStatus(SeatBean.CHECK);
                if (mPaiSeatAdapter3 != null) {
                    mPaiSeatAdapter3.notifyItemChanged(pos);
                }
            }
        }


    }
}
