package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.lorlatra.app.ui.Leases.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Loan verification for the zero-interest monthly payment: the three pages filled in and
 * submitted with the SMS code, read back from the backend when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanVerifyTest {

    private static final String BANK_PHONE = "13900000041";

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    /** As PayCycleActivity opens it for the zero-interest monthly payment of a lease. */
    private static Activity open(int bespeakId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanVerifyInfoAcitivity.class);
        intent.putExtra("bespeakId", bespeakId);
        intent.putExtra("zeroPayment", true);
        Activity loan = AppRunner.start(intent);
        // the query's answer shows page one again, now labelled for the monthly payment
        SignIn.waitFor(() -> "继续填写职业信息".equals(text(loan, R.id.btn_confirm)));
        return loan;
    }

    private static void type(Activity loan, int id, String value) {
        EditText edit = (EditText) loan.findViewById(id);
        edit.requestFocus();
        edit.setText(value);
    }

    /** Opens a picker and chooses the entry at this place in its list. */
    private static void pick(Activity loan, int id, int place, int listId) {
        loan.findViewById(id).performClick();
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(listId)).performItemClick(null, place, 0);
    }

    private static void next(Activity loan) {
        loan.findViewById(R.id.btn_confirm).performClick();
        AppRunner.settle(300);
    }

    private static void fillPagesOneAndTwo(Activity loan) {
        pick(loan, R.id.rl_select_certificate_style, 1, R.id.list);
        assertEquals("军官证", text(loan, R.id.tv_certificate_style));
        pick(loan, R.id.rl_select_certificate_style, 0, R.id.list);
        type(loan, R.id.et_name, "张三");
        loan.findViewById(R.id.btn_sex_man).performClick();
        type(loan, R.id.et_certificate_number, Leases.ID_NO);
        type(loan, R.id.et_certificate_number_2, Leases.ID_NO);
        // The upload screen answers with the ids of the three uploaded photos.
        loan.findViewById(R.id.rl_upload_certificate_photo).performClick();
        Intent upload = shadowOf(loan.getApplication()).getNextStartedActivity();
        Intent photos = new Intent().putExtra("upload_id_card", "f1").putExtra("upload_handle_id_card", "f2")
                .putExtra("upload_job_certificate", "f3").putExtra("photo_nums", 3);
        shadowOf(loan).receiveResult(upload, Activity.RESULT_OK, photos);
        type(loan, R.id.et_income, "12000");
        type(loan, R.id.et_address, "北京市朝阳区望京街1号");
        pick(loan, R.id.rl_select_marriage, 1, R.id.list);
        pick(loan, R.id.rl_select_educate, 4, R.id.list);
        next(loan);

        type(loan, R.id.et_company_name, "云杉科技");
        pick(loan, R.id.rl_select_company_character, 6, R.id.list);
        pick(loan, R.id.rl_select_company_size, 3, R.id.list);
        loan.findViewById(R.id.rl_select_company_region).performClick();
        Leases.tapInDialog("确定");
        type(loan, R.id.et_company_address, "望京街2号");
        type(loan, R.id.et_region_number, "010");
        type(loan, R.id.et_company_number, "88886666");
        pick(loan, R.id.rl_select_company_position, 7, R.id.list);
        type(loan, R.id.et_jobTime, "5");
        type(loan, R.id.et_certifcator, "李四");
        pick(loan, R.id.rl_select_relationship, 1, R.id.list);
        type(loan, R.id.et_certifcator_phone, "13900000031");
        type(loan, R.id.et_certifcator_second, "王五");
        pick(loan, R.id.rl_select_relationship_second, 8, R.id.list);
        type(loan, R.id.et_certifcator_phone_second, "13900000032");
        next(loan);
    }

    @Test
    public void submittedDetailsAreReadBackAndAShortCardNumberIsRefused() {
        SignIn.signIn(Leases.TENANT);
        int bespeakId = Leases.bookAndSign();
        Activity loan = open(bespeakId);
        fillPagesOneAndTwo(loan);
        assertEquals("校验月付资格", text(loan, R.id.navibar_title));

        // each bank's name stands on one line in the picker
        loan.findViewById(R.id.rl_select_bank).performClick();
        AppRunner.settle(300);
        ViewGroup banks = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.opening_banks);
        assertEquals(1, ((TextView) banks.getChildAt(0).findViewById(R.id.btn_bank_selection)).getLineCount());
        pick(loan, R.id.rl_select_bank, 0, R.id.opening_banks);
        assertEquals("中国银行", text(loan, R.id.tv_bank));
        type(loan, R.id.et_bank_phone, BANK_PHONE);
        loan.findViewById(R.id.btn_send_code).performClick();
        SignIn.waitFor(() -> BackendServer.lastCode(BANK_PHONE) != null);
        type(loan, R.id.et_code, BackendServer.lastCode(BANK_PHONE));
        loan.findViewById(R.id.tv_zero_payment_checkbox).performClick();
        type(loan, R.id.et_bank_number, "621661000000001");
        // The in-page toast stays about 2 s of looper time; look for it before settling further.
        loan.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Leases.shows(loan, "银行卡号长度不能小于16位"));

        // a number that is no card's: the bank check refuses it, telling the checks left
        type(loan, R.id.et_bank_number, "6216610000000004");
        next(loan);
        SignIn.waitFor(() -> BookingTest.dialogShows("还可校验2次"));
        assertTrue(BookingTest.dialogShows("还可校验2次"));
        Leases.tapInDialog("关闭");

        type(loan, R.id.et_bank_number, "6216610000000003");
        next(loan);
        SignIn.waitFor(() -> "提交成功".equals(text(loan, R.id.navibar_title)));
        assertEquals("提交成功", text(loan, R.id.navibar_title));
        assertTrue(loan.findViewById(R.id.btn_look_house_detail).isShown());

        Activity again = open(bespeakId);
        assertEquals("张三", text(again, R.id.et_name));
        assertEquals("未婚", text(again, R.id.tv_marriage));
        assertEquals("私营企业", text(again, R.id.tv_company_character));
        assertEquals("李四", text(again, R.id.et_certifcator));
        assertEquals("中国银行", text(again, R.id.tv_bank));
    }
}
