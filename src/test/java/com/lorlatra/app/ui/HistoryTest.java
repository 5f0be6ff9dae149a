package com.lorlatra.app.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Favourites and browsing history, reached from the Me tab of a signed-in tenant. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * A tenant account; both tests act as this user after the sign-in in fresh().
     */
    private static final String TENANT = "13900000012";

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        // The reset runs before the sign-in, so each test signs in against a fresh backend with no
        // favourites or history carried over.
        Leases.fresh();
        SignIn.signIn(TENANT);
    }

    /** Starts the app (past the guide, shown on the first start only) on the Me tab and taps a row. */
    static Activity openFromMe(int row) {
        Activity tabs = AppRunner.launch();
        // A second call in the same test, as in the favourites test, finds no guide and goes
        // straight to the tabs.
        if (tabs instanceof GuideLineActivity) {
            tabs.findViewById(R.id.btn_skip).performClick();
            tabs = AppRunner.follow(tabs, 1500);
        }
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(3);
        AppRunner.settle(500);
        // Every fragment is checked because the pager holds one per tab; only MyFragment has the
        // row.
        for (Fragment f : tabs.getFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                f.getView().findViewById(row).performClick();
            }
        }
        return AppRunner.follow(tabs, 2000);
    }

    /** Opens a house's detail as a list does and lets it load. */
    private static Activity openHouse(String tid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHouseDetailActivity.class);
        intent.putExtra("tid", tid);
        Activity detail = AppRunner.start(intent);
        SignIn.waitFor(() -> Leases.text(detail, R.id.txt_detail_price).length() > 0);
        return detail;
    }

    private static String texts(Activity activity) {
        return AppRunner.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void aFavouriteIsListedAndRemovingItRemovesIt() {
        Activity house = openHouse("5001");
        house.findViewById(R.id.btn_detail_fav).performClick();
        SignIn.waitFor(() -> "已收藏".equals(Leases.text(house, R.id.btn_detail_fav)));

        Activity favs = openFromMe(R.id.my_data_6);
        assertEquals(My_MyCollect_Activity.class, favs.getClass());
        ListView list = (ListView) favs.findViewById(R.id.my_mycollect_listview);
        SignIn.waitFor(() -> texts(favs).contains("王府井公寓"));
        // Header and footer rows are subtracted to count houses only, e.g. 3 rows with one header
        // and one footer leave 1.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(texts(favs).contains("王府井公寓"));

        favs.findViewById(R.id.my_mycollect_button).performClick(); // 取消收藏 -> 确认取消
        favs.findViewById(R.id.my_mycollect_button).performClick();
        SignIn.waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 0);
        assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // The list is opened again to see the empty-state text that replaces the last removed
        // favourite.
        Activity again = openFromMe(R.id.my_data_6);
        SignIn.waitFor(() -> texts(again).contains("还没有收藏的房源"));
        assertTrue(texts(again).contains("还没有收藏的房源"));
    }

    @Test
    public void housesOpenedAreListedNewestFirst() {
        openHouse("5001");
        // 5005 is opened last, so it must come first in the history.
        openHouse("5005");

        Activity history = openFromMe(R.id.my_data_8);
        assertEquals(SearchHouseHistoryActivity.class, history.getClass());
        SignIn.waitFor(() -> texts(history).contains("东单小区"));
        assertFalse(texts(history).contains("暂无数据"));
        ListView list = (ListView) history.findViewById(R.id.house_list);
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first house sits right after the header rows.
        View newest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        String older = AppRunner.visibleTexts(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list));
        assertTrue(AppRunner.visibleTexts(newest).contains("东单小区"));
        // The row's text is the failure message; each tag stands on its own line.
        assertTrue(older, older.contains("王府井公寓") && older.contains("二居") && older.contains("近地铁\n精装修\n"));

        newest.findViewById(R.id.detail_ll).performClick();
        Activity detail = AppRunner.follow(history, 1500);
        assertEquals(SearchHouseDetailActivity.class, detail.getClass());
        // The tapped newest row must open its own house, not the first one opened.
        assertEquals("5005", detail.getIntent().getStringExtra("tid"));
    }
}
