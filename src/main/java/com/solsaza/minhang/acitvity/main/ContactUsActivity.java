/*
 * Shows the contact screen. It has an AMap view centered on one venue marker, a button that
 * toggles between satellite and normal map types, and a link that hands the venue off to the Gaode
 * map app or to its web page. The map view gets each lifecycle call (create, resume, save,
 * destroy) forwarded from the activity. A floating view is shown or hidden on initView, onResume,
 * onPause and AppFrontEvent, each time by reading the "isDui" preference: when it is true the
 * float is hidden if shown, otherwise it is shown. The link text and the marker-click handoff are
 * enabled only in the Chinese locale, as set in toBigPicture.
 */
package com.solsaza.minhang.acitvity.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.utils.IsInstallUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.solsaza.minhang.Event.AppFrontEvent;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.mine.PutQuestionActivity;
import com.solsaza.minhang.util.GaodeMapUtils;
import com.solsaza.minhang.util.LanguageUtil;
import com.solsaza.minhang.util.MyFloatViewManager;
import com.solsaza.minhang.widget.MyMapView;

import floatwindow.xishuang.float_lib.FloatActionController;

public class ContactUsActivity extends BaseActivity implements AMap.OnMarkerClickListener {


    @BindView(R.id.iv_quanjing)
    ImageView mIvQuanJing;
    @BindView(R.id.mapview)
    MyMapView mMapView;
    @BindView(R.id.tv_look_big)
    TextView mLookBig;
    /**
     * Assigned once in initView, where the null check keeps a repeat call from adding a second
     * marker or moving the camera again.
     */
    private AMap mAMap;
    private Marker marker;

    /**
     * False means the normal map is showing and true means satellite; it flips on each tap of
     * mIvQuanJing.
     */
    private boolean isQuan = false;
    private boolean isChinese;
    private boolean isDui;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards the saved state to the map view, which needs each activity lifecycle call
        // passed on to manage its map.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Unlike initView and showFloat, the non-isDui branch here calls showFloatView without
        // first checking hasShown.
        isDui = SharedPreferencesUtil.getPrefBoolean("isDui", false);
        if (isDui) {
            if (FloatActionController.getInstance().hasShown()) {
                MyFloatViewManager.hideFloatView();
            }
        } else {
            MyFloatViewManager.showFloatView(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the float only when isAppForeground reports true; the case of leaving the app is
        // handled through AppFrontEvent in receiveEvent.
        if (isAppForeground(this)) {
            MyFloatViewManager.hideFloatView();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(R.string.connectus);
        TextPaint paint = getTitlebar().getTitleView().getPaint();
        paint.setFakeBoldText(true);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            // Zoom 17 is applied first, and changeLatLng at the end of the block then recenters on
            // the venue while keeping that zoom.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            LatLng venue = new LatLng(39.984241, 116.477809);
            // The title string becomes the info-window text and the icon is decoded from a mipmap
            // resource; the same coordinates are reused in toGaode.
            marker = mAMap.addMarker(new MarkerOptions().position(venue).title(getString(R.string.guanlixueyuan))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(), R.mipmap.dizhi1))));
            //设置Window为可触发
            marker.setInfoWindowEnable(true);
            // Opens the info window at once, so the title shows without a tap.
            marker.showInfoWindow();

            //将地图中心移到标记点
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(venue));
        }

        // Must follow the map setup above, since toBigPicture sets or clears a marker-click
        // listener on mAMap.
        toBigPicture();

        isDui = SharedPreferencesUtil.getPrefBoolean("isDui", false);
        if (isDui) {
            if (FloatActionController.getInstance().hasShown()) {
                MyFloatViewManager.hideFloatView();
            }
        } else {
            if (!FloatActionController.getInstance().hasShown()) {
                MyFloatViewManager.showFloatView(this);
            }
        }
    }

    private void toBigPicture() {
        isChinese = LanguageUtil.isChinese(this);
        // In the Chinese locale the "look big" text shows and marker taps call onMarkerClick;
        // otherwise the text is removed from layout and the listener is cleared.
        if (isChinese) {
            mLookBig.setVisibility(View.VISIBLE);
            mAMap.setOnMarkerClickListener(this);
        } else {
            mLookBig.setVisibility(View.GONE);
            mAMap.setOnMarkerClickListener(null);
        }
    }


    @OnClick({R.id.iv_quanjing, R.id.tv_look_big})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_quanjing:
                // Example: the first tap with isQuan false sets image pu and satellite type; the
                // second tap restores wei and the normal type.
                if (!isQuan) {
                    mIvQuanJing.setImageResource(R.mipmap.pu);
                    mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                } else {
                    mIvQuanJing.setImageResource(R.mipmap.wei);
                    mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                }
                isQuan = !isQuan;
                break;
            case R.id.tv_look_big:
                toGaode();
                break;
        }
    }

    @Override
    public boolean isNeedHoverButton() {
        isChinese = LanguageUtil.isChinese(this);
        // Always returns false; it only refreshes isChinese as a side effect.
        return false;
    }

    @Override
    public Intent clickHoverButton() {
        return new Intent(this, PutQuestionActivity.class);
    }

    @Override
    public int getHoverId() {
        // Chooses the icon by locale: tiwen for Chinese, yw_tiwen otherwise.
        isChinese = LanguageUtil.isChinese(this);
        if (isChinese) {
            return R.mipmap.tiwen;
        } else {
            return R.mipmap.yw_tiwen;
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        toGaode();
        // Returning false leaves AMap's default marker-click handling in place after the handoff.
        return false;
    }

    private void toGaode() {
        // Checks whether the Gaode map app package is installed, to choose between opening that
        // app and the web fallback.
        boolean installed = IsInstallUtil.checkApkExist(ContactUsActivity.this, "com.autonavi.minimap");

        if (installed) {
            // Both branches pass the same venue name, identifier and coordinates, and these
            // coordinates match the marker placed in initView.
            GaodeMapUtils.toGaode(this, "中国民航管理干部学院", 39.984241, 116.477809, "B000A7IACT");

        } else {
            GaodeMapUtils.WebGaode(this, "中国民航管理干部学院", 39.984241, 116.477809, "B000A7IACT");

        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        Object data = event.getData();
        // Payloads other than AppFrontEvent get only the base class handling.
        if (data instanceof AppFrontEvent) {
            boolean front = ((AppFrontEvent) data).isFront();
            if (front) {
                showFloat();
            } else {
                MyFloatViewManager.hideFloatView();
            }
        }


    }

    private void showFloat() {
        // Any exception from the preference read or the float calls is printed and swallowed, so a
        // foreground event cannot crash the screen.
        try {
            isDui = SharedPreferencesUtil.getPrefBoolean("isDui", false);
            if (isDui) {
                if (FloatActionController.getInstance().hasShown()) {
                    MyFloatViewManager.hideFloatView();
                }
            } else {
                if (!FloatActionController.getInstance().hasShown()) {
                    MyFloatViewManager.showFloatView(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
