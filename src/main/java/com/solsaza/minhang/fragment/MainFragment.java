/*
 * Builds the home screen: a banner carousel and a horizontally paged news strip filled from one
 * signed content request, a three-column grid of six fixed categories that each open their own
 * activity, a current-weather line, and a countdown of days. The base fragment's hooks drive it.
 * onViewCreated fills the category names, initView binds the adapters to lists held in fields,
 * setListener wires news scrolling and clicks, and initData starts the network requests and the
 * countdown. mNewsList and mCategoryList are refilled in place and the adapters are then notified,
 * while the click handlers read the same lists by position. The left and right arrow views follow
 * the first visible news item and step the strip by one position.
 */
package com.solsaza.minhang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.utils.Sign;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.main.BaseInformationActivity;
import com.solsaza.minhang.acitvity.main.ContactUsActivity;
import com.solsaza.minhang.acitvity.main.DataCenterActivity;
import com.solsaza.minhang.acitvity.main.GuestIntroductionActivity;
import com.solsaza.minhang.acitvity.main.NewsDetailActivity;
import com.solsaza.minhang.acitvity.main.NewsListActivity;
import com.solsaza.minhang.acitvity.main.PlanActivity;
import com.solsaza.minhang.acitvity.main.SupportActivity;
import com.solsaza.minhang.adpter.main.MainCategoryAdapter;
import com.solsaza.minhang.adpter.main.NewsAdapter;
import com.solsaza.minhang.bean.Weather;
import com.solsaza.minhang.bean.main.Category;
import com.solsaza.minhang.bean.main.HomeBean;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.GlideImageLoader;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the category grid's click listener and as the map SDK's weather search listener, so both
 * kinds of event land in methods of this fragment.
 */
public class MainFragment extends BaseLazyFragment implements MultiItemTypeAdapter.OnItemClickListener, WeatherSearch.OnWeatherSearchListener {


    @BindView(R.id.main_fragment_banner)
    Banner mMainFragmentBanner;
    @BindView(R.id.main_fragmnet_category)
    RecyclerView mMainFragmnetCategory;
    @BindView(R.id.message_layout)
    LinearLayout mMessageLayout;
    @BindView(R.id.recycler_news)
    RecyclerView mNewsRecyclerView;
    @BindView(R.id.tv_host)
    TextView mTvHost;
    @BindView(R.id.tv_chengban)
    TextView mTvChengBan;
    @BindView(R.id.iv_weather)
    ImageView mIvWeather;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.left)
    View mLfet;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.ll_dao)
    LinearLayout mllDao;

    /**
     * Overwritten on each use: from the stored preference in onViewCreated and weather(), and from
     * LanguageUtil in getData(). Its value therefore depends on which of these ran last.
     */
    private boolean isChinese;

    private Integer[] banners = {R.mipmap.banner, R.mipmap.banner_hezuo, R.mipmap.banner_ziliao};

    private int[] categoryIcon = {R.mipmap.nav1, R.mipmap.nav2, R.mipmap.nav3, R.mipmap.nav4, R.mipmap.nav5, R.mipmap.nav6};
    /**
     * Filled from string resources in initDafultData. Its six slots pair index by index with
     * categoryIcon, and initRecylcer loops over categoryIcon.length, so both arrays must keep the
     * same length.
     */
    private String[] categoryName = new String[6];
    private List<Category> mCategoryList = new ArrayList<>();
    /**
     * Holds the thumb value of each banner entry. It is passed to Banner.setImages and is cleared
     * and refilled on each successful home response.
     */
    private List bannerList = new ArrayList<>();
    private MainCategoryAdapter mainCategoryAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private NewsAdapter mNewsAdapter;
    /**
     * Backs the news strip. The scroll listener, the arrow clicks and the news click handler all
     * index into it by position.
     */
    private List<HomeBean.ResultBean.NewsBean> mNewsList = new ArrayList<>();
    @BindView(R.id.right)
    View mRight;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Falls back to true when the preference has never been written.
        isChinese= SharedPreferencesUtil.getPrefBoolean("isChinese",true);
        
        initDafultData();
    }


    private void initDafultData() {
        categoryName[0] = mActivity.getResources().getString(R.string.base_information);
        categoryName[1] = getResources().getString(R.string.guest_introduction);
        categoryName[2] = getResources().getString(R.string.hezuozhichi);
        categoryName[3] = getResources().getString(R.string.luntanricheng);
        categoryName[4] = getResources().getString(R.string.dataCenter);
        categoryName[5] = getResources().getString(R.string.connectus);

        // Items are built only after all six names are set, because initRecylcer copies
        // categoryName[i] into each Category. The grid adapter is notified only if initView has
        // already created it.
        initRecylcer();
        if (mainCategoryAdapter != null) {
            mainCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        super.initData();
        getData();
        weather();
        daoshu();
    }

    // Shows the number of days left until the fixed event date, hides the countdown once it has passed
    private void daoshu() {
        // Parsed with a fixed pattern and Locale.CHINA. A ParseException only prints its stack
        // trace and leaves the countdown row in whatever state it had.
        String time="2019-05-16 00:00";
        try {
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            java.util.Date date2 =sdf.parse(time);
            java.util.Date date1 = new Date();
            // The target date is passed second, so a future target gives a positive count, e.g. 36
            // hours ahead gives 2. Once the target is reached the helper returns 0 and the row is
            // made INVISIBLE, which keeps its space in the layout, unlike GONE.
            int days=differentDaysByMillisecond(date1,date2);
            if(days>0){
                mTvDay.setText(days+"");
                mllDao.setVisibility(View.VISIBLE);
            }else{
                mllDao.setVisibility(View.INVISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both language variants send the same m and a values; only the controller c switches between
     * index and index_en.
     */
    private void getData() {
        isChinese= LanguageUtil.isChinese(mActivity);
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        if(isChinese){
            httpParams.put("c", "index");
        }else{
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "index_lunbo");
        // The signature is taken over m, c and a before sign itself is added. Any parameter put
        // after this line is not part of what was signed.
        String sign = Sign.getSign(httpParams);
        httpParams.put("sign", sign);
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                HomeBean homeBean = GsonUtil.convertData(s, HomeBean.class);
                // If parsing yields null or the result is missing, banner and news keep their
                // previous content.
                if (homeBean != null && homeBean.getResult() != null) {
                    List<HomeBean.ResultBean.LunboBean> result = homeBean.getResult().getLunbo();
                    List<HomeBean.ResultBean.NewsBean> news = homeBean.getResult().getNews();
                    showBanner(result);
                    showNews(news);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failures only reach the callback's default handling; no view of this fragment is
                // changed.
                super.onError(response);
            }
        });
    }

    /**
     * A null list still clears mNewsList, so a response without news empties the strip.
     */
    private void showNews(List<HomeBean.ResultBean.NewsBean> news) {
        mNewsList.clear();
        if (news != null) {
            mNewsList.addAll(news);
        }
        if (mNewsAdapter != null) {
            mNewsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike showNews, a null list clears bannerList but skips the Banner calls, so the Banner
     * keeps showing its earlier images.
     */
    private void showBanner(List<HomeBean.ResultBean.LunboBean> result) {
        bannerList.clear();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                bannerList.add(result.get(i).getThumb());
            }
            if (mMainFragmentBanner != null) {
                // The loader and images are set again and start() is called on every refill. The
                // null check covers a response arriving while the bound view is null.
                mMainFragmentBanner.setImageLoader(new GlideImageLoader());
                mMainFragmentBanner.setImages(bannerList);
                mMainFragmentBanner.start();
            }
        }
    }

    private WeatherSearchQuery mquery;
    private WeatherSearch mweathersearch;
    private LocalWeatherLive weatherlive;

    private void weather() {
        // Sets up a live-weather query for the fixed city on the map SDK, with this fragment as
        // the listener. Results from this query arrive in onWeatherLiveSearched.
        mquery = new WeatherSearchQuery("北京", WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch = new WeatherSearch(mActivity);
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        isChinese= SharedPreferencesUtil.getPrefBoolean("isChinese",true);
        String url = "";
        // The language parameter of the weather request follows the stored preference; location
        // and unit are the same in both branches.
        if(isChinese){
            url = Urls.BASE + "/v3/weather/now.json?key=YOUR_SENIVERSE_KEY&location=beijing&language=zh-Hans&unit=c";
        }else{
            url = Urls.BASE + "/v3/weather/now.json?key=YOUR_SENIVERSE_KEY&location=beijing&language=en&unit=c";
        }
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().trim();
                        Weather weather = GsonUtil.convertData(s, Weather.class);

                        // Only the first result is used. A missing or empty results list leaves
                        // both weather views unchanged.
                        if (weather != null && weather.getResults() != null) {
                            if (weather.getResults().size() > 0) {
                                Weather.ResultsBean resultsBean = weather.getResults().get(0);
                                String name = resultsBean.getNow().getText();
                                String code = resultsBean.getNow().getCode();
                                String temperature = resultsBean.getNow().getTemperature();

                                if(tvWeather!=null){
                                    // Shows the text, then the temperature, e.g. text "Sunny" and
                                    // temperature "25" give "Sunny 25℃".
                                    tvWeather.setText(String.format("%s %s℃", name, temperature));
                                }

                                // Weather icons are drawables named "w_" + weather code
                                if (mIvWeather != null) {
                                    // getResource returns 0 when no drawable is named after the
                                    // code, e.g. code "4" looks up w_4.
                                    int resource = getResource("w_" + code);
                                    mIvWeather.setImageResource(resource);
                                }
                            }
                        }

                    }
                });
    }




    @Override
    protected void initView() {
        super.initView();

        // The grid adapter is given mCategoryList, which initRecylcer fills. Three columns lay the
        // six categories out in two rows.
        mainCategoryAdapter = new MainCategoryAdapter(mActivity, R.layout.adapter_item_category, mCategoryList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        mMainFragmnetCategory.setLayoutManager(gridLayoutManager);
        mMainFragmnetCategory.setAdapter(mainCategoryAdapter);
        mainCategoryAdapter.setOnItemClickListener(this);


        // The layout manager is kept in a field because the scroll listener and the arrow clicks
        // ask it for the first visible position.
        mNewsRecyclerView.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        mNewsRecyclerView.setAdapter(mNewsAdapter = new NewsAdapter(mActivity, R.layout.adapter_item_news, mNewsList));


        // Snapping settles each scroll on a single news item, like a pager, so the arrows move one
        // item at a time.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();

        pagerSnapHelper.attachToRecyclerView(mNewsRecyclerView);

    }

    @Override
    protected void setListener() {
        super.setListener();

        mNewsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The left arrow hides on the first item. The right arrow hides when the first
                // visible item is the last one, e.g. at position 3 with four news items.
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    mLfet.setVisibility(View.INVISIBLE);
                } else {
                    mLfet.setVisibility(View.VISIBLE);
                }


                if (firstVisibleItemPosition == mNewsList.size() - 1) {
                    mRight.setVisibility(View.INVISIBLE);
                } else {
                    mRight.setVisibility(View.VISIBLE);
                }
            }
        });


        // A click on a tv_more view opens the full news list. Any other click opens the detail
        // screen for that position, passing its id and catid.
        mNewsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (view.getId() == R.id.tv_more) {
                    startActivity(new Intent(mActivity, NewsListActivity.class));
                } else {
                    Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                    intent.putExtra("id", mNewsList.get(position).getId());
                    intent.putExtra("catid", mNewsList.get(position).getCatid());
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void initRecylcer() {


        // The list is rebuilt from scratch, so repeated calls do not duplicate categories.
        mCategoryList.clear();
        for (int i = 0; i < categoryIcon.length; i++) {
            Category category = new Category();
            category.setIcon(categoryIcon[i]);
            category.setName(categoryName[i]);
            mCategoryList.add(category);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // Positions follow the order of categoryName: 0 opens BaseInformationActivity and 5 opens
        // ContactUsActivity. Positions outside 0 to 5 do nothing.
        if (position == 0) {
            startActivity(new Intent(mActivity, BaseInformationActivity.class));
        } else if (position == 1) {
            startActivity(new Intent(mActivity, GuestIntroductionActivity.class));
        } else if (position == 2) {
            startActivity(new Intent(mActivity, SupportActivity.class));
        } else if (position == 3) {
            startActivity(new Intent(mActivity, PlanActivity.class));
        } else if (position == 4) {
            startActivity(new Intent(mActivity, DataCenterActivity.class));
        } else if (position == 5) {
            startActivity(new Intent(mActivity, ContactUsActivity.class));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }


    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // The text is updated only when rCode equals 1000 and a live result is present; otherwise
        // the callback does nothing.
        if (rCode == 1000) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                weatherlive = weatherLiveResult.getLiveResult();
                String weather = weatherlive.getWeather();
                String temperature = weatherlive.getTemperature();

                tvWeather.setText(String.format("%s %s℃", weather, temperature));
            }
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    /**
     * Resolves a drawable id by name within the app's package. Resources.getIdentifier returns 0
     * when no drawable has that name.
     */
    public int getResource(String imageName) {
        Context ctx = mActivity.getBaseContext();
        return getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
    }

    // Whole days from date1 to date2, a started day counts as a full one; 0 if date2 is not later
    public static int differentDaysByMillisecond(Date date1, Date date2)
    {
        // Truncating whole-day count, using 1000*3600*24 = 86,400,000 ms per day, which still fits
        // in an int.
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000*3600*24));
        long millis = date2.getTime() - date1.getTime();
        // Adjusts the truncated count. Less than a day ahead gives 1, not ahead gives 0, and
        // anything else adds one, e.g. 36 hours gives 1 + 1 = 2 and exactly 48 hours gives 2 + 1 =
        // 3.
        if (millis>0 && days==0){
            days = 1;
        }else if(millis<=0){
            days = 0;
        }else{
            days = days + 1;
        }
        return days;
    }




    @OnClick({R.id.right, R.id.left})
    public void onViewClicked(View view) {
        // Steps the news strip one item from the first visible position. The scroll listener hides
        // each arrow at its end of the strip.
        int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        switch (view.getId()) {
            case R.id.right:
                mNewsRecyclerView.smoothScrollToPosition(firstVisibleItemPosition + 1);
                break;
            case R.id.left:
                mNewsRecyclerView.smoothScrollToPosition((firstVisibleItemPosition - 1));
                break;
        }
    }


}
