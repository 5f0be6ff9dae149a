/*
 * Edits the rent terms of one listing, identified by tid: the monthly rent, the move-in date, the
 * payment period in months and the deposit in months of rent. The form is first filled from the
 * cached pay-price model in PublishHouseManager for the rentType and identify pair, then
 * overwritten by the PublishHouseDetail stored through DBHelper, which is fetched from the server
 * when the database has none. Period and deposit are picked in separate activities whose results
 * come back through handleActivityResult, while the date comes from a three-wheel dialog built
 * here. Saving checks every field, copies the values into the pay-price model and the detail,
 * posts them through PublishHouseManager, and writes the detail to the database only after the
 * server reports success.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HousePayPriceModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.util.ActivityAnimUtil;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
import com.lorlatra.app.widget.wheel.WheelView;
import com.lorlatra.app.widget.wheel.adapters.ArrayWheelAdapter;
import com.lorlatra.app.widget.wheel.adapters.NumericWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PublishHouseEditRentInformationActivity extends ABaseActivity {

    private EditText priceEdit;
    private Button dateButton, paymentPeriodButton, depositButton, confirmButton;

    private  int rentType = 1; //1-整租，2-分租
    /**
     * Second key, with rentType, for looking up the pay-price model in PublishHouseManager;
     * loadHouseDetail replaces it with the detail's identity value.
     */
    private int identify = 1;//默认为1
    private String tid;
    /**
     * Months per payment and months of deposit, where -1 means nothing chosen yet; confirmExit and
     * saveHouseDetail both rely on that sentinel.
     */
    private Integer payNum = -1, depositNum = -1;
    private PublishHouseDetail publishHouseDetail;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private Date selectedDate; //日期弹层中当前选择的日期
    private Date confirmedDate; //用户点击日期弹层的确定后，然后点击保存按钮才会真正的保存日期
    private boolean modified;
    /**
     * Runs on the main thread: what 1 carries is shown as a tip, and 900 is the delayed reset that
     * updateDateWheels schedules when the picked date lies in the past.
     */
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showTip(msg.obj.toString());
                    break;
                case 900:
                    // Only the month and day wheels are moved back to today; the year wheel keeps
                    // its position.
                    Calendar currentCalendar = Calendar.getInstance();
                    int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
                    int currentMonth = currentCalendar.get(Calendar.MONTH);
                    monthWheel.setCurrentItem(currentMonth, true);
                    dayWheel.setCurrentItem(currentDay - 1, true);
                    break;
            }
        }
    };

    @Override
    protected boolean checkInitData() {
        // Both type keys fall back to 1 when the extra is absent; tid stays null when no "tid"
        // extra is given.
        Intent intent = getIntent();
        if(intent != null) {
           tid = intent.getStringExtra("tid");
            rentType = intent.getIntExtra("rentType", 1);
            identify = intent.getIntExtra("identify", 1);
        }
        // Returns false whatever the intent contains.
        return false;
    }

    @Override
    protected int getLayoutId(View view) {
        return R.layout.activity_publish_house_edit_rent_information;
    }

    @Override
    protected String getTitleText() {
        // Sets up the right-hand "预览" button as a side effect of supplying the title; that button
        // is handled in shouldInterceptRightClick.
        setRightButton("预览",0,0);
        return "出租信息";
    }

    @Override
    protected boolean shouldInterceptLeftClick() {
        // Returning true keeps the default left-button handling from running, so leaving the page
        // always goes through confirmExit and its unsaved-changes check.
        confirmExit();
        return true;
    }

    @Override
    protected boolean shouldInterceptBack() {
        // The system back key takes the same path as the left title button.
        confirmExit();
        return true;
    }

    @Override
    protected boolean shouldInterceptRightClick() {
        // Opens the listing's detail page in preview mode for the same tid, without saving the
        // values currently in the form.
        Intent intent = new Intent(this, SearchHouseDetailActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("previewmode", true);
        startActivity(intent);
        return false;
    }

    @Override
    protected void initData() {
        priceEdit = (EditText) findViewById(R.id.edit_house_price);
        dateButton = (Button) findViewById(R.id.btn_select_date);
        paymentPeriodButton = (Button) findViewById(R.id.btn_select_payment_period);
        depositButton = (Button) findViewById(R.id.btn_select_pay_deposit);
        confirmButton = (Button) findViewById(R.id.btnOK);
    }

    @Override
    protected void bindListeners() {
        dateButton.setOnClickListener(this);
        paymentPeriodButton.setOnClickListener(this);
        depositButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Any edit to the rent changes the amounts shown on both the deposit and the
        // payment-period labels, so both are recomputed here.
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            updateDepositLabel();
            // With an empty rent field the payment label keeps its old text. Example: rent "2000"
            // with payNum 3 gives the numberToChinese form of 3 followed by "个月支付一次(6000元)"; a
            // rent that parses to 0 leaves out the amount in brackets.
            if(!TextUtils.isEmpty(priceEdit.getText().toString())) {
                String priceStr = priceEdit.getText().toString();
                if(ValueUtil.nullToZero(payNum) > 0) {
                    paymentPeriodButton.setText("每" + HouseDataManager.numberToChinese(ValueUtil.nullToZero(payNum)) + "个月支付一次"
                            + (ValueUtil.parseInteger(priceStr) > 0 ? "(" + (ValueUtil.parseInteger(priceStr) * ValueUtil.nullToZero(payNum)) + "元)" : ""));
                    paymentPeriodButton.setSelected(true);
                } else {
                    paymentPeriodButton.setText("请选择租金支付周期");
                    paymentPeriodButton.setSelected(false);
                }
            }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        if(view.getId() == R.id.btnOK) {
           saveHouseDetail();
        } else if(view.getId() == R.id.btn_select_date) {
            showDatePicker();
        } else if(view.getId() == R.id.btn_select_payment_period) {
            // The current payNum goes out as "index" and the rent as "money", with -1 sent when
            // the field is blank or not all digits; request code 2006 is matched in
            // handleActivityResult.
            Intent intent = new Intent(this, PaymentPeriodActivity.class);
            intent.putExtra("index", payNum);
            intent.putExtra("money", !TextUtils.isEmpty(priceEdit.getText()) && TextUtils.isDigitsOnly(priceEdit.getText()) ? ValueUtil.parseInteger(priceEdit.getText().toString()) : -1);
            startActivityForResult(intent, 2006);
            new ActivityAnimUtil().slideUpIn(this);
        } else if(view.getId() == R.id.btn_select_pay_deposit) {
            // Same pattern for the deposit picker, under request code 2007.
            Intent intent = new Intent(this, PayDepositActivity.class);
            intent.putExtra("index", depositNum);
            intent.putExtra("money", !TextUtils.isEmpty(priceEdit.getText()) && TextUtils.isDigitsOnly(priceEdit.getText()) ? ValueUtil.parseInteger(priceEdit.getText().toString()) : -1);
            startActivityForResult(intent, 2007);
            new ActivityAnimUtil().slideUpIn(this);
        }
    }

    @Override
    protected void onBusEvent(ApiResult response) {

    }

    @Override
    protected void loadExtras() {
        // Pre-fills from the in-memory pay-price model; loadHouseDetail below then overwrites
        // these fields whenever a stored or downloaded detail exists.
        HousePayPriceModel priceModel = PublishHouseManager.getInstance().getPayPriceByType(rentType, identify);
        boolean isPaySelected = false;
        if(priceModel != null) {
            if(priceModel.getMoney() != null && priceModel.getMoney() > 0) {
                priceEdit.setText("" + priceModel.getMoney());
                priceEdit.setSelected(true); //模拟select状态
            }
            // An active_time of two characters or fewer is treated as unset, and the button falls
            // back to "请选择".
            if(priceModel.getActive_time() != null && priceModel.getActive_time().length() > 2) {
                dateButton.setText("" + priceModel.getActive_time());
                dateButton.setSelected(true); //模拟select状态
            } else {
                dateButton.setText("请选择");
                dateButton.setSelected(false); //取消select状态
            }
            if(priceModel.getPay_num() != null) {
                payNum = priceModel.getPay_num();
                if(payNum > 0) {
                    paymentPeriodButton.setText("每" + HouseDataManager.numberToChinese(priceModel.getPay_num()) + "个月支付一次");
                    paymentPeriodButton.setSelected(true); //模拟select状态
                    isPaySelected = true;
                }
            }
            // A deposit of 0 months is shown as chosen only when a payment period was found as
            // well; a deposit of 1 or more months is shown on its own.
            if(priceModel.getDeposit_num() != null && (priceModel.getDeposit_num() >= 1 || isPaySelected)) {
                depositNum = priceModel.getDeposit_num();
                updateDepositLabel();
                depositButton.setSelected(true); //模拟select状态
            }
        }

        loadHouseDetail();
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
        // The picker's 1-based index is turned into months: 1→1, 2→3, 3→6, 4→12, and any other
        // value, including a missing extra (-1), gives 0, which saveHouseDetail rejects as "no
        // period chosen".
        if(requestCode == 2006) {
            if(data != null) {
                int payIndex = data.getIntExtra("index", -1);
                if (payIndex == 1) {
                    payNum = 1;
                } else if (payIndex == 2) {
                    payNum = 3;
                } else if (payIndex == 3) {
                    payNum = 6;
                } else if (payIndex == 4) {
                    payNum = 12;
                } else {
                    payNum = 0;
                }
                String title = data.getStringExtra("title");
                // The button shows the title text returned by the picker instead of a label built
                // here, so it does not include the total amount until the rent is edited again.
                paymentPeriodButton.setText(title);
                paymentPeriodButton.setSelected(true);
            }
        } else if(requestCode == 2007) { //返回押金类型
            if(data != null) {
                // The deposit index is 1-based, so it is shifted down to a month count. Example:
                // index 3 gives depositNum 2, which is two months of rent; a missing extra gives
                // -2, which saveHouseDetail treats as not chosen.
                depositNum = data.getIntExtra("index", -1) - 1;
                String title = data.getStringExtra("title");
                depositButton.setText(title);
                depositButton.setSelected(true);
            }
        }
        // Returns false after either request code, and for any other code.
        return false;
    }

    private void updateDepositLabel() {
        //根据押金类型和填写的租金更新押金按钮文字
        if(depositNum >= 0) {
            // Nothing changes while depositNum is negative, meaning no deposit has been chosen
            // yet.
            int priceMoney = 0;
            if (!TextUtils.isEmpty(priceEdit.getText())) {
                // Non-digit text, or digits too long for an int, count as rent 0, so the label
                // shows "0元" amounts rather than throwing. Example: rent 2500 with depositNum 2 gives "5000元 (两个月房租)".
                priceMoney = !TextUtils.isDigitsOnly(priceEdit.getText()) ? 0 : ValueUtil.parseInteger(priceEdit.getText().toString());
            }
            // A negative amount shows only the number of months; otherwise the amount is the rent
            // multiplied by depositNum. A depositNum above 3 matches no branch and leaves the old
            // text in place.
            if(priceMoney < 0) {
                if (depositNum == 0) {
                    depositButton.setText("无押金");
                } else if (depositNum == 1) {
                    depositButton.setText("一个月房租");
                } else if (depositNum == 2) {
                    depositButton.setText("两个月房租");
                } else if (depositNum == 3) {
                    depositButton.setText("三个月房租");
                }
            } else {
                if (depositNum == 0) {
                    depositButton.setText("0元 (无押金)");
                } else if (depositNum == 1) {
                    depositButton.setText(String.format("%d元 (一个月房租)", priceMoney));
                } else if (depositNum == 2) {
                    depositButton.setText(String.format("%d元 (两个月房租)", priceMoney * 2));
                } else if (depositNum == 3) {
                    depositButton.setText(String.format("%d元 (三个月房租)", priceMoney * 3));
                }
            }
        }
    }

    /**
     * 计算并显示wheelview上对应的日期
     * @param year 年份滚轮
     * @param month 月份滚轮
     * @param day 日滚轮
     * @param isUserSelect 是否用户手动选择，如果是，则记录选择的日期；若早于当前时间，则延迟复位到今天
     */
    void updateDateWheels(WheelView year, WheelView month, WheelView day, boolean isUserSelect) {
        // Any reset that is still pending is cancelled first, so each new wheel movement restarts
        // the 500 ms delay instead of stacking resets.
        uiHandler.removeMessages(900);
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        // clear() zeroes the time fields, so the date built here is midnight of the picked day;
        // picking today therefore also counts as earlier than now and schedules the reset, which
        // simply puts the wheels back on today.
        calendar.clear();
        // The year wheel holds offsets from the current year: item 0 is this year, item 1 is next
        // year.
        calendar.set(Calendar.YEAR, curYear + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        // The day wheel is rebuilt whenever the year or month changes, so it lists only the days
        // that month has.
        final int maxday = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        day.setViewAdapter(new NumberWheelAdapter(this, 1, maxday, calendar.get(Calendar.DAY_OF_MONTH) - 1));
        // Clamps the previously chosen day to the new month's length. Example: the 31st (item 30)
        // followed by a switch to a 28-day February gives min(28, 31) = 28, so item 27 is
        // selected.
        final int curDay = Math.min(maxday, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay -1, true);
        calendar.set(Calendar.DATE, day.getCurrentItem() + 1);

        if(isUserSelect) {
            // Only the selected date is stored here; the button text changes when the dialog's
            // confirm button is pressed.
            selectedDate = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date currentDate = new Date();

            //选择的日期早于当前时间，则复位到今天
            if(currentDate.getTime() > selectedDate.getTime()) {
                uiHandler.sendEmptyMessageDelayed(900, 500);
            }
        }
    }

    private void bindDatePickerWheels(View contentView) {
        Calendar calendar = Calendar.getInstance();

        WheelView month = (WheelView) contentView.findViewById(R.id.month);
        WheelView year = (WheelView) contentView.findViewById(R.id.year);
        WheelView day = (WheelView) contentView.findViewById(R.id.day);

        // Kept in fields so uiHandler's reset can reach the wheels after this method returns.
        yearWheel = year;
        monthWheel = month;
        dayWheel = day;
        // All three wheels share one listener, so turning any of them recomputes the day range and
        // the selected date.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDateWheels(year, month, day, true);
            }
        };

        // month
        int curMonth = calendar.get(Calendar.MONTH);

        String months[] = new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09",
                "10", "11", "12" };
        // Month item i stands for Calendar month i, from 0 for January to 11 for December,
        // matching how updateDateWheels reads the month wheel.
        StringWheelAdapter mAdapter = new StringWheelAdapter(this, months, curMonth);
        month.setViewAdapter(mAdapter);
        month.addChangedListener(listener);

        // year
        int curYear = calendar.get(Calendar.YEAR);
        // Only this year and next year can be picked.
        String[] years = new String[] { curYear + "", curYear + 1 + ""};
        year.setViewAdapter(new StringWheelAdapter(this, years, 0));
        year.addChangedListener(listener);

        // day

        day.addChangedListener(listener);

        // Runs once before the wheels are positioned, to fill the day wheel's adapter and to set
        // an initial selectedDate.
        updateDateWheels(year, month, day, true);

        year.setCurrentItem(curYear);
        month.setCurrentItem(curMonth);
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /**
     * 弹出选择可入住时间的日期弹层
     */
    private void showDatePicker() {
        // Inflated without a parent because the dialog builder adds the view to its own layout.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.flat_dialog_date_picker, null);

        final DialogBuilder dialogBuilder = DialogBuilder.getInstance(this);
        dialogBuilder
                .withTitle("选择可入住时间")
                .withCustomView(contentView, this).withDuration(300).withEffect((DialogAnimation.Fadein));
        dialogBuilder.withCancelText("取消");
        dialogBuilder.withConfirmText("确定");
        dialogBuilder.show();
        // Cancelling clears selectedDate, so a later confirm with no wheel movement in between
        // leaves the button unchanged.
        dialogBuilder.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedDate = null;
                if(dialogBuilder != null && dialogBuilder.isShowing()) {
                    dialogBuilder.dismiss();
                }
            }
        });
        // A selected date earlier than now is replaced by the current time before display.
        // Example: picking today gives midnight, which is earlier than now, so now is used and the
        // button shows today's date as yyyy-MM-dd.
        dialogBuilder.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if(dialogBuilder != null && dialogBuilder.isShowing()) {
                dialogBuilder.dismiss();
            }
                if(selectedDate != null) {
                    Date currentDate = new Date();
                    if(currentDate.getTime() > selectedDate.getTime()) {
                        selectedDate = currentDate;
                    }
                    confirmedDate = selectedDate;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    if(confirmedDate != null) {
                        dateButton.setText(sdf.format(confirmedDate));
                        dateButton.setSelected(true);
                    }
                }
            }
        });

        // Binding the wheels last sets selectedDate through updateDateWheels after the dialog is
        // shown, so confirming without touching the wheels uses the initial position.
        bindDatePickerWheels(contentView);
    }

    private void saveHouseDetail() {
        // Checks run in a fixed order: rent, move-in date, payment period, deposit. Each shows one
        // tip and stops at the first failure.
        if(TextUtils.isEmpty(priceEdit.getText()) || !TextUtils.isDigitsOnly(priceEdit.getText())) {
            showTip("请填写你期望的租金");
        } else {
            // isDigitsOnly admits any digit string; one too long for an int is refused like a
            // missing rent.
            int priceValue;
            try {
                priceValue = Integer.valueOf(priceEdit.getText().toString());
            } catch (NumberFormatException e) {
                showTip("请填写你期望的租金");
                return;
            }
            // A rent of 0, for example "0" or "000", is rejected with its own message.
            if(priceValue <= 0) {
                showTip("价格不能为0");
            } else {
                // Each value is written into the shared pay-price model as soon as it passes its
                // check, so a later failed check still leaves the earlier values updated in
                // PublishHouseManager.
                PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setMoney(priceValue);
                // A date string shorter than six characters counts as not chosen; the "请选择"
                // placeholder has three characters and fails, while a yyyy-MM-dd date has ten.
                if(TextUtils.isEmpty(dateButton.getText()) || dateButton.getText().length() < 6) {
                    showTip("请选择可入住时间");
                } else {
                    PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setActive_time(dateButton.getText().toString());
                    // A payNum of 0 (an unrecognized picker index) or -1 (nothing picked) both
                    // fail here.
                    if(payNum < 1) {
                        showTip("请选择租金支付周期");
                    } else {
                        PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setPay_num(payNum);
                        if(depositNum < 0) {
                            showTip("请选择押金金额");
                        } else {
                            PublishHouseManager.getInstance().getPayPriceByType(rentType, identify).setDeposit_num(depositNum);

                            // An existing stored detail is reused so its other fields are kept;
                            // only the four rent fields are replaced, all as strings.
                            PublishHouseDetail publishHouseDetail = DBHelper.getInstance().getPublishHouseDetail(tid);
                            if(publishHouseDetail == null) {
                                publishHouseDetail = new PublishHouseDetail(tid);
                            }
                            publishHouseDetail.setActive_time(dateButton.getText().toString());
                            publishHouseDetail.setDeposit_num(String.valueOf(depositNum));
                            publishHouseDetail.setMoney(priceEdit.getText().toString());
                            publishHouseDetail.setPay_num(String.valueOf(payNum));

                            final PublishHouseDetail detail = publishHouseDetail;
                            //will show loading
                            showLoading("请稍后..", false);

                            // The user counts as a landlord only when user2 exists and its
                            // is_landlord value parses to 1; landlords send 3 as the third
                            // argument and everyone else sends 2.
                            boolean isLandlord = UserManager.getInstance().getUser2() != null && ValueUtil.parseInteger(UserManager.getInstance().getUser2().getIs_landlord()) == 1;

                            PublishHouseManager.getInstance().saveHouseInformation(this.tid, isLandlord, isLandlord ? 3 : 2, detail, new PublishHouseManager.HouseInfoCallback(){
                                @Override
                                public void onSuccess(int code, String message, SavePublishHouseDetailHouseInformationResponseData responseData) {
                                    // The database is updated only after the server accepts the
                                    // save, and the page then closes without setting a result.
                                    DBHelper.getInstance().addPublishHouseDetail(detail); //保存db
                                    dismissLoading();
                                    PublishHouseEditRentInformationActivity.this.finish();
                                }

                                @Override
                                public void onFailure(int code, String message) {
                                    // On failure the form stays open with its entered values, so
                                    // the user can retry.
                                    dismissLoading();
                                    showTip(message);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    private void loadHouseDetail() {
        // The database copy is used first; the network is queried only when no detail is stored
        // for this tid.
        publishHouseDetail = DBHelper.getInstance().getPublishHouseDetail(tid);
        if (publishHouseDetail == null) {
            PublishHouseManager.getInstance().loadPublishDetail(tid, new PublishHouseManager.PublishDetailCallback() {
                @Override
                public void onSuccess(int code, String message, PublishHouseDetailResponseData data) {
                    // On success the detail is read back from the database, not taken from the
                    // response data.
                    PublishHouseEditRentInformationActivity.this.publishHouseDetail = DBHelper.getInstance().getPublishHouseDetail(tid);
                    String roomName = PublishHouseEditRentInformationActivity.this.publishHouseDetail.getRoom_name();
                    // Room names map to rentType: "整租" gives 1, while "分租", "主卧" and "次卧" give 2;
                    // any other name keeps the value from the intent.
                    if("整租".equals(roomName)) {
                        PublishHouseEditRentInformationActivity.this.rentType = 1;
                    } else if("分租".equals(roomName)) {
                        PublishHouseEditRentInformationActivity.this.rentType = 2;
                    } else if("主卧".equals(roomName)) {
                        PublishHouseEditRentInformationActivity.this.rentType = 2;
                    } else if("次卧".equals(roomName)) {
                        PublishHouseEditRentInformationActivity.this.rentType = 2;
                    }
                    // identify is replaced with the detail's identity as an integer, which changes
                    // which pay-price model later lookups in saveHouseDetail use.
                    PublishHouseEditRentInformationActivity.this.identify =  ValueUtil.parseInteger(PublishHouseEditRentInformationActivity.this.publishHouseDetail.getIdentity()) ;
                    fillForm(PublishHouseEditRentInformationActivity.this.publishHouseDetail);
                }

                @Override
                public void onFailure(int code, String message) {
                    // Only the server message is shown; the form keeps whatever loadExtras put
                    // into it.
                    showTip(message);
                }
            });
        } else {
            // Same room-name mapping as the network path, applied directly to the stored detail.
            String roomName = publishHouseDetail.getRoom_name();
            if("整租".equals(roomName)) {
                rentType = 1;
            } else if("分租".equals(roomName)) {
                rentType = 2;
            } else if("主卧".equals(roomName)) {
                rentType = 2;
            } else if("次卧".equals(roomName)) {
                rentType = 2;
            }
            identify = ValueUtil.parseInteger(publishHouseDetail.getIdentity());
            fillForm(publishHouseDetail);
        }
    }

    private void fillForm(PublishHouseDetail detail) {
        if(detail != null ) {
            String price = detail.getMoney();

            // The stored detail overrides the values loadExtras set, including clearing the rent
            // when the stored money is empty.
            if(!TextUtils.isEmpty(price)) {
                priceEdit.setText(price);
            } else {
                priceEdit.setText("");
            }
            String pay_num = detail.getPay_num();
            // A pay_num that does not parse to a positive number shows the placeholder but leaves
            // payNum as it was, for example the value loaded by loadExtras.
            if(ValueUtil.parseInteger(pay_num) > 0) {
                payNum = ValueUtil.parseInteger(pay_num);
                paymentPeriodButton.setText("每" + HouseDataManager.numberToChinese(ValueUtil.parseInteger(pay_num)) + "个月支付一次"
                  +  (ValueUtil.parseInteger(price) > 0 ? "(" + ValueUtil.parseInteger(price) * ValueUtil.parseInteger(pay_num) + "元)" : ""));
                paymentPeriodButton.setSelected(true); //模拟select状态
            } else {
                paymentPeriodButton.setText("请选择租金支付周期");
                paymentPeriodButton.setSelected(false); //取消select状态
            }
            String deposit_num = detail.getDeposit_num();
            // Any non-empty deposit_num is taken as chosen, so a stored "0" shows as no deposit;
            // an empty one shows the placeholder without resetting depositNum.
            if(TextUtils.isEmpty(deposit_num)) {
                depositButton.setText("请选择押金金额");
                depositButton.setSelected(false); //取消select状态
            } else {
                depositNum = ValueUtil.parseInteger(deposit_num);
                updateDepositLabel();
                depositButton.setSelected(true); //模拟select状态
            }
            // An empty stored date clears the button text, which saveHouseDetail's length check
            // then rejects.
            String active_time = detail.getActive_time();
            if(!TextUtils.isEmpty(active_time)) {
                dateButton.setText(active_time);
                dateButton.setSelected(true); //模拟select状态
            } else {
                dateButton.setText("");
                dateButton.setSelected(false); //取消select状态
            }
        }
    }

    /**
     * Wheel adapter over string items that uses the app's wheel_item layout and a sans-serif
     * typeface.
     */
    private class StringWheelAdapter extends ArrayWheelAdapter<String> {

        // Index of the last requested item view
        int currentItem;
        // Index passed in as the current item
        int currentValue;

        /**
         * Constructor
         * @param context the current context
         * @param items the items
         */
        public StringWheelAdapter(Context context, String[] items, int current) {
            super(context, items);
            // Stored from the constructor argument; nothing in this adapter reads it back.
            currentValue = current;
            setItemResource(R.layout.wheel_item);
            setItemTextResource(R.id.txt_wheel_item);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public View getItemView(int index, View convertView, ViewGroup parent) {
            // Records the index of the last item view requested before passing the call to the
            // base adapter.
            currentItem = index;
            return super.getItemView(index, convertView, parent);
        }
    }

    /**
     * Numeric counterpart of StringWheelAdapter, used for the day wheel with values from minValue
     * to maxValue.
     */
    private class NumberWheelAdapter extends NumericWheelAdapter {

        // Index of the last requested item view
        int currentItem;
        // Index passed in as the current item
        int currentValue;

        /**
         * Constructor
         */
        public NumberWheelAdapter(Context context, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
            // Receives the day index that was set when the calendar was built in updateDateWheels.
            currentValue = current;
            setItemResource(R.layout.wheel_item);
            setItemTextResource(R.id.txt_wheel_item);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public View getItemView(int index, View convertView, ViewGroup parent) {
            currentItem = index;
            return super.getItemView(index, convertView, parent);
        }
    }

    private void confirmExit() {
        // The form is compared only with the stored detail; when none was loaded, no comparison is
        // made and modified keeps its earlier value.
        if(publishHouseDetail != null) {
            String newMoneyText = priceEdit.getText().toString();
            // An empty rent field is not counted as a change, even when the stored rent is set.
            if(!TextUtils.isEmpty(newMoneyText) && !newMoneyText.equals(publishHouseDetail.getMoney())) {
                modified = true;
            }

            // -1 means the user never chose a value, so that case does not count as a change.
            if(payNum != -1 && ValueUtil.parseInteger(publishHouseDetail.getPay_num()) != payNum) {
                modified = true;
            }

            if(depositNum != -1 && ValueUtil.parseInteger(publishHouseDetail.getDeposit_num()) != depositNum) {
                modified = true;
            }

            // The button text is compared as a string, so the "请选择" placeholder from loadExtras
            // counts as a change when the stored date differs from it.
            String oldDateText = dateButton.getText().toString();
            if(!TextUtils.isEmpty(oldDateText) && !oldDateText.equals(publishHouseDetail.getActive_time())) {
                modified = true;
            }
        }

        // modified is only ever set to true, so once a change has been seen the dialog appears on
        // every later exit attempt, even after the values are changed back.
        if(modified) {
            final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(this);
            confirmDialog.withTitle("提示").withMessage("更改的信息还未保存，确定离开？")
                    .withDuration(300)
                    .withCancelText("取消").withConfirmText("确定")
                    .withEffect((DialogAnimation.Fadein)).show();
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
                    // Result code 1 tells the caller that the user left with unsaved changes;
                    // leaving without changes finishes with no result set.
                    setResult(1);
                    PublishHouseEditRentInformationActivity.this.finish();
                }
                });
        } else {
            finish();
        }
    }

}
