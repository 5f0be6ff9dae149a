package com.lorlatra.app.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.MsgResponseData;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landlord's houses with their states, deleting one, the tenant of a let room, and a steward's customers. */
@RunWith(RobolectricTestRunner.class)
public class LandlordListTest {

    private static final String LANDLORD = "13800000001"; // owns house 5001 in the seed

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    static String houses(Activity list) {
        SignIn.waitFor(() -> PublishHouseTest.rows((ListView) list.findViewById(R.id.listView)).contains("王府井公寓"));
        return PublishHouseTest.rows((ListView) list.findViewById(R.id.listView));
    }

    /** Taps the row of this house in the landlord's list and returns the screen it opens. */
    static Activity open(Activity list, String tid) {
        ListView rows = (ListView) list.findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object house = rows.getAdapter().getItem(i);
            if (house instanceof HouseDetailModel && tid.equals(((HouseDetailModel) house).getProduct_id())) {
                rows.performItemClick(null, i, i);
            }
        }
        return AppRunner.follow(list, 1500);
    }

    @Test
    public void aHouseDeletedOnItsReviewScreenLeavesTheList() {
        SignIn.signIn(LANDLORD);
        Activity tabs = Leases.mainTabs();
        tabs.findViewById(R.id.btnRent).performClick();
        Activity list = AppRunner.follow(tabs, 1500);
        assertEquals(UserPublishHouseListActivity.class, list.getClass());
        assertFalse(houses(list).contains("已下架"));
        Activity refused = open(list, "5008"); // refused in review, in the seed
        assertEquals(PublishHouseRefuseActivity.class, refused.getClass());
        assertEquals("失败原因: 房屋照片与实际不符", Leases.text(refused, R.id.refuseInfo));

        // The review screen of house 5001, as its review message opens it; its menu deletes the house.
        Activity review = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                PublishHouseCheckingActivity.class).putExtra("tid", "5001"));
        SignIn.waitFor(() -> !BookingTest.dialogShows("请稍后..")); // the house's reply
        review.findViewById(R.id.btn_delete_house).performClick();
        Leases.tapInDialog("确定");
        Activity after = AppRunner.follow(review, 1500);
        assertEquals(UserPublishHouseListActivity.class, after.getClass());
        ListView rows = (ListView) after.findViewById(R.id.listView);
        SignIn.waitFor(() -> PublishHouseTest.rows(rows).contains("东单小区"));
        assertFalse(PublishHouseTest.rows(rows).contains("王府井公寓"));
    }

    @Test
    public void aLetRoomShowsItsTenantAndLeadsToTheirProfile() {
        SignIn.signIn(Leases.TENANT);
        BackendServer.markPaid(Leases.orderId(Leases.bookAndSign())); // house 5001 is let to 张三
        UserManager.getInstance().logout();
        SignIn.signIn(LANDLORD);
        Activity tabs = Leases.mainTabs();
        tabs.findViewById(R.id.btnRent).performClick();
        Activity list = AppRunner.follow(tabs, 1500);
        houses(list);
        Activity detail = open(list, "5001");
        assertEquals(SearchHouseDetailActivity.class, detail.getClass());
        SignIn.waitFor(() -> Leases.text(detail, R.id.txt_detail_price).length() > 0);
        detail.findViewById(R.id.txt_detail_rooms).performClick();
        Activity rooms = AppRunner.follow(detail, 1500);
        assertEquals(SingleRoomActivity.class, rooms.getClass());

        // The let room's row opens its letting: the tenant and the lease's dates.
        SignIn.waitFor(() -> rooms.getWindow().getDecorView().findViewById(R.id.single_room_ll) != null);
        rooms.getWindow().getDecorView().findViewById(R.id.single_room_ll).performClick();
        Activity let = AppRunner.follow(rooms, 1000);
        assertEquals(MyHouseLetInfoActivity.class, let.getClass());
        SignIn.waitFor(() -> Leases.text(let, R.id.txt_user_name).length() > 0);
        assertEquals("张三", Leases.text(let, R.id.txt_user_name));
        assertEquals("入住时间 2025-01-01", Leases.text(let, R.id.txt_let_time));
        assertEquals("联系租客", Leases.text(let, R.id.btn_contact_them));
        let.findViewById(R.id.txt_user_name).performClick();
        assertEquals(TenantInfoActivity.class, AppRunner.follow(let, 1000).getClass());
    }

    @Test
    public void aStewardOpensTheHousesCustomersFromAPushAndRecommendsIt() {
        SignIn.signIn("13900000041");
        Leases.call(cb -> TorchRemoteService.getInstance().addTorchBespeak("5003", cb));
        String tenant = UserManager.getInstance().getUser2().getNickname();
        UserManager.getInstance().logout();
        SignIn.signIn("13800000002"); // a steward (user type 2), holds house 5003 in the seed

        Activity tabs = Leases.mainTabs();
        tabs.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .setPackage(tabs.getPackageName()).putExtra("xg.title", "新客户")
                .putExtra("xg.content", "有人预约了你的房源")
                .putExtra("xg.custom_content", "{\"t\":2,\"tid\":\"5003\"}"));
        AppRunner.settle(1000);
        NotificationManager nm = (NotificationManager) tabs.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        // The tap goes through MsgActivity to the Messages tab, which opens the steward's list.
        Activity find = AppRunner.follow(AppRunner.start(shadowOf(note.contentIntent).getSavedIntent()), 1500);
        assertEquals(FindTenantActivity.class, find.getClass());
        ListView tenants = (ListView) find.findViewById(R.id.listview_tenant);
        SignIn.waitFor(() -> PublishHouseTest.rows(tenants).contains(tenant));
        assertEquals(View.GONE, find.findViewById(R.id.null_notification).getVisibility()); // no 暂无数据 under rows
        View row = null;
        for (int i = 0; i < tenants.getAdapter().getCount(); i++) {
            View v = tenants.getAdapter().getView(i, null, tenants);
            row = AppRunner.visibleTexts(v).contains(tenant) ? v : row;
        }
        assertEquals("推荐", ((TextView) row.findViewById(R.id.btn_contact_them)).getText().toString());
        row.findViewById(R.id.btn_contact_them).performClick();
        View sent = row.findViewById(R.id.btn_contact_them2);
        SignIn.waitFor(() -> sent.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, sent.getVisibility());
        // reopened, the customer's row still says 已推荐 and offers 推荐 no more
        Activity again = AppRunner.start(find.getIntent());
        ListView reopened = (ListView) again.findViewById(R.id.listview_tenant);
        SignIn.waitFor(() -> PublishHouseTest.rows(reopened).contains(tenant));
        List<String> texts = Arrays.asList(PublishHouseTest.rows(reopened).split("\n"));
        assertTrue(texts.contains("已推荐"));
        assertFalse(texts.contains("推荐"));

        // The customer finds the recommendation among their messages.
        UserManager.getInstance().logout();
        SignIn.signIn("13900000041");
        MsgResponseData messages = (MsgResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().getUserMessageList(1, cb));
        assertEquals("好友推荐", messages.getData().get(0).getMsg_title());
    }

    @Test
    public void theCustomersListLoadsItsNextPageAfterTheFirst() {
        for (int i = 10; i <= 20; i++) { // 11 customers book house 5003: one more than a page
            SignIn.signIn("139000001" + i);
            Leases.call(cb -> TorchRemoteService.getInstance().addTorchBespeak("5003", cb));
            UserManager.getInstance().logout();
        }
        SignIn.signIn("13800000002");
        Activity find = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FindTenantActivity.class)
                .putExtra("tid", "5003"));
        ListView tenants = (ListView) find.findViewById(R.id.listview_tenant);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) tenants.getAdapter();
        SignIn.waitFor(() -> rows.getWrappedAdapter().getCount() == 10);
        assertEquals(10, rows.getWrappedAdapter().getCount());
        // The footer loads the next page: the one customer left, not the first page again.
        rows.getView(rows.getCount() - 1, null, tenants).performClick();
        SignIn.waitFor(() -> rows.getWrappedAdapter().getCount() > 10);
        assertEquals(11, rows.getWrappedAdapter().getCount());
    }
}
