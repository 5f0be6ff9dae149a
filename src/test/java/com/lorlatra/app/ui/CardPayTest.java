package com.lorlatra.app.ui;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.wxapi.WXPayEntryActivity;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorlatra.app.ui.Leases.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Credit-card rent orders: applied for from the home tab, listed, opened and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPayTest {

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    @Test
    public void orderAppliedForFromHomeIsListedAndOpens() {
        SignIn.signIn(Leases.TENANT);
        Activity tabs = Leases.mainTabs();
        tabs.findViewById(R.id.btnCardPay).performClick();
        Activity card = AppRunner.follow(tabs, 500);
        card.findViewById(R.id.card_pay_submit).performClick();
        // Submitting with the fields empty shows this prompt and stays on the page.
        assertTrue(Leases.shows(card, "请填写小区名称和月租金"));

        ((EditText) card.findViewById(R.id.card_pay_community)).setText("望京花园");
        ((EditText) card.findViewById(R.id.card_pay_price)).setText("6500");
        ((EditText) card.findViewById(R.id.card_pay_cycle)).setText("3");
        card.findViewById(R.id.card_pay_submit).performClick();
        Activity orders = AppRunner.follow(card, 1500);
        assertEquals(RentOrdersListActivity.class, orders.getClass());
        assertTrue(Leases.shows(orders, "待审核"));
        // The total is the monthly rent times the cycle: 6500 × 3 = 19500.
        assertEquals("19500元", text(orders, R.id.order_total));

        ((ListView) orders.findViewById(R.id.rent_orders_listView)).performItemClick(null, 1, 0);
        Activity order = AppRunner.follow(orders, 1500);
        assertTrue(Leases.shows(order, "望京花园"));
        assertEquals("支付", text(order, R.id.card_pay_submit));

        // paying it: the payment page takes the order's total, its unpaid answer shows on the result screen
        order.findViewById(R.id.card_pay_submit).performClick();
        Activity page = AppRunner.follow(order, 1500);
        assertEquals(WXPayEntryActivity.class, page.getClass());
        // The charge carries the total in hundredths: 19500 × 100 = 1950000.
        assertTrue(page.getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("1950000"));
        // Robolectric does not deliver the result by itself, so the payment page's result is
        // handed back to the order by hand.
        shadowOf(order).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        Activity result = AppRunner.follow(order, 500);
        assertEquals(CreditPayCompleteActivity.class, result.getClass());
        assertEquals("您未能成功支付望京花园的房租", text(result, R.id.textViewHouseInformation));

        // paid (billing marks the charge's order paid): the orders list shows it paid
        assertTrue(BackendServer.markPaid(JsonParser.parseString(page.getIntent().getStringExtra(
                "com.pingplusplus.android.PaymentActivity.CHARGE")).getAsJsonObject().get("orderId").getAsString()));
        // A new instance from the same intent loads the list again, so the paid status comes from
        // the backend.
        assertTrue(Leases.shows(AppRunner.start(orders.getIntent()), "已支付"));
    }
}
