package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.service.TorchRemoteService;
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

/** The landlord's houses with their states, taking one off the shelf, and the tenants who booked one. */
@RunWith(RobolectricTestRunner.class)
public class LandlordListTest {

    private static final String LANDLORD = "13800000001"; // owns house 5001 in the seed

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        BackendServer.start().reset();
        UserManager.getInstance().logout();
    }

    private static String houses(Activity list) {
        SignIn.waitFor(() -> PublishHouseTest.rows((ListView) list.findViewById(R.id.listView)).contains("王府井公寓"));
        return PublishHouseTest.rows((ListView) list.findViewById(R.id.listView));
    }

    @Test
    public void aHouseTakenOffTheShelfShowsSoInTheList() {
        SignIn.signIn(LANDLORD);
        Activity tabs = Leases.mainTabs();
        tabs.findViewById(R.id.btnRent).performClick();
        Activity list = AppRunner.follow(tabs, 1500);
        assertEquals(UserPublishHouseListActivity.class, list.getClass());
        assertFalse(houses(list).contains("已下架"));

        // The review screen of house 5001, as its review message opens it; its menu takes the house down.
        Activity review = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                PublishHouseCheckingActivity.class).putExtra("tid", "5001"));
        AppRunner.settle(1000);
        review.findViewById(R.id.btn_delete_house).performClick();
        Leases.tapInDialog("确定");
        Activity after = AppRunner.follow(review, 1500);
        assertEquals(UserPublishHouseListActivity.class, after.getClass());
        assertTrue(houses(after).contains("已下架"));
    }

    @Test
    public void findTenantListsWhoBookedTheHouse() {
        SignIn.signIn("13900000041");
        Leases.call(cb -> TorchRemoteService.getInstance().addTorchBespeak("5001", cb));
        String tenant = UserManager.getInstance().getUser2().getNickname();
        UserManager.getInstance().logout();
        SignIn.signIn(LANDLORD);

        Activity find = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FindTenantActivity.class)
                .putExtra("tid", "5001"));
        ListView tenants = (ListView) find.findViewById(R.id.listview_tenant);
        SignIn.waitFor(() -> PublishHouseTest.rows(tenants).contains(tenant));
        assertTrue(PublishHouseTest.rows(tenants).contains(tenant));
    }
}
