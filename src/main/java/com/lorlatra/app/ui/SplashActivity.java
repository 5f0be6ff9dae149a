/*
 * Launch screen with two outcomes. If the intent shows an existing task was brought to front, it
 * closes at once. Otherwise it shows the splash layout and routes onward after a 2000 ms delay.
 * Routing opens the guide the first time the show_guide_v4 flag is read and the main tab screen
 * afterwards, finishing itself in both cases. It also keeps a lazily created loading dialog for
 * the show and dismiss hooks it overrides.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.util.SharedPrefUtil;
import com.lorlatra.app.widget.LoadingDialog;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

	private Handler handler = new Handler();
	public static String startPage = "";

	public static Integer REQUEST_GUIDE_CODE = 900;

	protected SharedPreferences preferences;

	protected LoadingDialog loadingDialog;

	protected boolean expired;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int flag = getIntent().getFlags();
		// A set FLAG_ACTIVITY_BROUGHT_TO_FRONT bit means the app's task was reopened, so this
		// splash instance closes without routing.
		boolean b = (flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
		if (b) {
			finish();
		} else {
			setContentView(R.layout.main_login);

			try {
				ApplicationInfo appInfo = this.getPackageManager()
						.getApplicationInfo(getPackageName(),
								PackageManager.GET_META_DATA);
				String msg = appInfo.metaData.getString("UMENG_CHANNEL");
				// The logo is shown only when the UMENG_CHANNEL manifest value matches the given
				// name, ignoring case.
				if (msg != null && msg.equalsIgnoreCase("baidu")) {
					((ImageView) findViewById(R.id.img_baidu_logo))
							.setVisibility(View.VISIBLE);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			preferences = getSharedPreferences("cache", Context.MODE_PRIVATE);
			expired = SharedPrefUtil.getBoolean(preferences, "key_exp", false);

			navigateNext();
		}
	}

	public void navigateNext() {
		// The returned instance is discarded; the call only ensures the instance exists before the
		// delayed routing.
		UserManager.getInstance();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Reads with a default of true and writes false at once. On first launch the key
				// is absent, so the guide opens; every later run reads false and goes to the main
				// tab.
				boolean firstActiveApp = SharedPrefUtil.getBoolean(
						preferences, "show_guide_v4", true);
				SharedPrefUtil.saveBoolean(preferences, "show_guide_v4", false);
				if (firstActiveApp) {
					Intent in = new Intent(SplashActivity.this,
							GuideLineActivity.class);
					startActivityForResult(in, REQUEST_GUIDE_CODE);
					finish();
				} else {
					Intent it = new Intent();
					it.setClass(SplashActivity.this, MainTabActivity.class);
					startActivityForResult(it,0);
					finish();
                }
			}

		}, 2000);
	}

	@Override
	protected void initContent() {

	};

	@Override
	protected void bindViews() {

	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onClickEvent(View view) {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_GUIDE_CODE) {
			navigateNext();
		}
	}

	@Override
	protected void showLoadingOnUi(String message, boolean cancelable) {
		if (loadingDialog == null) {
			// The cancelable choice applies only when the dialog is first built. Later calls reuse
			// that dialog, and a dialog that is already showing keeps its message.
			loadingDialog = LoadingDialog.create(this, cancelable);
		}

		if (!loadingDialog.isShowing()) {
			loadingDialog.setMessage(message);
			loadingDialog.show();
		}
	}

	@Override
	protected void dismissLoading() {
		if (!isFinishing()) {
			if (loadingDialog != null) {
				// Dropping the reference makes the next show build a new dialog.
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	}

}
