/*
 * Manages the photo grid for a house listing. Images come from the list returned by
 * PublishHouseManager, and new ones are taken with the camera or picked from the gallery, then
 * scaled, rotated, re-saved into the upload folder and handed to the manager for upload. The right
 * title button toggles a drop menu that enters one of two edit modes: single-choice cover
 * selection or multi-choice deletion. The editMode flag, the Checked flags on each ImageModel and
 * which overlay layout is visible together decide what a grid tap does. Editing and leaving the
 * screen are both held back while any image reports a positive upload value.
 */
package com.lorlatra.app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传房源照片 Activity
 *
 */
public class UploadHouseImageActivity extends BaseActivity implements OnItemClickListener, PublishHouseManager.ImageUploadListener {

    /**
     * 编辑模式显示的布局
     */
    private RelativeLayout deleteButtonsLayout;

    /**
     * 编辑模式删除按钮
     */
    private Button editDeleteButton;

    /**
     * 编辑模式删除取消按钮
     */
    private Button editCancelButton;

    /**
     * 选择某一张住房照片作为封面的布局
     */
    private RelativeLayout setCoverLayout;

    /**
     * 选择某一张住房照片作为封面的布局 按钮
     */
    private Button setHouseCoverButton;

    private Button setCoverButton;
    private Button deleteImageButton;
    private ExpandableHeightGridView gridView;
    private RelativeLayout dropMenuContainer;
    private ImageGridAdapter imageAdapter;
    /**
     * Target of the current camera or gallery result. It is saved in onSaveInstanceState so a
     * pending capture still resolves if the activity is recreated while the camera app is in
     * front.
     */
    private Uri imageUri;
    /**
     * File path resolved from imageUri in handleImageResult. It is reset to empty when the path is
     * not a png/jpg or resolving fails.
     */
    private String imagePath;
    /**
     * The list object returned by getTorchImageList in initData; removals and reorderings here are
     * made in place on that object.
     */
    private ArrayList<ImageModel> imageList;
    /**
     * Created on the thread that builds the activity, so delayed result handling runs on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * True while the delete or cover layout is shown; grid taps then toggle Checked flags instead
     * of opening the preview or the add dialog.
     */
    private boolean editMode = false; //编辑模式

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_upload_house_image);
    }

    @Override
    protected void bindViews() {
        setCoverButton = (Button) findViewById(R.id.menu_set_cover);
        deleteImageButton = (Button) findViewById(R.id.menu_delete_img);
        gridView = (ExpandableHeightGridView) findViewById(R.id.gridview_allimage);
        gridView.setExpanded(true);

        deleteButtonsLayout = (RelativeLayout) findViewById(R.id.layout_delete_btns);
        editDeleteButton = (Button) findViewById(R.id.btn_edit_delete);
        editCancelButton = (Button) findViewById(R.id.btn_edit_cancel);

        setHouseCoverButton = (Button) findViewById(R.id.btn_set_house_cover);
        setCoverLayout = (RelativeLayout) findViewById(R.id.layout_set_cover);

        imageAdapter = new ImageGridAdapter(UploadHouseImageActivity.this);
        gridView.setAdapter(imageAdapter);

        gridView.setOnItemClickListener(this);
        dropMenuContainer = (RelativeLayout) findViewById(R.id.layout_drop_menu_container);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position one past the last image is the add tile. With 3 images, position 3 opens
        // the add dialog and positions 0 to 2 open the preview.
        if (!editMode && position == imageList.size()) {
            showAddImageDialog();
        } else if (!editMode && position < imageList.size()) {
            openPreview(position);
        } else if (editMode) {
            //处于编辑状态：则是选择图片
            if (setCoverLayout.getVisibility() == View.VISIBLE) {//选择住房封面编辑情况

                int i = 0;
                for (ImageModel model : imageList) {
                    model.setChecked((position == i ? true : false));//单选
                    i++;
                }
                imageAdapter.notifyDataSetChanged();

            } else {
                //多选删除
                int i = 0;
                for (ImageModel model : imageList) {
                    if (position == i) {
                        if (model.getChecked() == null) {
                            model.setChecked(true);
                        } else {
                            model.setChecked(!model.getChecked());
                        }
                    }
                    i++;
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void setListeners() {
        // Clicks on these views are told apart by id in onClickEvent.
        dropMenuContainer.setOnClickListener(this);
        setCoverButton.setOnClickListener(this);
        deleteImageButton.setOnClickListener(this);
        editDeleteButton.setOnClickListener(this);
        editCancelButton.setOnClickListener(this);
        setHouseCoverButton.setOnClickListener(this);
    }

    /**
     * Hides the right title button while editing. Edit mode is then left through the cancel,
     * delete or cover buttons, which call onRightClick themselves.
     */
    public void updateRightButtonForEditMode() {
        if (editMode) {
            rightButton.setVisibility(View.INVISIBLE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the right button only when there is at least one image to edit.
     */
    public void updateRightButtonVisibility() {
        if (imageList != null && imageList.size() > 0) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClickEvent(View v) {
        //删除照片
        if (v.getId() == R.id.menu_delete_img) {
            // Delete mode starts with nothing checked, so deleting needs an explicit choice.
            deleteButtonsLayout.setVisibility(View.VISIBLE);
            setCoverLayout.setVisibility(View.GONE);
            dropMenuContainer.setVisibility(View.GONE);
            editMode = true;

            for (ImageModel model : imageList) {//删除图片全不选
                model.setChecked(false);
            }
            imageAdapter.setSelectionMode(editMode);
            updateRightButtonForEditMode();
        }
        //设置封面
        else if (v.getId() == R.id.menu_set_cover) {
            dropMenuContainer.setVisibility(View.GONE);
            deleteButtonsLayout.setVisibility(View.GONE);
            setCoverLayout.setVisibility(View.VISIBLE);
            editMode = true;

            // Cover mode pre-checks only the first image. That is where the chosen cover sits
            // after btn_set_house_cover moves it to index 0.
            boolean b = true;
            for (ImageModel model : imageList) {
                model.setChecked(b);
                if (b) {
                    b = false;
                }
            }
            imageAdapter.setSelectionMode(editMode);
            updateRightButtonForEditMode();
        }
        //下拉弹出框关闭
        else if (v.getId() == R.id.layout_drop_menu_container) {
            dropMenuContainer.setVisibility(View.GONE);
        }
        //取消编辑删除照片
        else if (v.getId() == R.id.btn_edit_cancel) {
            for (ImageModel model : imageList) {//选项全部置为false
                model.setChecked(false);
            }
            // Since editMode is true here, onRightClick takes the branch that hides the edit
            // layouts and clears editMode.
            onRightClick();
        }
        //确认删除照片
        else if (v.getId() == R.id.btn_edit_delete) {
            confirmDeleteSelected();
        }
        //设置选择的住房封面图片
        else if (v.getId() == R.id.btn_set_house_cover) {

            if (imageList == null || imageList.size() < 1) {
                showStyledToast("请上传图片后再设置封面图");
                return;
            }
            ImageModel model;

            // Finds the first checked image and moves it to the front. Example: with [A, B, C] and
            // B checked, i is 1, removal gives [A, C] and insertion gives [B, A, C].
            int i = 0;
            for (ImageModel temp : imageList) {
                if (temp.getChecked() != null && temp.getChecked()) {
                    break;
                }
                i++;
            }
            model = imageList.remove(i);
            imageList.add(0, model);
            PublishHouseManager.getInstance().setCoverImage(model);
            // Visibility is set from the list first; onRightClick then shows the button again once
            // editMode becomes false.
            updateRightButtonVisibility();
            onRightClick();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        setTitleText("上传照片");
        setRightButtonText("编辑");

        trackEvent("upphoto_page");

        // Registers this activity for upload callbacks; onUploadComplete refreshes the grid.
        PublishHouseManager.getInstance().setUploadListener(this);
        // imageList must be set here before any click arrives, since several handlers iterate it
        // without a null check.
        imageList = PublishHouseManager.getInstance().getTorchImageList();
        imageAdapter.setImages(imageList);
        updateRightButtonVisibility();
    }

    @Override
    public void onImageUpdated(ImageModel imageModel) {
    }

    @Override
    public void onUploadComplete() {
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRightClick() {
        // The right button, the cancel button and a finished delete or cover change all end here:
        // overlays hidden, editMode cleared and the adapter back to normal mode.
        if (editMode) {
            dropMenuContainer.setVisibility(View.GONE);
            deleteButtonsLayout.setVisibility(View.GONE);
            setCoverLayout.setVisibility(View.GONE);
            editMode = false;

            imageAdapter.setSelectionMode(editMode);
            updateRightButtonForEditMode();
        } else {
            //统计未上传完成的图片
            int uploadSizeCount = 0;
            for (ImageModel temp : imageList) {
                if (temp.getUpload() != null && temp.getUpload() > 0) {
                    uploadSizeCount++;
                }
            }

            if (uploadSizeCount > 0) {
                Toast.makeText(UploadHouseImageActivity.this, "等待图片上传完成后再编辑", Toast.LENGTH_SHORT).show();
                return;
            }
            // With no pending uploads, the right button toggles the drop menu.
            if (dropMenuContainer.getVisibility() == View.VISIBLE) {
                dropMenuContainer.setVisibility(View.GONE);
            } else {
                dropMenuContainer.setVisibility(View.VISIBLE);
            }
        }
        // The base handler runs after both branches.
        super.onRightClick();
    }

    public void openPreview(int position) {
        // Only the tapped index and a preview flag go in the intent; no image data is passed.
        Intent intent = new Intent(context, DetailImageActivity.class);
        intent.putExtra("previewmode", true);
        intent.putExtra("index", position);
        startActivity(intent);
    }


    @Override
    public void goBack() {
        // The title back action goes through the same check as the hardware back key.
        exitWithConfirm();
    }

    /**
     * 编辑模式下删除所选图片前的确认提示
     */
    public void confirmDeleteSelected() {
        // Snapshot of the checked images taken before the dialog, so confirming deletes exactly
        // this set.
        final ArrayList<ImageModel> images = new ArrayList<ImageModel>();
        for (ImageModel m : imageList) {
            if (m.getChecked() != null && m.getChecked()) {
                images.add(m);
            }
        }

        if (images.size() < 1) {
            showStyledToast("请选择图片后删除");
            return;
        }
        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
        confirmDialog.withTitle("删除照片").withMessage("确定删除该照片?")
                .withDuration(300).withCancelText("取消").withConfirmText("确定")
                .withEffect(DialogAnimation.Fadein).show();

        confirmDialog.setCancelClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.setConfirmClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                deleteImages(images);
            }
        });
    }

    private void deleteImages(final ArrayList<ImageModel> images) {
        showLoadingOnUi("正在删除", true);
        // imageList is trimmed only on success, so a failure leaves the grid unchanged.
        PublishHouseManager.getInstance().submitImages(images, new PublishHouseManager.ImagesSubmitCallback() {
            @Override
            public void onSuccess() {
                imageList.removeAll(images);
                // onRightClick leaves edit mode, then updateRightButtonVisibility runs last so an
                // emptied grid hides the right button.
                onRightClick();
                updateRightButtonVisibility();
                dismissLoading();
            }

            @Override
            public void onFailure() {
                dismissLoading();
                showStyledToast("删除失败，请重试");
            }
        });
    }

    /**
     * 点击添加需要 Dialog提醒
     */
    private void showAddImageDialog() {
        // Row order matters: row 0 launches the camera and row 1 the gallery, matching the
        // position checks below.
        List<String> list = new ArrayList<String>();
        list.add("拍照");
        list.add("从相片选择");
        final AlternatingStringAdapter adapter = new AlternatingStringAdapter(UploadHouseImageActivity.this,
                R.layout.dialog_list_item, list);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_list2, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        final DialogBuilder dialog = DialogBuilder.getInstance((Context) UploadHouseImageActivity.this);
        dialog.withTitle("添加房源照片").withMessage((CharSequence) null)
                .withCustomView(view, UploadHouseImageActivity.this).withDuration(300)
                .withEffect(DialogAnimation.Fadein).show();

        dialog.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface d) {
            }
        });

        listView.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {
                if (position == 0) {
                    captureImage();
                } else if (position == 1) {
                    pickImage();
                }

                // The chooser closes after either choice.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }

    private void captureImage() {
        // Aborts with a storage message when ensureUploadDirs returns false, because results are
        // re-saved into the upload folder.
        if (!StoragePaths.ensureUploadDirs()) {
            showStyledToast("SD卡不可用");
            return;
        }

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final ContentValues values = new ContentValues();
        // Inserts an empty MediaStore row so the camera writes into it. Its uri is kept for the
        // result and for cleanup if the capture is cancelled.
        imageUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1 marks a camera result; 2 marks a gallery pick.
        startActivityForResult(intent, 1);
    }

    private void pickImage() {
        if (!StoragePaths.ensureUploadDirs()) {
            showStyledToast("SD卡不可用");
            return;
        }

        final Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }


    /**
     * 重写系统返回键处理，增加提醒,防止拍照中未上传照片
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: exitWithConfirm either leaves edit mode or finishes, possibly after a
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean exitWithConfirm() {
        if (editMode) {
            onRightClick();
        } else {
            // Example: with two images still uploading, the dialog asks whether to abandon 2
            // images, and confirming finishes without waiting.
            int uploadSizeCount = 0;
            for (ImageModel temp : imageList) {
                if (temp.getUpload() != null && temp.getUpload() > 0) {
                    uploadSizeCount++;
                }
            }

            if (uploadSizeCount > 0) {
                final ConfirmDialog dialog = ConfirmDialog.getInstance(context);
                dialog.withTitle("提示")
                        .withMessage("还有" + uploadSizeCount + "张图片未上传，是否放弃上传？")
                        .withDuration(300).withCancelText("取消").withConfirmText("放弃")
                        .withEffect(DialogAnimation.Fadein).show();

                dialog.setCancelClick(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setConfirmClick(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        finish();
                    }
                });
            } else {
                finish();
            }
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image_uri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("image_uri");
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        if (1 == requestCode || 2 == requestCode) {
            if (resultCode != RESULT_OK) {
                // A cancelled capture leaves the inserted MediaStore row empty, so it is deleted.
                // A cancelled gallery pick has nothing to undo.
                if (1 == requestCode && imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                }
                return;
            }
            // Handling is deferred 200 ms on the handler instead of running inside
            // onActivityResult.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleImageResult(requestCode, data);
                }
            }, 200);
        }
    }

    private void handleImageResult(int requestCode, Intent data) {
        // A gallery pick replaces imageUri with the picked uri; a camera result reuses the uri
        // inserted in captureImage.
        if (2 == requestCode) {//照片库返回结果
            if (data == null) {
                return;
            }

            try {
                imageUri = data.getData();
                if (imageUri == null) {
                    return;
                }
            } catch (final Exception e) {
                e.printStackTrace();
                imagePath = "";
                dismissLoading();
                return;
            }
        }

        try {
            // Resolves a file path. With no cursor, the uri's own path is used; otherwise it is
            // read from the DATA column of the first row.
            Cursor cursor = context.getContentResolver().query(imageUri, null,
                    null, null, null);
            if (cursor == null) {
                imagePath = imageUri.getPath();
            } else {
                cursor.moveToFirst();
                imagePath = cursor.getString(cursor
                        .getColumnIndex(MediaStore.MediaColumns.DATA));
                cursor.close();
            }

            // Only names ending in .png, .PNG, .jpg or .JPG pass. For example, .jpeg or .Jpg are
            // skipped and imagePath becomes empty.
            if (imagePath != null
                    && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")
                    || imagePath.endsWith(".jpg")
                    || imagePath.endsWith(".JPG"))) {

                File file = new File(imagePath);

                // Decodes a downscaled bitmap with 1080 as the size bound, then rotates it when a
                // nonzero rotation is read from the file.
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imagePath, 1080f);
                if (bitmap != null) {
                    int i = ImageRotationUtils.getRotationDegree(imagePath);
                    Bitmap bitmap2 = bitmap;
                    if (i != 0) {
                        bitmap2 = ImageRotationUtils.rotateBitmap(i, bitmap);
                        // Once rotated, the decoded original is recycled, and bitmap2 holds the
                        // bitmap still in use.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }

                    int fileSize = (int) (file.length() / 1024);
                    // Re-saved at quality 100 in the upload folder under the source file's name.
                    BitmapUtils.compressBitmapToFile(bitmap2, 100, StoragePaths.uploadPicturePath + file.getName());

                    if (bitmap2 != null && !bitmap2.isRecycled()) {
                        bitmap2.recycle();
                    }

                    ImageModel imageModel = new ImageModel();
                    imageModel.setLocalfile(StoragePaths.uploadPicturePath + file.getName());

                    // The model carries only the local copy's path. After handing it to the
                    // manager, the grid is rebound to imageList.
                    PublishHouseManager.getInstance().uploadImage(imageModel);
                    updateRightButtonVisibility();
                    imageAdapter.setImages(imageList);
                }
            } else {
                imagePath = "";
            }
        } catch (final Exception e) {
            // Any failure while resolving, decoding or saving drops this image and clears the
            // loading indicator.
            e.printStackTrace();
            imagePath = "";
            dismissLoading();
        }
    }
}
