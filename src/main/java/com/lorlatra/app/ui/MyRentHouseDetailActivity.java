/*
 * Shows the detail screen for one rental order. It asks HouseDataManager for the order by orderId
 * and orderedStatus, keeps the returned DetailTorchBespeakModel and its log list, and then redraws
 * the house header, the step tabs, the action buttons and the panel for the selected log entry.
 * With no log entries the screen shows a scrollable order summary, built by hideAllRentRows, and a
 * bottom button that depends on the order status. With log entries it shows the log list plus a
 * detail panel chosen by log type and pay type. Clicks go through onClickEvent and
 * handleMainAction to dialogs, other activities or HouseDataManager requests, whose results return
 * through the callback interfaces this class implements. The class also observes HouseDataManager
 * and reloads on a type-2 notification, or on the next onResume when that notification arrives
 * while the screen is paused.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.common.SharedPref;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.DetailTorchBespeakItemModel;
import com.lorlatra.app.database.DetailTorchBespeakModel;
import com.lorlatra.app.database.HouseRentItemModel;
import com.lorlatra.app.database.HouseReserveItemModel;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.util.RequestCodes;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DatePickerDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
import com.lorlatra.app.widget.wheel.WheelView;
import com.lorlatra.app.widget.wheel.adapters.ArrayWheelAdapter;
import com.lorlatra.app.widget.wheel.adapters.RangeWheelAdapter;
import com.lorlatra.app.util2.Logger;
import com.squareup.picasso.Picasso;

import de.devland.esperandro.Esperandro;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The activity passes itself as the callback to every HouseDataManager request it makes. The
 * onSuccess and onFailure overloads below differ only by parameter list, so HouseDataManager picks
 * which one runs for each request. As an Observer it reacts in update to notifications that
 * HouseDataManager sends after addObserver in onCreate.
 */
public class MyRentHouseDetailActivity extends BaseActivity implements OnItemClickListener,
        HouseDataManager.ActionCallback, HouseDataManager.TorchBespeakDetailCallback,
        HouseDataManager.SimpleResultCallback, HouseDataManager.PhoneCallCallback,
        Observer {
    /**
     * What value of Message.what marks the delayed date-clamp message. scheduleDateAdjust sends
     * it, syncDayWheel removes any pending copy before it recomputes, and messageHandler scrolls
     * the wheels when it arrives.
     */
    private static final int MSG_ADJUST_SIGN_TO_INAFTER_TODAY = 900;
    private TextView houseAddressView;
    private TextView houseStyleView;
    private TextView houseTypeView;
    private TextView housePriceView;
    private Button callButton;
    private Button callServiceButton;
    private Button findMonthPayButton;
    private Button confirmCheckinMonthButton;
    private Button cancelOrderMonthButton;
    private View separatorView;
    private RelativeLayout contactOwnerLayout;
    private CircleImageView userAvatarView;
    private TextView ownerNameView;
    private TextView cancelEnsureView;
    private TextView safeguard1View;
    private TextView safeguard2View;
    private TextView safeguard3View;
    private TextView safeguard4View;
    private Button commentButton;
    private TextView commonNoticeView;
    private View separator3View;
    private LinearLayout housePayedLayout;
    private View separator5View;
    private Button payNowButton;
    private Button confirmCheckinButton;
    private TextView ownerIdentityView;
    /**
     * Built once in bindViews. Its overridden row binder reads selectedPosition, so
     * notifyDataSetChanged must follow any change of the selection for the highlight to move.
     */
    protected com.b.a.c_2<DetailTorchBespeakItemModel> logAdapter;
    private TextView afterSignNotifyView;
    /**
     * Read from the "reserve_model" extra in initData. When no detail model has loaded yet,
     * bindHouseInfo takes orderId, torchId and the header text from it. openPayPage forwards it to
     * the pay screen ahead of rentItem.
     */
    private HouseReserveItemModel reserveItem;
    /**
     * Read from the "rent_item" extra. It is used the same way as reserveItem but only when
     * reserveItem is null, both in bindHouseInfo and in the bundle that openPayPage builds.
     */
    private HouseRentItemModel rentItem;
    private ListView logListView;
    private Button callLandlordButton;
    private LinearLayout payResultLayout;
    private RelativeLayout confirmCheckinLayout;
    private LinearLayout houseOrderInfoLayout;
    private RelativeLayout noNetworkLayout;
    private RelativeLayout bottomBtnsLayout;
    private RelativeLayout rentDetailLayout;
    private ScrollView rentOrderDetailScroll;
    private LinearLayout signHouseTabLayout;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    /**
     * Bounds of the move-out date range, parsed in initDatePicker from the model's cancel start
     * and end dates. parseDate never returns null, so after initDatePicker runs,
     * scheduleDateAdjust and the confirm click in showCancelRentDialog can compare against both
     * without a null check.
     */
    private Date startDate, endDate;

    /**
     * Date currently chosen on the move-out wheels. syncDayWheel writes it on every wheel change
     * and messageHandler writes it after clamping. The confirm click accepts it only when it lies
     * between startDate and endDate inclusive.
     */
    private Date selectedDate;
    private TextView rentTagView;
    private RelativeLayout dropMenuLayout;
    private Button finishContractButton;
    private Button orderContractButton;
    private Button navRightButton;
    /**
     * Taken from the "skipFlag" extra, default 0. Only the value 2 makes leaving the screen also
     * start MainTabActivity, with the flag passed on.
     */
    private int skipFlag;
    private RelativeLayout infoLayout;
    private RelativeLayout payNoticeLayout;
    private ImageView houseImageView;
    private LinearLayout topTabLayout;
    private LinearLayout submitInfoLayout;
    private LinearLayout waitConfirmLayout;
    private LinearLayout confirmContractLayout;
    private LinearLayout payRentLayout;

    /**
     * Replaced by the model's list on each successful load and may then be null. hasLogs,
     * bindHouseInfo and updateBottomButton test for null or empty before deciding between the
     * summary layout and the log layout.
     */
    private List<DetailTorchBespeakItemModel> logList = new ArrayList<DetailTorchBespeakItemModel>();
    /**
     * From the "order_id" extra. After the first load that has logs it selects the first type-10
     * log whose order id matches it, ignoring case, and is then set to null, so later reloads fall
     * back to selectedItemId.
     */
    private String pendingOrderId = null;
    private int viewCommentFlag = 0;
    private DetailTorchBespeakModel detailModel;
    /**
     * From the "msg_type" extra. On the first load with logs, 18 selects the first type-5 log and
     * 19 selects the first type-7 log. It is then reset to 0 so later reloads keep the user's own
     * selection.
     */
    private int msgType = 0;
    /**
     * Index into logList of the entry whose panel is shown and highlighted. Each load resets it to
     * 0 before searching. The pay button and the cancel-order dialog both act on the log at this
     * index.
     */
    private int selectedPosition = 0;
    /**
     * Id of the log the user last tapped. After a reload the entry with the same id is selected
     * again, even if its index has changed.
     */
    private int selectedItemId = 0;
    /**
     * Starts from the "oid" extra, default -1. bindHouseInfo replaces it from reserveItem or
     * rentItem while no detail model is loaded, so the first loadDetail uses the id carried by
     * those objects.
     */
    private int orderId;
    private String torchId;
    /**
     * Starts from the "pay_type" extra, default 1. bindHouseInfo overwrites it with the model's
     * pay type on every load. The value 2 selects the monthly branches in handleMainAction,
     * updateActionButtons, updateBottomButton and openPayPage.
     */
    private int payType = 1;
    /**
     * Sent with every detail request. update sets it to 1 when a payment notification arrives.
     * While it is above 0, a reply with no log entries is not shown and the request is retried
     * instead.
     */
    private int orderedStatus = 0;
    /**
     * Set by update when a notification arrives while paused. onResume then reloads once and
     * clears it, so a hidden screen never redraws in the background.
     */
    private boolean needRefresh = false;
    private SharedPref sharedPref;

    /**
     * Posts the delayed retry of loadDetail from onSuccess.
     */
    private Handler uiHandler = new Handler();
    /**
     * Counts replies that came back with no logs while orderedStatus was above 0. The shown code
     * only increments it, so at most three retries are scheduled during the activity's life.
     */
    private int retryCount = 0;

    /**
     * Created on the main thread as a field initializer, so handleMessage runs there and can touch
     * the wheels directly.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADJUST_SIGN_TO_INAFTER_TODAY:
                    // A Calendar already set to startDate or endDate by scheduleDateAdjust.
                    Calendar afterDate = (Calendar) msg.obj;
                    if (afterDate != null) {
                        int afterDay = afterDate.get(Calendar.DAY_OF_MONTH);
                        int afterMonth = afterDate.get(Calendar.MONTH);
                        int afterYear = afterDate.get(Calendar.YEAR);

                        // Index 0 of the year wheel is this year, so the year minus firstYear
                        // gives the item index. A year outside the wheel's three has no item.
                        yearWheel.scrollToItem(afterYear - firstYear, true);
                        // Month items are 0-based like Calendar.MONTH, matching the months array
                        // in initDatePicker.
                        monthWheel.scrollToItem(afterMonth, true);
                        // Day item 0 shows day 1, so a clamp to day 15 scrolls to item 14.
                        dayWheel.scrollToItem(afterDay - 1, true);

                        // Keeps selectedDate equal to the clamped date, because the confirm click
                        // checks this field rather than the wheels.
                        MyRentHouseDetailActivity.this.selectedDate = afterDate.getTime();
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Looks up the views used across the activity and stores them in fields. Every later method
     * that uses these fields relies on this lookup having run, and some of them also hide a view
     * here until load results decide whether to show it.
     */
    private void bindViews2() {
        infoLayout = (RelativeLayout) findViewById(R.id.layout_info);
        bottomBtnsLayout = (RelativeLayout) findViewById(R.id.layout_bottom_btns);
        houseImageView = (ImageView) findViewById(R.id.img_my_house);
        topTabLayout = (LinearLayout) findViewById(R.id.top_tab);
        submitInfoLayout = (LinearLayout) findViewById(R.id.rl_submit_info);
        waitConfirmLayout = (LinearLayout) findViewById(R.id.rl_wait_confirm);
        confirmContractLayout = (LinearLayout) findViewById(R.id.rl_confirm_contract);
        payRentLayout = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);
        houseAddressView = (TextView) findViewById(R.id.txt_house_address);
        houseStyleView = (TextView) findViewById(R.id.txt_house_style);
        houseTypeView = (TextView) findViewById(R.id.txt_house_type);
        housePriceView = (TextView) findViewById(R.id.txt_house_price);
        callServiceButton = (Button) findViewById(R.id.btn_call_service);
        callButton = (Button) findViewById(R.id.btnCall);
        findMonthPayButton = (Button) findViewById(R.id.btn_find_month_pay);
        confirmCheckinMonthButton = (Button) findViewById(R.id.btn_confirm_checkin_month);
        cancelOrderMonthButton = (Button) findViewById(R.id.btn_cancel_order_month);
        separatorView = (View) findViewById(R.id.seperator_view);
        contactOwnerLayout = (RelativeLayout) findViewById(R.id.layout_contact_owner);
        userAvatarView = (CircleImageView) findViewById(R.id.img_user_avatar);
        ownerNameView = (TextView) findViewById(R.id.txt_house_owner);
        cancelEnsureView = (TextView) findViewById(R.id.txt_cancel_ensure);
        commentButton = (Button) findViewById(R.id.btn_comment);
        payNowButton = (Button) findViewById(R.id.btn_pay_now);
        confirmCheckinButton = (Button) findViewById(R.id.btn_confirm_checkin);
        commonNoticeView = (TextView) findViewById(R.id.txt_common_notice);
        separator3View = (View) findViewById(R.id.view_seperator_3);
        housePayedLayout = (LinearLayout) findViewById(R.id.layout_house_payed);
        separator5View = (View) findViewById(R.id.view_seperator_5);
        ownerIdentityView = (TextView) findViewById(R.id.txt_onwer);
        callLandlordButton = (Button) findViewById(R.id.btn_call_landlord);
        // Hidden until onSuccess finds a valid landlord mobile number in the loaded model.
        callLandlordButton.setVisibility(View.GONE);
        payResultLayout = (LinearLayout) findViewById(R.id.layout_pay_result);
        houseOrderInfoLayout = (LinearLayout) findViewById(R.id.layout_house_order_info);

        rentDetailLayout = (RelativeLayout) findViewById(R.id.layout_rent_detail);
        rentOrderDetailScroll = (ScrollView) findViewById(R.id.layout_rent_order_detail);
        confirmCheckinLayout = (RelativeLayout) findViewById(R.id.layout_confirm_checkin);
        dropMenuLayout = (RelativeLayout) findViewById(R.id.layout_drop_menu);
        finishContractButton = (Button) findViewById(R.id.btn_finish_contract);
        orderContractButton = (Button) findViewById(R.id.btn_order_contract);
        navRightButton = (Button) findViewById(R.id.navibar_right_txt_btn);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.layout_no_network);
        afterSignNotifyView = (TextView) findViewById(R.id.after_sign_notify);
        safeguard1View = (TextView) findViewById(R.id.safeguard1);
        safeguard2View = (TextView) findViewById(R.id.safeguard2);
        safeguard3View = (TextView) findViewById(R.id.safeguard3);
        safeguard4View = (TextView) findViewById(R.id.safeguard4);

        signHouseTabLayout = (LinearLayout) findViewById(R.id.sign_house_tab);
        // Hidden at first. initData and updateActionButtons show it only while the order has no
        // log entries or is still a reservation.
        signHouseTabLayout.setVisibility(View.GONE);

        rentTagView = (TextView) findViewById(R.id.txt_rent_tag);
    }

    // 修改步骤状态
    private void updateStepState(int state) {
        submitInfoLayout.setSelected(state >= 1 ? true : false);
        waitConfirmLayout.setSelected(state >= 2 ? true : false);
        confirmContractLayout.setSelected(state >= 3 ? true : false);
        payRentLayout.setSelected(state >= 4 ? true : false);
    }

    @Override
    protected void initContent() {
        // The layout must be set before bindViews and bindViews2 look up views by id.
        setContentView(R.layout.activity_my_rent_house_detail);
        // Records an analytics event for opening the screen.
        trackEvent("sselec_detail");
    }

    @Override
    protected void bindViews() {
        bindViews2();
        logListView = (ListView) findViewById(R.id.list_rent_history);
        // Created only once, so a repeated bindViews reuses the same adapter and its data.
        if (this.logAdapter == null) {
            this.logAdapter = new com.b.a.c_2<DetailTorchBespeakItemModel>(this,
                    R.layout.house_order_detail_item) {
                @Override
                protected void a(com.b.a.a_2 viewHolder, DetailTorchBespeakItemModel item) {
                    int position = viewHolder.b();
                    // The first row has nothing above it, so its top connector line is hidden.
                    // INVISIBLE keeps the row layout the same height as the others.
                    if (position == 0) {
                        viewHolder.a(R.id.view_line_top).setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.a(R.id.view_line_top).setVisibility(View.VISIBLE);
                    }

                    // The row at selectedPosition gets the grey background, orange text and orange
                    // dot. Every other row is reset to the pressable background and grey dot,
                    // because row views may be reused for other positions.
                    if (position == selectedPosition) {
                        viewHolder.a().setBackgroundColor(
                                getResources().getColor(R.color.gray_f2));
                        viewHolder.b(R.id.txt_torch_log,
                                getResources().getColor(R.color.social_bind_orange));
                        ((ImageView) viewHolder.a(R.id.view_circle_indicator))
                                .setImageResource(R.drawable.ic_circle_orange_bg);
                    } else {
                        viewHolder.a()
                                .setBackgroundResource(
                                        R.drawable.listview_item_press_selector);
                        ((ImageView) viewHolder.a(R.id.view_circle_indicator))
                                .setImageResource(R.drawable.ic_circle_gray_bg);
                        viewHolder.b(R.id.txt_torch_log,
                                getResources().getColor(R.color.blank_33));
                    }

                    // The status text and time come straight from the log item.
                    viewHolder.a(R.id.txt_torch_log, item.getStatus());
                    viewHolder.a(R.id.txt_torch_log_date, item.getTime());
                }
            };
        }

        logListView.setAdapter(logAdapter);

        // Hands the current list to the adapter. It is still empty here; onSuccess supplies the
        // loaded list later.
        logAdapter.a(logList);

        // Single choice lets onItemClick mark the tapped row as checked.
        logListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        logListView.setOnItemClickListener(this);

        // Making the notice clickable lets taps on it reach its own click handling, which pays the
        // first type-3 log, instead of falling through to views behind it.
        payNoticeLayout = (RelativeLayout) findViewById(R.id.layout_notice_pay);
        payNoticeLayout.setClickable(true);

        ((LinearLayout) findViewById(R.id.layout_pay_question))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the rules page in WebActivity with a close button in place of the
                        // back button.
                        Intent intent = new Intent(MyRentHouseDetailActivity.this,
                                WebActivity.class);
                        intent.putExtra("url", getResources().getString(
                                R.string.url_trading_rules_safe));
                        intent.putExtra("name", "租约保");
                        intent.putExtra("left_button_close", true);
                        startActivity(intent);
                    }
                });

    }

    @Override
    protected void setListeners() {
        // The activity is the listener for each of these views. onClickEvent tells them apart by
        // view id, so any view added here needs a matching branch there.
        commentButton.setOnClickListener(this);
        payNowButton.setOnClickListener(this);
        confirmCheckinButton.setOnClickListener(this);
        finishContractButton.setOnClickListener(this);
        orderContractButton.setOnClickListener(this);
        navRightButton.setOnClickListener(this);
        noNetworkLayout.setOnClickListener(this);
        dropMenuLayout.setOnClickListener(this);
        callLandlordButton.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        payNoticeLayout.setOnClickListener(this);
        callServiceButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        findMonthPayButton.setOnClickListener(this);
        confirmCheckinMonthButton.setOnClickListener(this);
        cancelOrderMonthButton.setOnClickListener(this);
        cancelEnsureView.setOnClickListener(this);
    }

    @Override
    public void goBack() {
        returnToMainTab();
        finish();
    }

    /**
     * Only skipFlag 2 starts MainTabActivity, and it passes the flag on. Any other value just lets
     * the caller finish the screen.
     */
    private void returnToMainTab() {
        if (skipFlag == 2) {
            Intent goToIntent = new Intent(this, MainTabActivity.class);
            goToIntent.putExtra("skipFlag", skipFlag);
            startActivity(goToIntent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCod, KeyEvent event) {
        // Back returns to the main tab when needed, closes the screen and is consumed.
        if (keyCod == KeyEvent.KEYCODE_BACK) {
            returnToMainTab();
            finish();
            return true;
        }
        return super.onKeyDown(keyCod, event);

    }

    /**
     * Pays the log at the given index. It hides the pay notice and stores the time, looks up the
     * log through the adapter, and passes that log's order id to openPayPage, using an empty
     * string if the id is null. Any exception from the lookup or from openPayPage ends in a toast
     * rather than a crash.
     */
    public void payAtPosition(int position) {
        payNoticeLayout.setVisibility(View.GONE);
        // The stamp is in seconds. showPayNoticeIfNeeded compares against it, so paying silences
        // the notice for three days.
        sharedPref.lastPayNoticeTS((System.currentTimeMillis()) / 1000);
        try {
            DetailTorchBespeakItemModel obj = logAdapter.getItem(position);
            if (obj != null) {
                String ods = ValueUtil.nullToEmpty(obj.getOrder_id());
                openPayPage(ods);
            }
        } catch (Exception e) {
            Toast.makeText(this, "出错啦", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Chooses the pay screen and fills it with order data. Monthly pay type goes to
     * PayMonthRentActivity. Loan type 1 goes to PayRentActivity with first_pay when the loan
     * status is 3, and to ConfirmSettlementMessageActivity otherwise. Loan type 2 goes to
     * PayCycleActivity unless the loan status is 3 or a type-3 log exists; in that case, and for
     * all other orders, it goes to PayRentActivity. The parameter hides the int field of the same
     * name, so "orderid" carries the string and "oid" carries the field.
     */
    public void openPayPage(String orderId) {
        trackEvent("simm_pay");
        payNoticeLayout.setVisibility(View.GONE);
        sharedPref.lastPayNoticeTS((System.currentTimeMillis()) / 1000);
        Intent payIntent = null;

        // detailModel is dereferenced here before the later null checks, so callers must only
        // reach this after a successful load.
        int isLoan = ValueUtil.parseInteger(detailModel.getTorch_is_loan());
        int loanStatus = ValueUtil.parseInteger(detailModel.getLoan_status());

        if (payType == 2) {
            payIntent = new Intent(this, PayMonthRentActivity.class);

        } else if (isLoan == 1) {
            if (loanStatus == 3) {
                payIntent = new Intent(this, PayRentActivity.class);
                payIntent.putExtra("first_pay", 1);
            } else {
                payIntent = new Intent(this, ConfirmSettlementMessageActivity.class);
                if (detailModel != null) {
                    payIntent.putExtra("loan_name", detailModel.getBes_really_name());
                    payIntent.putExtra("id_no", detailModel.getIdentity_card());
                }

            }
        } else {
            // For loan type 2, any type-3 log counts as loan status 3. That sends the user to the
            // ordinary rent page with zeroPayment instead of the cycle page.
            if (isLoan == 2 && detailModel.getLogList() != null) {
                for (DetailTorchBespeakItemModel log : detailModel.getLogList()) {
                    int type = ValueUtil.nullToZero(log.getType());
                    if (type == 3) {
                        loanStatus = 3;
                    }
                }
            }

            if (isLoan == 2 && loanStatus != 3) {
                payIntent = new Intent(this, PayCycleActivity.class);
                payIntent.putExtra("is_online",
                        ValueUtil.parseInteger(detailModel.getIs_online()));
                payIntent.putExtra("is_loan",
                        ValueUtil.parseInteger(detailModel.getTorch_is_loan()));
                payIntent.putExtra("user_identity", ValueUtil.parseInteger(detailModel.getUser_identity()));
            } else {
                payIntent = new Intent(this, PayRentActivity.class);
                if (isLoan == 2) {
                    payIntent.putExtra("zeroPayment", true);
                }
            }
        }

        if (payIntent != null) {
            // The house id is added only once it is known, from the model or from an item passed
            // in the intent.
            if (this.torchId != null) {
                payIntent.putExtra("tid", this.torchId);
            }

            // this.orderId is the int field, not the string parameter of the same name.
            payIntent.putExtra("oid", this.orderId);
            payIntent.putExtra("sign_online", isOnlineContract());
            payIntent.putExtra("orderRented", orderedStatus);
            payIntent.putExtra("sign_mode_id",
                    ValueUtil.parseInteger(detailModel.getSign_mode_id()));
            payIntent.putExtra("show_server", detailModel.getShow_server());
            try {
                if (detailModel != null) {
                    // The unqualified name here is the string parameter, so the pay screen gets
                    // both the int id and this string.
                    payIntent.putExtra("orderid", orderId);
                    payIntent.putExtra("room_name",
                            ValueUtil.nullToEmpty(detailModel.getRoom_name()));
                    payIntent.putExtra("price", ValueUtil.parseInteger(detailModel.getMoney()));
                    payIntent.putExtra("pay_type",
                            ValueUtil.parseInteger(detailModel.getPay_type()));
                    payIntent.putExtra("local_name",
                            ValueUtil.nullToEmpty(detailModel.getLocal_name()));
                    payIntent.putExtra("img", ValueUtil.nullToEmpty(detailModel.getImg()));
                    payIntent.putExtra("deposit_money",
                            ValueUtil.nullToEmpty(detailModel.getDeposit_money()));
                    payIntent.putExtra("community_name",
                            ValueUtil.nullToEmpty(detailModel.getCommunity_name()));
                    payIntent.putExtra("bedroom",
                            ValueUtil.nullToEmpty(detailModel.getBedroom()));
                    payIntent.putExtra("tag_arr",
                            ValueUtil.nullToEmpty(detailModel.getTagArr()));
                    payIntent.putExtra("pay_deposit",
                            ValueUtil.nullToEmpty(detailModel.getBes_pay_deposit()));
                    payIntent.putExtra("day_money_half",
                            ValueUtil.parseInteger(detailModel.getDay_money_half()));
                    payIntent.putExtra("bes_day",
                            ValueUtil.parseInteger(detailModel.getBes_day()));
                    payIntent.putExtra("is_half",
                            ValueUtil.parseInteger(detailModel.getIs_half()));
                    payIntent.putExtra("icon", ValueUtil.nullToEmpty(detailModel.getIcon()));

                }
            } catch (Exception e) {
                Toast.makeText(this, "出错啦", Toast.LENGTH_LONG);
            }
            // Forwards reserveItem if present, otherwise rentItem, under the keys the pay screens
            // read.
            Bundle bundle = new Bundle();
            if (reserveItem != null) {
                bundle.putSerializable("reserve_item", reserveItem);
            } else if (rentItem != null) {
                bundle.putSerializable("rent_item", rentItem);
            }
            payIntent.putExtras(bundle);
            payIntent.putExtra("user_identity", detailModel.getUser_identity());
            // The result returns to onActivityResult, where result code 1001 closes this screen as
            // well.
            startActivityForResult(payIntent, RequestCodes.REQUEST_PAY);
        }
    }

    /**
     * Shows the pay banner when at least 3 days have passed since the last stored stamp and some
     * log has type 3. The limit is 3600 × 3 × 24 = 259200 seconds. For example, a stamp set 100000
     * seconds ago gives a difference below 259200, so the banner stays hidden.
     */
    public void showPayNoticeIfNeeded() {
        // Both sides are truncated to int seconds so they can be subtracted directly. A stamp of
        // 0, when nothing is stored yet, always passes the test.
        int nowTs = (int) ((System.currentTimeMillis()) / 1000);
        int lastTs = (int) sharedPref.lastPayNoticeTS();
        int tDiff = nowTs - lastTs;
        if (tDiff > (3600 * 3 * 24)) {
            if (logList != null) {
                for (DetailTorchBespeakItemModel log : logList) {
                    if (log.getType() == 3) {
                        payNoticeLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Opens the contract image page for the current order in WebActivity. When logging is enabled,
     * the URL uses the exp_app_host string as its host instead of app_host. The order id fills the
     * %d slot.
     */
    public void openContractImage() {
        Intent intent = new Intent(this, WebActivity.class);
        String defAppHost = TorchApplication.getInstance().getString(R.string.app_host);
        intent.putExtra(
                "url",
                String.format(
                        "%scontractImg.action?id=%d",
                        Logger.isEnabled() ? TorchApplication.getInstance().getString(
                                R.string.exp_app_host) : defAppHost,
                        ValueUtil.nullToZero(orderId)));
        intent.putExtra("name", "合同信息");
        intent.putExtra("left_button_close", true);
        this.startActivity(intent);
    }

    @Override
    public void onClickEvent(View v) {
        // Handles the main button at the bottom; the choice depends on status and log type.
        if (v.getId() == R.id.btn_comment) {
            handleMainAction();
        } else if (v.getId() == R.id.navibar_right_txt_btn) {
            // Sign modes above 1 show the contract image page. Other modes open
            // PreviewContractActivity with contract status 2. This branch dereferences
            // detailModel, so the navbar button must only be shown after a load.
            if (ValueUtil.parseInteger(detailModel.getSign_mode_id()) > 1) {
                openContractImage();
            } else {
                Intent intent4 = new Intent(context, PreviewContractActivity.class);
                intent4.putExtra("bespeak_id", ValueUtil.nullToZero(orderId));
                intent4.putExtra("contract_status", 2);
                this.startActivity(intent4);
            }

        } else if (v.getId() == R.id.txt_order_contract) {
            if (detailModel != null
                    && ValueUtil.parseInteger(detailModel.getSign_mode_id()) > 1) {
                openContractImage();
            } else {
                Intent intent3 = new Intent(context, PreviewContractActivity.class);
                intent3.putExtra("bespeak_id", ValueUtil.nullToZero(orderId));
                intent3.putExtra("contract_status", 2);
                this.startActivity(intent3);
            }

        } else if (v.getId() == R.id.txt_rent_house_info) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", getResources().getString(R.string.url_rent_rule));
            intent.putExtra("name", "了解详细租房流程");
            intent.putExtra("left_button_close", true);
            startActivity(intent);
        } else if (v.getId() == R.id.txt_house_info_content_5) {
            Intent intent = new Intent(this, WebActivity.class);
            // Loan type 2 opens the monthly-payment help page. Loan type 1, any other value and a
            // missing model all open the same easy-pay page.
            if (detailModel != null
                    && ValueUtil.parseInteger(detailModel.getTorch_is_loan()) == 1) {
                intent.putExtra("url", getResources().getString(R.string.url_easy_pay));
                intent.putExtra("name", "星河轻松付");
            } else if (detailModel != null
                    && ValueUtil.parseInteger(detailModel.getTorch_is_loan()) == 2) {
                intent.putExtra("url",
                        getResources().getString(R.string.url_zero_coupon_monthly));
                intent.putExtra("name", "0息月付");
            } else {
                intent.putExtra("url", getResources().getString(R.string.url_easy_pay));
                intent.putExtra("name", "星河轻松付");
            }

            intent.putExtra("left_button_close", true);
            this.startActivity(intent);

        } else if (v.getId() == R.id.txt_house_info_content_6) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", getResources().getString(R.string.url_payment_gurad));
            intent.putExtra("name", "租约保");
            intent.putExtra("left_button_close", true);
            this.startActivity(intent);
        } else if (v.getId() == R.id.btn_cancel_order_month) {
            showCancelOrderDialog();

        } else if (v.getId() == R.id.btn_confirm_checkin_month) {
            showCheckinNoticeDialog();
        } else if (v.getId() == R.id.layout_notice_pay) {
            // Finds the index of the first type-3 log and pays it. If no log has type 3, the index
            // ends equal to the list size.
            if (logList != null) {
                int position = 0;
                for (DetailTorchBespeakItemModel log : logList) {
                    if (log.getType() == 3) {
                        break;
                    }
                    position++;
                }
                payAtPosition(position);
            }

        } else if (v.getId() == R.id.btn_confirm_checkin) {
            showCheckinConfirmDialog();
        } else if (v.getId() == R.id.btn_find_month_pay) {
            Intent intent = new Intent(context, SearchHouseActivity.class);
            intent.putExtra("localId", ValueUtil.parseInteger(detailModel.getLocal_id()));
            intent.putExtra("bedRoomNum", ValueUtil.parseInteger(detailModel.getRoom_no()));
            intent.putExtra("community_id_l", detailModel.getCommunity_id());
            intent.putExtra("money", detailModel.getMoney());
            intent.putExtra("houseType", detailModel.getRoom_name());
            intent.putExtra("localName", ValueUtil.nullToEmpty(detailModel.getLocal_name()));
            intent.putExtra("community_around", true);
            startActivity(intent);
            trackEvent("see_other");

        } else if (v.getId() == R.id.btn_pay_now) {
            // Pays the log currently selected in the list.
            payAtPosition(this.selectedPosition);

        } else if (v.getId() == R.id.btn_call_landlord) {
            callLandlord();
        } else if (v.getId() == R.id.btn_call_service || v.getId() == R.id.btnCall) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent localIntent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:4000000000"));
            startActivity(localIntent);
        } else if (v.getId() == R.id.layout_no_network) {
            // Tapping the no-network layout retries the load. onSuccess hides the layout and
            // onFailure2 shows it again.
            loadDetail();
        } else if (v.getId() == R.id.layout_drop_menu) {
            // Tapping outside the menu items closes the drop-down menu.
            dropMenuLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btn_finish_contract) {
            dropMenuLayout.setVisibility(View.GONE);
            showCancelContractDialog();
        } else if (v.getId() == R.id.btn_order_contract) {
            dropMenuLayout.setVisibility(View.GONE);
            Intent intent2 = new Intent(context, PreviewContractActivity.class);
            intent2.putExtra("bespeak_id", ValueUtil.nullToZero(orderId));
            intent2.putExtra("contract_status", 2);
            this.startActivity(intent2);
        } else if (v.getId() == R.id.layout_info) {
            Intent rentIntent = new Intent(this, SearchHouseDetailActivity.class);
            rentIntent.putExtra("tid", this.torchId);
            startActivity(rentIntent);
        } else if (v.getId() == R.id.txt_cancel_ensure
                || v.getId() == R.id.btn_request_insurance) {
            // With an apply value below 1, tapping the cancel-ensure text shows only a hint. The
            // request-insurance button skips that check and always opens the reason page with the
            // account details.
            if (ValueUtil.parseInteger(detailModel.getIs_apply()) < 1
                    && v.getId() != R.id.btn_request_insurance) {
                showStyledToast("住满6个月后才能申请断租保障");

            } else {
                Intent cancelIntent = new Intent(this,
                        MyRenthouseDetailOffleaseReasonActivity.class);
                cancelIntent.putExtra("bespeak_id", ValueUtil.nullToZero(orderId));
                cancelIntent.putExtra("account_name",
                        ValueUtil.nullToEmpty(detailModel.getAccount_name()));
                cancelIntent.putExtra("account_bank",
                        ValueUtil.nullToEmpty(detailModel.getAccount_bank()));
                cancelIntent.putExtra("account_card",
                        ValueUtil.nullToEmpty(detailModel.getAccount_card()));
                this.startActivity(cancelIntent);

            }

        }

    }

    /**
     * Confirms move-in using message text cached under a key, with a string resource as the
     * fallback. On confirm it closes the dialog, shows a loading state and sends agreeCheckIn for
     * the field orderId. The reply arrives in onSuccess2 with action "checkin_agree", or in
     * onFailure.
     */
    private void showCheckinNoticeDialog() {
        String cacheText = DBHelper.getInstance().getString("0300001",
                getString(R.string.confirm_check_in_common_notice));
        final ConfirmDialog dialog = ConfirmDialog.getInstance(context);
        String notifyMsg = String.format("%s", cacheText);
        dialog.withMessage(notifyMsg).withDuration(300);
        String okTxt = "确定";
        dialog.withConfirmText(okTxt).withEffect(DialogAnimation.Fadein).show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setConfirmClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoadingOnUi("正在提交", true);
                HouseDataManager.getInstance().agreeCheckIn(
                        String.valueOf(MyRentHouseDetailActivity.this.orderId),
                        MyRentHouseDetailActivity.this);

            }
        });
        String cancelText = "取消";
        dialog.withCancelText(cancelText);
        dialog.setCancelClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the same move-in request as showCheckinNoticeDialog, but with a fixed title and
     * message instead of cached text.
     */
    private void showCheckinConfirmDialog() {
        final ConfirmDialog dialog = ConfirmDialog.getInstance(context);
        dialog.withTitle("你确定已入住新居?").withMessage("确定后将不可修改").withDuration(300);
        String okTxt = "确定";
        dialog.withConfirmText(okTxt).withEffect(DialogAnimation.Fadein).show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setConfirmClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoadingOnUi("正在提交", true);
                HouseDataManager.getInstance().agreeCheckIn(
                        String.valueOf(MyRentHouseDetailActivity.this.orderId),
                        MyRentHouseDetailActivity.this);

            }
        });
        String cancelText = "取消";
        dialog.withCancelText(cancelText);
        dialog.setCancelClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Offers to cancel the order in the selected log. It acts only when that log has type 2 and
     * its content has at least 7 fields separated by '#'; otherwise it returns without showing
     * anything. The fee shown is field 9 when present, else computed from field 0.
     */
    private void showCancelOrderDialog() {
        if (selectedPosition < logList.size()) {
            DetailTorchBespeakItemModel selectedLog = logList.get(selectedPosition);
            if (selectedLog == null || selectedLog.getType() != 2) {
                return;
            }
            String content = ValueUtil.nullToEmpty(selectedLog.getContent());
            String[] members = content.split("#");

            // Fewer than 7 fields means the content is not a full order record, so no dialog is
            // shown.
            if (members.length >= 7) {
                final String orderIdValue = selectedLog.getOrder_id();
                String feeStr = null;
                if (members.length >= 10) {
                    feeStr = String.format("%s", members[9]);
                } else {
                    // When the log has fewer than 10 fields, the fee is computed from field 0 and
                    // rounded to an int. For example, 3000 × 0.233333f ≈ 699.999, which shows as
                    // "(700元)".
                    feeStr = String.format("(%d元)", Math.round(ValueUtil.parseInteger(members[0]) * 0.233333f));
                }

                final ConfirmDialog dialog = ConfirmDialog.getInstance(context);

                String cacheText = null;
                if (ValueUtil.parseInteger(detailModel.getBuild_type()) == 6) {
                    cacheText = DBHelper.getInstance().getString(
                            "0300006",
                            getString(R.string.cancle_order_hotel_notify_information));
                    // Cached templates use "%@" placeholders, which become "%s" so String.format
                    // can insert the fee. For build type 6, "元" is appended after the fee.
                    cacheText = cacheText.replaceAll("%@", "%s");
                    cacheText = String.format(cacheText, feeStr + "元");
                } else {
                    cacheText = DBHelper.getInstance().getString(
                            "0300005",
                            getString(R.string.cancle_order_notify_information));
                    cacheText = cacheText.replaceAll("%@", "%s");
                    cacheText = String.format(cacheText, feeStr);
                }
                String mockMsg = String.format("%s", cacheText);
                SpannableString pinkText = new SpannableString(mockMsg);
                // The fee text is located in the formatted message so that only it is coloured
                // orange. This relies on the template containing the placeholder, so the fee
                // appears in the text.
                int startIndex = cacheText.indexOf(feeStr);
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(
                        R.color.color_orange));
                pinkText.setSpan(span, startIndex, startIndex + feeStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dialog.withMessage(pinkText).withDuration(300);
                String okTxt = "确定";
                dialog.withConfirmText(okTxt).withEffect(DialogAnimation.Fadein).show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setConfirmClick(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showLoadingOnUi("正在取消", true);
                        // Cancels by the order id stored in the selected log, not by the orderId
                        // field. The reply arrives in onSuccess2 or onFailure.
                        HouseDataManager.getInstance().cancelOrder(orderIdValue,
                                MyRentHouseDetailActivity.this);

                    }
                });
                String cancelText = "取消";
                dialog.withCancelText(cancelText);
                dialog.setCancelClick(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    // 底部主按钮的点击处理
    private void handleMainAction() {
        // Does nothing until a load has stored a model.
        if (detailModel == null) {
            return;
        }

        // With no log entries, the choice depends on the order status. With logs, it depends on
        // the latest log type and the pay type.
        if (logList == null || logList.size() < 1) {
            int status = ValueUtil.parseInteger(detailModel.getStatus());
            int payType = ValueUtil.parseInteger(detailModel.getPay_type());
            if (status == 1) {
                Intent intent3 = null;
                // Monthly pay type goes to MonthOrderInformationActivity. A landlord whose
                // identity matches the special-landlord text, without loan type 1, goes to
                // SelectSignTypeActivity. Every other order goes to SignedInformationActivity.
                if (payType == 2) {
                    intent3 = new Intent(this, MonthOrderInformationActivity.class);
                } else if (ValueUtil.parseInteger(detailModel.getTorch_is_loan()) != 1
                        && (ValueUtil.nullToEmpty(detailModel.getUser_identity()).equalsIgnoreCase(
                                "特约房东"))) {
                    intent3 = new Intent(this, SelectSignTypeActivity.class);
                    // The extra is 1 only for loan type 1; types 0 and 2 both become 0.
                    intent3.putExtra("is_loan", ValueUtil.parseInteger(detailModel.getTorch_is_loan()) == 1 ? 1 : 0);
                } else {
                    intent3 = new Intent(this, SignedInformationActivity.class);
                    intent3.putExtra("is_loan", ValueUtil.parseInteger(detailModel.getTorch_is_loan()) == 1 ? 1 : 0);
                }

                intent3.putExtra("tid", ValueUtil.nullToEmpty(detailModel.getTorch_id()));
                // The id comes from the model, which onSuccess set to the orderId field, and is
                // sent as a decimal string.
                intent3.putExtra("oid",
                        (new StringBuilder()).append(
                                ValueUtil.parseInteger(detailModel.getTorch_bespeak_id()))
                                .toString());
                startActivity(intent3);
            } else if (status == 3) {
                // Status 3 pays with the model's order id through the same routing as the pay
                // button.
                openPayPage(detailModel.getBes_order_id());
            } else if (status == 7) {
                // Status 7 opens the contract preview with contract status 1, while the other
                // preview entry points use 2.
                Intent intent5 = new Intent(context, PreviewContractActivity.class);
                intent5.putExtra("bespeak_id", ValueUtil.nullToZero(orderId));
                intent5.putExtra("contract_status", 1);
                this.startActivity(intent5);
            } else if (status == 25) {
                showCheckinConfirmDialog();
            } else {
                // Any status not handled above searches for similar houses, using the model's
                // area, room count, community and price.
                Intent intent2 = new Intent(this, SearchHouseActivity.class);
                intent2.putExtra("localId", ValueUtil.parseInteger(detailModel.getLocal_id()));
                intent2.putExtra("bedRoomNum", ValueUtil.parseInteger(detailModel.getRoom_no()));
                intent2.putExtra("community_id_l", detailModel.getCommunity_id());
                intent2.putExtra("localName", ValueUtil.nullToEmpty(detailModel.getLocal_name()));
                intent2.putExtra("houseType", detailModel.getRoom_name());
                intent2.putExtra("money", detailModel.getMoney());
                intent2.putExtra("community_around", true);
                startActivity(intent2);
            }

        } else {

            // See getLatestLogType: entries with type 7 or a null id can win over the highest id.
            int types = getLatestLogType();
            // For monthly orders, latest log types 1 and 2 offer a search for similar houses.
            if ((types == 1 || types == 2) && payType == 2) {
                Intent intent = new Intent(this, SearchHouseActivity.class);
                intent.putExtra("localId", ValueUtil.parseInteger(detailModel.getLocal_id()));
                intent.putExtra("bedRoomNum", ValueUtil.parseInteger(detailModel.getRoom_no()));
                intent.putExtra("community_id_l", detailModel.getCommunity_id());
                intent.putExtra("localName", ValueUtil.nullToEmpty(detailModel.getLocal_name()));
                intent.putExtra("houseType", detailModel.getRoom_name());
                intent.putExtra("money", detailModel.getMoney());
                intent.putExtra("community_around", true);
                startActivity(intent);
            } else if (types == 7 && payType == 2) {
                trackEvent("iimmi_pay");
                // Paying the selected row assumes it holds the order to pay. The log-type branches
                // below are tested only after the monthly-specific ones above.
                payAtPosition(this.selectedPosition);
            } else if (types == 19 && payType == 2) {
                // 此状态下无操作
            } else if (types == 3) {
                trackEvent("iimmi_reserve");
                if (payType == 2) {
                    openMonthOrderInfo();
                } else {
                    reserveHouse();
                }

            } else if (types == 4) {
                // 此状态下无操作
            } else if (types == 5) {
                trackEvent("apply_sign");
                applySign();
            } else if (types == 6) {
                // 此状态下无操作
            } else if (types == 7) {
                trackEvent("imme_pay");
                payAtPosition(this.selectedPosition);
            } else if (types >= 8 && detailModel != null) {
                trackEvent("rent_adpay");
                Intent intent4 = new Intent(MyRentHouseDetailActivity.this,
                        My_MyHouse_Evaluation_Activity.class);
                intent4.putExtra("modify_mode", false);
                intent4.putExtra("tid", this.torchId);
                intent4.putExtra("oid", this.orderId);
                startActivity(intent4);
            }
        }
    }

    /**
     * Opens the monthly order page with ids and types from the loaded model. Without a model it
     * does nothing.
     */
    private void openMonthOrderInfo() {
        if (detailModel != null) {
            Intent intent3 = new Intent(this, MonthOrderInformationActivity.class);
            intent3.putExtra("tid", ValueUtil.nullToEmpty(torchId));
            intent3.putExtra("oid", "" + orderId);
            intent3.putExtra("buildType",
                    ValueUtil.parseInteger(detailModel.getBuild_type()));
            intent3.putExtra("payType", ValueUtil.parseInteger(detailModel.getPay_type()));

            startActivity(intent3);
        }
    }

    private void reserveHouse() {
        // The reply arrives in onSuccess2 with an action name, or in onFailure.
        showLoadingOnUi("正在预约", true);
        HouseDataManager.getInstance().handleOrder(orderId,
                TorchRemoteService.OrderType.OrderTypeOrderReserve, this);
    }

    private void applySign() {
        // Uses the same handleOrder call as reserveHouse, but with the sign order type.
        showLoadingOnUi("正在申请", true);
        HouseDataManager.getInstance().handleOrder(orderId,
                TorchRemoteService.OrderType.OrderTypeOrderSign, this);
    }

    /**
     * Sends the move-out date as a "yyyy-MM-dd" string, formatted by showCancelRentDialog.
     */
    public void submitCancelLease(String date) {
        HouseDataManager.getInstance().cancelLease(orderId, torchId, date, this);
    }

    @Override
    protected void initData() {
        // Each text is looked up in DBHelper by key, with the string resource as the fallback when
        // the key is absent.
        String cacheText = DBHelper.getInstance().getString("0100003",
                getString(R.string.safeguard_message_1));
        safeguard1View.setText(String.format("%s", cacheText));

        cacheText = DBHelper.getInstance()
                .getString("0100004", getString(R.string.safeguard_message_2));
        safeguard2View.setText(String.format("%s", cacheText));

        cacheText = DBHelper.getInstance()
                .getString("0100005", getString(R.string.safeguard_message_3));
        safeguard3View.setText(String.format("%s", cacheText));

        cacheText = DBHelper.getInstance()
                .getString("0100006", getString(R.string.safeguard_message_4));
        safeguard4View.setText(String.format("%s", cacheText));

        String mockMsg = "发起预订,待房东同意你的预订申请后,方可支付房租,支付房租成功后,即可按订单办理入住了!";
        afterSignNotifyView.setText(String.format("%s", mockMsg));

        // Must be set before showPayNoticeIfNeeded or payAtPosition runs, because both read or
        // write the last pay-notice stamp.
        sharedPref = Esperandro.getPreferences(SharedPref.class, this);

        if (getIntent() != null) {
            skipFlag = getIntent().getIntExtra("skipFlag", 0);
        }

        Bundle intentData = getIntent().getExtras();
        if (intentData != null) {
            this.reserveItem = (HouseReserveItemModel) intentData.getSerializable("reserve_model");
            this.rentItem = (HouseRentItemModel) intentData.getSerializable("rent_item");
        }
        // The right image button stays hidden until updateActionButtons chooses its icon after a
        // load.
        this.rightImageButton.setVisibility(View.INVISIBLE);

        // A missing "oid" extra gives -1. bindHouseInfo may replace it from reserveItem or
        // rentItem before the first request.
        this.orderId = getIntent().getIntExtra("oid", -1);
        this.viewCommentFlag = getIntent().getIntExtra("view_comment", 0);
        this.pendingOrderId = getIntent().getStringExtra("order_id");

        this.msgType = getIntent().getIntExtra("msg_type", 0);
        this.payType = getIntent().getIntExtra("pay_type", 1);
        this.orderedStatus = getIntent().getIntExtra("ordered", 0);
        // A reservation, or an order not yet marked as ordered, uses the selection title and shows
        // the sign tab. Otherwise the rental title is used, and the main button is hidden for
        // monthly pay.
        if (this.reserveItem != null || (this.orderedStatus < 1)) {
            setTitleText("选房详情");
            signHouseTabLayout.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);
        } else {
            setTitleText("租住详情");
            signHouseTabLayout.setVisibility(View.GONE);
            if (payType == 2) {
                commentButton.setVisibility(View.GONE);
            } else {
                commentButton.setVisibility(View.VISIBLE);
            }

        }

        // bindHouseInfo runs before loadDetail so that orderId and torchId from the intent items
        // are in place when the request is built.
        this.bindHouseInfo();
        this.loadDetail();
    }

    @Override
    protected void onDestroy() {
        // Removes the registration made in onCreate, so HouseDataManager stops notifying this
        // activity once it is destroyed.
        HouseDataManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Sets the title, sign tab, navbar buttons and contract-menu buttons from the log state. With
     * logs present it reads detailModel directly, so it must run after a successful load, as
     * onSuccess does.
     */
    private void updateActionButtons() {
        if (!hasLogs()) {
            setTitleText("选房详情");
            signHouseTabLayout.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);
            rightImageButton.setImageResource(R.drawable.icon_delete_navibar);
            setRightButtonText("");
        } else {

            int types = getLatestLogType();
            // Monthly orders whose latest log type is 3 or 4, any order whose latest type is 4,
            // and offline contracts (sign mode 3) hide the more button. The other cases switch to
            // the rental layout.
            if (((payType == 2) && (types == 3))
                    || ((payType == 2) && (types == 4))
                    || ((payType != 2) && (types == 4))
                    || (ValueUtil.parseInteger(detailModel.getSign_mode_id()) == 3)) { // 线下合同
                rightImageButton.setVisibility(View.INVISIBLE);
            } else {
                rightImageButton.setImageResource(R.drawable.ic_detail_more);
                setRightButtonText("");
                setTitleText("租住详情");
                signHouseTabLayout.setVisibility(View.GONE);
                if (payType == 2) {
                    commentButton.setVisibility(View.GONE);
                    rightImageButton.setVisibility(View.INVISIBLE);
                } else {
                    commentButton.setVisibility(View.VISIBLE);
                }

            }

            // Ending the contract is allowed only when cancel_yes is above 0. onRightClick applies
            // the same rule to the contract button in the menu.
            if (ValueUtil.parseInteger(detailModel.getCancel_yes()) > 0) {
                finishContractButton.setEnabled(true);
            } else {
                finishContractButton.setEnabled(false);
            }

            // Non-monthly orders whose latest log type is 6 or 7 hide the end-contract button.
            if ((payType != 2)
                    && ((types == 6) || (types == 7))) {
                finishContractButton.setVisibility(View.GONE);
            } else {
                finishContractButton.setVisibility(View.VISIBLE);
            }

            // The text navbar button, which opens the contract, shows for monthly orders and
            // offline contracts. Otherwise it is hidden and the more button is used instead.
            if ((payType != 2) && ValueUtil.parseInteger(detailModel.getSign_mode_id()) != 3) {
                navRightButton.setVisibility(View.GONE);

            } else {
                rightImageButton.setVisibility(View.INVISIBLE);
                navRightButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true for any sign mode above 1. For sign mode 1 or lower it returns true only when
     * the order is neither monthly nor loan type 1. For example, sign mode 1, pay type 1 and loan
     * type 2 give true, while pay type 2 gives false. Without a model it returns false. Callers
     * use it to choose between the two service-fee labels.
     */
    private boolean isOnlineContract() {
        boolean isOnline = false;
        if (detailModel != null) {
            int signModeId = ValueUtil.parseInteger(detailModel.getSign_mode_id());
            if (signModeId > 1) {
                isOnline = true;
            } else if (ValueUtil.parseInteger(detailModel.getPay_type()) != 2
                    && ValueUtil.parseInteger(detailModel.getTorch_is_loan()) != 1) {
                isOnline = true;
            }
        }
        return isOnline;
    }

    /**
     * Redraws the summary shown when there are no log entries. It first hides every row and
     * divider in the scroll view, then shows the rows that fit the model's status, pay type, loan
     * type and sign mode. Rows must be hidden first because a reload can change the status and
     * would otherwise leave earlier rows visible.
     */
    private void hideAllRentRows() {
        TextView txtAgree = (TextView) rentOrderDetailScroll.findViewById(R.id.txt_landlord_agree_title);
        txtAgree.setVisibility(View.GONE);

        View line1 = rentOrderDetailScroll.findViewById(R.id.seperator_view_line1);
        line1.setVisibility(View.GONE);

        View line2 = rentOrderDetailScroll.findViewById(R.id.seperator_view_line2);
        line2.setVisibility(View.GONE);

        View line3 = rentOrderDetailScroll.findViewById(R.id.seperator_view_line3);
        line3.setVisibility(View.GONE);

        View line4 = rentOrderDetailScroll.findViewById(R.id.seperator_view_line4);
        line4.setVisibility(View.GONE);

        View line5 = rentOrderDetailScroll.findViewById(R.id.seperator_view_line5);
        line5.setVisibility(View.GONE);

        View line6 = rentOrderDetailScroll.findViewById(R.id.seperator_view_line6);
        line6.setVisibility(View.GONE);

        View line7 = rentOrderDetailScroll.findViewById(R.id.seperator_view_line7);
        line7.setVisibility(View.GONE);

        View line8 = rentOrderDetailScroll.findViewById(R.id.seperator_view_line8);
        line8.setVisibility(View.GONE);

        View line9 = rentOrderDetailScroll.findViewById(R.id.seperator_view_line9);
        line9.setVisibility(View.GONE);

        View line10 = rentOrderDetailScroll.findViewById(R.id.seperator_view_line10);
        line10.setVisibility(View.GONE);

        LinearLayout line1Layout = (LinearLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_house_info_line1);
        line1Layout.setVisibility(View.GONE);

        LinearLayout line2Layout = (LinearLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_house_info_line2);
        line2Layout.setVisibility(View.GONE);

        LinearLayout line3Layout = (LinearLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_house_info_line3);
        line3Layout.setVisibility(View.GONE);

        LinearLayout line4Layout = (LinearLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_house_info_line4);
        line4Layout.setVisibility(View.GONE);

        LinearLayout line5Layout = (LinearLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_house_info_line5);
        line5Layout.setVisibility(View.GONE);

        LinearLayout line6Layout = (LinearLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_house_info_line6);
        line6Layout.setVisibility(View.GONE);

        LinearLayout line7Layout = (LinearLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_house_info_line7);
        line7Layout.setVisibility(View.GONE);

        LinearLayout line8Layout = (LinearLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_house_info_line8);
        line8Layout.setVisibility(View.GONE);

        LinearLayout line9Layout = (LinearLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_house_info_line9);
        line9Layout.setVisibility(View.GONE);

        TextView houseInfoView = (TextView) rentOrderDetailScroll
                .findViewById(R.id.txt_rent_house_info);
        // The "learn more" text is sent to onClickEvent, which opens the rental-process page.
        houseInfoView.setOnClickListener(this);

        TextView houseStatusView = (TextView) rentOrderDetailScroll
                .findViewById(R.id.txt_rent_house_reason);

        TextView rentStatusView = (TextView) rentOrderDetailScroll
                .findViewById(R.id.txt_house_rent_status);
        rentStatusView.setVisibility(View.GONE);

        LinearLayout rentOrderListLayout = (LinearLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_rent_order_list);
        rentOrderListLayout.setVisibility(View.GONE);

        RelativeLayout rentOrderTextLayout = (RelativeLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_rent_order_text);
        rentOrderTextLayout.setVisibility(View.GONE);

        LinearLayout payOutInfoLayout = (LinearLayout) rentOrderDetailScroll
                .findViewById(R.id.layout_pay_promise_info);
        payOutInfoLayout.setVisibility(View.GONE);

        TextView viewContractView = (TextView) rentOrderDetailScroll
                .findViewById(R.id.txt_order_contract);
        viewContractView.setVisibility(View.GONE);
        // The contract link is wired on every redraw but shown only by the signed branches below.
        viewContractView.setOnClickListener(this);

        // 线下合同
        RelativeLayout rentUnderlineLayout = (RelativeLayout) findViewById(R.id.layout_rent_offline);
        rentUnderlineLayout.setVisibility(View.GONE);

        // 租房流程
        if (detailModel != null) {
            TextView submitInfoText = (TextView) findViewById(R.id.txt_pay_tab_1);
            TextView waitConfirmText = (TextView) findViewById(R.id.txt_pay_tab_2);
            TextView confirmContractText = (TextView) findViewById(R.id.txt_pay_tab_3);
            TextView payRentText = (TextView) findViewById(R.id.txt_pay_tab_4);
            LinearLayout rl_pay_rentMoney = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);
            int status = ValueUtil.parseInteger(detailModel.getStatus());
            int payType = ValueUtil.parseInteger(detailModel.getPay_type());
            int isLoan = ValueUtil.parseInteger(detailModel.getTorch_is_loan());// 是否贷款
                                                                                // 1.轻松付
                                                                                // 2.月付
            int loanStatus = ValueUtil.parseInteger(detailModel.getLoan_status());
            // Sign mode 3 relabels the tabs for the offline flow and hides the fourth step. Sign
            // mode 2 uses four labels and marks three steps. Later status branches may call
            // updateStepState again and override these marks.
            if (ValueUtil.parseInteger(detailModel.getSign_mode_id()) == 3) {
                rl_pay_rentMoney.setVisibility(View.GONE);

                // 线下合同
                submitInfoText.setText("提交合同照片");
                waitConfirmText.setText("待房东确认");
                confirmContractText.setText("确认入住");

                updateStepState(2);
            } else if (ValueUtil.parseInteger(detailModel.getSign_mode_id()) == 2) {
                submitInfoText.setText("填写租房信息");
                waitConfirmText.setText("提交合同照片");
                confirmContractText.setText("待房东确认");
                payRentText.setText("支付房租");

                updateStepState(3);
            }

            // Status 1 clears the step marks. Non-monthly orders show two rows, monthly rent and
            // available date; monthly orders show the plain text block instead.
            if (status == 1) {
                updateStepState(0); // 流程显示
                if (payType != 2) {
                    rentOrderListLayout.setVisibility(View.VISIBLE);

                    houseInfoView.setVisibility(View.VISIBLE);
                    houseInfoView.setText("了解详细租房流程>>");

                    houseStatusView.setVisibility(View.VISIBLE);
                    houseStatusView.setText(String.format("%s",
                            DBHelper.getInstance().getString("0200001",
                                    getString(R.string.think_house_good_message))));
                    houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    line1Layout.setVisibility(View.VISIBLE);
                    line2Layout.setVisibility(View.VISIBLE);

                    TextView tvInfo1 = (TextView) line1Layout
                            .findViewById(R.id.txt_house_info_title_1);
                    TextView tvInfo2 = (TextView) line2Layout
                            .findViewById(R.id.txt_house_info_title_2);

                    TextView tvInfo3 = (TextView) line1Layout
                            .findViewById(R.id.txt_house_info_content_1);
                    TextView tvInfo4 = (TextView) line2Layout
                            .findViewById(R.id.txt_house_info_content_2);

                    tvInfo1.setText("房屋月租:");
                    tvInfo2.setText("可入住时间:");

                    tvInfo3.setTextColor(getResources().getColor(R.color.color_orange));
                    tvInfo4.setTextColor(getResources().getColor(R.color.blank_33));

                    tvInfo3.setText(ValueUtil.nullToEmpty(detailModel.getBes_money()) + "元/月");
                    // A date string longer than 5 characters gets a suffix meaning "onwards";
                    // shorter values are shown as they are.
                    if (ValueUtil.nullToEmpty(detailModel.getBes_active_date()).length() > 5) {
                        tvInfo4.setText(ValueUtil.nullToEmpty(detailModel.getBes_active_date())
                                + "以后");
                    } else {
                        tvInfo4.setText(ValueUtil.nullToEmpty(detailModel.getBes_active_date()));
                    }

                } else {
                    rentOrderTextLayout.setVisibility(View.VISIBLE);
                }
            } else if ((isLoan > 0) &&
                    ((status == 6) || (status == 3))) {
                updateStepState(4); // 流程显示
                rentOrderListLayout.setVisibility(View.VISIBLE);

                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);
                line6.setVisibility(View.VISIBLE);
                line7.setVisibility(View.VISIBLE);
                line8.setVisibility(View.VISIBLE);

                line1Layout.setVisibility(View.VISIBLE);
                line2Layout.setVisibility(View.VISIBLE);
                line3Layout.setVisibility(View.VISIBLE);
                line4Layout.setVisibility(View.VISIBLE);
                line5Layout.setVisibility(View.VISIBLE);
                line6Layout.setVisibility(View.VISIBLE);
                line7Layout.setVisibility(View.VISIBLE);
                line8Layout.setVisibility(View.VISIBLE);

                TextView tvInfo1 = (TextView) line1Layout
                        .findViewById(R.id.txt_house_info_title_1);
                TextView tvInfo2 = (TextView) line2Layout
                        .findViewById(R.id.txt_house_info_title_2);
                TextView tvInfo3 = (TextView) line3Layout
                        .findViewById(R.id.txt_house_info_title_3);
                TextView tvInfo4 = (TextView) line4Layout
                        .findViewById(R.id.txt_house_info_title_4);
                TextView tvInfo5 = (TextView) line5Layout
                        .findViewById(R.id.txt_house_info_title_5);
                TextView tvInfo6 = (TextView) line6Layout
                        .findViewById(R.id.txt_house_info_title_6);
                TextView tvInfo7 = (TextView) line7Layout
                        .findViewById(R.id.txt_house_info_title_7);

                TextView tvInfo8 = (TextView) line8Layout
                        .findViewById(R.id.txt_house_info_title_8);
                TextView tvInfo9 = (TextView) line9Layout
                        .findViewById(R.id.txt_house_info_title_9);

                TextView tvInfo10 = (TextView) line1Layout
                        .findViewById(R.id.txt_house_info_content_1);
                TextView tvInfo11 = (TextView) line2Layout
                        .findViewById(R.id.txt_house_info_content_2);
                TextView tvInfo12 = (TextView) line3Layout
                        .findViewById(R.id.txt_house_info_content_3);
                TextView tvInfo13 = (TextView) line4Layout
                        .findViewById(R.id.txt_house_info_content_4);
                TextView tvInfo14 = (TextView) line5Layout
                        .findViewById(R.id.txt_house_info_content_5);
                tvInfo14.setOnClickListener(this);
                tvInfo14.setEnabled(false);// 设置是否可用

                TextView tvInfo15 = (TextView) line6Layout
                        .findViewById(R.id.txt_house_info_content_6);
                TextView tvInfo16 = (TextView) line7Layout
                        .findViewById(R.id.txt_house_info_content_7);

                TextView tvInfo17 = (TextView) line8Layout
                        .findViewById(R.id.txt_house_info_content_8);
                TextView tvInfo18 = (TextView) line9Layout
                        .findViewById(R.id.txt_house_info_content_9);

                rentStatusView.setVisibility(View.GONE);
                // Only non-monthly orders fill the rows here. For monthly loan orders the rows are
                // shown but their text is left unchanged.
                rentOrderListLayout.setVisibility(View.VISIBLE);

                if ((payType != 2)) {
                    // Loan status 1 shows the under-review text, 2 and 6 show the rejection with
                    // the loan note, 3 shows approval, and any other value hides both status
                    // texts.
                    if (loanStatus == 1) {
                        rentStatusView.setVisibility(View.GONE);

                        houseStatusView.setText("星河轻松付申请审核中");
                        if (isLoan == 2) {
                            houseStatusView.setText("月付分期借款申请审核中······");
                        }

                        houseInfoView.setVisibility(View.GONE);
                        houseStatusView.setVisibility(View.VISIBLE);
                    } else if (loanStatus == 2) {
                        rentStatusView.setVisibility(View.GONE);

                        houseStatusView.setVisibility(View.VISIBLE);
                        houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        houseStatusView.setTextColor(getResources().getColor(R.color.blank_66));
                        String txt1 = "星河轻松付申请未通过审核";
                        if (isLoan == 2) {
                            txt1 = "月付分期借款申请未通过";
                        }
                        String txt2 = String.format("%s\n审核未通过原因:%s", txt1,
                                ValueUtil.nullToEmpty(detailModel.getLoan_note()));

                        // The reason after the first line is greyed and shrunk to 85 percent,
                        // starting right after txt1, so the first line keeps full size and colour.
                        SpannableString span = new SpannableString(txt2);
                        span.setSpan(new ForegroundColorSpan(getResources().getColor(
                                R.color.blank_99)), txt1.length(), span.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.setSpan(new RelativeSizeSpan(0.85f), txt1.length(), span.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        houseStatusView.setGravity(Gravity.CENTER_HORIZONTAL);
                        houseStatusView.setText(span);
                        houseInfoView.setVisibility(View.GONE);
                    } else if (loanStatus == 3) {

                        txtAgree.setVisibility(View.VISIBLE);
                        txtAgree.setText("星河轻松付申请已通过审核");
                        if (isLoan == 2) {
                            txtAgree.setText("月付分期借款申请已通过审核");
                        }
                        rentStatusView.setVisibility(View.GONE);
                        houseStatusView.setVisibility(View.VISIBLE);
                        if (isLoan == 1) {
                            houseStatusView.setText("星河轻松付申请审核通过,你可以支付首款租下这个房子了.");
                        } else if (isLoan == 2) {
                            houseStatusView.setText("月付分期借款审核通过，你可以支付首款租下这个房子了。");
                        }
                        houseStatusView.setTextColor(getResources().getColor(R.color.blank_66));
                        houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        houseInfoView.setVisibility(View.GONE);
                    } else if (loanStatus == 6) {
                        rentStatusView.setVisibility(View.GONE);
                        houseStatusView.setVisibility(View.VISIBLE);
                        houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        houseStatusView.setTextColor(getResources().getColor(R.color.blank_66));
                        String txt1 = "星河轻松付申请未通过审核";
                        if (isLoan == 2) {
                            txt1 = "月付分期借款申请未通过";
                        }
                        String txt2 = String.format("%s\n审核未通过原因:%s", txt1,
                                ValueUtil.nullToEmpty(detailModel.getLoan_note()));

                        SpannableString span = new SpannableString(txt2);
                        span.setSpan(new ForegroundColorSpan(getResources().getColor(
                                R.color.blank_99)), txt1.length(), span.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.setSpan(new RelativeSizeSpan(0.85f), txt1.length(), span.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        houseStatusView.setGravity(Gravity.CENTER_HORIZONTAL);
                        houseStatusView.setText(span);
                        houseInfoView.setVisibility(View.GONE);
                    } else {
                        houseStatusView.setVisibility(View.GONE);
                        houseInfoView.setVisibility(View.GONE);
                    }

                    viewContractView.setVisibility(View.VISIBLE);
                    payOutInfoLayout.setVisibility(View.GONE);

                    txtAgree.setVisibility(View.VISIBLE);
                    txtAgree.setText("已确认合同并签字");

                    // A positive show_server puts the service fee in row 6 and pushes the tenant's
                    // name, ID and phone down to rows 7 to 9.
                    if (ValueUtil.parseInteger(detailModel.getShow_server()) > 0) {
                        line9.setVisibility(View.VISIBLE);
                        line9Layout.setVisibility(View.VISIBLE);
                        if (isOnlineContract()) {
                            tvInfo6.setText("租约保：");
                        } else {
                            tvInfo6.setText("综合保障服务费：");
                        }

                        tvInfo15.setOnClickListener(this);
                        tvInfo15.setEnabled(false);

                        tvInfo15.setTextColor(getResources().getColor(R.color.blank_33));

                        if (ValueUtil.parseInteger(detailModel.getHas_server()) > 0) {
                            tvInfo15.setEnabled(true);

                            String txtContent1 = ValueUtil.parseInteger(detailModel
                                    .getServer_fee()) + "元/月";

                            // The last three characters, "[q]", are replaced by the question icon
                            // through an ImageSpan over length − 3 to length.
                            String txtContent2 = txtContent1 + "(限时免费)[q]";

                            Drawable d = getResources().getDrawable(
                                    R.drawable.ic_question_small);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                            SpannableString span = new SpannableString(txtContent2);
                            span.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE),
                                    txtContent2.length() - 3, txtContent2.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            // When has_server is positive, the normal monthly fee is struck
                            // through and followed by the free-for-now note.
                            span.setSpan(new StrikethroughSpan(), 0, txtContent1.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvInfo15.setText(span);
                        } else {
                            tvInfo15.setEnabled(true);

                            String txtContent1 = ValueUtil.parseInteger(detailModel
                                    .getServer_fee()) + "元/月";

                            String txtContent2 = txtContent1 + "[q]";

                            Drawable d = getResources().getDrawable(
                                    R.drawable.ic_question_small);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                            SpannableString span = new SpannableString(txtContent2);
                            span.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE),
                                    txtContent2.length() - 3, txtContent2.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            tvInfo15.setText(span);
                        }
                    } else {
                        // 不显示服务费时，后面的行依次上移一行
                        tvInfo18 = tvInfo17;
                        // Assigning from the bottom up means each variable takes the original view
                        // of the row above before that view is itself reassigned. The name, ID and
                        // phone then land in rows 6 to 8, while row 9 stays hidden.
                        tvInfo9 = tvInfo8;
                        tvInfo17 = tvInfo16;
                        tvInfo8 = tvInfo7;
                        tvInfo16 = tvInfo15;
                        tvInfo7 = tvInfo6;
                    }

                    tvInfo1.setText("房屋月租：");
                    tvInfo2.setText("起租时间：");
                    tvInfo3.setText("租住周期：");
                    tvInfo4.setText("租住人数：");
                    tvInfo5.setText("支付周期：");

                    tvInfo7.setText("承租人姓名：");
                    tvInfo8.setText("承租人身份证号：");
                    tvInfo9.setText("承租人手机号：");

                    tvInfo10.setTextColor(getResources().getColor(R.color.color_orange));
                    tvInfo11.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo12.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo13.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo14.setTextColor(getResources().getColor(R.color.blank_33));

                    tvInfo16.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo17.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo18.setTextColor(getResources().getColor(R.color.blank_33));

                    tvInfo10.setText(ValueUtil.nullToEmpty(detailModel.getBes_money()) + "元/月");
                    tvInfo11.setText(ValueUtil.nullToEmpty(detailModel.getBes_start_date()));
                    tvInfo12.setText(ValueUtil
                            .nullToEmpty(detailModel.getBes_cycle() + "个月"));
                    tvInfo13.setText(ValueUtil.nullToEmpty(detailModel.getBes_person_num()
                            + "人"));

                    if (ValueUtil.parseInteger(detailModel.getTorch_is_loan()) == 1) {
                        tvInfo14.setEnabled(true);
                        Drawable d = getResources()
                                .getDrawable(R.drawable.ic_question_small);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                        String mockContent = "房租月付 (星河轻松付[q]) ";
                        SpannableString span = new SpannableString(mockContent);
                        // Characters 11 to 14 of this fixed text are exactly "[q]", which the icon
                        // replaces.
                        span.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), 11,
                                14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvInfo14.setText(span);

                    } else if (ValueUtil.parseInteger(detailModel.getTorch_is_loan()) == 2) {
                        tvInfo14.setEnabled(true);
                        String mockContent = "%s (可提供0息月付)[q] ";
                        mockContent = String.format(mockContent,
                                ValueUtil.nullToEmpty(detailModel.getPay_deposit()));

                        Drawable d = getResources()
                                .getDrawable(R.drawable.ic_question_small);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                        SpannableString span = new SpannableString(mockContent);
                        // The last four characters are "[q]" plus a trailing space. The span
                        // covers all four, so the space is drawn as part of the icon.
                        span.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE),
                                mockContent.length() - 4, mockContent.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvInfo14.setText(span);
                    } else {
                        tvInfo14.setText(ValueUtil.nullToEmpty(detailModel.getPay_deposit()));
                    }

                    tvInfo16.setText(ValueUtil.nullToEmpty(detailModel.getBes_really_name()));
                    tvInfo17.setText(ValueUtil.nullToEmpty(detailModel.getIdentity_card()));
                    tvInfo18.setText(ValueUtil.nullToEmpty(detailModel.getRent_mobile()));

                }
            } else if (status == 2 || status == 7
                    || ((payType == 2) && (status == 6))
                    || ((payType != 2) && (status == 4))
                    || ((payType == 2) && (status == 5))
                    || status == 3
                    || ((payType != 2) && (status == 5))
                    || ((payType == 2) && (status == 4))) {

                rentOrderListLayout.setVisibility(View.VISIBLE);

                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);
                line6.setVisibility(View.VISIBLE);
                line7.setVisibility(View.VISIBLE);
                line8.setVisibility(View.VISIBLE);

                line1Layout.setVisibility(View.VISIBLE);
                line2Layout.setVisibility(View.VISIBLE);
                line3Layout.setVisibility(View.VISIBLE);
                line4Layout.setVisibility(View.VISIBLE);
                line5Layout.setVisibility(View.VISIBLE);
                line6Layout.setVisibility(View.VISIBLE);
                line7Layout.setVisibility(View.VISIBLE);
                line8Layout.setVisibility(View.VISIBLE);

                TextView tvInfo1 = (TextView) line1Layout
                        .findViewById(R.id.txt_house_info_title_1);
                TextView tvInfo2 = (TextView) line2Layout
                        .findViewById(R.id.txt_house_info_title_2);
                TextView tvInfo3 = (TextView) line3Layout
                        .findViewById(R.id.txt_house_info_title_3);
                TextView tvInfo4 = (TextView) line4Layout
                        .findViewById(R.id.txt_house_info_title_4);
                TextView tvInfo5 = (TextView) line5Layout
                        .findViewById(R.id.txt_house_info_title_5);
                TextView tvInfo6 = (TextView) line6Layout
                        .findViewById(R.id.txt_house_info_title_6);
                TextView tvInfo7 = (TextView) line7Layout
                        .findViewById(R.id.txt_house_info_title_7);

                TextView tvInfo8 = (TextView) line8Layout
                        .findViewById(R.id.txt_house_info_title_8);
                TextView tvInfo9 = (TextView) line9Layout
                        .findViewById(R.id.txt_house_info_title_9);

                TextView tvInfo10 = (TextView) line1Layout
                        .findViewById(R.id.txt_house_info_content_1);
                TextView tvInfo11 = (TextView) line2Layout
                        .findViewById(R.id.txt_house_info_content_2);
                TextView tvInfo12 = (TextView) line3Layout
                        .findViewById(R.id.txt_house_info_content_3);
                TextView tvInfo13 = (TextView) line4Layout
                        .findViewById(R.id.txt_house_info_content_4);
                TextView tvInfo14 = (TextView) line5Layout
                        .findViewById(R.id.txt_house_info_content_5);
                tvInfo14.setOnClickListener(this);
                tvInfo14.setEnabled(false);// 设置是否可用

                TextView tvInfo15 = (TextView) line6Layout
                        .findViewById(R.id.txt_house_info_content_6);
                TextView tvInfo16 = (TextView) line7Layout
                        .findViewById(R.id.txt_house_info_content_7);

                TextView tvInfo17 = (TextView) line8Layout
                        .findViewById(R.id.txt_house_info_content_8);
                TextView tvInfo18 = (TextView) line9Layout
                        .findViewById(R.id.txt_house_info_content_9);

                rentStatusView.setVisibility(View.GONE);
                rentOrderListLayout.setVisibility(View.VISIBLE);

                if ((payType != 2)) {
                    if (status == 2) {
                        // Sign mode 2 marks three steps and then falls through to the shared
                        // status-2 text. Sign mode 3 instead shows the offline layout and returns
                        // early.
                        if (ValueUtil.parseInteger(detailModel.getSign_mode_id()) == 2) {
                            updateStepState(3); // 流程显示
                        } else if (ValueUtil.parseInteger(detailModel.getSign_mode_id()) == 3) { // 线下合同
                            rentOrderListLayout.setVisibility(View.GONE);
                            rentUnderlineLayout.setVisibility(View.VISIBLE);
                            updateStepState(2); // 流程显示
                            // Returning here skips the service-fee and tenant rows, because the
                            // offline layout replaces the whole list.
                            return;
                        }

                        updateStepState(2); // 流程显示
                        rentStatusView.setVisibility(View.VISIBLE);
                        houseInfoView.setVisibility(View.VISIBLE);
                        houseInfoView.setTextColor(getResources()
                                .getColor(R.color.color_orange));
                        houseInfoView.setText("了解详细租房流程>>");

                        houseStatusView.setVisibility(View.VISIBLE);
                        // The status text depends on sign mode: mode 2 reports that the contract
                        // details were sent, and other modes report that a signing request was
                        // sent.
                        houseStatusView
                                .setText(String.format("%s",
                                        ValueUtil.parseInteger(detailModel.getSign_mode_id()) == 2
                                        ? "已成功向房提交签约合同信息，待房东确认后，你便可以支付房租并享受“租约保”租房保障服务啦！"
                                        : "已成功向房东发起付款签约申请，待房东同意后，你便可以确认合同并付款租下这个房子"));
                        houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    } else if (status == 4) {
                        updateStepState(2); // 流程显示
                        rentStatusView.setVisibility(View.GONE);
                        houseStatusView.setVisibility(View.VISIBLE);
                        houseStatusView.setText("此房子已下架");
                        houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        txtAgree.setVisibility(View.GONE);
                        txtAgree.setText("已确认合同并签字");
                        houseInfoView.setVisibility(View.GONE);
                    } else if (status == 3) {
                        // Status 3 marks three steps and shows the contract link. For loan types 1
                        // and 2, an approved loan (status 3) also shows a message that the first
                        // payment can now be made.
                        updateStepState(3); // 流程显示
                        viewContractView.setVisibility(View.VISIBLE);
                        payOutInfoLayout.setVisibility(View.GONE);

                        txtAgree.setVisibility(View.VISIBLE);
                        txtAgree.setText("已确认合同并签字");

                        houseStatusView.setVisibility(View.GONE);
                        houseInfoView.setVisibility(View.GONE);
                        if (isLoan == 1) {
                            if (loanStatus == 3) {
                                houseStatusView.setVisibility(View.VISIBLE);
                                houseStatusView.setText("星河轻松付申请审核通过,你可以支付首款租下这个房子了.");
                                houseStatusView
                                        .setTextColor(getResources().getColor(R.color.blank_66));
                                houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            }
                        } else if (isLoan == 2) {
                            if (loanStatus == 3) {
                                houseStatusView.setVisibility(View.VISIBLE);
                                houseStatusView.setText("月付分期借款审核通过，你可以支付首款租下这个房子了。");
                                houseStatusView.setTextColor(getResources().getColor(
                                        R.color.blank_66));
                                houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            }
                        }
                    } else if (status == 5) {
                        updateStepState(2); // 流程显示
                        rentStatusView.setVisibility(View.GONE);
                        houseStatusView.setVisibility(View.VISIBLE);
                        // The landlord's refusal reason is appended as it is. A null reason
                        // becomes the text "null" through string concatenation.
                        houseStatusView.setText("房东拒绝了你的租房申请 \n 原因： "
                                + detailModel.getBes_refuse_info());
                        houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        houseInfoView.setVisibility(View.VISIBLE);
                        houseInfoView.setTextColor(getResources()
                                .getColor(R.color.color_orange));
                        houseInfoView.setText("了解详细租房流程>>");
                    } else if (status == 7) {
                        updateStepState(2); // 流程显示
                        txtAgree.setVisibility(View.VISIBLE);
                        txtAgree.setText("房东已同意签约申请");
                        rentStatusView.setVisibility(View.GONE);
                        houseStatusView.setVisibility(View.GONE);
                        houseInfoView.setVisibility(View.GONE);
                    }

                    if (ValueUtil.parseInteger(detailModel.getShow_server()) > 0) {
                        line9.setVisibility(View.VISIBLE);
                        line9Layout.setVisibility(View.VISIBLE);
                        if (isOnlineContract()) {
                            tvInfo6.setText("租约保：");
                        } else {
                            tvInfo6.setText("综合保障服务费：");
                        }

                        tvInfo15.setOnClickListener(this);
                        tvInfo15.setEnabled(false);

                        tvInfo15.setTextColor(getResources().getColor(R.color.blank_33));

                        if (ValueUtil.parseInteger(detailModel.getHas_server()) > 0) {
                            tvInfo15.setEnabled(true);

                            String txtContent1 = ValueUtil.parseInteger(detailModel
                                    .getServer_fee()) + "元/月";

                            String txtContent2 = txtContent1 + "(限时免费)[q]";

                            Drawable d = getResources().getDrawable(
                                    R.drawable.ic_question_small);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                            SpannableString span = new SpannableString(txtContent2);
                            span.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE),
                                    txtContent2.length() - 3, txtContent2.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            span.setSpan(new StrikethroughSpan(), 0, txtContent1.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvInfo15.setText(span);
                        } else {
                            tvInfo15.setEnabled(true);

                            String txtContent1 = ValueUtil.parseInteger(detailModel
                                    .getServer_fee()) + "元/月";

                            String txtContent2 = txtContent1 + "[q]";

                            Drawable d = getResources().getDrawable(
                                    R.drawable.ic_question_small);
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                            SpannableString span = new SpannableString(txtContent2);
                            span.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE),
                                    txtContent2.length() - 3, txtContent2.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            tvInfo15.setText(span);
                        }
                    } else {
                        // 不显示服务费时，后面的行依次上移一行
                        tvInfo18 = tvInfo17;
                        tvInfo9 = tvInfo8;
                        tvInfo17 = tvInfo16;
                        tvInfo8 = tvInfo7;
                        tvInfo16 = tvInfo15;
                        tvInfo7 = tvInfo6;
                    }

                    tvInfo1.setText("房屋月租：");
                    tvInfo2.setText("起租时间：");
                    tvInfo3.setText("租住周期：");
                    tvInfo4.setText("租住人数：");
                    tvInfo5.setText("支付周期：");

                    tvInfo7.setText("承租人姓名：");
                    tvInfo8.setText("承租人身份证号：");
                    tvInfo9.setText("承租人手机号：");

                    tvInfo10.setTextColor(getResources().getColor(R.color.color_orange));
                    tvInfo11.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo12.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo13.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo14.setTextColor(getResources().getColor(R.color.blank_33));

                    tvInfo16.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo17.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo18.setTextColor(getResources().getColor(R.color.blank_33));

                    tvInfo10.setText(ValueUtil.nullToEmpty(detailModel.getBes_money()) + "元/月");
                    tvInfo11.setText(ValueUtil.nullToEmpty(detailModel.getBes_start_date()));
                    tvInfo12.setText(ValueUtil
                            .nullToEmpty(detailModel.getBes_cycle() + "个月"));
                    tvInfo13.setText(ValueUtil.nullToEmpty(detailModel.getBes_person_num()
                            + "人"));

                    if (ValueUtil.parseInteger(detailModel.getTorch_is_loan()) == 1) {
                        tvInfo14.setEnabled(true);
                        Drawable d = getResources()
                                .getDrawable(R.drawable.ic_question_small);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                        String mockContent = "房租月付 (星河轻松付[q]) ";
                        SpannableString span = new SpannableString(mockContent);
                        span.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), 11,
                                14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvInfo14.setText(span);

                    } else if (ValueUtil.parseInteger(detailModel.getTorch_is_loan()) == 2) {
                        tvInfo14.setEnabled(true);
                        String mockContent = "%s (可提供0息月付)[q] ";
                        mockContent = String.format(mockContent,
                                ValueUtil.nullToEmpty(detailModel.getPay_deposit()));

                        Drawable d = getResources()
                                .getDrawable(R.drawable.ic_question_small);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                        SpannableString span = new SpannableString(mockContent);
                        span.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE),
                                mockContent.length() - 4, mockContent.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvInfo14.setText(span);
                    } else {
                        tvInfo14.setText(ValueUtil.nullToEmpty(detailModel.getPay_deposit()));
                    }

                    tvInfo16.setText(ValueUtil.nullToEmpty(detailModel.getBes_really_name()));
                    tvInfo17.setText(ValueUtil.nullToEmpty(detailModel.getIdentity_card()));
                    tvInfo18.setText(ValueUtil.nullToEmpty(detailModel.getRent_mobile()));

                } else {
                    // Monthly orders use eight labelled rows: price, start, end, people, total,
                    // name, ID and phone. Row 9 and the title/content pair in row 6 keep their
                    // places.
                    line6.setVisibility(View.VISIBLE);
                    line6Layout.setVisibility(View.VISIBLE);
                    if (status == 2) {
                        updateStepState(2); // 流程显示
                        rentStatusView.setVisibility(View.VISIBLE);
                        houseInfoView.setVisibility(View.GONE);

                        houseStatusView.setVisibility(View.VISIBLE);
                        houseInfoView.setVisibility(View.VISIBLE);
                        houseInfoView.setTextColor(getResources()
                                .getColor(R.color.color_orange));
                        houseInfoView.setText("了解详细租房流程>>");
                        houseStatusView
                                .setText(String
                                        .format("%s",
                                                "已成功向房东发起付款签约申请，待房东同意后，你便可以确认合同并付款租下这个房子"));
                        houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    } else if (status == 6) {
                        updateStepState(2); // 流程显示
                        rentStatusView.setVisibility(View.GONE);
                        houseStatusView.setVisibility(View.VISIBLE);
                        houseStatusView.setText("房屋已下架");
                        houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                        houseInfoView.setVisibility(View.GONE);
                    } else if (status == 5) {
                        updateStepState(2); // 流程显示

                        rentStatusView.setVisibility(View.VISIBLE);
                        rentStatusView.setText("订单超时已关闭");

                        houseStatusView.setVisibility(View.GONE);

                        houseInfoView.setTextColor(getResources().getColor(R.color.blank_66));
                        houseInfoView.setText(String.format(
                                "%s",
                                DBHelper.getInstance().getString("0200012",
                                        getString(R.string.order_close_notify_information))));
                        houseInfoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        houseInfoView.setVisibility(View.VISIBLE);
                    } else if (status == 3) {
                        updateStepState(3); // 流程显示
                        viewContractView.setVisibility(View.VISIBLE);
                        payOutInfoLayout.setVisibility(View.GONE);
                        txtAgree.setVisibility(View.VISIBLE);
                        houseStatusView.setVisibility(View.VISIBLE);
                        houseInfoView.setVisibility(View.GONE);
                        houseStatusView.setTextColor(getResources().getColor(R.color.blank_66));
                        houseStatusView.setVisibility(View.GONE);
                    } else if (status == 4) {
                        updateStepState(2); // 流程显示
                        rentStatusView.setVisibility(View.GONE);
                        houseStatusView.setVisibility(View.VISIBLE);
                        houseStatusView.setText("房东拒绝了你的租房申请原因： "
                                + detailModel.getBes_refuse_info());
                        houseStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        houseInfoView.setVisibility(View.GONE);
                    } else if (status == 7) {
                        updateStepState(2); // 流程显示
                        txtAgree.setVisibility(View.VISIBLE);
                        txtAgree.setText("房东已同意签约申请");
                        rentStatusView.setVisibility(View.GONE);
                        houseStatusView.setVisibility(View.GONE);
                        houseInfoView.setVisibility(View.GONE);
                    }
                    tvInfo1.setText("房屋月租：");
                    tvInfo2.setText("入住时间：");
                    tvInfo3.setText("离开时间：");
                    tvInfo4.setText("租住人数：");
                    tvInfo5.setText("租金总计：");

                    tvInfo6.setText("承租人姓名：");
                    tvInfo7.setText("承租人身份证号：");
                    tvInfo8.setText("承租人手机号：");

                    tvInfo10.setTextColor(getResources().getColor(R.color.color_orange));
                    tvInfo11.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo12.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo13.setTextColor(getResources().getColor(R.color.blank_33));

                    tvInfo14.setTextColor(getResources().getColor(R.color.color_orange));

                    tvInfo15.setTextColor(getResources().getColor(R.color.blank_33));

                    tvInfo16.setTextColor(getResources().getColor(R.color.blank_33));
                    tvInfo17.setTextColor(getResources().getColor(R.color.blank_33));

                    // A half-month order shorter than 30 days shows the daily price. For example,
                    // is_half 1 and 14 days show the half-day rate per day, while 30 days show the
                    // monthly price for 30 days.
                    if ((ValueUtil.parseInteger(detailModel.getIs_half()) > 0)
                            && (ValueUtil.parseInteger(detailModel.getBes_day()) < 30)) {
                        tvInfo10.setText(ValueUtil.nullToEmpty(detailModel.getDay_money_half()
                                + "") + "元/天");
                    } else {
                        tvInfo10.setText(ValueUtil.nullToEmpty(detailModel.getBes_money())
                                + "元 (30天)");
                    }

                    tvInfo11.setText(ValueUtil.nullToEmpty(detailModel.getBes_start_date()));
                    tvInfo12.setText(ValueUtil.nullToEmpty(detailModel.getBes_end_date()));
                    tvInfo13.setText(ValueUtil.nullToEmpty(detailModel.getBes_person_num()
                            + "人"));
                    tvInfo14.setText(ValueUtil.nullToEmpty(detailModel.getBes_total_price()
                            + "元"));
                    tvInfo15.setText(ValueUtil.nullToEmpty(detailModel.getBes_really_name()));
                    tvInfo16.setText(ValueUtil.nullToEmpty(detailModel.getIdentity_card()));
                    tvInfo17.setText(ValueUtil.nullToEmpty(detailModel.getRent_mobile()));
                }
            } else if (status == 25) { // 确认入住
                // Status 25 with sign mode 2 only marks three steps. Any other sign mode swaps in
                // the offline layout with a fixed notice and marks three steps as well.
                if (ValueUtil.parseInteger(detailModel.getSign_mode_id()) == 2) {
                    updateStepState(3); // 流程显示
                } else {
                    rentOrderListLayout.setVisibility(View.GONE);

                    rentUnderlineLayout.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) rentUnderlineLayout
                            .findViewById(R.id.txt_rent_underline_notice);
                    tv.setText("房东已确认了你提交的签约信息，你确认入住后便可免费享受“租约保”租房保障服务啦！");
                    TextView tv2 = (TextView) rentUnderlineLayout
                            .findViewById(R.id.txt_house_rent_status_2);
                    tv2.setVisibility(View.GONE);
                    updateStepState(3); // 流程显示
                }

            }

        }

    }

    // 绑定房屋信息
    private void bindHouseInfo() {
        // No log entries show the summary scroll view, redrawn by hideAllRentRows. Any log entries
        // show the log list layout instead.
        if (logList == null || logList.size() < 1) {
            rentOrderDetailScroll.setVisibility(View.VISIBLE);
            rentDetailLayout.setVisibility(View.GONE);

            hideAllRentRows();

        } else {
            rentOrderDetailScroll.setVisibility(View.GONE);
            rentDetailLayout.setVisibility(View.VISIBLE);
        }

        if (this.detailModel != null) {
            // Once a model is loaded, it is the source of torchId and payType. The intent items
            // are used only before the first load.
            torchId = detailModel.getTorch_id();
            payType = ValueUtil.parseInteger(detailModel.getPay_type());

            houseTypeView.setText(ValueUtil.nullToEmpty(detailModel.getRoom_name()));
            String txt = detailModel.getMoney() + "";
            housePriceView.setText(txt);
            houseStyleView.setText(ValueUtil.nullToEmpty(detailModel.getBedroom()));
            houseAddressView.setText(ValueUtil.nullToEmpty(detailModel.getLocal_name()
                    + "  " + ValueUtil.nullToEmpty(detailModel.getCommunity_name())));

            // FileUrlHelper turns the stored image value into a URL. Picasso shows the placeholder
            // until the image loads, and noFade skips the fade-in.
            String imageUrl = FileUrlHelper.getFileUrl(this, detailModel.getImg());
            Picasso.with(this).load(imageUrl).noFade()
                    .placeholder(R.drawable.default_img_bg).into(houseImageView);

            // 月付、轻松付或已申请过时隐藏断租保障入口
            if ((ValueUtil.parseInteger(detailModel.getPay_type()) == 2)
                    || (ValueUtil.parseInteger(detailModel.getIs_loan()) == 1)
                    || (ValueUtil.parseInteger(detailModel.getIs_apply()) > 1)) {
                cancelEnsureView.setVisibility(View.GONE);
            } else {
                cancelEnsureView.setVisibility(View.VISIBLE);
            }

            String userMobile = detailModel.getUser_mobile();
            // The selected state marks the call button when there is no landlord number to call.
            if (userMobile == null || TextUtils.isEmpty(userMobile)) {
                callLandlordButton.setSelected(true);
            } else {
                callLandlordButton.setSelected(false);
            }

            // Monthly orders show 14 or 30 days as the minimum term, depending on is_half. Other
            // orders pick a tag from landlord identity and loan type.
            if (ValueUtil.parseInteger(detailModel.getPay_type()) == 2) {
                rentTagView.setVisibility(View.VISIBLE);
                if (ValueUtil.parseInteger(detailModel.getIs_half()) > 0) {
                    rentTagView.setText("按月14天起租");
                } else {
                    rentTagView.setText("按月30天起租");
                }

                rentTagView.setBackgroundResource(R.drawable.background_rent_style_orange);
            } else {
                // Identity codes: 6 for the special-landlord text, 7 for the sunshine-landlord
                // text, 1 for anything else.
                int identity = 1;
                if (ValueUtil.nullToEmpty(detailModel.getUser_identity()).equalsIgnoreCase(
                        "特约房东")) {
                    identity = 6;
                } else if (ValueUtil.nullToEmpty(detailModel.getUser_identity())
                        .equalsIgnoreCase("阳光房东")) {
                    identity = 7;
                }

                int is_loan = ValueUtil.parseInteger(detailModel.getTorch_is_loan());
                int is_online = ValueUtil.parseInteger(detailModel.getIs_online());

                rentTagView.setVisibility(View.VISIBLE);
                if (identity == 6 && is_loan == 1) {
                    rentTagView.setText("年租特惠、0息月付");
                    rentTagView.setBackgroundResource(R.drawable.background_rent_style_blue);
                } else if (identity == 6 && is_loan != 1) {
                    rentTagView.setText("赠：租房保障服务");
                    rentTagView.setBackgroundResource(R.drawable.background_rent_style_green);
                } else if (identity == 7 && is_online > 0) {
                    // 阳光房东
                    rentTagView.setText("赠：600元房租抵用券");
                    rentTagView.setBackgroundResource(R.drawable.background_rent_style_orange);
                } else if (identity == 1 && is_online > 0) {
                    rentTagView.setText("赠：600元房租抵用券");
                    rentTagView.setBackgroundResource(R.drawable.background_rent_style_orange);
                } else {
                    rentTagView.setText("赠：600元房租抵用券");
                    rentTagView.setBackgroundResource(R.drawable.background_rent_style_orange);
                }

            }

        } else if (this.reserveItem != null) {
            // Before the first load, the ids come from the reservation item, so loadDetail
            // requests that order.
            orderId = this.reserveItem.getTorch_bespeak_id();
            torchId = this.reserveItem.getTid();

            houseTypeView.setText(ValueUtil.nullToEmpty(reserveItem.getRoom_name()));
            String txt = reserveItem.getMoney() + "";
            housePriceView.setText(txt);
            houseStyleView.setText(ValueUtil.nullToEmpty(reserveItem.getBedroom()));
            houseAddressView.setText(ValueUtil.nullToEmpty(reserveItem.getLocal_name()
                    + "  " + ValueUtil.nullToEmpty(reserveItem.getCommunity_name())));

            String imageUrl = FileUrlHelper.getFileUrl(this, reserveItem.getImg());
            Picasso.with(this).load(imageUrl).noFade()
                    .placeholder(R.drawable.default_img_bg).into(houseImageView);
        } else if (this.rentItem != null) {
            // The rent item stores the order id as a string, and parseInteger converts it.
            orderId = ValueUtil.parseInteger(rentItem.getTorch_bespeak_id());
            torchId = rentItem.getTorch_id();

            houseTypeView.setText(ValueUtil.nullToEmpty(rentItem.getRoom_name()));
            String txt = rentItem.getMoney() + "";
            housePriceView.setText(txt);
            houseStyleView.setText(ValueUtil.nullToEmpty(rentItem.getBedroom()));
            houseAddressView.setText(ValueUtil.nullToEmpty(rentItem.getLocal_name()
                    + "  " + ValueUtil.nullToEmpty(rentItem.getCommunity_name())));

            String imageUrl = FileUrlHelper.getFileUrl(this, rentItem.getImg());
            Picasso.with(this).load(imageUrl).noFade()
                    .placeholder(R.drawable.default_img_bg).into(houseImageView);
        } else {
            // With no model and no items, the header text fields are cleared.
            houseTypeView.setText("");
            housePriceView.setText("");
            houseStyleView.setText("");
            houseAddressView.setText("");

        }

    }

    public void loadDetail() {
        // Shows a loading state, then requests the order. The reply arrives in onSuccess with the
        // model, or in onFailure2.
        showLoadingOnUi("正在更新", false);
        HouseDataManager.getInstance().loadBespeakDetail(orderId, orderedStatus, this);
    }

    /**
     * Stores and draws a loaded order. If the order is marked ordered but has no log entries yet,
     * the reply is dropped and the load is retried. Otherwise the model is kept, the header,
     * buttons and notice are redrawn, the landlord card is filled, a log is selected, and the
     * bottom button and selected panel are updated.
     */
    @Override
    public void onSuccess(int status, String messag,
            final DetailTorchBespeakModel detailTorchBespeakModel) {
        dismissLoading();
        noNetworkLayout.setVisibility(View.GONE);
        if (detailTorchBespeakModel != null) {
            logList = detailTorchBespeakModel.getLogList();

            // A reply is accepted when it has logs, or when the order is not marked as ordered.
            // For example, orderedStatus 1 with an empty list goes to the retry branch.
            if ((logList != null && logList.size() >= 1)
                    || orderedStatus <= 0) {
                detailModel = detailTorchBespeakModel;
                if (detailModel != null) {
                    // Stamps the model with the id that was requested, so handleMainAction and
                    // other readers use the same order id as the request.
                    detailModel.setTorch_bespeak_id(this.orderId);
                }
                if (Logger.isEnabled()) {
                }

                // bindHouseInfo goes first because it sets payType and torchId, which
                // updateActionButtons and the pay notice then use.
                this.bindHouseInfo();
                this.updateActionButtons();
                this.showPayNoticeIfNeeded();

                String imageUrl = FileUrlHelper.getFileUrl(this,
                        detailTorchBespeakModel.getUser_img());
                Picasso.with(this).load(imageUrl).noFade()
                        .placeholder(R.drawable.default_img_bg).into(userAvatarView);

                ownerNameView.setText(detailTorchBespeakModel.getUser_nick());
                ownerIdentityView.setText(detailTorchBespeakModel.getUser_identity());
                // The identity text is coloured by landlord kind: special, sunshine, or the
                // default colour for any other.
                if (ValueUtil.nullToEmpty(detailTorchBespeakModel.getUser_identity())
                        .equalsIgnoreCase("特约房东")) {
                    ownerIdentityView.setTextColor(getResources().getColor(
                            R.color.user_identify));
                } else if (ValueUtil.nullToEmpty(
                        detailTorchBespeakModel.getUser_identity()).equalsIgnoreCase("阳光房东")) {
                    ownerIdentityView.setTextColor(getResources()
                            .getColor(R.color.yellow_color));
                } else {
                    ownerIdentityView.setTextColor(getResources().getColor(
                            R.color.blank_33));
                }

                // The call button starts hidden from bindViews2 and is only ever made visible
                // here, when the mobile number is valid.
                if (ValueUtil.isValidString(detailTorchBespeakModel.getUser_mobile())) {
                    callLandlordButton.setVisibility(View.VISIBLE);
                }

                logAdapter.a();
                logAdapter.a(logList);
                // The selection comes from one of three sources, in this order: a pending order id
                // from the intent, then a message type, then the id of the last tapped row. Each
                // search starts from index 0, so no match selects the first row.
                if (!TextUtils.isEmpty(pendingOrderId)) {
                    try {
                        selectedPosition = 0;
                        int i = 0;
                        for (DetailTorchBespeakItemModel log : logList) {
                            if (log.getType() == 10) {

                            }

                            if (log.getType() == 10 && log.getOrder_id() != null
                                    && log.getOrder_id().equalsIgnoreCase(pendingOrderId)) {
                                selectedPosition = i;
                                break;
                            }
                            i++;
                        }
                    } catch (Exception e) {
                    }
                    pendingOrderId = null;
                } else if (msgType > 0) {
                    try {
                        selectedPosition = 0;
                        int i = 0;
                        for (DetailTorchBespeakItemModel log : logList) {
                            if (log.getType() != null) {
                                if (log.getType() == 5 && msgType == 18) {
                                    selectedPosition = i;
                                    break;
                                } else if (log.getType() == 7 && msgType == 19) {
                                    selectedPosition = i;
                                    break;
                                }
                            }
                            i++;
                        }
                    } catch (Exception e) {
                    }
                    msgType = 0;
                } else {
                    try {
                        selectedPosition = 0;
                        int i = 0;
                        for (DetailTorchBespeakItemModel log : logList) {
                            // The id is compared by unboxing. A null id makes the comparison
                            // throw, and the catch then keeps selectedPosition at 0.
                            if (log.getId() == this.selectedItemId) {
                                selectedPosition = i;
                                break;
                            }
                            i++;
                        }
                    } catch (Exception e) {
                    }
                }

                // The adapter is refreshed after selectedPosition is final, so the highlight is
                // drawn on the chosen row.
                logAdapter.notifyDataSetChanged();

                this.updateBottomButton();
                this.showSelectedLogDetail();

            } else {
                // Up to three retries are posted 2000 ms apart. retryCount grows on each empty
                // reply, so the fourth empty reply leaves the loading state shown by the last
                // retry without posting another.
                if (retryCount < 3) {
                    showLoadingOnUi("正在更新", true);
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyRentHouseDetailActivity.this.loadDetail();
                        }
                    }, 2000);
                }

                retryCount++;
            }

        }
    }

    /**
     * Configures the bottom button only when there are no log entries; with entries the bar is
     * hidden. Status 2, status 6 for loan orders, and loan status 1 or 6 on status 3 all hide the
     * bar. The other listed statuses set a label that handleMainAction acts on, and an unlisted
     * status shows the bar with its previous label.
     */
    private void updateBottomButton() {
        if (detailModel != null) {
            if ((logList != null && logList.size() >= 1)) {
                bottomBtnsLayout.setVisibility(View.GONE);
            } else {
                int status = ValueUtil.parseInteger(detailModel.getStatus());
                int is_loan = ValueUtil.parseInteger(detailModel.getTorch_is_loan());
                int loan_status = ValueUtil.parseInteger(detailModel.getLoan_status());
                bottomBtnsLayout.setVisibility(View.VISIBLE);
                if (status == 1) {
                    commentButton.setText("马上发起签约申请");
                    commentButton.setEnabled(true);

                } else if (status == 2) { // 签约申请审核中
                    bottomBtnsLayout.setVisibility(View.GONE);
                } else if (status == 3) {
                    // Uses the payType field, which bindHouseInfo has just set from the model.
                    if (payType == 2) {
                        commentButton.setText("马上支付");
                    } else {
                        if (is_loan == 1) {
                            if (loan_status == 2) { // 审核失败，重新提交
                                commentButton.setText("重新提交");
                            } else if (loan_status == 3) { // 审核通过
                                commentButton.setText("马上支付");
                            } else if (loan_status == 6) {
                                bottomBtnsLayout.setVisibility(View.GONE);
                            } else if (loan_status == 1) { // 审核中
                                bottomBtnsLayout.setVisibility(View.GONE);
                            } else {
                                commentButton.setText("使用星河轻松付支付房租");
                            }
                        } else {
                            commentButton.setText("支付房租");
                        }
                    }
                    commentButton.setEnabled(true);
                } else if (status == 5) {
                    if (payType == 2) {
                        bottomBtnsLayout.setVisibility(View.GONE);
                    } else {
                        commentButton.setText("查找类似的房子");
                    }

                    commentButton.setEnabled(true);

                } else if (status == 4) {
                    commentButton.setText("查找类似的房子");
                    commentButton.setEnabled(true);
                } else if ((status == 6)) { // 下架
                    if (is_loan >= 1) {
                        bottomBtnsLayout.setVisibility(View.GONE);
                    } else {
                        commentButton.setText("查看其他“纯月租”房源");
                        commentButton.setEnabled(true);
                    }
                } else if (status == 7) {
                    commentButton.setText("查看并确认合同内容");
                    commentButton.setEnabled(true);
                } else if (status == 25) {
                    commentButton.setText("确认入住");
                    commentButton.setEnabled(true);
                }
            }

        }

    }

    /**
     * Shows the panel for the log at selectedPosition. Every panel is hidden first and then one is
     * shown, chosen by the model's pay type and the log's type. Log content holds fields separated
     * by '#', and each branch checks the field count before reading by index. An index at or
     * beyond the list size shows nothing; without a model, the payed layout is shown empty.
     */
    public void showSelectedLogDetail() {
        if (this.detailModel != null) {
            housePayedLayout.setVisibility(View.GONE);
            payResultLayout.setVisibility(View.GONE);
            confirmCheckinLayout.setVisibility(View.GONE);
            houseOrderInfoLayout.setVisibility(View.GONE);
            LinearLayout houseOrderFinishLayout = (LinearLayout) findViewById(R.id.layout_houseorder_finish);
            houseOrderFinishLayout.setVisibility(View.GONE);
            LinearLayout monthPayInfoLayout = (LinearLayout) findViewById(R.id.layout_house_month_pay);
            monthPayInfoLayout.setVisibility(View.GONE);
            LinearLayout rentInsuranceLayout = (LinearLayout) findViewById(R.id.layout_rent_insurance);
            rentInsuranceLayout.setVisibility(View.GONE);

            if (selectedPosition < logList.size()) {
                DetailTorchBespeakItemModel selectedLog = logList.get(selectedPosition);
                commonNoticeView.setVisibility(View.GONE);
                int payType = ValueUtil.parseInteger(detailModel.getPay_type());
                int type = ValueUtil.nullToZero(selectedLog.getType());
                if (payType == 2) { // 月租
                    // For monthly orders, only type 3 among the other types shows a panel: the
                    // finish layout with its due date. Types 1, 2 and 4 go to the order-info panel
                    // below.
                    if (type != 2 && type != 4 && type != 1) {
                        if (selectedLog.getType() == 3) {
                            housePayedLayout.setVisibility(View.GONE);
                            monthPayInfoLayout.setVisibility(View.VISIBLE);
                            houseOrderFinishLayout.setVisibility(View.VISIBLE);
                            ((TextView) houseOrderFinishLayout
                                    .findViewById(R.id.txt_finish_rent_time))
                                    .setText("到期日期: "
                                            + ValueUtil.nullToEmpty(selectedLog.getContent()));
                        }
                    } else {
                        housePayedLayout.setVisibility(View.GONE);

                        monthPayInfoLayout.setVisibility(View.VISIBLE);
                        houseOrderInfoLayout.setVisibility(View.VISIBLE);

                        TextView orderDescView = (TextView) houseOrderInfoLayout
                                .findViewById(R.id.txt_house_order_desc);
                        orderDescView.setVisibility(View.VISIBLE);

                        if (selectedLog.getType() == 6) {
                            orderDescView
                                    .setText("房东同意你的预订后，方可支付房租，成功支付房租后即可按订单办理入住了。");
                        } else if (selectedLog.getType() == 7) {
                            orderDescView
                                    .setText("房东已同意你的预订，请在24小时内完成支出，超过24小时未支付，订单将自动关闭");
                        } else if (selectedLog.getType() == 19) {
                            orderDescView
                                    .setText("因你未在预订成功后的24小时内对订单进行支付，订单已自动关闭，如需租住，请重新下单预订");
                        } else if (selectedLog.getType() == 2) {
                            orderDescView
                                    .setText(String
                                            .format("%s",
                                                    DBHelper.getInstance()
                                                            .getString(
                                                                    "0300004",
                                                                    getString(R.string.rent_service_notify_information))));
                        } else if (selectedLog.getType() == 4) {
                            String content = ValueUtil.nullToEmpty(selectedLog
                                    .getContent());
                            String[] all = content.split("#");
                            // With at least three fields, field 1 below 1 shows the full-refund
                            // text and any other value shows the penalty text. Fewer fields also
                            // show the penalty text.
                            if (all.length >= 3) {
                                if (ValueUtil.parseInteger(all[1]) < 1) {
                                    orderDescView.setText("你已成功退订此次租房，此房子入住前提前24小时取消订单可以办理全额退款。");
                                } else {
                                    orderDescView
                                            .setText("你已成功退订此次租房，由于你因个人原因退订，需要在已支付的房租中扣除7天的租金作为违约金赔付给房东。");
                                }
                            } else {
                                orderDescView
                                        .setText("你已成功退订此次租房，由于你因个人原因退订，需要在已支付的房租中扣除7天的租金作为违约金赔付给房东。");
                            }

                        } else if (selectedLog.getType() == 1) {
                            String content = ValueUtil.nullToEmpty(selectedLog
                                    .getContent());
                            String[] all = content.split("#");
                            if (all.length >= 2) {
                                // Field 0 below 1 selects the system-confirmed text, and any other
                                // value the user-confirmed text. Both texts are cached by key with
                                // a resource fallback.
                                if (ValueUtil.parseInteger(all[0]) < 1) {
                                    orderDescView
                                            .setText(String
                                                    .format("%s",
                                                            DBHelper.getInstance()
                                                                    .getString(
                                                                            "0300009",
                                                                            getString(R.string.system_default_notify_information))));
                                } else {
                                    orderDescView
                                            .setText(String
                                                    .format("%s",
                                                            DBHelper.getInstance()
                                                                    .getString(
                                                                            "0300008",
                                                                            getString(R.string.confirm_check_in_message))));
                                }

                            }

                        } else if (selectedLog.getType() == 20) {
                            orderDescView.setVisibility(View.GONE);
                        }

                        LinearLayout confirmLiveLayout = (LinearLayout) houseOrderInfoLayout
                                .findViewById(R.id.layout_house_confirm_live);
                        // Sub-blocks are switched by log type: move-in for 1, cancellation for 4,
                        // confirmation unless 1 or 4, title unless 2, 4 or 20, pay list unless 1
                        // or 20, and waiting info only for 2.
                        if (selectedLog.getType() == 1) {
                            confirmLiveLayout.setVisibility(View.VISIBLE);
                        } else {
                            confirmLiveLayout.setVisibility(View.GONE);
                        }

                        RelativeLayout cancelOrderInfo = (RelativeLayout) houseOrderInfoLayout
                                .findViewById(R.id.layout_cancel_house_order);
                        if (selectedLog.getType() == 4) {
                            cancelOrderInfo.setVisibility(View.VISIBLE);
                        } else {
                            cancelOrderInfo.setVisibility(View.GONE);
                        }

                        RelativeLayout confirmInfoLayout = (RelativeLayout) houseOrderInfoLayout
                                .findViewById(R.id.layout_house_order_confirm);
                        if (selectedLog.getType() == 4
                                || selectedLog.getType() == 1) {
                            confirmInfoLayout.setVisibility(View.GONE);
                        } else {
                            confirmInfoLayout.setVisibility(View.VISIBLE);
                        }

                        TextView titleInfoLayout = (TextView) houseOrderInfoLayout
                                .findViewById(R.id.txt_order_info_title);
                        if (selectedLog.getType() == 2
                                || selectedLog.getType() == 4
                                || selectedLog.getType() == 20) {
                            titleInfoLayout.setVisibility(View.GONE);
                        } else {
                            titleInfoLayout.setVisibility(View.VISIBLE);
                        }

                        LinearLayout payOrderLayout = (LinearLayout) houseOrderInfoLayout
                                .findViewById(R.id.layout_pay_orderlist);
                        if (selectedLog.getType() == 1
                                || selectedLog.getType() == 20) {
                            payOrderLayout.setVisibility(View.GONE);
                        } else {
                            payOrderLayout.setVisibility(View.VISIBLE);
                        }

                        LinearLayout waitConfirmOtherInfoLayout = (LinearLayout) houseOrderInfoLayout
                                .findViewById(R.id.layout_house_order_wait_confirm);

                        if (selectedLog.getType() == 2) {
                            waitConfirmOtherInfoLayout.setVisibility(View.VISIBLE);
                        } else {
                            waitConfirmOtherInfoLayout.setVisibility(View.GONE);
                        }

                        if (selectedLog.getType() == 4) {

                            String content = ValueUtil.nullToEmpty(selectedLog
                                    .getContent());
                            String[] all = content.split("#");
                            if (all.length >= 3) {
                                TextView cancelView1 = (TextView) houseOrderInfoLayout
                                        .findViewById(R.id.txt_houseorder_cancel_1);
                                TextView cancelView2 = (TextView) houseOrderInfoLayout
                                        .findViewById(R.id.txt_houseorder_cancel_2);
                                TextView cancelView3 = (TextView) houseOrderInfoLayout
                                        .findViewById(R.id.txt_houseorder_cancel_3);

                                // Fields 0 to 2 are three amounts, each shown with a yuan suffix.
                                cancelView1.setText(all[0] + "元");
                                cancelView2.setText(all[1] + "元");
                                cancelView3.setText(all[2] + "元");
                            }

                        } else if (selectedLog.getType() == 1) {
                            String content = ValueUtil.nullToEmpty(selectedLog
                                    .getContent());
                            String[] all = content.split("#");
                            if (all.length >= 2) {
                                if (ValueUtil.parseInteger(all[0]) < 1) {
                                    ((TextView) (houseOrderInfoLayout
                                            .findViewById(R.id.txt_confirm_checkin_date)))
                                            .setText("系统于" + ValueUtil.nullToEmpty(all[1])
                                                    + "自动确认入住");
                                } else {
                                    ((TextView) (houseOrderInfoLayout
                                            .findViewById(R.id.txt_confirm_checkin_date)))
                                            .setText("你于" + ValueUtil.nullToEmpty(all[1])
                                                    + "确认入住");
                                }
                            }

                        } else {
                            String content = ValueUtil.nullToEmpty(selectedLog
                                    .getContent());
                            String[] all = content.split("#");
                            // Order fields: 0 price, 1 and 2 dates, 3 people, 4 shown as it is, 5
                            // days, 6 total.
                            if (all.length >= 7) {
                                TextView moneyView1 = (TextView) houseOrderInfoLayout
                                        .findViewById(R.id.txt_houseorder_info_1);
                                TextView dateView1 = (TextView) houseOrderInfoLayout
                                        .findViewById(R.id.txt_houseorder_info_2);
                                TextView dateView2 = (TextView) houseOrderInfoLayout
                                        .findViewById(R.id.txt_houseorder_info_3);
                                TextView personView1 = (TextView) houseOrderInfoLayout
                                        .findViewById(R.id.txt_houseorder_info_4);
                                TextView dayView1 = (TextView) houseOrderInfoLayout
                                        .findViewById(R.id.txt_houseorder_info_5);
                                TextView orderDayView1 = (TextView) houseOrderInfoLayout
                                        .findViewById(R.id.txt_houseorder_info_6);
                                TextView moneyView2 = (TextView) houseOrderInfoLayout
                                        .findViewById(R.id.txt_houseorder_info_7);

                                // Under 30 days with is_half set shows the daily rate; otherwise
                                // field 0 is shown as the 30-day price. For example, field 5 = 14
                                // and is_half 1 shows the half-day rate per day.
                                if ((ValueUtil.parseInteger(all[5]) < 30)
                                        && ValueUtil.parseInteger(detailModel.getIs_half()) > 0) {
                                    moneyView1.setText(ValueUtil.parseInteger(detailModel
                                            .getDay_money_half())
                                            + "元/天");
                                } else {
                                    moneyView1.setText(all[0] + "元(30天)");
                                }

                                dateView1.setText(all[1]);
                                dateView2.setText(all[2]);
                                personView1.setText(all[3] + "人");
                                dayView1.setText(all[4]);
                                orderDayView1.setText(all[5] + "天");
                                moneyView2.setText(all[6] + "元");

                            }

                            // Field 8 gives the days until move-in is confirmed automatically. A
                            // positive field 7, or a closed order (status 4), hides that note and
                            // both monthly action buttons.
                            if (all.length >= 9) {
                                TextView confirmCheckinView = (TextView) houseOrderInfoLayout
                                        .findViewById(R.id.txt_auto_checkin);
                                confirmCheckinView.setText((all[8] + "天后自动确认入住"));
                                int closed = getClosedFlag();
                                if (ValueUtil.parseInteger(all[7]) > 0 || closed > 0) {
                                    confirmCheckinView.setVisibility(View.GONE);
                                    cancelOrderMonthButton.setVisibility(View.GONE);
                                    confirmCheckinMonthButton.setVisibility(View.GONE);
                                } else {
                                    confirmCheckinView.setVisibility(View.VISIBLE);
                                    cancelOrderMonthButton.setVisibility(View.VISIBLE);
                                    confirmCheckinMonthButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                } else if (type == 2
                        || type == 3
                        || type == 4) {

                    housePayedLayout.setVisibility(View.VISIBLE);
                    payResultLayout.setVisibility(View.VISIBLE);
                    if (type == 2) { // 支付日志
                        int isLoan = ValueUtil.parseInteger(detailModel.getIs_loan());
                        if (isLoan > 0) { // 轻松付 首付款
                            String content = ValueUtil.nullToEmpty(selectedLog
                                    .getContent());
                            String[] all = content.split("#");
                            if (all.length >= 3) {
                                TextView payTitleView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_content_title);
                                payTitleView.setText("首付款");

                                TextView payDateView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_period_month);
                                payDateView.setVisibility(View.GONE);

                                TextView payMonView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_money);
                                payMonView.setVisibility(View.GONE);

                                TextView payMonFeeView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_money_fee);
                                payMonFeeView.setVisibility(View.GONE);

                                Button payNowButton = (Button) housePayedLayout
                                        .findViewById(R.id.btn_pay_now);
                                payNowButton.setVisibility(View.GONE);

                                LinearLayout payRepayLayout = (LinearLayout) housePayedLayout
                                        .findViewById(R.id.layout_house_order_repay);
                                payRepayLayout.setVisibility(View.GONE);
                                LinearLayout payButtomAllPayLayout = (LinearLayout) housePayedLayout
                                        .findViewById(R.id.layout_house_order_allinfo);
                                payButtomAllPayLayout.setVisibility(View.VISIBLE);

                                LinearLayout payButtomLine2 = (LinearLayout) payButtomAllPayLayout
                                        .findViewById(R.id.layout_house_order_line2);
                                LinearLayout payButtomLine4 = (LinearLayout) payButtomAllPayLayout
                                        .findViewById(R.id.layout_house_order_line4);
                                LinearLayout payButtomLine5 = (LinearLayout) payButtomAllPayLayout
                                        .findViewById(R.id.layout_house_order_line5);

                                payButtomLine2.setVisibility(View.GONE);
                                payButtomLine4.setVisibility(View.GONE);
                                payButtomLine5.setVisibility(View.GONE);

                                TextView payButtonTitle1 = (TextView) housePayedLayout
                                        .findViewById(R.id.layout_house_order_title1);
                                TextView payButtonTitle3 = (TextView) housePayedLayout
                                        .findViewById(R.id.layout_house_order_title3);

                                TextView payButtonContent1 = (TextView) housePayedLayout
                                        .findViewById(R.id.layout_house_order_content1);
                                TextView payButtonContent3 = (TextView) housePayedLayout
                                        .findViewById(R.id.layout_house_order_content3);

                                payButtonTitle1.setText("房屋押金:");
                                payButtonContent1.setText(all[0] + "元");

                                payButtonTitle3.setText("总计:");
                                payButtonContent3.setText(all[1] + "元");

                                TextView payStatusView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_order_status);
                                payStatusView.setText("已支付");
                                payStatusView.setVisibility(View.VISIBLE);

                                TextView payInfoView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_order_substatus);
                                payInfoView.setText(("支付时间:" + ValueUtil
                                        .nullToEmpty(all[2])));
                            }

                        } else {
                            String content = ValueUtil.nullToEmpty(selectedLog
                                    .getContent());
                            String[] all = content.split("#");
                            // A rent bill needs seven fields: 0 and 1 the period, 2 to 5 four
                            // amounts, 6 pay time. An eighth field adds the service-fee line,
                            // labelled by isOnlineContract.
                            if (all.length >= 7) {
                                TextView payTitleView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_content_title);
                                payTitleView.setText("房租账单");

                                TextView payDateView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_period_month);
                                payDateView.setText(ValueUtil.nullToEmpty(all[0])
                                        + "至" + ValueUtil.nullToEmpty(all[1]));

                                TextView payMonView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_money);
                                payMonView.setVisibility(View.GONE);

                                TextView payMonFeeView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_money_fee);
                                payMonFeeView.setVisibility(View.GONE);

                                Button payNowButton = (Button) housePayedLayout
                                        .findViewById(R.id.btn_pay_now);
                                payNowButton.setVisibility(View.GONE);

                                LinearLayout payRepayLayout = (LinearLayout) housePayedLayout
                                        .findViewById(R.id.layout_house_order_repay);
                                payRepayLayout.setVisibility(View.GONE);
                                LinearLayout payButtomAllPayLayout = (LinearLayout) housePayedLayout
                                        .findViewById(R.id.layout_house_order_allinfo);
                                payButtomAllPayLayout.setVisibility(View.VISIBLE);

                                LinearLayout payButtomLine1 = (LinearLayout) payButtomAllPayLayout
                                        .findViewById(R.id.layout_house_order_line1);
                                LinearLayout payButtomLine2 = (LinearLayout) payButtomAllPayLayout
                                        .findViewById(R.id.layout_house_order_line2);
                                LinearLayout payButtomLine3 = (LinearLayout) payButtomAllPayLayout
                                        .findViewById(R.id.layout_house_order_line3);
                                LinearLayout payButtomLine4 = (LinearLayout) payButtomAllPayLayout
                                        .findViewById(R.id.layout_house_order_line4);
                                LinearLayout payButtomLine5 = (LinearLayout) payButtomAllPayLayout
                                        .findViewById(R.id.layout_house_order_line5);

                                payButtomLine5.setVisibility(View.GONE);
                                payButtomLine2.setVisibility(View.VISIBLE);
                                payButtomLine4.setVisibility(View.VISIBLE);

                                TextView payButtonContent1 = (TextView) housePayedLayout
                                        .findViewById(R.id.layout_house_order_content1);
                                TextView payButtonContent2 = (TextView) housePayedLayout
                                        .findViewById(R.id.layout_house_order_content2);
                                TextView payButtonContent3 = (TextView) housePayedLayout
                                        .findViewById(R.id.layout_house_order_content3);
                                TextView payButtonContent4 = (TextView) housePayedLayout
                                        .findViewById(R.id.layout_house_order_content4);

                                payButtonContent1.setText(all[2] + "元");

                                payButtonContent2.setText(all[3] + "元");
                                payButtonContent3.setText(all[4] + "元");
                                payButtonContent4.setText(all[5] + "元");

                                TextView payStatusView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_order_status);
                                payStatusView.setText("账单已支付");
                                payStatusView.setVisibility(View.VISIBLE);

                                TextView payInfoView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_order_substatus);
                                payInfoView.setText(("支付时间:" + ValueUtil
                                        .nullToEmpty(all[6])));

                                if (all.length >= 8) {
                                    payButtomLine5.setVisibility(View.VISIBLE);
                                    TextView payButtonTitle5 = (TextView) housePayedLayout
                                            .findViewById(R.id.layout_house_order_title5);
                                    if (isOnlineContract()) {
                                        payButtonTitle5.setText("租约保：");
                                    } else {
                                        payButtonTitle5.setText("综合保障服务费：");
                                    }
                                    TextView payButtonContent5 = (TextView) housePayedLayout
                                            .findViewById(R.id.layout_house_order_content5);
                                    payButtonContent5.setText(all[7] + "元");
                                }
                            }

                        }

                    } else {
                        int isLoan = ValueUtil.parseInteger(detailModel.getIs_loan());
                        // Type 3 on a loan order is a repayment bill: fields 0 and 1 the period, 2
                        // the amount due, with a cached balance notice below.
                        if (type == 3
                                && isLoan > 0) {
                            String content = ValueUtil.nullToEmpty(selectedLog
                                    .getContent());
                            String[] all = content.split("#");
                            if (all.length >= 3) {
                                TextView payTitleView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_content_title);
                                payTitleView.setText("还款账单");

                                TextView payDateView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_period_month);
                                payDateView.setText(ValueUtil.nullToEmpty(all[0])
                                        + "至" + ValueUtil.nullToEmpty(all[1]));

                                TextView payMonView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_money);
                                payMonView.setVisibility(View.GONE);

                                TextView payMonFeeView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_money_fee);
                                payMonFeeView.setVisibility(View.GONE);

                                Button payNowButton = (Button) housePayedLayout
                                        .findViewById(R.id.btn_pay_now);
                                payNowButton.setVisibility(View.GONE);

                                LinearLayout payRepayLayout = (LinearLayout) housePayedLayout
                                        .findViewById(R.id.layout_house_order_repay);
                                payRepayLayout.setVisibility(View.VISIBLE);
                                TextView repayTextView = (TextView) payRepayLayout
                                        .findViewById(R.id.layout_house_pay_money);
                                repayTextView.setText((all[2] + "元"));

                                LinearLayout payButtomAllPayLayout = (LinearLayout) housePayedLayout
                                        .findViewById(R.id.layout_house_order_allinfo);
                                payButtomAllPayLayout.setVisibility(View.GONE);

                                TextView payStatusView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_order_status);
                                payStatusView.setVisibility(View.GONE);

                                TextView payInfoView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_order_substatus);
                                payInfoView
                                        .setText(String
                                                .format("%s",
                                                        DBHelper.getInstance().getString(
                                                                "0700008",
                                                                getString(R.string.balance_notify_information))));
                            }

                        } else {
                            // 隐藏还款内容
                            LinearLayout payRepayLayout = (LinearLayout) housePayedLayout
                                    .findViewById(R.id.layout_house_order_repay);
                            payRepayLayout.setVisibility(View.GONE);

                            String content = ValueUtil.nullToEmpty(selectedLog
                                    .getContent());
                            String[] all = content.split("#");
                            // For an unpaid bill (type 3) or a closed bill (type 4), fields 0 and
                            // 1 are the period, 2 the rent, 3 the closing date, and an optional
                            // field 4 the fee.
                            if (all.length >= 4) {

                                TextView payDateView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_period_month);
                                payDateView.setText(ValueUtil.nullToEmpty(all[0])
                                        + "至" + ValueUtil.nullToEmpty(all[1]));

                                TextView payMonView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_money);
                                payMonView.setVisibility(View.VISIBLE);

                                TextView payMonFeeView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_money_fee);
                                payMonFeeView.setVisibility(View.GONE);

                                SpannableString payMonString = new SpannableString(
                                        ("租金: " + ValueUtil.nullToEmpty(all[2]) + "元"));
                                // Colouring starts at index 3, after the three-character label,
                                // and runs to the end of the string.
                                payMonString.setSpan(new ForegroundColorSpan(getResources()
                                        .getColor(R.color.color_orange)), 3, payMonString
                                        .length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                payMonView.setText(payMonString);

                                if (all.length >= 5) {
                                    payMonFeeView.setVisibility(View.VISIBLE);
                                    if (isOnlineContract()) {
                                        SpannableString payMonFeeString = new SpannableString(
                                                "租约保: "
                                                        + ValueUtil.nullToEmpty(all[4])
                                                        + "元");
                                        // The fee label is four characters here and eight in the
                                        // other branch, so the colour start is 4 or 8 to match.
                                        payMonFeeString.setSpan(new ForegroundColorSpan(
                                                getResources().getColor(
                                                        R.color.color_orange)), 4,
                                                payMonFeeString.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        payMonFeeView.setText(payMonFeeString);
                                    } else {
                                        SpannableString payMonFeeString = new SpannableString(
                                                "综合保障服务费: "
                                                        + ValueUtil.nullToEmpty(all[4])
                                                        + "元");
                                        payMonFeeString.setSpan(new ForegroundColorSpan(
                                                getResources().getColor(
                                                        R.color.color_orange)), 8,
                                                payMonFeeString.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        payMonFeeView.setText(payMonFeeString);
                                    }
                                }

                                Button payNowButton = (Button) housePayedLayout
                                        .findViewById(R.id.btn_pay_now);
                                // Only an unpaid bill (type 3) offers the pay button. A closed
                                // bill shows the closed status instead.
                                if (type == 3) {
                                    payNowButton.setVisibility(View.VISIBLE);
                                } else {
                                    payNowButton.setVisibility(View.GONE);
                                }
                                LinearLayout payButtomAllPayLayout = (LinearLayout) housePayedLayout
                                        .findViewById(R.id.layout_house_order_allinfo);
                                payButtomAllPayLayout.setVisibility(View.GONE);

                                TextView payStatusView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_order_status);

                                if (type == 3) {
                                    payStatusView.setVisibility(View.GONE);
                                } else {
                                    payStatusView.setText("账单已关闭");
                                    payStatusView.setVisibility(View.VISIBLE);
                                }

                                TextView payInfoView = (TextView) housePayedLayout
                                        .findViewById(R.id.txt_pay_order_substatus);
                                payInfoView.setText(("账单将于"
                                        + ValueUtil.nullToEmpty(all[3]) + "关闭\n 请提早支付"));
                            }

                        }

                    }

                } else if (type == 1) { // 确认入住
                    int isLoan = ValueUtil.parseInteger(detailModel.getIs_loan());
                    housePayedLayout.setVisibility(View.VISIBLE);
                    confirmCheckinLayout.setVisibility(View.VISIBLE);
                    commonNoticeView.setVisibility(View.VISIBLE);
                    // Move-in logs read field 0 and field 1. A positive field 0 means already
                    // confirmed, and field 1 is the agree date. Otherwise the confirm button
                    // shows, with field 1 as the automatic date. Loan orders use a different
                    // notice and date label.
                    if (isLoan > 0) {
                        String cacheText = DBHelper.getInstance().getString("0700007",
                                getString(R.string.common_cut_payment_notify_information));
                        commonNoticeView.setText(String.format("%s", cacheText));
                        TextView checkinNoticeView = (TextView) confirmCheckinLayout
                                .findViewById(R.id.txt_checkin_notice);
                        checkinNoticeView.setText("已确认入住");
                        String content = ValueUtil.nullToEmpty(selectedLog.getContent());
                        String[] all = content.split("#");
                        TextView checkinDateView = (TextView) confirmCheckinLayout
                                .findViewById(R.id.txt_checkin_date);
                        if (all.length >= 2) {
                            if (ValueUtil.parseInteger(all[0]) > 0) {
                                checkinNoticeView.setVisibility(View.VISIBLE);
                                confirmCheckinButton.setVisibility(View.GONE);
                                checkinDateView.setText("同意时间: " + ValueUtil.nullToEmpty(all[1]));
                            } else {
                                checkinNoticeView.setVisibility(View.GONE);
                                confirmCheckinButton.setVisibility(View.VISIBLE);
                                checkinDateView.setText("系统自动确认入住日期: \n "
                                        + ValueUtil.nullToEmpty(all[1]) + " (付款后7天)");
                            }
                        }
                    } else {
                        String cacheText = DBHelper.getInstance().getString("0300001",
                                getString(R.string.confirm_check_in_common_notice));
                        // For non-loan orders, offline contracts (sign mode 3) and loan type 2
                        // replace the cached notice with their own resource strings.
                        if (ValueUtil.parseInteger(detailModel.getSign_mode_id()) == 3) {
                            cacheText = getString(R.string.confirm_check_in_common_notice_3);
                        } else if (ValueUtil.parseInteger(detailModel.getTorch_is_loan()) == 2) {
                            cacheText = getString(R.string.confirm_check_in_common_notice_2);
                        }
                        commonNoticeView.setText(String.format("%s", cacheText));
                        TextView checkinNoticeView = (TextView) confirmCheckinLayout
                                .findViewById(R.id.txt_checkin_notice);
                        checkinNoticeView.setText("已确认入住");
                        TextView checkinDateView = (TextView) confirmCheckinLayout
                                .findViewById(R.id.txt_checkin_date);
                        String content = ValueUtil.nullToEmpty(selectedLog.getContent());
                        String[] all = content.split("#");
                        if (all.length >= 2) {
                            if (ValueUtil.parseInteger(all[0]) > 0) {
                                checkinNoticeView.setVisibility(View.VISIBLE);
                                confirmCheckinButton.setVisibility(View.GONE);
                                checkinDateView.setText("同意时间: " + ValueUtil.nullToEmpty(all[1]));
                            } else {
                                checkinNoticeView.setVisibility(View.GONE);
                                confirmCheckinButton.setVisibility(View.VISIBLE);
                                checkinDateView.setText("系统自动同意房东提款日期: \n "
                                        + ValueUtil.nullToEmpty(all[1]) + " (付款后7天)");
                            }
                        }
                    }
                } else if (type == 7) { // 断租保障
                    housePayedLayout.setVisibility(View.VISIBLE);
                    rentInsuranceLayout.setVisibility(View.VISIBLE);
                    TextView applyTimeView = (TextView) rentInsuranceLayout
                            .findViewById(R.id.txt_rent_insurance_content_1);
                    TextView reasonView = (TextView) rentInsuranceLayout
                            .findViewById(R.id.txt_rent_insurance_content_2);
                    TextView compensationView = (TextView) rentInsuranceLayout
                            .findViewById(R.id.txt_rent_insurance_content_3);
                    TextView insuranceStatusView = (TextView) rentInsuranceLayout
                            .findViewById(R.id.txt_rent_insurance_content_4);
                    TextView insuranceDetailView = (TextView) rentInsuranceLayout
                            .findViewById(R.id.txt_rent_insurance_content_5);
                    insuranceDetailView.setVisibility(View.GONE);
                    Button requestInsuranceButton = (Button) rentInsuranceLayout
                            .findViewById(R.id.btn_request_insurance);
                    requestInsuranceButton.setVisibility(View.GONE);
                    requestInsuranceButton.setOnClickListener(this);
                    // The trailing space keeps an empty last field: split drops trailing empty
                    // strings. For example, "a#1#500#2#" splits into 4 parts, but with the space
                    // it splits into 5.
                    String content = ValueUtil.nullToEmpty(selectedLog.getContent() + " ");
                    String[] all = content.split("#");
                    if (all.length >= 5) {
                        applyTimeView.setText("申请时间：" + ValueUtil.nullToEmpty(all[0]));
                        // Reason codes 1 to 4 map to fixed texts, and any other value shows "other
                        // reasons".
                        int reason = ValueUtil.parseInteger(all[1]);
                        reasonView.setText("断租原因：" + (reason == 1
                                ? "工作单位变动"
                                : reason == 2 ? "儿女升学入学"
                                : reason == 3 ? "婚姻状况变更"
                                : reason == 4 ? "长期出国" : "其他原因"));
                        compensationView.setText("补偿金额：" + ValueUtil.parseInteger(all[2]) + "元");
                        // Apply status 1 shows the payout time from field 4. Status 2 shows under
                        // review. Status 3 and any other value show the reason from field 4, and
                        // only status 3 also shows the request button.
                        int applyStatus = ValueUtil.parseInteger(all[3]);
                        String statusText;
                        if (applyStatus == 1) {
                            statusText = "已通过";
                            insuranceDetailView.setVisibility(View.VISIBLE);
                            insuranceDetailView.setText("到账时间：" + ValueUtil.nullToEmpty(all[4]));
                        } else if (applyStatus == 2) {
                            statusText = "审核中";
                        } else if (applyStatus == 3) {
                            statusText = "未通过";
                            insuranceDetailView.setVisibility(View.VISIBLE);
                            requestInsuranceButton.setVisibility(View.VISIBLE);
                            insuranceDetailView.setText("原因：" + ValueUtil.nullToEmpty(all[4]));
                        } else {
                            statusText = "未通过";
                            insuranceDetailView.setVisibility(View.VISIBLE);
                            insuranceDetailView.setText("原因：" + ValueUtil.nullToEmpty(all[4]));
                        }
                        insuranceStatusView.setText("状态：" + statusText);
                    }
                } else if (type == 5 || type == 6) { // 合同到期或退租
                    monthPayInfoLayout.setVisibility(View.VISIBLE);
                    houseOrderFinishLayout.setVisibility(View.VISIBLE);
                    TextView finishTimeView = (TextView) houseOrderFinishLayout
                            .findViewById(R.id.txt_finish_rent_time);
                    finishTimeView.setTextColor(getResources().getColor(R.color.blank_99));
                    houseOrderFinishLayout.findViewById(R.id.view_empty_v1);
                    View emptyView = houseOrderFinishLayout.findViewById(R.id.view_empty_v1);
                    TextView finishReasonView = (TextView) houseOrderFinishLayout
                            .findViewById(R.id.txt_finish_rent_reason);
                    TextView finishTitleView = (TextView) houseOrderFinishLayout
                            .findViewById(R.id.txt_finish_rent_title);
                    Button findMonthPayBtn = (Button) monthPayInfoLayout
                            .findViewById(R.id.btn_find_month_pay);
                    TextView finishDetailView = (TextView) houseOrderFinishLayout
                            .findViewById(R.id.txt_finish_rent_detail);
                    finishDetailView.setVisibility(View.GONE);
                    LinearLayout cancelOrderLayout = (LinearLayout) houseOrderFinishLayout
                            .findViewById(R.id.layout_house_cancel_order);
                    cancelOrderLayout.setVisibility(View.GONE);
                    // Type 5 is the contract end: its whole content is the due date. Type 6 is a
                    // move-out or termination, read from '#' fields below.
                    if (type == 5) {
                        emptyView.setVisibility(View.VISIBLE);
                        findMonthPayBtn.setVisibility(View.VISIBLE);
                        finishTitleView.setVisibility(View.VISIBLE);
                        finishTitleView.setText("租房合同已到期");
                        finishReasonView.setVisibility(View.GONE);
                        finishTimeView.setText("到期日期: "
                                + ValueUtil.nullToEmpty(selectedLog.getContent()));
                    } else {
                        int isLoan = ValueUtil.parseInteger(detailModel.getIs_loan());
                        int torchIsLoan = ValueUtil.parseInteger(detailModel.getTorch_is_loan());
                        // Orders that are neither loan nor loan type 2: field 0 below 1 is a
                        // tenant move-out and anything else is a landlord termination. Field 1 is
                        // the date in both cases.
                        if (isLoan <= 0 && torchIsLoan != 2) {
                            finishDetailView.setText("你已退租，请与房东协商相关事宜，并于退租日期前搬离。\n\n 费用说明：\n1.房屋押金将作为违约金赔偿给房东；\n2.退租前不足一个月的租期需按天缴纳租金；\n3.水电费等生活费用需另行结算。\n");
                            String content = ValueUtil.nullToEmpty(selectedLog.getContent());
                            String[] all = content.split("#");
                            if (all.length >= 2) {
                                if (ValueUtil.parseInteger(all[0]) < 1) {
                                    finishTitleView.setVisibility(View.VISIBLE);
                                    finishTitleView.setText("已退租");
                                    emptyView.setVisibility(View.GONE);
                                    findMonthPayBtn.setVisibility(View.GONE);
                                    finishDetailView.setVisibility(View.VISIBLE);
                                    finishReasonView.setVisibility(View.GONE);
                                    finishTimeView.setText("退租日期: " + ValueUtil.nullToEmpty(all[1]));
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                    finishTitleView.setVisibility(View.VISIBLE);
                                    finishTitleView.setText("已解约");
                                    finishReasonView.setVisibility(View.VISIBLE);
                                    findMonthPayBtn.setVisibility(View.VISIBLE);
                                    finishReasonView.setVisibility(View.VISIBLE);
                                    finishReasonView.setText("房东提出解约");
                                    finishTimeView.setText("解约日期: " + ValueUtil.nullToEmpty(all[1]));
                                }
                            }
                        } else {
                            String content = ValueUtil.nullToEmpty(selectedLog.getContent());
                            String[] all = content.split("#");
                            if (all.length >= 2) {
                                if (ValueUtil.parseInteger(all[0]) < 1) {
                                    cancelOrderLayout.setVisibility(View.VISIBLE);
                                    finishTitleView.setVisibility(View.VISIBLE);
                                    finishTitleView.setText("已退租");
                                    emptyView.setVisibility(View.GONE);
                                    findMonthPayBtn.setVisibility(View.GONE);
                                    finishDetailView.setVisibility(View.VISIBLE);
                                    finishReasonView.setVisibility(View.GONE);
                                    finishTimeView.setText("退租日期: " + ValueUtil.nullToEmpty(all[1]));
                                    if (isLoan > 0) {
                                        // Loan move-outs need nine fields: 2 and 3 amounts, 4 and
                                        // 5 the date range, 6 a deduction shown negative, 7 the
                                        // total, 8 the detail text.
                                        if (all.length >= 9) {
                                            TextView cancelInfoView1 = (TextView) cancelOrderLayout
                                                    .findViewById(R.id.txt_cancel_order_info_1);
                                            TextView cancelInfoView2 = (TextView) cancelOrderLayout
                                                    .findViewById(R.id.txt_cancel_info_2);
                                            TextView cancelDateView = (TextView) cancelOrderLayout
                                                    .findViewById(R.id.txt_cancel_info_date);
                                            TextView cancelInfoView3 = (TextView) cancelOrderLayout
                                                    .findViewById(R.id.txt_cancel_info_3);
                                            TextView cancelInfoView4 = (TextView) cancelOrderLayout
                                                    .findViewById(R.id.txt_cancel_info_4);
                                            RelativeLayout cancelOrderLine1 = (RelativeLayout) cancelOrderLayout
                                                    .findViewById(R.id.layout_cancel_order_1);
                                            RelativeLayout cancelInfoLine3 = (RelativeLayout) cancelOrderLayout
                                                    .findViewById(R.id.layout_cancel_info3);
                                            cancelOrderLine1.setVisibility(View.VISIBLE);
                                            cancelInfoLine3.setVisibility(View.VISIBLE);
                                            cancelInfoView1.setText(ValueUtil.nullToEmpty(all[2]) + "元");
                                            cancelInfoView2.setText(ValueUtil.nullToEmpty(all[3]) + "元");
                                            // The date range is hidden when either end field
                                            // equals the text "1".
                                            if (!all[4].equals("1") && !all[5].equals("1")) {
                                                cancelDateView.setText(ValueUtil.nullToEmpty(String
                                                        .format("(%s 至 %s)", all[4], all[5])));
                                            } else {
                                                cancelDateView.setVisibility(View.GONE);
                                            }
                                            cancelInfoView3.setText(ValueUtil.nullToEmpty("-" + all[6]) + "元");
                                            SpannableString totalString = new SpannableString(String.format(
                                                    "共计支付 %s 元", all[7]));
                                            // Index 4 starts after the four-character label, and
                                            // length − 1 leaves the trailing "元" uncoloured, so
                                            // only the amount is orange.
                                            totalString.setSpan(new ForegroundColorSpan(getResources()
                                                    .getColor(R.color.color_orange)), 4,
                                                    totalString.length() - 1,
                                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            cancelInfoView4.setText(totalString);
                                            finishDetailView.setText(all[8]);
                                        }
                                    } else if (torchIsLoan == 2 && all.length >= 6) {
                                        TextView cancelInfoView1 = (TextView) cancelOrderLayout
                                                .findViewById(R.id.txt_cancel_order_info_1);
                                        TextView cancelInfoView2 = (TextView) cancelOrderLayout
                                                .findViewById(R.id.txt_cancel_info_2);
                                        TextView cancelDateView = (TextView) cancelOrderLayout
                                                .findViewById(R.id.txt_cancel_info_date);
                                        TextView cancelInfoView3 = (TextView) cancelOrderLayout
                                                .findViewById(R.id.txt_cancel_info_3);
                                        TextView cancelInfoView4 = (TextView) cancelOrderLayout
                                                .findViewById(R.id.txt_cancel_info_4);
                                        RelativeLayout cancelOrderLine1 = (RelativeLayout) cancelOrderLayout
                                                .findViewById(R.id.layout_cancel_order_1);
                                        RelativeLayout cancelInfoLine3 = (RelativeLayout) cancelOrderLayout
                                                .findViewById(R.id.layout_cancel_info3);
                                        cancelOrderLine1.setVisibility(View.GONE);
                                        cancelInfoLine3.setVisibility(View.GONE);
                                        cancelInfoView2.setText(ValueUtil.nullToEmpty(all[2]) + "元");
                                        if (!all[3].equals("1") && !all[4].equals("1")) {
                                            cancelDateView.setText(ValueUtil.nullToEmpty(String
                                                    .format("(%s 至 %s)", all[3], all[4])));
                                        } else {
                                            cancelDateView.setVisibility(View.GONE);
                                        }
                                        SpannableString totalString = new SpannableString(String.format(
                                                "共计支付 %s 元", all[5]));
                                        totalString.setSpan(new ForegroundColorSpan(getResources()
                                                .getColor(R.color.color_orange)), 4,
                                                totalString.length() - 1,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        cancelInfoView4.setText(totalString);
                                        finishDetailView.setText("你已支付退租结算款，请与房东协商相关事宜，并于退租日期前搬离。");
                                    }
                                } else {
                                    // A termination on a loan order shows the overdue-repayment
                                    // notice, with field 1 as the termination date.
                                    finishDetailView.setText("你已支付退租结算款，请与房东协商相关事宜，并于退租日期前搬离。");
                                    emptyView.setVisibility(View.VISIBLE);
                                    finishTitleView.setVisibility(View.VISIBLE);
                                    finishTitleView.setText("已解约");
                                    finishReasonView.setVisibility(View.VISIBLE);
                                    findMonthPayBtn.setVisibility(View.GONE);
                                    finishReasonView.setVisibility(View.VISIBLE);
                                    finishReasonView.setText("解约日期: " + ValueUtil.nullToEmpty(all[1]));
                                    finishTimeView.setText("由于你逾期未还款，房东已与你解除租约，请按约搬离，办理退租手续。");
                                    finishTimeView.setTextColor(getResources().getColor(R.color.blank_66));
                                }
                            }
                        }
                    }
                }
            }

        } else {
            housePayedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns 1 only when a model is loaded and its status is 4, and 0 otherwise. Used to hide the
     * automatic move-in controls.
     */
    public int getClosedFlag() {
        if (detailModel != null
                && (ValueUtil.parseInteger(detailModel.getStatus()) == 4)) {
            return 1;

        }

        return 0;
    }

    /**
     * Picks the type that drives the buttons. A log with a null id or with type 7 always replaces
     * the result. Other logs replace it only when their id is above the highest non-7 id seen so
     * far. For example, ids and types (5,3), (2,7), (4,4) give 7, because id 4 is not above 5.
     */
    public int getLatestLogType() {
        int maxLogId = 0;
        int buildType = 0;
        if (logList != null) {
            for (DetailTorchBespeakItemModel log : logList) {
                if (log.getId() == null) {
                    buildType = log.getType();
                } else if (ValueUtil.nullToZero(log.getType()) == 7) {
                    buildType = log.getType();
                }

                else if (maxLogId < log.getId()) {
                    maxLogId = log.getId();
                    buildType = log.getType();
                }
            }
        }

        return buildType;
    }

    /**
     * True only for a non-null list with at least one entry.
     */
    public boolean hasLogs() {
        return (logList != null && logList.size() >= 1);
    }

    /**
     * A failed detail load shows the message and the no-network layout. Tapping that layout calls
     * loadDetail again.
     */
    @Override
    public void onFailure2(int status, String message) {
        dismissLoading();
        this.showStyledToast(message);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with deleteObserver in onDestroy.
        HouseDataManager.getInstance().addObserver(this);
    }

    /**
     * With logs, the navbar button toggles the drop-down menu and enables the contract item from
     * cancel_yes. Without logs, it offers to delete the reservation.
     */
    @Override
    public void onRightClick() {

        if (hasLogs()) {
            if (dropMenuLayout.getVisibility() == View.VISIBLE) {
                dropMenuLayout.setVisibility(View.GONE);
            } else {
                dropMenuLayout.setVisibility(View.VISIBLE);
                if ((detailModel != null)
                        && (ValueUtil.parseInteger(detailModel.getCancel_yes()) > 0)) {
                    orderContractButton.setEnabled(true);
                } else {
                    orderContractButton.setEnabled(false);
                }

            }

        } else {
            showDeleteReserveDialog();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A notification that arrived while paused triggers a single reload here, without the
        // loading state that loadDetail would show.
        if (this.needRefresh) {
            this.needRefresh = false;

            HouseDataManager.getInstance().loadBespeakDetail(orderId, orderedStatus, this);
        }

    }

    @Override
    protected void onPause() {
        // Dismisses the dialog returned for this context, so a confirm dialog does not stay on
        // screen when the activity is left.
        ConfirmDialog dialog = ConfirmDialog.getInstance(context);
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1001 from the pay screen closes this screen as well. Any other result keeps
        // it open.
        if (requestCode == RequestCodes.REQUEST_PAY && resultCode == 1001) {
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks before deleting the reservation. Tapping outside does not dismiss the dialog, and
     * confirming calls deleteReserve.
     */
    public void showDeleteReserveDialog() {
        final ConfirmDialog dialog = ConfirmDialog.getInstance(context);
        String title = "确定删除此条看房预约?";
        String message = "";
        dialog.withTitle(title).withMessage(message).withDuration(300);
        String cancelText = "取消";
        dialog.withCancelText(cancelText);
        String okTxt = "确定";
        dialog.withConfirmText(okTxt).withEffect(DialogAnimation.Fadein).show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteReserve();
            }
        });
    }

    private void showCallOwnerFailDialog() {
        final ConfirmDialog dialog = ConfirmDialog.getInstance((Context) this);
        dialog.withMessage("房东暂时不想接听电话").withDuration(300)
                .withConfirmText("知道了")
                .withEffect(DialogAnimation.Fadein).show();

        dialog.setConfirmClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setConfirmClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Dereferences detailModel. The call button becomes visible only after a load with a valid
     * mobile number. An empty number shows the refusal dialog; otherwise the call request goes
     * through HouseDataManager, and its reply comes back to the PhoneCallCallback overloads.
     */
    public void callLandlord() {
        String mobile = detailModel.getUser_mobile();
        if (TextUtils.isEmpty(mobile)) {
            showCallOwnerFailDialog();
        } else {
            String uid = detailModel.getUser_id();
            showLoadingOnUi("请稍候", true);
            HouseDataManager.getInstance().requestCallLandlord(mobile, uid, torchId,
                    (HouseDataManager.PhoneCallCallback) this);
        }
    }

    /**
     * Sends one-element id lists. The house id is added only when known, so tids may be empty.
     * Success closes the screen through the no-argument onSuccess.
     */
    private void deleteReserve() {
        showLoadingOnUi("正在删除", true);
        ArrayList<String> bids = new ArrayList<String>();
        ArrayList<String> tids = new ArrayList<String>();
        bids.add(String.valueOf(orderId));
        if (!TextUtils.isEmpty(torchId)) {
            tids.add(torchId);
        }
        HouseDataManager.getInstance().deleteBespeaks(bids, tids, this);
    }

    @Override
    public void onSuccess() {
        dismissLoading();
        finish();
    }

    @Override
    public void onFailure(String msg) {
        dismissLoading();
        showStyledToast(msg);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (position >= 0) {
            this.logListView.setItemChecked(position, true);
            selectedPosition = position;
            try {
                // If the adapter lookup fails, the old id is kept and the exception is ignored.
                selectedItemId = logAdapter.getItem(this.selectedPosition).getId();
            } catch (Exception e) {
            }
            showSelectedLogDetail();
        }
    }

    @Override
    public void onSuccess2(int status, String message, String action) {
        dismissLoading();
        if (!(action != null && action.equalsIgnoreCase("torchBespeakHandle"))
                && !(action != null && action.equalsIgnoreCase("feedback"))
                && !(action != null && action.equalsIgnoreCase("del_contract"))) {
            if (action != null && action.equalsIgnoreCase("checkin_agree")) { // 确认入住
                if (detailModel != null
                        && ValueUtil.parseInteger(detailModel.getSign_mode_id()) == 3) { // 线下合同
                    Intent intent = new Intent(this, MyRentHouseDetailActivity.class);
                    Bundle bundle = new Bundle();
                    if (reserveItem != null) {
                        bundle.putSerializable("reserve_model", reserveItem);
                    }

                    if (rentItem != null) {
                        bundle.putSerializable("rent_item", rentItem);
                    }

                    // Integer values are stored as Serializable. initData reads them back with
                    // getIntExtra.
                    bundle.putSerializable("pay_type",
                            ValueUtil.parseInteger(detailModel.getPay_type()));
                    bundle.putSerializable("ordered", 1);
                    bundle.putSerializable("oid", this.orderId);
                    bundle.putSerializable("ordered", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    finish();
                }

            }
        }
    }

    @Override
    public void onFailure(int status, String message, String action) {
        dismissLoading();
        showStyledToast(message);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data != null && data instanceof ObserverTypeModel) {
            ObserverTypeModel typeModel = (ObserverTypeModel) data;
            if (typeModel.mType == 2) {
                if (typeModel.mPayed) {
                    this.orderedStatus = 1;
                }
                if (this.paused) {
                    this.needRefresh = true;
                } else {
                    HouseDataManager.getInstance().loadBespeakDetail(orderId, orderedStatus, this);
                }
            }
        }
    }

    @Override
    public void onSuccess(int status, String message, String caller) {
        dismissLoading();
        String tel = ValueUtil.nullToEmpty(caller);
        showCallConfirmDialog(ValueUtil.nullToEmpty(caller), tel);
    }

    @Override
    public void onFailure(int status, String message) {
        dismissLoading();
        // Status 1006 falls back to opening the dialer on a fixed number.
        if (status == 1006) {
            Intent localIntent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:01000000000"));
            startActivity(localIntent);
        } else {
            // Any other failure only shows the server message.
            showStyledToast(message);
        }
    }

    /**
     * Confirming opens the dialer with the number and records an analytics event; cancelling
     * records a different event.
     */
    private void showCallConfirmDialog(final String phoneText, final String telNumber) {
        final ConfirmDialog dialog = ConfirmDialog.getInstance((Context) this);
        String mockContent = String.format("现在就打电话联系房东:\n %s", phoneText);
        dialog.withMessage(mockContent).withDuration(300).withConfirmText("拨出")
                .withCancelText("取消")
                .withEffect(DialogAnimation.Fadein)
                .show();
        dialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                trackEvent("call_off");
            }
        });

        dialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 统计点击次数
                trackEvent("call_confirm");
                Intent localIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + telNumber));
                startActivity(localIntent);
            }
        });
    }

    /**
     * Shows move-out notes before the date picker. When cancle_content is a valid string it must
     * hold at least five '#' fields, which fill the five message lines. Continuing closes this
     * dialog and opens showCancelRentDialog.
     */
    private void showCancelContractDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.house_cancel_contract_confirm, null);
        final DialogBuilder dialog = DialogBuilder.getInstance((Context) this);
        if (ValueUtil.isValidString(detailModel.getCancle_content())) {
            TextView contentView1 = (TextView) layout.findViewById(R.id.tv_message_01);
            TextView contentView2 = (TextView) layout.findViewById(R.id.tv_message_02);
            TextView contentView3 = (TextView) layout.findViewById(R.id.tv_message_03);
            TextView contentView4 = (TextView) layout.findViewById(R.id.tv_message_04);
            TextView contentView5 = (TextView) layout.findViewById(R.id.tv_message_05);

            String[] all = detailModel.getCancle_content().split("#");
            contentView1.setText(all[0]);
            contentView2.setText(all[1]);
            contentView3.setText(all[2]);
            contentView4.setText(all[3]);
            contentView5.setText(all[4]);
        }
        dialog.withTitle("退租须知");
        dialog.withCustomView(layout, this).withDuration(150)
                .withEffect(DialogAnimation.Fadein);
        dialog.withCancelText("取消");
        dialog.withConfirmText("继续退租");
        dialog.withDialogWidth(270);
        dialog.show();
        dialog.setCancelClick(new OnClickListener() {
            @Override
            public void onClick(View v6) // click event for cancel button
            {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setConfirmClick(new OnClickListener() {

            @Override
            public void onClick(View v6) // click event for continue button
            {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showCancelRentDialog();
            }
        });

    }

    /**
     * Parses "yyyy-MM-dd". The format is lenient by default, so an out-of-range month or day rolls
     * into the next month or year. Unparseable or empty text gives today at midnight, so the
     * result is never null.
     */
    public Date parseDate(String strDate) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.AM_PM, Calendar.AM);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            date = calendar.getTime();

        }

        return date;
    }

    /**
     * Fixed to this year when the activity is created. Year wheel item 0 is this year, item 1 next
     * year and item 2 the year after.
     */
    private final int firstYear = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Fills the wheels in the given layout and stores them in the fields messageHandler uses. The
     * start position is startDate when present, otherwise today. Every wheel change runs
     * syncDayWheel.
     */
    private void initDatePicker(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // Missing dates become empty strings, which parseDate turns into today.
        startDate = parseDate(ValueUtil.nullToEmpty(detailModel.getCancel_start_date()));
        endDate = parseDate(ValueUtil.nullToEmpty(detailModel.getCancel_end_date()));

        if (startDate != null) {
            calendar.setTime(startDate);
        }

        final WheelView month = (WheelView) v.findViewById(R.id.month);
        final WheelView year = (WheelView) v.findViewById(R.id.year);
        final WheelView day = (WheelView) v.findViewById(R.id.day);

        yearWheel = year;
        monthWheel = month;
        dayWheel = day;

        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                syncDayWheel(year, month, day, true);
            }
        };

        year.addChangingListener(listener);
        month.addChangingListener(listener);
        day.addChangingListener(listener);

        String[] months = new String[] { "01", "02", "03", "04", "05", "06", "07",
                "08", "09",
                "10", "11", "12" };

        int curMonth = calendar.get(Calendar.MONTH);

        month.setViewAdapter(new StringWheelAdapter(this, months, curMonth));

        // Only three years are offered, starting at firstYear.
        String[] years = new String[] { firstYear + "", firstYear + 1 + "", firstYear + 2 + "" };

        int curYear = calendar.get(Calendar.YEAR);

        year.setViewAdapter(new StringWheelAdapter(this, years, curYear));

        // Builds the day adapter for the starting month before the current items are set below.
        syncDayWheel(year, month, day, true);

        // Same firstYear base as the years array. Months are 0-based like Calendar.MONTH, and days
        // are 1-based, hence the -1.
        year.setCurrentItem(curYear - firstYear);
        month.setCurrentItem(curMonth);
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

    }

    /**
     * Rebuilds the day wheel for the selected year and month, and keeps the day index within that
     * month. It stores the result in selectedDate and schedules a clamp, after first dropping any
     * clamp still pending. The last flag is not read.
     */
    private void syncDayWheel(WheelView year, WheelView month, WheelView day,
            boolean ignoreNotMaxVal) {
        messageHandler.removeMessages(MSG_ADJUST_SIGN_TO_INAFTER_TODAY);

        Calendar now = Calendar.getInstance();
        now.set(Calendar.AM_PM, Calendar.AM);
        now.set(Calendar.HOUR, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);

        if (startDate != null) {
            now.setTime(startDate);
        }

        // clear() resets every field, so the date is built only from the wheels, with day of month
        // 1 until it is set below.
        now.clear();

        now.set(Calendar.YEAR, year.getCurrentItem() + firstYear);

        now.set(Calendar.MONTH, month.getCurrentItem());

        // For example, wheel items 1 and 1 mean February of firstYear + 1, giving 28 or 29 days.
        int maxDay = now.getActualMaximum(Calendar.DATE);

        // After clear() the day is 1, so this is 0 and the new adapter is told day 1 is selected.
        int selectedDay = now.get(Calendar.DAY_OF_MONTH) - 1;

        day.setViewAdapter(new NumericWheelAdapter(this, 1, maxDay, selectedDay));
        int currentDay = day.getCurrentItem();
        // Keeps the current day unless it is past the month's end. For example, item 30 (day 31)
        // in a 30-day month scrolls to item 29 (day 30).
        day.scrollToItem((currentDay + 1 > maxDay ? maxDay : currentDay + 1) - 1, true);

        now.set(Calendar.DAY_OF_MONTH, day.getCurrentItem() + 1);
        selectedDate = now.getTime();

        scheduleDateAdjust(selectedDate);
    }

    // 将所选日期限制在可退租的日期范围内
    private void scheduleDateAdjust(Date selectedDate) {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.AM_PM, Calendar.AM);
        now.set(Calendar.HOUR, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);

        if (selectedDate != null) {
            now.setTime(selectedDate);

            if (selectedDate.getTime() > endDate.getTime()) {
                now.setTime(endDate);
            } else if (selectedDate.getTime() < startDate.getTime()) {
                now.setTime(startDate);
            } else {
                return;
            }

            Message msg = Message.obtain();
            msg.obj = now;
            msg.what = MSG_ADJUST_SIGN_TO_INAFTER_TODAY;
            messageHandler.sendMessageDelayed(msg, 500);
        }
    }

    /**
     * Picks the move-out date. Confirm acts only when selectedDate lies within the allowed range;
     * otherwise the tap is ignored and the dialog stays open. Loan types 1 and 2 open the balance
     * page, and type 2 also passes the house id and zeroPayment. Every other order sends the date
     * through submitCancelLease.
     */
    private void showCancelRentDialog() {// 退租日期选择
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater
                .inflate(R.layout.flat_dialog_date_picker_month_rent, null);

        final DatePickerDialog dialog = DatePickerDialog.getInstance((Context) this);
        dialog.withTitle("请选择退租搬离日期", "(请选择至少30天以后的日期)");

        dialog.withCustomView(layout, this).withDuration(150)
                .withEffect(DialogAnimation.Fadein);
        dialog.withCancelText("取消");
        dialog.withDialogWidth(270);

        String cancelTxt = "确认退租";

        dialog.withConfirmText(cancelTxt);
        dialog.show();
        dialog.setCancelClick(new OnClickListener() {
            @Override
            public void onClick(View v6) // click event for cancel button
            {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setConfirmClick(new OnClickListener() {

            @Override
            public void onClick(View v6) // click event for continue button
            {
                if ((endDate.getTime() >= selectedDate.getTime())
                        && (startDate.getTime() <= selectedDate.getTime())) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (selectedDate != null) {

                        // The date is sent as "yyyy-MM-dd", matching the format used to parse the
                        // range bounds.
                        String dateString = dateFormat.format(selectedDate.getTime());

                        int isLoan = ValueUtil.parseInteger(detailModel
                                .getTorch_is_loan());
                        if (isLoan == 1) {
                            Intent intent = new Intent(
                                    MyRentHouseDetailActivity.this,
                                    MyRentHouseBalanceActivity.class);
                            intent.putExtra("bespeak_id", String.valueOf(orderId));
                            intent.putExtra("cancel_end_date", dateString);
                            startActivity(intent);
                        } else if (isLoan == 2) {
                            Intent intent = new Intent(
                                    MyRentHouseDetailActivity.this,
                                    MyRentHouseBalanceActivity.class);
                            intent.putExtra("bespeak_id", String.valueOf(orderId));
                            intent.putExtra("cancel_end_date", dateString);
                            intent.putExtra("torchId", torchId);
                            intent.putExtra("zeroPayment", true);
                            startActivity(intent);
                        }
                        else {
                            submitCancelLease(dateString);
                        }
                    }
                }

            }
        });

        // Fills the wheels after the dialog is shown. It also sets startDate, endDate and
        // selectedDate, which the confirm click reads later.
        this.initDatePicker(layout);

    }

    /**
     * Day wheel adapter over a numeric range, using the shared wheel item layout and a sans-serif
     * font. It stores the given selected index and the index of the last item it built.
     */
    private class NumericWheelAdapter extends RangeWheelAdapter {
        int selectedIndex;
        int position;

        public NumericWheelAdapter(Context context, int minValue,
                int maxValue, int selectedIndex) {
            super(context, minValue, maxValue);
            this.selectedIndex = selectedIndex;
            this.setItemResource(R.layout.wheel_item);
            this.setItemTextResource(R.id.txt_wheel_item);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            textView.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            position = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Year and month wheel adapter over a string array. Apart from the item source, it is set up
     * the same way as NumericWheelAdapter.
     */
    private class StringWheelAdapter extends ArrayWheelAdapter<String> {
        int selectedIndex;
        int position;

        public StringWheelAdapter(Context context, String[] items,
                int selectedIndex) {
            super(context, items);
            this.selectedIndex = selectedIndex;
            this.setItemResource(R.layout.wheel_item);
            this.setItemTextResource(R.id.txt_wheel_item);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            textView.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            position = index;
            return super.getItem(index, cachedView, parent);
        }
    }

}
