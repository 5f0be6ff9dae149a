/*
 * Lets the user collect contract photos in a grid and hands them back to the calling screen as one
 * '#'-joined string. The incoming extra is split into remote image models that seed the shared
 * photos list. New photos come from the camera (request 1) or a picker (request 2); each is
 * decoded, rotated if needed, re-encoded into the upload folder, and sent in one batch upload
 * whose results are appended to the list. Tapping a grid item removes it after confirmation. The
 * finish button, goBack and the back key all finish with RESULT_OK, the joined string and the
 * count, but only the finish button rejects an empty list.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.ImageGridAdapter;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.display.BitmapUtils;
import com.lorlatra.app.util.ImageRotationUtils;
import com.lorlatra.app.util.StoragePaths;
import com.lorlatra.app.view.ExpandableHeightGridView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.lorlatra.app.util2.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 上传合同照片
 */
public class UploadConstractActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Holds the uploaded photos in display order. It backs the grid and is the only source for the
	 * returned string and count. initData may replace it with a new list, and upload callbacks
	 * append to it.
	 */
	private List<ImageModel> photos = new ArrayList<>();// 图片

	/**
	 * Tappable empty-state block, shown only while the list is empty and the grid is hidden.
	 */
	private LinearLayout photoLayout;
	private ExpandableHeightGridView photoGrid;
	private ImageGridAdapter photoAdapter;

	/**
	 * Last joined string, either read from the incoming extras or rebuilt from photos just before
	 * returning.
	 */
	private String photoString;

	/**
	 * File URI the camera writes to. It is saved and restored with the instance state so the
	 * capture can still be found if the activity is recreated while the camera runs.
	 */
	private Uri cameraUri;

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_upload_constract);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("camera_uri", cameraUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		cameraUri = savedInstanceState.getParcelable("camera_uri");
	}

	@Override
	protected void bindViews() {
		photoLayout = (LinearLayout) findViewById(R.id.ll_upload_photo);
		photoGrid = (ExpandableHeightGridView) findViewById(R.id.gridview_allimage);
		photoGrid.setExpanded(true);
	}

	@Override
	protected void setListeners() {
		photoAdapter = new ImageGridAdapter(this);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(this);
		photoLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ll_upload_photo:// 上传图片
				// The block is clickable only in the empty state. Once the grid is visible, new
				// photos are added through the grid instead.
				if (photoLayout.getVisibility() == View.VISIBLE) {
					showPickDialog();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// A position equal to the list size means a cell beyond the last photo, which opens the
		// picker. Any position below the size is an existing photo, which is offered for deletion.
		if (position == photos.size()) {// 上传图片
			showPickDialog();
		} else if (position < photos.size()) {// 删除图片
			confirmDelete(position);
		}
	}

	@Override
	public void onRightClick() {
		// An empty list joins to "", which blocks finishing here. The back path in
		// returnUploadedPhotos has no such check.
		photoString = joinPhotoString(photos);

		if (TextUtils.isEmpty(photoString)) {
			showStyledToast("请上传合同照片");
		} else {
			Intent activityData = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("photo_string", photoString);
			bundle.putInt("photo_nums", photos.size());
			activityData.putExtras(bundle);
			setResult(RESULT_OK, activityData);
			this.finish();
		}
	}

	@Override
	public void goBack() {
		returnUploadedPhotos();
	}

	/**
	 * 返回已上传的照片信息
	 */
	private void returnUploadedPhotos() {

			// With no photos this joins to "" and still finishes with RESULT_OK and a count of 0.
			// The caller can therefore clear its photos this way.
			photoString = joinPhotoString(photos);
			Logger.info(photoString);

			Intent activityData = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("photo_string", photoString);
			bundle.putInt("photo_nums", photos.size());
			// set bundle
			activityData.putExtras(bundle);
			setResult(RESULT_OK, activityData);
			this.finish();
	}

	@Override
	protected void initData() {

		setTitleText("上传合同照片");
		setRightButtonText("完成");
		trackEvent("upload_constract");// 上传合同照片

		// Without extras there is nothing to edit, so the screen closes at once. A present extra
		// with an empty string just leaves the empty state showing.
		if (getIntent().getExtras() != null) {
			photoString = getIntent().getExtras().getString(
					"photo_string");
			if (!TextUtils.isEmpty(photoString)) {

				Logger.info(photoString);
				// Relies on photoAdapter already existing, because setListeners creates it before
				// the images are set here.
				List<String> split = splitPhotoString(photoString);
				if (split != null && split.size() > 0) {
					// The incoming strings are treated as remote images, so they fill img and not
					// localfile. They then join back unchanged when the screen returns.
					photos = toImageModels(split, true);
					if (photos != null && photos.size() > 0) {
						photoAdapter.setImages(photos);
						photoLayout.setVisibility(View.GONE);
						photoGrid.setVisibility(View.VISIBLE);
					}
				}
			}
		} else {
			finish();
		}
	}

	/******************** 图片 START ***************************************/
	/**
	 * 将photo string以“#”分割，得到图片列表
	 */
	private List<String> splitPhotoString(String houseImgs) {
		if (TextUtils.isEmpty(houseImgs)) {
			return null;
		}
		List<String> images = new ArrayList<>();
		// String.split drops trailing empty pieces but keeps inner ones. For example, "a##b#"
		// gives ["a", "", "b"], so an inner empty piece becomes a model with an empty img.
		String[] temp = houseImgs.split("#");
		Collections.addAll(images, temp);
		return images;
	}

	/**
	 * 拼接图片顺序以“#”分割
	 */
	private String joinPhotoString(List<ImageModel> modelLists) {
		// Appends each img followed by '#', then cuts off the last '#'. For example, images "x"
		// and "y" build "x#y#", which is returned as "x#y". The early return keeps length-1 from
		// cutting an empty builder.
		StringBuilder sb = new StringBuilder();
		if (modelLists == null || modelLists.size() == 0) {
			return "";
		}
		for (ImageModel model : modelLists) {
			sb.append(model.getImg()).append("#");
		}
		String areaIdsStr = sb.toString();
		return areaIdsStr.substring(0, sb.length() - 1);
	}

	private List<ImageModel> toImageModels(List<String> urls, boolean isRemote) {

		// isRemote picks the field: true fills img with an uploaded address, false fills localfile
		// with a path on the device. Each string becomes exactly one model, in the same order.
		List<ImageModel> models = null;
		if (urls == null || urls.size() == 0) {
			return null;
		}
		models = new ArrayList<>();

		for (String url : urls) {
			ImageModel model = new ImageModel();
			if (isRemote) {
				model.setImg(url);
			} else {
				model.setLocalfile(url);
			}
			models.add(model);
		}

		return models;

	}

	/**
	 * 上传图片
	 *
	 * @param models
	 */
	private void compressAndUpload(List<ImageModel> models) {
		if (models == null || models.size()==0) {
			return;
		}
		// Only models that compress successfully are sent. An exception stops the loop, but the
		// models already compressed are still uploaded. If none succeed, the method returns
		// silently with no toast and no loading indicator.
		final ArrayList<ImageModel> compressedModels = new ArrayList<>();
		try {
			for (ImageModel model : models) {
				ImageModel temp = compressImage(model);
				if (temp != null) {
					compressedModels.add(temp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (compressedModels.size()==0) {
			return;
		}

		showLoadingOnUi("正在上传...", false);

		PublishHouseManager.getInstance().uploadImagesBatch(compressedModels,
				new PublishHouseManager.ImagesBatchCallback() {
					@Override
					public void onSuccess(List<ImageModel> photoModels) {
						dismissLoading();
						showStyledToast("上传成功");
						// The returned models are appended after the existing ones, so new photos
						// always land at the end of the grid and of the joined string.
						photos.addAll(photoModels);
						if (photos != null && photos.size() > 0) {
							photoAdapter.setImages(photos);
							photoLayout.setVisibility(View.GONE);
							photoGrid.setVisibility(View.VISIBLE);
						} else {
							photoLayout.setVisibility(View.VISIBLE);
							photoGrid.setVisibility(View.GONE);
						}
					}

					@Override
					public void onPartialSuccess(
							List<ImageModel> photoModels, int failedCount) {
						dismissLoading();
						showStyledToast("有" + failedCount + "张图片上传失败");
						// Only the models that uploaded are added. The toast reports how many
						// failed, and those photos are dropped.
						photos.addAll(photoModels);
						if (photos != null && photos.size() > 0) {
							photoAdapter.setImages(photos);
							photoLayout.setVisibility(View.GONE);
							photoGrid.setVisibility(View.VISIBLE);
						} else {
							photoLayout.setVisibility(View.VISIBLE);
							photoGrid.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						dismissLoading();
						showStyledToast("上传失败");
					}
				});
	}

	/**
	 * 压缩图片
	 *
	 * @param model
	 */
	private ImageModel compressImage(ImageModel model) {
		// The returned model carries only the path of the re-encoded copy and not the original
		// path. The upload therefore reads the copy.
		final ImageModel result = new ImageModel();

		String uploadPath = model.getLocalfile();
		File localFile = new File(uploadPath);

		// Decodes a sampled bitmap bounded by the given size, which keeps large camera files from
		// being loaded at full resolution. A failed decode skips this photo.
		Bitmap bitmap = BitmapUtils.decodeSampledBitmap(uploadPath, 1080.0F);
		if (bitmap == null) {
			return null;
		}
		// 图片旋转角度,如果有，先旋转一下再压缩
		int rotation = ImageRotationUtils.getRotationDegree(uploadPath);
		Bitmap newBitmap = bitmap;
		if (rotation != 0) {
			// Rotating produces a new bitmap, so the original is recycled straight away. From here
			// on only newBitmap is used.
			newBitmap = ImageRotationUtils.rotateBitmap(rotation, bitmap);

			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}
		}

		int currentSize = (int) (localFile.length() / 1024);

		// The copy is named after the source file inside the upload folder. A later photo with the
		// same file name overwrites an earlier copy.
		BitmapUtils.compressBitmapToFile(newBitmap, 100, StoragePaths.uploadPicturePath+localFile.getName());

		if (newBitmap != null && !newBitmap.isRecycled()) {
			// 回收
			newBitmap.recycle();
			newBitmap = null;
		}

		result.setLocalfile(StoragePaths.uploadPicturePath+localFile.getName());
		return result;
	}

	/**
	 * 图片选择对话框
	 */
	private void showPickDialog() {

		List<String> viewList = new ArrayList<>();
		// The order here fixes the click positions below: 0 opens the camera and 1 opens the
		// gallery.
		viewList.add("拍照");
		viewList.add("相册");
		final DialogBuilder dialog;
		AlternatingStringAdapter adapter = new AlternatingStringAdapter(this,
				R.layout.dialog_list_item, viewList);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = inflater.inflate(R.layout.dialog_list2, null);
		ListView dialogListView = (ListView) menuView
				.findViewById(R.id.listView);
		dialogListView.setAdapter(adapter);

		dialog = DialogBuilder.getInstance(this);
		dialog.withTitle("选择上传方式")
				.withMessage(null)
				.withCustomView(menuView, this)
				.withDuration(300)
				.withEffect(DialogAnimation.Fadein)
				.show();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});

		dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
			{
				if (pos == 0) {// 拍照
					openCamera();
				} else if (pos == 1) {// 相册
					openGallery();
				}
				// The dialog closes after either choice, so the picker's result returns to a
				// screen without the menu.
				if(dialog!=null&&dialog.isShowing()){
					dialog.cancel();
				}
			}

		});
	}

	/**
	 * 打开相机
	 */
	private void openCamera() {
		if (StoragePaths.ensureUploadDirs()) {
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// A fresh file is created for each capture, and its URI is kept in cameraUri.
			// onActivityResult reads it back because the camera returns no path itself.
			cameraUri = Uri.fromFile(StoragePaths.newPictureFile());
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			// Request code 1 routes the result to the camera branch of onActivityResult.
			startActivityForResult(cameraIntent, 1);
		} else {
			showStyledToast("SD卡不可用");
		}
	}

	/**
	 * 打开相册
	 */
	private void openGallery() {
		if (StoragePaths.ensureUploadDirs()) {
			PhotoPickerIntent intent = new PhotoPickerIntent(this);
			intent.a(true);
			intent.b(false);
			intent.a(9);
			// Request code 2 routes the result to the gallery branch, which reads the
			// "SELECTED_PHOTOS" list.
			startActivityForResult(intent, 2);
		} else {
			showStyledToast("SD卡不可用");
		}
	}

	/**
	 * 确认删除图片
	 *
	 * @param position
	 */
	private void confirmDelete(final int position) {

		final ConfirmDialog dialog = ConfirmDialog.getInstance(context);
		dialog.withTitle("删除照片")
				.withMessage("确定删除该照片?")
				.withDuration(300)
				.withCancelText("取消")
				.withConfirmText("确定")
				.withEffect(DialogAnimation.Fadein)
				.show();
		dialog.setCancelClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setConfirmClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The position was captured when the dialog opened. Removal reads whatever the
				// list holds at that index when the user confirms.
				removeImage(position);
			}
		});

	}

	/**
	 * 移除图片
	 *
	 * @param position
	 */
	private void removeImage(int position) {

		// Removes the model found at that index. The UI then switches back to the empty state if
		// the last photo is gone.
		ImageModel model = photos.get(position);
		photos.remove(model);
		photoAdapter.setImages(photos);
		if (photos != null && photos.size() > 0) {
			photoLayout.setVisibility(View.GONE);
			photoGrid.setVisibility(View.VISIBLE);
		} else {
			photoLayout.setVisibility(View.VISIBLE);
			photoGrid.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Cancelled or failed results are ignored, so neither branch runs without RESULT_OK.
			if (requestCode == 1) {
				// 拍照得到的图片
				Cursor cursor = context.getContentResolver().query(cameraUri, null,
						null, null, null);
				String path;
				// A null cursor falls back to the path inside the file URI. Otherwise the path
				// comes from the "_data" column of the first row.
				if (cursor == null) {
					path = cameraUri.getPath();
				} else {
					cursor.moveToFirst();
					path = cursor.getString(cursor
							.getColumnIndex("_data"));
					cursor.close();
				}

				// Only paths ending in .png, .PNG, .jpg or .JPG are uploaded. Any other name, such
				// as one ending in .jpeg, is dropped silently.
				if (path != null
						&& (path.endsWith(".png") || path.endsWith(".PNG")
						|| path.endsWith(".jpg") || path.endsWith(".JPG"))) {
					ImageModel model = new ImageModel();
					model.setLocalfile(path);
					List<ImageModel> selectedTemp=new ArrayList<>();
					selectedTemp.add(model);
					compressAndUpload(selectedTemp);
				}
			} else if (requestCode == 2) {

				// 相册选取的图片
				if (data != null) {
					// 已选中的照片地址
					ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
					// The picked strings are device paths, so they are wrapped as local models
					// before compression and upload.
					List<ImageModel> selectedTemp = toImageModels(selectedPhotos,false);
					if(selectedTemp!=null&&selectedTemp.size()>0){
						compressAndUpload(selectedTemp);
					}
				}
			}
		}
	}
	/******************** 图片 END ***************************************/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Back also returns the photo list. The key event is consumed here, so the
			// superclass does not finish the screen a second time.
			returnUploadedPhotos();
			return true;
		}
		// Every other key falls through to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
