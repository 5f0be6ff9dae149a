/*
 * Runs the first step of a profile form. The user picks an avatar, enters a nickname and chooses a
 * gender, one of five age ranges and one of five education levels, and each choice is kept only as
 * the selected state of its buttons. The profile is read from the local database and then
 * refreshed through loadConfigData, and fillForm maps it onto the buttons. On Next, a newly picked
 * avatar is uploaded first and its returned path is passed to submitProfile, which sends every
 * field, saves the result locally and opens EditUserInformationStep2 with request code 10001. When
 * that step returns, the profile is read from the database again and the form is refilled.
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
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.FileUploader;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.UserIndexModel;
import com.lorlatra.app.database.UserInformationModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.display.BitmapUtils;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserInformationResponseData;
import com.lorlatra.app.util.ImageRotationUtils;
import com.lorlatra.app.util.StoragePaths;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.lorlatra.app.util2.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditUserInformationStep1 extends ABaseActivity {

    /**
     * Signed-in user taken from UserManager. After a successful upload or submit, its photo,
     * nickname and gender are changed here and written back to both UserManager and DBHelper.
     */
    private UserModel user;
    /**
     * Profile being edited. It stays null until it is loaded from the database or server, or until
     * validateAndNext creates an empty one. While it is null, cancel and exit finish at once
     * without any change check.
     */
    private UserInformationModel userInformation;

    private CircleImageView avatarView;
    private Button editPhotoButton;
    private EditText nickNameEdit;
    private Button genderMaleButton;
    private Button genderFemaleButton;
    private Button age1Button;
    private Button age2Button;
    private Button age3Button;
    private Button age4Button;
    private Button age5Button;
    private Button educational1Button;
    private Button educational2Button;
    private Button educational3Button;
    private Button educational4Button;
    private Button educational5Button;
    private Button nextButton;
    private Button cancelButton;
    /**
     * Set by handleImageResult and by the comparisons in onCancelClick and confirmExit. It is
     * cleared only after a successful submit or when step 2 returns, so a later comparison that
     * finds no difference still prompts.
     */
    private boolean hasChanges;
    /**
     * File to upload as the avatar; empty or null means no new avatar. After a successful pick it
     * holds the compressed head.jpg copy, not the source image.
     */
    private String imagePath;
    /**
     * Camera output URI or picked gallery URI. It is saved with the instance state because
     * handleImageResult reads it for request code 1, and the camera result carries no URI of its
     * own.
     */
    private Uri photoUri;
    private List<String> imageUrls;
    /**
     * User index record, read in checkInitData; fillForm uses its photo when the profile has none.
     */
    private UserIndexModel userIndex;

    @Override
    protected boolean checkInitData() {
        // The index is loaded only when a user exists. The method returns false in every case.
        this.user = UserManager.getInstance().getUser2();
        if (this.user != null) {
            this.userIndex = DBHelper.getInstance().getUserIndex(user.getId());
        }
        return false;
    }

    @Override
    protected int getLayoutId(View layoutContainer) {
        return R.layout.activity_edit_user_information_step1;
    }

    @Override
    protected String getTitleText() {
        return "完善资料";
    }

    /**
     * The title-bar left button and the back key both go through confirmExit and report the event
     * as handled, so leaving always passes the unsaved-changes check.
     */
    @Override
    protected boolean shouldInterceptLeftClick() {
        confirmExit();
        return true;
    }

    @Override
    protected boolean shouldInterceptBack() {
        confirmExit();
        return true;
    }

    @Override
    protected boolean shouldInterceptRightClick() {
        // Opens SettingActivity but returns false, so the event is not reported as consumed.
        startActivity(new Intent(EditUserInformationStep1.this, SettingActivity.class));
        return false;
    }

    @Override
    protected void initData() {
        // bindListeners, loadExtras and every setter below dereference these fields, so they fail
        // with a NullPointerException if this lookup has not run first.
        this.avatarView = (CircleImageView) findViewById(R.id.img_user_avatar);
        this.editPhotoButton = (Button) findViewById(R.id.btnEditUserPhoto);
        this.nickNameEdit = (EditText) findViewById(R.id.editTextNickName);
        this.genderMaleButton = (Button) findViewById(R.id.genderMale);
        this.genderFemaleButton = (Button) findViewById(R.id.genderFemale);
        this.age1Button = (Button) findViewById(R.id.btnAge1);
        this.age2Button = (Button) findViewById(R.id.btnAge2);
        this.age3Button = (Button) findViewById(R.id.btnAge3);
        this.age4Button = (Button) findViewById(R.id.btnAge4);
        this.age5Button = (Button) findViewById(R.id.btnAge5);
        this.educational1Button = (Button) findViewById(R.id.btnEducational1);
        this.educational2Button = (Button) findViewById(R.id.btnEducational2);
        this.educational3Button = (Button) findViewById(R.id.btnEducational3);
        this.educational4Button = (Button) findViewById(R.id.btnEducational4);
        this.educational5Button = (Button) findViewById(R.id.btnEducational5);
        this.cancelButton = (Button) findViewById(R.id.btnCancel);
        this.nextButton = (Button) findViewById(R.id.btnNext);
    }

    @Override
    protected void bindListeners() {
        this.avatarView.setOnClickListener(this);
        this.editPhotoButton.setOnClickListener(this);
        this.genderMaleButton.setOnClickListener(this);
        this.genderFemaleButton.setOnClickListener(this);
        this.age1Button.setOnClickListener(this);
        this.age2Button.setOnClickListener(this);
        this.age3Button.setOnClickListener(this);
        this.age4Button.setOnClickListener(this);
        this.age5Button.setOnClickListener(this);
        this.educational1Button.setOnClickListener(this);
        this.educational2Button.setOnClickListener(this);
        this.educational3Button.setOnClickListener(this);
        this.educational4Button.setOnClickListener(this);
        this.educational5Button.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // All controls share this one listener. The avatar and the photo button both open the
        // picker. Gender codes are 1 and 2, and the age and education buttons map to codes 1 to 5
        // in button order.
        switch (v.getId()) {
            default:
                break;
            case R.id.btnEditUserPhoto:
                showAvatarPicker();
                break;
            case R.id.img_user_avatar:
                showAvatarPicker();
                break;
            case R.id.genderMale:
                setGender(1);
                break;
            case R.id.genderFemale:
                setGender(2);
                break;
            case R.id.btnAge1:
                setAgeRange(1);
                break;
            case R.id.btnAge2:
                setAgeRange(2);
                break;
            case R.id.btnAge3:
                setAgeRange(3);
                break;
            case R.id.btnAge4:
                setAgeRange(4);
                break;
            case R.id.btnAge5:
                setAgeRange(5);
                break;
            case R.id.btnEducational1:
                setEducation(1);
                break;
            case R.id.btnEducational2:
                setEducation(2);
                break;
            case R.id.btnEducational3:
                setEducation(3);
                break;
            case R.id.btnEducational4:
                setEducation(4);
                break;
            case R.id.btnEducational5:
                setEducation(5);
                break;
            case R.id.btnCancel:
                onCancelClick();
                break;
            case R.id.btnNext:
                validateAndNext();
                break;
        }
    }

    @Override
    protected void loadExtras() {
        // Defaults are set before loading (male, third age range, third education level), so the
        // form has a complete selection even when no profile arrives.
        this.genderMaleButton.setSelected(true);
        this.age3Button.setSelected(true);
        this.educational3Button.setSelected(true);
        loadUserInformation();
    }

    @Override
    protected void onBusEvent(ApiResult eventData) {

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
        // photoUri may be null here when no photo was taken; it is restored under the same key.
        outState.putParcelable("photo_uri", photoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = savedInstanceState.getParcelable("photo_uri");
    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 (camera) and 2 (gallery) are handled only on RESULT_OK. Code 10001, the return
        // from step 2, is handled for any result code: it drops the change flag and rereads the
        // stored profile, refilling the form only if one exists.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            handleImageResult(requestCode, data);
        } else if (requestCode == 10001) {
            hasChanges = false;
            this.userInformation = DBHelper.getInstance().getUserInformationModel(UserManager.getInstance().getUserId());
            if (this.userInformation != null) {
                fillForm();
            }
        }
        return false;
    }

    /**
     * Clears both buttons, then selects one. Any code other than 1 or 2 leaves neither selected;
     * getGender then reports 0, which validateAndNext rejects.
     */
    private void setGender(int gender) {
        this.genderMaleButton.setSelected(false);
        this.genderFemaleButton.setSelected(false);
        switch (gender)
        {
            case 1:
                this.genderMaleButton.setSelected(true);
                break;
            case 2:
                this.genderFemaleButton.setSelected(true);
                break;
        }
    }

    /**
     * Reads the code back from the selection state; 0 means no gender is selected.
     */
    private int getGender()
    {
        if (this.genderMaleButton.isSelected())
            return 1;
        if (this.genderFemaleButton.isSelected())
            return 2;
        return 0;
    }


    /**
     * Works like a radio group: it clears all five buttons and selects the one for the code. Any
     * other value, 0 included, falls back to the third button, so an age range is always selected
     * after this call.
     */
    private void setAgeRange(int gender) {
        this.age1Button.setSelected(false);
        this.age2Button.setSelected(false);
        this.age3Button.setSelected(false);
        this.age4Button.setSelected(false);
        this.age5Button.setSelected(false);
        switch (gender)
        {
            case 1:
                this.age1Button.setSelected(true);
                break;
            case 2:
                this.age2Button.setSelected(true);
                break;
            case 3:
                this.age3Button.setSelected(true);
                break;
            case 4:
                this.age4Button.setSelected(true);
                break;
            case 5:
                this.age5Button.setSelected(true);
                break;
            default:
                this.age3Button.setSelected(true);
                break;
        }
    }

    /**
     * Checks in button order, so the lowest selected button wins. It returns 0 only when none is
     * selected.
     */
    private int getAgeRange()
    {
        if (this.age1Button.isSelected())
            return 1;
        if (this.age2Button.isSelected())
            return 2;
        if (this.age3Button.isSelected())
            return 3;
        if (this.age4Button.isSelected())
            return 4;
        if (this.age5Button.isSelected())
            return 5;
        return 0;
    }

    /**
     * Same scheme as setAgeRange. For example, a stored degree of 7 selects the third button and
     * is later read back as 3.
     */
    private void setEducation(int gender) {
        this.educational1Button.setSelected(false);
        this.educational2Button.setSelected(false);
        this.educational3Button.setSelected(false);
        this.educational4Button.setSelected(false);
        this.educational5Button.setSelected(false);
        switch (gender)
        {
            case 1:
                this.educational1Button.setSelected(true);
                break;
            case 2:
                this.educational2Button.setSelected(true);
                break;
            case 3:
                this.educational3Button.setSelected(true);
                break;
            case 4:
                this.educational4Button.setSelected(true);
                break;
            case 5:
                this.educational5Button.setSelected(true);
                break;
            default:
                this.educational3Button.setSelected(true);
                break;
        }
    }

    private int getEducation()
    {
        if (this.educational1Button.isSelected())
            return 1;
        if (this.educational2Button.isSelected())
            return 2;
        if (this.educational3Button.isSelected())
            return 3;
        if (this.educational4Button.isSelected())
            return 4;
        if (this.educational5Button.isSelected())
            return 5;
        return 0;
    }

    /**
     * Age range and education always have a value because their setters fall back to 3, so only
     * the nickname and the gender are checked. After that, the avatar is either uploaded before
     * submitting or the profile is submitted directly.
     */
    private void validateAndNext() {
        if (TextUtils.isEmpty(this.nickNameEdit.getText())) {
            showTip("请留个称呼方便对方联系你");
        } else if (getGender() == 0) {
            showTip("请选择性别方便对方称呼你");
        } else {
            // Without a loaded profile the form starts an empty one, so it is saved as entered.
            if (this.userInformation == null) {
                this.userInformation = new UserInformationModel();
                this.userInformation.setUid(UserManager.getInstance().getUserId());
            }
            // Shown before the branch, so it also appears when no avatar is uploaded;
            // submitProfile then shows its own message.
            showLoading("上传头像中..", false);
            if (!TextUtils.isEmpty(imagePath))
            {
                // Uploads with the user id and type 1. On success, a non-empty returned string
                // becomes the photo of both the profile and the user before submitting. An empty
                // return keeps the old photo but still submits.
                FileUploader.getInstance().upload(this.user.getId(), 1, new File(imagePath), new FileUploader.UploadCallback() {
                    @Override
                    public void onSuccess(int status, String msg, String object) {

                        if (!TextUtils.isEmpty(object) && userInformation != null)
                        {
                            userInformation.setPhoto(object);
                            user.setPhoto(object);
                            UserManager.getInstance().setUser(user);
                            DBHelper.getInstance().updateUser(user);
                        }
                        dismissLoading();
                        submitProfile();
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        dismissLoading();
                        showTip(msg);
                        imagePath ="";
                    }
                });
            } else
                submitProfile();
        }
    }

    /**
     * Sends the photo, nickname and the three codes, with fixed 0, 0 and "" for the remaining
     * arguments. Only status 1 updates the models, saves them and opens step 2. Any other status
     * just dismisses the loading with no message.
     */
    private void submitProfile() {
        showLoading("请稍后..", false);
        UserManager.getInstance().publishHouse(1, this.userInformation.getPhoto(), this.nickNameEdit.getText().toString(), getGender(), getAgeRange(), getEducation(),
                0,
                0, "", new UserManager.ResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, ResponseData responseObject) {
                        dismissLoading();
                        if (statusCode == 1) {
                            // Cleared before step 2 opens, so cancelling or exiting later compares
                            // against the values just saved.
                            hasChanges = false;
                            imagePath = "";
                            userInformation.setNick_name(nickNameEdit.getText().toString());
                            userInformation.setGender(getGender());
                            userInformation.setYear(getAgeRange());
                            userInformation.setDegree(getEducation());
                            user.setNickname(nickNameEdit.getText().toString());
                            // The user model stores gender as text; for example, female gives "2".
                            user.setGender(getGender() + "");

                            UserManager.getInstance().setUser(user);
                            DBHelper.getInstance().updateUser(user);
                            DBHelper.getInstance().updateUserInformation(userInformation);
                            Intent intent = new Intent(EditUserInformationStep1.this, EditUserInformationStep2.class);
                            // The 10001 result is matched in handleActivityResult, which reloads
                            // the saved profile.
                            startActivityForResult(intent, 10001);

                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        dismissLoading();
                        showTip(errorMsg);
                    }
                });
    }

    /**
     * Local first. If the database has a profile, the form is filled at once and the server fetch
     * refreshes it in the background. Otherwise a blocking loading message stays until the server
     * answers. In both branches, a non-null response replaces userInformation and refills the
     * form, so edits made before it arrives are overwritten.
     */
    private void loadUserInformation() {
        this.userInformation = DBHelper.getInstance().getUserInformationModel(UserManager.getInstance().getUserId());
        if (this.userInformation == null) {
            showLoading("请稍后..", false);
            UserManager.getInstance().loadConfigData(new UserManager.ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, ResponseData responseObject) {
                    if (responseObject != null) {
                        // The cast throws ClassCastException if the callback delivers a different
                        // ResponseData subtype.
                        UserInformationResponseData result = (UserInformationResponseData) responseObject;
                        EditUserInformationStep1.this.userInformation = result.getData();
                        fillForm();
                    }
                    dismissLoading();

                }

                @Override
                public void onError(int statusCode, String errorMsg) {
                    dismissLoading();
                    showTip(errorMsg);
                }
            });
        } else {
            fillForm();
            UserManager.getInstance().loadConfigData(new UserManager.ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, ResponseData responseObject) {
                    if (responseObject != null) {
                        UserInformationResponseData result = (UserInformationResponseData) responseObject;
                        EditUserInformationStep1.this.userInformation = result.getData();
                        fillForm();
                    }
                    dismissLoading();

                }
                @Override
                public void onError(int statusCode, String errorMsg) {
                    dismissLoading();
                    showTip(errorMsg);
                }
            });
        }
    }

    /**
     * The avatar comes from the profile photo, else from the index photo. With neither, the avatar
     * view is left as it is. A null gender keeps the current selection; a null age or degree
     * selects the third button.
     */
    private void fillForm() {
        if (this.userInformation != null) {
            if (!TextUtils.isEmpty(this.userInformation.getPhoto())) {
                String photoUrl = FileUrlHelper.getFileUrl(context, this.userInformation.getPhoto());
                Picasso.with(EditUserInformationStep1.this).load(photoUrl).noPlaceholder().noFade().into(avatarView);
                this.avatarView.setVisibility(View.VISIBLE);
                this.editPhotoButton.setVisibility(View.INVISIBLE);
            } else if (userIndex != null && !TextUtils.isEmpty(userIndex.getPhoto()))
            {
                String photoUrl =  FileUrlHelper.getFileUrl(context, this.userIndex.getPhoto());
                Picasso.with(EditUserInformationStep1.this).load(photoUrl).noPlaceholder().noFade().into(avatarView);
                this.avatarView.setVisibility(View.VISIBLE);
                this.editPhotoButton.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(this.userInformation.getNick_name())) {
                this.nickNameEdit.setText(this.userInformation.getNick_name());
                Editable e = this.nickNameEdit.getText();
                // Moves the cursor to the end of the restored nickname so typing appends to it.
                Selection.setSelection(e, e.length());
            }
            if (this.userInformation.getGender() != null)
                setGender(ValueUtil.nullToZero(this.userInformation.getGender()));
            if (this.userInformation.getYear() != null)
                setAgeRange(ValueUtil.nullToZero(this.userInformation.getYear()));
            else
                setAgeRange(3);

            if (this.userInformation.getDegree() != null)
                setEducation(ValueUtil.nullToZero(this.userInformation.getDegree()));
            else
                setEducation(3);
        }

    }

    /**
     * Compares the form with the loaded profile. If anything differs, or the flag was already set,
     * a dialog asks first: its cancel button goes on to step 2 without saving, and its confirm
     * button just closes the dialog. With no profile loaded, the activity finishes.
     */
    private void onCancelClick() {
        if (this.userInformation != null)
        {
            // An exact string match. A stored null nickname never equals the field text, so a
            // profile without a nickname always counts as changed.
            if (!this.nickNameEdit.getText().toString().equals(this.userInformation.getNick_name()))
            {
                hasChanges = true;
            }
            // A selection code of 0 (nothing selected) is never counted as a change.
            if (getGender() != 0 && ValueUtil.nullToZero(this.userInformation.getGender()) != getGender())
            {
                hasChanges = true;
            }
            if (getAgeRange() != 0 && ValueUtil.nullToZero(this.userInformation.getYear()) != getAgeRange()) {
                hasChanges = true;
            }
            if (getEducation() != 0 && ValueUtil.nullToZero(this.userInformation.getDegree()) != getEducation()) {
                hasChanges = true;
            }

            if (hasChanges)
            {
                final ConfirmDialog confirmDialog = ConfirmDialog.getInstance((Context) this);
                confirmDialog.withMessage("是否放弃对内容的编辑？").withTitle("").withDuration(300).withCancelText("放弃").withConfirmText("继续编辑").withEffect(DialogAnimation.Fadein).
                        show();

                confirmDialog.setCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        Intent intent = new Intent(EditUserInformationStep1.this, EditUserInformationStep2.class);
                        // Step 2 is opened without submitting, so edits made in this step are not
                        // saved.
                        startActivityForResult(intent, 10001);
                    }
                });
                confirmDialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            } else {
                Intent intent = new Intent(this, EditUserInformationStep2.class);
                startActivityForResult(intent, 10001);
            }
        } else
        {
            finish();
        }

    }

    /**
     * Uses the same change checks as onCancelClick, but leaving means finishing the activity
     * instead of opening step 2.
     */
    private void confirmExit() {
        if (this.userInformation != null)
        {
            if (!this.nickNameEdit.getText().toString().equals(this.userInformation.getNick_name()))
            {
                hasChanges = true;
            }
            if (getGender() != 0 && ValueUtil.nullToZero(this.userInformation.getGender()) != getGender())
            {
                hasChanges = true;
            }
            if (getAgeRange() != 0 && ValueUtil.nullToZero(this.userInformation.getYear()) != getAgeRange()) {
                hasChanges = true;
            }
            if (getEducation() != 0 && ValueUtil.nullToZero(this.userInformation.getDegree()) != getEducation()) {
                hasChanges = true;
            }

            if (hasChanges)
            {
                final ConfirmDialog confirmDialog = ConfirmDialog.getInstance((Context) this);
                confirmDialog.withMessage("是否放弃对内容的编辑？").withTitle("").withDuration(300).withCancelText("放弃").withConfirmText("继续编辑").withEffect(DialogAnimation.Fadein).
                        show();

                confirmDialog.setCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        // Finishes without saving; edits and any picked avatar are dropped.
                        finish();
                    }
                });
                confirmDialog.setConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            } else {
                finish();
            }
        } else
        {
            finish();
        }

    }

    /**
     * Shows a two-item list: position 0 takes a photo and position 1 picks from the gallery. The
     * dialog is cancelled after either choice has started its activity.
     */
    private void showAvatarPicker() {
        List<String> avatarPickerItems = new ArrayList<String>();
        avatarPickerItems.add("拍照");
        avatarPickerItems.add("从相片选择");
        final AlternatingStringAdapter avatarPickAdapter = new AlternatingStringAdapter(this, R.layout.dialog_list_item, avatarPickerItems);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_list2, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(avatarPickAdapter);
        final DialogBuilder dialogBuilder = DialogBuilder.getInstance((Context) this);
        dialogBuilder.withTitle("设置头像").withMessage((CharSequence) null).withCustomView(view, this)
                .withDuration(300).withEffect(DialogAnimation.Fadein).show();
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order in which the items were added to avatarPickerItems.
                if (position == 0) {
                    takePhoto();
                } else if (position == 1) {
                    pickPhoto();
                }
                if (dialogBuilder != null && dialogBuilder.isShowing()) {
                    dialogBuilder.cancel();
                }
            }
        });
    }

    private void takePhoto() {
        // Stops before launching the camera if the upload folders cannot be prepared, and leaves
        // photoUri as it was.
        if (!StoragePaths.ensureUploadDirs()) {
            showTip("SD卡不可用");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = StoragePaths.newPictureFile();
        // The camera writes the full image to this file, and the result (request 1) is read
        // through photoUri.
        photoUri = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 1);
    }

    private void pickPhoto() {
        if (!StoragePaths.ensureUploadDirs()) {
            showTip("SD卡不可用");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Asks for any image type from the media store; the chosen item's URI comes back as
        // request 2.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * Turns the chosen URI into a file path, then makes the compressed avatar. When the resolver
     * gives no cursor, the URI's own path is used; otherwise the first row's DATA column is read.
     * Only .png, .PNG, .jpg and .JPG files are accepted; anything else, or any exception, clears
     * imagePath so nothing is uploaded.
     */
    private void handleImageResult(int requestCode, Intent data) {
        try {
            if (requestCode == 2) {
                // A gallery result without data or a URI leaves imagePath and the avatar
                // untouched.
                if (data == null) {
                    return;
                }
                photoUri = data.getData();
                if (photoUri == null) {
                    return;
                }
            }
            Cursor cursor = EditUserInformationStep1.this.context.getContentResolver().query(photoUri, null, null,
                    null, null);
            if (cursor == null) {
                this.imagePath = photoUri.getPath();
            } else {
                cursor.moveToFirst();
                this.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));// 图片文件路径
                // The cursor is closed right after its single read.
                cursor.close();
            }
            Logger.debug("imagePath = " + imagePath);
            if (this.imagePath != null
                    && (this.imagePath.endsWith(".png") || this.imagePath.endsWith(".PNG")
                    || this.imagePath.endsWith(".jpg") || this.imagePath.endsWith(".JPG"))) {
                // Detaches the bitmap currently in the avatar before decoding a new one; it is not
                // recycled, since it may be shared with the image loader's cache.
                recycleImage(this.avatarView, false);
                // Decodes at half width and height (sample size 2) to limit memory.
                Bitmap bitmap1 = BitmapFactory.decodeFile(imagePath, createDecodeOptions(2));
                // File size in KB, using integer division; for example, 450000 bytes gives 439.
                int photoSize = (int) (new File(imagePath).length() / 1024);
                int quality = 100;
                // Quality drops by whole multiples of 200 KB. For 500 KB, 500/200 is 2, giving 50;
                // for 350 KB, the quotient is 1, giving 100; for 1000 KB it is 5, giving 20. Files
                // of 200 KB or less keep 100.
                if (photoSize > 200) {
                    quality = 100 / (photoSize / 200);
                }
                // Rotation is read from the original file, because that is where the orientation
                // data is; the compressed copy is written upright.
                int rotation = ImageRotationUtils.getRotationDegree(imagePath);
                if (rotation != 0) {
                    bitmap1 = ImageRotationUtils.rotateBitmap(rotation, bitmap1);
                }
                // Always writes to the same head.jpg, so each new pick overwrites the previous
                // compressed avatar.
                BitmapUtils.compressBitmapToFile(bitmap1, quality, StoragePaths.uploadPicturePath + "head.jpg");
                if ((bitmap1 != null) && (!bitmap1.isRecycled())) {
                    // The source bitmap is no longer needed once it has been written.
                    bitmap1.recycle();
                }
                // The compressed file is decoded again, so the preview matches what will be
                // uploaded.
                Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.uploadPicturePath + "head.jpg",
                        createDecodeOptions(2));
                imageUrls = new ArrayList<String>();
                imageUrls.add("2130837563");
                imageUrls.add("file:///" + StoragePaths.uploadPicturePath + "head.jpg");
                this.avatarView.setImageBitmap(bitmap);
                // The upload in validateAndNext then sends the compressed copy, not the original
                // file.
                this.imagePath = StoragePaths.uploadPicturePath + "head.jpg";
                // Marks the form as changed, so cancel and exit prompt even when the text fields
                // are unchanged.
                hasChanges = true;
                System.gc();
                this.avatarView.setVisibility(View.VISIBLE);
                this.editPhotoButton.setVisibility(View.INVISIBLE);
            } else {
                imagePath = "";
            }
        } catch (Exception e) {
            e.printStackTrace();

            // On any failure, no avatar is uploaded; dismissLoading also closes a loading message
            // if one is showing.
            imagePath = "";
            dismissLoading();
        }
    }

    /**
     * Always detaches the drawable's callback from the view. The bitmap is recycled only when
     * recycle is true. Exceptions are swallowed, so a failure here never stops the caller.
     */
    public void recycleImage(ImageView img, boolean recycle) {
        try {
            if (img != null && img.getDrawable() != null && img.getDrawable() instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) img.getDrawable();
                bitmapDrawable.setCallback(null);
                if (recycle && bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled())
                    bitmapDrawable.getBitmap().recycle();
            }
        } catch (Exception e) {
        }
    }

    private BitmapFactory.Options createDecodeOptions(int sampleSize) {
        // Requests garbage collection before every decode that uses these options.
        System.gc();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPurgeable = true;
        // inSampleSize divides each side by the given value; with 2, a 4000x3000 image decodes as
        // 2000x1500, a quarter of the pixels.
        opts.inSampleSize = sampleSize;

        return opts;
    }
}
