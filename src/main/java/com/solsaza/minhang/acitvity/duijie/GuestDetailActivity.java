/*
 * Shows the details of one guest. The guest id and type id come from the launching intent, and the
 * type id decides whether the avatar and divider show. A request to Urls.QUERY with fixed m, c and
 * a parameters plus the stored user id returns JSON, which is parsed into GuestDetail. show then
 * fills the name, unit, job, phone and e-mail fields and works out the seating status and seat
 * text. The refresh button shows a loading view and repeats the request, whose finish callback
 * closes that view.
 */
package com.solsaza.minhang.acitvity.duijie;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GlideUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.duijie.GuestDetail;
import com.solsaza.minhang.net.Urls;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;

public class GuestDetailActivity extends BaseActivity {


    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.rl_infor)
    RelativeLayout mRlInfor;
    @BindView(R.id.tv_pai)
    TextView mTvPai;
    @BindView(R.id.tv_seat)
    TextView mTvSeat;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.iv_pai)
    ImageView mIvPai;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_guest_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the guest as soon as the screen starts; the refresh button reuses the same
        // request.
        getGuestDetail();
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(R.string.myGuest);
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
    }

    @Override
    public boolean isNeedHoverButton() {
        return false;
    }

    private void getGuestDetail() {
        // Both ids start empty for a missing intent, but getStringExtra returns null for an absent
        // extra, so either may be null below; TextUtils.isEmpty covers that case for typeid.
        String id = "";
        String typeid = "";
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            typeid = intent.getStringExtra("typeid");
        }
        if (TextUtils.isEmpty(typeid)) {
            mLine.setVisibility(View.GONE);
            mIvIcon.setVisibility(View.GONE);
        } else {
            // Only type id "71" shows the avatar and divider; any other value, or an empty one,
            // hides them.
            if (typeid.equals("71")) {
                mLine.setVisibility(View.VISIBLE);
                mIvIcon.setVisibility(View.VISIBLE);
            } else {
                mLine.setVisibility(View.GONE);
                mIvIcon.setVisibility(View.GONE);
            }
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "member");
        httpParams.put("c", "index");
        httpParams.put("a", "my_jiabin_show");
        // Falls back to "0" when no user id has been stored.
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));
        httpParams.put("id", id);
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is trimmed before parsing so surrounding whitespace does not reach the
                // JSON parser.
                String body = response.body().trim();
                GuestDetail guestDetail = GsonUtil.convertData(body, GuestDetail.class);
                show(guestDetail);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and failure alike, so the loading view opened by a
                // refresh is closed either way.
                ViewLoading.dismiss(GuestDetailActivity.this);
            }
        });
    }

    /**
     * Does nothing when parsing gave no object or no result, which leaves the previous values on
     * screen.
     */
    private void show(GuestDetail guestDetail) {
        if (guestDetail != null && guestDetail.getResult() != null) {
            GlideUtils.disPlayRoundWithError(this, guestDetail.getResult().getThumb(), mIvIcon, R.mipmap.touxiang);
            mTvName.setText(guestDetail.getResult().getTitle());
            mTvUnit.setText(guestDetail.getResult().getDanwei());
            mTvJob.setText(guestDetail.getResult().getZhiwei());
            mTvTel.setText(guestDetail.getResult().getMobile());
            mTvEmail.setText(guestDetail.getResult().getEmail());
            String row = guestDetail.getResult().getRow();
            String row_id = guestDetail.getResult().getRow_id();
            String zuowei_status = guestDetail.getResult().getZuowei_status();
            String is_zuowei = guestDetail.getResult().getStatus();
            // Status "0" or empty shows the in-progress text in red with mIvPai hidden; any other
            // value shows the finished text in green with mIvPai visible.
            if (!TextUtils.isEmpty(is_zuowei)) {
                if (is_zuowei.equals("0")) {
                    mTvPai.setText(getString(R.string.paiweizhong));
                    mTvPai.setTextColor(Color.parseColor("#dc0101"));
                    mIvPai.setVisibility(View.GONE);
                } else {
                    mTvPai.setText(getString(R.string.finishSeat));
                    mTvPai.setTextColor(Color.parseColor("#009f1e"));
                    mIvPai.setVisibility(View.VISIBLE);
                }
            } else {
                mTvPai.setText(getString(R.string.paiweizhong));
                mTvPai.setTextColor(Color.parseColor("#dc0101"));
                mIvPai.setVisibility(View.GONE);
            }
            // Seat status "1" shows a seat only when row and row_id are both non-empty and neither
            // is "0". Status "2" shows a fixed seating-area label and forces the finished state,
            // whatever the status field said. Any other value leaves mTvSeat as it was.
            if (!TextUtils.isEmpty(zuowei_status)) {
                if (zuowei_status.equals("1")) {
                    if (!TextUtils.isEmpty(row) && !TextUtils.isEmpty(row_id)) {
                        if (TextUtils.isEmpty(row) || !row.equals("0")) {
                            if (TextUtils.isEmpty(row_id) || !row_id.equals("0")) {
                                mTvSeat.setVisibility(View.VISIBLE);
                                // For example, row "3" and row_id "12" give "3", the row label,
                                // "12" and the number label run together.
                                mTvSeat.setText(String.format("%s%s%s%s",row,getString(R.string.row),row_id,getString(R.string.hao)));
                            } else {
                                mTvSeat.setVisibility(View.GONE);
                            }
                        } else {
                            mTvSeat.setVisibility(View.GONE);
                        }
                    } else {
                        mTvSeat.setVisibility(View.GONE);
                    }
                } else if (zuowei_status.equals("2")) {
                    mTvSeat.setVisibility(View.VISIBLE);
                    mTvSeat.setText("自行选择区");
                    mTvPai.setText(R.string.finishSeat);
                    mTvPai.setTextColor(Color.parseColor("#009f1e"));
                    mIvPai.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @OnClick(R.id.tv_refresh)
    public void onViewClick() {
        // The loading view shown here is closed in the request's onFinish callback; if the request
        // fails, the previous data stays on screen.
        ViewLoading.show(this);
        getGuestDetail();
    }
}
