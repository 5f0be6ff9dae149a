package com.lorlatra.app;

import android.app.Activity;
import android.content.Context;

import com.lorlatra.app.ui.GuideLineActivity;
import com.lorlatra.app.ui.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsTheGuideThenTheMainTabs() {
        Activity first = AppRunner.launch();
        assertEquals(GuideLineActivity.class, first.getClass());

        // A second launch in the same test keeps the saved preferences, so the guide is not shown
        // again.
        Activity second = AppRunner.launch();
        assertEquals(MainTabActivity.class, second.getClass());
        // The flag reads true when it is absent; the first run must have stored false.
        assertEquals(false, RuntimeEnvironment.getApplication()
                .getSharedPreferences("cache", Context.MODE_PRIVATE).getBoolean("show_guide_v4", true));
    }
}
