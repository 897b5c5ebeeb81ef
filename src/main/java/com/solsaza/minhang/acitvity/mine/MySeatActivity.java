/*
 * Screen that fetches the current user's seat assignment and draws all seats as a grid. initData
 * calls getMySeat, whose reply is parsed into a MySeat and handed to initSeat. initSeat reads each
 * row's seat count, builds one flat Seat list, calls show for the text labels and binds the list
 * to a horizontal grid whose span count is the number of rows. selRow, selCol and status are set
 * in initSeat and read by show, so they must be set before show runs.
 */
package com.solsaza.minhang.acitvity.mine;

import android.content.Intent;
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
import base.com.jack.baselibrary.widget.GridLayoutDivider;

import butterknife.BindView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.mine.SeatAdatper;
import com.solsaza.minhang.bean.mine.MySeat;
import com.solsaza.minhang.bean.mine.Seat;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MySeatActivity extends BaseActivity {
    @BindView(R.id.tv_seat)
    TextView mTvSeat;
    @BindView(R.id.tv_pai)
    TextView mTvPai;
    @BindView(R.id.iv_pai)
    ImageView mIvPai;
    @BindView(R.id.recycler_seat)
    RecyclerView mRecyclerSeat;
    /**
     * One entry per row; its getRows value is that row's seat count.
     */
    private  List<MySeat.ResultBean.TotalBean> mTotalBeanList = new ArrayList<>();
    /**
     * rowTol is the number of rows and cols the largest seat count of any row, so the list holds
     * rowTol × cols cells.
     */
    private int rowTol;
    private int cols;
    private SeatAdatper seatAdatper;
    private ArrayList<Seat> seatList;

    /**
     * 1-based row and seat of the user; 0 in either means no seat text is shown.
     */
    private int selRow = 0;
    private int selCol = 0;
    private int status = 0;
    private boolean isChinese;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_seat;
    }

    @Override
    protected void initData() {
        super.initData();
        getMySeat();
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(getString(R.string.myseat));
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);

    }

    @Override
    public Intent clickHoverButton() {
        return new Intent(this, PutQuestionActivity.class);
    }

    private void moni() {
        // In the seat-by-seat list, index rowTol*4+2 is the fifth seat of the third row; with
        // rowTol 3 that is index 14. It needs seatList and seatAdatper built, at least three rows
        // and at least five seats.
        int moniPosition = rowTol * 4 + 3;

        seatList.get(moniPosition - 1).setType(Seat.CHECK);

        seatAdatper.notifyDataSetChanged();

        mTvPai.setText(R.string.finishSeat);
        mTvPai.setTextColor(Color.parseColor("#009f1e"));
        mIvPai.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isNeedHoverButton() {
        isChinese = LanguageUtil.isChinese(this);
        return false;
    }

    @Override
    public int getHoverId() {
        return isChinese ? R.mipmap.tiwen : R.mipmap.yw_tiwen;
    }

    private void getMySeat() {

        HttpParams params = new HttpParams();
        params.put("m","member");
        // isChinese selects the controller value: index for Chinese, index_en otherwise.
        if(isChinese){
            params.put("c","index");
        }else{
            params.put("c","index_en");
        }

        params.put("a","my_zuowei");
        params.put("userid",SharedPreferencesUtil.getPrefString("userId", "0"));

        OkgoUtils.getRequest(Urls.QUERY,MySeatActivity.this,params,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String ss = response.body().trim();
                MySeat mySeat = GsonUtil.convertData(ss, MySeat.class);
               // A reply that does not convert, or carries no result, leaves the screen as it is.
               if(mySeat !=null && mySeat.getResult() !=null){
                   initSeat(mySeat);
               }

            }
        });
    }

    private void initSeat(MySeat mySeat) {
        // Cleared first so a repeated load replaces the rows instead of appending to them.
        mTotalBeanList.clear();
        //            行数：
        mTotalBeanList.addAll(mySeat.getResult().getTotal());
        rowTol = mTotalBeanList.size();
        //            每一行的座位数（最大值）
        cols = 0;

        status =  mySeat.getResult().getList().getStatus();

        for (int i = 0; i < rowTol; i++) {
//                每一排的座位数
            int rows = mTotalBeanList.get(i).getRows();
            // Keeps the running maximum; for row sizes 3, 5, 4, cols ends at 5.
            if (cols <= rows) {
                cols = rows;

            }
        }
        //当前用户的座位信息
        selRow = mySeat.getResult().getList().getRow();
        selCol = mySeat.getResult().getList().getRow_id();

        // show needs only the selected seat and status, so it can run before the grid is built.
        show();

        seatList = new ArrayList<>();

        // Filled seat by seat, then row by row: index i*rowTol+j holds seat i+1 of row j+1, and
        // the horizontal grid with rowTol spans lays each run of rowTol items down one column, so
        // each grid row is one seat row. For rows of 3 and 5 seats, rowTol is 2, cols is 5 and the
        // list has 10 items; i=3, j=0 lies past row 1's three seats and becomes NOLL, and with
        // selRow 2 and selCol 4 the item i=3, j=1 becomes CHECK.
        for (int i = 0; i < cols; i++) {

            for (int j = 0; j < rowTol; j++) {
//                  当前排的座位数
                int maxCol = mTotalBeanList.get(j).getRows();
//                每一个座位
                Seat seat = new Seat();

                seat.setRow(j + 1);
                seat.setCol(i + 1);
                if (i == 0) {
                    // Only the first seat of each row is flagged.
                    seat.setRowFirst(true);
                }

                if (i < maxCol) {
                    //                    如果是自己的座位
                    if (i + 1 == selCol && j + 1 == selRow) {
                        seat.setType(Seat.CHECK);

                    } else {

//                一般座位，设为1
                        seat.setType(Seat.NORMAL);
                    }

                } else {
//                    表示某一排的座位没有这么多，她是空座位
                    seat.setType(Seat.NOLL);
                }
                seatList.add(seat);
            }
        }

        // rowTol is the span count. An empty total list makes it 0, which GridLayoutManager
        // rejects with IllegalArgumentException, so no grid is shown then.
        if (rowTol == 0) {
            return;
        }
        mRecyclerSeat.addItemDecoration(new GridLayoutDivider(1,Color.parseColor("#dddddd")));
        mRecyclerSeat.setLayoutManager(new GridLayoutManager(this, rowTol, GridLayoutManager.HORIZONTAL, false));
        seatAdatper = new SeatAdatper(this, R.layout.adapter_item_seat, seatList);
        mRecyclerSeat.setAdapter(seatAdatper);
    }

    private void show() {
        if (selRow != 0 && selCol != 0) {
            mTvSeat.setVisibility(View.VISIBLE);
            if(isChinese){
                // Chinese text is row number, the pai string, seat number, then the hao string;
                // English reads "4 in row 2" for seat 4 of row 2.
                mTvSeat.setText(String.format("%d%s%d%s",selRow,getString(R.string.pai),selCol,getString(R.string.hao)));
            }else{
                mTvSeat.setText(String.format("%d in row %d",selCol,selRow));
            }
        } else {
            mTvSeat.setVisibility(View.GONE);
        }
        // Only status 1 counts as finished; any other value shows the red in-progress text and
        // hides the icon.
        if (status == 1 ) {
            mTvPai.setText(R.string.finishSeat);
            mTvPai.setTextColor(Color.parseColor("#009f1e"));
            mIvPai.setVisibility(View.VISIBLE);

        } else {
           mTvPai.setText(R.string.paiweizhong);
           mTvPai.setTextColor(Color.parseColor("#dc0101"));
           mIvPai.setVisibility(View.GONE);
        }
    }
}
