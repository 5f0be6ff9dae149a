package com.lorlatra.app.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.DetailTorchBespeakResponseData;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing a lease from a booking in the Orders tab: the signing mode chosen, the tenant's details
 * given, then the contract confirmed and signed on the pad, or the signed contract's photos
 * uploaded. Either way the backend then holds a signed lease waiting for its rent (待支付).
 */
@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    /**
     * Set by chooseMode and read by assertSigned, so assertSigned works only after chooseMode.
     */
    private View orders;

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    /** Books house 5001, taps 申请签约 on it in the Orders tab and picks the signing mode. */
    private Activity chooseMode(String mode) {
        SignIn.signIn(BookingTest.TENANT);
        Activity main = Leases.mainTabs();
        BookingTest.book("5001");
        orders = BookingTest.ordersTab(main);
        BookingTest.list(orders).getChildAt(1).findViewById(R.id.btn_find_month_pay).performClick();
        Activity modes = AppRunner.follow(main, 1500);
        assertEquals(SelectSignTypeActivity.class, modes.getClass());
        ViewGroup rows = (ViewGroup) modes.findViewById(R.id.layout_sign_modes);
        SignIn.waitFor(() -> rows.getChildCount() > 0); // the modes' reply
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().startsWith(mode)) {
                rows.getChildAt(i).performClick();
            }
        }
        Activity info = AppRunner.follow(modes, 1500);
        assertEquals(SignedInformationActivity.class, info.getClass());
        // The mobile field is filled from the order's reply. An empty field means the reply has
        // not arrived.
        SignIn.waitFor(() -> Leases.text(info, R.id.txt_sign_mobile).length() > 0); // the order's reply
        assertEquals(BookingTest.TENANT, Leases.text(info, R.id.txt_sign_mobile));
        type(info, R.id.edit_sign_name, "张三");
        type(info, R.id.edit_sign_cycle, "12");
        return info;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void assertSigned() {
        SignIn.waitFor(() -> AppRunner.visibleTexts(orders).contains("待支付"));
        assertTrue(AppRunner.visibleTexts(orders).contains("待支付"));
    }

    @Test
    public void signingOnlineConfirmsTheContractAndSignsItOnThePad() {
        Activity info = chooseMode("在线签约");
        // 17 digits, one short of an 18-digit ID number, so the form must refuse it.
        type(info, R.id.edit_sign_id_no, "11010119900307757");
        info.findViewById(R.id.btn_sign_submit).performClick();
        assertTrue(Leases.shows(info, "请正确填写身份证号码"));
        type(info, R.id.edit_sign_id_no, Leases.ID_NO);
        info.findViewById(R.id.btn_sign_submit).performClick();

        Activity contract = AppRunner.follow(info, 1500);
        assertEquals(PreviewContractActivity.class, contract.getClass());
        SignIn.waitFor(() -> Leases.text(contract, R.id.rent_name).length() > 0); // the contract's reply
        assertEquals("张三", Leases.text(contract, R.id.rent_name));
        contract.findViewById(R.id.btnSend).performClick();
        Activity sign = AppRunner.follow(contract, 1000);
        View confirm = sign.findViewById(R.id.btnConfirm);
        // Confirm stays disabled until the pad holds a stroke. The down/up pair below draws one,
        // from (20,20) to (80,40) in 50 ms.
        assertFalse(confirm.isEnabled());
        View pad = sign.findViewById(R.id.signature_pad);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 80, 40, 0));
        confirm.performClick();
        assertSigned();
    }

    @Test
    public void aZeroInterestLeaseGoesOnToTheSettlementOfItsMonthlyRent() {
        SignIn.signIn(BookingTest.TENANT);
        int bespeakId = Leases.book(RentedHouseTest.LOAN_HOUSE); // 7200 a month
        // Signs through the service call rather than the screens, so the order reaches the
        // pay-cycle step directly.
        Leases.call(cb -> com.lorlatra.app.service.TorchRemoteService.getInstance().commitApply("" + bespeakId,
                "2025-01-01", "12", "张三", 1, Leases.ID_NO, 2, null, cb));
        Activity main = Leases.mainTabs();
        ListView list = BookingTest.list(BookingTest.ordersTab(main));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity detail = AppRunner.follow(main, 1500);
        detail.findViewById(R.id.btn_comment).performClick();
        Activity cycle = AppRunner.follow(detail, 1500);
        assertEquals(PayCycleActivity.class, cycle.getClass());
        assertTrue(cycle.findViewById(R.id.layout_pay_type1).isShown());
        cycle.findViewById(R.id.btnPayType1).performClick();
        cycle.findViewById(R.id.btnOK).performClick();
        Activity settlement = AppRunner.follow(cycle, 1500);
        assertEquals(ConfirmSettlementMessageActivity.class, settlement.getClass());
        // The settlement charges one month's rent unchanged: 7200 a month gives 7200元.
        assertEquals("7200元", Leases.text(settlement, R.id.account));
    }

    @Test
    public void uploadingTheContractPhotosSubmitsTheSigning() throws Exception {
        Activity info = chooseMode("上传合同");
        type(info, R.id.edit_sign_id_no, Leases.ID_NO);
        info.findViewById(R.id.btn_sign_submit).performClick();
        Activity upload = AppRunner.follow(info, 1500);
        assertEquals(UploadConstractOnlineActivity.class, upload.getClass());
        upload.findViewById(R.id.btn_upload_constract).performClick();
        // Uploading without a photo shows the message and stays on the screen.
        assertTrue(Leases.shows(upload, "请上传合同照片"));

        // A photo of the contract on the device, picked from the album.
        upload.findViewById(R.id.rl_plus_pic).performClick();
        Leases.pickFromAlbum(upload, "contract.jpg");
        SignIn.waitFor(() -> upload.findViewById(R.id.gridview_allimage).isShown());

        upload.findViewById(R.id.btn_upload_constract).performClick();
        Leases.tapInDialog("确定");
        Activity done = AppRunner.follow(upload, 1500);
        assertEquals(RentSendCompleteActivity.class, done.getClass());
        assertSigned();
        // 查看订单: the rent detail gets the order's pay type the upload screen sent
        done.findViewById(R.id.btnNext).performClick();
        Activity detail = AppRunner.follow(done, 1500);
        assertEquals(MyRentHouseDetailActivity.class, detail.getClass());
        assertEquals(done.getIntent().getIntExtra("pay_type", -1), detail.getIntent().getIntExtra("pay_type", -1));
    }

    @Test
    public void signingOfflineSendsTheMoveInDateAndLeaseMonths() throws Exception {
        Activity info = chooseMode("线下签约");
        type(info, R.id.edit_sign_id_no, Leases.ID_NO);
        // The start date comes prefilled on the form. It is read before submitting, to compare
        // with the backend's lease.
        String start = Leases.text(info, R.id.edit_sign_start);
        // The booking id arrives as a string extra named "oid".
        int bespeakId = Integer.parseInt(info.getIntent().getStringExtra("oid"));
        info.findViewById(R.id.btn_sign_submit).performClick();
        Activity upload = AppRunner.follow(info, 1500);
        assertEquals(UploadConstractOnlineActivity.class, upload.getClass());
        type(upload, R.id.userName, "张三");
        type(upload, R.id.userIdNo, Leases.ID_NO);
        upload.findViewById(R.id.rl_plus_pic).performClick();
        Leases.pickFromAlbum(upload, "proof.jpg");
        SignIn.waitFor(() -> upload.findViewById(R.id.gridview_allimage).isShown());
        upload.findViewById(R.id.btn_upload_constract).performClick();
        Leases.tapInDialog("确定");
        assertEquals(RentSendCompleteActivity.class, AppRunner.follow(upload, 1500).getClass());
        DetailTorchBespeakResponseData lease = (DetailTorchBespeakResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().getBespeakDetail(bespeakId, cb));
        assertEquals(start, lease.getData().getBes_start_date());
        // The lease ends the day before the same date 12 months on. For example, 2025-01-01 ends
        // 2025-12-31.
        assertEquals(LocalDate.parse(start).plusMonths(12).minusDays(1).toString(), lease.getData().getBes_end_date());
    }
}
