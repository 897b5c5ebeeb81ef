/*
 * Robolectric tests of the home tab, each opening MainActivity through start(userId) and waiting
 * on views until the stubbed backend's data shows up. news() waits for the news strip, and the
 * tests go on from there to the arrows, the detail pages, the paged news list, the weather, the
 * countdown, the six-entry menu and the basic information pages. Web pages are checked with
 * waitPage, which compares the web view's last loaded URL against the backend's upload URL for a
 * path.
 */
package com.solsaza.minhang.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.main.BaseInformationActivity;
import com.solsaza.minhang.acitvity.main.ContactUsActivity;
import com.solsaza.minhang.acitvity.main.DataCenterActivity;
import com.solsaza.minhang.acitvity.main.GuestIntroductionActivity;
import com.solsaza.minhang.acitvity.main.NewsDetailActivity;
import com.solsaza.minhang.acitvity.main.NewsListActivity;
import com.solsaza.minhang.acitvity.main.PlanActivity;
import com.solsaza.minhang.acitvity.main.SupportActivity;
import com.youth.banner.Banner;

import org.junit.Test;

/** The home tab: banner, news strip, news pages, weather, countdown, menu, basic information. */
public class HomeTabTest extends HomeTest {

    /**
     * The strip must hold five children before callers read getChildAt(0).
     */
    private static RecyclerView news(MainActivity a) {
        RecyclerView news = a.findViewById(R.id.recycler_news);
        waitRows(news, 5);
        return news;
    }

    @Test
    public void bannerShowsTheServersPictures() {
        MainActivity a = start("1");
        // The banner's first child is its ViewPager; the wait ends once the pager has an adapter
        // holding three pages.
        ViewPager pages = (ViewPager) ((Banner) a.findViewById(R.id.main_fragment_banner)).getChildAt(0);
        idleUntil("banner", 10000, () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
    }

    @Test
    public void arrowsTurnTheNewsStripShowingTheLatest() {
        MainActivity a = start("1");
        RecyclerView news = news(a);
        assertEquals("大会开幕倒计时一周", text(news.getChildAt(0), R.id.tv_news_title));
        // The left arrow stays INVISIBLE while the first news item leads the strip.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.left).getVisibility());
        a.findViewById(R.id.right).performClick();
        LinearLayoutManager strip = (LinearLayoutManager) news.getLayoutManager();
        idleUntil("next news", 5000, () -> {
            // settle() runs inside the condition so the scroll can move on between checks, until
            // item 1 is the first visible one.
            settle();
            return strip.findFirstVisibleItemPosition() == 1;
        });
        assertEquals(View.VISIBLE, a.findViewById(R.id.left).getVisibility());
    }

    @Test
    public void newsItemOpensItsPageInEnglish() {
        english();
        // Account "3" in English gets English titles, and its detail page path uses en in place of
        // zh.
        MainActivity a = start("3");
        RecyclerView news = news(a);
        assertEquals("One week to the opening", text(news.getChildAt(0), R.id.tv_news_title));
        news.getChildAt(0).performClick();
        waitPage(follow(a, NewsDetailActivity.class), R.id.webView, "news/en/12.html");
    }

    @Test
    public void moreOpensTheNewsListPagedToTheEnd() {
        MainActivity a = start("1");
        news(a).getChildAt(0).findViewById(R.id.tv_more).performClick();
        NewsListActivity list = follow(a, NewsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_news);
        // The list pages from 11 to 13 children, then the footer reads 没有更多了 once nothing is left.
        waitRows(rows, 11);
        rows.scrollBy(0, 10000);
        waitRows(rows, 13);
        rows.scrollBy(0, 10000);
        idleUntil("no more", 10000, () -> "没有更多了".equals(text(list.getWindow().getDecorView(), R.id.foot_text)));
        // The list is scrolled back to the top so that child 0 is the first item again; it opens
        // the same page, 12, as the home strip's first item.
        rows.scrollToPosition(0);
        settle();
        rows.getChildAt(0).performClick();
        waitPage(follow(list, NewsDetailActivity.class), R.id.webView, "news/zh/12.html");
    }

    @Test
    public void weatherShowsTextTemperatureAndIcon() {
        MainActivity a = start("1");
        TextView weather = a.findViewById(R.id.tv_weather);
        // One text joins the weather description and the temperature, and the icon must come from
        // R.drawable.w_4.
        idleUntil("weather", 10000, () -> "多云 22℃".equals(weather.getText().toString()));
        ImageView icon = a.findViewById(R.id.iv_weather);
        assertEquals(R.drawable.w_4, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void countdownIsHiddenOnceTheDateHasPassed() {
        MainActivity a = start("1");
        // INVISIBLE rather than GONE, so the countdown block keeps its space in the layout.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_dao).getVisibility());
    }

    @Test
    public void menuOpensEachSection() {
        MainActivity a = start("1");
        settle();
        RecyclerView menu = a.findViewById(R.id.main_fragmnet_category);
        // The order of this array must match the menu positions, since child i is expected to
        // start screens[i]; child 5 is labelled 联系我们 and maps to ContactUsActivity.
        Class<?>[] screens = {BaseInformationActivity.class, GuestIntroductionActivity.class, SupportActivity.class,
                PlanActivity.class, DataCenterActivity.class, ContactUsActivity.class};
        assertEquals("联系我们", text(menu.getChildAt(5), R.id.tv_category));
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), nextStarted(a).getComponent().getClassName());
        }
    }

    @Test
    public void basicInformationShowsItsThreePages() {
        loggedInAs("1");
        BaseInformationActivity b = launch(BaseInformationActivity.class);
        waitPage(b, R.id.webView, "basic/zh/1.html");
        // The rb3 tab moves the same web view from page 1 to page 3.
        click(b, R.id.rb3);
        waitPage(b, R.id.webView, "basic/zh/3.html");
    }
}
