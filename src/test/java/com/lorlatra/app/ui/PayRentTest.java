package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.wxapi.WXPayEntryActivity;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static com.lorlatra.app.ui.Leases.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying the first rent: from the landlord's confirmation in the messages tab to the bill with the
 * coupon applied, the confirm screen and the payment page, whose answer picks the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRentTest {

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
        WXPayEntryActivity.setAnswerPaidForTest(false);
    }

    /** Signed in with coupons NEW100 and RENT300 and a signed house of a 个人房东, the confirmation message opens the bill. */
    private static PayRentActivity openBill() {
        SignIn.signIn(Leases.TENANT);
        Leases.call(cb -> TorchRemoteService.getInstance().activateCoupon("NEW100", cb));
        Leases.call(cb -> TorchRemoteService.getInstance().activateCoupon("RENT300", cb));
        Leases.bookAndSign("5003");
        Activity tabs = Leases.mainTabs();
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(1);
        ListView messages = (ListView) tabs.findViewById(R.id.main_msg_listview);
        SignIn.waitFor(() -> messages.getCount() - messages.getHeaderViewsCount() - messages.getFooterViewsCount() > 1);
        messages.performItemClick(null, 2, 0);
        PayRentActivity bill = (PayRentActivity) AppRunner.follow(tabs, 1500);
        SignIn.waitFor(() -> text(bill, R.id.txt_bill_period).length() > 0); // the bill's reply
        return bill;
    }

    /** Bank card, next, confirm, pay (charged what the confirm screen shows): the screen the payment page's answer leads to. */
    private static Activity pay(PayRentActivity bill) {
        assertFalse(bill.findViewById(R.id.btn_pay_next).isEnabled());
        bill.findViewById(R.id.btn_pay_type_bank).performClick();
        bill.findViewById(R.id.btn_pay_next).performClick();
        Activity confirm = AppRunner.follow(bill, 300);
        assertEquals("银联", text(confirm, R.id.txt_pay_method));
        assertEquals("总额400元 共2张优惠券", text(confirm, R.id.txt_coupon_info));
        confirm.findViewById(R.id.btn_pay_now).performClick();
        Activity page = AppRunner.follow(confirm, 1500);
        assertEquals(WXPayEntryActivity.class, page.getClass());
        JsonObject charge = JsonParser.parseString(page.getIntent()
                .getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getAsJsonObject();
        assertEquals(text(confirm, R.id.txt_pay_amount), charge.get("amount").getAsInt() / 100 + ".0元");
        shadowOf(confirm).receiveResult(page.getIntent(), shadowOf(page).getResultCode(),
                shadowOf(page).getResultIntent());
        return AppRunner.follow(confirm, 300);
    }

    @Test
    public void unpaidAnswerLeadsToPayFailed() {
        PayRentActivity bill = openBill();
        assertEquals("已优惠400元", text(bill, R.id.txt_already_coupon));
        assertEquals("租金(3个月)", text(bill, R.id.txt_rent_title));
        assertEquals("首期房租及押金", text(bill, R.id.txt_bill_period));

        Activity result = pay(bill);
        assertEquals(PayFailedActivity.class, result.getClass());
        assertEquals("支付失败", text(result, R.id.txt_pay_failed));
        assertFalse(result.findViewById(R.id.btn_pay_retry1).isShown());
    }

    @Test
    public void paidAnswerLeadsToPayComplete() {
        PayRentActivity bill = openBill();
        WXPayEntryActivity.setAnswerPaidForTest(true);
        Activity result = pay(bill);
        assertEquals(PayCompleteActivity.class, result.getClass());
        SignIn.waitFor(() -> text(result, R.id.txt_house_info).length() > 0);
        assertTrue(text(result, R.id.txt_house_info).length() > 0);
        assertFalse(result.findViewById(R.id.btn_my_orders1).isShown());

        // the coupons the charge took are used: the coupon screen (the app started again) marks both
        Activity tabs = AppRunner.launch();
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(3);
        AppRunner.settle(500);
        tabs.findViewById(R.id.my_data_10).performClick();
        Activity coupons = AppRunner.follow(tabs, 1000);
        assertTrue(Leases.shows(coupons, "[满1000元]可用"));
        ListView rows = (ListView) coupons.findViewById(R.id.listViewMain);
        int used = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            View icon = rows.getAdapter().getView(i, null, rows).findViewById(R.id.img_coupon_status);
            used += icon != null && icon.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(2, used);
    }

    @Test
    public void monthlyRentIsAppliedForAndItsBillPaid() {
        SignIn.signIn(Leases.TENANT);
        int bespeakId = Leases.book("5004");
        Activity order = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                MonthOrderInformationActivity.class).putExtra("tid", "5004").putExtra("oid", "" + bespeakId));
        SignIn.waitFor(() -> text(order, R.id.title).length() > 0); // the house's reply
        order.findViewById(R.id.layoutStartDate).performClick();
        Leases.tapInDialog("取消");
        order.findViewById(R.id.layoutEndDate).performClick(); // no start date picked yet
        assertTrue(Leases.shows(order, "请先选择入住时间"));
        order.findViewById(R.id.layoutStartDate).performClick();
        Leases.tapInDialog("确定");
        assertEquals(LocalDate.now().toString(), text(order, R.id.textViewStartDate));
        order.findViewById(R.id.layoutEndDate).performClick();
        Leases.tapInDialog("确定");
        assertEquals(LocalDate.now().plusDays(30).toString(), text(order, R.id.textViewEndDate));
        ((EditText) order.findViewById(R.id.userName)).setText("张三");
        ((EditText) order.findViewById(R.id.userIdNo)).setText(Leases.ID_NO);
        order.findViewById(R.id.btnOK).performClick();
        Leases.tapInDialog("确定");
        Activity sent = AppRunner.follow(order, 1500);
        assertEquals(MonthRentSendCompleteActivity.class, sent.getClass());

        // on to the order's detail, whose 马上支付 opens the month's bill
        sent.findViewById(R.id.btnNext).performClick();
        Activity detail = AppRunner.follow(sent, 1500);
        SignIn.waitFor(() -> "马上支付".equals(text(detail, R.id.btn_comment))); // the detail's reply
        assertEquals("马上支付", text(detail, R.id.btn_comment));
        assertFalse(detail.findViewById(R.id.btn_confirm_checkin_month).isShown());
        detail.findViewById(R.id.btn_comment).performClick();
        Activity bill = AppRunner.follow(detail, 1500);
        assertEquals(PayMonthRentActivity.class, bill.getClass());
        SignIn.waitFor(() -> text(bill, R.id.txt_rent_time).length() > 0); // the bill's reply
        assertEquals("房租", text(bill, R.id.txt_bill_period)); // the days' rent, no deposit
        bill.findViewById(R.id.btn_pay_type_wechat).performClick();
        bill.findViewById(R.id.btn_pay_next).performClick();
        Activity page = AppRunner.follow(bill, 1500);
        shadowOf(bill).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        Activity result = AppRunner.follow(bill, 300);
        assertEquals(PayBillCompleteActivity.class, result.getClass());
        assertEquals("支付失败", text(result, R.id.textViewPayResult));

        // paid (billing marks the order paid): the detail shows the paid month order, then its check-in
        BackendServer.markPaid(JsonParser.parseString(page.getIntent().getStringExtra(
                "com.pingplusplus.android.PaymentActivity.CHARGE")).getAsJsonObject().get("orderId").getAsString());
        WXPayEntryActivity.setAnswerPaidForTest(true);
        bill.findViewById(R.id.btn_pay_next).performClick();
        Activity paid = AppRunner.follow(bill, 1500);
        shadowOf(bill).receiveResult(paid.getIntent(), shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
        AppRunner.follow(bill, 300);
        SignIn.waitFor(() -> detail.findViewById(R.id.btn_confirm_checkin_month).isShown());
        assertTrue(detail.findViewById(R.id.btn_cancel_order_month).isShown());
        assertEquals("4800元(30天)", text(detail, R.id.txt_houseorder_info_1));
        assertEquals("4800元", text(detail, R.id.txt_houseorder_info_7));
        assertEquals("7天后自动确认入住", text(detail, R.id.txt_auto_checkin));
        detail.findViewById(R.id.btn_confirm_checkin_month).performClick();
        Leases.tapInDialog("确定");
        SignIn.waitFor(() -> !detail.findViewById(R.id.btn_confirm_checkin_month).isShown());
        assertFalse(detail.findViewById(R.id.btn_cancel_order_month).isShown());
        assertFalse(detail.findViewById(R.id.txt_auto_checkin).isShown());
    }

    @Test
    public void aSpecialLandlordsBillOpenedFromTheOrderIsChargedWhatItShows() {
        SignIn.signIn(Leases.TENANT);
        Leases.call(cb -> TorchRemoteService.getInstance().activateCoupon("NEW100", cb));
        Leases.bookAndSign(); // house 5001, of 王房东 (特约房东)
        Activity main = Leases.mainTabs();
        ListView rows = BookingTest.list(BookingTest.ordersTab(main));
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity detail = AppRunner.follow(main, 1500);
        SignIn.waitFor(() -> "支付房租".equals(text(detail, R.id.btn_comment))); // the detail's reply
        detail.findViewById(R.id.btn_comment).performClick();
        PayRentActivity bill = (PayRentActivity) AppRunner.follow(detail, 1500);
        SignIn.waitFor(() -> text(bill, R.id.txt_bill_period).length() > 0); // the bill's reply
        assertEquals("应付26000元整", text(bill, R.id.txt_bill_account));
        bill.findViewById(R.id.btn_pay_type_bank).performClick();
        bill.findViewById(R.id.btn_pay_next).performClick();
        Activity confirm = AppRunner.follow(bill, 300);
        confirm.findViewById(R.id.btn_pay_now).performClick();
        Activity page = AppRunner.follow(confirm, 1500);
        JsonObject charge = JsonParser.parseString(page.getIntent()
                .getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getAsJsonObject();
        assertEquals(2600000, charge.get("amount").getAsInt());
    }

    @Test
    public void couponIsActivatedByCodeAndAWrongCodeShowsTheMessage() {
        SignIn.signIn(Leases.TENANT);
        Activity tabs = Leases.mainTabs();
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(3);
        AppRunner.settle(500);
        tabs.findViewById(R.id.my_data_10).performClick();
        Activity coupons = AppRunner.follow(tabs, 1000);
        EditText code = (EditText) coupons.findViewById(R.id.edit_txt_input_code);
        code.setText("NOPE");
        coupons.findViewById(R.id.btn_confirm_input).performClick();
        assertTrue(Leases.shows(coupons, "优惠券码无效"));

        code.setText("NEW100");
        coupons.findViewById(R.id.btn_confirm_input).performClick();
        assertTrue(Leases.shows(coupons, "[满1000元]可用"));
    }
}
