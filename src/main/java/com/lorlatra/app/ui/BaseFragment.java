/*
 * Base for the app's fragments: onCreateView inflates the subclass layout, runs the subclass setup
 * hooks in a fixed order, wires the navigation bar and adds a tip container under the top menu.
 * Navigation bar clicks go to onLeftClick or onRightClick after a short pressed-state delay, and
 * every other click sent to this listener goes to onClickEvent. It also offers a network check
 * with a settings prompt, toasts and tips, one reusable loading dialog and Umeng event tracking.
 * The host activity must implement OnFragmentInteractionListener.
 */
package com.lorlatra.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.widget.LoadingDialog;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.toast.LoadingDialogManager;
import com.lorlatra.app.widget.toast.ToastConfig;
import com.lorlatra.app.widget.toast.ToastStyle;
import com.lorlatra.app.widget.toast.ToastView;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements OnClickListener {
	protected LoadingDialog loadingDialog;
	private ToastConfig toastConfig;
	protected Context context;
	public Button leftButton;
	protected Button rightButton;
	protected ImageButton rightImageButton;
	private TextView titleView;
	public interface OnFragmentInteractionListener {
	}

	private OnFragmentInteractionListener listener;
	/**
	 * Cleared in onResume and set in onPause, so subclasses can tell whether the fragment has
	 * paused since it last resumed.
	 */
	protected boolean paused = false;

	public BaseFragment() {
	}

	private RelativeLayout subMenuLayout;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		// Style for every showTip call: 300 ms animation, 1500 ms on screen, one line of size-10
		// text, height from a dimension resource, and gravity 17, which is Gravity.CENTER.
		toastConfig = new ToastConfig.ToastConfigBuilder().setAnimationDuration(300L).setDisplayDuration(1500L).setBackgroundColor("#8a8a8a").setTextColor("#FFFFFF").setTextSize(10).setMaxLines(1).setHeight((int) getResources().getDimension(R.dimen.xh_margin_43dp)).setGravity(17).build();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(getLayoutId(), container, false);
		// setupViews calls initViews, then initNavBar (which ends with initListeners), initData
		// and initExtra, so later hooks can use views found in initViews.
		setupViews(view);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails at attach time when the host does not implement the interface, rethrowing with
			// the activity's name in the message.
			listener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * Returns true at the first network reported as CONNECTED; with no ConnectivityManager or no
	 * connected network it shows the settings dialog and returns false.
	 */
	public boolean isNetworkAvailable() {
		boolean isFlag = false;
		ConnectivityManager cManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cManager == null) {
			showNetworkDialog();
		} else {
			NetworkInfo[] nwInfos = cManager.getAllNetworkInfo();
			if (nwInfos != null) {
				for (int i = 0; i < nwInfos.length; i++) {
					if (nwInfos[i].getState() == NetworkInfo.State.CONNECTED) {
						isFlag = true;
						break;
					}
				}
			}
			if (!isFlag) {
				showNetworkDialog();
			}
		}
		return isFlag;
	}

	public void showNetworkDialog() {
		try {
			// Confirm opens the system wireless settings and cancel only closes the dialog; any
			// exception while building or showing it is caught and no dialog appears.
			final ConfirmDialog dialog = ConfirmDialog.getInstance(
					getActivity());
			dialog.withTitle(
					getActivity().getString(
							R.string.check_connection)).withMessage(
					"").withDuration(300)
					.withCancelText("取消").withConfirmText("设置");
			dialog.withEffect(DialogAnimation.Fadein);
			dialog.show();
			dialog.setCancelClick(new OnClickListener() {

						@Override
						public void onClick(View p1) {
							dialog.dismiss();
						}

					});
			dialog.setConfirmClick(new OnClickListener() {

						@Override
						public void onClick(View p1) {
							dialog.dismiss();
							Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
							getActivity().startActivity(intent);
						}

					});
		} catch (Exception e) {
		}
	}

	protected void showToast(String toastStr) {
		if (toastStr != null) {
			ToastUtil.showToast(context, toastStr);
		}
	}

	protected void showTip(String toastStr) {
		// Tips need the container added in setupViews, so they are skipped when that container was
		// never created or the text is empty.
		if (TextUtils.isEmpty(toastStr) || subMenuLayout == null) {
			return;
		}
		// 展现Toast
		ToastView.make(getActivity(), toastStr,
				ToastStyle.standard, subMenuLayout,
				toastConfig).show();
	}
	
	protected void showLoading(final String msg, final boolean can_cancel) {
		// Runs on the UI thread so background callbacks may call it, and does nothing once the
		// activity is finishing.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!getActivity().isFinishing()) {
					showLoadingDialog(msg, can_cancel);
				}
			}
		});
	}

	/**
	 * The first call creates the dialog; later calls while it is showing only update message and
	 * cancelability, so repeated calls never stack dialogs.
	 */
	private void showLoadingDialog(String msg, boolean can_cancel) {

		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(context, can_cancel);
		}

		if (!loadingDialog.isShowing()) {
			loadingDialog.setCancelable(can_cancel);
			loadingDialog.setMessage(msg);
			loadingDialog.show();
		} else {
			loadingDialog.setMessage(msg);
			loadingDialog.setCancelable(can_cancel);
		}
	}

	protected void dismissLoading() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				// Dropping the reference makes the next showLoading create a new dialog.
				loadingDialog = null;
			}
		}
	}

	private Handler handler = new Handler();

	public void onClick(final View v) {
		// Navigation buttons are shown selected for 200 ms, then deselected right before
		// onRightClick or onLeftClick runs on the handler's looper.
		if (v.getId() == R.id.navibar_right_btn) {
			v.setSelected(true);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					v.setSelected(false);
					onRightClick();
				}
			}, 200);
		} else if (v.getId() == R.id.navibar_left_btn) {
			v.setSelected(true);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					v.setSelected(false);
					onLeftClick();
				}
			}, 200);
		} else {
			onClickEvent(v);
		}
	}

	private void setupViews(View view) {
		// 寻找View
		initViews(view);
		initNavBar(view);
		initData();
		initExtra();
		// 在顶部菜单下方添加提示容器
		try {
			// Without a main_top_menu view this is null; the exception that follows is caught
			// below, no container is added and showTip stays inactive.
			View v = view.findViewById(R.id.main_top_menu);
			if (v.getParent() != null && v.getParent() instanceof RelativeLayout) {
			RelativeLayout vp = (RelativeLayout) v.getParent();
			RelativeLayout lay = new RelativeLayout(getActivity());
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The full-width container sits directly below the top menu in the same
			// RelativeLayout.
			lp.addRule(RelativeLayout.BELOW, v.getId());
			lay.setLayoutParams(lp);
			vp.addView(lay);
			subMenuLayout = lay;
			}
		} catch (Exception e){
			
		}
		
	}
	
	private void initNavBar(View view) {
			leftButton = (Button) view.findViewById(R.id.navibar_left_btn);
			if (leftButton != null) {
				leftButton.setOnClickListener(this);
			}
			View rbutton = view.findViewById(R.id.navibar_right_btn);

			// At most one of rightButton and rightImageButton is set, which picks the branch in
			// setRightButtonText; unlike the left button, no click listener is attached here.
			if (rbutton != null && rbutton instanceof Button) {
				rightButton = (Button) view.findViewById(R.id.navibar_right_btn);
			} else if (rbutton != null && rbutton instanceof ImageButton) {
				rightImageButton = (ImageButton) view
						.findViewById(R.id.navibar_right_btn);
			}

			titleView = (TextView) view.findViewById(R.id.navibar_title);
		initListeners(view);
	}

	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setRightButtonText(String text) {
		// Attaching this fragment as listener is what routes the right button to onRightClick; for
		// an ImageButton the text is ignored.
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(text);
			rightButton.setOnClickListener(this);
		} else if (rightImageButton != null) {
			rightImageButton.setVisibility(View.VISIBLE);
			rightImageButton.setOnClickListener(this);
		}
	}
	
	public void onRightClick() {
	}

	public void onLeftClick() {
	}

	public void hideLeftButton() {
				if (leftButton != null) {
					leftButton.setVisibility(View.INVISIBLE);
				}
	}

	protected abstract void initViews(View view);

	protected abstract void initListeners(View view);

	public abstract void onClickEvent(View v);

	protected abstract void initData();

	protected abstract int getLayoutId();
	
	protected abstract void initExtra();
	
	public void trackEvent(String eventName) {
		MobclickAgent.onEvent(getActivity(), eventName);
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes every loading dialog tracked by LoadingDialogManager when the fragment pauses.
		LoadingDialogManager.getInstance().dismissAll();
		paused = true;
	}
}
