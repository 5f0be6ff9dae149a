/*
 * Shows a landlord's profile and lets the user phone them. initData fills the header from intent
 * extras, starts a UserManager refresh, and shows the DBHelper record at once if one exists;
 * otherwise it shows the extras with "未填写" placeholders and a loading indicator. When the refresh
 * succeeds, the record is read again from DBHelper and redrawn. The call button goes through
 * HouseDataManager.callHouseOwner, whose callback this activity implements. onSuccess offers a
 * dialog that opens the dialer, and onFailure either dials directly for one return code or shows
 * the error as a toast.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.landlordUserInfoModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.squareup.picasso.Picasso;

public class LandlordProfileActivity extends BaseActivity implements
		HouseDataManager.PhoneCallCallback
{
	private ImageView backgroundImage;
	private Button leftNaviButton;
	private CircleImageView avatarView;
	private TextView usernameView;
	private TextView identityView;
	private TextView genderView;
	private TextView ageView;
	private TextView degreeView;
	private TextView maritalView;
	private TextView industryView;
	private TextView tagsView;
	private RelativeLayout phoneCallLayout;

	/**
	 * identify carries the landlord's role as text; it is parsed to an int for showIdentity.
	 */
	private String username, userPicUrl, identify;
	private String uid;
	private String houseId, phoneNumber;

	private void findProfileViews()
	{
		this.backgroundImage = (ImageView) this
				.findViewById(R.id.img_profile_bg);
		this.leftNaviButton = (Button) this.findViewById(R.id.navibar_left_btn);
		this.avatarView = (CircleImageView) this
				.findViewById(R.id.img_landlord_avatar);
		this.usernameView = (TextView) this
				.findViewById(R.id.txt_landlord_username);
		this.identityView = (TextView) this
				.findViewById(R.id.txt_landlord_identity);
		this.genderView = (TextView) this.findViewById(R.id.txt_user_gender);
		this.ageView = (TextView) this.findViewById(R.id.txt_user_age);
		this.degreeView = (TextView) this
				.findViewById(R.id.txt_landlord_profile_1);
		this.maritalView = (TextView) this
				.findViewById(R.id.txt_landlord_profile_2);
		this.industryView = (TextView) this
				.findViewById(R.id.txt_landlord_profile_3);
		this.tagsView = (TextView) this
				.findViewById(R.id.txt_landlord_profile_4);
		this.phoneCallLayout = (RelativeLayout) this
				.findViewById(R.id.btn_phone_call);
	}

	@Override
	protected void initContent()
	{
		setContentView(R.layout.activity_landlord_profile);
	}

	@Override
	protected void bindViews()
	{
		findProfileViews();
	}

	@Override
	protected void setListeners()
	{
		this.phoneCallLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view)
	{
		if (R.id.btn_phone_call == view.getId())
		{
			this.callLandlord();
		}
	}

	@Override
	protected void initData()
	{
		this.uid = this.getIntent().getStringExtra("uid");
		this.username = this.getIntent().getStringExtra("username");
		this.userPicUrl = this.getIntent().getStringExtra("userpic");
		this.identify = this.getIntent().getStringExtra("identify");
		this.houseId = this.getIntent().getStringExtra("houseid");
		this.phoneNumber = this.getIntent().getStringExtra("phonenumber");

		// Only roles 1, 4, 5 and 6 have labels; any other value leaves the identity text as the
		// layout set it.
		this.showIdentity(ValueUtil.parseInteger(identify));
		// A callback of its own: ResultCallback's onSuccess has the same form as the phone call's.
		UserManager.getInstance().refreshLandlordProfile(uid, new UserManager.ResultCallback()
		{
			@Override
			public void onSuccess(int code, String message, String type)
			{
				onProfileRefreshed(code, message, type);
			}

			@Override
			public void onFailure(int code, String message, String type)
			{
				onRequestFailed(code, message, type);
			}
		});

		// The refresh has already been started, so the loading indicator shown below is dismissed
		// by whichever refresh callback runs.
		landlordUserInfoModel profile = DBHelper.getInstance()
				.getLandlordProfile(uid);
		if (profile == null)
		{
			this.showLoadingOnUi("正在更新", true);
			this.usernameView.setText(ValueUtil.nullToEmpty(username));
			// With no stored record, the avatar comes from the "userpic" extra, resolved to a full
			// URL by FileUrlHelper.
			String url = FileUrlHelper.getFileUrl(context, userPicUrl);
			Picasso.with(this).load(url)
					.noPlaceholder()
					.into(avatarView);
			this.genderView.setVisibility(View.INVISIBLE);
			this.ageView.setVisibility(View.INVISIBLE);
			this.degreeView.setText("未填写");
			this.maritalView.setText("未填写");
			this.industryView.setText("未填写");
			this.tagsView.setText("未填写");
		} else
		{
			showProfile(profile);
		}
	}

	/**
	 * Each optional field is shown only when ValueUtil.isValidString accepts it; otherwise gender
	 * and age are hidden and the four text fields show "未填写". Industry and tags are also made
	 * visible when present.
	 */
	public void showProfile(landlordUserInfoModel profile)
	{
		if (profile != null)
		{
			this.usernameView.setText(ValueUtil.nullToEmpty(profile
					.getNick_name()));
			String url = FileUrlHelper.getFileUrl(context,
					profile.getPhoto());
			Picasso.with(this).load(url).noPlaceholder()
					.into(avatarView);
			if (ValueUtil.isValidString(profile.getGender()))
			{
				this.genderView.setVisibility(View.VISIBLE);
				this.genderView.setText(profile.getGender());
			} else
			{
				this.genderView.setVisibility(View.INVISIBLE);
			}
			if (ValueUtil.isValidString(profile.getYear()))
			{
				this.ageView.setVisibility(View.VISIBLE);
				this.ageView.setText(profile.getYear());
			} else
			{
				this.ageView.setVisibility(View.INVISIBLE);
			}

			if (ValueUtil.isValidString(profile.getDegree()))
			{
				this.degreeView.setText(ValueUtil.nullToEmpty(profile.getDegree()));
			} else
			{
				this.degreeView.setText("未填写");
			}

			if (ValueUtil.isValidString(profile.getMarital()))
			{
				this.maritalView.setText(ValueUtil.nullToEmpty(profile.getMarital()));
			} else
			{
				this.maritalView.setText("未填写");
			}

			if (ValueUtil.isValidString(profile.getIndustry()))
			{
				this.industryView.setText(ValueUtil.nullToEmpty(profile.getIndustry()));
				this.industryView.setVisibility(View.VISIBLE);
			} else
			{
				this.industryView.setText("未填写");
			}

			if (ValueUtil.isValidString(profile.getTags()))
			{
				this.tagsView.setText(ValueUtil.nullToEmpty(profile.getTags()));
				this.tagsView.setVisibility(View.VISIBLE);
			} else
			{
				this.tagsView.setText("未填写");
			}
		}
	}

	public void showIdentity(int role)
	{
		if (role == 1)
		{
			this.identityView.setText("业主");
		} else if (role == 4)
		{
			this.identityView.setText("转租客");
		} else if (role == 5)
		{
			this.identityView.setText("合租客");
		} else if (role == 6)
		{
			this.identityView.setText("特约房东");
		}
	}

	/**
	 * The arguments are ignored; the profile is read again from DBHelper, and if there is still
	 * none the placeholders stay.
	 */
	public void onProfileRefreshed(int status, String errmsg, String data)
	{
		this.dismissLoading();
		landlordUserInfoModel profile = DBHelper.getInstance()
				.getLandlordProfile(uid);
		if (profile != null)
		{
			this.showProfile(profile);
		}
	}

	public void onRequestFailed(int status, String errmsg, String uid)
	{
		this.dismissLoading();
	}

	public void callLandlord()
	{
		// With no phone number, a notice dialog replaces the request; otherwise a loading
		// indicator stays up until one of the call callbacks dismisses it.
		if (TextUtils.isEmpty(phoneNumber))
		{
			showNoCallDialog();
		} else
		{
			showLoadingOnUi("请稍候", true);
			HouseDataManager.getInstance().callHouseOwner(phoneNumber,
					this.uid, houseId, this);
		}

	}

	/**
	 * A single-button notice that the landlord does not want calls right now; confirming only
	 * dismisses it.
	 */
	private void showNoCallDialog()
	{
		final ConfirmDialog builder = ConfirmDialog.getInstance(this);
		builder
				.withTitle("房东暂时不想接听电话").withDuration(300)
				.withConfirmText("知道了")
				.withEffect(DialogAnimation.Fadein).show();
		builder.setConfirmClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				builder.dismiss();
			}
		});
		builder.setConfirmClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				builder.dismiss();
			}
		});
	}
	
	/**
	 * phone is the text shown in the dialog and telephone is the number dialed. DIAL opens
	 * the dialer on that number, so no call-phone permission is needed.
	 */
	private void showCallConfirmDialog(String phone, final String telephone)
	{
		final ConfirmDialog builder = ConfirmDialog.getInstance(this);
		String content = String.format("现在就打电话联系房东并将此房子加入选房清单:\n %s",
				phone);
		builder
				.withMessage(content).withDuration(300)
				.withConfirmText("拨出").withCancelText("取消")
				.withEffect(DialogAnimation.Fadein).show();
		builder.setCancelClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				builder.dismiss();
			}
		});
		builder.setConfirmClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				builder.dismiss();
				Intent localIntent = new Intent("android.intent.action.DIAL",
						Uri.parse("tel:" + telephone));
				startActivity(localIntent);
			}
		});
	}

	/**
	 * The number shown and dialed comes from this callback, not from the "phonenumber" extra; null
	 * becomes an empty string.
	 */
	@Override
	public void onSuccess(int houseid, String errMsg, String phoneNumber)
	{
		this.dismissLoading();
		String tel = ValueUtil.nullToEmpty(phoneNumber);
		this.showCallConfirmDialog(ValueUtil.nullToEmpty(phoneNumber), tel);
	}

	@Override
	public void onFailure(int retCode, String errMsg)
	{
		this.dismissLoading();
		// Return code 1006 opens the dialer on a fixed number; any other code shows errMsg as a
		// toast.
		if(retCode == 1006)
		{
			Intent localIntent = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:" + "01000000000"));
			startActivity(localIntent);
		}
		else
			this.showStyledToast(errMsg);
	}

}
