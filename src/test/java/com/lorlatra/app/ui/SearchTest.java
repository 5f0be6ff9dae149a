package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * House search from the home tab: keyword, filters, paging and the map, against what the backend
 * stand-in holds (Beijing, located at the centre: 王府井公寓 6500 and 东单小区 9800 lie within 3 km).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        BackendServer.start().reset();
    }

    /** Starts the app, skips the guide, taps a home entry and lets the search load. */
    static Activity openSearch(int entry) {
        Activity guide = AppRunner.launch();
        guide.findViewById(R.id.btn_skip).performClick();
        Activity tabs = AppRunner.follow(guide, 1500);
        tabs.findViewById(entry).performClick();
        Activity search = AppRunner.follow(tabs, 3000);
        // Waits for the first load to end so the row counts are final.
        SignIn.waitFor(() -> !search.findViewById(R.id.progressView).isShown());
        return search;
    }

    private static ListView list(Activity search) {
        return (ListView) search.findViewById(R.id.listViewMain);
    }

    private static int rows(Activity search) {
        // The footer is the load-more button, not a house.
        return list(search).getAdapter().getCount() - list(search).getFooterViewsCount();
    }

    private static String texts(Activity activity) {
        return AppRunner.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Types a keyword, lets its place suggestions come, and searches. */
    private static void searchFor(Activity search, String keyword) {
        EditText box = (EditText) search.findViewById(R.id.editTextSearch);
        // The wait lets place suggestions arrive, because an area keyword is searched around the
        // suggested place.
        box.setText(keyword);
        AppRunner.settle(500);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordSearchListsTheHousesOfTheAreaOrCommunityItNamesAndOpensOne() {
        Activity search = openSearch(R.id.btnSearch);
        assertEquals(SearchHouseActivity.class, search.getClass());
        searchFor(search, "国贸"); // an area: the place suggested for it, 国贸大厦, is searched around
        SignIn.waitFor(() -> texts(search).contains("2300")); // the search's reply
        assertEquals(1, rows(search));
        assertTrue(texts(search).contains("2300"));

        // The place suggested for the last keyword is not reused for a community with no place.
        searchFor(search, "望京花园"); // a community no place has: 国贸大厦 is not searched again
        SignIn.waitFor(() -> texts(search).contains("3200"));
        assertEquals(1, rows(search));
        assertTrue(texts(search).contains("3200"));
        // The house list has no header, so position 0 is the first house.
        list(search).performItemClick(null, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5002", detail.getStringExtra("tid"));
    }

    @Test
    public void aDistrictsLocalListsItsHousesOnly() {
        Activity search = openSearch(R.id.btnSearch);
        ListView districts = (ListView) search.findViewById(R.id.listViewArea2);
        ListView locals = (ListView) search.findViewById(R.id.listViewArea3);
        search.findViewById(R.id.layoutArea).performClick();
        // Position 0 is the whole city, so 1 is the first district. In the local list, 0 is the
        // whole district.
        districts.performItemClick(null, 1, 1); // 东城区, after the whole city
        locals.performItemClick(null, 1, 1); // 王府井, after the whole district
        AppRunner.settle(2000);
        assertEquals("王府井", ((Button) search.findViewById(R.id.btnArea)).getText().toString());
        assertEquals(1, rows(search));
        assertTrue(texts(search).contains("6500"));

        search.findViewById(R.id.layoutArea).performClick();
        districts.performItemClick(null, 2, 2); // 朝阳区
        locals.performItemClick(null, 1, 1); // 望京, not 国贸
        AppRunner.settle(2000);
        assertEquals(1, rows(search));
        assertTrue(texts(search).contains("3200"));
    }

    @Test
    public void aPriceFilterReloadsTheList() {
        Activity search = openSearch(R.id.searchHouseType1); // 整租 near the located point
        assertEquals(2, rows(search));

        search.findViewById(R.id.layoutPrice).performClick();
        ((ListView) search.findViewById(R.id.listViewCondition)).performItemClick(null, 5, 5); // 6000~8000
        SignIn.waitFor(() -> rows(search) == 1);
        assertEquals("6000~8000元", ((Button) search.findViewById(R.id.btnPrice)).getText().toString());
        assertEquals(1, rows(search));
        assertTrue(texts(search).contains("6500"));
        assertFalse(texts(search).contains("9800"));
    }

    @Test
    public void findingSimilarToAHouseOfExactly8000LooksFrom6000To8000() {
        Activity tabs = Leases.mainTabs();
        // as 查找类似 on a rented house sends its rent
        Activity search = AppRunner.start(new Intent(tabs, SearchHouseActivity.class).putExtra("money", 8000));
        AppRunner.settle(3000);
        // A rent of exactly 8000 lands in the band topped by 8000, so 9800 is left out. A label
        // set from the extra carries no 元.
        assertEquals("6000~8000", ((Button) search.findViewById(R.id.btnPrice)).getText().toString());
        assertEquals(1, rows(search));
        assertTrue(texts(search).contains("6500"));
    }

    @Test
    public void aFilterWithNothingLeftShowsTheEmptyNotice() {
        Activity search = openSearch(R.id.searchHouseType1);
        search.findViewById(R.id.layoutPrice).performClick();
        ((ListView) search.findViewById(R.id.listViewCondition)).performItemClick(null, 1, 1); // under 1500
        SignIn.waitFor(() -> search.findViewById(R.id.no_data_text).isShown());
        assertEquals(0, rows(search));
        assertEquals("这块区域的房源刚被租完，换个地方找找吧!",
                ((TextView) search.findViewById(R.id.no_data_text)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageBelowTheFirst() {
        Activity search = openSearch(R.id.btnSearch);
        search.findViewById(R.id.layoutArea).performClick();
        ((ListView) search.findViewById(R.id.listViewArea2)).performItemClick(null, 0, 0); // whole city
        SignIn.waitFor(() -> rows(search) == 5);
        assertEquals(5, rows(search));

        ListView list = list(search);
        list.setSelection(list.getCount() - 1);
        SignIn.waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        // setSelection fires no scroll events here, so the idle state is sent to the list's
        // listener by hand to start the next page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("加载数据中..", ((Button) search.findViewById(R.id.btnFoot)).getText().toString());
        SignIn.waitFor(() -> !search.findViewById(R.id.btnFoot).isShown());
        // The second page comes back empty, and the first page's five rows stay.
        assertEquals(5, rows(search)); // page 2 is empty: page 1 stays
    }

    @Test
    public void theMapButtonShowsTheCommunitiesAroundTheSearch() {
        Activity search = openSearch(R.id.searchHouseType1);
        // On the search screen btnSearch opens the map, unlike the home tab's button of the same
        // id.
        search.findViewById(R.id.btnSearch).performClick();
        Activity map = AppRunner.follow(search, 1500);
        assertEquals(SearchHouseWithMapActivity.class, map.getClass());
        // Waits for any community count before checking that it is exactly 2.
        SignIn.waitFor(() -> texts(map).contains("个小区)")); // the communities' reply
        assertTrue(texts(map).contains("地图找房(2个小区)"));
    }
}
