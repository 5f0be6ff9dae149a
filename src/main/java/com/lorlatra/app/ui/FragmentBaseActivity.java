/*
 * Base for fragment-hosting screens. It locks portrait orientation with no window title, registers
 * the activity with TorchApplication until onDestroy, loads the "cache" preferences and the
 * key_exp flag, and then runs the subclass setup hooks in a fixed order. onClick sends the
 * navigation bar's right and left buttons to onRightClick and onLeftClick, and onLeftClick
 * finishes by default; clicks on any other view go to onClickEvent. Umeng analytics and
 * ActiveChecker are notified as the screen resumes, pauses, starts and stops. A child result of
 * successResultCode finishes this screen with the same code, so a chain of screens closes
 * together.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.common.ActiveChecker;
import com.lorlatra.app.util.SharedPrefUtil;
import com.lorlatra.app.widget.LoadingDialog;
import com.lorlatra.app.widget.toast.ToastConfig;
import com.umeng.analytics.MobclickAgent;

public abstract class FragmentBaseActivity extends FragmentActivity implements
		View.OnClickListener {

	protected Context context;
	private Button leftButton, rightButton;
	private TextView titleView;
	protected SharedPreferences preferences;
	protected boolean expEnabled;

	public final int successResultCode = 8000;
	protected LoadingDialog loadingDialog;
	private RelativeLayout contentLayout;
	protected TorchApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This call must come before initAll, whose initLayout sets the content view, because
		// Android rejects window features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		app = (TorchApplication) this.getApplication();
		app.addActivity(this);

		context = this;

		preferences = getSharedPreferences("cache", MODE_PRIVATE);
		expEnabled = SharedPrefUtil.getBoolean(preferences, "key_exp",
				false);

		// The subclass hooks run here, before tipView is built below, so inside those hooks
		// tipView is still null.
		initAll();

		tipView = new ToastConfig.ToastConfigBuilder().setAnimationDuration(300L).setDisplayDuration(1500L)
				.setBackgroundColor("#8a8a8a").setTextColor("#FFFFFF").setTextSize(10)
				.setMaxLines(1)
				.setHeight((int) getResources().getDimension(R.dimen.xh_margin_43dp))
				.setGravity(Gravity.CENTER).build();
	}

	private void initAll() {
		// initLayout sets the content first; initNavBar then finds the bar views and calls
		// initViews; initEvents and initData follow. Each later hook can therefore rely on views
		// found before it.
		initLayout();
		initNavBar();
		initEvents();
		initData();

		// When main_top_menu sits inside a RelativeLayout, an empty RelativeLayout is added below
		// it and kept as contentLayout. If the view is missing, findViewById returns null, the
		// exception that follows is caught, and contentLayout stays null.
		try {
			View topMenu = (View) findViewById(R.id.main_top_menu);
			if (topMenu.getParent() != null) {
				if (topMenu.getParent() instanceof RelativeLayout) {

					RelativeLayout mainContainer = (RelativeLayout) topMenu
							.getParent();

					RelativeLayout para = new RelativeLayout(this);
					RelativeLayout.LayoutParams para2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					para2.addRule(RelativeLayout.BELOW, topMenu.getId());
					para.setLayoutParams(para2);

					mainContainer.addView(para);

					contentLayout = para;
				}
			}
		} catch (Exception ex) {
			// may be no id:main_top_menu
		}
	}

	protected abstract void initLayout();

	protected abstract void initViews();

	protected abstract void initEvents();

	protected abstract void initData();

	private void initNavBar() {
		rightButton = (Button) findViewById(R.id.navibar_right_btn);
		leftButton = (Button) findViewById(R.id.navibar_left_btn);
		// A layout may lack the left button, so the listener is set only when the button is found.
		if (leftButton != null) {
			leftButton.setOnClickListener(this);
		}
		titleView = (TextView) findViewById(R.id.navibar_title);

		initViews();
	}

	public abstract void onClickEvent(View v);

	public void onRightClick() {
	}

	public void onLeftClick() {
		finish(); // default: finish
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.navibar_right_btn) {
			onRightClick();
		} else if (v.getId() == R.id.navibar_left_btn) {
			onLeftClick();
		} else {
			onClickEvent(v);
		}
	}

	protected void onDestroy() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// This pairs with addActivity in onCreate; the loading dialog is dismissed first so it
		// does not outlive the window.
		app.removeActivity(this);

		super.onDestroy();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// successResultCode is a constant 8000, so it can serve as a case label; any other code
		// goes only to the superclass.
		switch (resultCode) {
		case successResultCode:
			setResult(successResultCode);
			finish();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onStart() {
		// Marks the app as active while this screen is started; onStop clears the mark.
		ActiveChecker.keep(context, true);
		super.onStart();
	}

	protected void onStop() {
		ActiveChecker.keep(context, false);
		super.onStop();
	}
	
	private ToastConfig tipView;

}
