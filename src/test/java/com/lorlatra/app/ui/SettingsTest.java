package com.lorlatra.app.ui;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.display.Md5Utils;
import com.lorlatra.app.service.ResponseCallback;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings: the push switches kept by the backend, and resetting the password by SMS. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * This user has a password, so the reset screen can set a new one that password sign-in then
     * accepts.
     */
    private static final String PHONE = "13800000002"; // a seeded user with a password

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    /**
     * Signs in before the app launches, then opens the settings with the Me tab's nav bar button.
     */
    private static Activity settings(String phone) {
        SignIn.signIn(phone);
        Activity tabs = SignInTest.meTab();
        SignInTest.me(tabs).findViewById(R.id.navibar_right_btn).performClick();
        return AppRunner.follow(tabs, 500);
    }

    /**
     * Passes the row as both position and id, with no row view.
     */
    private static Activity openRow(Activity settings, int row) {
        ((ListView) settings.findViewById(R.id.setting_listview)).performItemClick(null, row, row);
        return AppRunner.follow(settings, 500);
    }

    @Test
    public void pushSwitchIsSavedToTheBackend() {
        Activity set = openRow(settings("13912340031"), 1);
        assertEquals(Main_Set_Msgset_Activity.class, set.getClass());
        // This user starts with the night switch off, so the tap below must turn it on.
        assertEquals("0", UserManager.getInstance().getUser2().getNight());
        // row 5: quiet at night
        ((ListView) set.findViewById(R.id.main_set_msgset_listview)).getChildAt(5)
                .findViewById(R.id.main_set_msgset_btn).performClick();
        // the stored user becomes the backend's reply
        SignIn.waitFor(() -> "1".equals(UserManager.getInstance().getUser2().getNight()));
        assertEquals("1", UserManager.getInstance().getUser2().getNight());
    }

    @Test
    public void passwordIsResetBySms() {
        Activity reset = openRow(settings(PHONE), 2);
        // The reset screen starts with the signed-in user's number filled in.
        assertEquals(PHONE, ((TextView) reset.findViewById(R.id.edittext_user_phone)).getText().toString());
        reset.findViewById(R.id.get_code).performClick();
        // The code comes from the backend's record of the last code sent to this number.
        SignIn.waitFor(() -> BackendServer.lastCode(PHONE) != null);
        ((TextView) reset.findViewById(R.id.validcode)).setText(BackendServer.lastCode(PHONE));
        ((TextView) reset.findViewById(R.id.edittext_user_pwd)).setText("newpass");
        reset.findViewById(R.id.button_user_login).performClick();
        SignIn.waitFor(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // the password sign-in takes the new password for the same user
        final AtomicInteger status = new AtomicInteger();
        // The password goes out as the MD5 hex of its text, hashed the same way here as in the
        // app. 1 means success.
        TorchRemoteService.getInstance().loginWithPassword(PHONE, Md5Utils.md5HexOfString("newpass"), new ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                status.set(statusCode);
            }
        });
        // The counter starts at 0, so 0 means "no reply yet". A reply with status 0 would never
        // end the wait.
        SignIn.waitFor(() -> status.get() != 0);
        assertEquals(1, status.get());
    }

    @Test
    public void anEmptyNumberShowsTheMessage() {
        Activity reset = openRow(settings(PHONE), 2);
        ((TextView) reset.findViewById(R.id.edittext_user_phone)).setText("");
        reset.findViewById(R.id.get_code).performClick();
        assertTrue(SignInTest.shows(reset, "手机号码不能为空"));
    }
}
