/*
 * Lists downloadable documents fetched from Urls.QUERY when data is initialised. Tapping an item
 * asks for external storage permissions and, once they are granted, starts a saved OkDownload task
 * for the item's file URL. One shared listener reports the saved path or an error as a toast and
 * is unregistered in onDestroy. When built with a pager, the fragment also hands its root view to
 * that pager.
 */
package com.solsaza.minhang.fragment.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.net.callback.LogDownloadListener;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.ToastUtils;
import base.com.jack.baselibrary.widget.CustomViewPager;

import butterknife.BindView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.main.DownloadsAdapter;
import com.solsaza.minhang.bean.main.Downloads;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadsFragment extends BaseLazyFragment implements MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.recycler_download)
    RecyclerView mRecyclerDownload;
    private DownloadsAdapter downloadsAdapter;
    private List<Downloads.Download> mDownloadList = new ArrayList<>();
    private Downloads downloads;
    private boolean isChinese;
    /**
     * Null when the no-argument constructor was used, and onViewCreated then skips the pager call.
     */
    private CustomViewPager mCustomHeightViewpager;
    private int index;
    /**
     * Holds the file URL of the last item tapped.
     */
    private String url = "";


    /**
     * Android re-creates fragments through this constructor, and such an instance has no pager and
     * an index of 0.
     */
    public DownloadsFragment() {
    }

    /**
     * The lint checks for non-default fragment constructors are suppressed for this constructor.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public DownloadsFragment(CustomViewPager viewPager, int index) {
        mCustomHeightViewpager = viewPager;
        this.index = index;

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCustomHeightViewpager != null) {
            // Registers the root view with the pager under the fixed position 3.
            mCustomHeightViewpager.setObjectForPosition(view, 3);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_downloads;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must come before getNetData, because the request reads it to pick "index" or "index_en".
        isChinese = LanguageUtil.isChinese(mActivity);
        getNetData();
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerDownload.setLayoutManager(new LinearLayoutManager(mActivity));
        downloadsAdapter = new DownloadsAdapter(mActivity, R.layout.adapter_item_download, mDownloadList);
        // Taps on list rows reach onItemClick, which starts the permission request.
        downloadsAdapter.setOnItemClickListener(this);
        mRecyclerDownload.setAdapter(downloadsAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The tapped position travels through the permission callback to down().
        requestStorage(position);

    }

    private void requestStorage(final int pos) {
        // Asks for both read and write external storage. Only a grant leads to a download; a
        // denial shows a toast.
        PermissionsUtil.requestPermission(mActivity.getApplication(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {

                down(pos);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                ToastUtils.showToast(mActivity, getString(R.string.denyStorage));
            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false, null);
    }

    private void down(int position) {
        // A null or empty file URL shows an error toast and starts nothing.
        url = mDownloadList.get(position).getFile();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(mActivity, getString(R.string.down_erro));
        } else {


        // The download task uses the file URL as its tag, is saved through save(), and reports to
        // the shared mLogDownloadListener.
        GetRequest<File> request = OkGo.get(mDownloadList.get(position).getFile());
        OkDownload.request(mDownloadList.get(position).getFile(), request)
                .save()
                .register(mLogDownloadListener)
                .start();
    }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    private void getNetData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "ziliao_down");
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                downloads = GsonUtil.convertData(s, Downloads.class);
                // A reply that does not parse leaves the current list as it is.
                if (downloads != null) {
                    mDownloadList.clear();
                    // The whole list is replaced by the "result" entries of the reply.
                    mDownloadList.addAll(downloads.getResult());
                    downloadsAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Shared by every download started here. It shows the saved file's absolute path on success
     * and the error text on failure.
     */
    LogDownloadListener mLogDownloadListener = new LogDownloadListener() {
        @Override
        public void onFinish(File file, Progress progress) {
            super.onFinish(file, progress);
            String path = file.getAbsolutePath();
            ToastUtils.showToast(mActivity, getString(R.string.downto) + path);
        }

        @Override
        public void onError(Progress progress) {
            super.onError(progress);
            ToastUtils.showToast(mActivity, getString(R.string.down_erro));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A download still running goes on without this page, which is no longer attached.
        mLogDownloadListener.unRegister();
    }

}
