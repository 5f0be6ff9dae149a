/*
 * Lets the user edit their profile: avatar, nickname, tags, industry and signature. The user and
 * tag list come from UserManager at start and are shown in the row views. Nickname, signature and
 * tags are edited in child activities, and onActivityResult copies their results back into the
 * rows and the shared tags list. The avatar source and industry are chosen in list dialogs. A
 * captured or picked image is rotated, recompressed to head.jpg and remembered in headPath. Every
 * change sets the modified flag, which makes back ask before discarding. Saving validates the
 * rows, uploads the avatar when headPath is set, then updates the server and the local database
 * and finishes.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlatra.app.R;
import com.lorlatra.app.app.FileUploader;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.IndustryModel;
import com.lorlatra.app.database.TagModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.display.BitmapUtils;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ImageRotationUtils;
import com.lorlatra.app.util.SharedPrefUtil;
import com.lorlatra.app.util.StoragePaths;
import com.lorlatra.app.util.StringUtil;
import com.lorlatra.app.util2.Logger;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class My_MyData_Activity extends BaseActivity {
	private View cateViews;
	// 头像
	private View headLayout;
	private TextView headTitle;
	private CircleImageView headImage;
	// 昵称
	private View nicknameLayout;
	private TextView nicknameTitle;
	private TextView nicknameContent;
	// 我的标签
	private View labelLayout;
	private TextView labelTitle;
	private TextView labelContent;
	// 所属行业
	private View industryLayout;
	private TextView industryTitle;
	private TextView industryContent;
	// 个性签名
	private View signatureLayout;
	private TextView signatureTitle;
	private TextView signatureContent;
	private List<String> headImages;
	/**
	 * On the camera path this is the output file URI handed to the camera. On the gallery path it
	 * is the content URI that was picked. It is saved in the instance state because the camera
	 * result itself carries no data, so only this field locates the photo after the activity is
	 * recreated.
	 */
	private Uri imageUri;
	private Display display;
	private String uid;
	private UserModel user;
	/**
	 * This list is shared and edited in place. The tag result clears and refills it, and
	 * updateProfile sends it to the server and writes it to the database.
	 */
	private List<TagModel> tags;
	/**
	 * Holds the path of the recompressed avatar that is waiting to be uploaded. When it is null or
	 * empty, saveProfile skips the upload. It is reset to empty when an image is rejected or its
	 * upload fails.
	 */
	private String headPath;
	/**
	 * This field first holds whatever loadIndustries returns straight away. The success callback
	 * replaces it later, and the industry dialog reads it when it opens.
	 */
	private List<IndustryModel> industries;
	/**
	 * Set by any edit whose value differs from what is shown. handleBack reads it to decide
	 * whether to ask for confirmation before closing.
	 */
	private boolean modified;
	@Override
	protected void initContent() {
		setContentView(R.layout.my_mydata_layout);
		uid = SharedPrefUtil.getString(prefs, "uid", "");
		user = UserManager.getInstance().getUser2();
		tags = UserManager.getInstance().getUserTags();
		display =((Activity)context).getWindowManager().getDefaultDisplay();
		getWindowManager();
	}

	@Override
	protected void bindViews() {
		cateViews = (View) findViewById(R.id.cate_views);
		// 头像
		headLayout = findViewById(R.id.layout_head);
		headTitle = (TextView) headLayout.findViewById(R.id.title);
		headImage = (CircleImageView) headLayout.findViewById(R.id.head);
		// 昵称
		nicknameLayout = findViewById(R.id.layout_nickname);
		nicknameTitle = (TextView) nicknameLayout.findViewById(R.id.title);
		nicknameContent = (TextView) nicknameLayout
				.findViewById(R.id.content);
		// 我的标签
		labelLayout = findViewById(R.id.layout_label);
		labelTitle = (TextView) labelLayout.findViewById(R.id.title);
		labelContent = (TextView) labelLayout.findViewById(R.id.content);
		// 所属行业
		industryLayout = findViewById(R.id.layout_industry);
		industryTitle = (TextView) industryLayout.findViewById(R.id.title);
		industryContent = (TextView) industryLayout
				.findViewById(R.id.content);
		// 个性签名
		signatureLayout = findViewById(R.id.layout_signature);
		signatureTitle = (TextView) signatureLayout.findViewById(R.id.title);
		signatureContent = (TextView) signatureLayout
				.findViewById(R.id.content);
	}

	@Override
	protected void setListeners() {
		headLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		labelLayout.setOnClickListener(this);
		industryLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		// Each editor is started with its own request code, and onActivityResult switches on that
		// code: 4 is nickname, 3 is signature and 7 is tags. The avatar and industry rows open
		// dialogs instead of activities.
		switch (v.getId()) {
		case R.id.layout_head:
			showAvatarSourceDialog();
			break;
		case R.id.layout_nickname:
			Intent nickname = new Intent(this,
					My_MyData_Edit_NickName_Activity.class);
			nickname.putExtra("nick_name", nicknameContent.getText());
			startActivityForResult(nickname,
					4);
			break;
		case R.id.layout_signature:
			Intent singature = new Intent(this,
					My_MyData_Edit_Signature_Activity.class);
			singature.putExtra("signature", signatureContent.getText());
			startActivityForResult(singature, 3);
			break;
		case R.id.layout_label:
			Intent tag = new Intent(this,My_MyData_Select_Tag_Activity.class);
			// The current tags go to the tag editor as one string joined with ", ". Case 7 splits
			// the returned string on commas and trims each piece.
			tag.putExtra("tag", joinTagNames(tags));
			startActivityForResult(tag, 7);
			break;
		case R.id.layout_industry:
			showIndustryDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		setTitleText(getString(R.string.edit_my_profile));
		setRightButtonText("保存");
		headTitle.setText("头像");
		nicknameTitle.setText("称呼");
		labelTitle.setText("我的标签");
		industryTitle.setText("所属行业");
		signatureTitle.setText("个性签名");
		
		industries = UserManager.getInstance().loadIndustries(new UserManager.IndustryCallback() {
			
			@Override
			public void onSuccess(List<IndustryModel> list) {
				industries = list;
			}
			
			@Override
			public void onFail(int statusCode, String msg) {
				
			}
		});
		// Needs the views from bindViews and the user and tags from initContent. If there is no
		// user, the rows keep the layout's default content.
		if (user != null)
			bindUserInfo();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void goBack() {
		// The title-bar back goes through the same unsaved-changes check as the hardware back key.
		handleBack();
	}

	public void bindUserInfo() {
		
		

		// The stored photo value is turned into a loadable URL first. Picasso then loads it with
		// no placeholder and no fade-in.
		String photoUrl = FileUrlHelper.getFileUrl(context, user.getPhoto());
		Picasso.with(this)
		.load(photoUrl)
		.noPlaceholder()
		.noFade()
		.into(headImage);

		// An empty nickname or industry shows the placeholder text "未填写" instead.
		if (!TextUtils.isEmpty(user.getNickname())) {
			nicknameContent.setText(user.getNickname());
		} else {
			nicknameContent.setText("未填写");
		}
		if (!TextUtils.isEmpty(user.getIndustry_name())) {
			industryContent.setText(user.getIndustry_name());
		} else {
			industryContent.setText("未填写");
		}
		
		// The content text and the right_content view are always toggled opposite to each other:
		// content is shown when a value exists, right_content when it does not. Tags use the same
		// rule below.
		if (!TextUtils.isEmpty(user.getIntro())) {
			signatureContent.setVisibility(View.VISIBLE);
			signatureLayout.findViewById(R.id.right_content).setVisibility(View.GONE);
			signatureContent.setText(user.getIntro());
		} else {
			signatureContent.setVisibility(View.GONE);
			signatureLayout.findViewById(R.id.right_content).setVisibility(View.VISIBLE);
		}
		
		String tagName = joinTagNames(tags);
		if (!TextUtils.isEmpty(tagName)) {
			labelContent.setVisibility(View.VISIBLE);
			labelContent.setText(tagName);
			labelLayout.findViewById(R.id.right_content).setVisibility(View.GONE);
		} else {
			labelContent.setVisibility(View.GONE);
			labelLayout.findViewById(R.id.right_content).setVisibility(View.VISIBLE);
		}

	}

	
	/**
	 * Joins the names with ", ", so tags a and b give "a, b" and an empty list gives "". The
	 * separator is added only once the string is non-empty.
	 */
	private String joinTagNames(List<TagModel> tagList) {
		String tagName = "";
		for (TagModel tag:tagList){
			if(!StringUtil.isEmpty(tagName))
				tagName = tagName + ", ";
			tagName = tagName + tag.getName();
		}
		return tagName;
	}

	/**
	 * Finishes with RESULT_OK and passes headPath back under "head_path". That value is the
	 * compressed avatar path, or null or empty when no new avatar was chosen.
	 */
	public void returnHeadPath() {

		Intent intent1 = new Intent();
		intent1.putExtra("head_path", headPath);

		this.setResult(RESULT_OK, intent1);
		finish();

	}

	private void updateProfile(final UserModel user) {
		showLoadingOnUi("更新资料中..",false);
		List<String> tagList = new ArrayList<String>();
		for (TagModel tag: tags){
			tagList.add(tag.getName());
		}
		// The photo is read from the field, which is the same object saveProfile passes in. That
		// is why the URL set by the upload callback is the one sent here.
		UserManager.getInstance().updateUserInfo(this.user.getPhoto(), user.getNickname(), user.getGender(),
				tagList, user.getIndustry_id(), user.getIntro(),
				new UserManager.ResultCallback() {

					@Override
					public void onSuccess(int statusCode, String msg, String data) {
						dismissLoading();
						// Only after the server accepts the update are the tags and user written
						// to the local database. The activity then closes through returnHeadPath.
						DBHelper.getInstance().updateUserTag(My_MyData_Activity.this.user.getId(), tags);
						DBHelper.getInstance().updateUser(My_MyData_Activity.this.user);
						Toast.makeText(getBaseContext(), "保存资料成功", Toast.LENGTH_SHORT).show();
						returnHeadPath();
					}

					@Override
					public void onFailure(int statusCode, String msg,
							String exception) {
						dismissLoading();
						showStyledToast(msg);

					}
				});
	}

	

	/**
	 * List position 0 starts the camera and position 1 starts the gallery. The dialog is cancelled
	 * after either choice.
	 */
	private void showAvatarSourceDialog() {

		List<String> lists = new ArrayList<String>();
		lists.add("拍照");
		lists.add("从相片选择");
		AlternatingStringAdapter adapter = new AlternatingStringAdapter(this, R.layout.dialog_list_item, lists);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View viewDialog = inflater.inflate(R.layout.dialog_list2, null);
		ListView listView = (ListView) viewDialog.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		final DialogBuilder dialog = DialogBuilder.getInstance((Context) this);
		dialog.withTitle("设置头像")
			.withMessage((CharSequence)null)
			.withCustomView(viewDialog,My_MyData_Activity.this)
			.withDuration(300)
			.withEffect(DialogAnimation.Fadein)
			.show();
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

				if (position == 0) {
					takePhoto();
				} else if (position == 1) {
					pickPhoto();
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				}
			}
		});

	}

	private void takePhoto() {
		// Both paths first make sure the upload directories exist. If they cannot be created, the
		// message goes to the title and nothing is launched.
		boolean sdExist = StoragePaths.ensureUploadDirs();
		if (!sdExist) {
			onTitleChanged("SD卡不可用");
		} else {

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The URI is kept in the field because the camera writes to this file, and
			// processPickedImage reads it back for request code 1.
			imageUri = Uri
					.fromFile(StoragePaths.newPictureFile());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, 1);
		}
	}

	private void pickPhoto() {
		boolean sdExist = StoragePaths.ensureUploadDirs();
		if (!sdExist) {
			onTitleChanged("SD卡不可用");
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// Request code 2 makes processPickedImage take the image URI from the returned
			// intent's data.
			startActivityForResult(intent, 2);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This lets a pending camera result find its output file even if the activity was
		// recreated while the camera app was open.
		outState.putParcelable("image_uri", imageUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		imageUri = savedInstanceState.getParcelable("image_uri");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Codes 1 and 2 (camera and gallery) are handled only when the resultCode is RESULT_OK.
		// A pick that returns null data exits early.
		if (1 == requestCode || 2 == requestCode) {
			if (resultCode == RESULT_OK)
				processPickedImage(requestCode, data);
		} else {
			switch (requestCode) {
			
			case 3:
				if (resultCode == RESULT_OK) {
					String signature = data.getStringExtra("signature");
					// The editor always returns RESULT_OK with its current text, so modified is
					// set only when that text differs from what is shown.
					if(!signatureContent.getText().toString().equals(signature))
						modified = true;
					if (!TextUtils.isEmpty(signature)) {
						signatureContent.setText(signature);
						signatureContent.setVisibility(View.VISIBLE);
						signatureLayout.findViewById(R.id.right_content).setVisibility(View.GONE);
					} else {
						signatureLayout.findViewById(R.id.right_content).setVisibility(View.VISIBLE);
						signatureContent.setText("");
						signatureContent.setVisibility(View.GONE);
					}
				}
				break;
			case 7:// 选择我的标签
				// 正确
				if (resultCode == RESULT_OK) {
					// The old joined string is captured before the list is cleared, so it can be
					// compared with the new one.
					String oldtag = joinTagNames(tags);
					tags.clear(); 
					String tagList = data.getStringExtra("tag");
					// The result is a comma-joined string. Blank pieces are skipped, so an empty
					// string leaves tags empty.
					for (String s: tagList.split(",")){
						// For example, "a, b,,c" yields the tags a, b and c. Each new TagModel
						// gets a null id and the current user's id.
						if (s.trim().length() > 0)
							tags.add(new TagModel(null, s.trim(), user != null ? user.getId() : null));
					}
					// modified is set only in the non-empty branch, and only when the joined names
					// differ from the old string.
					if(tags.size()>0){
						labelContent.setVisibility(View.VISIBLE);
						labelLayout.findViewById(R.id.right_content).setVisibility(View.GONE);
						labelContent.setText(joinTagNames(tags));
						try {
							if(!oldtag.equals(joinTagNames(tags)))
								modified = true;
						}catch(Exception e){
							
						}
					}else{
						labelContent.setText("");
						labelContent.setVisibility(View.GONE);
						labelLayout.findViewById(R.id.right_content).setVisibility(View.VISIBLE);
					}
					cateViews.requestLayout();
				}
				break;
			case 4:
				if (resultCode == RESULT_OK) {
					// 名字

					String nickName = data.getStringExtra("nickname");
					// The text is compared with the shown nickname. An empty result can still set
					// modified, but the shown text is replaced only when the result is non-empty.
					if(!nicknameContent.getText().toString().equals(nickName))
						modified = true;
					if (!TextUtils.isEmpty(nickName)) {
						nicknameContent.setText(nickName);
					}
				}
				break;
			}
		}

	}

	

	/**
	 * A sample size of 2 decodes the image at half its width and height, which is a quarter of the
	 * pixels. A garbage collection is requested before each decode.
	 */
	private Options createBitmapOptions(int sampleSize) {
		System.gc();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPurgeable = true;
		opts.inSampleSize = sampleSize;
		return opts;
	}
	
	private void showIndustryDialog() {

		List<String> lists = new ArrayList<String>();
		// Dialog rows are built in the same order as industries, so a clicked position indexes the
		// same list.
		for (IndustryModel industry : industries){
			lists.add(industry.getName());
		}
		AlternatingStringAdapter adapter = new AlternatingStringAdapter(this, R.layout.dialog_list_item, lists);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View viewDialog = inflater.inflate(R.layout.dialog_list, null);
		ListView listView = (ListView) viewDialog.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		final DialogBuilder dialog = DialogBuilder.getInstance((Context) this);
		dialog.withTitle("所属行业")
			.withMessage((CharSequence)null)
			.withCustomView(viewDialog,My_MyData_Activity.this)
			.withDuration(300)
			.withEffect(DialogAnimation.Fadein)
			.show();
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

				try {
					 IndustryModel industry = industries.get(position);
					 if(!industryContent.getText().toString().equals(industry.getName()))
						 modified = true;
					 industryContent.setText(industry.getName());
					 // The industry id and name are written to the user object straight away. They
					 // reach the server only when the profile is saved.
					 user.setIndustry_id(industry.getId());
					 user.setIndustry_name(industry.getName());
					 
				    if (dialog != null && dialog.isShowing()) {
						dialog.cancel();
					 }
				} catch (Exception e) {
				}
				
			}
		});

	}

	@Override
	public void onRightClick() {
		saveProfile();
		// The event is recorded after saveProfile returns, which happens before any upload or
		// update finishes.
		trackEvent("reseve_edit");
	}
	
	private void saveProfile(){
		// The rows are checked in order: nickname, tags, industry id, then signature. Only the
		// first failing check is reported.
		if(TextUtils.isEmpty(nicknameContent.getText())){
			showStyledToast("称呼不能为空");
		}else if(tags==null||tags.size()==0){
			showStyledToast("我的标签不能为空");
		}else if (user == null || TextUtils.isEmpty(user.getIndustry_id())){
			showStyledToast("所属行业不能为空");
		}else if(TextUtils.isEmpty(signatureContent.getText())){
			showStyledToast("个性签名不能为空");
		}else{
			user.setNickname(nicknameContent.getText().toString());
			user.setIntro(signatureContent.getText().toString());
			// With no new avatar, the profile is updated directly. Otherwise the image is uploaded
			// first, and the update runs from the upload's success callback.
			if(TextUtils.isEmpty(headPath)){
				updateProfile(user);
			}else{
				showLoadingOnUi("上传头像中..",false);
				FileUploader.getInstance().upload(user.getId(), 1, new File(headPath), new FileUploader.UploadCallback(){

					@Override
					public void onSuccess(int statusCode, String msg, String url) {
						// The photo is replaced only when the upload returns a non-empty URL.
						// Otherwise the old photo value is sent.
						if(!TextUtils.isEmpty(url)){
							user.setPhoto(url);
						}
						dismissLoading();
						updateProfile(user);
					}

					@Override
					public void onFail(int statusCode, String msg) {
						dismissLoading();
						showStyledToast(msg);
						// Clearing the path makes the next save skip the upload.
						headPath = "";
					}
					
				});
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The hardware back key is routed through handleBack, the same as the title-bar back.
			handleBack();
		}
		return false;

	}
	
	private void handleBack(){
		// When there are unsaved edits, a confirmation dialog opens. The cancel button dismisses
		// it, sets result code 1 and finishes. The confirm button only dismisses it so editing can
		// go on. With no edits, the activity finishes at once.
		if(modified){
			final ConfirmDialog dialog = ConfirmDialog.getInstance((Context) this);
			dialog.withTitle("是否放弃对内容的编辑？").withMessage("").withDuration(300).withCancelText("放弃").withConfirmText("继续编辑").withEffect(DialogAnimation.Fadein).show();
			
			dialog.setCancelClick(new OnClickListener(){
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					setResult(1);
					finish();
				}
				
			});
			dialog.setConfirmClick(new OnClickListener(){

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
				
			});
			
		}else
			finish();
	}
	
	/**
	 * Detaches the view's BitmapDrawable from its callback. The bitmap is recycled only when
	 * reCycle is true and the bitmap is not already recycled. Views without a BitmapDrawable are
	 * left alone.
	 */
	public void recycleImage(ImageView imageView,boolean reCycle) {
		 try{
			if (imageView != null && imageView.getDrawable() != null
					&& imageView.getDrawable() instanceof BitmapDrawable) {
				BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
				bd.setCallback(null);
				if (reCycle && bd.getBitmap()!= null
						&& !bd.getBitmap().isRecycled()) {
					bd.getBitmap().recycle();
				}
			}
		 }catch(Exception e){
			
		 }
	}
	
	private Handler handler9 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Bitmap bmp = BitmapFactory
						.decodeFile(StoragePaths.uploadPicturePath + "head.jpg");
				headImages = new ArrayList<String>();
				headImages.add("2130837563");
				headImages.add("file:///" + StoragePaths.uploadPicturePath + "head.jpg");
				headImage.setImageBitmap(bmp);
				headPath = StoragePaths.uploadPicturePath + "head.jpg";
				modified = true;
				System.gc();
				dismissLoading();
				break;
			}
		}
	};
	
	/**
	 * For request code 2, the URI comes from the result data, and null data or a null URI returns
	 * early. For request code 1, the imageUri saved when the camera was launched is used.
	 */
	private void processPickedImage(final int requestCode,Intent data){
		try{
			if (requestCode == 2) {// 选择图片
				if (data == null) {
					return;
				}
				imageUri = data.getData();
				if (imageUri == null) {
					return;
				}
			}

			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(imageUri, null, null, null, null);
			// When the resolver returns no cursor, the URI's own path is used as the file path.
			// Otherwise the file path is read from the first row's Images.Media.DATA column.
			if(cursor == null){
				headPath = imageUri.getPath();
			}else{
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(Images.Media.DATA);
				headPath = cursor.getString(columnIndex);
				cursor.close();
			}

			Logger.debug("imagePath = " + headPath);

			// Only paths ending in .png, .PNG, .jpg or .JPG are processed. Any other path, or a
			// null one, clears headPath and leaves the avatar unchanged.
			if (headPath != null
					&& (headPath.endsWith(".png") || headPath.endsWith(".PNG")
							|| headPath.endsWith(".jpg") || headPath
								.endsWith(".JPG"))) {
				// The current avatar drawable is detached before a new one is decoded. Its bitmap
				// may belong to the image loader, so it is not recycled here.
				recycleImage(headImage, false);
				
				Bitmap bmp = BitmapFactory.decodeFile(headPath,
						createBitmapOptions(2));
				// Gives the size of the original file in whole kilobytes, which drives the JPEG
				// quality below.
				int srcLen = (int) (new File(headPath).length() / 1024);
				
				// 文件越大，压缩质量越低
				int init_quality = 100;
				int maxLen = 200;
				// The division is integer division. A 650 KB file gives 650/200 = 3, so the
				// quality is 100/3 = 33. A 350 KB file gives 1, so the quality stays 100.
				if (srcLen > maxLen) {
					init_quality = 100 / (srcLen / maxLen);
				}
				// The rotation is read from the original file's EXIF data and applied before
				// head.jpg is written, because the re-encoded copy does not carry it.
				int degree = ImageRotationUtils.getRotationDegree(headPath);
				if (degree!= 0) {
					bmp = ImageRotationUtils.rotateBitmap(degree, bmp);
				}
				// The rotated, half-size bitmap is written to head.jpg in the upload directory at
				// the computed quality. The source bitmap is recycled once it has been written.
				BitmapUtils.compressBitmapToFile(bmp,init_quality, StoragePaths.uploadPicturePath + "head.jpg");
				if(bmp!=null&&!bmp.isRecycled()){
					bmp.recycle();
				}
				// The avatar view shows the compressed file decoded again at half size, so the
				// preview matches what will be uploaded.
				bmp = BitmapFactory.decodeFile(StoragePaths.uploadPicturePath + "head.jpg",
						createBitmapOptions(2));
				headImages = new ArrayList<String>();
				headImages.add("2130837563");
				headImages.add("file:///" + StoragePaths.uploadPicturePath + "head.jpg");
				headImage.setImageBitmap(bmp);
				// headPath now points at the compressed copy, so saveProfile uploads head.jpg
				// rather than the original file.
				headPath = StoragePaths.uploadPicturePath + "head.jpg";
				modified = true;
				System.gc();
			} else {
				headPath = "";
				return;
			}

		}catch(Exception e){
			// On any failure, headPath is cleared so no upload happens, and any loading indicator
			// is dismissed.
			e.printStackTrace();
			headPath = "";
			dismissLoading();
		}
		
	}

}
