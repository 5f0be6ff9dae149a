/*
 * Edits the house-information step of a listing being published: room type, area, bathroom type,
 * number of occupants and floors. checkInitData reads tid, rentType and identify from the intent.
 * loadExtras then loads the stored detail from the local database, or requests it through
 * PublishHouseManager and reads the database again in the callback. showHouseDetail fills the
 * widgets and may re-derive rentType from the stored room name. Choices live on the widgets
 * themselves through setSelected, while personCount mirrors the occupant count. Saving checks
 * fields in a fixed order and sends the detail to the server, writing it to the database only on
 * success; leaving compares widgets with the stored detail and asks before discarding.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.FixEditText;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;

/**
 * 编辑发布房源-房屋信息
 */
public class PublishHouseEditHouseInformationActivity extends ABaseActivity {

    /**
     * Set to true by confirmExit when any widget differs from houseDetail, and cleared only after
     * a successful save; no check ever sets it back to false, so once true the leave dialog keeps
     * appearing.
     */
    private boolean changed;
    private ScrollView scrollView;
    //房间类型
    private TextView houseAreaTitle;
    private View layoutRoomType;
    private RelativeLayout btnMasterBedroom;//主卧
    private RelativeLayout btnSecondBedroom;//次卧
    //卫生间类型
    private View layoutWashroom;
    private RelativeLayout btnPrivateBath;//独卫
    private RelativeLayout btnSharedBath;//共用
    //房源面积
    private EditText editTextHouseArea;
    //可入住人数
    private ImageButton btnMinusPeople;
    private TextView textViewPeople;
    private View layoutPeople;
    private TextView txtPeopleContent;
    private ImageButton btnPlusPeople;
    //房源楼层
    private FixEditText editTextHouseFloor;
    private FixEditText editTextHouseFloorCount;
    //保存
    private Button btnOK;

    /**
     * Stored detail read from the database in loadHouseDetail, or null when nothing is stored; on
     * the remote-load path it stays null, so confirmExit has nothing to compare against;
     * saveHouseInformation replaces it with a fresh database read.
     */
    private PublishHouseDetail houseDetail;//房源信息数据对象
    /**
     * 0 means no occupant count chosen yet; once the plus or minus buttons are used,
     * updatePeopleCount keeps it within 1 to 16.
     */
    private int personCount = 0;
    /**
     * Key for the database lookups, the server calls and the preview screen; getStringExtra gives
     * null when the extra is missing, replacing this empty default.
     */
    private String tid="";
    /**
     * Starts from the intent, defaulting to 1, and may be overwritten in loadHouseDetail from the
     * stored room name; it drives the room-type, area-title and occupant rows.
     */
    private int rentType = 1;//1-整租 2-分租
    private int identify = 1;

    @Override
    protected boolean checkInitData() {
        // With no intent, all three fields keep their defaults.
        Intent intent = getIntent();
        if (intent != null) {
            tid =  intent.getStringExtra("tid");
            rentType = intent.getIntExtra("rentType", 1);
            identify = intent.getIntExtra("identify",1);
        }
        return false;
    }

    @Override
    protected int getLayoutId(View savedInstanceState) {
        return R.layout.activity_publish_house_edit_house_information;
    }

    @Override
    protected String getTitleText() {
        // Also sets up the preview button in the title bar as a side effect of supplying the
        // title.
        setRightButton("预览", 0, 0);
        return "房屋信息";
    }

    @Override
    protected boolean shouldInterceptLeftClick() {
        // The title-bar left button goes through confirmExit, which finishes the screen itself,
        // either at once or from the dialog.
        confirmExit();
        return true;
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Back goes through the same unsaved-change check as the title-bar left button.
        confirmExit();
        return true;
    }

    @Override
    protected boolean shouldInterceptRightClick() {
        // Preview opens the detail screen in preview mode for the same tid and does not save
        // first, so it shows whatever was last stored for that tid.
        Intent intent = new Intent(PublishHouseEditHouseInformationActivity.this, SearchHouseDetailActivity.class);
        intent.putExtra("tid",tid);
        intent.putExtra("previewmode", true);
        startActivity(intent);
        return false;
    }

    @Override
    protected void initData() {
        // Binds every widget that the later methods read; they all assume these lookups found
        // their views in the layout.
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        houseAreaTitle = (TextView) findViewById(R.id.houseAreaTitle);//房间面积标题
        layoutRoomType = findViewById(R.id.layoutRoomType);//包含2个按钮，对应分租
        btnMasterBedroom = (RelativeLayout) findViewById(R.id.btnZuwo);//主卧
        btnSecondBedroom = (RelativeLayout) findViewById(R.id.btnCiwo);//次卧
        editTextHouseArea = (EditText) findViewById(R.id.editTextHouseArea);//房源面积
        layoutWashroom = findViewById(R.id.layoutWeishenjian);//卫生间
        btnPrivateBath = (RelativeLayout) findViewById(R.id.btnDuwei);//卫生间--独卫
        btnSharedBath = (RelativeLayout) findViewById(R.id.btnGonggong);//卫生间--公用
        btnMinusPeople = (ImageButton) findViewById(R.id.btnMinusPeople);//可入住人数--左侧减号
        textViewPeople = (TextView) findViewById(R.id.textViewPeople);//可入住人数--标题文字
        layoutPeople = findViewById(R.id.layoutPeople);//可入住人数--区域
        txtPeopleContent = (TextView) findViewById(R.id.txtPeopleContent);//可入住人数--中间展示人数
        btnPlusPeople = (ImageButton) findViewById(R.id.btnPlusPeople);//可入住人数--右侧加号
        editTextHouseFloor = (FixEditText) findViewById(R.id.editTextHouseFloor);//房源楼层
        editTextHouseFloorCount = (FixEditText) findViewById(R.id.editTextHouseFloorCount);//房源总楼层数
        btnOK = (Button) findViewById(R.id.btnOK);//保存信息
    }

    @Override
    protected void bindListeners() {
        btnMasterBedroom.setOnClickListener(this);
        btnSecondBedroom.setOnClickListener(this);
        btnPrivateBath.setOnClickListener(this);
        btnSharedBath.setOnClickListener(this);

        btnMinusPeople.setOnClickListener(this);
        btnPlusPeople.setOnClickListener(this);
        btnOK.setOnClickListener(this);

        // The scroll view is registered too, but onClickEvent's default branch ignores its id.
        scrollView.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnMinusPeople:
                // The count moves by one and updatePeopleCount then clamps it; from 0, minus gives
                // -1, which is clamped to 1.
                personCount--;
                updatePeopleCount();
                break;
            case R.id.btnPlusPeople:
                personCount++;
                updatePeopleCount();
                break;
            case R.id.btnOK:
                saveHouseInformation();//保存信息
                break;
            case R.id.btnZuwo:
                selectBedroomType(true);
                break;
            case R.id.btnCiwo:
                selectBedroomType(false);
                break;
            case R.id.btnDuwei:
                selectBathType(true);
                break;
            case R.id.btnGonggong:
                selectBathType(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadExtras() {
        // Loads first so the widgets can be filled; the visibility below uses the current
        // rentType, and showHouseDetail applies the same rule again once the stored room name has
        // been read.
        loadHouseDetail();

        if(rentType == 1){
            layoutRoomType.setVisibility(View.GONE);
        }else if (rentType == 2) {
            layoutRoomType.setVisibility(View.VISIBLE);//显示房间类型
        }
    }

    @Override
    protected void onBusEvent(ApiResult apiResult) {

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
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * 选择房间类型
     * 主卧、次卧
     */
    private void selectBedroomType(boolean selectMaster){
        if (selectMaster) {
            btnMasterBedroom.setSelected(true);//主卧按钮
            btnSecondBedroom.setSelected(false);//次卧按钮
        }else{
            btnMasterBedroom.setSelected(false);//主卧按钮
            btnSecondBedroom.setSelected(true);//次卧按钮
        }
    }
    private boolean isMasterBedroomSelected(){
        // Also false when neither button is selected; saveHouseInformation relies on its own check
        // that one of them is chosen.
        return btnMasterBedroom.isSelected();
    }
    /**
     * 选择卫生间类型
     * 独用、公用
     */
    private void selectBathType(boolean isPrivateWashRoom){
        if (isPrivateWashRoom) {
            btnPrivateBath.setSelected(true);//独卫按钮
            btnSharedBath.setSelected(false);//共用按钮
        }else{
            btnPrivateBath.setSelected(false);//独卫按钮
            btnSharedBath.setSelected(true);//共用按钮
        }
    }
    private boolean isPrivateBathSelected(){
        // False when neither bathroom button is selected, so a save in that state stores wash_use
        // as 1, the shared value.
        return btnPrivateBath.isSelected();
    }

    private void updatePeopleCount(){
        // Clamps to 1 through 16 and enables the buttons at each edge; at 16, plus gives 17, which
        // becomes 16 with plus disabled.
        if (personCount < 1) {
            personCount = 1;
        }else if(personCount>16){
            personCount = 16;
        }
        txtPeopleContent.setSelected(personCount > 0);
        btnMinusPeople.setEnabled(personCount > 1);
        btnPlusPeople.setEnabled(personCount < 16);
        txtPeopleContent.setText( String.format("%d(人)",personCount));
    }

    /**
     * 保存房屋信息
     */
    private void saveHouseInformation() {
        if(rentType == 2 && !btnMasterBedroom.isSelected() && !btnSecondBedroom.isSelected()){
            showTip("请选择房间类型");
        }else{
            String houseArea = editTextHouseArea.getText().toString();
            // isDigitsOnly rejects signs and decimals, so "12.5" gets the fill-in-area tip, while
            // "4" passes here and fails the minimum of 5 below.
            if(TextUtils.isEmpty(houseArea) || !TextUtils.isDigitsOnly(houseArea)){
                if(rentType == 1){
                    showTip("请填写房屋面积");
                }else if(rentType == 2){
                    showTip("请填写房间面积");
                }
            }else if(ValueUtil.parseInteger(houseArea) < 5){
                showTip("房屋面积不能小于5㎡");
            }else if(layoutWashroom.getVisibility() == android.view.View.VISIBLE && !btnPrivateBath.isSelected() && !btnSharedBath.isSelected()){
                showTip("请选择卫生间类型");
            }else{
                //保存房屋信息
                houseDetail = DBHelper.getInstance().getPublishHouseDetail(tid);
                if (houseDetail == null){
                    houseDetail = new PublishHouseDetail(tid);
                }

                //分租有可入住人数
                if (layoutPeople.getVisibility() == android.view.View.VISIBLE) {
                    // personCount stays 0 when showHouseDetail found no stored count and the
                    // buttons were never pressed.
                    if (ValueUtil.nullToZero(personCount) <= 0) {
                        showTip("请选择可入住人数");
                        return;
                    }else{
                        houseDetail.setPerson_num(String.valueOf(personCount));
                    }
                }
                String houseFloor = editTextHouseFloor.getText().toString();//房源所在楼层
                String houseFloorCount = editTextHouseFloorCount.getText().toString();//房源楼层总数
                // Floor checks run in sequence; for example, floor 5 with a total of 3 gets the
                // total-below-floor tip, and a total of 0 gets the at-least-one tip.
                if (TextUtils.isEmpty(houseFloor)) {
                    showTip("请填写房屋楼层");
                    return;
                }else if (TextUtils.isEmpty(houseFloor)) {
                    showTip("请填写房屋位于几层");
                    return;
                }else if (ValueUtil.parseInteger(houseFloor)< 0) {
                    showTip("房屋楼层不能输入负数");
                    return;
                }else if (TextUtils.isEmpty(houseFloorCount)) {
                    showTip("请填写房屋总楼层数");
                    return;
                }else if (ValueUtil.parseInteger(houseFloorCount)< 0) {
                    showTip("房屋总楼层不能输入负数");
                    return;
                }else if (ValueUtil.parseInteger(houseFloorCount)< 1) {
                    showTip("房屋总楼层数不能小于1");
                    return;
                }else if (ValueUtil.parseInteger(houseFloorCount)< ValueUtil.parseInteger(houseFloor)) {
                    showTip("楼层总数不能小于房屋所在层数");
                    return;
                }else{
                    // The raw field text is stored, not the parsed number.
                    houseDetail.setFloor_max(editTextHouseFloorCount.getText().toString());
                    houseDetail.setFloor_now(editTextHouseFloor.getText().toString());
                }

                // The room name follows the visibility of the room-type row rather than rentType
                // itself.
                if (layoutRoomType.getVisibility() == android.view.View.VISIBLE) {
                    houseDetail.setRoom_name(isMasterBedroomSelected() ? "主卧" : "次卧");//分租房间类型【主卧，次卧】
                }else{
                    houseDetail.setRoom_name("整租");
                }

                houseDetail.setSquare_now(editTextHouseArea.getText().toString());//公共信息
                // 2 means a private bathroom and 1 a shared one, the same coding showHouseDetail
                // decodes.
                houseDetail.setWash_use(String.valueOf(isPrivateBathSelected() ? 2 : 1));//分租整租都有可能有

                //是否房东
                boolean isLandlord = false;
                // Landlord only when a user is present and is_landlord parses to 1; otherwise
                // false is sent.
                if (UserManager.getInstance().getUser2() != null) {
                    if (ValueUtil.parseInteger(UserManager.getInstance().getUser2().getIs_landlord()) == 1){
                        isLandlord = true;
                    }
                }

                // The callback writes this same object to the database only after the server
                // accepts it, so a failed request leaves the stored detail unchanged.
                final PublishHouseDetail detailSnapshot = houseDetail;
                showLoading("请稍后..",false);
                PublishHouseManager.getInstance()
                        .saveHouseInformation(tid,isLandlord, 1, houseDetail, new PublishHouseManager.HouseInfoCallback() {
                            @Override
                            public void onSuccess(int code, String message, SavePublishHouseDetailHouseInformationResponseData responseData) {
                                // Cleared before finishing so no unsaved-change state is left
                                // behind once the server has accepted the data.
                                changed = false;
                                DBHelper.getInstance().addPublishHouseDetail(detailSnapshot);
                                dismissLoading();
                                finish();
                            }

                            @Override
                            public void onFailure(int errorCode, String message) {
                                dismissLoading();
                                // The screen stays open with the entered values so the user can
                                // retry.
                                showTip(message);
                            }
                        });
            }
        }
    }

    private void loadHouseDetail() {
        // Local data comes first; the server is asked only when nothing is stored for this tid.
        houseDetail = DBHelper.getInstance().getPublishHouseDetail(tid);
        if(houseDetail == null){
            PublishHouseManager.getInstance().loadPublishDetail(tid, new PublishHouseManager.PublishDetailCallback() {
                @Override
                public void onSuccess(int code, String message, PublishHouseDetailResponseData responseData) {
                    // The callback reads the database, not responseData, so it depends on the
                    // manager having stored the loaded detail; this object is not assigned to
                    // houseDetail.
                    PublishHouseDetail loadedDetail = DBHelper.getInstance().getPublishHouseDetail(tid);
                    String room_name = loadedDetail.getRoom_name();
                    // "整租" gives 1; "分租", "主卧" and "次卧" give 2; any other name keeps the rentType
                    // from the intent.
                    if("整租".equals(room_name)){
                        rentType = 1;//整租
                    }else if("分租".equals(room_name)){
                        rentType = 2;//分租
                    }else if("主卧".equals(room_name)){
                        rentType = 2;//分租
                    }else if("次卧".equals(room_name)){
                        rentType = 2;//分租
                    }
                    identify = ValueUtil.parseInteger(loadedDetail.getIdentity());
                    showHouseDetail(loadedDetail);
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // On failure only a tip is shown, and the widgets keep their layout defaults.
                    showTip(message);
                }
            });
        }else{
            // Same mapping as the remote path, applied to the locally stored detail.
            String room_name = houseDetail.getRoom_name();
            if("整租".equals(room_name)){
                rentType = 1;//整租
            }else if("分租".equals(room_name)){
                rentType = 2;//分租
            }else if("主卧".equals(room_name)){
                rentType = 2;//分租
            }else if("次卧".equals(room_name)){
                rentType = 2;//分租
            }
            identify = ValueUtil.parseInteger(houseDetail.getIdentity());
            showHouseDetail(houseDetail);
        }
    }

    private void showHouseDetail(PublishHouseDetail data) {
        // A null detail leaves every widget unchanged.
        if(data != null){
            if(rentType == 1){
                layoutRoomType.setVisibility(View.GONE);
            }else if (rentType == 2) {
                layoutRoomType.setVisibility(View.VISIBLE);//显示房间类型
            }

            if(rentType == 1){
                houseAreaTitle.setText("房屋面积");//房间面积标题
            }else if (rentType == 2) {
                houseAreaTitle.setText("该房间面积");//房间面积标题
            }

            String room_name = data.getRoom_name();
            // Only the two bedroom names restore a selection; "整租" or an unknown name leaves both
            // buttons unselected.
            if("主卧".equals(room_name)){
                selectBedroomType(true);
            }else if("次卧".equals(room_name)){
                selectBedroomType(false);
            }
            String square_now = data.getSquare_now();
            if(!TextUtils.isEmpty(square_now)){
                editTextHouseArea.setText(square_now);
            }

            // The bathroom row is shown only when is_show_wash parses to 1; otherwise it is hidden
            // and skipped by validation.
            if (ValueUtil.parseInteger(data.getIs_show_wash()) == 1) {
                layoutWashroom.setVisibility(android.view.View.VISIBLE);
            }else{
                layoutWashroom.setVisibility(android.view.View.GONE);
            }

            String wash_use = data.getWash_use();//卫浴：1公共用卫，2独用卫浴 【字符型】
            // 1 selects shared, 2 selects private, and any other value leaves neither selected.
            if (ValueUtil.parseInteger(wash_use) == 1) {
                selectBathType(false);//共用
            }else if (ValueUtil.parseInteger(wash_use) == 2){
                selectBathType(true);//独用
            }

            // Only rentType 1 hides the occupant rows; any other value shows them.
            if (rentType == 1) {
                textViewPeople.setVisibility(View.GONE);
                layoutPeople.setVisibility(View.GONE);
            }else{
                textViewPeople.setVisibility(View.VISIBLE);
                layoutPeople.setVisibility(View.VISIBLE);
                String person_num = data.getPerson_num();
                // A stored "3" gives personCount 3 with both buttons enabled; a missing or zero
                // count gives 0 with minus disabled, so the first press must be plus, which makes
                // it 1.
                if(ValueUtil.parseInteger(person_num) > 0){
                    personCount = ValueUtil.parseInteger(person_num);
                    txtPeopleContent.setText( person_num + "(人)");
                    txtPeopleContent.setSelected(true);
                    btnMinusPeople.setEnabled(personCount > 1);
                    btnPlusPeople.setEnabled(personCount < 16);
                }else{
                    personCount = 0;
                    txtPeopleContent.setText( "0(人)");
                    txtPeopleContent.setSelected(false);
                    btnMinusPeople.setEnabled(false);
                    btnPlusPeople.setEnabled(true);
                }
            }
            String floor_now = data.getFloor_now();//当前层
            // Floors are filled only when stored, leaving the layout's content otherwise.
            if (!TextUtils.isEmpty(floor_now)) {
                editTextHouseFloor.setText(floor_now);
            }
            String floor_max = data.getFloor_max();//总楼层数
            if (!TextUtils.isEmpty(floor_max)) {
                editTextHouseFloorCount.setText(floor_max);
            }
        }
    }

    private void confirmExit() {
        // Each check below can only set changed to true; with houseDetail null none of them runs
        // and only the current flag decides.
        if (houseDetail != null) {
            // Room type is compared only when one bedroom button is selected.
            if(btnMasterBedroom.isSelected() || btnSecondBedroom.isSelected()){
                String room_name = houseDetail.getRoom_name();
                if("主卧".equals(room_name)&& !isMasterBedroomSelected()){
                    changed = true;
                }else if("次卧".equals(room_name)&& isMasterBedroomSelected()){
                    changed = true;
                }
            }
            String square_now = houseDetail.getSquare_now();
            // Compared only when a stored area exists; stored "30" against a field holding "35"
            // marks a change.
            if (!TextUtils.isEmpty(square_now)) {
                String houseArea = editTextHouseArea.getText().toString();
                if (!houseArea.equals(square_now)) {
                    changed = true;
                }
            }
            // Bathroom choice counts only while its row is visible and the stored value is 1 or 2.
            if (layoutWashroom.getVisibility() == View.VISIBLE) {
                String wash_use = houseDetail.getWash_use();
                if (ValueUtil.parseInteger(wash_use) == 1 && isPrivateBathSelected()) {//共用
                    changed = true;
                }else if (ValueUtil.parseInteger(wash_use) == 2 && !isPrivateBathSelected()) {//独用
                    changed = true;
                }
            }
            String person_num = houseDetail.getPerson_num();
            // A stored count of "2" with personCount 3 marks a change; a missing stored count
            // never does.
            if (layoutPeople.getVisibility() == View.VISIBLE && ValueUtil.parseInteger(person_num) > 0 && ValueUtil.parseInteger(person_num) != personCount) {
                changed = true;
            }
            String floor_now = houseDetail.getFloor_now();//当前层
            // Both floor fields are compared as text only when a stored value exists.
            if (!TextUtils.isEmpty(floor_now)) {
                String floorNow = editTextHouseFloor.getText().toString();//当前层
                if (!floorNow.equals(floor_now)) {
                    changed = true;
                }
            }
            String floor_max = houseDetail.getFloor_max();//总楼层数
            if (!TextUtils.isEmpty(floor_max)) {
                String floorMax = editTextHouseFloorCount.getText().toString();//总楼层数
                if (!floorMax.equals(floor_max)) {
                    changed = true;
                }
            }
        }

        // Cancel only closes the dialog and stays; confirm closes it, sets result 1 and finishes,
        // while the no-change path finishes without setting a result.
        if (changed) {
            final ConfirmDialog dialog = ConfirmDialog.getInstance((Context) this);
            dialog.withTitle("提示")
                    .withMessage("更改的信息还未保存，确定离开？")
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
                    setResult(1);
                    finish();
                }
            });
        } else {
            finish();
        }
    }

}
