/*
 * Shows a screen that loads one JSON response from Urls.QUERY with a=hezuo. Its fangan text goes
 * into an expandable text view, and its xieban, zhichi and meiti lists go, reversed, into three
 * three-column grids; tapping an item opens its URL. The language reported by LanguageUtil picks
 * the request's c parameter, the hover icon and, for non-Chinese, a five-line collapsed text. The
 * parsed Support is kept so the hover button can later request storage permission and download its
 * fangan_down file through OkDownload, reporting the saved path or an error by toast. The
 * MyFloatViewManager float view is hidden on load and whenever an AppFrontEvent arrives.
 */
package com.solsaza.minhang.acitvity.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.net.callback.LogDownloadListener;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.ToastUtils;
import base.com.jack.baselibrary.widget.FullyGridLayoutManager;
import base.com.jack.baselibrary.widget.GridLayoutDivider;

import butterknife.BindView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hymane.expandtextview.ExpandTextView;
import com.solsaza.minhang.Event.AppFrontEvent;
import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.main.SupportAdapter;
import com.solsaza.minhang.bean.main.BaseSupport;
import com.solsaza.minhang.bean.main.Support;
import com.solsaza.minhang.interfaces.ItemClickListener;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.solsaza.minhang.util.MyFloatViewManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 作用：合作支持
 */

public class SupportActivity extends BaseActivity implements ItemClickListener<BaseSupport> {


    @BindView(R.id.recycler_join)
    RecyclerView mRecyclerJoin;
    @BindView(R.id.recycler_support)
    RecyclerView mRecyclerSupport;
    @BindView(R.id.recycler_media_support)
    RecyclerView mRecyclerMediaSupport;
    @BindView(R.id.expandTextView)
    ExpandTextView mExpandTextView;

    /**
     * Grid data lists; each is handed to its SupportAdapter in initView and filled in place by
     * setContent, after which the adapter is notified.
     */
    private List<BaseSupport> mXiebanBeanList = new ArrayList<>();

    private List<BaseSupport> mSupportList = new ArrayList<>();

    private List<BaseSupport> mMeitiBeanList = new ArrayList<>();
    private SupportAdapter mJoinAdapter;
    private SupportAdapter mSupportAdapter;
    private SupportAdapter mMediaSupportAdapter;
    private boolean isChinese;
    /**
     * Last parsed response, kept so a later hover-button press can read its download link; null
     * until a request succeeds.
     */
    private Support mSupport;
    /**
     * Shared by downloads this screen starts: on finish it toasts the saved file's absolute path,
     * on error a generic message.
     */
    LogDownloadListener mLogDownloadListener = new LogDownloadListener() {
        @Override
        public void onFinish(File file, Progress progress) {
            super.onFinish(file, progress);
            String path = file.getAbsolutePath();
            ToastUtils.showToast(SupportActivity.this, getString(R.string.downto) + path);
        }

        @Override
        public void onError(Progress progress) {
            super.onError(progress);
            ToastUtils.showToast(SupportActivity.this, getString(R.string.down_erro));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A download still running goes on without this screen.
        mLogDownloadListener.unRegister();
    }

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_support;
    }

    @Override
    protected void initData() {
        super.initData();
        getNetData();
        MyFloatViewManager.hideFloatView();
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(R.string.hezuozhichi);
        TextPaint paint = getTitlebar().getTitleView().getPaint();
        paint.setFakeBoldText(true);

        mRecyclerJoin.setLayoutManager(new FullyGridLayoutManager(this, 3));
        mRecyclerSupport.setLayoutManager(new FullyGridLayoutManager(this, 3));
        mRecyclerMediaSupport.setLayoutManager(new FullyGridLayoutManager(this, 3));
        mRecyclerJoin.setNestedScrollingEnabled(false);
        mRecyclerSupport.setNestedScrollingEnabled(false);
        mRecyclerMediaSupport.setNestedScrollingEnabled(false);
        GridLayoutDivider gridLayoutDivider = new GridLayoutDivider(1, Color.WHITE);
        mRecyclerJoin.addItemDecoration(gridLayoutDivider);
        mRecyclerSupport.addItemDecoration(gridLayoutDivider);
        mRecyclerMediaSupport.addItemDecoration(gridLayoutDivider);
        // The adapters are created here, so setListener and setContent, which use them, depend on
        // initView having run first; the first grid uses a different item layout from the other
        // two.
        mRecyclerJoin.setAdapter(mJoinAdapter = new SupportAdapter(this, R.layout.adapter_item_support1, mXiebanBeanList));
        mRecyclerSupport.setAdapter(mSupportAdapter = new SupportAdapter(this, R.layout.adapter_item_support, mSupportList));
        mRecyclerMediaSupport.setAdapter(mMediaSupportAdapter = new SupportAdapter(this, R.layout.adapter_item_support, mMeitiBeanList));
        // isChinese is assigned only in isNeedHoverButton and getHoverId; if neither has run yet
        // it is false here and the text is limited to five visible lines.
        if (!isChinese) {
            mExpandTextView.setMinVisibleLines(5);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each adapter is null until initView builds it, so if this ran earlier no click listener
        // would be attached.
        if (mJoinAdapter != null) {
            mJoinAdapter.setItemClickListener(this);

        }
        if (mSupportAdapter != null) {
            mSupportAdapter.setItemClickListener(this);

        }
        if (mMediaSupportAdapter != null) {
            mMediaSupportAdapter.setItemClickListener(this);

        }
    }

    @Override
    public boolean isNeedHoverButton() {
        // Besides enabling the hover button, this refreshes isChinese, which initView and
        // getNetData read.
        isChinese = LanguageUtil.isChinese(this);
        return true;
    }

    @Override
    public Intent clickHoverButton() {
        // The button opens no screen: it starts the storage permission request, whose grant leads
        // to downSupport, and returns null.
        requestStorage();
        return null;
    }

    private void requestStorage() {
        // Read and write external storage are both requested; the grant callback starts the
        // download, while a denial only shows a toast.
        PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                downSupport();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                ToastUtils.showToast(SupportActivity.this, getString(R.string.denyStorage));
            }
        }, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false, null);
    }

    private void downSupport() {
        // With no parsed response yet a press does nothing. The link must be non-empty and start
        // with "http", so for example "/files/a.pdf" gets the error toast; an exception such as
        // getResult() returning null is caught and gives the same toast.
        if (mSupport != null) {
            try {
                if (!TextUtils.isEmpty(mSupport.getResult().getFangan_down()) && mSupport.getResult().getFangan_down().startsWith("http")) {
                    GetRequest<File> request = OkGo.get(mSupport.getResult().getFangan_down());
                    // The link also serves as the OkDownload tag; the task is saved, given the
                    // shared listener and started.
                    OkDownload.request(mSupport.getResult().getFangan_down(), request).save().register(mLogDownloadListener).start();
                } else {
                    ToastUtils.showToast(this, getString(R.string.down_erro));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(this, getString(R.string.down_erro));
            }

        }
    }

    @Override
    public int getHoverId() {
        isChinese = LanguageUtil.isChinese(this);
        return isChinese ? R.mipmap.xiazai : R.mipmap.yw_xiazai;
    }

    private void getNetData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        // Uses the same isChinese field, so before either hover method has run the index_en path
        // is requested.
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "hezuo");
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is trimmed before parsing; whatever GsonUtil returns is stored in
                // mSupport and passed to setContent, which ignores null.
                String s = response.body().trim();
                mSupport = GsonUtil.convertData(s, Support.class);
                setContent(mSupport);
            }
        });
    }

    private void setContent(Support support) {
        if (support != null) {
            Support.ResultBean result = support.getResult();
            if (result != null) {
                mExpandTextView.setContent(result.getFangan());
                // The lists are appended to, not cleared, then reversed, so server order [A, B, C]
                // is shown as C, B, A; the notify calls need the adapters from initView.
                mXiebanBeanList.addAll(result.getXieban());
                mSupportList.addAll(result.getZhichi());
                mMeitiBeanList.addAll(result.getMeiti());
                Collections.reverse(mXiebanBeanList);
                Collections.reverse(mSupportList);
                Collections.reverse(mMeitiBeanList);
                mJoinAdapter.notifyDataSetChanged();
                mSupportAdapter.notifyDataSetChanged();
                mMediaSupportAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, BaseSupport baseSupport, int position) {
        try {
            // Any app handling ACTION_VIEW may open the URL; a null URL or no matching app throws,
            // the exception is only logged, and the tap does nothing.
            String url = baseSupport.getUrl();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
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
        // Hides the float view again when the app returns to the front, matching the hide in
        // initData.
        if (data instanceof AppFrontEvent) {
            MyFloatViewManager.hideFloatView();
        }
    }
}
