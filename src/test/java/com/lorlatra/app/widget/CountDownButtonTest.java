package com.lorlatra.app.widget;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CountDownButtonTest {

    @Test
    public void countsDownEverySecondThenEnablesAgain() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        // The label counts 3, 2, 1 a second apart and then the given text comes back.
        CountDownButton countDown = new CountDownButton(button, "获取验证码", 3, 1);

        countDown.start();
        assertFalse(button.isEnabled());
        assertTrue(countDown.isCounting());
        assertEquals("3秒", button.getText().toString());

        // 999 ms is not enough: the first tick lands at exactly 1000 ms.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals("3秒", button.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals("2秒", button.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1秒", button.getText().toString());
        assertFalse(button.isEnabled());

        // At 3 s the original text returns, with no "0秒" shown, and the button is enabled again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertFalse(countDown.isCounting());
    }
}
