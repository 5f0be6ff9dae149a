/*
 * Lets the user photograph or pick a business card or work badge, shrinks it into a local JPEG,
 * uploads it and records the result. On load, the current user's cert record from the local
 * database decides whether the saved card image or the pick prompt is shown. A pick runs from
 * showPickDialog to takePhoto or pickFromGallery, then through handleActivityResult into
 * processImageResult, which sets imagePath. The right button then runs uploadBusinessCard and
 * submitBusinessCard, which sets is_career to 3 in the local database and clears imagePath. A
 * non-empty imagePath is the shared sign of an unsent image, read by both submit and the discard
 * prompt.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.FileUploader;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.UserCertModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.display.BitmapUtils;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.util.ImageRotationUtils;
import com.lorlatra.app.util.StoragePaths;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 步骤3 - 上传名片或工牌
 * 
 */
public class EditUserInformationStep3 extends ABaseActivity {
	
	/**
	 * Read in checkInitData; its id names the owner of the uploaded file.
	 */
	private UserModel currentUser;

	/**
	 * Loaded from the local database in loadExtras; while null, picking is disabled and a finished
	 * upload only shows a failure tip.
	 */
	private UserCertModel userCert;


	/**
	 * 上传名片或工牌
	 */
	private View workPhotoLayout;
	
	private View dataLayout;


	private ImageView photoView;

	private TextView noticeText;

	/**
	 * Camera output file or gallery content URI; kept in instance state so a camera result can
	 * still find its file after the activity is recreated.
	 */
	private Uri photoUri;

	/**
	 * Path of the compressed image waiting to be uploaded; null or empty means there is nothing to
	 * submit and nothing to discard.
	 */
	private String imagePath;
	
	private List<String> photoPaths;

	@Override
	protected boolean checkInitData() {
		currentUser = UserManager.getInstance().getUser2();
		return false;
	}

	@Override
	protected int getLayoutId(View rootView) {
		return R.layout.activity_edit_user_information_step3;
	}

	@Override
	protected String getTitleText() {
		setRightButton("提交", 0, 0);
		return "完善资料";
	}

	@Override
	protected boolean shouldInterceptLeftClick() {
		confirmDiscard();
		return true;
	}

	@Override
	protected boolean shouldInterceptBack() {
		confirmDiscard();
		return true;
	}

	@Override
	protected boolean shouldInterceptRightClick() {
		// Uploads only after an image has been processed; with no image the click does nothing
		// here.
		if (!TextUtils.isEmpty(imagePath)) {
			uploadBusinessCard();
		}
		return false;
	}

	@Override
	protected void releaseResources() {
		
	}

	@Override
	protected void initData() {
		workPhotoLayout = findViewById(R.id.layoutEditWorkPhoto);
		dataLayout = findViewById(R.id.layoutData);
		photoView = (ImageView) findViewById(R.id.imageView);
		noticeText = (TextView) findViewById(R.id.textViewNotice);
	}

	@Override
	protected void bindListeners() {
		workPhotoLayout.setOnClickListener(this);
		photoView.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.layoutEditWorkPhoto:
		case R.id.imageView:
			// Picking is offered only when a cert record exists and its is_career is not 3, the
			// value set after a successful submit; a null is read as 0.
			if(userCert != null && ValueUtil.nullToZero(userCert.getIs_career()) != 3){
				showPickDialog();
			}
			
			break;
		}
	}

	@Override
	protected void loadExtras() {
		loadUserCert();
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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The "photo_uri" key must match the one read in onRestoreInstanceState.
		outState.putParcelable("photo_uri", photoUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		photoUri = savedInstanceState.getParcelable("photo_uri");
	}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Request code 1 comes from takePhoto and 2 from pickFromGallery; cancelled or failed
			// results are ignored.
			if (requestCode == 1 || requestCode == 2) {
				processImageResult(requestCode, data);
			}
		}
		return false;
	}

	/**
	 * 上传名片图片
	 */
	private void uploadBusinessCard() {
		if (!TextUtils.isEmpty(imagePath)) {

			showLoading("上传图片中..", false);
			FileUploader.getInstance().upload(currentUser.getId(), 1,
					new File(imagePath), new FileUploader.UploadCallback() {

						@Override
						public void onSuccess(int status, String message,
								String url) {
							// An empty URL or a missing cert record counts as failure; otherwise
							// the URL is stored on the cert and sent to the server.
							if (TextUtils.isEmpty(url) || userCert == null) {
								showTip("上传图片失败");
							} else {
								userCert.setBusiness_card(url);
								submitBusinessCard();
							}
							dismissLoading();
						}

						@Override
						public void onFail(int status, String message) {
							dismissLoading();
							showTip(message);
						}
					});
		}
	}
	
	/**
	 * 提交名片图片地址
	 */
	private void submitBusinessCard() {
		if (userCert != null) {
			showLoading("请稍后..", false);
			UserManager.getInstance().updateBusinessCard(
					userCert.getBusiness_card(),
					new UserManager.ResponseCallback() {
						@Override
						public void onSuccess(int status, ResponseData data) {
							dismissLoading();
							// Only status 1 changes state; any other status just closes the
							// loading dialog.
							if (status == 1) {
								noticeText.setText("你的名片或工牌已上传成功");
								noticeText.setGravity(Gravity.CENTER);
								
								userCert.setCareer_msg("你的名片或工牌已上传成功");
								// Persisting 3 makes the next load show the saved card and keeps
								// onClickEvent from reopening the picker.
								userCert.setIs_career(3);
								DBHelper.getInstance().updateUserCert(userCert);
								
								
								noticeText.setText(userCert.getCareer_msg());
								// With imagePath cleared, back no longer asks for confirmation and
								// the right button no longer uploads.
								imagePath = "";
							}
						}
						@Override
						public void onError(int status, String error) {
							dismissLoading();
							showTip(error);
						}
					});
		}
	}
	
	/**
	 * 加载个人信息
	 */
	private void loadUserCert(){
		userCert = DBHelper.getInstance().getUserCert(UserManager.getInstance().getUserId());
		if(userCert != null){
			refreshCertView();
		}
	}

	/**
	 * 刷新UI
	 */
	private void refreshCertView(){
		if(userCert != null){
			// The saved card replaces the pick prompt only when is_career is 3 and a card URL is
			// stored.
			if (ValueUtil.nullToZero(userCert.getIs_career()) == 3 && !TextUtils.isEmpty(userCert.getBusiness_card())) {
				
				String url = FileUrlHelper.getFileUrl(context, userCert.getBusiness_card());
				Picasso.with(this).load(url).noPlaceholder().noFade().into(photoView);
				
				dataLayout.setVisibility(View.VISIBLE);
				workPhotoLayout.setVisibility(View.GONE);
				if(ValueUtil.nullToZero(userCert.getIs_career()) == 3){
					noticeText.setText("你的名片或工牌已上传成功");
					noticeText.setGravity(Gravity.CENTER);
				}else{
					noticeText.setText("");
				}
			} else {
				dataLayout.setVisibility(View.GONE);
				workPhotoLayout.setVisibility(View.VISIBLE);
				// States 0, 1 and 2 show the review hint; any other value leaves the notice empty.
				if (ValueUtil.nullToZero(userCert.getIs_career()) == 0 || ValueUtil.nullToZero(userCert.getIs_career()) == 1
						|| ValueUtil.nullToZero(userCert.getIs_career()) == 2) {
					noticeText.setText("上传的名片或工牌通过审核后，你将比 30%的租客更受房东欢迎！");
					noticeText.setGravity(Gravity.LEFT);
				}else{
					noticeText.setText("");
				}
			}
		}
	}
	
	private void confirmDiscard() {
		// Asks only when a processed image has not been sent; the cancel button (放弃) finishes the
		// screen, the confirm button (继续编辑) just closes the dialog.
		if (!TextUtils.isEmpty(imagePath)) {
			final ConfirmDialog dialog = ConfirmDialog.getInstance((Context) this);
			dialog.withMessage("是否放弃对内容的编辑？")
					.withDuration(300)
					.withCancelText("放弃")
					.withConfirmText("继续编辑")
					.withEffect(DialogAnimation.Fadein).show();

			dialog.setCancelClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});

			dialog.setConfirmClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else {
			finish();
		}
	}
	
	private void showPickDialog() {
		List<String> lst = new ArrayList<String>();
		lst.add("拍照");
		lst.add("从相片选择");
		AlternatingStringAdapter adapter = new AlternatingStringAdapter(this,
				R.layout.dialog_list_item, lst);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_list2, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(adapter);

		final DialogBuilder dialog = DialogBuilder.getInstance((Context) this);
		dialog.withTitle("上传名片或工牌")
				.withMessage((CharSequence) null).withCustomView(view, this)
				.withDuration(300)
				.withEffect(DialogAnimation.Fadein).show();

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {

			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the list order: 0 is the camera, 1 is the gallery.
				if (position == 0) {
					takePhoto();
				} else if (position == 1) {
					pickFromGallery();
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				}
			}
		});

	}

	private void takePhoto() {
		// The upload folders must exist, because the camera writes into a new picture file there
		// and the compressed copy goes into uploadPicturePath.
		if (!StoragePaths.ensureUploadDirs()) {
			showTip("SD卡不可用");
			return;
		}

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File photo = StoragePaths.newPictureFile();
		// Stored in the field because the camera result intent is not read for a path;
		// processImageResult uses this URI for request code 1.
		photoUri = Uri.fromFile(photo);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, 1);
	}

	private void pickFromGallery() {
		if (!StoragePaths.ensureUploadDirs()) {
			showTip("SD卡不可用");
			return;
		}

		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 2);
	}

	private void processImageResult(int requestCode, Intent data) {
		try {
			// The gallery returns its content URI in the result intent; the camera path reuses
			// photoUri set in takePhoto.
			if (requestCode == 2) {
				if (data == null) {
					return;
				}
				photoUri = data.getData();
				if(photoUri == null){
					return;
				}
			}
			Cursor cursor = context.getContentResolver().query(photoUri, null,
					null, null, null);
			// With no cursor the URI path is used directly, as for the camera's file URI;
			// otherwise the DATA column of the first row gives the file path.
			if (cursor == null) {
				imagePath = photoUri.getPath();
			} else {
				cursor.moveToFirst();
				int idx = cursor
						.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				imagePath = cursor.getString(idx);
				cursor.close();
			}
			Logger.debug("imagePath = " + imagePath);

			// Only .png and .jpg endings, all lower or all upper case, pass; for example ".jpeg"
			// or ".Jpg" clears imagePath and nothing is shown.
			boolean pathError = false;
			if (imagePath == null) {
				pathError = true;
			} else if (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")
					|| imagePath.endsWith(".jpg")
					|| imagePath.endsWith(".JPG")) {
				pathError = false;
			} else {
				pathError = true;
			}

			if (pathError) {
				imagePath = "";
				return;
			}

			// Recycles the previous preview bitmap before a new one is decoded into memory.
			recycleImage(photoView, true);

			// inSampleSize 2 decodes at half width and half height to limit memory.
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath,
					createSampleOptions(2));
			File file = new File(imagePath);
			// 图片大小
			int size = (int) (file.length() / 1024);
			int quality = 100;
			// Quality comes from the original file size in KB with integer division: 1000 KB gives
			// 100/(1000/200) = 20, while 350 KB gives 350/200 = 1 and stays at 100.
			if (size > 200) {
				quality = 100 / (size / 200);
			}
			// 旋转图片
			int degree = ImageRotationUtils.getRotationDegree(imagePath);
			// Turns the bitmap by the image's stored rotation so the compressed copy is upright.
			if (degree != 0) {
				bitmap = ImageRotationUtils.rotateBitmap(degree, bitmap);
			}
			// 压缩图片
			BitmapUtils.compressBitmapToFile(bitmap, quality,
					StoragePaths.uploadPicturePath + "head.jpg");
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			// Each pick overwrites the fixed head.jpg; the preview and the later upload both use
			// this compressed copy, not the original file.
			Bitmap bm2 = BitmapFactory.decodeFile(
					StoragePaths.uploadPicturePath + "head.jpg",
					createSampleOptions(2));

			photoPaths = new ArrayList<String>();
			photoPaths.add("2130837563");
			photoPaths.add("file:///" + StoragePaths.uploadPicturePath
					+ "head.jpg");

			photoView.setImageBitmap(bm2);
			imagePath = StoragePaths.uploadPicturePath + "head.jpg";
			System.gc();
			dataLayout.setVisibility(View.VISIBLE);
			workPhotoLayout.setVisibility(View.GONE);
			noticeText.setText("上传的名片或工牌通过审核后，你将比 30%的租客更受房东欢迎！");
			noticeText.setGravity(Gravity.LEFT);
		} catch (Exception e) {
			e.printStackTrace();
			imagePath = "";
			dismissLoading();
		}
	}
	
	

	/**
	 * Detaches the view's BitmapDrawable callback and, when asked, recycles its bitmap; non-bitmap
	 * drawables are left alone and any error is swallowed.
	 */
	public void recycleImage(ImageView imageView, boolean recycleBitmap) {
		try {
			if (imageView != null) {
				if (imageView.getDrawable() != null) {
					if (imageView.getDrawable() instanceof BitmapDrawable) {
						BitmapDrawable bd = (BitmapDrawable) imageView
								.getDrawable();
						bd.setCallback(null);

						if (recycleBitmap && bd.getBitmap() != null
								&& !bd.getBitmap().isRecycled()) {
							bd.getBitmap().recycle();
						}
					}
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Builds decode options that shrink each dimension by sampleSize, so 2 gives a quarter of the
	 * pixels, and marks the bitmap purgeable.
	 */
	private BitmapFactory.Options createSampleOptions(int sampleSize) {
		System.gc();
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inPurgeable = true;
		o2.inSampleSize = sampleSize;
		return o2;
	}
}
