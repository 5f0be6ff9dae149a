/*
 * Second step of a profile editor: the user picks one of three marital states, one industry from a
 * dialog list and up to eight tags from a fixed set, then the choices are sent through UserManager
 * and written to the local database. Start-up reads the user, starts loading industries, selects
 * the first marital button by default and fills the form from the cached UserInformationModel or,
 * when none is cached, from loadConfigData. The hasChanges flag, set by industry and tag picks and
 * by comparing the marital choice with the loaded record, decides whether leaving asks for
 * confirmation. Cancel and a successful save both open MyOrganizingDataActivity with request code
 * 10001, and that result reloads the form from the database.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.IndustryModel;
import com.lorlatra.app.database.UserInformationModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserInformationResponseData;
import com.lorlatra.app.util.DisplayUtil;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.FlowLayout;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditUserInformationStep2 extends ABaseActivity {
	private Button marriageButton1, marriageButton2, marriageButton3;
	private Button industryButton,cancelButton,nextButton;
	private FlowLayout tagContainer;
	private UserModel user;
	/**
	 * Set by an industry pick with a new name, by any tag toggle, and by a marital mismatch found
	 * in confirmCancel or exitWithConfirm; cleared after a successful save and when request 10001
	 * returns.
	 */
	private boolean hasChanges;
	private UserInformationModel userInformation;
	/**
	 * Stays null until UserManager returns a list; showIndustryDialog does nothing while it is
	 * null or empty.
	 */
	private List<IndustryModel> industries;
	/**
	 * Either picked in the dialog or resolved from the record's industry id; when null, saving
	 * falls back to the user's own industry id.
	 */
	private IndustryModel industry;
	/**
	 * Rebuilt from selectedTagMap on each save and read again in the success callback to store on
	 * the record.
	 */
	private String selectedTags="";
	/**
	 * Keys are trimmed tag texts and every value is 1, so its size is the number of selected tags
	 * and caps selection at eight.
	 */
	private Map<String, Integer> selectedTagMap = new HashMap<String, Integer>();

	@Override
	protected boolean checkInitData() {
		// Read before loadIndustries and kept for saveUserInformation, which uses it as the
		// industry fallback.
		user = UserManager.getInstance().getUser2();
		loadIndustries();
		return false;
	}

	@Override
	protected int getLayoutId(View viewId) {
		return R.layout.activity_edit_user_information_step2;
	}

	@Override
	protected String getTitleText() {
		return "完善资料";
	}

	@Override
	protected boolean shouldInterceptLeftClick() {
		// exitWithConfirm calls finish itself, and only when nothing changed or the user chooses
		// to discard.
		this.exitWithConfirm();
		return true;
	}

	@Override
	protected boolean shouldInterceptBack() {
		this.exitWithConfirm();
		return true;
	}
	
	@Override
	protected boolean shouldInterceptRightClick() {
		this.startActivity(new Intent(EditUserInformationStep2.this,SettingActivity.class));
		return false;
	}

	@Override
	protected void initData() {
		marriageButton1 = (Button) findViewById(R.id.btnMarriage1);
		marriageButton2 = (Button) findViewById(R.id.btnMarriage2);
		marriageButton3 = (Button) findViewById(R.id.btnMarriage3);
		industryButton = (Button) findViewById(R.id.btnIndustry);
		tagContainer = (FlowLayout) findViewById(R.id.tagContainer);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		nextButton = (Button) findViewById(R.id.btnNext);
	}

	@Override
	protected void bindListeners() {

		marriageButton1.setOnClickListener(this);
		marriageButton2.setOnClickListener(this);
		marriageButton3.setOnClickListener(this);
		industryButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btnNext:
			saveUserInformation();
			break;
		case R.id.btnCancel:
			confirmCancel();
			break;
		case R.id.btnMarriage1:
			selectMarital(1);
			break;
		case R.id.btnMarriage2:
			selectMarital(2);
			break;
		case R.id.btnMarriage3:
			selectMarital(3);
			break;
		case R.id.btnIndustry:
			showIndustryDialog();
		default:
			break;
		}

	}

	@Override
	protected void loadExtras() {
		// Gives the form a selected marital button even when no record loads; fillForm overrides
		// it when the record has a marital value.
		selectMarital(1);//set default 
		loadUserInformation();
	}

	@Override
	protected void onBusEvent(ApiResult event) {
	}

	@Override
	protected void onPageResume() {
	}

	@Override
	protected void onPageVisible() {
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
		// 10001 is the code used by both confirmCancel and saveUserInformation, so returning from
		// either rereads the record from the database and treats the form as unchanged.
		if (requestCode == 10001) {
			hasChanges = false;
			userInformation = DBHelper.getInstance()
					.getUserInformationModel(UserManager.getInstance().getUserId());
	
			if (userInformation != null) {
				fillForm();
			}
		}
		return false;
	}
	

	private void showIndustryDialog() {
		if (industries != null) {
			if (industries.size() == 0)
				return;

			// Names are added in the same order as industries, so a clicked list position indexes
			// industries directly.
			List<String> list = new ArrayList<String>();
			for (IndustryModel model : industries) {
				list.add(model.getName());
			}

			AlternatingStringAdapter adapter = new AlternatingStringAdapter(
					this, R.layout.dialog_list_item, list);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.dialog_list, null);
			ListView listView = (ListView) dialogView.findViewById(R.id.listView);

			listView.setAdapter(adapter);

			final DialogBuilder dialog = DialogBuilder.getInstance(this);
			dialog.withTitle("所属行业").withMessage((CharSequence) null)
					.withCustomView(dialogView, this).withDuration(300)
					.withEffect(DialogAnimation.Fadein).show();

			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
				}
			});

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					try {
						industry = industries.get(position);
						// Choosing the entry already shown leaves hasChanges untouched.
						if (!industryButton.getText().toString()
								.equals(industry.getName())) {
							hasChanges = true;
						}
						industryButton.setText(industry.getName());
						if (dialog != null && dialog.isShowing()) {
							dialog.cancel();
						}
					} catch (Exception e) {
					}
				}
			});

		}

	}

	private void selectMarital(int maritalType) {
		marriageButton1.setSelected(false);
		marriageButton2.setSelected(false);
		marriageButton3.setSelected(false);

		// Any value other than 1 to 3, such as 0 from nullToZero, selects the first button.
		switch (maritalType) {
		case 1:
			marriageButton1.setSelected(true);
			break;
		case 2:
			marriageButton2.setSelected(true);
			break;
		case 3:
			marriageButton3.setSelected(true);
			break;
		default:
			marriageButton1.setSelected(true);
		}
	}

	/**
	 * Returns 0 only when no button is selected; since selectMarital always selects one, after
	 * loadExtras this is 1, 2 or 3.
	 */
	private int getSelectedMarital() {
		int marriage = 0;

		if (marriageButton1.isSelected()) {
			marriage = 1;
		} else if (marriageButton2.isSelected()) {
			marriage = 2;
		} else if (marriageButton3.isSelected()) {
			marriage = 3;
		}

		return marriage;
	}

	private void loadIndustries() {
		// The synchronous return value is stored first; onSuccess may replace it later with the
		// loaded list.
		industries = UserManager.getInstance().loadIndustries(
				new UserManager.IndustryCallback() {
					@Override
					public void onSuccess(List<IndustryModel> industries) {
						EditUserInformationStep2.this.industries = industries;
					}

					@Override
					public void onFail(int errorCode, String message) {
					}
				});

		if (user != null) {
		}
	}
	
	private void loadUserInformation() {
		userInformation = DBHelper.getInstance()
				.getUserInformationModel(UserManager.getInstance().getUserId());

		// No cached record: a loading dialog is shown and the form is filled only when the server
		// answers.
		if (userInformation == null) {
			showLoading("请稍后..", false);
			UserManager.getInstance().loadConfigData(
					new UserManager.ResponseCallback() {
						@Override
						public void onError(int errorCode, String message) {
							dismissLoading();
							showTip(message);
						}

						@Override
						public void onSuccess(int resultCode,
								ResponseData responseData) {
							if (responseData != null) {
								// The cast relies on loadConfigData answering with
								// UserInformationResponseData.
								UserInformationResponseData userInformationResponseData = (UserInformationResponseData) responseData;
								userInformation = userInformationResponseData.getData();

								fillForm();
							}

							dismissLoading();
						}
					});

		} else {
			// Cached record: the form is filled at once, then the same request refreshes it from
			// the server and fills it again.
			fillForm();
			UserManager.getInstance().loadConfigData(
					new UserManager.ResponseCallback() {
						@Override
						public void onError(int errorCode, String message) {
							dismissLoading();
							showTip(message);
						}

						@Override
						public void onSuccess(int resultCode,
								ResponseData responseData) {
							if (responseData != null) {
								UserInformationResponseData userInformationResponseData = (UserInformationResponseData) responseData;
								userInformation = userInformationResponseData.getData();

								fillForm();
							}

							dismissLoading();
						}
					});

		}
	}
	
	private void fillForm() {
		if (userInformation == null)
			return;

		// A null marital value keeps the current selection, which is the default first button.
		if (userInformation.getMarital() != null) {
			selectMarital(ValueUtil.nullToZero(userInformation.getMarital())
					.intValue());
		}

		if (userInformation.getIndustry_id() == null){
			industryButton.setText("");
		}else{
			// The integer id is turned into a string for the lookup; if no industry is found, the
			// button text is left as it was.
			industry = DBHelper.getInstance().getIndustry(
					userInformation.getIndustry_id() + "");
	
			if (industry != null) {
				industryButton.setText(industry.getName());
			}
		}
		
		// Twenty fixed tags, split on commas into the list that populateTags draws.
		String tags = "不抽烟,不喝酒,早起早睡,经常加班,喜欢猫,喜欢狗,善交际,旅游达人,爱运动,书虫,动漫迷,音乐控,小作家,游戏控,乐活动,月光族,小清新,技术宅,购物狂,处女座";
		if (!TextUtils.isEmpty(tags)) {
			String arr[] = tags.split(",");
			List<String> tagArray = new ArrayList<String>();
			for (int i = 0; i < arr.length; i++) {
				tagArray.add(arr[i]);
			}

			populateTags(tagArray);
		}
	}
	
	private void populateTags(List<String> tagArray) {
		// Clearing first keeps repeated fillForm calls from stacking duplicate tag views.
		tagContainer.removeAllViews();

		String _tags = "";
		if (userInformation != null) {
			_tags = userInformation.getTags();
		}
		// A null or empty stored tag string becomes "", so no tag is preselected.
		final String currentTags = TextUtils.isEmpty(_tags) ? "" : _tags;

		// Sizes are in dp scaled by density: at 2.0 each tag is 140 by 62 pixels with 16 pixel
		// margins.
		float density = DisplayUtil.getScreenDensity(this);

		for (String tag : tagArray) {
			final TextView tagView = new TextView(this);
			tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			tagView.setGravity(Gravity.CENTER);
			FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams((int) (70 * density),
					(int) (31 * density));
			layoutParams.setMargins((int) (8 * density), (int) (8 * density),
					(int) (8 * density), (int) (8 * density));

			tagView.setBackgroundResource(R.drawable.tag_selector);
			tagView.setTextColor(getResources().getColor(R.color.edit_tag_color));
			tagView.setText(tag);
			tagView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (tagView.isSelected()) {
						tagView.setSelected(false);
						selectedTagMap.remove(tagView.getText().toString()
								.trim());
						tagView.setTextColor(getResources().getColor(R.color.edit_tag_color));
					} else {
						// Deselecting is always allowed; with eight selected, a ninth tap shows a
						// tip and returns before hasChanges is set.
						if (selectedTagMap.values().size() == 8) {
							showTip("标签最多可选中8个");
							return;
						}

						tagView.setSelected(true);
						selectedTagMap.put(tagView.getText().toString().trim(),
								1);
						tagView.setTextColor(getResources().getColor(R.color.color_white));
					}
					hasChanges = true;
				}
			});

			tagContainer.addView(tagView, layoutParams);
			// Preselection uses substring containment on the stored comma-separated string, and
			// the map gets a matching put or remove, so after filling it mirrors the selected
			// views.
			if (currentTags.contains(tag)) {
				tagView.setSelected(true);
				tagView.setTextColor(getResources().getColor(R.color.color_white));
				selectedTagMap.put(tagView.getText().toString().trim(), 1);
			} else {
				tagView.setSelected(false);
				tagView.setTextColor(getResources().getColor(R.color.edit_tag_color));
				selectedTagMap.remove(tagView.getText().toString().trim());
			}
		}
	}
	
	private void confirmCancel() {
		// Cancel does nothing until a record has loaded.
		if (userInformation == null)
			return;

		// A marital choice differing from the record counts as a change even if no other field was
		// touched.
		if (getSelectedMarital() != 0) {
			if (ValueUtil.nullToZero(userInformation.getMarital()).intValue() != getSelectedMarital()) {
				hasChanges = true;
			}
		}

		if (hasChanges) {
			final ConfirmDialog dialog = ConfirmDialog.getInstance(this);
			dialog.withMessage("是否放弃对内容的编辑？").withDuration(300)
					.withCancelText("放弃").withConfirmText("继续编辑")
					.withEffect(DialogAnimation.Fadein).show();

			// The discard button leaves for MyOrganizingDataActivity; the confirm button only
			// closes the dialog so editing continues.
			dialog.setCancelClick(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					
					Intent intent = new Intent(EditUserInformationStep2.this,
							MyOrganizingDataActivity.class);
					startActivityForResult(intent, 10001);
				}
			});

			dialog.setConfirmClick(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
		} else {
			Intent intent = new Intent(EditUserInformationStep2.this,
					MyOrganizingDataActivity.class);
			startActivityForResult(intent, 10001);
		}
	}
	
	private void exitWithConfirm() {
		// user information may still be loading
		if (userInformation != null && getSelectedMarital() != 0) {
			if (ValueUtil.nullToZero(userInformation.getMarital()).intValue() != getSelectedMarital()) {
				hasChanges = true;
			}
		}

		if (hasChanges) {
			final ConfirmDialog dialog = ConfirmDialog.getInstance(this);
			dialog.withMessage("是否放弃对内容的编辑？").withDuration(300)
					.withCancelText("放弃").withConfirmText("继续编辑")
					.withEffect(DialogAnimation.Fadein).show();

			// Discarding here closes the screen instead of opening the next one.
			dialog.setCancelClick(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					finish();
				}
			});

			dialog.setConfirmClick(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
		} else {
			finish();
		}
	}
	
	private void saveUserInformation() {
		showLoading("请稍后..", false);
		// Joining from an empty string: a map holding keys A and B yields "A,B", in the map's
		// iteration order.
		selectedTags = "";
		for (Map.Entry<String, Integer> entry : selectedTagMap.entrySet()) {
			if (TextUtils.isEmpty(selectedTags)) {
				selectedTags += entry.getKey();
			} else {
				selectedTags += "," + entry.getKey();
			}
		}
		// Industry id comes from the chosen industry or else from the user, parsed to an int.
		UserManager.getInstance().publishHouse(2, "", "", 0,
				0, 0, this.getSelectedMarital(),
				ValueUtil.parseInteger(industry != null ? industry.getId() : user.getIndustry_id()).intValue(),
				selectedTags, new UserManager.ResponseCallback() {

					@Override
					public void onError(int resultCode, String message) {
						dismissLoading();
						showTip(message);
					}

					@Override
					public void onSuccess(int resultCode, ResponseData responseData) {
						dismissLoading();
						// Only result code 1 is treated as saved; any other code just dismisses
						// the loading dialog.
						if (resultCode == 1) {
							hasChanges = false;

							// The in-memory record is updated first and then persisted, so the
							// reload after request 10001 sees the saved values.
							if (userInformation != null) {
								userInformation.setMarital(EditUserInformationStep2.this.getSelectedMarital());
								userInformation.setTags(selectedTags);
							}

							// The user model gets the new industry id and name only when an
							// industry object is set.
							if (industry != null) {
								user.setIndustry_id(industry.getId());
								user.setIndustry_name(industry.getName());

								if (userInformation != null) {
									userInformation.setIndustry_id(ValueUtil.parseInteger(industry.getId()));
								}
							}

							if (userInformation != null) {
								DBHelper.getInstance().updateUserInformation(
										userInformation);
							}
							Intent intent = new Intent(EditUserInformationStep2.this,
									MyOrganizingDataActivity.class);
							startActivityForResult(intent, 10001);
						}
					}
				});
	}

}
