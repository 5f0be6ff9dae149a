package com.lorlatra.app.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in from the Me tab with an SMS code, signing out in the settings, and a wrong code. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * One backend serves every test in the class. Leases.fresh runs before each test.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    /** Starts the app, skips the guide and taps the Me tab; returns the main tabs. */
    static Activity meTab() {
        Activity guide = AppRunner.launch();
        guide.findViewById(R.id.btn_skip).performClick();
        Activity tabs = AppRunner.follow(guide, 1000);
        ((ViewGroup) tabs.findViewById(R.id.sliding_tabs)).getChildAt(3).performClick();
        AppRunner.settle(500);
        return tabs;
    }

    /**
     * Returns the view of the first MyFragment among the tabs' fragments. Throws if none is
     * attached yet.
     */
    static View me(Activity tabs) {
        for (Fragment f : tabs.getFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new IllegalStateException("no Me tab");
    }

    /** Whether the screen shows the text (a styled toast) within 20 s; the looper's clock moves only for the nav bar's 200 ms. */
    static boolean shows(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        long end = System.currentTimeMillis() + 20000;
        while (!AppRunner.visibleTexts(activity.getWindow().getDecorView()).contains(text)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns once the backend holds a code for the number. This shows the second screen's request
     * went out.
     */
    private static Activity openSignIn(Activity tabs, String phone) {
        me(tabs).findViewById(R.id.btn_login).performClick();
        Activity first = AppRunner.follow(tabs, 300);
        ((TextView) first.findViewById(R.id.edit_text_phone_number)).setText(phone);
        first.findViewById(R.id.btn_next_step).performClick();
        Activity second = AppRunner.follow(first, 300);
        SignIn.waitFor(() -> BackendServer.lastCode(phone) != null);
        return second;
    }

    @Test
    public void newUserSignsInWithTheCodeAndOut() {
        Activity tabs = meTab();
        assertEquals(View.VISIBLE, me(tabs).findViewById(R.id.layout_login_view).getVisibility());

        Activity second = openSignIn(tabs, "13912345678");
        assertEquals(VerifyPhoneSecondActivity.class, second.getClass());
        ((TextView) second.findViewById(R.id.edit_text_phone_number)).setText(BackendServer.lastCode("13912345678"));
        second.findViewById(R.id.btn_next_step).performClick();
        // a new number: the code is checked, then the nickname is asked for
        Activity third = AppRunner.follow(second, 500);
        assertEquals("填写昵称", ((TextView) third.findViewById(R.id.navibar_title)).getText().toString());
        ((TextView) third.findViewById(R.id.edit_text_phone_number)).setText("小明");
        third.findViewById(R.id.btn_next_step).performClick();
        // Two waits: the first ends at sign-in, the second once the nickname has been saved and
        // the screen closes.
        SignIn.waitFor(() -> UserManager.getInstance().isLoggedIn());
        SignIn.waitFor(() -> third.isFinishing() && "小明".equals(UserManager.getInstance().getUser2().getNickname()));

        assertTrue(third.isFinishing());
        String uid = UserManager.getInstance().getUserId();
        assertEquals("小明", UserManager.getInstance().getUser2().getNickname());
        assertEquals("13912345678", DBHelper.getInstance().getUser(uid).getMobile());
        SignIn.waitFor(() -> "小明".equals(((TextView) me(tabs).findViewById(R.id.my_data_1)).getText().toString()));
        assertEquals(View.GONE, me(tabs).findViewById(R.id.layout_login_view).getVisibility());
        assertEquals("小明", ((TextView) me(tabs).findViewById(R.id.my_data_1)).getText().toString());
        assertFalse(me(tabs).findViewById(R.id.btn_login).isShown());

        me(tabs).findViewById(R.id.navibar_right_btn).performClick();
        Activity settings = AppRunner.follow(tabs, 500);
        assertEquals(SettingActivity.class, settings.getClass());
        settings.findViewById(R.id.btn_logout).performClick();
        SignIn.waitFor(() -> me(tabs).findViewById(R.id.layout_login_view).getVisibility() == View.VISIBLE);

        assertEquals(false, UserManager.getInstance().isLoggedIn());
        // Signing out leaves the token as an empty string, not null.
        assertEquals("", UserManager.getInstance().getUserToken());
        assertEquals(View.VISIBLE, me(tabs).findViewById(R.id.layout_login_view).getVisibility());
        assertFalse(AppRunner.visibleTexts(me(tabs)).contains("小明"));
    }

    @Test
    public void signingInFromFavouritesOpensThem() {
        Activity tabs = meTab();
        me(tabs).findViewById(R.id.my_data_6).performClick();
        // getNextStartedActivity takes the intent off the queue. Signing in here, without the
        // sign-in screens, then handing back RESULT_OK must open the favourites.
        Intent signIn = shadowOf(tabs).getNextStartedActivity();
        assertEquals(VerifyPhoneFirstActivity.class.getName(), signIn.getComponent().getClassName());
        SignIn.signIn("13912345679");
        shadowOf(tabs).receiveResult(signIn, Activity.RESULT_OK, null);
        assertEquals(My_MyCollect_Activity.class, AppRunner.follow(tabs, 1000).getClass());
    }

    @Test
    public void aWrongCodeShowsTheMessage() {
        Activity second = openSignIn(meTab(), "13800000001");
        ((TextView) second.findViewById(R.id.edit_text_phone_number)).setText("000000");
        second.findViewById(R.id.btn_next_step).performClick();

        assertTrue(shows(second, "验证码错误"));
        assertEquals(false, UserManager.getInstance().isLoggedIn());
    }
}
