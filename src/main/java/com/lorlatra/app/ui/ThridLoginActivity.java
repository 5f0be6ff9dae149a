/*
 * A screen whose lifecycle hooks and click handler are all empty, so it sets no content and reacts
 * to no clicks.
 */
package com.lorlatra.app.ui;

import android.view.View;

public class ThridLoginActivity extends BaseActivity {

    @Override
    protected void initContent() {
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClickEvent(View v) {
    }

}
