/*
 * Loads a rent bill for an order, shows its amount, lets the user pick a payment channel and runs
 * the payment through a separate payment activity. initData reads order ids, half-rent figures and
 * house models from the intent, fills placeholders with Next disabled, and calls fetchBill; the
 * TorchBillCallback methods store the returned bill in torchBill and fill in the amounts. A
 * channel tap sets payChannel, and refreshPayChannel enables Next only when both a channel and the
 * bill are present. submitPayment asks HouseDataManager to create a charge, launchPayment starts
 * the payment activity with it, and onActivityResult turns the outcome into a toast or the
 * completion page, finishing this screen once that page returns RESULT_OK.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.HouseRentItemModel;
import com.lorlatra.app.database.HouseReserveItemModel;
import com.lorlatra.app.database.TorchBillModel;
import com.lorlatra.app.database.TorchPayRequestModel;
import com.lorlatra.app.service.model.TorchBillResponseData;
import com.lorlatra.app.service.model.TorchPayResponseData;
import com.lorlatra.app.util.RequestCodes;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.util.ValueUtil;

import java.text.DecimalFormat;

public class PayMonthRentActivity extends BaseActivity implements HouseDataManager.TorchBillCallback
{
    private LinearLayout topTabLayout;
    private LinearLayout submitInfoLayout;
    private LinearLayout waitConfirmLayout;
    private LinearLayout confirmContractLayout;
    private LinearLayout payRentLayout;

    private TextView      housePlaceText;
    private TextView      billPeriodText;
    private TextView      monthMoneyText;
    private TextView      rentTimeText;
    private TextView      totalText;

    private RelativeLayout bankButton;
    private RelativeLayout wechatButton;
    private RelativeLayout alipayButton;

    private ImageView     bankCheckbox;
    private ImageView     wechatCheckbox;
    private ImageView     alipayCheckbox;

    private Button        nextButton;

    /**
     * 0 until a channel is tapped; the btn_pay_type_alipay, wechat and bank rows set 1, 2 and 3,
     * and the value is sent to the server as that digit in text.
     */
    private int payChannel;
    /**
     * Half-rent figures from the intent: isHalf of 1 or more together with bestDays under 30
     * switches both the display and the charged amount to dayMoneyHalf per day for bestDays days;
     * bestDays defaults to 30, which keeps the normal monthly calculation.
     */
    private int dayMoneyHalf;
    private int isHalf;
    private int bestDays;

    /**
     * Identifiers passed unchanged to fetchTorchBill; orderOid is -1 when the "oid" extra is
     * missing.
     */
    private String  orderId;
    private String  tid;
    private int     orderOid;

    private HouseRentItemModel rentItem;
    private HouseReserveItemModel reserveItem;
    private TorchBillModel torchBill;

    private void findViews()
    {
        topTabLayout = (LinearLayout) findViewById(R.id.top_tab);
        submitInfoLayout = (LinearLayout) findViewById(R.id.rl_submit_info);
        waitConfirmLayout = (LinearLayout) findViewById(R.id.rl_wait_confirm);
        confirmContractLayout = (LinearLayout) findViewById(R.id.rl_confirm_contract);
        payRentLayout = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);

        housePlaceText = (TextView) findViewById(R.id.txt_house_place);
        billPeriodText = (TextView) findViewById(R.id.txt_bill_period);
        monthMoneyText = (TextView) findViewById(R.id.txt_month_money);
        rentTimeText = (TextView) findViewById(R.id.txt_rent_time);
        totalText = (TextView) findViewById(R.id.txt_total);

        bankButton = (RelativeLayout) findViewById(R.id.btn_pay_type_bank);
        wechatButton = (RelativeLayout) findViewById(R.id.btn_pay_type_wechat);
        alipayButton = (RelativeLayout) findViewById(R.id.btn_pay_type_alipay);

        bankCheckbox = (ImageView) findViewById(R.id.checkbox_pay_bank);
        wechatCheckbox = (ImageView) findViewById(R.id.checkbox_pay_wechat);
        alipayCheckbox = (ImageView) findViewById(R.id.checkbox_pay_alipay);

        nextButton = (Button) findViewById(R.id.btn_pay_next);
    }

    @Override
    protected void initContent()
    {
        setContentView(R.layout.activity_pay_month_rent);
    }

    @Override
    protected void bindViews()
    {
        findViews();
    }

    @Override
    protected void setListeners()
    {
        nextButton.setOnClickListener(this);
        bankButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v)
    {
        if (v.getId() == R.id.btn_pay_next)
        {
            // Next stays disabled until the bill loads, and this check also keeps submitPayment,
            // which reads torchBill directly, from running without one.
            if (torchBill != null)
                submitPayment();
        }
        else if (v.getId() == R.id.btn_pay_type_bank)
        {
            payChannel = 3;
            trackEvent("pay_bankard");
            refreshPayChannel();
        }
        else if (v.getId() == R.id.btn_pay_type_wechat)
        {
            payChannel = 2;
            trackEvent("pay_weixin");
            refreshPayChannel();
        }
        else if (v.getId() == R.id.btn_pay_type_alipay)
        {
            payChannel = 1;
            trackEvent("pay_alipay");
            refreshPayChannel();
        }
    }

    @Override
    protected void initData()
    {
        setTitleText("支付租金");

        Intent intent = this.getIntent();
        if (intent != null)
        {
            orderOid = intent.getIntExtra("oid", -1);
            tid = intent.getStringExtra("tid");
            orderId = intent.getStringExtra("orderid");

            dayMoneyHalf = intent.getIntExtra("day_money_half", 0);
            bestDays     = intent.getIntExtra("bes_day", 30);
            isHalf       = intent.getIntExtra("is_half", 0);

            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                rentItem = (HouseRentItemModel) bundle.getSerializable("rent_item");
                reserveItem = (HouseReserveItemModel) bundle.getSerializable("reserve_item");
            }
        }

        updateStepProgress(4);
        initDefaultValues();

        fetchBill();
    }

    private void updateStepProgress(int step)
    {
        // Each tab is selected once step reaches its position, so step 2 highlights the first two
        // tabs and step 4 highlights all four.
        submitInfoLayout.setSelected(step >= 1);
        waitConfirmLayout.setSelected(step >= 2);
        confirmContractLayout.setSelected(step >= 3);
        payRentLayout.setSelected(step >= 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == RequestCodes.PAY_REQUEST_CODE)
        {
            // pay_result 表示支付结果："success" 支付成功，"cancel" 用户取消，其余视为支付失败
            if (resultCode == Activity.RESULT_OK)
            {
                // On RESULT_OK, data and its extras are expected to be present. torchBill is set
                // at this point because the payment activity is only launched from submitPayment,
                // which runs only with a loaded bill.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
                String title = ValueUtil.nullToEmpty(torchBill.getTitle());
                String subTitle = ValueUtil.nullToEmpty(torchBill.getBill_name());
                if (result != null)
                {
                    if (result.equalsIgnoreCase("success"))
                    {
                        // Only a "success" result notifies HouseDataManager of the payment; an
                        // unrecognized or missing pay_result opens the same completion page with
                        // paySuccess false.
                        HouseDataManager.getInstance().notifyPayed();
                        /** 支付成功页 **/
                        Intent intent = new Intent(PayMonthRentActivity.this, PayBillCompleteActivity.class);
                        intent.putExtra("paySuccess", true);
                        intent.putExtra("title", title);
                        intent.putExtra("subTitle", subTitle);
                        // Request code 1 marks the completion page; when that page returns
                        // RESULT_OK, the branch below finishes this activity as well.
                        startActivityForResult(intent, 1);
                    }
                    else if (result.equalsIgnoreCase("cancel"))
                    {
                        ToastUtil.showCustomToast(PayMonthRentActivity.this, "支付已取消");
                    }
                    else
                    {
                        Intent intent = new Intent(PayMonthRentActivity.this, PayBillCompleteActivity.class);
                        intent.putExtra("paySuccess", false);
                        intent.putExtra("title", title);
                        intent.putExtra("subTitle", subTitle);
                        startActivityForResult(intent, 1);
                    }
                }
                else
                {
                    Intent intent = new Intent(PayMonthRentActivity.this, PayBillCompleteActivity.class);
                    intent.putExtra("paySuccess", false);
                    intent.putExtra("title", title);
                    intent.putExtra("subTitle", subTitle);
                    startActivityForResult(intent, 1);
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
                ToastUtil.showCustomToast(PayMonthRentActivity.this, "支付已取消");
            }
        }
        else if (requestCode == 1)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                this.finish();
            }
        }
        // super is called after this handling for every request code, including codes this
        // activity does not use.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initDefaultValues()
    {
        nextButton.setEnabled(false);

        // The house name comes from whichever model was passed, with rentItem preferred; it is
        // overwritten with the bill title once the bill loads.
        if (rentItem != null)
            housePlaceText.setText(ValueUtil.nullToEmpty(rentItem.getCommunity_name()));
        else if (reserveItem != null)
            housePlaceText.setText(ValueUtil.nullToEmpty(reserveItem.getCommunity_name()));

        // A fixed placeholder period that onSuccess replaces with the bill name; the monthly
        // price, day count and total stay blank until then.
        billPeriodText.setText("2015-01-01 至 2015-10-01 租期");
        monthMoneyText.setText("");
        rentTimeText.setText("");
        totalText.setText("");
    }

    private void refreshPayChannel()
    {
        bankCheckbox.setVisibility(payChannel == 3 ? View.VISIBLE : View.GONE);
        wechatCheckbox.setVisibility(payChannel == 2 ? View.VISIBLE : View.GONE);
        alipayCheckbox.setVisibility(payChannel == 1 ? View.VISIBLE : View.GONE);
        // Being called from onSuccess matters: if a channel was picked while the bill was still
        // loading, Next stayed disabled, and the arriving bill enables it.
        nextButton.setEnabled(payChannel > 0);
        if (torchBill == null)
            nextButton.setEnabled(false);
    }

    public void fetchBill()
    {
        showLoadingOnUi("请稍后", true);
        // The result arrives through this activity's onSuccess or onFailure, and each of them
        // dismisses the loading indicator.
        HouseDataManager.getInstance().fetchTorchBill(tid, orderOid , orderId, this);
    }

    @Override
    public void onSuccess(int code, String message, TorchBillResponseData responseData)
    {
        dismissLoading();
        // A response without data only dismisses the loading indicator, which leaves torchBill
        // null and Next disabled.
        if (responseData != null && responseData.getData() != null)
        {
            torchBill = responseData.getData();

            housePlaceText.setText(torchBill.getTitle());
            billPeriodText.setText(ValueUtil.nullToEmpty(torchBill.getBill_name()));
            // In half mode with dayMoneyHalf 50 and bestDays 20, the screen shows 50元/天 and a
            // total of 50 x 20 = 1000元, with the result set in the color given by the font tag.
            if (isHalf >= 1 && bestDays<30){
                monthMoneyText.setText(dayMoneyHalf + "元/天");
                totalText.setText(Html.fromHtml(dayMoneyHalf + "元" + " x " + bestDays + "天" + " = " +
                        "<font color=#ff6401>" + bestDays * dayMoneyHalf + "元" + "<font>"));
            }else{
                // Otherwise the monthly label shows the price rounded to a whole number with
                // DecimalFormat("0"). The total divides the unrounded price by 30, multiplies by
                // the day count and truncates: a price of 2000 for 31 days gives 2000 / 30 x 31 =
                // 2066.67, shown as 2066元.
                monthMoneyText.setText(Integer.parseInt(new DecimalFormat("0").format(torchBill.getPrice())) + "元/月(30天)");
                totalText.setText(Html.fromHtml(Integer.parseInt(new DecimalFormat("0").format(torchBill.getPrice())) + "元/30天"
                                + " x " + torchBill.getDays() + "天" + " = " +
                                "<font color=#ff6401>" + new Double(ValueUtil.parseDouble(torchBill.getPrice().toString())/30 * ValueUtil.parseInteger(torchBill.getDays())).intValue() + "元" + "<font>"
                ));
            }
            rentTimeText.setText(torchBill.getDays() + "天");

            refreshPayChannel();
        }
    }

    @Override
    public void onFailure(int code, String message)
    {
        dismissLoading();
        showStyledToast(message);
    }

    private void submitPayment()
    {
        trackEvent("iconfirm_pay");
        showLoadingOnUi("正在创建订单", true);

        // Built from the loaded bill's identifiers and name; the channel goes out as its digit in
        // text, so payChannel 2 is sent as "2".
        TorchPayRequestModel requestModel = new TorchPayRequestModel();
        requestModel.setBody(torchBill.getBill_name());
        requestModel.setChannel(payChannel + "");
        requestModel.setCoupon_id("-1");
        requestModel.setOrderId(torchBill.getOrderId());
        requestModel.setOrderNo(torchBill.getOrderNo());
        requestModel.setParentOrderId(torchBill.getParentOrderId());
        requestModel.setParentOrderNo(torchBill.getParentOrderNo());
        // The amount sent is the total shown on screen: the day-rate total for a half month,
        // otherwise price / 30 x days, truncated.
        if (isHalf >= 1 && bestDays < 30)
            requestModel.setPrice((double) (bestDays * dayMoneyHalf));
        else
            requestModel.setPrice(Math.floor(torchBill.getPrice() / 30 * ValueUtil.parseInteger(torchBill.getDays())));
        requestModel.setSubject(ValueUtil.nullToEmpty(torchBill.getTitle()));
        requestModel.setTid(torchBill.getTid());

        HouseDataManager.getInstance().payTorch(requestModel, new HouseDataManager.TorchPayCallback()
        {
            @Override
            public void onSuccess(int code, String message, TorchPayResponseData responseData)
            {
                dismissLoading();
                if (responseData != null && responseData.getData() != null)
                {
                    Gson gson = new Gson();
                    // The response data is serialized back into a JSON string with Gson, and
                    // launchPayment passes that string on as the charge; when the response has no
                    // data, only the loading indicator is dismissed.
                    String charge = gson.toJson(responseData.getData());
                    launchPayment(charge);
                }
            }

            @Override
            public void onFailure(int code, String message)
            {
                dismissLoading();
                showStyledToast(message);
            }
        });
    }

    private void launchPayment(String extra)
    {
        Intent intent = new Intent();
        String packageName = getPackageName();
        // The target is the WXPayEntryActivity class under this app's own package name, so that
        // activity must be declared in the app for the start to succeed; its result comes back to
        // onActivityResult under PAY_REQUEST_CODE.
        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", extra);
        startActivityForResult(intent, RequestCodes.PAY_REQUEST_CODE);
    }
}
