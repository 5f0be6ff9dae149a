/*
 * Lets a tenant attach contract photos to a rental application and then submit it. Photos come
 * from the camera (request code 1) or an album picker (request code 2). Each photo is decoded,
 * turned upright and rewritten into the upload folder, then sent in one batch upload, and the
 * returned models are appended to allImageModels, which feeds the grid. The sign type from the
 * intent decides which step labels appear, whether the user form is shown and prefilled, and
 * whether the name and ID are validated and checked by the server before the contract is sent. On
 * submit and on leaving, the uploaded paths are joined with '#'; leaving returns that string and
 * the photo count as the result.
 */
package com.lorlatra.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.ImageGridAdapter;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.database.MonthOrderInformation;
import com.lorlatra.app.display.BitmapUtils;
import com.lorlatra.app.service.model.CheckCardNoResponseData;
import com.lorlatra.app.service.model.MonthOrderResponseData;
import com.lorlatra.app.util.ImageRotationUtils;
import com.lorlatra.app.util.StoragePaths;
import com.lorlatra.app.util2.Logger;
import com.lorlatra.app.view.ExpandableHeightGridView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 上传合同照片
 */
public class UploadConstractOnlineActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Four step markers in display order; updateStepIndicator selects the first n of them.
     */
    private LinearLayout submitInfoLayout;
    private LinearLayout waitConfirmLayout;
    private LinearLayout confirmContractLayout;
    private LinearLayout payRentLayout;
    private TextView informationTitle;
    private RelativeLayout userInfoLayout;
    private EditText userNameEdit;
    private TextView userPhoneText;
    private EditText userIdNoEdit;
    private Button uploadButton;
    private RelativeLayout plusPicLayout;
    private RelativeLayout uploadNoticeLayout;
    private ExpandableHeightGridView allImageView;
    private ImageGridAdapter allImageAdapter;
    /**
     * File Uri given to the camera in takePhoto and read back in onActivityResult. It is kept in
     * the saved instance state so a recreated activity can still find the capture.
     */
    private Uri photoUri;
    /**
     * Rental details read from the intent in initData and sent by submitContract. For sign type 3,
     * submit overwrites userName and identifyNo with the form's values.
     */
    private String startDate, cycle, userName, identifyNo;
    /**
     * Sign type from the intent, 1 when the extra is absent. Type 2 hides the user form and skips
     * the ID check, and type 3 shows three steps and validates the form.
     */
    private Integer signType;
    private int peopleCount;
    private Integer payType;
    private String orderId;
    private String tenantId;
    /**
     * Uploaded image paths joined with '#'. It is first taken from the intent, then rebuilt from
     * allImageModels on return and on submit.
     */
    private String photoString;
    /**
     * Images shown in the grid, in display order. Uploads append to it and deletes remove from it,
     * and the adapter is reset from it after each change.
     */
    private List<ImageModel> allImageModels = new ArrayList<ImageModel>();

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_upload_constract_online);
    }

    @Override
    protected void bindViews() {
        submitInfoLayout = (LinearLayout) findViewById(R.id.rl_submit_info);
        waitConfirmLayout = (LinearLayout) findViewById(R.id.rl_wait_confirm);
        confirmContractLayout = (LinearLayout) findViewById(R.id.rl_confirm_contract);
        payRentLayout = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);
        uploadButton = (Button) findViewById(R.id.btn_upload_constract);
        uploadButton.setEnabled(true);
        informationTitle = (TextView) findViewById(R.id.textViewInformationTitle);
        userInfoLayout = (RelativeLayout) findViewById(R.id.layoutUserInfo);
        uploadNoticeLayout = (RelativeLayout) findViewById(R.id.layout_upload_notice);
        plusPicLayout = (RelativeLayout) findViewById(R.id.rl_plus_pic);
        allImageView = (ExpandableHeightGridView) findViewById(R.id.gridview_allimage);
        allImageView.setExpanded(true);  //就是这个属性来控制全部显示的
        userNameEdit = (EditText) findViewById(R.id.userName);
        userPhoneText = (TextView) findViewById(R.id.userPhone);
        userIdNoEdit = (EditText) findViewById(R.id.userIdNo);
        // Reformats the ID field while typing. Up to 17 characters keep only digits, an 18th
        // character may be a digit or a letter, and anything longer is left as typed.
        userIdNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String idNo = userIdNoEdit.getText().toString();
                try {
                    if (idNo.length() <= 17) {
                        String formatIdNo = formatIdNo(idNo, false);
                        // Writing the text back fires this listener again. Comparing first stops
                        // that second pass from writing once the text is already in shape, and
                        // setSelection moves the cursor back to the end.
                        if (!idNo.equals(formatIdNo)) {
                            userIdNoEdit.setText(formatIdNo);
                            userIdNoEdit.setSelection(formatIdNo.length());
                        }
                    } else if (idNo.length() == 18) {
                        String formatIdNo = formatIdNo(idNo, true);
                        if (!idNo.equals(formatIdNo)) {
                            userIdNoEdit.setText(formatIdNo);
                            userIdNoEdit.setSelection(formatIdNo.length());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * With is18 false, every non-digit is removed, e.g. "1101a2" gives "11012". With is18 true,
     * only the last character is checked: a trailing "X" on 17 digits is kept, while a trailing
     * "-" is cut, leaving 17 characters.
     */
    private String formatIdNo(String idNo, Boolean is18) {
        String result;
        if (is18) {
            result = idNo.substring(idNo.length() - 1);
            Pattern pattern = Pattern.compile("[0-9a-zA-Z]");
            if (!pattern.matcher(result).matches()) {  //如果最后一位输入的是是数字或字母，忽略，输入其他字符，删除最后一位
                result = idNo.substring(0, idNo.length() - 1);
            } else {
                result = idNo;
            }
        } else {
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(idNo);
            result = matcher.replaceAll("").trim();
        }
        return result;
    }

    @Override
    protected void setListeners() {
        // The adapter is created here, and both initData and the upload callbacks call setImages
        // on it, so it must exist before either of them runs.
        allImageAdapter = new ImageGridAdapter(this);
        allImageView.setAdapter(allImageAdapter);
        allImageView.setOnItemClickListener(this);
        plusPicLayout.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_plus_pic:
                // The plus area acts only while the notice is visible, which is while no images
                // are in the grid. Once images show, the grid's extra cell opens the picker
                // instead.
                if (uploadNoticeLayout.getVisibility() == View.VISIBLE) {
                    showPickDialog();
                }
                break;
            case R.id.btn_upload_constract:
                submit();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell whose index equals the image count, one past the last image, opens the picker.
        // For example, with 3 images, position 3 picks and positions 0 to 2 ask to delete.
        if (position == allImageModels.size()) {
            showPickDialog();  //展现拍照或相册选择提示
        } else if (position < allImageModels.size()) {
            confirmDelete(position);
        }
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void goBack() {
        returnUploadedPhotos();
    }

    /**
     * Hands back the current photos under the photo_string key that initData reads, plus their
     * count, always with RESULT_OK, then finishes.
     */
    private void returnUploadedPhotos() {
        //设置照片
        photoString = joinPhotoPaths(allImageModels);
        Logger.info(photoString);
        Intent result = new Intent();
        Bundle b = new Bundle();
        b.putString("photo_string", photoString);
        b.putInt("photo_nums", allImageModels.size());
        result.putExtras(b);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Selects the markers up to and including step. For example, step 2 selects the first two and
     * clears the last two.
     */
    private void updateStepIndicator(int step) {
        submitInfoLayout.setSelected(step >= 1);
        waitConfirmLayout.setSelected(step >= 2);
        confirmContractLayout.setSelected(step >= 3);
        payRentLayout.setSelected(step >= 4);
    }

    @Override
    protected void initData() {
        setTitleText("上传合同照片");
        // Defaults when an extra is missing: payType 0, sign_type 1, people 0.
        tenantId = getIntent().getStringExtra("tid");
        payType = getIntent().getIntExtra("payType", 0);
        orderId = getIntent().getStringExtra("oid");
        signType = getIntent().getIntExtra("sign_type", 1);
        // The tenant details come from the signing information in the intent. With sign_type 2
        // the user info form is hidden; any other value loads the month order to prefill name and
        // phone, and sends the form's name and ID. Values below 1 are sent as 1.
        startDate = getIntent().getStringExtra("startdate");
        cycle = getIntent().getStringExtra("cycle");
        userName = getIntent().getStringExtra("username");
        peopleCount = getIntent().getIntExtra("people", 0);
        identifyNo = getIntent().getStringExtra("identify");
        if (signType == 2) {
            informationTitle.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
        } else {
            // The loading overlay is dismissed in both callbacks, and a successful response fills
            // only the fields it holds non-null values for.
            showLoadingOnUi("请稍后..", false);
            PublishHouseManager.getInstance().loadMonthOrders(tenantId, signType < 1 ? 1 : signType, new PublishHouseManager.MonthOrderCallback() {
                @Override
                public void onSuccess(int code, String message, MonthOrderResponseData data) {
                    if (data != null) {
                        fillUserInfo(data.getData());
                    }

                    dismissLoading();
                }

                @Override
                public void onFailure(int code, String message) {
                    dismissLoading();
                }
            });
        }

        TextView stepText1 = (TextView) findViewById(R.id.txt_pay_tab_1);
        TextView stepText2 = (TextView) findViewById(R.id.txt_pay_tab_2);
        TextView stepText3 = (TextView) findViewById(R.id.txt_pay_tab_3);
        TextView stepText4 = (TextView) findViewById(R.id.txt_pay_tab_4);
        LinearLayout stepText5 = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);

        // Sign type 3 shows three steps, hides the fourth marker and highlights step 1, so photos
        // are the first step. Other types label four steps and highlight step 2, the photo step
        // that follows the rental info.
        if (signType == 3) {
            stepText5.setVisibility(View.GONE);
            stepText1.setText("提交合同照片");
            stepText2.setText("待房东确认");
            stepText3.setText("确认入住");
            updateStepIndicator(1);
        } else {
            stepText1.setText("填写租房信息");
            stepText2.setText("提交合同照片");
            stepText3.setText("待房东确认");
            stepText4.setText("支付房租");
            updateStepIndicator(2);
        }

        trackEvent("upload_constract");  //跟踪

        // Photos passed in, such as a string this screen returned earlier, are restored as img
        // models without uploading again, and the notice gives way to the grid.
        if (getIntent().getExtras() != null) {
            photoString = getIntent().getExtras().getString("photo_string");
            if (!TextUtils.isEmpty(photoString)) {
                Logger.info(photoString);
                List<String> photoPaths = splitPhotoString(photoString);
                if (photoPaths != null && photoPaths.size() > 0) {
                    allImageModels = toImageModels(photoPaths, true);
                    if (allImageModels != null && allImageModels.size() > 0) {
                        allImageAdapter.setImages(allImageModels);
                        uploadNoticeLayout.setVisibility(View.GONE);
                        allImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void fillUserInfo(MonthOrderInformation information) {
        if (information != null) {
            if (information.getName() != null) {
                userNameEdit.setText(information.getName());
            }

            if (information.getMobile() != null) {
                userPhoneText.setText(information.getMobile());
            }
        }
    }

    /**
     * Splits on '#', the separator joinPhotoPaths uses. Returns null, not an empty list, for a
     * null or empty string.
     */
    private List<String> splitPhotoString(String photoString) {
        List<String> photos = null;
        if (!TextUtils.isEmpty(photoString)) {
            photos = new ArrayList<String>();
            Collections.addAll(photos, photoString.split("#"));
        }

        return photos;
    }

    /**
     * Joins each model's img with '#' and drops the trailing separator, e.g. img values a and b
     * give "a#b". A null or empty list gives an empty string.
     */
    private String joinPhotoPaths(List<ImageModel> imageModels) {
        String photoPaths = "";
        if (imageModels != null && imageModels.size() != 0) {
            StringBuilder result = new StringBuilder();
            for (ImageModel image : imageModels) {
                result.append(image.getImg()).append("#");
            }
            photoPaths = result.toString().substring(0, result.length() - 1);
        }

        return photoPaths;
    }

    /**
     * With isImg true, each path is stored as img, for paths that are already uploaded. With
     * false, it is stored as localfile, for picked files that still need compressing and
     * uploading. Returns null for a null or empty list.
     */
    private List<ImageModel> toImageModels(List<String> photoPaths, boolean isImg) {
        List<ImageModel> imageModels = null;
        if (photoPaths != null && photoPaths.size() != 0) {
            imageModels = new ArrayList<>();
            for (String photoPath : photoPaths) {
                ImageModel model = new ImageModel();

                if (isImg) {
                    model.setImg(photoPath);
                } else {
                    model.setLocalfile(photoPath);
                }

                imageModels.add(model);
            }
        }

        return imageModels;
    }

    private void uploadImages(List<ImageModel> imageModels) {
        if (imageModels == null || imageModels.size() == 0) {
            return;
        }

        // Each image is compressed into the upload folder first, and images that fail to decode
        // are skipped. An exception stops the loop but keeps the images compressed before it, so a
        // partial batch can still be sent.
        final ArrayList<ImageModel> compressedImages = new ArrayList<>();
        try {
            for (ImageModel image : imageModels) {
                ImageModel compressedImage = compressImage(image);
                if (compressedImage != null) {
                    compressedImages.add(compressedImage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When no image survived compression, nothing is uploaded and no message is shown.
        if (compressedImages.size() == 0) {
            return;
        }

        showLoadingOnUi("正在上传...", false);
        PublishHouseManager.getInstance().uploadImagesBatch(compressedImages, new PublishHouseManager.ImagesBatchCallback() {
            @Override
            public void onSuccess(List<ImageModel> list) {
                dismissLoading();
                showStyledToast("上传成功");
                // Returned models are appended, so earlier photos stay and new ones appear at the
                // end of the grid.
                allImageModels.addAll(list);

                if (allImageModels != null && allImageModels.size() > 0) {
                    allImageAdapter.setImages(allImageModels);
                    uploadNoticeLayout.setVisibility(View.GONE);
                    allImageView.setVisibility(View.VISIBLE);
                } else {
                    uploadNoticeLayout.setVisibility(View.VISIBLE);
                    allImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPartialSuccess(List<ImageModel> list, int failCount) {
                dismissLoading();
                // Only the models that succeeded come back in list; failCount is shown to the user
                // in the toast.
                showStyledToast("有" + failCount + "张图片上传失败");
                allImageModels.addAll(list);

                if (allImageModels != null && allImageModels.size() > 0) {
                    allImageAdapter.setImages(allImageModels);
                    uploadNoticeLayout.setVisibility(View.GONE);
                    allImageView.setVisibility(View.VISIBLE);
                } else {
                    uploadNoticeLayout.setVisibility(View.VISIBLE);
                    allImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                dismissLoading();
                showStyledToast("上传失败");
            }
        });
    }

    /**
     * Decodes a sampled bitmap from the local file, turns it by the rotation ImageRotationUtils
     * reports, and writes it under the upload folder with the same file name. The returned model
     * carries only that new local path, and null means decoding failed.
     */
    private ImageModel compressImage(ImageModel image) {
        String sourceImagePath = image.getLocalfile();

        File fileDir = new File(sourceImagePath);
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(sourceImagePath, 1080.0F);
        if (bitmap == null) {
            return null;
        }

        int rotate = ImageRotationUtils.getRotationDegree(sourceImagePath);
        if (rotate != 0) {
            // Rotation yields a new bitmap, so the source is recycled here to free its memory
            // before the next image is decoded.
            Bitmap oldBitmap = bitmap;
            bitmap = ImageRotationUtils.rotateBitmap(rotate, bitmap);
            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
        }

        int orginSize = (int) (fileDir.length() / 1024);

        BitmapUtils.compressBitmapToFile(bitmap, 100, StoragePaths.uploadPicturePath + fileDir.getName());

        // Recycled right after writing, since only the file on disk is used from here on.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        ImageModel compressImage = new ImageModel();
        compressImage.setLocalfile(StoragePaths.uploadPicturePath + fileDir.getName());
        return compressImage;
    }

    /**
     * Shows a two-entry list, camera (拍照) then album (相册). The index of the tapped entry selects
     * takePhoto or pickFromAlbum, and the dialog is cancelled after either choice.
     */
    private void showPickDialog() {
        List<String> titles = new ArrayList<String>();
        titles.add("拍照");
        titles.add("相册");
        AlternatingStringAdapter adapter = new AlternatingStringAdapter(this, R.layout.dialog_list_item, titles);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_list2, null);

        ListView listView = (ListView) layout.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        final DialogBuilder dialog = DialogBuilder.getInstance(this);
        dialog.withTitle("选择上传方式").withMessage(null).withCustomView(layout, this).withDuration(300).withEffect(DialogAnimation.Fadein).show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                if (position == 0) {
                    takePhoto();
                } else if (position == 1) {
                    pickFromAlbum();
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }

    private void takePhoto() {
        // The capture is written to a new file in upload storage, and request code 1 tells
        // onActivityResult this result is a camera shot.
        if (StoragePaths.ensureUploadDirs()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = Uri.fromFile(StoragePaths.newPictureFile());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 1);
        } else {
            showStyledToast("SD卡不可用");
        }
    }

    private void pickFromAlbum() {
        if (StoragePaths.ensureUploadDirs()) {
            PhotoPickerIntent intent = new PhotoPickerIntent(this);
            intent.a(true);
            intent.b(false);
            // The number passed is 9 minus the images already held, e.g. 3 in the grid gives 6.
            // Request code 2 marks the result as an album pick.
            intent.a(9 - allImageModels.size());
            startActivityForResult(intent, 2);
        } else {
            showStyledToast("SD卡不可用");
        }
    }

    /**
     * position is captured when the dialog opens, and the image is removed only on confirm.
     */
    private void confirmDelete(final int position) {
        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
        confirmDialog.withTitle("删除照片").withMessage("确定删除该照片?").withDuration(300).withCancelText("取消").withConfirmText("确定")
                .withEffect(DialogAnimation.Fadein).show();
        confirmDialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                removeImage(position);
            }
        });
    }

    private void removeImage(int position) {
        // The model is looked up by position and then removed as an object. The notice returns
        // when the last image is gone.
        ImageModel model = allImageModels.get(position);
        allImageModels.remove(model);
        allImageAdapter.setImages(allImageModels);
        if (allImageModels != null && allImageModels.size() > 0) {
            uploadNoticeLayout.setVisibility(View.GONE);
            allImageView.setVisibility(View.VISIBLE);
        } else {
            uploadNoticeLayout.setVisibility(View.VISIBLE);
            allImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoUri has to survive recreation of this activity while the camera app is in front;
        // otherwise the capture could not be located in onActivityResult.
        outState.putParcelable("photo_uri", photoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = savedInstanceState.getParcelable("photo_uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // If the query gives no cursor, the path is taken from the Uri itself. If a
                // provider answers, the path comes from its DATA column.
                Cursor cursor = context.getContentResolver().query(photoUri, null, null, null, null);
                String imgPath;
                if (cursor == null) {
                    imgPath = photoUri.getPath();
                } else {
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    imgPath = cursor.getString(idx);
                    cursor.close();
                }
                if (imgPath != null) {
                    // Only these four exact endings are accepted, so, e.g., a .jpeg or .Png file
                    // is ignored without a message.
                    if (imgPath.endsWith(".png") || imgPath.endsWith(".PNG") || imgPath.endsWith(".jpg") || imgPath.endsWith(".JPG")) {
                        ImageModel imageModel = new ImageModel();
                        imageModel.setLocalfile(imgPath);
                        List<ImageModel> imageModels = new ArrayList<ImageModel>();
                        imageModels.add(imageModel);
                        uploadImages(imageModels);
                    }
                }
            } else if (requestCode == 2) {
                if (data != null) {
                    // The picker returns its chosen paths as a string list. Each path becomes a
                    // localfile model and follows the same compress-and-upload path as a camera
                    // shot.
                    List<String> photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    List<ImageModel> imageModels = toImageModels(photoPaths, false);
                    if (imageModels != null && imageModels.size() > 0) {
                        uploadImages(imageModels);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the photos as the result and finishes; the event is consumed so the default
        // handling does not finish a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnUploadedPhotos();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The name and ID checks run only for sign type 3; the photo check and the confirmation dialog
     * apply to every type.
     */
    private void submit() {

        if (signType == 3) {
            Pattern p = Pattern.compile("[\u4e00-\u9FA5]");
            char[] chars = userNameEdit.getText().toString().toCharArray();
            int nameLength = 0;
            for (int i = 0; i < chars.length; i++) {
                Matcher m = p.matcher(String.valueOf(chars[i]));
                if (m.matches()) {
                    nameLength += 1;  //匹配到一个中文字符，加1
                }
            }
            if (nameLength > 7 || nameLength == 7 && userNameEdit.getText().toString().length() > 7) {  //超过7个字符全是中文，超过14个
                showStyledToast("真实姓名限14个字符以内的中文或英文字母");
                return;
            }

            if (TextUtils.isEmpty(userIdNoEdit.getText().toString().trim())) {
                showStyledToast("请填写身份证号码");
                return;
            } else {
                String idNo = userIdNoEdit.getText().toString().trim();
                // Requires 17 digits followed by one digit or letter, the same shape the watcher
                // in bindViews shapes the field toward while typing.
                Pattern IDPattern = Pattern.compile("^\\d{17}[0-9a-zA-Z]$");
                if (!IDPattern.matcher(idNo).matches()) {
                    showStyledToast("请正确填写身份证号码");
                    return;
                } else {
                    // Only after both checks pass do the form values replace the intent's name and
                    // ID that submitContract sends. Other sign types keep the intent values.
                    identifyNo = idNo;
                    userName = userNameEdit.getText().toString();
                }
            }
        }

        // photoString is rebuilt from the grid, so uploads and deletions since launch are
        // included, and at least one image is required.
        photoString = joinPhotoPaths(allImageModels);
        if (TextUtils.isEmpty(photoString)) {
            showStyledToast("请上传合同照片");
        } else {
            final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(this);
            confirmDialog.withMessage("你确认想付款租下这个房子,并事先与房东联系商议好了租房相关事宜吗？").withDuration(300).withCancelText("取消").withConfirmText("确定")
                    .withEffect(DialogAnimation.Fadein).show();
            confirmDialog.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    // Sign type 2 has no user form, so it skips the ID check and goes straight to
                    // submission.
                    if (signType != 2) {
                        checkIdCard();
                    } else {
                        submitContract();
                    }
                }
            });
        }
    }

    /**
     * Sends the name, trimmed ID and phone to the server. Submission continues only when the
     * response data is true, and the loading overlay closes in either callback.
     */
    private void checkIdCard() {
        showLoadingOnUi("请稍后..", false);
        HouseDataManager.getInstance().checkCardNo(userNameEdit.getText().toString(),
                userIdNoEdit.getText().toString().trim(), userPhoneText.getText().toString(), new HouseDataManager.CheckCardNoCallback() {
                    @Override
                    public void onSuccess(int code, CheckCardNoResponseData data) {
                        dismissLoading();
                        if (data.getData()) {  //身份证校验通过
                            submitContract();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends the rental details with the joined photo paths. On success it sets RESULT_OK for the
     * caller, opens RentSendCompleteActivity with the order id and pay type, and finishes. On
     * failure it shows the server's message and stays on this screen.
     */
    private void submitContract() {
        showLoadingOnUi("请稍后..", false);
        HouseDataManager.getInstance().applyForHouseQuick(tenantId, orderId, startDate, cycle, userName, peopleCount, identifyNo,
                signType, photoString, new HouseDataManager.SimpleActionCallback() {
                    @Override
                    public void onSuccess(int code, String message) {
                        dismissLoading();
                        setResult(RESULT_OK);
                        Intent intent = new Intent(UploadConstractOnlineActivity.this, RentSendCompleteActivity.class);
                        intent.putExtra("oid", orderId);
                        intent.putExtra("pay_type", payType);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissLoading();
                        showStyledToast(message);
                    }
                });
    }
}
