/*
 * Holds two helpers that set paired activity transitions through overridePendingTransition: push
 * up in with fade out, and fade in with push down out.
 */
package com.lorlatra.app.util;

import android.app.Activity;

import com.lorlatra.app.R;

public class ActivityAnimUtil {

    public void slideUpIn(Activity thisActivity) {
        thisActivity.overridePendingTransition(R.anim.push_up_in, R.anim.fade_out);
    }

    public void slideDownOut(Activity thisActivity) {
        thisActivity.overridePendingTransition(R.anim.fade_in, R.anim.push_down_out);
    }
}
