package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.MyDepositModel;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.HouseCommentResponseData;
import com.lorlatra.app.service.model.HouseReserveItemResponseData;
import com.lorlatra.app.service.model.MyDepositResponseData;
import com.lorlatra.app.widget.wheel.WheelView;
import com.lorlatra.app.wxapi.WXPayEntryActivity;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rented houses: the list under the "mine" tab and a lease's detail; ending a lease (rent-break
 * cover with its documents, then the settlement) until the list shows it ended; the comments on a
 * rented house.
 */
@RunWith(RobolectricTestRunner.class)
public class RentedHouseTest {

    /** A 0-interest monthly lease house (is_loan 2 in the backend's data). */
    static final String LOAN_HOUSE = "5006";

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
        WXPayEntryActivity.setAnswerPaidForTest(false);
    }

    private static int lease(String house, int monthsAgo) {
        return lease(house, monthsAgo, 2);
    }

    /** A paid, moved-into 12-month lease of the house that began the given months ago (sign mode 3: offline). */
    private static int lease(String house, int monthsAgo, int signMode) {
        int bespeakId = Leases.book(house);
        String start = LocalDate.now().minusMonths(monthsAgo).toString();
        Leases.call(cb -> TorchRemoteService.getInstance().commitApply("" + bespeakId, start, "12", "张三", 1,
                Leases.ID_NO, signMode, null, cb));
        BackendServer.markPaid(Leases.orderId(bespeakId));
        Leases.call(cb -> TorchRemoteService.getInstance().agreeCheckIn("" + bespeakId, cb));
        return bespeakId;
    }

    /** The main tabs' "mine" page, then its rented-houses row. */
    private static Activity rentedList() {
        Activity tabs = Leases.mainTabs();
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(3);
        AppRunner.settle(500);
        tabs.findViewById(R.id.my_data_4).performClick();
        return AppRunner.follow(tabs, 1500);
    }

    private static Activity openFirstRow(Activity list) {
        ListView rows = (ListView) list.findViewById(R.id.my_rent_house_list);
        SignIn.waitFor(() -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount()
                && rows.getChildAt(1) != null);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        return AppRunner.follow(list, 1500);
    }

    /** The backend's page the screen's web view last loaded. */
    private static String page(Activity web) throws Exception {
        String url = shadowOf((WebView) web.findViewById(R.id.webview_layout)).getLastLoadedUrl();
        try (InputStream page = new URL(url).openStream()) {
            return new String(page.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user's deposits, as 我的押金 lists them. */
    private static List<MyDepositModel> deposits() {
        return ((MyDepositResponseData) Leases.call(cb -> TorchRemoteService.getInstance().getDepositList(cb))).getData();
    }

    private static Activity openDetail(int bespeakId) {
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MyRentHouseDetailActivity.class)
                .putExtra("oid", bespeakId).putExtra("ordered", 1));
    }

    @Test
    public void aRentedHouseOpensFromTheListWithItsDetail() throws Exception {
        SignIn.signIn(Leases.TENANT);
        lease(Leases.HOUSE, 2, 3);
        Activity list = rentedList();
        assertEquals(MyRentHouseActivity.class, list.getClass());
        assertTrue(Leases.shows(list, "王府井  王府井公寓"));
        assertTrue(Leases.shows(list, "租住中"));
        assertEquals(View.GONE, list.findViewById(R.id.layout_none).getVisibility()); // no 暂无数据 under rows
        assertEquals("网络连接失败，点击重试", ((TextView) ((ViewGroup) list.findViewById(R.id.layout_no_network)).getChildAt(0)).getText());

        Activity detail = openFirstRow(list);
        assertEquals(MyRentHouseDetailActivity.class, detail.getClass());
        assertTrue(Leases.shows(detail, "王房东"));
        ListView log = (ListView) detail.findViewById(R.id.list_rent_history);
        String rows = AppRunner.visibleTexts(log.getAdapter().getView(log.getAdapter().getCount() - 1, null, log));
        assertTrue(rows, rows.contains("已入住"));
        assertEquals("王府井  王府井公寓", Leases.text(detail, R.id.txt_house_address));

        // 合同 of the offline lease opens the backend's contract page of that lease (no photo yet)
        assertTrue(detail.findViewById(R.id.navibar_right_txt_btn).isShown());
        detail.findViewById(R.id.navibar_right_txt_btn).performClick();
        Activity contract = AppRunner.follow(detail, 500);
        assertEquals(WebActivity.class, contract.getClass());
        String html = page(contract);
        assertTrue(html, html.contains("尚未上传合同"));
    }

    @Test
    public void aPaidMonthOrderIsCancelledForItsFee() {
        SignIn.signIn(Leases.TENANT);
        int bespeakId = Leases.book("5004"); // 4800 a month, let by the month
        Leases.call(cb -> TorchRemoteService.getInstance().bookTorch("5004", "" + bespeakId, 30,
                LocalDate.now().toString(), LocalDate.now().plusDays(30).toString(), "张三", Leases.TENANT,
                Leases.ID_NO, 1, "4800", 4800, cb));
        BackendServer.markPaid(Leases.orderId(bespeakId));
        HouseReserveItemResponseData orders = (HouseReserveItemResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().getBespeakList("1", "20", cb));
        assertTrue(orders.getData() == null || orders.getData().isEmpty()); // off 清单 once paid
        Activity detail = openFirstRow(rentedList());
        SignIn.waitFor(() -> detail.findViewById(R.id.btn_cancel_order_month).isShown());
        detail.findViewById(R.id.btn_cancel_order_month).performClick();
        assertTrue(BookingTest.dialogShows("取消订单将扣除手续费1120元，确定取消吗？")); // 7 days' rent on the first day
        Leases.tapInDialog("确定");
        SignIn.waitFor(() -> !detail.findViewById(R.id.btn_cancel_order_month).isShown());
        assertFalse(detail.findViewById(R.id.btn_confirm_checkin_month).isShown());
        ListView log = (ListView) detail.findViewById(R.id.list_rent_history);
        log.performItemClick(null, 1, 1);
        assertEquals("1120元", Leases.text(detail, R.id.txt_houseorder_cancel_2));
        assertEquals("3680元", Leases.text(detail, R.id.txt_houseorder_cancel_3));
        assertTrue(deposits().isEmpty()); // a month order holds no deposit
    }

    @Test
    public void endingALeaseAfterClaimingRentBreakCoverShowsItEndedInTheList() throws Exception {
        SignIn.signIn(Leases.TENANT);
        lease(LOAN_HOUSE, 11);
        Activity list = rentedList();
        Activity detail = openFirstRow(list);
        SignIn.waitFor(() -> Leases.text(detail, R.id.txt_rent_tag).length() > 0 // the detail's reply
                && detail.findViewById(R.id.txt_cancel_ensure).isShown());

        // rent-break cover: the reason, then the documents
        detail.findViewById(R.id.txt_cancel_ensure).performClick();
        Activity reason = AppRunner.follow(detail, 500);
        assertEquals(MyRenthouseDetailOffleaseReasonActivity.class, reason.getClass());
        reason.findViewById(R.id.rl_offlease_work_change).performClick();
        Intent toUpload = shadowOf(reason).getNextStartedActivity();
        Activity upload = AppRunner.start(toUpload);
        assertTrue(Leases.shows(upload, "劳动合同和离职证明"));

        ((GridView) upload.findViewById(R.id.gridview_upload_allimage)).performItemClick(null, 0, 0);
        Leases.pickFromAlbum(upload, "leave.jpg");
        SignIn.waitFor(() -> upload.findViewById(R.id.gridview_upload_allimage).isShown());

        ((EditText) upload.findViewById(R.id.et_account_bank)).setText("招商银行");
        ((EditText) upload.findViewById(R.id.et_bank_card)).setText("622588013700512");
        upload.findViewById(R.id.btn_my_rent_house_detail_offlease).performClick();
        assertTrue(Leases.shows(upload, "银行卡号长度不能小于16位"));
        ((EditText) upload.findViewById(R.id.et_bank_card)).setText("6225880137005123");
        upload.findViewById(R.id.btn_my_rent_house_detail_offlease).performClick();
        SignIn.waitFor(upload::isFinishing);
        shadowOf(reason).receiveResult(toUpload, shadowOf(upload).getResultCode(), null);
        assertTrue(reason.isFinishing());
        SignIn.waitFor(() -> !detail.findViewById(R.id.txt_cancel_ensure).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.txt_cancel_ensure).getVisibility());

        // ending the lease: menu, notice, move-out date (the earliest the backend allows)
        detail.findViewById(R.id.navibar_right_btn).performClick();
        AppRunner.settle(500);
        detail.findViewById(R.id.btn_finish_contract).performClick();
        Leases.tapInDialog("继续退租");
        AppRunner.settle(1500);
        Leases.tapInDialog("确认退租");
        Activity balance = AppRunner.follow(detail, 1500);
        assertEquals(MyRentHouseBalanceActivity.class, balance.getClass());
        SignIn.waitFor(() -> Leases.text(balance, R.id.tv_zero_total_money).length() > 0);
        assertEquals("0元", Leases.text(balance, R.id.tv_zero_total_money));

        balance.findViewById(R.id.btn_confirm_pay).performClick();
        SignIn.waitFor(balance::isFinishing);
        assertTrue(balance.isFinishing());
        assertTrue(Leases.shows(list, "曾住过"));
        assertEquals("提现信息审核中", deposits().get(0).getStatus_str()); // the cover's refund, not 可提现 again
    }

    @Test
    public void aMoveOutDateLaterThanTheEarliestIsKeptAndItsSettlementChargedAsShown() {
        SignIn.signIn(Leases.TENANT);
        Leases.call(cb -> TorchRemoteService.getInstance().activateCoupon("RENT300", cb));
        int bespeakId = lease(LOAN_HOUSE, 2);
        // the lease's bill, seen before, left its coupon with the app
        AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), PayRentActivity.class)
                .putExtra("oid", bespeakId).putExtra("tid", LOAN_HOUSE));
        SignIn.waitFor(() -> !HouseDataManager.getInstance().getUserCoupons().isEmpty());
        Activity detail = openDetail(bespeakId);
        SignIn.waitFor(() -> detail.findViewById(R.id.txt_cancel_ensure).isShown());
        detail.findViewById(R.id.navibar_right_btn).performClick();
        AppRunner.settle(500);
        detail.findViewById(R.id.btn_finish_contract).performClick();
        Leases.tapInDialog("继续退租");
        AppRunner.settle(1500);
        LocalDate last = LocalDate.now().minusMonths(2).plusMonths(11); // a month before the lease's end
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(last.getYear() - LocalDate.now().getYear());
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(last.getMonthValue() - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(last.getDayOfMonth() - 1);
        AppRunner.settle(500);
        Leases.tapInDialog("确认退租");
        Intent balance = shadowOf(detail).getNextStartedActivity();
        assertEquals(last.toString(), balance.getStringExtra("cancel_end_date"));

        // its settlement, one month's rent, is charged as shown: no coupon comes off it
        Activity confirm = AppRunner.start(balance);
        SignIn.waitFor(() -> Leases.text(confirm, R.id.tv_zero_total_money).length() > 0);
        confirm.findViewById(R.id.btn_confirm_pay).performClick();
        Activity settlement = AppRunner.start(shadowOf(confirm).getNextStartedActivity());
        assertEquals(PayRentActivity.class, settlement.getClass());
        SignIn.waitFor(() -> Leases.text(settlement, R.id.tv_total_pay).length() > 0);
        settlement.findViewById(R.id.btn_pay_type_bank).performClick();
        settlement.findViewById(R.id.btn_pay_next).performClick();
        SignIn.waitFor(() -> shadowOf(settlement).peekNextStartedActivity() != null); // the charge's reply
        Intent page = shadowOf(settlement).getNextStartedActivity();
        String charge = page.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        assertEquals("7200", Leases.text(settlement, R.id.tv_total_pay));
        assertTrue(charge, charge.contains("\"amount\":720000"));

        // paid, the settlement's complete screen (given no bill) leads back to the lease
        WXPayEntryActivity.setAnswerPaidForTest(true);
        Activity paid = AppRunner.start(page);
        shadowOf(settlement).receiveResult(page, shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
        Activity complete = AppRunner.start(shadowOf(settlement).getNextStartedActivity());
        assertEquals(PayCompleteActivity.class, complete.getClass());
        complete.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MyRentHouseDetailActivity.class.getName(),
                shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rentBreakCoverNeedsSixMonthsInTheHouse() {
        SignIn.signIn(Leases.TENANT);
        Activity detail = openDetail(lease(LOAN_HOUSE, 1));
        SignIn.waitFor(() -> Leases.text(detail, R.id.txt_rent_tag).length() > 0 // the detail's reply
                && detail.findViewById(R.id.txt_cancel_ensure).isShown());
        assertEquals("申请断租保障", Leases.text(detail, R.id.txt_cancel_ensure));
        detail.findViewById(R.id.txt_cancel_ensure).performClick();
        assertTrue(Leases.shows(detail, "住满6个月后才能申请断租保障"));
    }

    @Test
    public void aDetailThatFailsToLoadOffersARetry() {
        View opening = View.inflate(RuntimeEnvironment.getApplication(), R.layout.activity_my_rent_house_detail, null);
        assertEquals(View.GONE, opening.findViewById(R.id.layout_no_network).getVisibility()); // until a load fails
        SignIn.signIn(Leases.TENANT);
        View retry = openDetail(999999).findViewById(R.id.layout_no_network); // no lease of this user
        SignIn.waitFor(retry::isShown);
        assertEquals("网络连接失败，点击重试\n", AppRunner.visibleTexts(retry));
    }

    @Test
    public void theCommentsOnARentedHouseAreListedAndANewOneSaved() throws Exception {
        SignIn.signIn(Leases.TENANT);
        lease(Leases.HOUSE, 2);
        Leases.call(cb -> TorchRemoteService.getInstance().saveComment(-1, 4, 4, 4, "采光很好", Leases.HOUSE,
                "-1", cb)); // as 我租的房 rates it, naming no lease
        UserManager.getInstance().logout();

        // "rented houses" signed out: signing in (its own job) leads on to the rented houses' pager
        Activity tabs = Leases.mainTabs();
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(3);
        AppRunner.settle(500);
        tabs.findViewById(R.id.my_data_4).performClick();
        Intent signIn = shadowOf(tabs).getNextStartedActivity();
        SignIn.signIn(Leases.TENANT);
        shadowOf(tabs).receiveResult(signIn, Activity.RESULT_OK, null);
        Activity houses = AppRunner.follow(tabs, 1500);
        assertEquals(MyHouseActivity.class, houses.getClass());
        assertTrue(Leases.shows(houses, "申请解约"));

        // the lease's contract opens as the backend's page
        houses.findViewById(R.id.btn_contract).performClick();
        Activity contract = AppRunner.follow(houses, 500);
        assertEquals(ViewContractActivity.class, contract.getClass());
        String html = page(contract);
        assertTrue(html, html.contains("承租方（乙方）：张三"));
        SignIn.waitFor(() -> houses.findViewById(R.id.btn_edit) != null);
        assertTrue(Leases.shows(houses, "采光很好")); // the lease's comment, not 暂无评价
        assertFalse(houses.findViewById(R.id.no_comment_notice).isShown());
        assertEquals("联系房东", Leases.text(houses, R.id.btn_connect));
        assertTrue(Leases.shows(houses, "王府井公寓2栋1单元602"));

        houses.findViewById(R.id.btn_edit).performClick();
        Activity comments = AppRunner.follow(houses, 1500);
        assertEquals(My_MyHouse_Evaluation_Activity.class, comments.getClass());
        assertTrue(Leases.shows(comments, "采光很好"));

        ((EditText) comments.findViewById(R.id.comment)).setText("离地铁近");
        ((RatingBar) comments.findViewById(R.id.rank1)).setRating(5);
        ((RatingBar) comments.findViewById(R.id.rank2)).setRating(4);
        ((RatingBar) comments.findViewById(R.id.rank3)).setRating(3);
        comments.findViewById(R.id.navibar_right_btn).performClick();
        SignIn.waitFor(comments::isFinishing);
        assertTrue(comments.isFinishing());
        HouseCommentResponseData saved = (HouseCommentResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().getCommentList(Leases.HOUSE, cb));
        assertEquals("离地铁近", saved.getData().get(0).getComment_summary());
        assertEquals(Integer.valueOf(3), saved.getData().get(0).getComment_cp_ratio());
    }

    @Test
    public void askingToEndTheLeaseShowsOnTheRentedHouseAtOnce() {
        SignIn.signIn(Leases.TENANT);
        lease(Leases.HOUSE, 2);
        Activity houses = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MyHouseActivity.class));
        SignIn.waitFor(() -> houses.findViewById(R.id.btn_termination) != null);
        houses.findViewById(R.id.btn_termination).performClick();
        SignIn.waitFor(() -> "已申请".equals(Leases.text(houses, R.id.btn_termination)));
        assertEquals("已申请", Leases.text(houses, R.id.btn_termination));
    }

    @Test
    public void aCommentNeedsItsTextAndEveryRating() {
        SignIn.signIn(Leases.TENANT);
        Activity comments = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                My_MyHouse_Evaluation_Activity.class).putExtra("tid", Leases.HOUSE));
        comments.findViewById(R.id.navibar_right_btn).performClick();
        assertTrue(Leases.shows(comments, "说说你的看法吧"));
        ((EditText) comments.findViewById(R.id.comment)).setText("不错");
        ((RatingBar) comments.findViewById(R.id.rank1)).setRating(5);
        comments.findViewById(R.id.navibar_right_btn).performClick();
        assertTrue(Leases.shows(comments, "请对便捷性进行评价"));
    }
}
