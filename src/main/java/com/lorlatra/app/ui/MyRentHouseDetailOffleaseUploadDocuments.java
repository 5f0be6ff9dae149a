/*
 * Collects proof images and a refund bank account for a lease cancellation and submits them.
 * initData reads the booking id, payee, bank, card and refund type from the intent, picks the
 * proof hint by refund type and locks bank fields the intent filled. Camera shots (request 1) or
 * picked photos (request 2) are decoded, turned upright, rewritten into the upload folder and sent
 * as one batch. Only models the server returns join imageList and the grid. Each field or image
 * change re-runs updateSubmitState. A submit that passes validateInputs sends the bank details and
 * "#"-joined image URLs through updateHouseInfo, finishing with RESULT_OK.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.ImageGridAdapter;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.display.BitmapUtils;
import com.lorlatra.app.display.CommonUtils;
import com.lorlatra.app.util.ImageRotationUtils;
import com.lorlatra.app.util.StoragePaths;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;
import com.lorlatra.app.view.ExpandableHeightGridView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 上传文档页
 *
 */
public class MyRentHouseDetailOffleaseUploadDocuments extends BaseActivity implements
        AdapterView.OnItemClickListener, PublishHouseManager.ResultCallback {

    // 证明材料图片列表
    private ExpandableHeightGridView imageGridView;

    // 证明材料图片列表适配器
    private ImageGridAdapter imageAdapter;
    /**
     * Images already uploaded, in grid order; onItemClick maps grid positions onto this list, and
     * its size gates the submit button.
     */
    private List<ImageModel> imageList = new ArrayList<ImageModel>();
    /**
     * File URI the camera writes to; saved in onSaveInstanceState so onActivityResult can still
     * find the photo if the activity is recreated while the camera is open.
     */
    private Uri cameraUri;

    /**
     * Booking id from the intent, 0 when the extra is missing; sent as text in updateHouseInfo.
     */
    Integer bespeakId;
    /**
     * These start as the intent values; validateInputs and canSubmit overwrite accountBank and
     * accountCard with the trimmed text of the edit fields.
     */
    String accountName;
    String accountBank;
    String accountCard;
    /**
     * Refund reason code from the intent, default 1; it selects the proof hint in initData and is
     * sent with the submit.
     */
    Integer refundType;
    private EditText bankNameEdit;
    private EditText cardNumberEdit;
    private TextView payeeNameView;
    private Button submitButton;
    private TextView hintView;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_my_rent_house_detail_offlease_upload_documents);
    }

    @Override
    protected void bindViews() {
        imageGridView = (ExpandableHeightGridView) findViewById(R.id.gridview_upload_allimage);
        imageGridView.setExpanded(true);
        payeeNameView = (TextView) findViewById(R.id.tv_payee_name);
        bankNameEdit = (EditText) findViewById(R.id.et_account_bank);
        cardNumberEdit = (EditText) findViewById(R.id.et_bank_card);
        hintView = (TextView) findViewById(R.id.tv_my_rent_house_detail_offlease_upload_documents_bottom);
        submitButton = (Button) findViewById(R.id.btn_my_rent_house_detail_offlease);
        // The submit button reports to onClickEvent; whether it is enabled is managed by
        // updateSubmitState.
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void setListeners() {
        imageAdapter = new ImageGridAdapter(this);
        imageGridView.setAdapter(imageAdapter);
        // Item taps go to onItemClick, which either adds or removes images.
        imageGridView.setOnItemClickListener(this);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_my_rent_house_detail_offlease:
                // Lengths are checked only here; validateInputs has just refreshed accountBank and
                // accountCard from the fields, so the request sends what is on screen rather than
                // the intent values.
                if (validateInputs()) {
                    String imgs = joinImageUrls(imageList);
                    showLoadingOnUi("正在提交", false);
                    // bespeakId + "" turns the Integer into text, "0" when the extra was absent.
                    // The outcome arrives in onSuccess or onFailure at the end of the class.
                    PublishHouseManager.getInstance().updateHouseInfo(
                            bespeakId + "", accountBank, accountCard, imgs,
                            refundType, this);
                }
                break;
        }

    }

    @Override
    protected void initData() {
        setTitleText("上传退租证明材料");

        bespeakId = getIntent().getIntExtra("bespeak_id", 0);
        accountName = getIntent().getStringExtra("account_name");
        accountBank = getIntent().getStringExtra("account_bank");
        accountCard = getIntent().getStringExtra("account_card");
        refundType = getIntent().getIntExtra("refund_type", 1);
        // The default equals the type 1 text, so any refundType outside 1 to 4 shows the type 1
        // hint.
        String hint = "请提供工作单位变更涉及的两家公司签署的劳动合同和离职证明。";
        if (refundType == 1) {
            hint = "请提供工作单位变更涉及的两家公司签署的劳动合同和离职证明。";
        } else if (refundType == 2) {
            hint = "请提供子女户口本或身份证、入学手续（学校招生部门盖章证明、入取通知书）";
        } else if (refundType == 3) {
            hint = "请提供结婚证或离婚证。";
        } else if (refundType == 4) {
            hint = "请提供机票信息、工作签证、护照";
        }
        hintView.setText(hint);
        payeeNameView.setText(accountName);
        // An account value supplied by the intent is shown and the field disabled so it cannot be
        // changed; otherwise the user types it.
        if (ValueUtil.isValidString(accountBank)) {
            bankNameEdit.setText(accountBank);
            bankNameEdit.setEnabled(false);
        }

        if (ValueUtil.isValidString(accountCard)) {
            cardNumberEdit.setText(accountCard);
            cardNumberEdit.setEnabled(false);
        }

        // Both fields re-evaluate the submit button on every change. Inside the anonymous watcher,
        // the this passed to CommonUtils.limitTextLength is the watcher itself, not the activity.
        cardNumberEdit.addTextChangedListener(inputWatcher);
        bankNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    CommonUtils.limitTextLength(s, this, bankNameEdit, 30, 1);
                }
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Positions 0 to imageList.size()-1 are uploaded images; the position one past the last
        // image opens the upload chooser, tapping an image asks to remove it, and higher positions
        // are ignored. E.g. with two images, position 2 adds and position 1 removes the second.
        if (position == imageList.size()) {
            showUploadTypeDialog();
        } else {
            if (position < imageList.size()) {
                confirmRemoveImage(position);
            }
        }
    }

    /**
     * 选择图片上传方式
     */
    private void showUploadTypeDialog() {
        List<String> values = new ArrayList<String>();
        values.add("拍照");
        values.add("相册");
        final AlternatingStringAdapter listAdapter = new AlternatingStringAdapter(this,
                R.layout.dialog_list_item, values);
        LayoutInflater li = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dialog_list2, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(listAdapter);

        final DialogBuilder dialogBuilder = DialogBuilder.getInstance((Context) this);
        dialogBuilder.withTitle("选择上传方式").withMessage((CharSequence) null)
                .withCustomView(view, MyRentHouseDetailOffleaseUploadDocuments.this).withDuration(300)
                .withEffect(DialogAnimation.Fadein).show();

        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row order matches the values list: 0 is the camera, 1 the album. The chooser is
                // cancelled after either choice.
                if (position == 0) {
                    // 拍照
                    takePhoto();
                } else if (position == 1) {
                    // 从相册获取
                    pickFromAlbum();
                }
                if (dialogBuilder != null && dialogBuilder.isShowing()) {
                    dialogBuilder.cancel();
                }
            }
        });
    }

    /**
     * 获取拍照图片
     */
    private void takePhoto() {
        // If the upload folders cannot be prepared, a toast is shown and nothing is launched;
        // pickFromAlbum applies the same check.
        if (!StoragePaths.ensureUploadDirs()) {
            showStyledToast("SD卡不可用");
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new file is made for each capture and remembered in cameraUri before launching,
        // because onActivityResult reads the photo back from that URI rather than from the
        // returned intent.
        cameraUri = Uri.fromFile(StoragePaths.newPictureFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 1);
    }

    /**
     * 从相册选择图片
     */
    private void pickFromAlbum() {
        if (!StoragePaths.ensureUploadDirs()) {
            showStyledToast("SD卡不可用");
            return;
        }

        PhotoPickerIntent intent = new PhotoPickerIntent(
                MyRentHouseDetailOffleaseUploadDocuments.this);
        intent.a(true);
        intent.b(false);
        intent.a(9);
        // Request code 2 is handled in onActivityResult, which reads the chosen paths from the
        // SELECTED_PHOTOS extra.
        startActivityForResult(intent, 2);
    }

    private void confirmRemoveImage(final int position) {
        // Removal happens only when confirm is pressed; cancel just closes the dialog. The
        // position is fixed when the dialog opens.
        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
        confirmDialog.withTitle("删除照片").withMessage("确定删除该照片?").withDuration(300)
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
                removeImage(position);
            }
        });
    }

    private void removeImage(int index) {
        ImageModel imageModel = imageList.get(index);
        // Removes by object, then refreshes the adapter and submit state; when the last image
        // goes, the grid is hidden.
        imageList.remove(imageModel);
        Logger.info(imageList.size() + "");
        imageAdapter.setImages(imageList);
        updateSubmitState();
        if (imageList != null && imageList.size() > 0) {
            imageGridView.setVisibility(View.VISIBLE);
        } else {
            imageGridView.setVisibility(View.GONE);
        }
    }

    /**
     * 构造ImageModel
     *
     * @param networkSource 是否需要网络上传图片，如否则图片从本地上传
     */
    private List<ImageModel> buildImageModels(List<String> urls,
                                              boolean networkSource) {
        // Returns null, not an empty list, for null or empty input, so callers must check before
        // using the result.
        if (urls == null || urls.size() == 0) return null;
        List<ImageModel> result = new ArrayList<ImageModel>();
        for (String str : urls) {
            ImageModel imageModel = new ImageModel();
            // networkSource true stores the string as a remote image URL (img); false stores it as
            // a local file path (localfile), which compressImage later reads.
            if (networkSource) {
                imageModel.setImg(str);
            } else {
                imageModel.setLocalfile(str);
            }
            result.add(imageModel);
        }
        return result;
    }

    /**
     * 上传相册或拍照图片
     */
    private void uploadImages(List<ImageModel> urls) {
        if (urls == null || urls.size() == 0) return;
        final ArrayList<ImageModel> results = new ArrayList<ImageModel>();
        ImageModel result;
        // The try surrounds the whole loop, so an exception on one image stops the remaining ones
        // while those already compressed are still uploaded; images that fail to decode are
        // skipped.
        try {
            for (ImageModel image : urls) {
               result = compressImage(image);
               if (result != null)
                    results.add(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When nothing could be compressed, no loading indicator is shown and no request is sent.
        if (results.size() == 0) return;

        showLoadingOnUi("正在上传...", false);
        // 批量提交到服务器
        PublishHouseManager.getInstance().uploadImagesBatch(results, new PublishHouseManager.ImagesBatchCallback() {
            @Override
            public void onSuccess(List<ImageModel> uploadedModels) {
                dismissLoading();
                showStyledToast("上传成功");
                imageList.addAll(uploadedModels);
                updateSubmitState();
                if (imageList != null && imageList.size() > 0) {
                    imageAdapter.setImages(imageList);
                    imageGridView.setVisibility(View.VISIBLE);
                } else {
                    imageGridView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPartialSuccess(List<ImageModel> uploadedModels, int failureCount) {
                dismissLoading();
                showStyledToast("有" + failureCount + "张图片上传失败");
                imageList.addAll(uploadedModels);
                updateSubmitState();
                if (imageList != null && imageList.size() > 0) {
                    imageAdapter.setImages(imageList);
                    imageGridView.setVisibility(View.VISIBLE);
                } else {
                    imageGridView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissLoading();
                showStyledToast("上传失败");
            }
        });
    }

    // 压缩并缓存
    private ImageModel compressImage(ImageModel imageModel) {
        // Decodes the picture through BitmapUtils.decodeSampledBitmap with 1080, turns it upright
        // by the rotation the file reports, and rewrites it at quality 100 under
        // StoragePaths.uploadPicturePath with the same file name; the returned model points at
        // that copy.
        String localfile = imageModel.getLocalfile();
        File file = new File(localfile);
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(localfile, 1080.0F);
        Bitmap correctImage;
        // A file that cannot be decoded yields null, which uploadImages drops.
        if (bitmap == null) return null;

        int rotateAngle = ImageRotationUtils.getRotationDegree(localfile);
        if (rotateAngle != 0) {
            correctImage = ImageRotationUtils.rotateBitmap(rotateAngle, bitmap);
            // When rotation produced a new bitmap the original is recycled at once, and the
            // rotated one is recycled after it is written, so at most two bitmaps are held at a
            // time.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else {
            correctImage = bitmap;
        }

        int fileSizeKB = (int) (file.length() / 1024);
        BitmapUtils.compressBitmapToFile(correctImage, 100, StoragePaths.uploadPicturePath + file.getName());
        if (correctImage != null && !correctImage.isRecycled()) {
            correctImage.recycle();
        }

        ImageModel model = new ImageModel();
        model.setLocalfile(StoragePaths.uploadPicturePath + file.getName());
        return model;
    }

    // 监听文本框输入
    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera target across recreation; onRestoreInstanceState reads it back
        // only when the field is still null.
        outState.putParcelable("camera_uri", cameraUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (cameraUri == null) {
            cameraUri = savedInstanceState.getParcelable("camera_uri");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled capture or pick, is ignored.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1) {
            // 拍照存储
            Cursor cursor = context.getContentResolver().query(cameraUri, null,
                    null, null, null);
            String fileName = null;
            if (cursor == null) {
                fileName = cameraUri.getPath();
            } else {
                cursor.moveToFirst();
                fileName = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
            }

            if (fileName != null) {
                // Only names ending in .png, .PNG, .jpg or .JPG are uploaded; e.g. photo.jpeg or
                // photo.Jpg is silently dropped.
                if (fileName.endsWith(".png") || fileName.endsWith(".PNG")
                        || fileName.endsWith(".jpg")
                        || fileName.endsWith(".JPG")) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.setLocalfile(fileName);
                    List<ImageModel> localFiles = new ArrayList<ImageModel>();
                    localFiles.add(imageModel);
                    // 上传拍照的图片
                    uploadImages(localFiles);
                }
            }
        } else if (requestCode == 2) {
            if (data != null) {
                // 上传相册图片
                List<String> localPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Album paths become local-file models, which uploadImages compresses and sends as
                // one batch.
                List<ImageModel> images = buildImageModels(localPaths, false);
                if (images != null && images.size() > 0) {
                    uploadImages(images);
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with its toast. The bank name may be at
     * most 15 characters (16 is rejected) and the card number 16 to 30 characters inclusive, e.g.
     * 19 digits pass while 15 fail. The trimmed texts are stored in accountBank and accountCard,
     * which the submit then sends.
     */
    private Boolean validateInputs() {
        accountBank = bankNameEdit.getText().toString().trim();
        accountCard = cardNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(accountBank)) {
            showStyledToast("请填写开户银行");
            return false;
        } else if (accountBank.length() >= 16) {
            showStyledToast("开户行限定15个汉字");
            return false;
        } else if (TextUtils.isEmpty(accountCard)) {
            showStyledToast("请填写银行借记卡卡号");
            return false;
        } else if (accountCard.length() < 16) {
            showStyledToast("银行卡号长度不能小于16位");
            return false;
        } else if (accountCard.length() > 30) {
            showStyledToast("银行卡号长度不能超过30位");
            return false;
        }
        return true;
    }

    /**
     * A looser test than validateInputs: non-empty bank and card plus at least one uploaded image,
     * with lengths left to validateInputs on submit. It also overwrites accountBank and
     * accountCard with the trimmed field texts.
     */
    private Boolean canSubmit() {
        accountBank = bankNameEdit.getText().toString().trim();
        accountCard = cardNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(accountBank)) {
            return false;
        } else if (TextUtils.isEmpty(accountCard)) {
            return false;
        } else if (imageList.size() < 1) {
            return false;
        }
        return true;
    }

    private void updateSubmitState() {
        // The button is only updated while visible; otherwise it keeps whatever state it had.
        if (submitButton.getVisibility() == View.VISIBLE) {
            if (canSubmit()) {
                submitButton.setSelected(true);
                submitButton.setEnabled(true);
            } else {
                submitButton.setSelected(false);
                submitButton.setEnabled(false);
            }
        }
    }

    // 以#拼接图片地址
    private String joinImageUrls(List<ImageModel> imageModels) {
        // Joins each model's img with "#" and drops the trailing separator, e.g. images a and b
        // give "a#b"; a null or empty list gives an empty string.
        String imgStr = "";
        if (imageModels == null) return imgStr;
        if (imageModels.size() == 0) return imgStr;

        StringBuilder sb = new StringBuilder();
        for (ImageModel imgModel : imageModels) {
            sb.append(imgModel.getImg()).append("#");
        }

        String jointedStr = sb.toString();
        imgStr = jointedStr.substring(0, jointedStr.length() - 1);
        return imgStr;
    }

    @Override
    public void onSuccess(int errorCode, String msg, Object data) {
        // The response data is not used; RESULT_OK tells the caller the documents were submitted
        // before this screen closes.
        dismissLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // On failure the screen stays open with the server message so the user can retry.
        dismissLoading();
        showStyledToast(msg);
    }
}
