package com.lorlatra.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a viewing from a house's detail; the booking in the Orders tab and in the booking list
 * of the My tab, where it is called, deleted, and a payment claim is made.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    static final String TENANT = "13900000031";

    @BeforeClass
    public static void server() {
        // The backend is started once for the class, before any test signs in.
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    /** Books the house from its detail, opened as the search list opens it; returns the prompt. */
    static Activity book(String tid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHouseDetailActivity.class);
        intent.putExtra("tid", tid);
        Activity detail = AppRunner.start(intent);
        // The book button is clicked only once the price shows, that is, once the detail has
        // loaded.
        SignIn.waitFor(() -> Leases.text(detail, R.id.txt_detail_price).length() > 0);
        detail.findViewById(R.id.btn_detail_book).performClick();
        return AppRunner.follow(detail, 1500);
    }

    /** Taps the Orders tab (清单) of the main tabs and returns its page once the list loaded. */
    static View ordersTab(Activity main) {
        ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(2).performClick();
        AppRunner.settle(1500);
        // Returns null if no OrderListFragment is attached after the tab is tapped.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment) {
                ListView rows = list(f.getView());
                // Waits until there is at least one row besides headers and footers and child 1
                // exists, since the tests take child 1 as the booking.
                SignIn.waitFor(() -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount()
                        && rows.getChildAt(1) != null);
                return f.getView();
            }
        }
        return null;
    }

    static boolean dialogShows(String text) {
        // Only the latest dialog is looked at, so an earlier one still open does not count.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && AppRunner.visibleTexts(dialog.getWindow().getDecorView()).contains(text);
    }

    static ListView list(View page) {
        return (ListView) page.findViewById(R.id.my_mylookhouse_listview);
    }

    @Test
    public void aViewingBookedFromTheDetailShowsInTheOrdersTabUntilDeleted() {
        SignIn.signIn(TENANT);
        Activity main = Leases.mainTabs();
        Activity prompt = book("5001");
        assertEquals(ConventPromptActivity.class, prompt.getClass());
        assertEquals("王府井 王府井公寓", Leases.text(prompt, R.id.house_info_1));
        assertEquals("看看其他房源", Leases.text(prompt, R.id.house_info_3));
        assertEquals("联系房东", Leases.text(prompt, R.id.house_info_4));

        View page = ordersTab(main);
        String shown = AppRunner.visibleTexts(page);
        // The orders tab joins the area and the name with two spaces, where the prompt uses one.
        assertTrue(shown, shown.contains("王府井  王府井公寓") && shown.contains("待申请签约"));

        ListView list = list(page);
        // The long click goes straight to the listener, at position 1 with id 1, the same row the
        // other tests use.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        Leases.tapInDialog("确定");
        // Deleting the only booking leaves the empty layout shown.
        SignIn.waitFor(() -> page.findViewById(R.id.layout_none).isShown());
        assertFalse(AppRunner.visibleTexts(page).contains("待申请签约"));
    }

    @Test
    public void otherHousesWhenNoneIsLeftInTheCityOfferTheLivingAreas() {
        SignIn.signIn(TENANT);
        Leases.mainTabs();
        Activity prompt = book("5006"); // the one house in 上海
        prompt.findViewById(R.id.house_info_3).performClick();
        Activity notice = AppRunner.follow(prompt, 1500);
        assertEquals(NoticeResultActivity.class, notice.getClass());
        assertTrue(Leases.shows(notice, "人民广场"));
    }

    @Test
    public void callingTheLandlordFromTheOrdersTabDialsTheNumberTheBackendGives() {
        SignIn.signIn(TENANT);
        Activity main = Leases.mainTabs();
        book("5001");
        ListView list = list(ordersTab(main));
        list.getChildAt(1).findViewById(R.id.btn_phone_call).performClick();
        SignIn.waitFor(() -> dialogShows("拨出"));
        Leases.tapInDialog("拨出");
        // The dial intent must carry the number the backend gave, not one held in the app.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void theBookingListOfTheMyTabTakesAPaymentClaimAndDeletesTheSelectedBookings() {
        SignIn.signIn(TENANT);
        Activity main = Leases.mainTabs();
        book("5001");
        ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(3).performClick();
        AppRunner.settle(500);
        main.findViewById(R.id.my_data_5).performClick();
        Activity bookings = AppRunner.follow(main, 1500);
        assertEquals(My_MyLookHouse_Activity.class, bookings.getClass());
        assertTrue(Leases.shows(bookings, "待申请签约"));

        bookings.findViewById(R.id.btn_apply_payment).performClick();
        Activity claim = AppRunner.follow(bookings, 1000);
        View apply = claim.findViewById(R.id.btn_apply_payment);
        apply.performClick();
        // The claim button turning disabled is the sign that the claim was made; the test waits
        // for it.
        SignIn.waitFor(() -> !apply.isEnabled());
        assertFalse(apply.isEnabled());

        bookings.findViewById(R.id.navibar_right_btn).performClick();
        AppRunner.settle(400);
        ListView list = list(bookings.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(1), 1, 1);
        bookings.findViewById(R.id.btn_edit_delete).performClick();
        Leases.tapInDialog("确定");
        SignIn.waitFor(() -> bookings.findViewById(R.id.layout_none).isShown());
        assertFalse(Leases.shows(bookings, "待申请签约"));
    }
}
