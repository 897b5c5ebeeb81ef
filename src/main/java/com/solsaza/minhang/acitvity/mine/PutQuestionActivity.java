/*
 * Shows two switchable lists on one screen: questions that can be answered from a text box in each
 * row, and the current user's own submitted questions. The radio group drives the screen: checking
 * rb1 fetches the full question list and shows its RecyclerView, while checking rb2 fetches the
 * user's list and shows the other view instead. Each list is a field shared with its adapter, and
 * each adapter is wrapped in an EmptyWrapper that supplies an empty layout. Submitting from a row
 * posts the typed text for that row's question. The isChinese flag picks Chinese or English
 * endpoints and controllers for all three requests.
 */
package com.solsaza.minhang.acitvity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.utils.ToastUtils;

import butterknife.BindView;

import com.solsaza.minhang.Event.AppFrontEvent;
import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.mine.MineQuestionAdapter;
import com.solsaza.minhang.adpter.mine.QuestionAdapter;
import com.solsaza.minhang.bean.mine.MineQuestion;
import com.solsaza.minhang.bean.mine.Question;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.solsaza.minhang.util.MyFloatViewManager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own item-click listener, as QuestionAdapter's submit callback and as the radio
 * group's change listener.
 */
public class PutQuestionActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener, QuestionAdapter.OnSubmitClick, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.recycler_question)
    RecyclerView mRecyclerQuestion;
    @BindView(R.id.recycler_question_mine)
    RecyclerView mRecyclerQuestionMine;
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.rg)
    RadioGroup mRg;
    private Question mQuestion;
    private MineQuestion mMineQuestion;
    private QuestionAdapter mQuestionAdapter;
    private MineQuestionAdapter mMineQuestionAdapter;
    /**
     * This is the backing list handed to mQuestionAdapter. Responses replace its contents in place
     * rather than swapping the reference, so the adapter keeps reading the same list.
     */
    private List<Question.ResultBean> mQuestionList = new ArrayList<>();
    private List<MineQuestion.ResultBean> mMineQuestionList = new ArrayList<>();
    private EmptyWrapper mEmptyWrapper;
    private EmptyWrapper mMineEmptyWrapper;
    /**
     * It is assigned only in isNeedHoverButton, so every request below uses whatever value that
     * call last left, which is false before it runs.
     */
    private boolean isChinese;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_put_question;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        Object data = event.getData();
        // Only AppFrontEvent is handled here; it hides the floating view.
        if (data instanceof AppFrontEvent) {
            MyFloatViewManager.hideFloatView();

        }

    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle("");
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
        mRecyclerQuestion.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerQuestionMine.setLayoutManager(new LinearLayoutManager(this));
        mQuestionAdapter = new QuestionAdapter(this, R.layout.adapter_item_question, mQuestionList);
        mMineQuestionAdapter = new MineQuestionAdapter(this, R.layout.adapter_item_question_mine, mMineQuestionList);
        // The wrappers, not the inner adapters, are attached to the RecyclerViews, so refreshes
        // below are sent to the wrappers.
        mEmptyWrapper = new EmptyWrapper<>(mQuestionAdapter);
        mMineEmptyWrapper = new EmptyWrapper<>(mMineQuestionAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        mMineEmptyWrapper.setEmptyView(R.layout.empty_view);
        mRecyclerQuestion.setAdapter(mEmptyWrapper);
        mRecyclerQuestionMine.setAdapter(mMineEmptyWrapper);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // This uses the adapters built in initView, so initView must have run before this point.
        mQuestionAdapter.setOnItemClickListener(this);
        mQuestionAdapter.setOnSubmitClick(this);
        mRg.setOnCheckedChangeListener(this);
        // Checking rb1 after the listener is attached fires onCheckedChanged, which performs the
        // first getAll load. If the two steps were reversed, the list would be shown without being
        // fetched.
        mRb1.setChecked(true);
    }

    /**
     * Row clicks are accepted but do nothing; answering goes through submit instead.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void submit(String content, final int pos) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("content", content);
        httpParams.put("title", mQuestionList.get(pos).getTitle());
        httpParams.put("catid", mQuestionList.get(pos).getId());
        httpParams.put("submit", String.valueOf(1));
        // Falls back to "0" when no user id is stored.
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));
        String url;
        if (isChinese) {
            url = Urls.SUBMIT_QUESTION;
        } else {
            url = Urls.SUBMIT_QUESTION_EN;
        }
        OkgoUtils.postRequest(url, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("status");
                    // Only status 1 counts as success: that row's typed question is cleared and
                    // only that row is rebound. Any other status shows the server's msg, and a
                    // body that is not JSON or lacks status is only logged.
                    if (status == 1) {
                        mQuestionList.get(pos).setQuestion("");
                        mEmptyWrapper.notifyItemChanged(pos);
                        ToastUtils.showToast(PutQuestionActivity.this, getString(R.string.tijiaochenggong));
                    } else {
                        ToastUtils.showToast(PutQuestionActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isNeedHoverButton() {
        // As a side effect, this refreshes isChinese each time it is called. Returning false means
        // no hover button is shown.
        isChinese = LanguageUtil.isChinese(this);
        return false;
    }

    /**
     * Queries the shared QUERY endpoint with m, c and a parameters. c is index or index_en
     * depending on language, and a selects the all-questions action.
     */
    private void getAll() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "zhibo_tiwen");
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                mQuestion = GsonUtil.convertData(s, Question.class);
                // A body that fails to parse leaves the previous rows on screen. Otherwise the
                // rows are replaced wholesale and the wrapper redraws, showing the empty layout if
                // the result is empty.
                if (mQuestion != null) {
                    mQuestionList.clear();
                    mQuestionList.addAll(mQuestion.getResult());
                    mEmptyWrapper.notifyDataSetChanged();
                }
            }
        });
    }

    private void getMineAll() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "my_tiwen");
        // This is the same query as getAll with a different action, plus userid so the server
        // returns only this user's questions.
        httpParams.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                mMineQuestion = GsonUtil.convertData(s, MineQuestion.class);
                if (mMineQuestion != null) {
                    mMineQuestionList.clear();
                    mMineQuestionList.addAll(mMineQuestion.getResult());
                    mMineEmptyWrapper.notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab switch refetches its list from the server, while visibility is swapped at once,
        // before the response arrives.
        switch (checkedId) {
            case R.id.rb1:
                getAll();
                mRecyclerQuestion.setVisibility(View.VISIBLE);
                mRecyclerQuestionMine.setVisibility(View.GONE);
                break;
            case R.id.rb2:
                getMineAll();
                mRecyclerQuestion.setVisibility(View.GONE);
                mRecyclerQuestionMine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
