package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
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

/** Enterprise certification: the office email, the emailed code, the HR details, the result. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCertTest {

    /**
     * The backend certifies this email's domain as COMPANY; an address on another domain goes to
     * the HR details instead.
     */
    private static final String EMAIL = "ming@lorlatra.com";
    private static final String COMPANY = "洛拉特拉科技有限公司";

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String hint(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getHint().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A signed-in user whose profile is filled in, on the Me tab. */
    private static Activity meTab() {
        SignIn.signIn("13912340021");
        // The profile is saved first so that the Me tab's prompt reaches the filled-profile text
        // waited for below.
        Leases.call(cb -> TorchRemoteService.getInstance().saveUserInfo(1, "", "", 1, 3, 3, 0, 0, "", cb));
        Activity tabs = SignInTest.meTab();
        SignIn.waitFor(() -> "有稳定工作的租客更受欢迎".equals( // the index of a filled profile
                ((TextView) SignInTest.me(tabs).findViewById(R.id.txt_prompt_line1)).getText().toString()));
        return tabs;
    }

    @Test
    public void officeEmailAndEmailedCodeCertifyTheCompany() {
        Activity tabs = meTab();
        View company = SignInTest.me(tabs).findViewById(R.id.btn_user_company);
        assertFalse(company.isSelected());
        SignInTest.me(tabs).findViewById(R.id.layout_myinfo_head2).performClick();
        Activity organize = AppRunner.follow(tabs, 1000);
        assertEquals(MyOrganizingDataActivity.class, organize.getClass());
        organize.findViewById(R.id.btn_verify_company).performClick();
        Activity office = AppRunner.follow(organize, 300);
        type(office, R.id.edittext_email, EMAIL);
        office.findViewById(R.id.btn_submit_company_info).performClick();

        Activity code = AppRunner.follow(office, 1000);
        assertEquals(EnterpriseCertEmailCodeActivity.class, code.getClass());
        assertEquals(COMPANY + "的小伙伴", text(code, R.id.txt_company_name));
        assertEquals("请输入邮箱验证码", ((TextView) code.findViewById(R.id.edittext_email_vcode)).getHint().toString());
        code.findViewById(R.id.get_code).performClick();
        // The backend's record of the code exists only once get_code has sent the email.
        SignIn.waitFor(() -> BackendServer.lastCode(EMAIL) != null);
        type(code, R.id.edittext_job, "工程师");
        // A code other than the one sent is refused with 验证码错误, and the page stays open.
        type(code, R.id.edittext_email_vcode, "000000");
        code.findViewById(R.id.btn_submit_action).performClick();
        assertTrue(SignInTest.shows(code, "验证码错误"));

        type(code, R.id.edittext_email_vcode, BackendServer.lastCode(EMAIL));
        code.findViewById(R.id.btn_submit_action).performClick();
        Activity result = AppRunner.follow(code, 1000);
        assertEquals(EnterpriseCertResultActivity.class, result.getClass());
        assertEquals(COMPANY + "的小伙伴", text(result, R.id.txt_company_name));
        // company was found before leaving the Me tab, so this wait only ends if that same view is
        // updated in place.
        SignIn.waitFor(company::isSelected); // the Me tab's 公司 badge lights up
        assertTrue(company.isSelected());
        // The badge's background is a state-list drawable. Its current GradientDrawable must have
        // exactly this opaque colour.
        assertEquals(0xFF4E9A32, ((GradientDrawable) company.getBackground().getCurrent()).getColor().getDefaultColor());

        // the profile's organizing screen shows the certified company
        Activity again = AppRunner.start(organize.getIntent());
        SignIn.waitFor(() -> text(again, R.id.txt_verify_company).startsWith(COMPANY));
        assertEquals(COMPANY + "员工已认证", text(again, R.id.txt_verify_company));
    }

    @Test
    public void aMalformedEmailIsRefused() {
        SignIn.signIn("13912340022");
        // The format check needs only a sign-in, so the office page is started directly rather
        // than through the Me tab.
        Activity office = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), EnterpriseCertOfficeActivity.class));
        type(office, R.id.edittext_email, "ming-lorlatra.com");
        office.findViewById(R.id.btn_submit_company_info).performClick();
        assertTrue(SignInTest.shows(office, "请填写正确的电子邮箱"));
    }

    @Test
    public void hrDetailsAreSentAndTheCompanyShown() {
        // the office email of a company the backend has not certified leads to the HR details
        Activity tabs = meTab();
        SignInTest.me(tabs).findViewById(R.id.layout_myinfo_head2).performClick();
        Activity organize = AppRunner.follow(tabs, 1000);
        organize.findViewById(R.id.btn_verify_company).performClick();
        Activity office = AppRunner.follow(organize, 300);
        type(office, R.id.edittext_email, "li@newco.cn");
        office.findViewById(R.id.btn_submit_company_info).performClick();
        // An uncertified domain leads to the HR form instead of the code page.
        Activity hr = AppRunner.follow(office, 1000);
        assertEquals(EnterpriseCertHRActivity.class, hr.getClass());
        assertEquals("请输入你的职位", hint(hr, R.id.edittext_job));
        assertEquals("请输入公司全称", hint(hr, R.id.edittext_company_name));
        assertEquals("请输入行政人事负责人姓名", hint(hr, R.id.edittext_company_hr));
        assertEquals("请输入行政人事负责人电话", hint(hr, R.id.edittext_company_phone));
        type(hr, R.id.edittext_job, "设计师");
        type(hr, R.id.edittext_company_name, "新公司");
        type(hr, R.id.edittext_company_hr, "王经理");
        type(hr, R.id.edittext_company_phone, "13700000000");
        hr.findViewById(R.id.btn_submit_company_info).performClick();

        Activity verify = AppRunner.follow(hr, 1000);
        assertEquals(EnterpriseCertVerifyEmailActivity.class, verify.getClass());
        // The company name shown is the one typed into the HR form.
        assertEquals("新公司的小伙伴", text(verify, R.id.txt_company_name));
    }
}
