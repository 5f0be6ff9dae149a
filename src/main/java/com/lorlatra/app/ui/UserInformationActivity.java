/*
 * Drives a profile form where the user sets an avatar, nickname, gender, age, education, marriage,
 * industry and up to eight tags, then submits them. Stored data comes from the local database and
 * then the server through loadUserInformation into fillForm, which sets button selection states
 * and builds the tag views. The selected state of those buttons is itself the stored choice, read
 * back by the getter methods. Submitting uploads a newly picked avatar first, then sends every
 * field through UserManager.publishHouse, and on success writes both models to DBHelper and
 * finishes. The back key and the title's left button go through exitWithConfirm, which asks before
 * dropping edits.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.FileUploader;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.IndustryModel;
import com.lorlatra.app.database.UserInformationModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.display.BitmapUtils;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserInformationResponseData;
import com.lorlatra.app.util.DisplayUtil;
import com.lorlatra.app.util.ImageRotationUtils;
import com.lorlatra.app.util.StoragePaths;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.FlowLayout;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.lorlatra.app.util2.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class UserInformationActivity extends ABaseActivity {
	// 头像与图库
	private CircleImageView avatarImage;
	/**
	 * Shown in place of the avatar until a photo exists; once one is loaded from the server or
	 * picked, it is hidden and the avatar is shown.
	 */
	private Button editPhotoButton;
	/**
	 * Holds the file the camera writes to (request 1) or the content URI the gallery returns
	 * (request 2); it is kept in the instance state so handleImageResult can still read it.
	 */
	private Uri photoUri;
	/**
	 * Path of the picture to upload. It is set to head.jpg after a picture is accepted, and
	 * cleared on rejection, failure, upload failure or a successful save, so submitProfile uploads
	 * only while it is non-empty.
	 */
	private String imagePath;
	private List<String> avatarSources;
	// 个人信息
	private EditText nickNameEdit;
	/**
	 * Gender, age, education and marriage have no separate value fields: the selected state of
	 * these buttons is the value, and each setter keeps at most one button per group selected.
	 */
	private Button genderMaleButton;
	private Button genderFemaleButton;
	private Button ageButton1;
	private Button ageButton2;
	private Button ageButton3;
	private Button ageButton4;
	private Button ageButton5;
	private Button educationButton1;
	private Button educationButton2;
	private Button educationButton3;
	private Button educationButton4;
	private Button educationButton5;
	private Button nextButton;
	private Button marriageButton1;
	private Button marriageButton2;
	private Button marriageButton3;
	private FlowLayout tagLayout;
	// 行业选择
	private Button industryButton;
	/**
	 * Filled both by loadIndustries' return value and by its success callback; while it is null or
	 * empty the industry dialog does not open.
	 */
	private List<IndustryModel> industryList;
	// 数据对象
	private UserInformationModel userInformationModel;// 用户扩展信息
	private UserModel userModel;
	/**
	 * Stays null until a dialog pick, or until fillForm finds the stored industry id in the
	 * database; saveUserInformation falls back to userModel's industry id while it is null.
	 */
	private IndustryModel selectedIndustry; // 选中的行业
	/**
	 * Raised by avatar, industry and tag edits as they happen and by exitWithConfirm's
	 * comparisons; cleared only after a successful save.
	 */
	private boolean modified; // 内容已修改
	/**
	 * Rebuilt from tagSelection on each saveUserInformation call and written into the model on
	 * success.
	 */
	private String selectedTags = "";
	/**
	 * Keys are the trimmed labels of selected tag views; the value is always 1, so only the key
	 * set matters, and its size enforces the limit of 8.
	 */
	private Map<String, Integer> tagSelection = new HashMap<String, Integer>();

	@Override
	protected boolean checkInitData() {
		// The user is read once here and reused by the upload and save steps.
		userModel = UserManager.getInstance().getUser2();
		loadIndustries();
		return false;
	}

	@Override
	protected int getLayoutId(View loadingView) {
		return R.layout.activity_user_information;
	}

	@Override
	protected String getTitleText() {
		return "自我介绍";
	}

	@Override
	protected boolean shouldInterceptLeftClick() {
		// The title's left button and the back key share the same confirm path.
		exitWithConfirm();
		return true;
	}

	@Override
	protected boolean shouldInterceptBack() {
		exitWithConfirm();
		return true;
	}

	@Override
	protected boolean shouldInterceptRightClick() {
		return false;
	}

	@Override
	protected void initData() {
		avatarImage = (CircleImageView) findViewById(R.id.img_user_avatar);
		editPhotoButton = (Button) findViewById(R.id.btnEditUserPhoto);
		nickNameEdit = (EditText) findViewById(R.id.editTextNickName);
		genderMaleButton = (Button) findViewById(R.id.genderMale);
		genderFemaleButton = (Button) findViewById(R.id.genderFemale);
		ageButton1 = (Button) findViewById(R.id.btnAge1);
		ageButton2 = (Button) findViewById(R.id.btnAge2);
		ageButton3 = (Button) findViewById(R.id.btnAge3);
		ageButton4 = (Button) findViewById(R.id.btnAge4);
		ageButton5 = (Button) findViewById(R.id.btnAge5);
		educationButton1 = (Button) findViewById(R.id.btnEducational1);
		educationButton2 = (Button) findViewById(R.id.btnEducational2);
		educationButton3 = (Button) findViewById(R.id.btnEducational3);
		educationButton4 = (Button) findViewById(R.id.btnEducational4);
		educationButton5 = (Button) findViewById(R.id.btnEducational5);
		marriageButton1 = (Button) findViewById(R.id.btnMarriage1);
		marriageButton2 = (Button) findViewById(R.id.btnMarriage2);
		marriageButton3 = (Button) findViewById(R.id.btnMarriage3);
		industryButton = (Button) findViewById(R.id.btnIndustry);
		tagLayout = (FlowLayout) findViewById(R.id.tagContainer);
		nextButton = (Button) findViewById(R.id.btnNext);
	}

	@Override
	protected void bindListeners() {
		avatarImage.setOnClickListener(this);
		editPhotoButton.setOnClickListener(this);
		genderMaleButton.setOnClickListener(this);
		genderFemaleButton.setOnClickListener(this);
		ageButton1.setOnClickListener(this);
		ageButton2.setOnClickListener(this);
		ageButton3.setOnClickListener(this);
		ageButton4.setOnClickListener(this);
		ageButton5.setOnClickListener(this);
		educationButton1.setOnClickListener(this);
		educationButton2.setOnClickListener(this);
		educationButton3.setOnClickListener(this);
		educationButton4.setOnClickListener(this);
		educationButton5.setOnClickListener(this);
		marriageButton1.setOnClickListener(this);
		marriageButton2.setOnClickListener(this);
		marriageButton3.setOnClickListener(this);
		industryButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		// The numbers passed to the setters are the same 1-based codes the getters return and the
		// model fields hold.
		switch (v.getId()) {
		case R.id.btnNext:
			submitProfile();
			break;
		case R.id.btnEditUserPhoto:
			showAvatarDialog();
			break;
		case R.id.img_user_avatar:
			showAvatarDialog();
			break;
		case R.id.genderMale:
			setGenderSelection(1);
			break;
		case R.id.genderFemale:
			setGenderSelection(2);
			break;
		case R.id.btnAge1:
			setAgeSelection(1);
			break;
		case R.id.btnAge2:
			setAgeSelection(2);
			break;
		case R.id.btnAge3:
			setAgeSelection(3);
			break;
		case R.id.btnAge4:
			setAgeSelection(4);
			break;
		case R.id.btnAge5:
			setAgeSelection(5);
			break;
		case R.id.btnEducational1:
			setEducationSelection(1);
			break;
		case R.id.btnEducational2:
			setEducationSelection(2);
			break;
		case R.id.btnEducational3:
			setEducationSelection(3);
			break;
		case R.id.btnEducational4:
			setEducationSelection(4);
			break;
		case R.id.btnEducational5:
			setEducationSelection(5);
			break;
		case R.id.btnMarriage1:
			setMarriageSelection(1);
			break;
		case R.id.btnMarriage2:
			setMarriageSelection(2);
			break;
		case R.id.btnMarriage3:
			setMarriageSelection(3);
			break;
		case R.id.btnIndustry:
			showIndustryDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onBusEvent(ApiResult result) {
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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera's output location so it can still be read if the activity is recreated
		// before the result arrives.
		outState.putParcelable("photo_uri", photoUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// getParcelable gives null when nothing was saved under the key, which leaves photoUri
		// null.
		photoUri = savedInstanceState.getParcelable("photo_uri");
	}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode,
			Intent dataIntent) {
		// Request code 1 comes from openCamera and 2 from openGallery; cancelled or other results
		// are ignored.
		if (resultCode == RESULT_OK
				&& (requestCode == 1 || requestCode == 2)) {
			handleImageResult(requestCode, dataIntent);
		}
		return false;
	}

	@Override
	protected void loadExtras() {
		// Defaults are set before loading so that every group has a choice even if no stored data
		// arrives: male, the third age and education buttons, and the first marriage button.
		// loadUserInformation may then overwrite them. The views used here come from initData.
		genderMaleButton.setSelected(true);
		ageButton3.setSelected(true);
		educationButton3.setSelected(true);
		setMarriageSelection(1);
		loadUserInformation();
	}

	/**
	 * Both buttons are cleared first, so a code other than 1 or 2 leaves neither selected;
	 * getGender then returns 0 and submitProfile refuses to send.
	 */
	private void setGenderSelection(int genderType) {
		genderMaleButton.setSelected(false);
		genderFemaleButton.setSelected(false);
		switch (genderType) {
		case 1:
			genderMaleButton.setSelected(true);
			break;
		case 2:
			genderFemaleButton.setSelected(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the selected button back to its code: male is 1, female is 2, and none is 0.
	 */
	private int getGender() {
		int gender = 0;
		if (genderMaleButton.isSelected()) {
			gender = 1;
		} else if (genderFemaleButton.isSelected()) {
			gender = 2;
		}
		return gender;
	}

	/**
	 * Exactly one age button ends up selected: codes 1 to 5 pick their own button, and anything
	 * else, such as a 0, falls back to the third.
	 */
	private void setAgeSelection(int ageType) {
		ageButton1.setSelected(false);
		ageButton2.setSelected(false);
		ageButton3.setSelected(false);
		ageButton4.setSelected(false);
		ageButton5.setSelected(false);
		switch (ageType) {
		case 1:
			ageButton1.setSelected(true);
			break;
		case 2:
			ageButton2.setSelected(true);
			break;
		case 3:
			ageButton3.setSelected(true);
			break;
		case 4:
			ageButton4.setSelected(true);
			break;
		case 5:
			ageButton5.setSelected(true);
			break;
		default:
			ageButton3.setSelected(true);
			break;
		}
	}

	/**
	 * Returns the code of the first selected button, checking 1 to 5 in order, or 0 if none is
	 * selected.
	 */
	private int getAge() {
		int age = 0;
		if (ageButton1.isSelected()) {
			age = 1;
		} else if (ageButton2.isSelected()) {
			age = 2;
		} else if (ageButton3.isSelected()) {
			age = 3;
		} else if (ageButton4.isSelected()) {
			age = 4;
		} else if (ageButton5.isSelected()) {
			age = 5;
		}
		return age;
	}

	/**
	 * Follows the same rule as the age group: out-of-range codes select the third button.
	 */
	private void setEducationSelection(int educationType) {
		educationButton1.setSelected(false);
		educationButton2.setSelected(false);
		educationButton3.setSelected(false);
		educationButton4.setSelected(false);
		educationButton5.setSelected(false);
		switch (educationType) {
		case 1:
			educationButton1.setSelected(true);
			break;
		case 2:
			educationButton2.setSelected(true);
			break;
		case 3:
			educationButton3.setSelected(true);
			break;
		case 4:
			educationButton4.setSelected(true);
			break;
		case 5:
			educationButton5.setSelected(true);
			break;
		default:
			educationButton3.setSelected(true);
			break;
		}
	}

	private int getEducation() {
		int education = 0;
		if (educationButton1.isSelected()) {
			education = 1;
		} else if (educationButton2.isSelected()) {
			education = 2;
		} else if (educationButton3.isSelected()) {
			education = 3;
		} else if (educationButton4.isSelected()) {
			education = 4;
		} else if (educationButton5.isSelected()) {
			education = 5;
		}
		return education;
	}

	// ========================================================
	// 头像修改与图库选择
	// ========================================================

	private void showAvatarDialog() {
		// Item order matters, because the click listener maps position 0 to the camera and
		// position 1 to the gallery.
		List<String> dataList = new ArrayList<String>();
		dataList.add("拍照");
		dataList.add("从相片选择");
		final AlternatingStringAdapter adapter = new AlternatingStringAdapter(
				UserInformationActivity.this, R.layout.dialog_list_item,
				dataList);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View confirmView = inflater.inflate(R.layout.dialog_list2, null);
		ListView listView = (ListView) confirmView
				.findViewById(R.id.listView);
		listView.setAdapter(adapter);

		final DialogBuilder builder = DialogBuilder
				.getInstance(UserInformationActivity.this);
		// The dialog is shown before the item listener is attached; the listener closes it after
		// starting the chosen activity.
		builder.withTitle("设置头像").withMessage((CharSequence) null)
				.withCustomView(confirmView, UserInformationActivity.this)
				.withDuration(300).withEffect(DialogAnimation.Fadein).show();
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				if (position == 0) {
					openCamera();
				} else if (position == 1) {
					openGallery();
				}
				if (builder != null && builder.isShowing()) {
					builder.cancel();
				}
			}
		});
	}

	private void openCamera() {
		// Both pickers need the upload directories, which later also receive head.jpg; without
		// them the user only sees a tip.
		if (!StoragePaths.ensureUploadDirs()) {
			showTip("SD卡不可用");
			return;
		}
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The file URI is stored before launching because handleImageResult reads the camera
		// picture from this location rather than from the result intent.
		photoUri = Uri
				.fromFile(StoragePaths.newPictureFile());
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(cameraIntent, 1);
	}

	private void openGallery() {
		if (!StoragePaths.ensureUploadDirs()) {
			showTip("SD卡不可用");
			return;
		}
		// Lets the user pick one image from the shared media store; the chosen item's content URI
		// comes back as the result intent's data.
		Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
		galleryIntent
				.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
		startActivityForResult(galleryIntent, 2);
	}

	private void handleImageResult(int requestCode, Intent imageIntent){
		Cursor cursor = null;
		try {
			// For the camera (code 1) photoUri already holds the output file from openCamera; only
			// the gallery supplies it in the intent.
			if (requestCode == 2) {
				if (imageIntent == null)
					return;
				photoUri = imageIntent.getData();
				if (photoUri == null) {
					return;
				}
			}
			// A null projection returns all columns; the DATA column gives a file path for
			// media-store URIs.
			cursor = context
					.getContentResolver()
					.query(photoUri,
							null,
							null,
							null,
							null);
			// A null cursor falls back to the URI's own path, as happens with a plain file URI.
			if (cursor == null) {
				imagePath = photoUri.getPath();
			} else {
				cursor.moveToFirst();
				imagePath = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				cursor.close();
			}
			Logger.debug("imagePath = " + imagePath);
			// Only names ending in .png, .PNG, .jpg or .JPG are accepted; a .jpeg file or mixed
			// case such as .Jpg takes the else branch and clears imagePath.
			if (imagePath != null
					&& (imagePath.endsWith(".png")
							|| imagePath.endsWith(".PNG")
							|| imagePath.endsWith(".jpg")
							|| imagePath.endsWith(".JPG"))) {
				// The previous avatar bitmap is detached before decoding the new one; it is not
				// recycled, since it may be shared with the image loader's cache.
				recycleImageView(avatarImage, false);
				// inSampleSize 2 decodes at half width and half height.
				Bitmap image = BitmapFactory.decodeFile(
						imagePath, createDecodeOptions(2));
				// The value passed to compressBitmapToFile comes from the file size in KB, using
				// integer division. For 1000 KB, 1000/200 = 5 and 100/5 = 20. For 300 KB, 300/200
				// = 1, giving 100. Any file up to 200 KB also gives 100.
				int scale = (int) (new File(imagePath).length() / 1024);
				if (scale > 200) {
					scale = 100 / (scale / 200);
				} else {
					scale = 100;
				}
				// The rotation is read from the original file, not from head.jpg, and applied
				// before the compressed copy is written, so the uploaded copy stands upright.
				int degree = ImageRotationUtils
						.getRotationDegree(imagePath);
				if (degree != 0) {
					image = ImageRotationUtils.rotateBitmap(degree,
							image);
				}
				BitmapUtils
						.compressBitmapToFile(
								image,
								scale, StoragePaths.uploadPicturePath + "head.jpg");
				// The full decode is recycled once it has been written; the view then shows a
				// fresh half-size decode of head.jpg.
				if (image != null && !image.isRecycled()) {
					image.recycle();
				}
				image = BitmapFactory.decodeFile(StoragePaths.uploadPicturePath + "head.jpg",
						createDecodeOptions(2));
				avatarSources = new ArrayList<String>();
				avatarSources.add("2130837563");
				avatarSources.add("file:///"
						+ StoragePaths.uploadPicturePath + "head.jpg");
				avatarImage.setImageBitmap(image);
				// From here on, the upload uses the compressed head.jpg instead of the picked
				// original.
				imagePath = StoragePaths.uploadPicturePath + "head.jpg";
				modified = true;
				System.gc();
				avatarImage.setVisibility(View.VISIBLE);
				editPhotoButton.setVisibility(View.INVISIBLE);
			}else{
				// A non-image path leaves nothing to upload, so submitProfile skips the upload
				// step.
				imagePath = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure in the query, the decode or the write clears the path so none of that
			// picture is uploaded, and hides the loading indicator if one is up.
			imagePath = "";
			dismissLoading();
		}
	}

	/**
	 * Detaches the callback of the view's BitmapDrawable and recycles its bitmap only when
	 * isRecycled is true. Other drawable types are left alone, and any exception is swallowed.
	 */
	public void recycleImageView(ImageView imgView, boolean isRecycled) {
		try {
			if (null != imgView && null != imgView.getDrawable()) {
				if (imgView.getDrawable() instanceof BitmapDrawable) {
					BitmapDrawable bitmapDrawable = (BitmapDrawable) imgView
							.getDrawable();
					bitmapDrawable.setCallback(null);
					if (isRecycled && null != bitmapDrawable.getBitmap()
							&& !bitmapDrawable.getBitmap().isRecycled()) {
						bitmapDrawable.getBitmap().recycle();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	private BitmapFactory.Options createDecodeOptions(int sampleSize) {
		// inSampleSize n shrinks each dimension by n, so 2 keeps a quarter of the pixels.
		System.gc();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inSampleSize = sampleSize;
		return options;
	}

	// ==========================================================
	// 行业选择
	// ==========================================================
	private void showIndustryDialog() {
		// Nothing happens until industries have loaded, since the dialog rows are built from
		// industryList.
		if (industryList == null || industryList.size() == 0) {
			return;
		}
		List<String> dataList = new ArrayList<String>();
		// Names are added in list order, so a row position is also the index into industryList in
		// the click listener.
		for (IndustryModel model : industryList) {
			dataList.add(model.getName());
		}
		final AlternatingStringAdapter adapter = new AlternatingStringAdapter(
				UserInformationActivity.this, R.layout.dialog_list_item,
				dataList);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View confirmView = inflater.inflate(R.layout.dialog_list, null);
		ListView listView = (ListView) confirmView
				.findViewById(R.id.listView);
		listView.setAdapter(adapter);

		final DialogBuilder builder = DialogBuilder
				.getInstance(UserInformationActivity.this);
		builder.withTitle("所属行业").withMessage((CharSequence) null)
				.withCustomView(confirmView, UserInformationActivity.this)
				.withDuration(300).withEffect(DialogAnimation.Fadein).show();
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				try {
					// industryList is read at click time; an exception here is swallowed and
					// leaves the dialog open.
					selectedIndustry = industryList.get(position);
					// modified is raised only when the picked name differs from the one already
					// shown.
					if (!industryButton.getText().toString()
							.equals(selectedIndustry.getName())) {
						modified = true;
					}
					industryButton.setText(selectedIndustry
							.getName());
					if (builder != null && builder.isShowing()) {
						builder.cancel();
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Codes outside 1 to 3 fall back to the first button, so one marriage button is always
	 * selected after a call.
	 */
	private void setMarriageSelection(int marriageType) {
		marriageButton1.setSelected(false);
		marriageButton2.setSelected(false);
		marriageButton3.setSelected(false);
		switch (marriageType) {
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
			break;
		}
	}

	private int getMarriage() {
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

	/**
	 * The return value is used at once, and the success callback may later replace it with a new
	 * list.
	 */
	private void loadIndustries() {
		industryList = UserManager.getInstance().loadIndustries(new UserManager.IndustryCallback() {
			@Override
			public void onSuccess(List<IndustryModel> list) {
				industryList = list;
			}

			@Override
			public void onFail(int resultCode, String desc) {
			}
		});
		if (userModel != null) {

		}
	}

	private void loadUserInformation() {
		// Local data for the current user is shown first when it exists; in either case a server
		// request follows.
		userInformationModel = DBHelper.getInstance().getUserInformationModel(UserManager.getInstance().getUserId());
		if (userInformationModel == null) {
			// With no local copy, the form keeps its defaults behind a loading indicator until the
			// server answers.
			showLoading("请稍后..", false);
			UserManager.getInstance().loadConfigData(new UserManager.ResponseCallback() {
				@Override
				public void onSuccess(int resultCode, ResponseData data) {
					if (data != null) {
						// The response is cast to UserInformationResponseData; a null response
						// leaves the model and the form unchanged.
						userInformationModel = ((UserInformationResponseData) data).getData();
						fillForm();
					}
					dismissLoading();
				}

				@Override
				public void onError(int errorCode, String message) {
					dismissLoading();
					showTip(message);
				}
			});
		} else {
			// The local copy fills the form at once and the server copy refills it when it
			// arrives, so edits made in between, including tag picks, are overwritten.
			fillForm();
			//加载服务端最新数据
			UserManager.getInstance().loadConfigData(new UserManager.ResponseCallback() {
				@Override
				public void onSuccess(int resultCode, ResponseData data) {
					if (data != null) {
						userInformationModel = ((UserInformationResponseData) data).getData();
						fillForm();
					}
					dismissLoading();
				}

				@Override
				public void onError(int errorCode, String message) {
					dismissLoading();
					showTip(message);
				}
			});
		}
	}

	/**
	 * Every field goes through the same setters the buttons use. A stored age or education out of
	 * range therefore selects the third button, a marriage code out of range selects the first,
	 * and an unknown gender clears both gender buttons.
	 */
	private void fillForm() {
		if(userInformationModel == null){
			return;
		}
		if (!TextUtils.isEmpty(userInformationModel.getPhoto())) {
			String fileUrl = FileUrlHelper.getFileUrl(
					context, userInformationModel.getPhoto());
			// Picasso loads the resolved URL asynchronously into the avatar, with no placeholder
			// and no fade.
			Picasso.with(this)
					.load(fileUrl)
					.noPlaceholder()
					.noFade()
					.into(avatarImage);
			avatarImage.setVisibility(View.VISIBLE);
			editPhotoButton.setVisibility(View.INVISIBLE);
		}
		if (!TextUtils.isEmpty(userInformationModel
				.getNick_name())) {
			nickNameEdit.setText(userInformationModel.getNick_name());
			Editable etext = nickNameEdit.getText();
			// Moves the cursor to the end of the filled nickname.
			Selection.setSelection(etext, etext.length());
		}
		if (userInformationModel.getGender() != null) {
			setGenderSelection(ValueUtil.nullToZero(
					userInformationModel.getGender()).intValue());
		}
		// A missing year selects the third age button, matching the loadExtras default; a missing
		// gender or marital value leaves the current selection as it is.
		if (userInformationModel.getYear() != null) {
			setAgeSelection(ValueUtil.nullToZero(
					userInformationModel.getYear()).intValue());
		}else{
			setAgeSelection(3);
		}
		if (userInformationModel.getDegree() != null) {
			setEducationSelection(ValueUtil
					.nullToZero(
							userInformationModel
									.getDegree())
					.intValue());
		}else{
			setEducationSelection(3);
		}
		if (userInformationModel.getMarital() != null) {
			setMarriageSelection(ValueUtil
					.nullToZero(
							userInformationModel
									.getMarital())
					.intValue());
		}
		if (userInformationModel.getIndustry_id() != null) {
			// The id is turned into a string for the database lookup; if no industry matches, the
			// button text is left unchanged.
			selectedIndustry = DBHelper.getInstance().getIndustry(
					userInformationModel.getIndustry_id() + "");
			if (selectedIndustry != null) {
				industryButton.setText(selectedIndustry.getName());
			}
		}else{
			// A missing industry id clears the shown name but leaves selectedIndustry as it was.
			industryButton.setText("");
		}
		// The labels are a fixed comma-separated list of 20, rebuilt into views on every fillForm
		// call.
		String tags = "不抽烟,不喝酒,早起早睡,经常加班,喜欢猫,喜欢狗,善交际,旅游达人,爱运动,书虫,动漫迷,音乐控,小作家,游戏控,乐活动,月光族,小清新,技术宅,购物狂,处女座";
		if (!TextUtils.isEmpty(tags)) {
			List<String> allTags = new ArrayList<String>();
			String[] datas = tags.split(",");
			for (int i = 0; i < datas.length; i++) {
				allTags.add(datas[i]);
			}
			fillTags(allTags);
		}
	}

	private void fillTags(List<String> tags) {
		// Old views are removed first so repeated calls do not stack tags.
		tagLayout.removeAllViews();
		String joinedTags = "";
		if(userInformationModel != null){
			joinedTags = userInformationModel.getTags();
		}
		if (TextUtils.isEmpty(joinedTags)) {
			joinedTags = "";
		}
		// Sizes are in dp scaled by screen density: at density 2.0 each tag is 140 by 62 px with
		// 16 px margins.
		float scale = DisplayUtil.getScreenDensity(this);
		for (String tag : tags) {
			final TextView textView = new TextView(this);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			textView.setGravity(Gravity.CENTER);
			FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
					(int) (70f * scale),
					(int) (31f * scale));
			lp.setMargins((int) (8f * scale), (int) (8f * scale),
					(int) (8f * scale), (int) (8f * scale));
			textView.setBackgroundResource(R.drawable.tag_selector);
			textView.setTextColor(getResources().getColor(
					R.color.edit_tag_color));
			textView.setText(tag);
			// Unselecting removes the label from tagSelection. Selecting is refused with a tip
			// when 8 labels are already held, and modified is not raised in that case.
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (textView.isSelected()) {
						textView.setSelected(false);
						tagSelection.remove(textView
								.getText().toString().trim());
						textView.setTextColor(getResources()
								.getColor(
										R.color.edit_tag_color));
					} else {
						if (tagSelection.values()
								.size() == 8) {
							showTip("标签最多可选中8个");
							return;
						}
						textView.setSelected(true);
						tagSelection.put(textView.getText()
								.toString().trim(), 1);
						textView.setTextColor(getResources()
								.getColor(R.color.color_white));
					}
					modified = true;
				}
			});
			tagLayout.addView(textView, lp);
			// A label counts as stored when the joined stored string contains it as a substring;
			// the map entry is then put or removed so that tagSelection matches the stored tags
			// after each fill.
			boolean selected = joinedTags.contains(tag);
			if(selected){
				textView.setSelected(selected);
				textView.setTextColor(getResources()
						.getColor(R.color.color_white));
				tagSelection.put(textView.getText().toString().trim(), 1);
			}else{
				textView.setSelected(selected);
				textView.setTextColor(getResources().getColor(
						R.color.edit_tag_color));
				tagSelection.remove(textView.getText().toString().trim());
			}
		}
	}

	private void submitProfile() {
		// Nickname and gender are required; age, education and marriage always have a selection,
		// because every call to their setters selects a button.
		if (TextUtils.isEmpty(nickNameEdit.getText())) {
			showTip("请留个称呼方便对方联系你");
			return;
		}
		if (getGender() == 0) {
			showTip("请选择性别方便对方称呼你");
			return;
		}

		showLoading("上传头像中..", false);
		// With a new picture, the upload must finish first so its file key can be sent as the
		// photo; otherwise the save runs at once with the existing photo.
		if (!TextUtils.isEmpty(imagePath)) {
			FileUploader.getInstance().upload(userModel.getId(), 1, new File(imagePath), new FileUploader.UploadCallback() {
				@Override
				public void onSuccess(int resultCode, String desc, String fileKey) {
					// The key is stored only if the model has loaded; the save runs even when the
					// key is empty.
					if (!TextUtils.isEmpty(fileKey) && userInformationModel != null) {
						userInformationModel.setPhoto(fileKey);
						userModel.setPhoto(fileKey);
						UserManager.getInstance().setUser(userModel);
						DBHelper.getInstance().updateUser(userModel);
					}
					dismissLoading();
					saveUserInformation();
				}

				@Override
				public void onFail(int resultCode, String desc) {
					dismissLoading();
					showTip(desc);
					// Clearing the path means a later submit skips the upload and keeps the old
					// photo.
					imagePath = "";
				}
			});
		} else {
			saveUserInformation();
		}
	}

	private void exitWithConfirm() {
		// Without loaded data there is nothing to compare against, so the activity finishes
		// without a prompt even if something was edited.
		if(userInformationModel != null){
			// A null stored nickname never equals the edit text, so it counts as a change.
			if (!nickNameEdit.getText().toString()
					.equals(userInformationModel.getNick_name())) {
				modified = true;
			}
			// 服务端未填写的字段为 null
			if (getGender() != 0 && (userInformationModel.getGender() == null
					|| userInformationModel.getGender().intValue() != getGender())) {
				modified = true;
			}
			if (getAge() != 0 && (userInformationModel.getYear() == null
					|| userInformationModel.getYear().intValue() != getAge())) {
				modified = true;
			}
			if (getEducation() != 0 && (userInformationModel.getDegree() == null
					|| userInformationModel.getDegree().intValue() != getEducation())) {
				modified = true;
			}
			if (getMarriage() != 0 && (userInformationModel.getMarital() == null
					|| userInformationModel.getMarital().intValue() != getMarriage())) {
				modified = true;
			}
			// modified also carries edits recorded earlier, such as a new avatar, industry or tag,
			// even if the fields now match again.
			if (modified) {
				final ConfirmDialog confirmDialog = ConfirmDialog
						.getInstance(UserInformationActivity.this);
				confirmDialog.withTitle("是否放弃对内容的编辑？").withMessage("")
						.withDuration(300).withConfirmText("放弃")
						.withCancelText("继续编辑")
						.withEffect(DialogAnimation.Fadein).show();
				// Confirming discards the edits and closes the activity; cancelling only closes
				// the dialog.
				confirmDialog.setConfirmClick(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						confirmDialog.dismiss();
						finish();
					}
				});
				confirmDialog.setCancelClick(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						confirmDialog.dismiss();
					}
				});
			} else {
				finish();
			}
		}else{
			finish();
		}
	}

	private void saveUserInformation() {
		showLoading("请稍后..", false);
		// The nickname is written into userModel before the request, so it stays changed in memory
		// even if the save fails.
		userModel.setNickname(nickNameEdit.getText().toString());
		selectedTags = "";
		// HashMap iteration order is unspecified, so the joined order may differ from the order on
		// screen: {书虫, 爱运动} joins to either 书虫,爱运动 or 爱运动,书虫.
		Iterator<Entry<String, Integer>> ite = tagSelection
				.entrySet().iterator();
		while(ite.hasNext()){
			Entry<String, Integer> entry = ite.next();
			if (TextUtils.isEmpty(selectedTags)) {
				selectedTags = selectedTags + entry.getKey();
			} else {
				selectedTags = selectedTags + "," + entry.getKey();
			}
		}
		// The industry id sent is the selected one, or userModel's when none is selected.
		UserManager.getInstance().publishHouse(0,
				userInformationModel != null ? userInformationModel.getPhoto() : null, nickNameEdit.getText()
						.toString(), getGender(), getAge(),
				getEducation(), getMarriage(), ValueUtil.parseInteger(
						selectedIndustry != null ? selectedIndustry.getId() : userModel.getIndustry_id()).intValue(),
				selectedTags, new UserManager.ResponseCallback() {
					@Override
					public void onSuccess(int resultCode,
							ResponseData data) {
						dismissLoading();
						// Only result code 1 counts as saved; any other code just hides the
						// loading indicator and keeps the activity open without a tip.
						if (resultCode == 1) {
							modified = false;
							imagePath = "";
							if (userInformationModel != null) {
								userInformationModel.setNick_name(nickNameEdit
										.getText().toString());
								userInformationModel.setGender(getGender());
								userInformationModel.setYear(getAge());
								userInformationModel.setDegree(getEducation());
								userInformationModel
										.setMarital(getMarriage());
								userInformationModel.setTags(selectedTags);
							}
							// The industry is copied into both models only when one was picked or
							// resolved; otherwise their stored industry stays as it is.
							if(selectedIndustry != null){
								userModel.setIndustry_id(selectedIndustry.getId());
								userModel.setIndustry_name(selectedIndustry.getName());
								if (userInformationModel != null) {
									userInformationModel
											.setIndustry_id(ValueUtil.parseInteger(
													selectedIndustry.getId()));
								}
							}
							if (userInformationModel != null) {
								DBHelper.getInstance()
										.updateUserInformation(
												userInformationModel);
							}
							// The in-memory user and its database row are updated before the
							// activity finishes.
							UserManager.getInstance().setUser(
									userModel);
							DBHelper.getInstance()
									.updateUser(userModel);
							if (userInformationModel != null) {
								DBHelper.getInstance()
										.updateUserInformation(
												userInformationModel);
							}
							finish();
						}
					}

					@Override
					public void onError(int errorCode,
							String message) {
						// On error the form stays open with its edits, so the user can submit
						// again.
						dismissLoading();
						showTip(message);
					}
				});
	}
}
