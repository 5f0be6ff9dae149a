/*
 * Runs the first step of publishing a house listing: the user picks a community, room counts, a
 * rent type and, unless they are a landlord, an identity, then the step is saved. With a torch_id
 * extra it edits an existing listing: it fetches the saved brief and fills the fields from it.
 * Click handlers change the shared fields and call the refresh methods to redraw. Saving goes
 * through submitHouse, which checks the fields and then either calls HouseDataManager, whose
 * callbacks open the detail page or show an error, or sends a user who is not logged in to phone
 * verification. Any edit sets hasChanges, so that leaving asks for confirmation first.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseBriefModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.service.model.PublishHouseBriefResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;

public class PublishHouseMainActivity extends ABaseActivity
        implements HouseDataManager.PublishBriefCallback, HouseDataManager.PublishSimpleCallback {

    /**
     * Stays null for a new listing; loadExtras sets it from the torch_id extra, and submitHouse
     * passes it to the save call or to the verification screen.
     */
    private String torchId = null;
    /**
     * Set by every user edit and never cleared; confirmExit reads it to decide whether to ask
     * before closing.
     */
    private boolean hasChanges = false;

    private ScrollView scrollView;
    private Button communityButton;
    private RelativeLayout subRentLayout;
    private RelativeLayout entireRentLayout;
    private RelativeLayout leastTypeLayout0;
    private RelativeLayout leastTypeLayout1;
    private RelativeLayout leastTypeLayout2;
    private LinearLayout leastTypeContainer;
    private TextView leaseTitleText;
    private RelativeLayout nextStepLayout;
    private View separatorView;
    private Button nextStepButton;
    private ImageButton bedroomMinusButton;
    private ImageButton livingRoomMinusButton;
    private ImageButton bathroomMinusButton;
    private ImageButton bedroomPlusButton;
    private ImageButton livingRoomPlusButton;
    private ImageButton bathroomPlusButton;
    private TextView bedroomCountText;
    private TextView livingRoomCountText;
    private TextView bathroomCountText;
    /**
     * Request code for the community search; handleActivityResult matches results against it.
     */
    private final int communityRequestCode = 1000;

    /**
     * Id of the chosen community as a string, filled from the search result or the fetched brief;
     * submitHouse rejects null or empty and parses it to an integer.
     */
    private String communityId = null;
    /**
     * Bedrooms start at 0, and living rooms and bathrooms start at -1, meaning not chosen yet.
     * refreshRoomCounts marks a bedroom count selected from 1 and the other two from 0.
     */
    private Integer bedroomCount = 0;
    private Integer livingRoomCount = -1;
    private Integer bathroomCount = -1;
    /**
     * 0 means no identity chosen; selectLeastType sets 1, 4 or 5, one per identity button.
     */
    private int identity = 0;
    /**
     * 0 means none chosen, 1 is entire rent and 2 is sub rent, as set by the two rent buttons.
     */
    private int rentType = 0;
    /**
     * Stays 0 when there is no user. Any value below 1 makes the identity section show and become
     * required.
     */
    private int isLandlord = 0;
    /**
     * Posts the delayed scroll-to-bottom after the identity section appears.
     */
    private Handler handler = new Handler();

    private void initViews(){

        scrollView = (ScrollView)findViewById(R.id.scrollview);
        communityButton = (Button)findViewById(R.id.btnCommunity);
        subRentLayout = (RelativeLayout)findViewById(R.id.btn_sub_rent);
        entireRentLayout  = (RelativeLayout)findViewById(R.id.btn_entire_rent);
        leastTypeLayout0  = (RelativeLayout)findViewById(R.id.btn_house_least_type_0);
        leastTypeLayout1 = (RelativeLayout)findViewById(R.id.btn_house_least_type_1);
        leastTypeLayout2 = (RelativeLayout)findViewById(R.id.btn_house_least_type_2);
        leaseTitleText = (TextView)findViewById(R.id.txt_house_lease_title);
        nextStepLayout = (RelativeLayout)findViewById(R.id.layout_next_step);
        separatorView = findViewById(R.id.view_seperator);
        nextStepButton = (Button)findViewById(R.id.btn_next_step);
        bedroomMinusButton = (ImageButton)findViewById(R.id.btn_minus_room_0);
        livingRoomMinusButton = (ImageButton)findViewById(R.id.btn_minus_room_1);
        bathroomMinusButton = (ImageButton)findViewById(R.id.btn_minus_room_2);
        bedroomPlusButton = (ImageButton)findViewById(R.id.btn_plus_room_0);
        livingRoomPlusButton = (ImageButton)findViewById(R.id.btn_plus_room_1);
        bathroomPlusButton = (ImageButton)findViewById(R.id.btn_plus_room_2);
        bedroomCountText = (TextView)findViewById(R.id.txt_room_content_0);
        livingRoomCountText = (TextView)findViewById(R.id.txt_room_content_1);
        bathroomCountText = (TextView)findViewById(R.id.txt_room_content_2);
        leastTypeContainer = (LinearLayout)findViewById(R.id.layout_house_least_type);
        // The identity section stays hidden until a rent type is chosen, either by a click or from
        // fetched data, and even then only for non-landlords.
        leastTypeContainer.setVisibility(View.GONE);

    }

    @Override
    protected boolean checkInitData() {
        return false;
    }

    @Override
    protected int getLayoutId(View layoutView) {
        return R.layout.activity_publish_house_main;
    }

    @Override
    protected String getTitleText() {
        return "发布房源";
    }

    @Override
    protected boolean shouldInterceptLeftClick() {
        return  false;
    }

    /**
     * Every back press goes to confirmExit, which either finishes at once or shows the discard
     * dialog, and true is returned in both cases.
     */
    @Override
    protected boolean shouldInterceptBack(){
        confirmExit();
        return true;
    }

    @Override
    protected boolean shouldInterceptRightClick() {
        return false;
    }

    @Override
    protected void initData() {

        this.initViews();

    }

    @Override
    protected void bindListeners() {

        communityButton.setOnClickListener(this);

        bedroomMinusButton.setOnClickListener(this);
        livingRoomMinusButton.setOnClickListener(this);
        bathroomMinusButton.setOnClickListener(this);

        bedroomPlusButton.setOnClickListener(this);
        livingRoomPlusButton.setOnClickListener(this);
        bathroomPlusButton.setOnClickListener(this);

        subRentLayout.setOnClickListener(this);
        entireRentLayout.setOnClickListener(this);

        leastTypeLayout0.setOnClickListener(this);
        leastTypeLayout1.setOnClickListener(this);
        leastTypeLayout2.setOnClickListener(this);

        nextStepButton.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_sub_rent:
                rentType = 2;
                hasChanges = true;
                this.refreshRentTypeSelection();
                // Landlords skip identity selection, so for them the section is never shown.
                if (this.isLandlord<1) {
                    if(leastTypeContainer.getVisibility() == View.GONE){
                        leastTypeContainer.setVisibility(View.VISIBLE);
                    }
                    // The scroll is posted 100 ms later so it runs after the section just made
                    // visible has been laid out and the scroll view's content height includes it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 100);
                    // Sub rent offers the third identity option, which entire rent hides.
                    leastTypeLayout2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_entire_rent:
                rentType = 1;
                hasChanges = true;
                this.refreshRentTypeSelection();

                if (this.isLandlord<1) {
                    // For entire rent, a previously chosen identity 5 is cleared with its
                    // hidden button.
                    if(leastTypeContainer.getVisibility() == View.GONE){
                        leastTypeContainer.setVisibility(View.VISIBLE);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 100);
                    leastTypeLayout2.setVisibility(View.GONE);
                    if (identity == 5) {
                        identity = 0;
                        this.refreshIdentitySelection();
                    }
                }
                break;
            case R.id.btnCommunity:
                hasChanges = true;
                // The chosen name and id come back through handleActivityResult with
                // communityRequestCode.
                Intent intent = new Intent(this, SearchCommunityActivity.class);
                startActivityForResult(intent, communityRequestCode);
                break;
            case R.id.btn_minus_room_0:
                // Index 0 is bedrooms, 1 is living rooms and 2 is bathrooms; the second argument
                // is the step, +1 or -1.
                this.changeRoomCount(0, -1);
                break;
            case R.id.btn_plus_room_0:
                this.changeRoomCount(0, 1);
                break;
            case R.id.btn_minus_room_1:
                this.changeRoomCount(1, -1);
                break;
            case R.id.btn_plus_room_1:
                this.changeRoomCount(1, 1);
                break;
            case R.id.btn_minus_room_2:
                this.changeRoomCount(2, -1);
                break;
            case R.id.btn_plus_room_2:
                this.changeRoomCount(2, 1);
                break;
            case R.id.btn_house_least_type_0:
            case R.id.btn_house_least_type_1:
            case R.id.btn_house_least_type_2:
                this.selectLeastType(v.getId());
                break;
            case R.id.btn_next_step:
                this.submitHouse();
                break;
            default:
                break;
        }
    }

    /**
     * Maps each identity button to its code: button 0 gives 1, button 1 gives 4 and button 2 gives
     * 5. Any other id leaves identity unchanged but still counts as an edit.
     */
    public void selectLeastType(int leastTypeButtonId){
        hasChanges = true;

        if(R.id.btn_house_least_type_0 == leastTypeButtonId){
            identity = 1;
        }else if(R.id.btn_house_least_type_1 == leastTypeButtonId){
            identity = 4;
        }else if(R.id.btn_house_least_type_2 == leastTypeButtonId){
            identity = 5;
        }

        this.refreshIdentitySelection();
    }

    /**
     * Clamps the count into range first and then adds the step. Values above 4 are reset to 5
     * first, so from 5 a minus step gives 4. The plus buttons are disabled above 4, so 5 is the
     * highest count a tap can reach.
     */
    public void changeRoomCount(int idx,int isPlus){

        hasChanges = true;

        if(idx == 0){
            // Bedrooms have no lower clamp. They start at 0, one plus gives 1, and the minus
            // button is disabled at 1 or less, so taps never go below 1.
            if(bedroomCount > 4){
                bedroomCount = 5;
            }

            bedroomCount += isPlus;
        }else if(1 == idx){
            if(livingRoomCount > 4){
                livingRoomCount = 5;
            }else if(livingRoomCount < 0){
                livingRoomCount = 0;
            }

            livingRoomCount += isPlus;
        }else if(2 == idx){
            if(bathroomCount > 4){
                bathroomCount = 5;
            }else if(bathroomCount < 0){
                bathroomCount = 0;
            }

            bathroomCount += isPlus;
        }

        this.refreshRoomCounts();
    }

    /**
     * Redraws labels and button states from the three counts. It must run after every count
     * change, because the enable rules here are what keep taps in range.
     */
    public void refreshRoomCounts(){
        bedroomCountText.setSelected(bedroomCount >= 1);
        livingRoomCountText.setSelected(livingRoomCount >= 0);
        bathroomCountText.setSelected(bathroomCount >= 0);



        // A count below 1 shows as 0, 1 to 4 show the number (3 gives "3间"), and 5 shows "4+". The
        // unset -1 therefore also reads as 0.
        String bedroomCountString = bedroomCount<1 ? "0间(卧室)" : (bedroomCount<=4 ? String.format("%d间(卧室)", bedroomCount):"4+间(卧室)");
        bedroomCountText.setText(bedroomCountString);
        // Minus is enabled only above 1 and plus only up to 4, so bedroom taps stay between 1 and
        // 5. The other two rooms allow minus above 0.
        bedroomMinusButton.setEnabled(bedroomCount>1);
        bedroomPlusButton.setEnabled(bedroomCount<=4);

        String livingRoomCountString = livingRoomCount<1 ? "0间(客厅)" : (livingRoomCount<=4 ? String.format("%d间(客厅)", livingRoomCount):"4+间(客厅)");
        livingRoomCountText.setText(livingRoomCountString);
        livingRoomMinusButton.setEnabled(livingRoomCount>0);
        livingRoomPlusButton.setEnabled(livingRoomCount<=4);

        String bathroomCountString = bathroomCount<1 ? "0个(卫生间)" : (bathroomCount<=4 ? String.format("%d个(卫生间)", bathroomCount):"4+个(卫生间)");
        bathroomCountText.setText(bathroomCountString);
        bathroomMinusButton.setEnabled(bathroomCount>0);
        bathroomPlusButton.setEnabled(bathroomCount<=4);

    }

    /**
     * With identity 0 no button is selected.
     */
    public void refreshIdentitySelection(){

        leastTypeLayout0.setSelected(identity==1);
        leastTypeLayout1.setSelected(identity==4);
        leastTypeLayout2.setSelected(identity==5);
    }

    public void refreshRentTypeSelection() {
        subRentLayout.setSelected(rentType == 2);
        entireRentLayout.setSelected(rentType == 1);
    }

    /**
     * Reads the landlord flag before anything else, because both the click handlers and the
     * fetched-data path use it to decide whether the identity section shows.
     */
    @Override
    protected void loadExtras() {

        this.recordEvent("publ_page");

        UserModel userModel = UserManager.getInstance().getUser2();
        if(userModel!=null){
            isLandlord = ValueUtil.parseInteger(userModel.getIs_landlord());
        }

        String id = getIntent().getStringExtra("torch_id");

        // With no torch_id the defaults are drawn at once. In edit mode the views are redrawn only
        // in the brief callback, after the fetch returns.
        if (id == null) {
            this.refreshRoomCounts();
            this.refreshIdentitySelection();
            this.refreshRentTypeSelection();
        } else {
            torchId = id;
            HouseDataManager.getInstance().fetchPublishBrief(id, this);
        }
    }

    @Override
    protected void onPageVisible() {

    }

    @Override
    protected void onPageResume() {

    }

    @Override
    protected void onBusEvent(ApiResult apiResult) {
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

    /**
     * Accepts only an OK result with data for the community request; it stores the id and shows
     * the name. It returns true for any request code.
     */
    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK && data != null && requestCode == communityRequestCode) {
            String name = data.getStringExtra("name");
            communityId = data.getStringExtra("community");
            communityButton.setText(name);
            communityButton.setSelected(true);
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes through the same confirmation as shouldInterceptBack. False is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }

        return false;
    }

    /**
     * With unsaved edits it shows a dialog whose cancel button ("放弃") discards and closes, while
     * the confirm button ("继续编辑") only dismisses the dialog. Without edits it finishes at once.
     */
    private void confirmExit() {
        if (hasChanges) {

            final ConfirmDialog confirmDialog = ConfirmDialog.getInstance((Context) this);
            confirmDialog.withTitle("是否放弃对内容的修改？").withMessage("").withDuration(300).withCancelText("放弃").withConfirmText("继续编辑").withEffect(DialogAnimation.Fadein).show();

            confirmDialog.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    // Gives the caller result code 1 when the user discards changes.
                    setResult(1);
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


    }

    /**
     * Checks the fields in order (community, bedrooms, rent type, then identity for
     * non-landlords). The first one that fails shows a tip and nothing is sent.
     */
    public void submitHouse(){

        recordEvent("pub_next");

        if (communityId ==null || TextUtils.isEmpty(communityId)) {
            showTip("请输入小区名称");
        }else if (bedroomCount <1) {
            showTip("请选择房屋户型");
        } else if (rentType <1) {
            showTip("请选择房屋出租方式");
        } else if (isLandlord<1 && identity <=0) {
            showTip("请选择你的身份");
        } else {
            // Turns the unset -1 sentinels into 0 so the model always carries non-negative room
            // counts.
            if (bathroomCount <0) {
                bathroomCount = 0;
            }


            if (livingRoomCount <0) {
                livingRoomCount = 0;
            }

            if (bedroomCount<1) {
                bedroomCount = 1;
            }

            HouseBriefModel briefModel = new HouseBriefModel();
            briefModel.setCommunity_id(ValueUtil.parseInteger(communityId));
            briefModel.setBedroom_num(bedroomCount);
            briefModel.setDrawingroom_num(livingRoomCount);
            briefModel.setWashroom_num(bathroomCount);
            briefModel.setIdentity(identity);
            briefModel.setRent_type(rentType);
            // A logged-in user saves straight away, and the loading indicator is dismissed in
            // either callback.
            if (UserManager.getInstance().isLoggedIn()) {
                HouseDataManager.getInstance().publishHouseBrief(briefModel, torchId, this);
                showLoading("正在保存", true);
            } else {
                // Without login the built model, and the torch id when there is one, go to phone
                // verification under request code 10.
                Intent intent = new Intent(context, VerifyPhoneFirstActivity.class);
                intent.putExtra("type", 1);
                if(torchId!=null){
                    intent.putExtra("torchid", torchId);
                }
                intent.putExtra("model", briefModel);
                startActivityForResult(intent, 10);
            }
        }
    }

    /**
     * Treats a missing payload or is_success of 0 or less as failure and shows the server message.
     * On success it opens the detail step with the new torch id, rent type and identity.
     */
    @Override
    public void onSuccess(int code, String msg, PublishSimpleHouseResponseData data) {

        dismissLoading();

        if (data == null || data.getData() == null || data.getData().getIs_success() <= 0) {
            showTip(msg);
        } else {

            Intent intent = new Intent(context, PublishHouseDetailActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a detail activity already in the task: it removes
            // the activities above it and delivers this intent to it, so no second copy is
            // stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("tid", data.getData().getTorch_id());
            intent.putExtra("rentType", rentType);
            intent.putExtra("identify", identity);
            intent.putExtra("new_add", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Code 100 gets a blocking dialog that leads home; any other failure shows a tip.
     */
    @Override
    public void onFailure(int code, String msg) {
        dismissLoading();

        if (code == 100) {

            final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
            confirmDialog.withTitle("提示").withMessage(msg).withDuration(300).withConfirmText("知道了").withEffect(DialogAnimation.Fadein).show();
            // The dialog cannot be dismissed by back or an outside touch, so its single button,
            // which goes home, is the only way on.
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    PublishHouseMainActivity.this.onGoHome();
                }
            });
        } else {
            showTip(msg);
        }
    }

    /**
     * Restores the saved listing into the fields, then redraws everything so the room labels,
     * button states and selections match the fetched values.
     */
    @Override
    public void onSuccess(int code, String msg, PublishHouseBriefResponseData data) {
        if (data != null && data.getData() !=null) {

            communityId = data.getData().getCommunity_id()+"";
            // The name is shown only when the id is present and the name passes
            // ValueUtil.isValidString.
            if (data.getData().getCommunity_id() != null && ValueUtil.isValidString(data.getData().getCommunity_name())) {
                communityButton.setText(data.getData().getCommunity_name());
                communityButton.setSelected(true);
            }

            livingRoomCount = data.getData().getDrawingroom_num();
            bathroomCount = data.getData().getWashroom_num();
            bedroomCount = data.getData().getBedroom_num();
            identity = data.getData().getIdentity();
            rentType = data.getData().getRent_type();

            // Rebuilds the identity section just as the rent-type clicks do: it is shown for
            // non-landlords once a rent type exists, and the third option is visible only for sub
            // rent.
            if(rentType > 0 && isLandlord<1){
                if(leastTypeContainer.getVisibility() == View.GONE){
                    leastTypeContainer.setVisibility(View.VISIBLE);
                }
                if(rentType == 1){
                    leastTypeLayout2.setVisibility(View.GONE);
                }else if(rentType == 2){
                    leastTypeLayout2.setVisibility(View.VISIBLE);
                }
            }

            this.refreshRoomCounts();
            this.refreshIdentitySelection();
            this.refreshRentTypeSelection();
        }

    }

    @Override
    public void onFailure3(int code, String msg) {

    }
}
