/*
 * Shows a house listing that is under review. It reads the house id from the launch intent,
 * fetches the audit detail through PublishHouseManager, and fills in the title, description and
 * picture once the detail arrives. The title bar's right button toggles a drop menu with two
 * actions: completing the house info reopens the publish detail screen, and deleting asks for
 * confirmation, withdraws the audit and returns to the user's listing list. Tapping the house
 * block opens the detail view in edit mode. houseId is shared by every request and navigation, and
 * houseDetail stays null until the load callback sets it.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.HouseDetailAuditModel;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.squareup.picasso.Picasso;

/**
 * 功能 : 发布-房源审核页面<br>
 */
public class PublishHouseCheckingActivity extends ABaseActivity {

	private RelativeLayout dropMenuLayout;
	private Button completeButton;
	private Button deleteButton;
	private View houseInformationLayout;
	private ImageView houseImageView;
	private TextView titleView5;
	private TextView descriptionView;
	private LinearLayout contactLayout;
	private String houseId;
	/**
	 * Null until loadHouseDetail's success callback receives non-null extras, so bindHouseInfo
	 * must tolerate null.
	 */
	private HouseDetailAuditModel houseDetail;

	@Override
	protected boolean checkInitData() {
		// Stays true when there is no intent at all, and is otherwise true only when neither extra
		// yields a non-empty id.
		boolean check = true;
		Intent intent = getIntent();
		if (intent != null) {
			houseId = intent.getStringExtra("torch_id");
			// "tid" is the fallback when "torch_id" isn't accepted by ValueUtil.isValidString, and
			// it is the key this screen itself sends to the next screens.
			if (!ValueUtil.isValidString(houseId)) {
				houseId = intent.getStringExtra("tid");
			}
			check = TextUtils.isEmpty(houseId);
		}
		return check;
	}

	@Override
	protected int getLayoutId(View view) {
		return R.layout.activity_publish_house_checking;
	}

	@Override
	protected String getTitleText() {
		// The right button is set up here, alongside supplying the title, and its clicks reach
		// shouldInterceptRightClick.
		setRightButton(null, 0, R.drawable.ic_detail_more);
		return "房源审核";
	}

	@Override
	protected boolean shouldInterceptLeftClick() {
		return false;
	}

	@Override
	protected boolean shouldInterceptBack() {
		return false;
	}

	@Override
	protected boolean shouldInterceptRightClick() {
		// The button flips the drop menu between shown and gone.
		if (dropMenuLayout.getVisibility() == View.VISIBLE) {
			dropMenuLayout.setVisibility(View.GONE);
		} else {
			dropMenuLayout.setVisibility(View.VISIBLE);
		}
		return false;
	}

	@Override
	protected void initData() {
		dropMenuLayout = (RelativeLayout) findViewById(R.id.layout_drop_menu);
		completeButton = (Button) findViewById(R.id.btn_complete_houseinfo);
		deleteButton = (Button) findViewById(R.id.btn_delete_house);
		houseInformationLayout = findViewById(R.id.layoutHouseInformation);
		houseImageView = (ImageView) findViewById(R.id.imageView);
		titleView5 = (TextView) findViewById(R.id.title);
		descriptionView = (TextView) findViewById(R.id.houseDescription);
		contactLayout = (LinearLayout) findViewById(R.id.layoutContact);
	}

	@Override
	protected void bindListeners() {
		dropMenuLayout.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		houseInformationLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.layoutHouseInformation:
			Intent searchIntent = new Intent(context,
					SearchHouseDetailActivity.class);
			searchIntent.putExtra("editmode", true);
			searchIntent.putExtra("tid", houseId);
			startActivity(searchIntent);
			break;
		case R.id.layout_drop_menu:
			// The menu layout is itself clickable, so tapping it while it is visible hides it
			// again.
			if (dropMenuLayout.getVisibility() == View.VISIBLE) {
				dropMenuLayout.setVisibility(View.GONE);
			} else {
				dropMenuLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.layoutContact:
			// ACTION_DIAL only opens the dialer with the number filled in; no call is placed
			// without the user.
			startActivity(new Intent("android.intent.action.DIAL", Uri
					.parse("tel:4000000000")));
			break;
		case R.id.btn_complete_houseinfo:
			dropMenuLayout.setVisibility(View.GONE);
			Intent intent = new Intent(context,
					PublishHouseDetailActivity.class);
			// With CLEAR_TOP plus SINGLE_TOP, an existing PublishHouseDetailActivity in the task
			// is brought to the front with the new intent, and the activities above it are closed,
			// instead of a second copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("tid", houseId);
			startActivity(intent);
			break;
		case R.id.btn_delete_house:
			showDeleteDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadExtras() {
		// The menu starts hidden whatever the layout's default is.
		dropMenuLayout.setVisibility(View.GONE);
		// bindHouseInfo runs here while houseDetail may still be null, in which case it changes
		// nothing; the callback calls it again once the data arrives.
		loadHouseDetail();
		bindHouseInfo();
	}

	@Override
	protected void onPageVisible() {

	}

	@Override
	protected void onPageResume() {

	}

	@Override
	protected void onPageStop() {

	}

	@Override
	protected void onPageLeave() {

	}

	@Override
	protected void releaseResources() {

	}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

	@Override
	protected void onBusEvent(ApiResult result) {

	}

	private void bindHouseInfo() {
		String title = "";
		String description = "";
		String imageUrl;
		if (houseDetail != null) {
			// Joins the local name and community name with one space.
			title = houseDetail.getLocal_name() + " "
					+ houseDetail.getCommunity_name();
			// For example, bedroom "3", room name "A" and money 2500 give "3  A  ￥2500". An empty
			// room name is dropped, and money below zero after ValueUtil.nullToZero drops the
			// price part.
			description = houseDetail.getBedroom()
					+ "  "
					+ (TextUtils.isEmpty(houseDetail.getRoom_name()) ? ""
							: houseDetail.getRoom_name())
					+ (ValueUtil.nullToZero(houseDetail.getMoney()) < 0 ? ""
							: "  \uffe5"
									+ ValueUtil.nullToZero(houseDetail
											.getMoney()));
			titleView5.setText(title);
			descriptionView.setText(description);
			// Without an image name, the ImageView keeps whatever it already shows.
			if (!TextUtils.isEmpty(houseDetail.getImg())) {
				imageUrl = FileUrlHelper.getFileUrl(context,
						houseDetail.getImg());
				Picasso.with(this).load(imageUrl).noPlaceholder().noFade()
						.into(houseImageView);
			}
		}
	}

	private void showDeleteDialog() {
		final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
		// The dialog is shown before its button listeners are attached; both listeners are set in
		// this same call.
		confirmDialog.withTitle("删除房源").withMessage("确定删除该房源?").withDuration(300)
				.withCancelText("取消").withConfirmText("确定")
				.withEffect(DialogAnimation.Fadein).show();
		confirmDialog.setCancelClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.setConfirmClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				// The loading indicator covers the withdraw request and is dismissed on both
				// outcomes.
				showLoading("正在删除", false);
				PublishHouseManager.getInstance().withdrawAudit(houseId,
						new PublishHouseManager.AuditCallback() {
							@Override
							public void onSuccess(int code, String msg,
									Object extras) {
								dismissLoading();
								// On success the list screen is opened and this screen finishes,
								// so back won't return to the withdrawn house.
								Intent userPublishHouseListIntent = new Intent(
										PublishHouseCheckingActivity.this,
										UserPublishHouseListActivity.class);
								startActivity(userPublishHouseListIntent);
								finish();
							}

							@Override
							public void onFailure(int code, String error) {
								dismissLoading();
								showTip(error);
							}
						});
			}
		});
		// Hides the menu as soon as the dialog opens, whichever button is chosen later.
		dropMenuLayout.setVisibility(View.GONE);
	}

	private void loadHouseDetail() {
		showLoading("请稍后..", false);
		PublishHouseManager.getInstance().loadAuditDetail(houseId,
				new PublishHouseManager.AuditCallback() {
					@Override
					public void onSuccess(int code, String msg, Object extras) {
						// A success callback with null extras leaves the screen unchanged but
						// still dismisses the loading indicator.
						if (extras != null) {
							houseDetail = (HouseDetailAuditModel) extras;
							bindHouseInfo();
						}
						dismissLoading();
					}

					@Override
					public void onFailure(int code, String error) {
						showTip(error);
						dismissLoading();
					}
				});
	}

}
