/*
 * Lets the user attach camera photos in three categories: the ID card front and back, a photo
 * holding the ID card, and job proof photos. It then hands them back to the calling activity as
 * '#'-joined path strings plus a total count. Each category keeps a path list, a matching
 * ImageModel list, a count checked against its limit, and a grid that replaces its add button once
 * it holds a path. A photo goes from an add tap through a picker dialog to the camera, then from
 * onActivityResult through compression and a batch upload. The upload callbacks append to the
 * lists and refresh the grid. The numbers 1, 2 and 3 name the categories and serve as grid type,
 * camera request code and upload type.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.ImageGridAdapter;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.display.BitmapUtils;
import com.lorlatra.app.util.ImageRotationUtils;
import com.lorlatra.app.util.StoragePaths;
import com.lorlatra.app.view.GridViewInScrollView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 上传合同证明材料
 */
public class UploadCertificationAndConstractActivity extends BaseActivity {
    // 身份证正反面照片
    private ImageView addIdCardButton;

    /**
     * Shown in place of addIdCardButton once the category has a path; refreshViews and
     * refreshAllViews switch which of the two is visible, and the other two grids pair with their
     * buttons the same way.
     */
    private GridViewInScrollView idCardGrid;

    // 手持身份证照片
    private ImageView addHandleIdCardButton;

    private GridViewInScrollView handleIdCardGrid;

    // 工作照片
    private ImageView addJobCertificateButton;

    private GridViewInScrollView jobCertificateGrid;

    // 身份证正反面照片
    private List<String> idCardPathList = new ArrayList<String>();

    // 手持身份证照片
    private List<String> handleIdCardPathList = new ArrayList<String>();

    // 工作照片
    private List<String> jobCertificatePathList = new ArrayList<String>();

    // 身份证正反面照片
    private List<ImageModel> idCardImages = new ArrayList<ImageModel>();

    // 手持身份证照片
    private List<ImageModel> handleIdCardImages = new ArrayList<ImageModel>();

    // 工作照片
    private List<ImageModel> jobCertificateImages = new ArrayList<ImageModel>();

    /**
     * The three adapters are created in setListeners, so refreshAllViews in initData relies on
     * setListeners having run first; their max counts of 2, 1 and 6 repeat the maxIdCardCount,
     * maxHandleIdCardCount and maxJobCertificateCount fields.
     */
    private ImageGridAdapter idCardAdapter;

    private ImageGridAdapter handleIdCardAdapter;

    private ImageGridAdapter jobCertificateAdapter;

    // 身份证正反面照片数量
    private int idCardCount;
    // 手持身份证照片数量
    private int handleIdCardCount;
    // 工作证明照片数量
    private int jobCertificateCount;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_upload_certificate_and_constract);
    }

    @Override
    protected void bindViews() {
        idCardGrid = (GridViewInScrollView) findViewById(R.id.id_card_gridview);
        addIdCardButton = (ImageView) findViewById(R.id.add_id_card);

        handleIdCardGrid = (GridViewInScrollView) findViewById(R.id.handle_id_card_gridview);
        addHandleIdCardButton = (ImageView) findViewById(R.id.add_handle_id_card);

        jobCertificateGrid = (GridViewInScrollView) findViewById(R.id.job_certificate_gridview);
        addJobCertificateButton = (ImageView) findViewById(R.id.add_job_certificate);

        setRightButtonText("完成");
    }

    /**
     * Every listener and adapter set here uses views looked up in bindViews, so bindViews must run
     * before this method.
     */
    @Override
    protected void setListeners() {
        addIdCardButton.setOnClickListener(this);
        addHandleIdCardButton.setOnClickListener(this);
        addJobCertificateButton.setOnClickListener(this);

        idCardAdapter = new ImageGridAdapter(this);
        idCardAdapter.setMaxCount(2);
        handleIdCardAdapter = new ImageGridAdapter(this);
        handleIdCardAdapter.setMaxCount(1);
        jobCertificateAdapter = new ImageGridAdapter(this);
        jobCertificateAdapter.setMaxCount(6);

        idCardGrid.setAdapter(idCardAdapter);
        handleIdCardGrid.setAdapter(handleIdCardAdapter);
        jobCertificateGrid.setAdapter(jobCertificateAdapter);

        // The number given to each listener is the category code used throughout the class: 1 for
        // the ID card front and back, 2 for the handheld ID photo and 3 for job proof photos.
        idCardGrid.setOnItemClickListener(new GridItemClickListener(1));
        handleIdCardGrid.setOnItemClickListener(new GridItemClickListener(2));
        jobCertificateGrid.setOnItemClickListener(new GridItemClickListener(3));
    }

    /**
     * Decides for each tap whether it means add or delete by comparing the position with the size
     * of that category's ImageModel list.
     */
    private class GridItemClickListener implements AdapterView.OnItemClickListener {
        private int gridType;

        public GridItemClickListener(int gridType) {
            this.gridType = gridType;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            switch (gridType) {
                case 1:

                    // A position equal to the list size is the cell just past the last image and
                    // is treated as the add cell. With two ID images, position 2 opens the picker
                    // and positions 0 and 1 ask to delete. Positions beyond the size do nothing.
                    if (position == idCardImages.size()) {
                        showPickOptions(gridType);
                    } else if (position < idCardImages.size()) {
                        confirmDelete(gridType, position);
                    }
                    break;

                case 2:

                    if (position == handleIdCardImages.size()) {
                        showPickOptions(gridType);
                    } else if (position < handleIdCardImages.size()) {
                        confirmDelete(gridType, position);
                    }
                    break;
                case 3:

                    if (position == jobCertificateImages.size()) {
                        showPickOptions(gridType);
                    } else if (position < jobCertificateImages.size()) {
                        confirmDelete(gridType, position);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点击右边完成按钮
     */
    @Override
    public void onRightClick() {
        // The joined strings must be rebuilt before returnResultIfAnyUploaded reads them. Otherwise the
        // check sees the values from initData or from the last join.
        joinPhotoPaths();
        returnResultIfAnyUploaded();
    }

    @Override
    public void goBack() {
        // Leaving either finishes with a result at once or first asks in a dialog, depending on
        // which categories hold photos.
        confirmLeaveIfIncomplete();
    }

    /**
     * 点击完成,执行该方法
     */
    private void returnResultIfAnyUploaded() {
        // One category is enough to finish; a single job photo with both ID strings empty still
        // returns a result. The strings are current only because onRightClick joins them first.
        if (TextUtils.isEmpty(idCardPaths) && TextUtils.isEmpty(handleIdCardPaths)
                && TextUtils.isEmpty(jobCertificatePaths)) {
            showStyledToast("请上传证件照片");
            return;
        } else {
            returnResult();
        }
    }

    /**
     * The '#'-joined forms of the three path lists. They are first filled from the launching
     * intent in initData, overwritten by joinPhotoPaths, and written as they stand into
     * returnResult's bundle.
     */
    private String idCardPaths, handleIdCardPaths, jobCertificatePaths;

    /**
     * 把各类图片地址拼接成字符串
     */
    private void joinPhotoPaths() {
        // Each join replaces the previous string, so removals made since the last join are
        // included; an empty list yields "" rather than null.
        idCardPaths = joinPaths(idCardPathList);
        handleIdCardPaths = joinPaths(handleIdCardPathList);
        jobCertificatePaths = joinPaths(jobCertificatePathList);
    }

    /**
     * Upper limits that showPickOptions checks against the count fields; they repeat the adapter
     * max counts set in setListeners, so a new limit has to be set in both places.
     */
    private int maxIdCardCount = 2;

    private int maxHandleIdCardCount = 1;

    private int maxJobCertificateCount = 6;

    /**
     * 上传图片
     */
    private void uploadImages(List<ImageModel> images, final int uploadForType) {
        // Type 0 is the "no category" value that onClickEvent and onActivityResult leave for
        // unknown ids or request codes, so it is rejected before any work.
        if (images == null || images.size() == 0 || uploadForType == 0) {
            return;
        }
        ArrayList<ImageModel> compressImages = new ArrayList<ImageModel>();
        // The try encloses the whole loop, so an exception from one image ends compression of the
        // rest, while images already compressed are still uploaded; images that fail to decode
        // come back null and are dropped.
        try {
            for (ImageModel image : images) {

                // 压缩图片
                ImageModel compressImage = compressImage(image);
                if (compressImage != null) {
                    compressImages.add(compressImage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When nothing was compressed the method returns before the loading indicator appears, so
        // the user sees no message.
        if (compressImages.size() == 0) {
            return;
        }

        // 上传图片
        showLoadingOnUi("正在上传...", false);
        // The batch result arrives through one of three callbacks, and each first dismisses the
        // loading indicator shown just above.
        PublishHouseManager.getInstance().uploadImagesBatch(compressImages,
                new PublishHouseManager.ImagesBatchCallback() {
                    @Override
                    public void onSuccess(List<ImageModel> uploadSuccessImages) {
                        dismissLoading();
                        showStyledToast("上传成功");
                        if (uploadSuccessImages == null || uploadSuccessImages.size() == 0) {
                            return;
                        }
                        // extractPaths reads each model's img field, so the path list receives
                        // what the upload returned rather than the local compressed file. Both
                        // lists grow by the same number, which keeps their indexes aligned for
                        // removeImage.
                        List<String> imgUrls = extractPaths(uploadSuccessImages);
                        if (uploadForType == 1) {

                            idCardImages.addAll(uploadSuccessImages);
                            idCardPathList.addAll(imgUrls);
                            // The count grows by the number of returned paths; with one ID image
                            // stored and one more uploaded, idCardCount becomes 2 and
                            // showPickOptions then refuses further ID photos.
                            idCardCount += imgUrls.size();
                        } else if (uploadForType == 2) {
                            handleIdCardImages.addAll(uploadSuccessImages);
                            handleIdCardPathList.addAll(imgUrls);
                            handleIdCardCount += imgUrls.size();
                        } else if (uploadForType == 3) {
                            jobCertificateImages.addAll(uploadSuccessImages);
                            jobCertificatePathList.addAll(imgUrls);
                            jobCertificateCount += imgUrls.size();
                        }

                        refreshViews(uploadForType);
                    }

                    @Override
                    public void onPartialSuccess(List<ImageModel> uploadSuccessImages, int failCount) {
                        dismissLoading();
                        showStyledToast("有" + failCount + "张图片上传失败");
                        if (uploadSuccessImages == null || uploadSuccessImages.size() == 0) {
                            return;
                        }
                        // Only the images that went through are appended; with three sent and one
                        // failing, failCount is 1 and two models and two paths are added.
                        List<String> imgUrls = extractPaths(uploadSuccessImages);
                        if (uploadForType == 1) {
                            idCardImages.addAll(uploadSuccessImages);
                            idCardPathList.addAll(imgUrls);
                        } else if (uploadForType == 2) {
                            handleIdCardImages.addAll(uploadSuccessImages);
                            handleIdCardPathList.addAll(imgUrls);
                        } else if (uploadForType == 3) {
                            jobCertificateImages.addAll(uploadSuccessImages);
                            jobCertificatePathList.addAll(imgUrls);
                        }

                        refreshViews(uploadForType);
                    }

                    @Override
                    public void onFailure(int failureCount, String bestImg) {
                        // On total failure nothing is appended, so the lists, counts and views
                        // keep their previous state.
                        dismissLoading();
                        showStyledToast("上传失败");
                    }
                });
    }

    /**
     * 压缩图片
     */
    private ImageModel compressImage(ImageModel image) {

        // 图片文件路径
        String filePath = image.getLocalfile();
        // Decodes the local file scaled against a 1080 target width, undoes any rotation the
        // rotation utility reports, writes the result into the upload picture folder, and returns
        // a new model pointing at that copy. A decode failure gives null, which uploadImages
        // skips.
        File file = new File(filePath);

        // 设置图片参数：加载图片的目标大小
        float maxWidth = 1080.0F;
        // 从文件读入图片 ，进行大小缩放
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(filePath, maxWidth);
        if (bitmap == null) {
            return null;
        }

        // 读取图片信息，是否有旋转
        int digree = ImageRotationUtils.getRotationDegree(filePath);

        // 有旋转则回转
        if (digree != 0) {
            // 旋转图片
            Bitmap tempBitmap = bitmap;
            // The pre-rotation bitmap is recycled only after rotateBitmap has produced the new
            // one, since it is the rotation's input.
            bitmap = ImageRotationUtils.rotateBitmap(digree, tempBitmap);

            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
        }

        // 获取文件大小(KB)
        int fileSize = (int) (file.length() / 1024L);

        int maxLength = 100;

        // The copy is named after the source file, so two sources with the same file name map to
        // the same output path; the returned model points at exactly this path.
        BitmapUtils.compressBitmapToFile(bitmap, maxLength, StoragePaths.uploadPicturePath
                + file.getName());

        // 释放bitmap资源
        if (bitmap != null && !bitmap.isRecycled()) {
            // The bitmap can be recycled here because from this point on only the file on disk is
            // used.
            bitmap.recycle();
        }

        // The new model carries only the local file path; the caller's model is left as it was.
        ImageModel newModel = new ImageModel();
        newModel.setLocalfile(StoragePaths.uploadPicturePath + file.getName());

        return newModel;
    }

    /**
     * 返回前检查：只上传了部分类别的照片时提示是否放弃
     */
    private void confirmLeaveIfIncomplete() {
        joinPhotoPaths();
        // && binds tighter than ||, so the test reads "all three empty" or "all three filled". ID
        // photos alone, with no handheld or job photo, give false and open the dialog. With no
        // photos at all the activity finishes at once with empty strings and a count of 0.
        if (Boolean.valueOf(TextUtils.isEmpty(idCardPaths) && TextUtils.isEmpty(handleIdCardPaths)
                && TextUtils.isEmpty(jobCertificatePaths)
                || !TextUtils.isEmpty(idCardPaths) && !TextUtils.isEmpty(handleIdCardPaths)
                && !TextUtils.isEmpty(jobCertificatePaths))) {
            returnResult();
        } else {
            // Confirming still returns the partial result through returnResult, so the caller
            // receives whichever categories were filled; cancelling only closes the dialog and the
            // activity stays open.
            final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
            confirmDialog.withTitle("\u63d0\u793a").withMessage("\u8fd8\u6709\u56fe\u7247\u672a\u4e0a\u4f20\uff0c\u662f\u5426\u653e\u5f03\uff1f")
                    .withDuration(300).withCancelText("取消").withConfirmText("确定")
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
                    returnResult();
                }
            });
        }
    }

    /**
     * Callers must join the path strings first, as onRightClick and confirmLeaveIfIncomplete do,
     * because the bundle takes the strings as they stand but counts from the live lists.
     */
    private void returnResult() {
        Intent intent = new Intent();

        Bundle b = new Bundle();
        b.putString("upload_id_card", idCardPaths);
        b.putString("upload_handle_id_card", handleIdCardPaths);
        b.putString("upload_job_certificate", jobCertificatePaths);

        // Two ID photos, one handheld photo and no job photos give photo_nums 3.
        int nums = 0;// 上传了的图片数目

        if (idCardPathList != null && idCardPathList.size() > 0) {
            nums += idCardPathList.size();
        }

        if (handleIdCardPathList != null && handleIdCardPathList.size() > 0) {
            nums += handleIdCardPathList.size();
        }

        if (jobCertificatePathList != null && jobCertificatePathList.size() > 0) {
            nums += jobCertificatePathList.size();
        }

        // 把一共传了多少张传回去
        b.putInt("photo_nums", nums);

        intent.putExtras(b);
        // RESULT_OK is set on both the finish path and the back path, so the result code alone
        // does not tell them apart.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClickEvent(View v) {
        // Maps the add button's id to the category code; any other id leaves 0, which
        // showPickOptions ignores.
        int vid = v.getId();
        int genType = 0;

        switch (vid) {
            case R.id.add_id_card:
                genType = 1;
                break;
            case R.id.add_handle_id_card:
                genType = 2;
                break;
            case R.id.add_job_certificate:
                genType = 3;
                break;
            default:
                break;
        }

        showPickOptions(genType);
    }

    /**
     * 显示拍照
     */
    private void showPickOptions(final int type) {
        if (type == 0) {
            return;
        }

        switch (type) {
            case 1:
                // The limit is compared by equality with the count field, not the list size; with
                // handleIdCardCount at 1 the handheld category shows the limit toast and no
                // picker.
                if (idCardCount == maxIdCardCount) {
                    showStyledToast("身份证正反面照片最多上传" + maxIdCardCount + "张");
                    return;
                }
                break;
            case 2:
                if (handleIdCardCount == maxHandleIdCardCount) {
                    showStyledToast("手持身份证照片最多上传" + maxHandleIdCardCount + "张");
                    return;
                }
                break;
            case 3:
                if (jobCertificateCount == maxJobCertificateCount) {
                    showStyledToast("工作证明照片最多上传" + maxJobCertificateCount + "张");
                    return;
                }
                break;
        }

        // The picker offers a single option, so position 0 is the only row and means taking a
        // photo.
        List<String> options = new ArrayList<String>();
        options.add("拍照");

        AlternatingStringAdapter adapter = new AlternatingStringAdapter(this,
                R.layout.dialog_list_item, options);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View container2 = inflater.inflate(R.layout.dialog_list2, null);

        final ListView list = (ListView) container2.findViewById(R.id.listView);
        list.setAdapter(adapter);

        final DialogBuilder builder = DialogBuilder.getInstance(this);
        builder.withTitle("选择上传方式").withMessage(null).withCustomView(container2, this).withDuration(300)
                .withEffect(DialogAnimation.Fadein).show();
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    takePhoto(type);
                }

                // Any row tap closes the dialog, after the camera has been started for row 0.
                if (builder != null && builder.isShowing()) {
                    builder.cancel();
                }

            }
        });
    }

    /**
     * Where the camera is told to write the photo. onActivityResult reads it back, so it is saved
     * to and restored from instance state to survive the activity being recreated while the camera
     * is in front.
     */
    private Uri cameraImageUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onRestoreInstanceState.
        outState.putParcelable("camera_image_uri", cameraImageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
    }

    private void takePhoto(int type) {

        // Without the upload folders the capture has nowhere to go, so the method stops with a
        // toast before building any intent.
        if (!StoragePaths.ensureUploadDirs()) {
            showStyledToast("SD卡不可用");
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 指定使用相机拍照后照片的储存路径
        cameraImageUri = Uri.fromFile(StoragePaths.newPictureFile());
        // Each capture gets a fresh file and overwrites the field, so only the latest capture's
        // Uri is remembered.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

        // The request code equals the category code 1 to 3 and onActivityResult maps it back; any
        // other type leaves 0 and no camera starts.
        int requestCode = 0;
        switch (type) {
            case 1:
                requestCode = 1;
                break;
            case 2:
                requestCode = 2;
                break;
            case 3:
                requestCode = 3;
                break;
        }

        if (requestCode > 0) {
            startActivityForResult(takePictureIntent, requestCode);
        }
    }

    @Override
    protected void initData() {
        // The keys are the same ones returnResult writes, so a returned bundle passed back in
        // restores the same photos; without extras the activity closes at once.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            idCardPaths = extras.getString("upload_id_card");
            handleIdCardPaths = extras.getString("upload_handle_id_card");
            jobCertificatePaths = extras.getString("upload_job_certificate");
            if (!TextUtils.isEmpty(idCardPaths)) {
                // A non-empty string replaces the empty starting list: "a#b" yields paths a and b,
                // two models and idCardCount 2. A missing or empty string leaves the list empty
                // and the count 0.
                idCardPathList = splitPaths(idCardPaths);
                if (idCardPathList != null && idCardPathList.size() > 0) {
                    // Loaded paths are stored as img values (netWorkPath true), which is the same
                    // field extractPaths reads from uploaded models.
                    idCardImages.addAll(toImageModels(idCardPathList, true));
                    idCardCount = idCardPathList.size();
                }
            }
            if (!TextUtils.isEmpty(handleIdCardPaths)) {
                handleIdCardPathList = splitPaths(handleIdCardPaths);
                if (handleIdCardPathList != null && handleIdCardPathList.size() > 0) {
                    handleIdCardImages.addAll(toImageModels(handleIdCardPathList, true));
                    handleIdCardCount = handleIdCardPathList.size();
                }
            }

            if (!TextUtils.isEmpty(jobCertificatePaths)) {
                jobCertificatePathList = splitPaths(jobCertificatePaths);
                if (jobCertificatePathList != null && jobCertificatePathList.size() > 0) {
                    jobCertificateImages.addAll(toImageModels(jobCertificatePathList, true));
                    jobCertificateCount = jobCertificatePathList.size();
                }
            }
            // Relies on the adapters created in setListeners.
            refreshAllViews();
        } else {
            finish();
        }
    }

    /**
     * 移除图片地址
     * 
     * @param cretType 证件类型
     * @param deletePosition 要移除的位置
     */
    private void removeImage(int cretType, int deletePosition) {
        // Grid positions index both lists, and every append adds to both, so one index selects
        // matching entries. Removal then goes by value with remove(Object), which drops the first
        // equal entry.
        switch (cretType) {
            case 1:
                String tempCardpath = idCardPathList.get(deletePosition);
                ImageModel tempImageModel = idCardImages.get(deletePosition);
                idCardPathList.remove(tempCardpath);
                idCardImages.remove(tempImageModel);
                // Decrementing reopens room for one more photo in showPickOptions.
                idCardCount--;
                break;
            case 2:
                String tempHandCardPath = handleIdCardPathList.get(deletePosition);
                ImageModel tempHandImageModel = handleIdCardImages.get(deletePosition);
                handleIdCardPathList.remove(tempHandCardPath);
                handleIdCardImages.remove(tempHandImageModel);
                handleIdCardCount--;
                break;
            case 3:
                String tempjobCertificatePaths = jobCertificatePathList.get(deletePosition);
                ImageModel tempJobImageModel = jobCertificateImages.get(deletePosition);
                jobCertificatePathList.remove(tempjobCertificatePaths);
                jobCertificateImages.remove(tempJobImageModel);
                jobCertificateCount--;
                break;
        }
        // When the last photo of a category is removed, this hides its grid and shows the add
        // button again.
        refreshViews(cretType);
    }

    /**
     * 刷新view
     * 
     * @param cretType 证件类型
     */
    private void refreshViews(int cretType) {
        // Visibility is decided from the path list while the adapter gets the ImageModel list,
        // which holds because both change together; for an empty category the adapter is not
        // updated, only hidden.
        switch (cretType) {
            case 1:
                if (idCardPathList != null && idCardPathList.size() > 0) {
                    idCardAdapter.setImages(idCardImages);
                    idCardGrid.setVisibility(View.VISIBLE);
                    addIdCardButton.setVisibility(View.GONE);
                } else {
                    addIdCardButton.setVisibility(View.VISIBLE);
                    idCardGrid.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (handleIdCardPathList != null && handleIdCardPathList.size() > 0) {
                    handleIdCardAdapter.setImages(handleIdCardImages);
                    handleIdCardGrid.setVisibility(View.VISIBLE);
                    addHandleIdCardButton.setVisibility(View.GONE);
                } else {
                    addHandleIdCardButton.setVisibility(View.VISIBLE);
                    handleIdCardGrid.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (jobCertificatePathList != null && jobCertificatePathList.size() > 0) {
                    jobCertificateAdapter.setImages(jobCertificateImages);
                    jobCertificateGrid.setVisibility(View.VISIBLE);
                    addJobCertificateButton.setVisibility(View.GONE);
                } else {
                    jobCertificateGrid.setVisibility(View.GONE);
                    addJobCertificateButton.setVisibility(View.VISIBLE);
                }

                break;
        }

    }

    /**
     * 刷新所有view
     */
    private void refreshAllViews() {
        // 身份证正反面照片
        if (idCardPathList != null && idCardPathList.size() > 0) {
            // Applies the refreshViews rule to all three categories at once.
            idCardGrid.setVisibility(View.VISIBLE);
            addIdCardButton.setVisibility(View.GONE);
            idCardAdapter.setImages(idCardImages);
        } else {
            idCardGrid.setVisibility(View.GONE);
            addIdCardButton.setVisibility(View.VISIBLE);
        }

        // 手持身份证照片
        if (handleIdCardPathList != null && handleIdCardPathList.size() > 0) {
            handleIdCardGrid.setVisibility(View.VISIBLE);
            handleIdCardAdapter.setImages(handleIdCardImages);
            addHandleIdCardButton.setVisibility(View.GONE);
        } else {
            handleIdCardGrid.setVisibility(View.GONE);
            addHandleIdCardButton.setVisibility(View.VISIBLE);
        }

        // 工作证明照片
        if (jobCertificatePathList != null && jobCertificatePathList.size() > 0) {
            jobCertificateGrid.setVisibility(View.VISIBLE);
            jobCertificateAdapter.setImages(jobCertificateImages);
            addJobCertificateButton.setVisibility(View.GONE);
        } else {
            jobCertificateGrid.setVisibility(View.GONE);
            addJobCertificateButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captures are ignored, leaving lists and counts untouched.
        if (resultCode == Activity.RESULT_OK) {

            int imageUploadFor = 0;
            switch (requestCode) {

                case 1:
                    imageUploadFor = 1;
                    break;

                case 2:
                    imageUploadFor = 2;
                    break;

                case 3:
                    imageUploadFor = 3;
                    break;
            }

            if (imageUploadFor > 0) {
                // The photo is located through cameraImageUri saved before launch; the returned
                // data intent is not read.
                String path = getPath(cameraImageUri);
                Log.e("IIIIII", "onActivity Result  " + path);
                // Only names ending in .png, .PNG, .jpg or .JPG pass; a name ending in .jpeg or
                // .Jpg is dropped without a message.
                if (path == null
                        || !(path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path
                                .endsWith(".JPG"))) {
                    return;
                }

                // The model is wrapped in a one-item list because uploadImages takes a batch.
                ImageModel model = new ImageModel();
                model.setLocalfile(path);
                List<ImageModel> list = new ArrayList<ImageModel>();
                list.add(model);
                uploadImages(list, imageUploadFor);
            }
        }
    }

    /**
     * 获取拍照后得到的图片地址
     * 
     * @param uri android.net.Uri
     * @return 照片的路径
     */
    private String getPath(Uri uri) {
        // Reads the "_data" column of the first row; when the resolver returns no cursor, the
        // Uri's own path is used.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            String document_id = cursor.getString(cursor.getColumnIndex("_data"));
            cursor.close();
            return document_id;
        }
    }

    /**
     * Appends '#' after each path and then cuts the last character, so ["a", "b"] builds "a#b#"
     * and returns "a#b"; null or empty input gives "".
     */
    private String joinPaths(List<String> paths) {
        String retunUrl = "";

        if (paths == null || paths.size() == 0) {
            return retunUrl;
        }

        StringBuilder sb = new StringBuilder();
        for (String string : paths) {
            sb.append(string).append("#");
        }
        retunUrl = sb.toString();
        retunUrl = retunUrl.substring(0, sb.length() - 1);

        return retunUrl;
    }

    /**
     * 分割URL字符串为列表
     * 
     * @param paths 以#分隔的地址
     */
    private List<String> splitPaths(String paths) {
        List<String> pathList = null;

        // Returns null for empty input; initData checks for null before using the list.
        if (TextUtils.isEmpty(paths)) {
            return pathList;
        }

        pathList = new ArrayList<String>();
        // String.split drops trailing empty strings, so "a#b#" yields two entries, while "a##b"
        // yields a, an empty string and b.
        String[] pathArr = paths.split("#");

        Collections.addAll(pathList, pathArr);

        return pathList;
    }

    /**
     * Returns null for null or empty input; otherwise each string becomes a model with either img
     * or the local file set, chosen by netWorkPath.
     */
    private List<ImageModel> toImageModels(List<String> imgUrls, Boolean netWorkPath) {
        List<ImageModel> imageList = null;

        if (imgUrls == null || imgUrls.size() == 0) {
            return imageList;
        }

        imageList = new ArrayList<ImageModel>();

        ImageModel imageModel;
        for (String string : imgUrls) {
            imageModel = new ImageModel();
            if (netWorkPath) {
                imageModel.setImg(string);
            } else {
                imageModel.setLocalfile(string);
            }
            imageList.add(imageModel);
        }

        return imageList;
    }

    /**
     * 提取图片路径
     * 
     * @param imageModels 图片列表
     */
    private List<String> extractPaths(List<ImageModel> imageModels) {
        List<String> imgKeys = null;
        // Returns null for a null or empty list; the upload callbacks check for that case before
        // calling, so they always get a list back.
        if (imageModels == null || imageModels.size() == 0) {
            return imgKeys;
        }

        imgKeys = new ArrayList<String>();
        for (ImageModel edit : imageModels) {
            // The img field is read, so models holding only a local file contribute null entries.
            imgKeys.add(edit.getImg());
        }
        return imgKeys;
    }

    // 当点击手机回退键时触发的事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key runs the same leave check as the nav bar's back button, and the event
            // is consumed here.
            confirmLeaveIfIncomplete();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 确定删除吗
     * 
     * @param imageUploadFor 证件类型
     * @param deletePosition 要删除的位置
     */
    private void confirmDelete(final int imageUploadFor, final int deletePosition) {
        // The type and position are captured and used only if the user confirms; cancelling leaves
        // the photo in place.
        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
        confirmDialog.withTitle("删除照片").withMessage("确定删除该照片?").withDuration(300).withCancelText("取消")
                .withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();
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
                removeImage(imageUploadFor, deletePosition);
            }
        });
    }

}
