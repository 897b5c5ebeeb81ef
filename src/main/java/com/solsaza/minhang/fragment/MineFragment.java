/*
 * Shows the signed-in user's contact person, app version and cache size, and routes taps to
 * account screens, a seat view, dialing, cache clearing and logout. Each time the fragment becomes
 * visible it sends two GET requests to Urls.QUERY. The contact reply is stored in shared
 * preferences and pushed into the views by initView. The seat reply supplies seat counts, from
 * which three seat-cell lists are rebuilt. Those lists and the last good seat reply are shared
 * with the click handler, which packs them into the intent for HorizontalSeatActivity, and both
 * requests pick their "c" parameter from the language flag set in initData.
 */
package com.solsaza.minhang.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.APKVersionCodeUtils;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.utils.FileCacheUtil;
import base.com.jack.baselibrary.utils.GlideUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.solsaza.minhang.Event.Logout;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.LoginActivity;
import com.solsaza.minhang.acitvity.mine.GotoScoreActivity;
import com.solsaza.minhang.acitvity.mine.HorizontalSeatActivity;
import com.solsaza.minhang.acitvity.mine.ModifyPasswordActivity;
import com.solsaza.minhang.acitvity.mine.MyAdviceActivity;
import com.solsaza.minhang.acitvity.mine.PutQuestionActivity;
import com.solsaza.minhang.bean.mine.AllSeat;
import com.solsaza.minhang.bean.mine.Duijie;
import com.solsaza.minhang.bean.mine.MySeat;
import com.solsaza.minhang.bean.mine.SeatGroup;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pedaily.yc.ycdialoglib.dialogFragment.CustomDialogFragment;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;

import floatwindow.xishuang.float_lib.FloatActionController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseLazyFragment {
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.connect_pic)
    ImageView mConnectPic;
    @BindView(R.id.connect_name)
    TextView mConnectName;
    @BindView(R.id.connect_tel)
    TextView mConnectTel;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    /**
     * Contact name, phone and picture URL, first read from shared preferences in onViewCreated and
     * replaced by save() after each contact reply; initView and the call button read them.
     */
    private String duiName;
    private String duiMobile;
    private String duiThumb;
    /**
     * Last seat reply that parsed with a non-null result; it stays null until one arrives, and
     * while null the seat screen opens without extras.
     */
    private MySeat mMySeat;
    /**
     * Set once a poll in clearCache reads zero, so later ticks and onCompleted leave the loading
     * view alone; reset at the start of each clear.
     */
    private boolean finishClear = false;
    /**
     * Cell lists for the three seat bands, rebuilt in place by initPai, initPutong and initQita on
     * each seat reply and wrapped in an AllSeat when the seat screen opens.
     */
    private List<SeatGroup> mPaiList = new ArrayList<SeatGroup>();
    private List<SeatGroup> mPutongList = new ArrayList<SeatGroup>();
    private List<SeatGroup> mQitaList = new ArrayList<SeatGroup>();
    /**
     * Chosen in initData; selects "index" or "index_en" as the c parameter of both requests.
     */
    private boolean isChinese;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the contact fields from the values cached by the last save(), with empty strings
        // on first run, so initView can show something before any network reply.
        duiName = SharedPreferencesUtil.getPrefString("duijie_name", "");
        duiMobile = SharedPreferencesUtil.getPrefString("duijie_mobile", "");
        duiThumb = SharedPreferencesUtil.getPrefString("duijie_thumb", "");
    }

    @Override
    protected void initData() {
        super.initData();
        isChinese = LanguageUtil.isChinese(mActivity);
    }

    @Override
    protected void onVisible() {
        // Both requests run again on every visibility change, so returning to this tab refreshes
        // contact and seat data.
        super.onVisible();
        getDuijie();
        getMySeat();
    }

    @Override
    protected void initView() {
        super.initView();
        // Any exception while filling the views is printed and the remaining steps are skipped;
        // save() calls this method again to show fresh contact data.
        try {
            mConnectName.setText(getString(R.string.name)+duiName);
            mConnectTel.setText(getString(R.string.phone1)+duiMobile);
            mTvVersion.setText(APKVersionCodeUtils.getVerName(mActivity));
            GlideUtils.disPlayRoundWithError(mActivity, duiThumb, mConnectPic, R.mipmap.touxiang);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_password, R.id.ll_password, R.id.iv_score, R.id.ll_score, R.id.rl_seat, R.id.iv_jianyi, R.id.ll_jianyi,
            R.id.iv_call, R.id.iv_question, R.id.ll_question, R.id.ll_cache, R.id.ll_logout,R.id.place_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_password:
            case R.id.iv_password:
                startActivity(new Intent(mActivity, ModifyPasswordActivity.class));
                break;
            case R.id.ll_score:
            case R.id.iv_score:
                startActivity(new Intent(mActivity, GotoScoreActivity.class));
                break;
            case R.id.rl_seat:
            case R.id.place_tel:
                // A stored groupid of exactly "8" is refused with a toast and no screen opens; an
                // empty or other value goes on to the seat screen.
                String groupid = SharedPreferencesUtil.getPrefString("groupid", "");
                if(!TextUtils.isEmpty(groupid)){
                    if(groupid.equals("8")){
                        ToastUtils.showToast(mActivity, getString(R.string.no_permisson));
                        return;
                    }
                }

                Intent intent = new Intent(mActivity, HorizontalSeatActivity.class);
                if(mMySeat != null){
                    // Row counts per band come from the cumulative jiabin values: with jiabin1 3,
                    // jiabin2 10 and jiabin3 15 the extras are 3, 7 and 5, the same counts used to
                    // build the three lists.
                    intent.putExtra("rowTotal", mMySeat.getResult().getJiabin1());
                    intent.putExtra("rowTotal1", mMySeat.getResult().getJiabin2() - mMySeat.getResult().getJiabin1());
                    intent.putExtra("rowTotal2", mMySeat.getResult().getJiabin3() - mMySeat.getResult().getJiabin2());
                    intent.putExtra("selRow", mMySeat.getResult().getList().getRow());
                    intent.putExtra("selCol", mMySeat.getResult().getList().getRow_id());
                    intent.putExtra("status", mMySeat.getResult().getList().getStatus());
                    intent.putExtra("zuowei_status", mMySeat.getResult().getZuowei_status());
                    AllSeat allSeat = new AllSeat(mPaiList, mPutongList, mQitaList);
                    intent.putExtra("allSeat", allSeat);
                }
                startActivity(intent);
                break;
            case R.id.ll_jianyi:
            case R.id.iv_jianyi:
                startActivity(new Intent(mActivity, MyAdviceActivity.class));
                break;
            case R.id.iv_call:
                // Dialing is only offered when the number is non-empty and is not one of the two
                // literal placeholder values compared here; otherwise a toast says the phone is
                // missing.
                if (!TextUtils.isEmpty(duiMobile) && !duiMobile.equals("无") && !duiMobile.equals("No telephone")) {
                    needPhone();
                } else {
                    ToastUtils.showToast(mActivity, getString(R.string.phone_is_null));
                }
                break;
            case R.id.ll_question:
            case R.id.iv_question:
                startActivity(new Intent(mActivity, PutQuestionActivity.class));
                break;
            case R.id.ll_cache:
                clearCache();
                break;
            case R.id.ll_logout:
                enSureLogout();
                break;
        }
    }

    private void enSureLogout() {
        String tip = getString(R.string.ensurelogout);
        String cancle = getString(R.string.cancle);
        String goon = getString(R.string.confirm);
        // Modal confirmation: tapping outside does not close it, cancel only dismisses, and
        // confirm dismisses and then runs logout().
        CustomDialogFragment.create(getChildFragmentManager())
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
                        logout();
                    }
                })
                .show();
    }

    private void logout() {
        // Marks the user as logged out and opens the login screen, then clears the cached contact
        // values and sets userId back to "0", the same default both requests fall back to.
        SharedPreferencesUtil.setPrefBoolean("isLogin", false);
        startActivity(new Intent(mActivity, LoginActivity.class));
        Logout logout = new Logout();
        logout.setLogout(false);
        SharedPreferencesUtil.setPrefString("duijie_name","");
        SharedPreferencesUtil.setPrefString("duijie_mobile","");
        SharedPreferencesUtil.setPrefString("duijie_thumb","");
        SharedPreferencesUtil.setPrefString("userId", "0");
        // Sends event code 0 carrying a Logout flagged false to the event bus, then stops the
        // floating window service and finishes the host activity.
        EventBusUtil.sendEvent(new Event<>(0,logout));
        ToastUtils.showToast(mActivity, getString(R.string.tui_success));
        FloatActionController.getInstance().stopMonkServer(mActivity);
        mActivity.finish();
    }

    private void clearCache() {
        // Reset so this run's first zero reading can close the loading view and show the toast.
        finishClear = false;
        // The dialog library's toast helper is given the application here, before
        // showRoundRectToast is called in onNext.
        com.pedaily.yc.ycdialoglib.toast.ToastUtils.init(mActivity.getApplication());
        FileCacheUtil.cleanAllCache(mActivity);
        ViewLoading.show(mActivity, getString(R.string.clearing));
        // Polls the cache size once a second, six times, so the check lasts about six seconds.
        // Only an exact "0.00B" reading updates the label and closes the loading view before the
        // last tick.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // The size never read zero: the loading view closes all the same.
                        if (!finishClear) {
                            ViewLoading.dismiss(mActivity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        try {
                            // Runs on the main thread because of observeOn, so the label and
                            // dialog can be touched here; a failing size read is printed and the
                            // next tick tries again.
                            String cacheSize = FileCacheUtil.getCacheSize(mActivity);
                            if (cacheSize.equals("0.00B") && !finishClear) {
                                finishClear = true;
                                mTvCache.setText(cacheSize);
                                ViewLoading.dismiss(mActivity);
                                com.pedaily.yc.ycdialoglib.toast.ToastUtils.showRoundRectToast(R.layout.view_layout_toast_load);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void needPhone() {
        // Requests CALL_PHONE; on grant it dials the number held in duiMobile at that moment, on
        // denial it shows a toast.
        PermissionsUtil.requestPermission(mActivity.getApplication(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                call(duiMobile);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                ToastUtils.showToast(mActivity, getString(R.string.denyCall));
            }
        }, new String[]{Manifest.permission.CALL_PHONE},false,null);
    }

    private void call(String  phoneNum){
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);

    }


    private void getDuijie() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "member");
        if (isChinese) {
            httpParams.put("c", "index");

        } else {
            httpParams.put("c", "index_en");

        }
        httpParams.put("a", "my_duijie");
        // The user id is sent as content_id here but as userid in getMySeat; a missing id falls
        // back to "0".
        httpParams.put("content_id", SharedPreferencesUtil.getPrefString("userId", "0"));
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                // The trimmed body is parsed into Duijie; a null object or null result is handled
                // in save(), which then changes nothing.
                Duijie duijie = GsonUtil.convertData(s, Duijie.class);
                save(duijie);
            }
        });
    }

    private void save(Duijie duijie) {
        if (duijie != null) {
            if (duijie.getResult() != null) {
                // Each chained assignment updates the field and its preference together; groupid
                // is only stored, for the seat-screen check in onViewClicked.
                SharedPreferencesUtil.setPrefString("duijie_name", duiName = duijie.getResult().getDuijie_name());
                SharedPreferencesUtil.setPrefString("duijie_mobile", duiMobile = duijie.getResult().getDuijie_mobile());
                SharedPreferencesUtil.setPrefString("duijie_thumb", duiThumb = duijie.getResult().getDuijie_thumb());
                SharedPreferencesUtil.setPrefString("groupid", duijie.getResult().getGroupid());
                // Refreshes the contact views with the values just saved.
                initView();
            }
        }
    }

    // 获取我的座位信息
    private void getMySeat() {
        // Same request shape as getDuijie, with action my_zuowei and the id sent as userid.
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
                String s = response.body().trim();
                MySeat mySeat = GsonUtil.convertData(s, MySeat.class);
                // A reply that fails to parse or has no result keeps the seat data of the last
                // good one.
                if (mySeat == null || mySeat.getResult() == null) {
                    return;
                }
                mMySeat = mySeat;
                // Band sizes are differences of the cumulative jiabin values, matching the extras
                // packed in onViewClicked.
                initPai(mMySeat.getResult().getJiabin1());
                initPutong(mMySeat.getResult().getJiabin2() - mMySeat.getResult().getJiabin1());
                initQita(mMySeat.getResult().getJiabin3() - mMySeat.getResult().getJiabin2());
            }
        });
    }

    private void initPai(int rowTotal) {
        int paiLength = 0;
        // Builds 24 groups of rowTotal cells; i / rowTotal is the group index, and every fifth
        // group (4, 9, 14, 19) becomes SPACE. With rowTotal 3 there are 72 cells, and cells 12 to
        // 14 fall in group 4. A zero or negative count gives an empty list, so the loop body never
        // runs and never divides by zero.
        paiLength = rowTotal * 24;
        mPaiList.clear();
        for (int i = 0; i < paiLength; i++) {
            SeatGroup paiSeat = new SeatGroup();
            if ((i / rowTotal) % 5 == 4) {
                paiSeat.setStatus(SeatGroup.SPACE);
            } else {
                paiSeat.setStatus(SeatGroup.NORMAL);
            }
            mPaiList.add(paiSeat);
        }
    }

    private void initPutong(int rowTotal) {
        int putongLength = 0;
        // Same layout as initPai, applied to the middle band's row count.
        putongLength = rowTotal * 24;
        mPutongList.clear();
        for (int i = 0; i < putongLength; i++) {
            SeatGroup seatGroup = new SeatGroup();
            if ((i / rowTotal) % 5 == 4) {
                seatGroup.setStatus(SeatGroup.SPACE);
            } else {
                seatGroup.setStatus(SeatGroup.NORMAL);
            }
            mPutongList.add(seatGroup);
        }
    }

    private void initQita(int rowTotal) {
        int qitaLength = 0;
        qitaLength = rowTotal * 24;
        mQitaList.clear();
        for (int i = 0; i < qitaLength; i++) {
            SeatGroup seatGroup = new SeatGroup();
            if ((i / rowTotal) % 5 == 4) {
                seatGroup.setStatus(SeatGroup.SPACE);
            } else {
                // The last band uses NOTABLE instead of NORMAL for its non-space cells.
                seatGroup.setStatus(SeatGroup.NOTABLE);
            }
            mQitaList.add(seatGroup);
        }
    }
}
