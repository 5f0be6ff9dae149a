package com.lorlatra.app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Subscriptions: created, shown again, changed and cancelled; the houses recommended for one. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
        SignIn.signIn("13900000013");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row of the subscription screen and picks an entry of the list it shows. */
    private static void pick(Activity subscribe, int row, int position) {
        subscribe.findViewById(row).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, position, position);
    }

    private static void tapInDialog(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapInDialog(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }

    /** Opens the screen from the Me tab, picks 6000~8000元 and 整租, and saves. */
    private static Activity subscribe() {
        Activity subscribe = HistoryTest.openFromMe(R.id.my_data_11);
        assertEquals(HouseSubscribeActivity.class, subscribe.getClass());
        SignIn.waitFor(() -> !"保存订阅".equals(text(subscribe, R.id.activity_house_subscribe_btn))); // the saved one's reply
        assertEquals("按以上条件订阅房源", text(subscribe, R.id.activity_house_subscribe_btn));
        pick(subscribe, R.id.my_data_2, 5);
        pick(subscribe, R.id.my_data_4, 1);
        subscribe.findViewById(R.id.activity_house_subscribe_btn).performClick();
        SignIn.waitFor(() -> "修改订阅条件".equals(text(subscribe, R.id.activity_house_subscribe_btn)));
        return subscribe;
    }

    @Test
    public void aSavedSubscriptionShowsWhenTheScreenOpensAgain() {
        Activity saved = subscribe();
        assertEquals("修改订阅条件", text(saved, R.id.activity_house_subscribe_btn));
        saved.finish();

        Activity again = HistoryTest.openFromMe(R.id.my_data_11);
        SignIn.waitFor(() -> !"保存订阅".equals(text(again, R.id.activity_house_subscribe_btn)));
        assertEquals("6000~8000元", text(again, R.id.my_data_22));
        assertEquals("整租", text(again, R.id.my_data_42));
        assertEquals("修改订阅条件", text(again, R.id.activity_house_subscribe_btn));
        assertEquals("取消订阅", text(again, R.id.navibar_right_btn));
    }

    @Test
    public void theSubmitButtonIsEnabledOnlyByAChangedPick() {
        Button submit = (Button) subscribe().findViewById(R.id.activity_house_subscribe_btn);
        Activity subscribe = (Activity) submit.getContext();
        assertFalse(submit.isEnabled());
        pick(subscribe, R.id.my_data_4, 1); // 整租 again
        assertFalse(submit.isEnabled());
        pick(subscribe, R.id.my_data_3, 1); // a pay type, none picked before
        assertTrue(submit.isEnabled());
        pick(subscribe, R.id.my_data_4, 2); // 分租
        assertTrue(submit.isEnabled());
    }

    @Test
    public void cancellingReturnsToANewSubscription() {
        Activity subscribe = subscribe();
        subscribe.findViewById(R.id.navibar_right_btn).performClick();
        AppRunner.settle(500);
        tapInDialog(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        SignIn.waitFor(() -> "按以上条件订阅房源".equals(text(subscribe, R.id.activity_house_subscribe_btn)));
        assertEquals("按以上条件订阅房源", text(subscribe, R.id.activity_house_subscribe_btn));

        Activity again = HistoryTest.openFromMe(R.id.my_data_11);
        SignIn.waitFor(() -> !"保存订阅".equals(text(again, R.id.activity_house_subscribe_btn)));
        assertEquals("不限", text(again, R.id.my_data_22));
    }

    @Test
    public void theSubscriptionsMessageOpensTheHousesMatchingItsFilters() {
        subscribe().finish();
        Activity tabs = AppRunner.launch();
        if (tabs instanceof GuideLineActivity) {
            tabs.findViewById(R.id.btn_skip).performClick();
            tabs = AppRunner.follow(tabs, 1500);
        }
        ((ViewGroup) tabs.findViewById(R.id.sliding_tabs)).getChildAt(1).performClick(); // Messages
        Activity main = tabs;
        SignIn.waitFor(() -> main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1") != null);
        View messages = tabs.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
        SignIn.waitFor(() -> AppRunner.visibleTexts(messages).contains("1套房源符合你的订阅条件")); // the list's reply
        assertTrue(AppRunner.visibleTexts(messages).contains("1套房源符合你的订阅条件"));
        ((ListView) messages.findViewById(R.id.main_msg_listview)).performItemClick(null, 2, 0);
        Activity recommended = AppRunner.follow(tabs, 1500);
        assertEquals(SubscribeAvailabilityActivity.class, recommended.getClass());
        ListView list = (ListView) recommended.findViewById(R.id.listViewMain);
        SignIn.waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0);
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(text(recommended, R.id.date).endsWith("房源推荐"));
    }
}
