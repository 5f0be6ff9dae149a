package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.display.WebViewBridge;
import com.lorlatra.app.widget.autoscrollviewpager.AutoScrollViewPager;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: banners, hot areas and entries of the current city, the city choice, topics and web pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void resetBackend() {
        Leases.fresh();
    }

    /** Starts the app, skips the first-run guide and returns the main tabs showing home. */
    private static Activity home() {
        Activity guide = AppRunner.launch();
        // The guide is expected without a check, so this works only for the first start in a test.
        guide.findViewById(R.id.btn_skip).performClick();
        Activity tabs = AppRunner.follow(guide, 1000);
        ViewPager banners = (ViewPager) tabs.findViewById(R.id.view_pager);
        TextView hotArea = (TextView) tabs.findViewById(R.id.hotArea1);
        // Banners and hot areas arrive separately, so home counts as loaded only when both have.
        SignIn.waitFor(() -> banners.getAdapter() != null && hotArea.getText().length() > 0);
        return tabs;
    }

    /** The city button in home's nav bar (the other tabs have nav bars too). */
    private static TextView cityButton(Activity tabs) {
        // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<position>";
        // position 0 is home. A plain findViewById could return another tab's nav bar button.
        View home = tabs.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
        return (TextView) home.findViewById(R.id.navibar_left_btn);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsBannersAndHotAreasOfTheLocatedCity() {
        Activity tabs = home();
        assertEquals(MainTabActivity.class, tabs.getClass());
        assertEquals("北京市", cityButton(tabs).getText().toString());
        // the default page, then the three banners the backend holds
        assertEquals(4, ((ViewPager) tabs.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("东城区·王府井", text(tabs, R.id.hotArea1));
        assertEquals("朝阳区·望京", text(tabs, R.id.hotArea2));

        tabs.findViewById(R.id.hotArea2).performClick();
        Intent search = nextStarted(tabs);
        assertEquals(SearchHouseActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(121, search.getIntExtra("localId", -1));
        // the search covers home a while; back on home the banners move on again
        ActivityController<?> system = ReflectionHelpers.getField(shadowOf(tabs), "controller");
        system.pause().resume();
        ViewPager banners = (ViewPager) tabs.findViewById(R.id.view_pager);
        int at = banners.getCurrentItem();
        // The assertion expects exactly one page turn in 6 s. The modulo wraps the last page back
        // to the first, e.g. at 3 gives 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals((at + 1) % 4, banners.getCurrentItem());

        tabs.findViewById(R.id.btnSearch).performClick();
        // The search button starts its screen with this flag set.
        assertEquals(true, nextStarted(tabs).getBooleanExtra("from_main_search", false));
    }

    @Test
    public void choosingACityReloadsHomeForIt() {
        Activity tabs = home();
        cityButton(tabs).performClick();
        Activity select = AppRunner.follow(tabs, 1000);
        ListView cities = (ListView) select.findViewById(R.id.city_list);
        assertEquals(3, cities.getCount());

        // Position 1 is the second city; the view argument is not needed for the listener.
        cities.performItemClick(null, 1, 1);
        assertEquals(true, select.isFinishing());
        // Robolectric does not deliver results, so the city screen's result is handed to the tabs
        // here.
        shadowOf(tabs).receiveResult(select.getIntent(), shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        AppRunner.settle(1000);

        assertEquals("上海", cityButton(tabs).getText().toString());
        // hot areas are shown for Beijing only
        assertEquals(View.GONE, tabs.findViewById(R.id.layoutHotArea).getVisibility());
        // The choice is kept in the "cache" preferences. The empty default makes a missing key
        // fail the check.
        assertEquals("上海", tabs.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("key_city", ""));
    }

    @Test
    public void aTopicBannerOpensTheTopicWithItsHouses() {
        Activity tabs = home();
        AutoScrollViewPager banners = (AutoScrollViewPager) tabs.findViewById(R.id.view_pager);
        // Auto-scroll is stopped so it cannot move the pager away from the page set below.
        banners.stopAutoScroll();
        SignIn.waitFor(() -> { // a page turn the auto-scroll began comes to rest (no frames are drawn here)
            banners.computeScroll();
            // At rest the scroll offset is the page index times the page width, e.g. page 2 at
            // 1080 px gives 2160.
            return banners.getScrollX() == banners.getCurrentItem() * banners.getWidth();
        });
        banners.setCurrentItem(2, false); // 地铁沿线好房, topic page 1
        SignIn.waitFor(() -> { // the pages laid out at the new position
            for (int i = 0; i < banners.getChildCount(); i++) {
                // A positive offset rules out the layout still at the first page, since page 2
                // lies to the right.
                if (banners.getScrollX() > 0 && banners.getChildAt(i).getLeft() == banners.getScrollX()) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; i < banners.getChildCount(); i++) {
            // The child whose left edge meets the scroll offset is the page on screen.
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
                banners.getChildAt(i).performClick();
            }
        }
        Activity topic = AppRunner.follow(tabs, 1500);
        assertEquals(SpecialHousePageActivity.class, topic.getClass());
        SignIn.waitFor(() -> text(topic, R.id.navibar_title).length() > 0); // the topic's reply, houses with it
        assertEquals("地铁沿线好房", text(topic, R.id.navibar_title));
        ListView houses = (ListView) topic.findViewById(R.id.listViewMain);
        // list header and footer, banner row and the topic's three houses
        assertEquals(6, houses.getAdapter().getCount());

        // Position 2 comes after the header and the banner row, so it is the topic's first house.
        houses.performItemClick(null, 2, 2);
        Intent detail = nextStarted(topic);
        assertEquals(SearchHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("tid"));
        // Opening a house from the topic also stores its detail in the local database.
        assertNotNull(DBHelper.getInstance().getSearchHouseDetail("5001"));
    }

    @Test
    public void rentSafeOpensItsWebPage() throws Exception {
        Activity tabs = home();
        tabs.findViewById(R.id.btn_rent_safe).performClick();
        Activity web = AppRunner.follow(tabs, 500);
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("租约保", text(web, R.id.navibar_title));
        assertEquals(web.getString(R.string.url_zyb),
                shadowOf((WebView) web.findViewById(R.id.webview_layout)).getLastLoadedUrl());
        // the page the web view loads (Robolectric's web view does not fetch it)
        try (InputStream page = new URL(web.getString(R.string.url_zyb)).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>租约保</title>"));
        }
    }

    @Test
    public void aWebPageOpensATopicThroughItsBridge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", "127.0.0.1:18765/h5/zyb.html");
        intent.putExtra("name", "活动");
        Activity web = AppRunner.start(intent);
        WebView page = (WebView) web.findViewById(R.id.webview_layout);
        assertEquals("http://127.0.0.1:18765/h5/zyb.html", shadowOf(page).getLastLoadedUrl());

        WebViewBridge.openSpecialHousePage(page, 2); // as the page's script does
        Activity topic = AppRunner.follow(web, 1500);
        SignIn.waitFor(() -> text(topic, R.id.navibar_title).length() > 0);
        assertEquals("上海精选", text(topic, R.id.navibar_title));
    }

    @Test
    public void theTabExtraOpensMessagesWithTheUnreadCount() {
        SignIn.signIn("13900000009");
        // An array is used so the callback can set the flag from inside the anonymous class.
        final boolean[] sent = {false};
        HouseDataManager.getInstance().proposeTorch(UserManager.getInstance().getUser2().getId(), "5001", "1",
                new HouseDataManager.SimpleResultCallback() {
                    @Override
                    public void onSuccess2(int statusCode, String message, String tag) {
                        sent[0] = true;
                    }

                    @Override
                    public void onFailure(int statusCode, String message, String tag) {
                    }
                });
        // The proposal must be acknowledged before logout, or it could be sent after the user has
        // changed.
        SignIn.waitFor(() -> sent[0]);
        UserManager.getInstance().logout();
        SignIn.signIn("13800000001"); // the landlord the house was recommended to

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        // Tab 1 is Messages.
        intent.putExtra("tab", 1);
        Activity tabs = AppRunner.start(intent);
        ViewGroup messagesTab = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.sliding_tabs)).getChildAt(1);
        // The badge is the second child of the Messages tab's view.
        TextView badge = (TextView) messagesTab.getChildAt(1);
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.pager);
        SignIn.waitFor(() -> pager.getCurrentItem() == 1 && badge.getVisibility() == View.VISIBLE);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void entriesForSignedInUsersLeadToSignInFirst() {
        Activity tabs = home();
        tabs.findViewById(R.id.btnRent).performClick();
        assertEquals(VerifyPhoneFirstActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());

        // the orders tab too; home stays shown
        ViewGroup tabRow = (ViewGroup) tabs.findViewById(R.id.sliding_tabs);
        tabRow.getChildAt(2).performClick();
        assertEquals(VerifyPhoneFirstActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
        // The tap on the orders tab asks for sign-in but leaves the pager on home.
        assertEquals(0, ((ViewPager) tabs.findViewById(R.id.pager)).getCurrentItem());

        // card pay and subscribing open their screen once signed in
        tabs.findViewById(R.id.btnCardPay).performClick();
        Intent signIn = nextStarted(tabs);
        assertEquals(VerifyPhoneFirstActivity.class.getName(), signIn.getComponent().getClassName());
        // The user is signed in before the OK result is delivered, so the activity sees a
        // signed-in user when it resumes.
        SignIn.signIn("13900000014");
        shadowOf(tabs).receiveResult(signIn, Activity.RESULT_OK, null);
        assertEquals(CardPayActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
        // Logging out makes the next entry ask for sign-in again.
        UserManager.getInstance().logout();
        tabs.findViewById(R.id.btnDingYue).performClick();
        signIn = nextStarted(tabs);
        SignIn.signIn("13900000014");
        shadowOf(tabs).receiveResult(signIn, Activity.RESULT_OK, null);
        assertEquals(HouseSubscribeActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
    }
}
