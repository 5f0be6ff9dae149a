package com.lorlatra.app.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.adapter.MessageListAdapter;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.MessageItemModel;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.MsgResponseData;
import com.lorlatra.app.service.model.OrderHouseResponseData;
import com.lorlatra.app.service.model.UnReadMsgResponseData;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the tab lists the backend's messages with the unread count, reading one marks it read
 * and opens its booking, clearing removes them, a pushed message is kept, shown and reloads the
 * list; the system messages open as shareable articles, the notice lists the user's areas, and
 * the local reminders go to the push service.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static final String LANDLORD = "13800000001"; // owns house 5001 in the seed

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    /** A tenant books house 5001, which gives its landlord a message; the landlord signs in. */
    private static int bookingForTheLandlord() {
        SignIn.signIn(Leases.TENANT);
        OrderHouseResponseData booked = (OrderHouseResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().addTorchBespeak(Leases.HOUSE, cb));
        UserManager.getInstance().logout();
        SignIn.signIn(LANDLORD);
        return booked.getData().getTorch_bespeak_id();
    }

    /** The main tabs with the Messages tab tapped. */
    private static Activity messagesTab() {
        Activity tabs = Leases.mainTabs();
        tab(tabs).performClick();
        AppRunner.settle(1000);
        return tabs;
    }

    private static View tab(Activity tabs) {
        return ((ViewGroup) tabs.findViewById(R.id.sliding_tabs)).getChildAt(1);
    }

    private static View messagesView(Activity tabs) {
        return tabs.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
    }

    private static MessageListAdapter messages(Activity tabs) {
        ListView list = (ListView) messagesView(tabs).findViewById(R.id.main_msg_listview);
        return (MessageListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Rows of messages in the list (the system row aside). */
    private static int messageRows(Activity tabs) {
        return messages(tabs).getCount() - 1;
    }

    private static int unreadOnBackend() {
        return ((UnReadMsgResponseData) Leases.call(cb -> TorchRemoteService.getInstance().getIndexMessages(cb)))
                .getData().getMsg_num();
    }

    @Test
    public void theTabListsTheMessagesAndReadingOneMarksItReadAndOpensTheBooking() {
        int bespeakId = bookingForTheLandlord();
        Activity tabs = messagesTab();
        SignIn.waitFor(() -> messageRows(tabs) == 1 && "消息\n1\n".equals(AppRunner.visibleTexts(tab(tabs))));
        assertEquals(1, messageRows(tabs));
        String shown = AppRunner.visibleTexts(messagesView(tabs));
        assertTrue(shown, shown.contains("新的预约") && shown.contains("系统消息"));
        assertEquals("消息\n1\n", AppRunner.visibleTexts(tab(tabs)));

        ListView list = (ListView) messagesView(tabs).findViewById(R.id.main_msg_listview);
        list.performItemClick(null, 2, 0);
        Intent opened = shadowOf(tabs.getApplication()).getNextStartedActivity();
        assertEquals(MyRentHouseDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(bespeakId, opened.getIntExtra("oid", 0));
        SignIn.waitFor(() -> unreadOnBackend() == 0); // the mark-read request
        assertEquals(0, unreadOnBackend());
        assertEquals("消息\n", AppRunner.visibleTexts(tab(tabs)));
    }

    @Test
    public void aRecommendedHouseShowsInItsRowAndATapOpensIt() {
        SignIn.signIn(Leases.TENANT);
        String tenant = UserManager.getInstance().getUser2().getNickname();
        Leases.call(cb -> TorchRemoteService.getInstance().proposeTorch(UserManager.getInstance().getUserId(),
                Leases.HOUSE, "1", cb)); // to the landlord, user 1
        UserManager.getInstance().logout();
        SignIn.signIn(LANDLORD);
        Activity tabs = messagesTab();
        String shown = AppRunner.visibleTexts(messagesView(tabs));
        assertTrue(shown, shown.contains(tenant) && shown.contains("王府井公寓 整租 2室1厅1卫") && shown.contains("6500元/月"));

        ((ListView) messagesView(tabs).findViewById(R.id.main_msg_listview)).performItemClick(null, 2, 0);
        Intent opened = shadowOf(tabs.getApplication()).getNextStartedActivity();
        assertEquals(SearchHouseDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Leases.HOUSE, opened.getStringExtra("tid"));
    }

    @Test
    public void signedOutTheTabAsksToSignIn() {
        Activity tabs = messagesTab();
        assertTrue(AppRunner.visibleTexts(messagesView(tabs)).contains("登录后查看消息"));
        messagesView(tabs).findViewById(R.id.btn_login).performClick();
        Intent next = shadowOf(tabs.getApplication()).getNextStartedActivity();
        assertEquals(VerifyPhoneFirstActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void clearingRemovesTheMessagesHereAndOnTheBackend() {
        bookingForTheLandlord();
        Activity tabs = messagesTab();
        SignIn.waitFor(() -> messageRows(tabs) == 1);
        messagesView(tabs).findViewById(R.id.navibar_right_btn).performClick();
        AppRunner.settle(500);
        Leases.tapInDialog("确定");
        SignIn.waitFor(() -> !BookingTest.dialogShows("正在删除") // the delete's reply, then the reload it brings
                && AppRunner.visibleTexts(messagesView(tabs)).contains("暂无消息"));
        assertEquals(0, messageRows(tabs));
        assertTrue(AppRunner.visibleTexts(messagesView(tabs)).contains("暂无消息"));
        MsgResponseData left = (MsgResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().getUserMessageList(1, cb));
        assertTrue(left.getData() == null || left.getData().isEmpty());
    }

    @Test
    public void aPushedMessageIsKeptShownAndReloadsTheOpenList() {
        bookingForTheLandlord();
        Leases.book("5003"); // an order of his own, which the 清单 badge counts
        Activity tabs = messagesTab();
        // The landlord recommends the house to himself: a second message waits on the backend.
        String me = UserManager.getInstance().getUserId();
        HouseDataManager.getInstance().proposeTorch(me, Leases.HOUSE, me, null);
        SignIn.waitFor(() -> unreadOnBackend() == 2 && messageRows(tabs) == 1);
        MsgResponseData onBackend = (MsgResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().getUserMessageList(1, cb));
        String id = onBackend.getData().get(0).getMsg_id();
        assertEquals(1, messageRows(tabs));

        tabs.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .setPackage(tabs.getPackageName()).putExtra("xg.title", "好友推荐")
                .putExtra("xg.content", "有人向你推荐了房源")
                .putExtra("xg.custom_content", "{\"t\":3,\"tid\":\"5001\",\"msg_id\":\"" + id + "\"}"));
        SignIn.waitFor(() -> messageRows(tabs) == 2 && "消息\n2\n".equals(AppRunner.visibleTexts(tab(tabs))));
        assertEquals("好友推荐", DBHelper.getInstance().getMessageItem(id).getMsg_title());
        assertEquals(2, messageRows(tabs));
        assertEquals(id, ((MessageItemModel) messages(tabs).getItem(0)).getMsg_id()); // newest first
        assertEquals("消息\n2\n", AppRunner.visibleTexts(tab(tabs)));
        NotificationManager nm = (NotificationManager) tabs.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notes = shadowOf(nm).getAllNotifications();
        assertEquals(1, notes.size());
        assertEquals("有人向你推荐了房源", shadowOf(notes.get(0)).getContentText());

        // A tap opens MsgActivity, which hands the click to the Messages tab: type 3 opens the houses.
        Activity msg = AppRunner.start(shadowOf(notes.get(0).contentIntent).getSavedIntent());
        assertTrue(msg.isFinishing());
        AppRunner.start(shadowOf(tabs.getApplication()).getNextStartedActivity());
        SignIn.waitFor(() -> shadowOf(tabs.getApplication()).peekNextStartedActivity() != null);
        SignIn.waitFor(() -> unreadOnBackend() == 1); // the mark-read request
        Intent opened = shadowOf(tabs.getApplication()).getNextStartedActivity();
        assertEquals(MyHouseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, unreadOnBackend()); // the pushed one was marked read, the booking's not

        // signing out in the settings hides the badges and leaves none of the user's rows nor the trash button
        SignIn.waitFor(() -> "消息\n1\n".equals(AppRunner.visibleTexts(tab(tabs))));
        View orders = ((ViewGroup) tabs.findViewById(R.id.sliding_tabs)).getChildAt(2);
        assertEquals("清单\n1\n", AppRunner.visibleTexts(orders));
        ((ViewGroup) tabs.findViewById(R.id.sliding_tabs)).getChildAt(3).performClick();
        AppRunner.settle(500);
        SignInTest.me(tabs).findViewById(R.id.navibar_right_btn).performClick();
        AppRunner.follow(tabs, 500).findViewById(R.id.btn_logout).performClick();
        assertEquals("消息\n", AppRunner.visibleTexts(tab(tabs)));
        tab(tabs).performClick();
        AppRunner.settle(500);
        assertEquals(0, messageRows(tabs));
        assertEquals(View.INVISIBLE, messagesView(tabs).findViewById(R.id.navibar_right_btn).getVisibility());
        assertEquals("清单\n", AppRunner.visibleTexts(orders));
    }

    @Test
    public void theSystemRowListsTheSystemMessagesAndOneOpensAsAShareableArticle() throws Exception {
        SignIn.signIn(LANDLORD);
        Activity tabs = messagesTab();
        ((ListView) messagesView(tabs).findViewById(R.id.main_msg_listview)).performItemClick(null, 1, 0);
        Activity sys = AppRunner.follow(tabs, 1000);
        SignIn.waitFor(() -> AppRunner.visibleTexts(sys.findViewById(R.id.main_msg_listview)).contains("租金月付上线"));
        String shown = AppRunner.visibleTexts(sys.findViewById(R.id.main_msg_listview));
        assertTrue(shown, shown.indexOf("租金月付上线") < shown.indexOf("欢迎使用火炬租房") && shown.contains("租金月付上线"));

        ((ListView) sys.findViewById(R.id.main_msg_listview)).performItemClick(null, 1, 0);
        Activity article = AppRunner.follow(sys, 1000);
        SignIn.waitFor(() -> Leases.text(article, R.id.navibar_title).length() > 0);
        assertEquals("上海租房须知", Leases.text(article, R.id.navibar_title));
        // the summary reaches the page with its markup
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("<p>押金在退租时退还"));
        article.findViewById(R.id.navibar_right_btn).performClick();
        Intent board = shadowOf(article.getApplication()).getNextStartedActivity();
        Intent send = board.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("押金与租期"));
        // the shared address is the article's page
        String shared = send.getStringExtra(Intent.EXTRA_TEXT).replaceAll("(?s).*(http\\S+).*", "$1");
        try (InputStream page = new URL(shared).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>上海租房须知</title>"));
        }
    }

    /** Opened by the booking prompt (ConventPromptActivity) with request code 11, once the search stored the city's areas. */
    @Test
    public void theNoticeListsTheAreasOfTheUsersHousesAndOneLeadsToItsSearch() {
        SignIn.signIn(Leases.TENANT);
        Leases.call(cb -> TorchRemoteService.getInstance().addTorchBespeak(Leases.HOUSE, cb));
        Leases.call(cb -> TorchRemoteService.getInstance().addTorchBespeak("5002", cb)); // 望京花园, 3200
        SearchTest.openSearch(R.id.btnSearch);
        Activity notice = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), NoticeResultActivity.class)
                .putExtra("requestCode", 11));
        ListView areas = (ListView) notice.findViewById(R.id.list_living_area);
        SignIn.waitFor(() -> AppRunner.visibleTexts(areas).length() > 0);
        assertEquals("王府井\n望京\n", AppRunner.visibleTexts(areas));
        areas.performItemClick(null, 1, 1);
        Activity search = AppRunner.follow(notice, 3000);
        assertEquals(SearchHouseActivity.class, search.getClass());
        String shown = AppRunner.visibleTexts(search.findViewById(R.id.listViewMain));
        assertTrue(shown, shown.contains("3200") && !shown.contains("6500"));
    }

    @Test
    public void theTwoLocalRemindersGoToThePushService() {
        TorchApplication.getInstance().scheduleLocalNotifications("main", "朝阳");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(8));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notes = shadowOf(nm).getAllNotifications();
        assertEquals(2, notes.size());
        assertEquals("朝阳近期新增数十套个人房源，超高性价比，快来看看~", shadowOf(notes.get(1)).getContentText());
        assertNotNull(notes.get(0).contentIntent);
    }
}
