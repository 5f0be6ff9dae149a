/*
 * Runs the fourth step of the house-booking flow, where the tenant picks how to pay: monthly rent,
 * a deposit paid online, or zero-interest monthly instalments. checkInitData copies the launch
 * extras into fields and two item models, initData and bindListeners wire the views, and
 * loadExtras labels the three pay buttons, shows the house and fetches the pay cycle from
 * HouseDataManager. bindHouseInfo always ends by requesting the booking detail, and that callback
 * fills the landlord card, picks the default pay button and sets the rent tag. goPayNext launches
 * the screen for whichever button is selected, while deleting the booking and calling the landlord
 * each run through a dialog and a HouseDataManager callback.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.DetailTorchBespeakModel;
import com.lorlatra.app.database.HouseRentItemModel;
import com.lorlatra.app.database.HouseReserveItemModel;
import com.lorlatra.app.database.PayCycleResultModel;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 支付周期{支付方式}页面，预约流程的第4步
 *
 */
public class PayCycleActivity extends ABaseActivity implements HouseDataManager.ActionCallback,
        HouseDataManager.TorchBespeakDetailCallback, HouseDataManager.PhoneCallCallback {

    /**
     * Passed on unchanged to the monthly-rent and deposit screens started from goPayNext.
     */
    private boolean signOnline = false;
    private int bespeakId;// 预定编号
    private String torchId;// 房屋编号
    /**
     * From the "reject" extra; loadExtras preselects monthly rent when it is 0 or less and the
     * deposit when it is 1, until the detail callback replaces the selection.
     */
    private int rejectState = 0;
    /**
     * Sent along with bespeakId when refreshBespeak fetches the booking detail.
     */
    private int orderRented;
    /**
     * Forwarded only to the deposit screen.
     */
    private int showServer;
    private String orderId;
    /**
     * Landlord identity sent to the deposit screen while bespeakDetail is still null.
     */
    private String userIdentity;
    /**
     * Seeded in checkInitData from launch values with is_loan 0, then replaced whole by the server
     * copy in the fetchPayCycle callback; its is_loan decides whether the monthly-rent layout
     * shows and which monthly screen goPayNext opens.
     */
    private PayCycleResultModel payCycleResult;


    private View layoutHouseInformation;//房屋信息布局
    private ImageView houseImage;  //房屋图片
    private TextView txtTitle;//房屋标题
    private TextView txtBedroomNum;//几室
    private TextView txtRentType;
    private TextView txtPrice;//价格

    private LinearLayout layoutPayType1;//分期付房租布局
    private TextView txtPayType1Notice; //分期付房租说明


    private Button btnPayType1;//月付房租
    private Button btnPayType2;//支付定金(支付宝、微信支付)
    private Button btnPayType3;//0息月付

    private TextView txtPayType2Notice;//0息月付说明

    public ImageView imgPayQuestion;//支付方式提示
    private Button btnOk;//底部按钮

    /**
     * Null until the booking-detail callback runs; callLandlord and the deposit branch of
     * goPayNext read it.
     */
    private DetailTorchBespeakModel bespeakDetail;
    private Integer payType;
    private LinearLayout rlSubmitInfo;
    private LinearLayout rlWaitConfirm;
    private LinearLayout rlConfirmContract;
    private LinearLayout rlPayRentMoney;
    private LinearLayout layoutPayType3;
    private ImageView rightDeleteImage;
    private Integer isOnline;
    private Integer price;
    /**
     * rentItem and reserveItem are built from the same launch extras and attached as serializable
     * extras to the monthly-rent and deposit screens.
     */
    private   HouseRentItemModel rentItem;
    private  HouseReserveItemModel reserveItem;
    private CircleImageView imgUserAvatar;
    private TextView txtHouseOwner;
    private TextView txtOwner;
    private Button btnCallLandlord;
    private Integer isLoan;
    private String roomName;
    private String imgUrl;
    private String communityName;
    private String bedroom;
    private String tagArr;
    private String localName;
    private String payDeposit;
    private String icon;
    private String depositMoney;

    @Override
    protected boolean checkInitData() {

        // Returns false only when an intent exists and its "tid" is non-empty; with no intent or
        // an empty tid it returns true.
        boolean isTrue = true;
        Intent intent = getIntent();
        if (intent != null) {
            orderRented = intent.getIntExtra("orderRented", 0);
            showServer = getIntent().getIntExtra("show_server", 0);
            signOnline = getIntent().getBooleanExtra("sign_online", false);
            payCycleResult = new  PayCycleResultModel();
            torchId = intent.getStringExtra("tid");  //房屋编号
            orderId  = intent.getStringExtra("orderid");  //支付页面的orderId
            // Defaults to -1 when "oid" is absent, and that value would then be sent as "-1" by
            // fetchPayCycle and deleteBespeak.
            bespeakId = intent.getIntExtra("oid", -1);//支付页面的TorchBespeakId
            payCycleResult .setBespeak_id(bespeakId);
            // Starting at 0 means that until the server copy arrives bindHouseInfo hides the
            // monthly-rent layout and goPayNext would route monthly rent to PayMonthRentActivity.
            payCycleResult.setIs_loan(0);
            roomName = intent.getStringExtra("room_name");//房间名称
            payCycleResult.setRoom_name(roomName);
            // Defaults to 0, which bindHouseInfo then shows as "0".
            price = intent.getIntExtra("price",0);//价格

            rejectState= intent.getIntExtra("reject", 0);
            payType= intent.getIntExtra("pay_type", 0);
            localName= intent.getStringExtra("local_name" );
            imgUrl= intent.getStringExtra("img");

            depositMoney =  intent.getStringExtra("deposit_money");
            communityName = intent.getStringExtra("community_name");
            bedroom = intent.getStringExtra("bedroom");
            payCycleResult.setBedroom(bedroom);
            tagArr =  intent.getStringExtra("tag_arr");
            payCycleResult.setTagArr(tagArr);
            payDeposit = intent.getStringExtra("pay_deposit");
            payCycleResult.setPay_deposit(payDeposit);
            icon = intent.getStringExtra("icon");
            payCycleResult.setIcon(icon);
            isLoan = intent.getIntExtra("is_loan",0);
            isOnline= intent.getIntExtra("is_online",0);
            userIdentity = intent.getStringExtra("user_identity");
             // Both item models get the same five values: house id, room name, bedroom, community
             // name and tags.
             rentItem = new   HouseRentItemModel();
             rentItem.setTorch_id(torchId);
             rentItem.setRoom_name(roomName);
             rentItem.setBedroom(bedroom);
             rentItem.setCommunity_name( communityName);
           rentItem.setTagArr(tagArr);
             reserveItem= new HouseReserveItemModel();
             reserveItem.setTorch_id(torchId);
             reserveItem.setRoom_name(roomName);
             reserveItem.setBedroom(bedroom);
             reserveItem.setCommunity_name( communityName);
             reserveItem.setTagArr(tagArr);

            if (!TextUtils.isEmpty(torchId)) {
                isTrue = false;
            }
        }
        return isTrue;
    }

    @Override
    protected int getLayoutId(View view) {
        return R.layout.activity_pay_cycle;
    }

    @Override
    protected String getTitleText() {
        return "支付周期";
    }

    @Override
    protected boolean shouldInterceptLeftClick() {

        return false;
    }

    @Override
    protected boolean shouldInterceptBack() {

        return false;
    }

    @Override
    protected boolean shouldInterceptRightClick() {

        return true;
    }

    @Override
    protected void initData() {
        // These lookups must run before bindListeners and loadExtras, which dereference the fields
        // set here.
        layoutHouseInformation = findViewById(R.id.layoutHouseInformation);
        houseImage  = (ImageView) findViewById(R.id.houseImage);
        txtTitle  = (TextView) findViewById(R.id.title);
        txtBedroomNum  = (TextView) findViewById(R.id.bedRoomNum);
        txtRentType  = (TextView) findViewById(R.id.rentType);
        txtPrice  = (TextView) findViewById(R.id.price);
        layoutPayType1  = (LinearLayout) findViewById(R.id.layout_pay_type1);
        txtPayType1Notice  = (TextView) findViewById(R.id.txt_pay_type1_notice);
        btnPayType1  = (Button) findViewById(R.id.btnPayType1);
        btnPayType2  = (Button) findViewById(R.id.btnPayType2);
        imgPayQuestion  = (ImageView) findViewById(R.id.img_pay_question);
        btnOk  = (Button) findViewById(R.id.btnOK);
        layoutPayType3  = (LinearLayout) findViewById(R.id.layout_pay_type3);
        btnPayType3  = (Button) findViewById(R.id.btnPayType3);
        txtPayType2Notice  = (TextView) findViewById(R.id.txt_pay_type2_notice);


        //租房流程的的四个节点
        rlSubmitInfo = (LinearLayout) findViewById(R.id.rl_submit_info);
        rlWaitConfirm = (LinearLayout) findViewById(R.id.rl_wait_confirm);
        rlConfirmContract = (LinearLayout) findViewById(R.id.rl_confirm_contract);
        rlPayRentMoney = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);

        // Delete icon in the navigation bar; loadExtras makes it visible and its click opens the
        // delete dialog.
        rightDeleteImage = (ImageView) findViewById(R.id.navibar_right_btn_delete);
        // 房东详细信息
        imgUserAvatar = (CircleImageView) findViewById(R.id.img_user_avatar);
        txtHouseOwner = (TextView) findViewById(R.id.txt_house_owner);
        txtOwner = (TextView) findViewById(R.id.txt_onwer);
        btnCallLandlord = (Button) findViewById(R.id.btn_call_landlord);
        //拨打电话按钮，接口返回后显示
        btnCallLandlord.setVisibility(View.GONE);

    }

    @Override
    protected void bindListeners() {
        // The activity is the one listener for every view; onClickEvent dispatches by view id.
        layoutHouseInformation .setOnClickListener( this);
        btnPayType1.setOnClickListener(this);
        btnPayType2.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        imgPayQuestion.setOnClickListener(this);
        btnPayType3.setOnClickListener(this);
        rightDeleteImage.setOnClickListener(this);
        btnCallLandlord.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        // Pay-button clicks only change the selection and the bottom button text; nothing is sent
        // until btnOK runs goPayNext, which reads the selection back from the buttons.
        switch (view.getId()) {
            case R.id.layoutHouseInformation:
                // Opens the house detail page for the same house id.
                Intent intent = new Intent(this,SearchHouseDetailActivity.class);
                intent.putExtra("tid",torchId);
                startActivity(intent);
                break;

            case R.id.btnPayType1://月付房租
                setPayTypeSelected(true, false,false);
                btnOk.setText("验证个人信息");
                break;
            case R.id.btnPayType2://支付定金(支付宝、微信支付)
                setPayTypeSelected(false, true,false);
                btnOk.setText("确认支付");
                break;
            case R.id.btnOK:
                goPayNext();//下一步支付操作
                break;
            case R.id.img_pay_question://点击支付方式提示
                Intent gotoWebActivity = new Intent(this, WebActivity.class);
                gotoWebActivity.putExtra("url", getResources().getString(R.string.url_easy_pay));
                gotoWebActivity.putExtra("name", "蓝鲸易付");
                gotoWebActivity.putExtra("left_button_close",true);
                startActivity(gotoWebActivity);
                break ;
            case R.id.btnPayType3:
                //0息月付
                setPayTypeSelected(false, false,true);
                btnOk.setText("验证个人信息");
                 break;
            case R.id.navibar_right_btn_delete:
                showDeleteDialog();
                break;
            case R.id.btn_call_landlord:
                //拨打电话接口
                callLandlord();
                break;
            default:
                break;
        }
    }

    /**
     * Passing exactly one true makes the three buttons act as a radio group; goPayNext tests them
     * in order 1, 2, 3, so when several are selected the earliest one wins.
     */
    private void setPayTypeSelected(boolean isSelected1, boolean isSelected2,boolean isSelected3) {
        btnPayType1.setSelected(isSelected1);
        btnPayType2.setSelected(isSelected2);
        btnPayType3.setSelected(isSelected3);
    }

    /**
     * 拨打房东电话
     */
    public void callLandlord() {
        // Relies on bespeakDetail being set: the call button is GONE from initData until the
        // detail callback stores bespeakDetail and finds a valid mobile.
        String phone = bespeakDetail.getUser_mobile();
        if (TextUtils.isEmpty(phone)) {
            showHangUpDialog();
        } else {
            String userId = bespeakDetail.getUser_id();
            showLoading("请稍候", true);
            // The number to dial comes back through the String overload of onSuccess, which opens
            // the dial prompt.
            HouseDataManager.getInstance().callHouseOwner(phone, userId, torchId, this);
        }
    }

    /**
     * 显示房东挂断dialog
     */
    private void showHangUpDialog() {

        // Shown instead of a server request when the booking detail has no mobile; its only button
        // closes it.
        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(this);
        confirmDialog.withMessage("房东暂时不想接听电话").withDuration(300).withConfirmText("知道了").withEffect(DialogAnimation.Fadein)
                .show();

        confirmDialog.setConfirmClick(v -> confirmDialog.dismiss());

        confirmDialog.setConfirmClick(v -> confirmDialog.dismiss());
    }

    /**
     * 删除
     */
    public void showDeleteDialog() {

        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
        confirmDialog.withTitle("确定删除此条看房预约?").withMessage("").withDuration(300);
        confirmDialog.withCancelText("取消");
        confirmDialog.withConfirmText("确定").withEffect(DialogAnimation.Fadein)
                .show();
        // Cancellation is switched off, so the dialog closes only through its two buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.setCancelClick(v -> confirmDialog.dismiss());

        confirmDialog.setConfirmClick(v -> {
            // The dialog closes first, then deleteBespeak shows its own loading indicator.
            confirmDialog.dismiss();
            deleteBespeak();
        });


    }

    /**
     * 删除看房预约订单
     */
    private void deleteBespeak() {
        showLoading("正在删除",  true);
        ArrayList<String> bespeakIds = new ArrayList<>();
        ArrayList<String> torchIds= new ArrayList<>();
        // Each list holds at most one entry; an empty house id leaves the house list empty while
        // the booking id is always sent as text.
        bespeakIds.add(String.valueOf(bespeakId));
        if (!TextUtils.isEmpty(torchId)) {
            torchIds.add(torchId);
        }
        // With this activity as callback, the outcome reaches the no-argument onSuccess or
        // onFailure(String).
        HouseDataManager.getInstance().confirmOrders(bespeakIds, torchIds, this);
    }
    @Override
    protected void loadExtras() {

            bindHouseInfo();
            setStepProgress(4);
            rightDeleteImage.setVisibility(View.VISIBLE);
            // The third flag is always true, so with reject 0 both monthly rent and zero-interest
            // start selected and goPayNext would take monthly rent; with reject 1 it is deposit
            // plus zero-interest; above 1 only zero-interest, and the bottom text keeps its layout
            // value.
            setPayTypeSelected(rejectState < 1, rejectState == 1,true);
            if (rejectState < 1) {
            btnOk.setText("验证个人信息");//需要验证
            } else if (rejectState == 1) {
             btnOk.setText("确认支付");
            }
        // Colours from the first "(" to the end; with a deposit text of "300" the string is
        // "300(支付宝、微信支付)", 13 characters, so indices 3 to 13 turn orange, and a null deposit
        // colours the whole label.
        String text = String.format("%s(支付宝、微信支付)",ValueUtil.nullToEmpty(payDeposit));
        Spannable spannable = new SpannableString(text);
        int start = text.indexOf("(");
        int end = text.length();
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnPayType2.setText(spannable);
        // The "(" sits at index 4 of this 14-character label, so the span covers indices 4 to 14
        // and leaves the first four characters in the normal colour.
        Spannable spannable2 = new SpannableString("月付房租(蓝鲸易付,分期免息)");
        int start1 = "月付房租(蓝鲸易付,分期免息)".indexOf("(");
        int end1 = "月付房租(蓝鲸易付,分期免息)".length();
        spannable2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange)), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnPayType1.setText(spannable2);
        // Same pattern on a 16-character label: "(" is at index 4, so indices 4 to 16 are orange.
        Spannable spannable3= new SpannableString("0息月付(分期免息 按月付房租)");
        int start2 = "0息月付(分期免息 按月付房租)".indexOf("(");
        int end2 = "0息月付(分期免息 按月付房租)".length();
        spannable3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange)), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnPayType3.setText(spannable3);

        showLoading("正在更新", true);
        // Success replaces payCycleResult with the server copy and binds again, so server is_loan
        // now controls the monthly-rent layout; since bindHouseInfo ends with refreshBespeak, the
        // booking detail is requested by the first bind and again here. Failure closes the page.
        HouseDataManager.getInstance().fetchPayCycle(""+bespeakId, new HouseDataManager.PayCycleCallback() {
            @Override
            public void onSuccess(int what, String message, PayCycleResultModel updatePayCycleResult) {
                PayCycleActivity.this.dismissLoading();
                payCycleResult = updatePayCycleResult;
                bindHouseInfo();
            }

            @Override
            public void onFailure(int what, String message) {
                PayCycleActivity.this.dismissLoading();
                showTip("更新失败");
                finish();
            }
        });
    }
    /**
     * 设置步骤条进度
     *
     * @param step
     */
    private void setStepProgress(int step) {
        // Each step lights itself and every earlier one, so step 4 selects all four nodes and step
        // 2 only the first two.
        rlSubmitInfo.setSelected(step >= 1);
        rlWaitConfirm.setSelected(step >= 2);
        rlConfirmContract.setSelected(step >= 3);
        rlPayRentMoney.setSelected(step >= 4);
    }
    /**
     * 查询预约详情
     */
    public  void refreshBespeak() {
        showLoading("正在更新", false);
        // The detail arrives in the DetailTorchBespeakModel overload of onSuccess.
        HouseDataManager.getInstance().fetchTorchBespeak(bespeakId, orderRented, this);
    }
    @Override
    protected void onBusEvent(ApiResult res) {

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
        // 1002 is the request code used for the deposit and zero-interest screens; if either
        // returns RESULT_OK or 8001 this page closes too. The method returns false in every case.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK || resultCode == 8001) {
             finish();
            }
        }
        return false;
    }

    /**
     * 绑定房屋信息
     */
    private void bindHouseInfo() {
        String imgUrlToGet = FileUrlHelper.getFileUrl(context, imgUrl);
        // The default image stays in place until the house picture loads.
        Picasso.with(context).load(imgUrlToGet).placeholder(R.drawable.default_img_bg).into(houseImage);
        txtTitle.setText(localName + "   " + communityName);
        // Empty or null bedroom and room name are written back to the fields as "", so later
        // readers of these fields see "" rather than null.
        if (TextUtils.isEmpty(bedroom)) {
            bedroom = "";
        }
        txtBedroomNum.setText(bedroom);
        if (TextUtils.isEmpty(roomName)) {
            roomName = "";
        }
        txtRentType.setText(roomName);
        txtPrice.setText(""+price);
        // Null is treated as 0, so the monthly-rent layout and its notice appear only when is_loan
        // is above zero.
        if(ValueUtil.nullToZero(payCycleResult.getIs_loan()).intValue() > 0){
            layoutPayType1.setVisibility(View.VISIBLE);
            txtPayType1Notice.setVisibility(View.VISIBLE);
        }else {
            layoutPayType1.setVisibility(View.GONE);
            txtPayType1Notice.setVisibility(View.GONE);
        }
        // 修改每一步的名字
        TextView txtPayTab1 = (TextView) findViewById(R.id.txt_pay_tab_1);
        TextView txtPayTab2 = (TextView) findViewById(R.id.txt_pay_tab_2);
        TextView txtPayTab3 = (TextView) findViewById(R.id.txt_pay_tab_3);
        TextView txtPayTab4 = (TextView) findViewById(R.id.txt_pay_tab_4);
        LinearLayout rlPayRmentMoney = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);
        // Read from the launch intent on every bind: 3 hides the fourth step and renames the first
        // three, 2 renames all four, any other value keeps the layout's labels.
        Integer signMode = getIntent().getIntExtra("sign_mode_id",0);
        if(signMode==3){
            rlPayRmentMoney.setVisibility(View.GONE);
            txtPayTab1.setText("提交合同照片");
            txtPayTab2.setText("待房东确认");
            txtPayTab3.setText("确认入住");
        }else if(signMode==2){
            txtPayTab1.setText("填写租房信息");
            txtPayTab2.setText("提交合同照片");
            txtPayTab3.setText("待房东确认");
            txtPayTab4.setText("支付房租");
        }
        // Every bind ends with a detail request, so each call of this method also refreshes the
        // landlord card and resets the pay selection.
        refreshBespeak();
    }
    /**
     * 支付下一步
     * 月付房租，支付定金，0息月付
     */
    private void goPayNext() {
        if (btnPayType1.isSelected()) {
            Intent intent ;
            // A null or 0 is_loan opens PayMonthRentActivity; any other value opens
            // ConfirmSettlementMessageActivity.
            if(ValueUtil.nullToZero(payCycleResult.getIs_loan()).intValue() == 0){
                //不是分期订单
                intent = new Intent(this, PayMonthRentActivity.class);
            }else {
                intent = new Intent(this, ConfirmSettlementMessageActivity.class);
            }
            if (intent != null) {
                intent.putExtra("tid", torchId);
                // Taken from payCycleResult, so after the fetch this is the server's booking id
                // rather than the "oid" extra.
                intent.putExtra("oid", payCycleResult.getBespeak_id());
                intent.putExtra("orderid", orderId);
                intent.putExtra("sign_online", signOnline);
                Bundle bundle=new Bundle();
                if(reserveItem!=null){
                    bundle.putSerializable("reserve_item",reserveItem);
                }
                if(rentItem!=null){
                    bundle.putSerializable("rent_item",rentItem);
                }
                intent.putExtras(bundle);
                // Started without a request code, so returning from this screen never reaches
                // handleActivityResult and the page stays open.
                startActivity(intent);
            }

        } else if (btnPayType2.isSelected()) {
            // 支付定金(支付宝、微信支付)
            recordEvent("saffir_pay");
            Intent intent = new Intent(this, PayRentActivity.class);
            intent.putExtra("tid", torchId);
            intent.putExtra("oid", bespeakId);
            intent.putExtra("orderid", orderId);
            intent.putExtra("show_server", showServer);
            intent.putExtra("zeroPayment", true);
            intent.putExtra("payPeriod", true);
            intent.putExtra("sign_online", signOnline);
            Bundle bundle=new Bundle();
            if(reserveItem!=null){
                bundle.putSerializable("reserve_item",reserveItem);
            }
            if(rentItem!=null){
                bundle.putSerializable("rent_item",rentItem);
            }
            intent.putExtras(bundle);
            // Reads from bespeakDetail once the detail callback has run, and otherwise from the
            // launch extra.
            intent.putExtra("user_identity", bespeakDetail != null ? bespeakDetail.getUser_identity() : userIdentity);
            // Started with 1002 so handleActivityResult can close this page when the payment
            // screen reports completion.
            startActivityForResult(intent,1002);
        } else if (btnPayType3.isSelected()) {
         //0息月付(分期免息 按月付房租)
            Intent intent = new Intent(this, LoanVerifyInfoAcitivity.class);
            // Only the booking id, under the key "bespeakId" rather than "oid", and the
            // zero-payment flag are passed.
            intent.putExtra("bespeakId", bespeakId);
            intent.putExtra("zeroPayment", true);
            startActivityForResult(intent,1002);
        }
    }
    /*
     *删除预约回调
     */
    @Override
    public void onSuccess() {
        // Hands result 1001 with the launching intent back to the caller and closes the page.
        this.dismissLoading();
        setResult(1001,getIntent());
        finish();
    }
    @Override
    public void onFailure(String message) {
        this.dismissLoading();
        showTip(message);
    }

    /*
    * 预约详情接口回调
    */
    @Override
    public void onSuccess(int what, String message, DetailTorchBespeakModel bespeakDetailModel) {
        this.dismissLoading();
            if (bespeakDetailModel != null) {
               // The booking id is then overwritten with the local bespeakId so later users of
               // bespeakDetail see the id this page was opened with.
               bespeakDetail = bespeakDetailModel;
                if (bespeakDetail != null) {
                    bespeakDetail.setTorch_bespeak_id(bespeakId);
                }
                String imgUrlGet = FileUrlHelper.getFileUrl(this, bespeakDetailModel.getUser_img());
                Picasso.with(this).load(imgUrlGet).noFade().placeholder(R.drawable.default_img_bg).into(imgUserAvatar);
                txtHouseOwner.setText(bespeakDetailModel.getUser_nick());
                txtOwner.setText(bespeakDetailModel.getUser_identity());
                // The identity text picks the label colour: the two named identities get their own
                // colours, anything else, null included, gets a third.
                if (ValueUtil.nullToEmpty(bespeakDetailModel.getUser_identity()).equalsIgnoreCase("特约房东")) {//颜色修改
                    txtOwner.setTextColor(this.getResources().getColor(R.color.user_identify));
                } else if (ValueUtil.nullToEmpty(bespeakDetailModel.getUser_identity()).equalsIgnoreCase("阳光房东")) {
                    txtOwner.setTextColor(this.getResources().getColor(R.color.yellow_color));
                } else {
                    txtOwner.setTextColor(this.getResources().getColor(R.color.blank_33));
                }
                // The only place the call button becomes visible; nothing in this method hides it
                // again.
                if (ValueUtil.isValidString(bespeakDetailModel.getUser_mobile())) {
                    btnCallLandlord.setVisibility(View.VISIBLE);
                }
 //loan_status = 6 时不能使用0息月付
                if(ValueUtil.nullToZero(bespeakDetail.getLoan_status()).intValue() == 6){
                    // Loan status 6 greys the whole label, disables the button and its layout and
                    // switches to the deposit; any other status re-enables zero-interest and
                    // selects it, replacing the selection loadExtras made either way.
                    txtPayType2Notice.setText("验证信息未通过审核，不能使用\"0息月付\"支付");
                    Spannable spannable3= new SpannableString("0息月付(分期免息 按月付房租)");
                    spannable3.setSpan(new ForegroundColorSpan(Color.parseColor("#939393")), 0, "0息月付(分期免息 按月付房租)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    btnPayType3.setText(spannable3);
                    layoutPayType3.setEnabled(false);
                    btnPayType3.setEnabled(false);
                    //自动切换到支付定金(支付宝、微信支付)
                    setPayTypeSelected(false,true,false);
                    btnOk.setText("马上支付");
                }else {
                    txtPayType2Notice.setText("需要验证个人信息");
                    btnPayType3.setEnabled(true);
                    setPayTypeSelected(false,false,true);//默认选中0息月付；
                    btnOk.setText("验证个人信息");//需要验证
                }

                TextView txtRentTag = (TextView) findViewById(R.id.txt_rent_tag);
                // Pay type 2 shows a monthly tag: a positive is_half gives the 14-day text, null
                // or 0 the 30-day text.
                if(ValueUtil.nullToZero(bespeakDetail.getPay_type()).intValue() == 2) {
                    txtRentTag.setVisibility(View.VISIBLE);
                    if (ValueUtil.nullToZero(bespeakDetail.getIs_half()).intValue() > 0) {
                        txtRentTag.setText("按月14天起租");
                    } else {
                        txtRentTag.setText("按月30天起租");
                    }
                    txtRentTag.setBackgroundResource(R.drawable.background_rent_style_orange);

                } else {

                     // The identity text maps to 6 or 7 for the two named identities and stays 1
                     // otherwise; for example 6 with torch_is_loan 1 gives the blue tag, 6 with
                     // any other value the green one, and every remaining case the orange voucher
                     // tag.
                     Integer identity = 1;         //房东身份，普通房东identity就=1
                    if(ValueUtil.nullToEmpty(bespeakDetail.getUser_identity()).equalsIgnoreCase("特约房东")) {
                        identity = 6;
                    } else if(ValueUtil.nullToEmpty(bespeakDetail.getUser_identity()).equalsIgnoreCase("阳光房东")) {
                        identity = 7;
                    }
                    // These locals hide the fields of the same name; the values here come from
                    // bespeakDetail, and the launch-extra fields are left untouched.
                    Integer isLoan = ValueUtil.nullToZero(bespeakDetail.getTorch_is_loan());
                    Integer isOnline = ValueUtil.nullToZero(bespeakDetail.getIs_online());
                    txtRentTag.setVisibility(View.VISIBLE);

                    if(identity.intValue() == 6 && isLoan.intValue() == 1){
                        //特约房东 & 可以做0息月付
                        txtRentTag.setText("年租特惠、0息月付");
                        txtRentTag.setBackgroundResource(R.drawable.background_rent_style_blue);
                    } else if(identity.intValue() == 6 && isLoan.intValue() != 1) {
                        //特约房东 & 不可以做0息月付
                        txtRentTag.setText("赠：租房保障服务");
                        txtRentTag.setBackgroundResource(R.drawable.background_rent_style_green);
                    } else if(identity.intValue() == 7 && isOnline.intValue() > 0) {
                        //阳光房东 & 线上
                        txtRentTag.setText("赠：600元房租抵用券");
                        txtRentTag.setBackgroundResource(R.drawable.background_rent_style_orange);
                    } else if(identity.intValue() == 1 && isOnline.intValue() > 0) {
                        //普通房东 & 线上
                        txtRentTag.setText("赠：600元房租抵用券");
                        txtRentTag.setBackgroundResource(R.drawable.background_rent_style_orange);
                    } else {
                        txtRentTag.setText("赠：600元房租抵用券");
                        txtRentTag.setBackgroundResource(R.drawable.background_rent_style_orange);
                    }
                }
            }
    }

    @Override
    public void onFailure2(int what, String message) {
        // Dismisses the loading indicator and shows the server message; the page stays open.
        this.dismissLoading();
        showTip(message);
    }

    /*
     * 拨打房东电话接口回调
     */
    @Override
    public void onSuccess(int what, String message, String tel) {
        this.dismissLoading();
        // Null becomes "", and the same string is passed as both the shown and the dialled number.
        String tel1 = ValueUtil.nullToEmpty(tel);
        showCallConfirmDialog(ValueUtil.nullToEmpty(tel), tel1);
    }

    @Override
    public void onFailure(int what, String message) {
        // Dismisses the loading indicator and shows the server message as a tip.
        this.dismissLoading();
        showTip(message);
    }
    /**
     * 拨打房东电话提示框
     *
     * @param phone    电话
     * @param fakePhone 拨出的号码
     */
    private void showCallConfirmDialog(String phone, String fakePhone) {
        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(this);
        // phone only goes into the message text; fakePhone is what the confirm button dials.
        String message = String.format("现在就打电话联系房东:\n %s", phone);
        confirmDialog.withMessage(message).withDuration(300).withConfirmText("拨出").withCancelText("取消").withEffect(DialogAnimation.Fadein)
                .show();

        confirmDialog.setCancelClick(v -> {
            // Cancelling records an event and closes the dialog without dialling.
            confirmDialog.dismiss();
            recordEvent("call_off");
        });

        confirmDialog.setConfirmClick(v -> {
            confirmDialog.dismiss();
            recordEvent("call_confirm");
            // ACTION_DIAL opens the dialer on the number; the user places the call there.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fakePhone));
            startActivity(intent);
        });
    }
}
