/*
 * Loads the speakers list from the server and shows it in a vertical RecyclerView. initData picks
 * the language and starts the request, and initView builds the adapter over mLecturerList. The
 * reply refills that list in place and notifies the adapter if it exists.
 */
package com.solsaza.minhang.fragment.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import base.com.jack.baselibrary.base.BaseFragment;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;

import butterknife.BindView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.main.LecturerAdapter;
import com.solsaza.minhang.bean.main.Lecturers;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 演讲嘉宾: the speakers list, each row with picture, name, titles and an introduction that the
 * arrow opens and closes.
 */
public class LecturerFragment extends BaseFragment {

    @BindView(R.id.recycler_lecturer)
    RecyclerView mRecyclerLecturer;
    private LecturerAdapter mLecturerAdapter;
    /**
     * Created once and never reassigned; the adapter is given this object, and each reply clears
     * and refills it.
     */
    private List<Lecturers.Lecturer> mLecturerList = new ArrayList<>();
    /**
     * Read once in initData before the request, so a language change takes effect only on the next
     * load.
     */
    private boolean isChinese;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lecturer;
    }

    @Override
    protected void initData() {
        super.initData();
        isChinese = LanguageUtil.isChinese(mActivity);
        getLecturers();
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerLecturer.setLayoutManager(new LinearLayoutManager(mActivity));
        mLecturerAdapter = new LecturerAdapter(mActivity, R.layout.adapter_item_lecturer, mLecturerList);
        mRecyclerLecturer.setAdapter(mLecturerAdapter);
    }

    private void getLecturers() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        // The c parameter selects the server's language variant: Chinese gives c=index and
        // anything else gives c=index_en, while m and a stay fixed.
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "jiangshi_list");
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Surrounding whitespace is trimmed from the body before it is parsed.
                Lecturers lecturers = GsonUtil.convertData(response.body().trim(), Lecturers.class);
                // A null parse or a missing lecturer list keeps the rows already shown; an empty
                // list empties them.
                if (lecturers != null && lecturers.getLecturer() != null) {
                    mLecturerList.clear();
                    mLecturerList.addAll(lecturers.getLecturer());
                    // The adapter may not exist yet if the reply arrives before initView, but the
                    // list is still filled.
                    if (mLecturerAdapter != null) {
                        mLecturerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
