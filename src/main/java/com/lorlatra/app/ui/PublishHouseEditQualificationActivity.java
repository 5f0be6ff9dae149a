/*
 * Edits the qualification details of one published house: building, unit and house numbers, the
 * lease contract start and end dates, and three photo groups (1 ownership proof, 2 lease-right
 * proof, 3 professional-landlord identity proof). loadExtras triggers loadHouseDetail, which reads
 * the detail from the local database or fetches it through PublishHouseManager, and then fillForm
 * copies it into the views. New photos come from the camera or gallery, are rescaled and copied in
 * handlePickedImage, and then enter a group list while PublishHouseManager uploads them and
 * reports back through onSuccess or onFailure. The shared field imageType decides which group a
 * picked photo joins. trySave checks the form, joins the uploaded image references with '#' and
 * sends them to the server, and stores the detail locally once that succeeds. dataChanged and
 * houseDetail drive the leave-without-saving prompt.
 */
package com.lorlatra.app.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.ImageGridAdapter;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.display.BitmapUtils;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.util.ImageRotationUtils;
import com.lorlatra.app.util.StoragePaths;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.view.GridViewInScrollView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
import com.lorlatra.app.widget.wheel.WheelView;
import com.lorlatra.app.widget.wheel.adapters.ArrayWheelAdapter;
import com.lorlatra.app.widget.wheel.adapters.NumericWheelAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Upload results arrive through the ImageUploadCallback methods, carrying the group index (1 to 3)
 * that handlePickedImage passed in as imageType.
 */
public class PublishHouseEditQualificationActivity extends ABaseActivity implements PublishHouseManager.ImageUploadCallback {

	/**
	 * Detail as loaded by loadHouseDetail; it stays null until loading finishes, and
	 * checkUnsavedAndExit compares the on-screen text against it.
	 */
	private PublishHouseDetail houseDetail;

	/**
	 * Set when images change (a new pick, an upload success or a preview edit) or when
	 * checkUnsavedAndExit finds edited text; only a successful save clears it.
	 */
	private boolean dataChanged;

	private ScrollView scrollView;
	private View addressLayout;
	private EditText buildingNoEdit;
	private EditText unitNoEdit;
	private EditText houseNoEdit;

	/**
	 * One grid per photo group; the position in each grid maps directly to an index in the
	 * matching image list.
	 */
	private GridViewInScrollView ownershipGrid;
	private GridViewInScrollView leaseGrid;
	private GridViewInScrollView identityGrid;

	/**
	 * Each notice shows a remaining-count message for its group, rebuilt as 9 minus the group's
	 * list size each time the list changes.
	 */
	private TextView notice1View;
	private TextView notice2View;
	private TextView notice3View;

	private ImageGridAdapter ownershipAdapter;
	private ImageGridAdapter leaseAdapter;
	private ImageGridAdapter identityAdapter;

	private Button startTimeButton;
	private Button endTimeButton;

	private Button okButton;

	/**
	 * Runs the processing of a picked image 200 ms after the activity result arrives, on the main
	 * thread.
	 */
	private Handler delayHandler = new Handler();

	/**
	 * Each ImageModel holds either a server reference set through setImg (from fillForm) or a
	 * local file plus an upload flag (from handlePickedImage); trySave treats a flag of 1 as not
	 * yet uploaded.
	 */
	private List<ImageModel> ownershipImages;
	private List<ImageModel> leaseImages;
	private List<ImageModel> identityImages;

	/**
	 * Starts at 0; a grid's add cell sets it to 1, 2 or 3 before the source dialog opens, and
	 * handlePickedImage reads it to choose the target list and the upload group.
	 */
	private int imageType = 0;
	/**
	 * Taken from the "tid" extra; it is the key for both the local database lookup and the server
	 * calls.
	 */
	private String houseId = "";

	/**
	 * Dates confirmed in the picker dialogs; the buttons show them in yyyy-MM-dd form.
	 */
	private Date startDate;
	private Date endDate;

	/**
	 * Working values updated by the wheels while a picker is open; cancelling the dialog sets them
	 * to null.
	 */
	private Date pickedStartDate;
	private Date pickedEndDate;

	/**
	 * Reassigned each time a picker dialog is built, so messageHandler always moves the wheels of
	 * the most recently opened dialog.
	 */
	private WheelView startYearWheel;
	private WheelView startMonthWheel;
	private WheelView startDayWheel;

	private WheelView endYearWheel;
	private WheelView endMonthWheel;
	private WheelView endDayWheel;

	/**
	 * Starts from the launching intent and is overwritten in loadHouseDetail: 1 for a whole-unit
	 * rental name, 2 for the shared or room names.
	 */
	private int rentType = 1;

	private int identityType = 1;

	@Override
	protected boolean checkInitData() {
		ownershipImages = new ArrayList<ImageModel>();
		leaseImages = new ArrayList<ImageModel>();
		identityImages = new ArrayList<ImageModel>();
		Intent data = getIntent();
		if (data != null) {
			this.houseId = data.getStringExtra("tid");
			this.rentType = data.getIntExtra("rentType", 1);
			this.identityType = data.getIntExtra("identify", 1);
		}
		return false;
	}

	@Override
	protected int getLayoutId(View v) {
		return R.layout.activity_publish_house_qualification;
	}

	@Override
	protected String getTitleText() {
		return "资质信息";
	}

	@Override
	protected boolean shouldInterceptLeftClick() {
		// The title-bar left button and the back key both go through the unsaved-changes check,
		// which either finishes at once or asks for confirmation first.
		this.checkUnsavedAndExit();
		return true;
	}

	@Override
	protected boolean shouldInterceptBack() {
		this.checkUnsavedAndExit();
		return true;
	}

	@Override
	protected boolean shouldInterceptRightClick() {
		return false;
	}

	@Override
	protected void initData() {
		// Only looks up views; the three address fields are searched inside addressLayout rather
		// than the whole window.
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		addressLayout = (View) findViewById(R.id.layoutAddressInformation);
		buildingNoEdit = (EditText) addressLayout.findViewById(R.id.editTextBuildingNo);
		unitNoEdit = (EditText) addressLayout.findViewById(R.id.editTextUnitNo);
		houseNoEdit = (EditText) addressLayout.findViewById(R.id.editTextHouseNo);

		ownershipGrid = (GridViewInScrollView) findViewById(R.id.gridView1);
		leaseGrid = (GridViewInScrollView) findViewById(R.id.gridView2);
		identityGrid = (GridViewInScrollView) findViewById(R.id.gridView3);

		okButton = (Button) findViewById(R.id.btnOK);
		startTimeButton = (Button) findViewById(R.id.btnStartTime);
		endTimeButton = (Button) findViewById(R.id.btnEndTime);

		notice1View = (TextView) findViewById(R.id.notice1);
		notice2View = (TextView) findViewById(R.id.notice2);
		notice3View = (TextView) findViewById(R.id.notice3);
	}

	@Override
	protected void bindListeners() {
		// In each grid, the position equal to the list size is the cell just after the last image.
		// Tapping it opens the source dialog only while the group has fewer than 10 images, and
		// tapping an earlier cell opens the preview. Example: with 3 images, position 3 adds a
		// photo and positions 0 to 2 open a preview.
		ownershipAdapter = new ImageGridAdapter(PublishHouseEditQualificationActivity.this);
		ownershipGrid.setAdapter(ownershipAdapter);
		ownershipGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (position == ownershipImages.size() && ownershipImages.size() < 10) {
					imageType = 1;
					showImageSourceDialog();
				} else if (position < ownershipImages.size()) {
					openPreview(1, ownershipImages, position, "房屋所有权证明");
				}
			}
		});

		leaseAdapter = new ImageGridAdapter(PublishHouseEditQualificationActivity.this);
		leaseGrid.setAdapter(leaseAdapter);
		leaseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (position == leaseImages.size() && leaseImages.size() < 10) {
					imageType = 2;
					showImageSourceDialog();
				} else if (position < leaseImages.size()) {
					openPreview(2, leaseImages, position, "出租权利证明");
				}
			}
		});

		identityAdapter = new ImageGridAdapter(PublishHouseEditQualificationActivity.this);
		identityGrid.setAdapter(identityAdapter);
		identityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (position == identityImages.size() && identityImages.size() < 10) {
					imageType = 3;
					showImageSourceDialog();
				} else if (position < identityImages.size()) {
					openPreview(3, identityImages, position, "职业房东身份证明");
				}

			}
		});

		okButton.setOnClickListener(this);
		startTimeButton.setOnClickListener(this);
		endTimeButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btnOK:
			// Passing true makes trySave first warn about photos that are still uploading.
			trySave(true);
			break;
		case R.id.btnStartTime:
			showStartDatePicker();
			break;
		case R.id.btnEndTime:
			showEndDatePicker();
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadExtras() {
		// The address section is made visible before the detail is loaded, because fillForm then
		// writes into its fields.
		this.addressLayout.setVisibility(View.VISIBLE);
		loadHouseDetail();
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
		// The camera writes to captureUri while another app is in front. The URI is saved so the
		// result handler can still find the photo if this activity is recreated in between.
		outState.putParcelable("capture_uri", captureUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		captureUri = savedInstanceState.getParcelable("capture_uri");
	}

	@Override
	protected boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// 1: camera capture, 2: gallery pick, 301: image preview
		if (1 == requestCode || 2 == requestCode) {
			// A cancelled camera shot leaves behind the empty MediaStore row that takePhoto
			// inserted, so that row is deleted here.
			if (resultCode != RESULT_OK) {
				if (1 == requestCode && captureUri != null) {
					getContentResolver().delete(captureUri, null, null);
				}
				return false;
			}
			// Request codes 1 (camera) and 2 (gallery) both go to handlePickedImage after a 200 ms
			// delay.
			delayHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					handlePickedImage(requestCode, data);
				}
			}, 200);
		} else if (301 == requestCode) {
			// The preview returns the group number in "type". That group's list is replaced by the
			// list PublishHouseManager holds, the one openPreview gave it, so any changes made in
			// the preview show up here.
			if (RESULT_OK == resultCode && data != null) {
				int type = data.getIntExtra("type", 0);
				if (type == 1) {
					ownershipImages = PublishHouseManager.getInstance().getImages();
					ownershipAdapter.setImages(ownershipImages);
					dataChanged = true;
				} else if (type == 2) {
					leaseImages = PublishHouseManager.getInstance().getImages();
					leaseAdapter.setImages(leaseImages);
					dataChanged = true;
				} else if (type == 3) {
					identityImages = PublishHouseManager.getInstance().getImages();
					identityAdapter.setImages(identityImages);
					dataChanged = true;
				}
			}
		}
		return false;
	}

	/**
	 * imagePath holds the file path resolved for the most recent pick. captureUri is first the
	 * camera target from takePhoto and then, for gallery picks, the chosen image.
	 */
	private String imagePath;
	private Uri captureUri;

	/**
	 * Index 0 of the list starts the camera and index 1 the gallery. The dialog is cancelled after
	 * either choice.
	 */
	private void showImageSourceDialog() {

		List<String> items = new ArrayList<String>();
		items.add("拍照");
		items.add("从相片选择");

		final AlternatingStringAdapter adapter = new AlternatingStringAdapter(PublishHouseEditQualificationActivity.this,
				R.layout.dialog_list_item, items);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.dialog_list2, null);
		ListView listView = (ListView) layout.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		final DialogBuilder dialog = DialogBuilder.getInstance(this);
		dialog.withTitle("添加照片").withCustomView(layout, this).withDuration(300)
				.withEffect(DialogAnimation.Fadein).show();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
		// The upload directory must exist, because handlePickedImage writes its compressed copy
		// there.
		if (!StoragePaths.ensureUploadDirs()) {
			showTip("SD卡不可用");
			return;
		}
		// An empty image row is inserted into MediaStore so the camera has a content URI to write
		// the full-size photo to. The result comes back under request code 1.
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ContentValues values = new ContentValues();
		captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		it.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		startActivityForResult(it, 1);
	}

	/**
	 * 从相册选择照片
	 */
	private void pickFromGallery() {
		if (!StoragePaths.ensureUploadDirs()) {
			showTip("SD卡不可用");
			return;
		}
		// The gallery result comes back under request code 2, with the chosen image's URI as the
		// Intent data.
		Intent gallery = new Intent(Intent.ACTION_PICK, null);
		gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(gallery, 2);
	}

	/**
	 * For gallery picks captureUri is replaced by the returned URI, so both sources then resolve
	 * the file path the same way. The path is read from the MediaStore DATA column, or taken from
	 * the URI itself when no cursor is returned.
	 */
	private void handlePickedImage(int requestCode, Intent data) {

		if (requestCode == 2) {
			try {
				if (data == null) {
					return;
				}
				captureUri = data.getData();
				if (captureUri == null) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.imagePath = "";
				dismissLoading();
				return;
			}
		}
		try {

			Cursor cursor = context.getContentResolver().query(captureUri, null, null, null, null);
			if (cursor == null) {
				this.imagePath = captureUri.getPath();
			} else {
				cursor.moveToFirst();
				this.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				cursor.close();
			}
			// Only paths ending in .png or .jpg (lower or upper case) go further; for example, a
			// ".jpeg" or ".webp" file is dropped silently.
			if (null == this.imagePath || !(this.imagePath.endsWith(".png") || this.imagePath.endsWith(".PNG") || this.imagePath.endsWith(".jpg")
					|| this.imagePath.endsWith(".JPG"))) {
				this.imagePath = "";
				return;
			}
			File photoFile = new File(this.imagePath);
			// The image is decoded with a size limit of 1080 and turned by the angle
			// ImageRotationUtils reports. The unrotated bitmap is recycled as soon as a rotated
			// copy exists.
			float decodeMaxSize = 1080;
			Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imagePath, decodeMaxSize);
			if (bitmap == null) {
				return;
			}
			int angle = ImageRotationUtils.getRotationDegree(imagePath);
			Bitmap bitmap2 = bitmap;
			if (angle != 0) {
				bitmap2 = ImageRotationUtils.rotateBitmap(angle, bitmap);
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}

			int size = (int) (photoFile.length() / 1024); // kb
			int quality = 100;

			// The copy goes into the upload directory under the source file name, so two picks
			// with the same name write to the same file.
			BitmapUtils.compressBitmapToFile(bitmap2, quality, StoragePaths.uploadPicturePath + photoFile.getName());
			if (bitmap2 != null && !bitmap2.isRecycled()) {
				bitmap2.recycle();
			}
			ImageModel image = new ImageModel();
			image.setLocalfile(StoragePaths.uploadPicturePath + photoFile.getName());
			// The image is added to the list before the upload finishes. trySave treats images
			// whose upload flag is 1 as pending; onFailure removes failed ones.
			PublishHouseManager.getInstance().uploadImageWithCallback(image, imageType, this);
			// Example: adding a fourth ownership image makes notice1 show 9 - 4 = 5.
			if (this.imageType == 1) {
				ownershipImages.add(image);
				ownershipAdapter.setImages(ownershipImages);
				notice1View.setText("还可上传" + (9 - ownershipImages.size()) + "张图片");
			}

			if (this.imageType == 2) {
				leaseImages.add(image);
				leaseAdapter.setImages(leaseImages);
				notice2View.setText("还可上传" + (9 - leaseImages.size()) + "张图片");
			}

			if (this.imageType == 3) {
				identityImages.add(image);
				identityAdapter.setImages(identityImages);
				notice3View.setText("还可上传" + (9 - identityImages.size()) + "张图片");
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.imagePath = "";
			dismissLoading();
			return;
		}
	}

	@Override
	public void onSuccess(int groupIndex, int imagePartIndex, ImageModel imageFile, String url) {
		dataChanged = true;
		imageFile.setUpload(0);
		if (imagePartIndex == 1) {
			ownershipAdapter.setImages(ownershipImages);
			notice1View.setText("还可上传" + (9 - ownershipImages.size()) + "张图片");
		} else if (imagePartIndex == 2) {
			leaseAdapter.setImages(leaseImages);
			notice2View.setText("还可上传" + (9 - leaseImages.size()) + "张图片");
		} else if (imagePartIndex == 3) {
			identityAdapter.setImages(identityImages);
			notice3View.setText("还可上传" + (9 - identityImages.size()) + "张图片");
		}
	}

	@Override
	public void onFailure(int status, String message, int position, ImageModel image) {
		image.setUpload(1);
		if (position == 1) {
			this.ownershipImages.remove(image);
			ownershipAdapter.setImages(ownershipImages);
			notice1View.setText("还可上传" + (9 - ownershipImages.size()) + "张图片");
		} else if (position == 2) {
			this.leaseImages.remove(image);
			leaseAdapter.setImages(leaseImages);
			notice2View.setText("还可上传" + (9 - leaseImages.size()) + "张图片");
		} else if (position == 3) {
			this.identityImages.remove(image);
			identityAdapter.setImages(identityImages);
			notice3View.setText("还可上传" + (9 - identityImages.size()) + "张图片");
		}
	}

	/**
	 * The dialog is shown before the wheels are set up, and initStartDateWheels fills
	 * pickedStartDate right away, so confirming without scrolling still uses the initial wheel
	 * date.
	 */
	private void showStartDatePicker() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.flat_dialog_date_picker, null);
		final DialogBuilder dialog = DialogBuilder.getInstance(this);
		dialog.withTitle("请选择房屋承租起始时间").withCustomView(layout, this).withDuration(300)
				.withEffect(DialogAnimation.Fadein);
		dialog.withCancelText("取消");
		dialog.withConfirmText("确定");
		dialog.show();
		dialog.setCancelClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickedStartDate = null;
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
			}
		});
		dialog.setConfirmClick(new View.OnClickListener() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
				// If the chosen start lies after an already picked end, the working end date is
				// moved up to the start and a tip is shown. In all cases the start is accepted and
				// shown on the button.
				if (pickedStartDate != null) {
					if (null != pickedStartDate && null != pickedEndDate && pickedEndDate.getTime() < pickedStartDate.getTime()) {
						pickedEndDate = pickedStartDate;
						showTip("合同租赁时间不得晚于可入住时间");
					} else {
						Date fetchDate = new Date();
						if (fetchDate.getTime() > pickedStartDate.getTime()) {
							pickedEndDate = fetchDate;
						}
					}
					startDate = pickedStartDate;
					SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
					if (startDate != null) {
						startTimeButton.setText(dataFormat.format(startDate));
						startTimeButton.setSelected(true);
					}
				}
			}
		});

		initStartDateWheels(layout);
	}

	/**
	 * Same layout as the start picker, but it writes pickedEndDate and endDate and fills the end
	 * button.
	 */
	private void showEndDatePicker() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.flat_dialog_date_picker, null);
		final DialogBuilder dialog = DialogBuilder.getInstance(this);
		dialog.withTitle("请选择房屋承租截止时间").withCustomView(layout, this).withDuration(300)
				.withEffect(DialogAnimation.Fadein);
		dialog.withCancelText("取消");
		dialog.withConfirmText("确定");
		dialog.show();
		dialog.setCancelClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickedEndDate = null;
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
			}
		});
		dialog.setConfirmClick(new View.OnClickListener() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
				if (pickedEndDate != null) {
					// An end date earlier than the picked start is replaced by the start date, so
					// the confirmed end is never before the start.
					if (null != pickedStartDate && null != pickedEndDate && pickedEndDate.getTime() < pickedStartDate.getTime()) {
						pickedEndDate = pickedStartDate;
						showTip("房屋租赁合同截止时间不得晚于开始时间");
					} else {
						Date fetchDate = new Date();
						if (fetchDate.getTime() > pickedEndDate.getTime()) {
							pickedEndDate = fetchDate;
						}
					}
					endDate = pickedEndDate;
					SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
					if (endDate != null) {
						endTimeButton.setText(dataFormat.format(endDate));
						endTimeButton.setSelected(true);
					}
				}
			}
		});

		initEndDateWheels(layout);
	}

	/**
	 * 900 and 901 move the start or end month and day wheels to today's month and day; the year
	 * wheel is left alone. Message 1 shows msg.obj as a tip.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 900:// 刷新开始日期
				Calendar calendar = Calendar.getInstance();
				int curDay = calendar.get(Calendar.DAY_OF_MONTH);
				int curMonth = calendar.get(Calendar.MONTH);
				startMonthWheel.setCurrentItem(curMonth, true);
				startDayWheel.setCurrentItem(curDay - 1, true);
				break;
			case 901:// 刷新结束日期
				calendar = Calendar.getInstance();
				curDay = calendar.get(Calendar.DAY_OF_MONTH);
				curMonth = calendar.get(Calendar.MONTH);
				endMonthWheel.setCurrentItem(curMonth, true);
				endDayWheel.setCurrentItem(curDay - 1, true);
				break;
			case 1:// 提示
				String messageTip = msg.obj.toString();
				showTip(messageTip);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Cancels any pending 900 message, so a quick run of wheel changes ends in at most one snap.
	 */
	private void updateStartDayWheel(WheelView startYearWheel, WheelView startMonthWheel, WheelView startDayWheel, boolean isChangeDate) {
		// 刷新页面消息
		messageHandler.removeMessages(900);
		int startMaxday = 0;
		// The year is the current year plus the year-wheel index (0 to 3). The month is the wheel
		// index, 0-based like Calendar. Example: month index 1 gives February, so startMaxday is
		// 28 or 29.
		Calendar calendar = Calendar.getInstance(); // January is 0
		int curYear = calendar.get(Calendar.YEAR);
		calendar.clear();
		calendar.set(Calendar.YEAR, curYear + startYearWheel.getCurrentItem());
		calendar.set(Calendar.MONTH, startMonthWheel.getCurrentItem()); // 小于12月
		startMaxday = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 最大的天数
		DayWheelAdapter numericWheelAdapter = new DayWheelAdapter(this, 1, startMaxday, calendar.get(Calendar.DAY_OF_MONTH) - 1);
		startDayWheel.setViewAdapter(numericWheelAdapter);
		int day = startDayWheel.getCurrentItem();
		// The day is clamped to the new month's length. Example: day index 30 (the 31st) becomes
		// index 29 when the month switches to April, where max is 30.
		day = Math.min(startMaxday, day + 1); // 显示日历的天数
		startDayWheel.setCurrentItem(day - 1, true);
		calendar.set(Calendar.DATE, startDayWheel.getCurrentItem() + 1);// 获取当前选择的日期
		if (isChangeDate) {
			pickedStartDate = calendar.getTime();
			SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date todayDate = new Date();
			// The calendar sits at midnight of the chosen day, so picking today also counts as
			// earlier than now. That schedules message 900, which brings the wheels back to
			// today's month and day after 500 ms.
			if (todayDate.getTime() > pickedStartDate.getTime()) {
				messageHandler.sendEmptyMessageDelayed(900, 500);
			}
		}

	}

	/**
	 * Same calculation as updateStartDayWheel, applied to the end wheels; it writes pickedEndDate
	 * and schedules message 901.
	 */
	private void updateEndDayWheel(WheelView endYearWheel, WheelView endMonthWheel, WheelView endDayWheel, boolean isChangeDate) {
		// 刷新页面消息
		messageHandler.removeMessages(900);
		int endMaxday = 0;
		Calendar calendar = Calendar.getInstance(); // January is 0
		int curYear = calendar.get(Calendar.YEAR);
		calendar.clear();
		calendar.set(Calendar.YEAR, curYear + endYearWheel.getCurrentItem());
		calendar.set(Calendar.MONTH, endMonthWheel.getCurrentItem()); // 小于12月
		endMaxday = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); // 最大的天数
		DayWheelAdapter numericWheelAdapter = new DayWheelAdapter(this, 1, endMaxday, calendar.get(Calendar.DAY_OF_MONTH) - 1);
		endDayWheel.setViewAdapter(numericWheelAdapter);
		int day = endDayWheel.getCurrentItem();
		day = Math.min(endMaxday, day + 1); // 显示日历的天数
		endDayWheel.setCurrentItem(day - 1, true);
		calendar.set(Calendar.DATE, endDayWheel.getCurrentItem() + 1);// 获取当前选择的日期
		if (isChangeDate) {
			pickedEndDate = calendar.getTime();
			SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date todayDate = new Date();
			if (todayDate.getTime() > pickedEndDate.getTime()) {
				messageHandler.sendEmptyMessageDelayed(901, 500);
			}
		}

	}

	/**
	 * Stores the dialog's wheels in the start fields for messageHandler to use. Any change on the
	 * year, month or day wheel recalculates the day range and pickedStartDate.
	 */
	private void initStartDateWheels(View contentView) {
		Calendar calendar = Calendar.getInstance(); // January is 0
		final WheelView monthWheel = (WheelView) contentView.findViewById(R.id.month);
		final WheelView yearWheel = (WheelView) contentView.findViewById(R.id.year);
		final WheelView dayWheel = (WheelView) contentView.findViewById(R.id.day);

		this.startYearWheel = yearWheel;
		this.startMonthWheel = monthWheel;
		this.startDayWheel = dayWheel;

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateStartDayWheel(yearWheel, monthWheel, dayWheel, true);
			}
		};

		int curMonth = calendar.get(Calendar.MONTH);
		String[] monthArray = new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
		OwnershipListWheelAdapter numericWheelAdapter = new OwnershipListWheelAdapter(this, monthArray, curMonth);
		monthWheel.setViewAdapter(numericWheelAdapter);
		monthWheel.addChangingListener(listener);
		int curYear = calendar.get(Calendar.YEAR);
		// The year wheel offers the current year and the next three; updateStartDayWheel adds the
		// selected index to the current year.
		String[] startYearArray = new String[] { curYear + "", curYear + 1 + "", curYear + 2 + "", curYear + 3 + "" };
		numericWheelAdapter = new OwnershipListWheelAdapter(this, startYearArray, 0);
		yearWheel.setViewAdapter(numericWheelAdapter);
		yearWheel.addChangingListener(listener);
		dayWheel.addChangingListener(listener);
		// This call builds the day wheel's adapter and sets pickedStartDate before the current
		// items are assigned.
		updateStartDayWheel(yearWheel, monthWheel, dayWheel, true);
		yearWheel.setCurrentItem(curYear);
		monthWheel.setCurrentItem(curMonth);
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
	}

	/**
	 * Mirrors initStartDateWheels for the end-date dialog and stores the wheels in the end fields.
	 */
	private void initEndDateWheels(View contentView) {
		Calendar calendar = Calendar.getInstance(); // January is 0
		final WheelView monthWheel = (WheelView) contentView.findViewById(R.id.month);
		final WheelView yearWheel = (WheelView) contentView.findViewById(R.id.year);
		final WheelView dayWheel = (WheelView) contentView.findViewById(R.id.day);

		this.endYearWheel = yearWheel;
		this.endMonthWheel = monthWheel;
		this.endDayWheel = dayWheel;
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateEndDayWheel(yearWheel, monthWheel, dayWheel, true);
			}
		};

		int curMonth = calendar.get(Calendar.MONTH);
		String[] monthArray = new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
		OwnershipListWheelAdapter numericWheelAdapter = new OwnershipListWheelAdapter(this, monthArray, curMonth);
		monthWheel.setViewAdapter(numericWheelAdapter);
		monthWheel.addChangingListener(listener);
		int curYear = calendar.get(Calendar.YEAR);
		String[] startYearArray = new String[] { curYear + "", curYear + 1 + "", curYear + 2 + "", curYear + 3 + "" };
		numericWheelAdapter = new OwnershipListWheelAdapter(this, startYearArray, 0);
		yearWheel.setViewAdapter(numericWheelAdapter);
		yearWheel.addChangingListener(listener);
		dayWheel.addChangingListener(listener);
		updateEndDayWheel(yearWheel, monthWheel, dayWheel, true);
		yearWheel.setCurrentItem(curYear); // 设置当年
		monthWheel.setCurrentItem(curMonth); // 设置当月
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1); // 设置当天
	}

	/**
	 * String wheel adapter that renders with the wheel_item layout in sans-serif. getItemView
	 * stores the last index it was asked for in position.
	 */
	private class OwnershipListWheelAdapter extends ArrayWheelAdapter<String> {
		int selectedIndex;

		int position;

		public OwnershipListWheelAdapter(Context context, String[] items, int selectedIndex) {
			super(context, items);
			this.selectedIndex = selectedIndex;
			setItemResource(R.layout.wheel_item);
			setItemTextResource(R.id.txt_wheel_item);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			position = index;
			return super.getItemView(index, cachedView, parent);
		}
	}

	/**
	 * Numeric wheel adapter covering minValue to maxValue, with the same item layout and typeface
	 * as OwnershipListWheelAdapter.
	 */
	private class DayWheelAdapter extends NumericWheelAdapter {

		int selectedValue;

		int position;

		public DayWheelAdapter(Context context, int minValue, int maxValue, int selectedValue) {
			super(context, minValue, maxValue);
			this.selectedValue = selectedValue;

			setItemResource(R.layout.wheel_item);
			setItemTextResource(R.id.txt_wheel_item);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			position = index;
			return super.getItemView(index, cachedView, parent);
		}

	}

	/**
	 * The local database is tried first. When nothing is stored, the server fetch runs, and its
	 * success path reads the detail from the database again instead of using the response object.
	 */
	private void loadHouseDetail() {
		houseDetail = DBHelper.getInstance().getPublishHouseDetail(houseId);
		if (houseDetail == null) {
			PublishHouseManager.getInstance().loadPublishDetail(this.houseId, new PublishHouseManager.PublishDetailCallback() {

				@Override
				public void onSuccess(int status, String message, PublishHouseDetailResponseData result) {
					houseDetail = DBHelper.getInstance().getPublishHouseDetail(houseId);
					String room_name = houseDetail.getRoom_name();
					// Room names not matched here leave rentType at its previous value; a null
					// identity becomes 0.
					if ("整租".equals(room_name)) {
						rentType = 1;
					} else if ("分租".equals(room_name)) {
						rentType = 2;
					} else if ("主卧".equals(room_name)) {
						rentType = 2;
					} else if ("次卧".equals(room_name)) {
						rentType = 2;
					}
					identityType = ValueUtil.nullToZero(houseDetail.getIdentity());
					fillForm(houseDetail);
				}

				@Override
				public void onFailure(int status, String message) {
					showTip(message);
				}
			});
		} else {
			String room_name = houseDetail.getRoom_name();
			if ("整租".equals(room_name)) {
				rentType = 1;
			} else if ("分租".equals(room_name)) {
				rentType = 2;
			} else if ("主卧".equals(room_name)) {
				rentType = 2;
			} else if ("次卧".equals(room_name)) {
				rentType = 2;
			}
			identityType = ValueUtil.nullToZero(houseDetail.getIdentity());
			fillForm(houseDetail);

		}
	}

	/**
	 * Empty text values leave the address fields as they are. Empty dates clear the date buttons,
	 * because trySave checks the button text.
	 */
	private void fillForm(PublishHouseDetail hDetail) {
		if (hDetail != null) {
			scrollToTop();
			String buildingNo = hDetail.getBuilding_no();
			if (!TextUtils.isEmpty(buildingNo) && buildingNoEdit != null) {
				buildingNoEdit.setText(buildingNo);
			}
			String unitNo = hDetail.getUnit_no();
			if (!TextUtils.isEmpty(unitNo) && unitNoEdit != null) {
				unitNoEdit.setText(unitNo);
			}
			String houseNo = hDetail.getRoom_no();
			if (!TextUtils.isEmpty(houseNo) && houseNoEdit != null) {
				houseNoEdit.setText(houseNo);
			}
			String startTime = hDetail.getContract_starttime();
			if (!TextUtils.isEmpty(startTime)) {
				startTimeButton.setText(startTime);
				startTimeButton.setSelected(true);
			} else {
				startTimeButton.setText("");
				startTimeButton.setSelected(false);
			}
			String endTime = hDetail.getContract_endtime();
			if (!TextUtils.isEmpty(endTime)) {
				endTimeButton.setText(endTime);
				endTimeButton.setSelected(true);
			} else {
				endTimeButton.setText("");
				endTimeButton.setSelected(false);
			}

			// Each '#'-separated reference becomes an ImageModel with only img set, so trySave
			// counts it as uploaded. Example: "a#b#c" gives three images and a notice of 6
			// remaining. An empty string leaves the list unchanged.
			String tcList1 = hDetail.getTcList1();
			if (!TextUtils.isEmpty(tcList1)) {
				String[] list1 = tcList1.split("#");
				ownershipImages.clear();
				for (String imgPath : list1) {
					ImageModel image = new ImageModel();
					image.setImg(imgPath);
					ownershipImages.add(image);
				}
				ownershipAdapter.setImages(ownershipImages);
				notice1View.setText("还可上传" + (9 - ownershipImages.size()) + "张图片");
			}

			String tcList2 = hDetail.getTcList2();
			if (!TextUtils.isEmpty(tcList2)) {
				String[] list2 = tcList2.split("#");
				leaseImages.clear();
				for (String imgPath : list2) {
					ImageModel image = new ImageModel();
					image.setImg(imgPath);
					leaseImages.add(image);
				}
				leaseAdapter.setImages(leaseImages);
				notice2View.setText("还可上传" + (9 - leaseImages.size()) + "张图片");
			}

			String tcList3 = hDetail.getTcList3();
			if (!TextUtils.isEmpty(tcList3)) {
				String[] list3 = tcList3.split("#");
				identityImages.clear();
				for (String imgPath : list3) {
					ImageModel image = new ImageModel();
					image.setImg(imgPath);
					identityImages.add(image);
				}
				identityAdapter.setImages(identityImages);
				notice3View.setText("还可上传" + (9 - identityImages.size()) + "张图片");
			}
		}
	}

	/**
	 * The checks run in order: address fields, then pending uploads, then the dates, then at least
	 * one uploaded image per group. Each group string joins the img values of images not flagged
	 * 1, skipping empty values after the first. Example: "a", null, "b" gives "a#b". count totals
	 * the flagged images across all three groups.
	 */
	private void trySave(final boolean checkUpload) {
		int count = 0;
		if (buildingNoEdit != null) {
			if (buildingNoEdit.getText().toString().length() == 0) {
				showTip("请填写楼号");
				return;
			}
		}
		if (unitNoEdit != null) {
			if (unitNoEdit.getText().toString().length() == 0) {
				showTip("请填写单元号");
				return;
			}
		}
		if (houseNoEdit != null) {
			if (houseNoEdit.getText().toString().length() == 0) {
				showTip("请填写门牌号");
				return;
			}
		}
		// 所有权证明
		String tcList1 = null;
		// 出租权利证明
		String tcList2 = null;
		// 职业房东身份证明
		String tcList3 = null;
		for (ImageModel image : ownershipImages) {
			if (ValueUtil.nullToZero(image.getUpload()) == 1) {
				++count;
			} else {
				if (TextUtils.isEmpty(tcList1)) {
					tcList1 = image.getImg();
				} else {
					if (!TextUtils.isEmpty(image.getImg())) {
						tcList1 += "#" + image.getImg();
					}
				}
			}
		}

		for (ImageModel image : leaseImages) {
			if (ValueUtil.nullToZero(image.getUpload()) == 1) {
				++count;
			} else {
				if (TextUtils.isEmpty(tcList2)) {
					tcList2 = image.getImg();
				} else {
					if (!TextUtils.isEmpty(image.getImg())) {
						tcList2 += "#" + image.getImg();
					}
				}
			}
		}

		for (ImageModel image : identityImages) {
			if (ValueUtil.nullToZero(image.getUpload()) == 1) {
				++count;
			} else {
				if (TextUtils.isEmpty(tcList3)) {
					tcList3 = image.getImg();
				} else {
					if (!TextUtils.isEmpty(image.getImg())) {
						tcList3 += "#" + image.getImg();
					}
				}
			}
		}

		// On confirmation trySave runs again with checkUpload false, which saves without the
		// pending images.
		if (checkUpload == true && count > 0) {
			final ConfirmDialog dialog = ConfirmDialog.getInstance(context);
			dialog.withTitle("提示").withMessage("还有" + count + "张图片未上传，确定保存？").withDuration(300).withCancelText("取消").withConfirmText("放弃")
					.withEffect(DialogAnimation.Fadein).show();
			dialog.setCancelClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setConfirmClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					trySave(false);
					dialog.dismiss();
				}
			});
			return;
		}

		// The stored detail is reused when one exists, so fields this screen does not edit keep
		// their values.
		PublishHouseDetail detail = DBHelper.getInstance().getPublishHouseDetail(houseId);
		if (detail == null) {
			detail = new PublishHouseDetail(houseId);
		}
		// A valid button text is yyyy-MM-dd (10 characters); empty text or text shorter than 6
		// characters counts as not chosen.
		if (TextUtils.isEmpty(startTimeButton.getText()) || startTimeButton.getText().length() < 6) {
			showTip("请选择房屋承租起始时间");
			return;
		}
		detail.setContract_starttime(startTimeButton.getText().toString());
		if (TextUtils.isEmpty(endTimeButton.getText()) || endTimeButton.getText().length() < 6) {
			showTip("请选择房屋承租截止时间");
			return;
		}
		detail.setContract_endtime(endTimeButton.getText().toString());
		if (buildingNoEdit != null) {
			detail.setBuilding_no(buildingNoEdit.getText().toString());
		}
		if (unitNoEdit != null) {
			detail.setUnit_no(unitNoEdit.getText().toString());
		}
		if (houseNoEdit != null) {
			detail.setRoom_no(houseNoEdit.getText().toString());
		}

		if (TextUtils.isEmpty(tcList1)) {
			showTip("请添加房屋所有权证明");
			return;
		}
		if (TextUtils.isEmpty(tcList2)) {
			showTip("请添加出租权利证明");
			return;
		}
		if (TextUtils.isEmpty(tcList3)) {
			showTip("请添加职业房东身份证明");
			return;
		}
		detail.setTcList1(tcList1);
		detail.setTcList2(tcList2);
		detail.setTcList3(tcList3);

		showLoading("请稍后..", false);
		final PublishHouseDetail savedDetail = detail;
		// The detail goes to the local database only after the server accepts it; dataChanged is
		// cleared so that finishing does not prompt.
		PublishHouseManager.getInstance().saveHouseInformation(this.houseId, true, 2, detail,
				new PublishHouseManager.HouseInfoCallback() {
					@Override
					public void onSuccess(int status, String message, SavePublishHouseDetailHouseInformationResponseData result) {
						dataChanged = false;
						DBHelper.getInstance().addPublishHouseDetail(savedDetail);
						dismissLoading();
						finish();
					}

					@Override
					public void onFailure(int status, String message) {
						dismissLoading();
						showTip(message);
					}
				});

	}

	/**
	 * The image list goes to the preview through the PublishHouseManager singleton rather than the
	 * Intent. The "type" extra comes back in the result under request code 301.
	 */
	public void openPreview(int position, List<ImageModel> images, int index, String title) {
		Intent intent = new Intent(context, PreviewImageActivity.class);
		intent.putExtra("type", position);
		intent.putExtra("index", index);
		intent.putExtra("title", title);
		PublishHouseManager.getInstance().setImages(images);
		startActivityForResult(intent, 301);
	}

	/**
	 * Only non-empty text that differs from the loaded detail counts as a change; clearing a field
	 * does not. Example: loaded building "3" with the field now "5" sets dataChanged. Image edits
	 * rely on the flag set elsewhere.
	 */
	private void checkUnsavedAndExit() {
		if (houseDetail != null) {
			String tmpBuildingNo = this.buildingNoEdit.getText().toString();
			String tmpUnitNo = this.unitNoEdit.getText().toString();
			String tmpHouseNo = this.houseNoEdit.getText().toString();
			String tmpStartDate = this.startTimeButton.getText().toString();
			String tmpEndDate = this.endTimeButton.getText().toString();
			if (!TextUtils.isEmpty(tmpBuildingNo) && !tmpBuildingNo.equals(houseDetail.getBuilding_no())) {
				dataChanged = true;
			} else if (!TextUtils.isEmpty(tmpUnitNo) && !tmpUnitNo.equals(houseDetail.getUnit_no())) {
				dataChanged = true;
			} else if (!TextUtils.isEmpty(tmpHouseNo) && !tmpHouseNo.equals(houseDetail.getRoom_no())) {
				dataChanged = true;
			} else if (!TextUtils.isEmpty(tmpStartDate) && !tmpStartDate.equals(houseDetail.getContract_starttime())) {
				dataChanged = true;
			} else if (!TextUtils.isEmpty(tmpEndDate) && !tmpEndDate.equals(houseDetail.getContract_endtime())) {
				dataChanged = true;
			}
		}
		if (dataChanged) {
			final ConfirmDialog dialog = ConfirmDialog.getInstance(this);
			dialog.withTitle("提示").withMessage("更改的信息还未保存，确定离开？").withDuration(300).withCancelText("取消").withConfirmText("确定")
					.withEffect(DialogAnimation.Fadein).show();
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
					// Result code 1 is set only when the user confirms leaving with unsaved
					// changes; the direct finish below sets no result.
					setResult(1);
					finish();
				}
			});
		} else {
			finish();
		}
	}

	private void scrollToTop() {
		// Posted to the view's message queue so the scroll runs after the views filled by fillForm
		// have been laid out.
		this.scrollView.post(new Runnable() {

			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		});
	}
}
