/*
 * Shows the monthly-rent signing form for one listing: it reads tenant and order ids from the
 * launching intent, loads the listing through PublishHouseManager, fills the house, price and
 * tenant fields, and lets the user pick move-in and move-out dates on three-wheel dialogs. The
 * chosen dates set rentDays, which drives the displayed total and, once name and ID number pass
 * validation, the amount sent to HouseDataManager.applyForHouse. Wheel edits write tempStartDate
 * or tempEndDate, and only a confirm copies them into startDate and endDate. A Handler moves the
 * wheels back when a pick falls before earliestStartDate or closer to the start than
 * minDurationMillis. The end picker opens only after a start date is confirmed.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.MonthOrderInformation;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.model.MonthOrderResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DatePickerDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
import com.lorlatra.app.widget.wheel.WheelView;
import com.lorlatra.app.widget.wheel.adapters.ArrayWheelAdapter;
import com.lorlatra.app.widget.wheel.adapters.NumericWheelAdapter;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MonthOrderInformationActivity extends ABaseActivity {
	/**
	 * One day in milliseconds, 86,400,000; the int product fits before it is widened to long.
	 */
	private long DAY_MILLIS = 24 * 60 * 60 * 1000;
	/**
	 * Thirty days, 2,592,000,000 ms; the multiplication is done in long, so it does not overflow
	 * int.
	 */
	private long MONTH_MILLIS = DAY_MILLIS * 30;
	/**
	 * Shortest allowed stay. bindOrderInfo sets it to 14 days when the listing's is_half is
	 * positive and to 30 days otherwise. Both pickers and their delayed corrections measure
	 * against it.
	 */
	private long minDurationMillis = MONTH_MILLIS;// 最短30天

	/**
	 * Listing returned by loadMonthOrder; it stays null when the load fails or returns no data,
	 * and in that case the submit button is disabled.
	 */
	private MonthOrderInformation orderInfo;
	/**
	 * Clamped to 1..10 by refreshPeopleCount.
	 */
	private int peopleCount = 1;
	private String tenantId = "";
	private String orderId = "";
	/**
	 * From the launching intent; on a successful submit it is forwarded to the completion screen.
	 */
	private int payType = 0;
	/**
	 * From the intent; the value 6 selects the single-rule page for the trading rules link.
	 */
	private int buildType = 0;

	/**
	 * Lower bound for the move-in date: the later of today at midnight and the listing's
	 * active_time. It stays null when active_time is empty or fails to parse, and then the start
	 * wheels have no lower bound.
	 */
	private Date earliestStartDate;
	/**
	 * tempStartDate follows the wheels while the dialog is open; startDate is set only on confirm.
	 */
	private Date tempStartDate, startDate;
	/**
	 * Kept as fields so the Handler can move the wheels of the open start dialog.
	 */
	private WheelView startYearWheel, startMonthWheel, startDayWheel;
	/**
	 * Same temporary/confirmed split as the start date; confirming a new start date clears both.
	 */
	private Date tempEndDate, endDate;
	private WheelView endYearWheel, endMonthWheel, endDayWheel;

	private LinearLayout topTabLayout;
	private LinearLayout submitInfoStep;
	private LinearLayout waitConfirmStep;
	private LinearLayout confirmContractStep;
	private LinearLayout payRentStep;

	private View houseInfoLayout;
	private ImageView houseImage;
	private TextView titleView2;
	private TextView bedroomView;
	private TextView rentTypeView;
	private TextView priceView;
	private Button rentInfoButton;

	private View halfRentLayout;
	private TextView shortMoneyView;
	private TextView longMonthMoneyView;
	private TextView rentTimeTitleView;

	private View startDateLayout;
	private TextView startDateView;
	private View endDateLayout;
	private TextView endDateView;

	private ImageButton minusPeopleButton;
	private TextView peopleCountView;
	private View peopleLayout;
	private TextView peopleContentView;
	private ImageButton plusPeopleButton;

	private TextView hintInfoView;
	private EditText userNameInput;
	private TextView userPhoneView;
	private EditText userIdInput;

	private TextView moneyView;
	private TextView rentTimeView;
	private TextView totalView;

	private Button submitButton;

	/**
	 * Reads tid, oid, payType and buildType from the intent. Returns false only when an intent
	 * exists and both tid and oid are non-empty; a missing intent, or either id empty, yields
	 * true.
	 */
	@Override
	protected boolean checkInitData() {
		boolean falg = true;
		Intent intent = getIntent();
		if (intent != null) {
			tenantId = intent.getStringExtra("tid");
			orderId = intent.getStringExtra("oid");// 订单编号
			payType = intent.getIntExtra("payType", 0);// 付款方式
			buildType = intent.getIntExtra("buildType", 0);
			falg = TextUtils.isEmpty(tenantId) || TextUtils.isEmpty(orderId);
		}
		return falg;
	}

	@Override
	protected int getLayoutId(View container) {
		return R.layout.activity_month_order_information;
	}

	/**
	 * Records an analytics event each time the title is requested.
	 */
	@Override
	protected String getTitleText() {
		recordEvent("ssign_infor");
		return "签约信息";
	}

	@Override
	protected boolean shouldInterceptLeftClick() {
		return false;
	}

	@Override
	protected boolean shouldInterceptBack() {
		return false;
	}

	/**
	 * The right title button opens the contract preview. It passes the order id parsed to an
	 * integer and contract status 3, then returns false.
	 */
	@Override
	protected boolean shouldInterceptRightClick() {// 合同预览
		Intent intent = new Intent(context, PreviewContractActivity.class);
		intent.putExtra("bespeak_id", ValueUtil.parseInteger(orderId));// 订单ID
		intent.putExtra("contract_status", 3);// 合同状态

		startActivity(intent);

		return false;
	}

	/**
	 * Looks up every view once. The other methods use these fields without null checks, so this
	 * must run before bindListeners and loadExtras.
	 */
	@Override
	protected void initData() {
		topTabLayout = (LinearLayout) findViewById(R.id.top_tab);
		submitInfoStep = (LinearLayout) findViewById(R.id.rl_submit_info);
		waitConfirmStep = (LinearLayout) findViewById(R.id.rl_wait_confirm);
		confirmContractStep = (LinearLayout) findViewById(R.id.rl_confirm_contract);
		payRentStep = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);

		houseInfoLayout = findViewById(R.id.layoutHouseInformation);
		houseImage = (ImageView) findViewById(R.id.houseImage);
		titleView2 = (TextView) findViewById(R.id.title);
		bedroomView = (TextView) findViewById(R.id.bedRoomNum);
		rentTypeView = (TextView) findViewById(R.id.rentType);
		priceView = (TextView) findViewById(R.id.price);
		rentInfoButton = (Button) findViewById(R.id.btnRentInformation);

		halfRentLayout = findViewById(R.id.layoutHalfRent);
		shortMoneyView = (TextView) findViewById(R.id.textViewShortMoney);
		longMonthMoneyView = (TextView) findViewById(R.id.textViewLongMonthMoney);
		rentTimeTitleView = (TextView) findViewById(R.id.textViewRentTimeTitle);
		startDateLayout = findViewById(R.id.layoutStartDate);
		startDateView = (TextView) findViewById(R.id.textViewStartDate);

		endDateLayout = findViewById(R.id.layoutEndDate);
		endDateView = (TextView) findViewById(R.id.textViewEndDate);

		minusPeopleButton = (ImageButton) findViewById(R.id.btnMinusPeople);
		peopleCountView = (TextView) findViewById(R.id.textViewPeople);
		peopleLayout = findViewById(R.id.layoutPeople);
		peopleContentView = (TextView) findViewById(R.id.txtPeopleContent);
		plusPeopleButton = (ImageButton) findViewById(R.id.btnPlusPeople);

		hintInfoView = (TextView) findViewById(R.id.textViewHintInfo);
		userNameInput = (EditText) findViewById(R.id.userName);
		userPhoneView = (TextView) findViewById(R.id.userPhone);
		userIdInput = (EditText) findViewById(R.id.userIdNo);
		// Keeps the ID field to digits while it is shorter than 18 characters, and lets only the
		// 18th character be a letter or digit.
		userIdInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the field rather than s, so the check sees the whole current text.
				String twoAfterText = userIdInput.getText().toString();
				try {
					// Example: typing '12a' gives filterIdNumber('12a', false) = '12', so the text
					// is rewritten and the cursor moved to the end. setText fires this watcher
					// again, but the second pass finds the text unchanged and makes no further
					// change.
					if (twoAfterText.length() <= 17) {
						String shouldShowText = filterIdNumber(twoAfterText,
								false);
						if (!twoAfterText.equals(shouldShowText)) {
							userIdInput.setText(shouldShowText);
							userIdInput.setSelection(shouldShowText.length());
						}
					} else if (twoAfterText.length() == 18) {
						String shouldShowText = filterIdNumber(twoAfterText,
								true);
						if (!twoAfterText.equals(shouldShowText)) {
							userIdInput.setText(shouldShowText);
							userIdInput.setSelection(shouldShowText.length());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		moneyView = (TextView) findViewById(R.id.textViewMoney);
		rentTimeView = (TextView) findViewById(R.id.textViewRentTime);
		totalView = (TextView) findViewById(R.id.textViewTotal);

		submitButton = (Button) findViewById(R.id.btnOK);
	}

	/**
	 * With isIdCard18 true, drops the last character unless it is an ASCII letter or digit, so a
	 * trailing '#' is removed. With false, removes every non-digit anywhere, so '12a3' becomes
	 * '123'.
	 */
	private String filterIdNumber(String str, Boolean isIdCard18) {
		String idNumber;
		if (isIdCard18) {
			String regEx = "[0-9a-zA-Z]";
			Pattern p = Pattern.compile(regEx);
			String tempStr = str.substring(str.length() - 1);
			Matcher m = p.matcher(tempStr);
			if (m.matches()) {
				idNumber = str;
			} else {
				idNumber = str.substring(0, str.length() - 1);
			}
		} else {
			String regEx = "[^0-9]";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(str);
			idNumber = m.replaceAll("").trim();
		}
		return idNumber;
	}

	/**
	 * All clicks go to onClickEvent, with this activity as the listener.
	 */
	@Override
	protected void bindListeners() {
		houseInfoLayout.setOnClickListener(this);
		rentInfoButton.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		minusPeopleButton.setOnClickListener(this);
		plusPeopleButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.layoutHouseInformation: {
			Intent intent = new Intent(MonthOrderInformationActivity.this,
					SearchHouseDetailActivity.class);// 房屋详情页面
			intent.putExtra("tid", tenantId);
			startActivity(intent);
		}
			break;
		// buildType 6 picks the single-rule page; any other value picks the multiple-rule page.
		case R.id.btnRentInformation: {// 交易规则
			Intent intent = new Intent(MonthOrderInformationActivity.this,
					WebActivity.class);
			if (buildType == 6) {
				intent.putExtra("url", getResources().getString(
						R.string.url_trading_rules_single));
			} else {
				intent.putExtra("url", getResources().getString(
						R.string.url_trading_rules_multiple));
			}
			intent.putExtra("name", "交易规则");
			intent.putExtra("left_button_close", true);
			startActivity(intent);
		}
			break;
		case R.id.layoutStartDate:// 选择入住日期
			this.showStartDatePicker();
			break;
		case R.id.layoutEndDate:// 选择离开日期
			// The end picker needs a confirmed startDate, because setupEndWheels and
			// updateEndWheels subtract from it.
			if (startMonthWheel == null || startDate == null
					|| TextUtils.isEmpty(startDateView.getText().toString())) {
				this.showTip("请先选择入住时间");
			} else {
				this.showEndDatePicker();
			}
			break;
		case R.id.btnMinusPeople:// 减小人数
			// refreshPeopleCount clamps the count, so pressing minus at 1 leaves 1.
			peopleCount--;
			refreshPeopleCount();
			break;
		case R.id.btnPlusPeople:// 增加人数
			peopleCount++;
			refreshPeopleCount();
			break;
		case R.id.btnOK:
			recordEvent("submit_order");
			submitOrder();// 提交申请
			break;
		default:
			break;
		}

	}

	/**
	 * Runs after the views exist. It sets the preview button, marks step 1 and shows the default
	 * people count. It labels the rules button from DBHelper, with a string resource as the
	 * fallback, and then starts the listing load.
	 */
	@Override
	protected void loadExtras() {
		setRightButton("合同预览", 0, 0);
		updateStepState(1);// 确定选中图标1
		refreshPeopleCount();
		// 交易规则
		String txt = DBHelper.getInstance().getString("0100007",
				getString(R.string.month_order_transaction_rule));
		rentInfoButton.setText(String.format("%s", txt));
		loadMonthOrder();
	}

	/**
	 * Each indicator lights once step reaches it, so step 3 selects the first three.
	 */
	private void updateStepState(int step) {// 更新状态图标
		submitInfoStep.setSelected(step >= 1);
		waitConfirmStep.setSelected(step >= 2);
		confirmContractStep.setSelected(step >= 3);
		payRentStep.setSelected(step >= 4);
	}

	@Override
	protected void onBusEvent(ApiResult event) {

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
	protected boolean handleActivityResult(int requestCode, int resultCode,
			Intent intent) {
		return false;
	}

	/**
	 * Builds a new dialog on each call. The hint says 14 days when is_half is positive, else 30.
	 * Cancel discards the wheel date; confirm commits it only when tempStartDate is non-null.
	 */
	private void showStartDatePicker() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View shareContentView = inflater.inflate(
				R.layout.flat_dialog_date_picker_month_rent, null);
		final DatePickerDialog picker = DatePickerDialog.getInstance(this);
		picker.withTitle("请选择入住时间",
				"（租期必须选择连续"
						+ ((orderInfo != null && ValueUtil.parseInteger(
								orderInfo.getIs_half()).intValue() > 0) ? "14"
								: "30") + "天及以上）");
		picker
				.withCustomView(shareContentView, this).withDuration(300)
				.withEffect(DialogAnimation.Fadein);
		picker.withCancelText("取消");
		picker.withConfirmText("确定");
		picker.show();
		picker.setCancelClick(new View.OnClickListener() {
			public void onClick(View v) {
				tempStartDate = null;
				if ((picker != null) && picker.isShowing()) {
					picker.dismiss();
				}
			}
		});
		picker.setConfirmClick(new View.OnClickListener() {
			public void onClick(View v) {
				if (tempStartDate != null) {
					if ((picker != null) && picker.isShowing()) {
						picker.dismiss();
					}

					// A new start date invalidates the old end date, duration and totals. They are
					// cleared, and the end hint turns orange to ask for a new choice.
					startDate = tempStartDate;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					startDateView.setText(sdf.format(startDate));
					startDateView.setSelected(true);
					tempEndDate = null;
					endDate = null;
					endDateView.setText("");// 清空离开日期
					rentTimeTitleView.setText("");// 租期时间
					moneyView.setText("");
					totalView.setText("");
					endDateView.setHintTextColor(getResources().getColor(
							R.color.social_bind_orange));
				}
			}
		});
		// Fills the wheels of the inflated view, positions them and seeds tempStartDate.
		this.setupStartWheels(shareContentView);
	}

	/**
	 * Same dialog as the start picker, but for the move-out date. Confirm is refused with a tip
	 * while the span from startDate is shorter than minDurationMillis.
	 */
	private void showEndDatePicker() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View shareContentView = inflater.inflate(
				R.layout.flat_dialog_date_picker_month_rent, null);
		final DatePickerDialog picker = DatePickerDialog.getInstance(this);
		picker.withTitle("请选择离开时间",
				"（租期必须选择连续"
						+ ((orderInfo != null && ValueUtil.parseInteger(
								orderInfo.getIs_half()).intValue() > 0) ? "14"
								: "30") + "天及以上）");
		picker
				.withCustomView(shareContentView, this).withDuration(300)
				.withEffect(DialogAnimation.Fadein);
		picker.withCancelText("取消");
		picker.withConfirmText("确定");
		picker.show();
		picker.setCancelClick(new View.OnClickListener() {
			public void onClick(View v) {
				tempEndDate = null;
				if ((picker != null) && picker.isShowing()) {
					picker.dismiss();
				}
			}
		});
		picker.setConfirmClick(new View.OnClickListener() {
			public void onClick(View v) {
				if (tempEndDate != null) {
					// Example: with a 30-day minimum, a start of 1 March and an end of 20 March is
					// 19 days, so the tip shows and the dialog stays open.
					if ((startDate != null) && (tempEndDate != null)
							&& ((tempEndDate.getTime() - startDate.getTime()) < minDurationMillis)) {
						showTip("租期必须选择连续的15天以上");
					} else {
						if ((picker != null) && picker.isShowing()) {
							picker.dismiss();
						}
						endDate = tempEndDate;

						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd");
						if (endDate != null) {
							endDateView.setText(sdf.format(endDate));
							endDateView.setSelected(true);
							if (startDate != null) {// 显示时间
								long durationMillis = endDate.getTime()
										- startDate.getTime();
								// Rounds to the nearest whole day, so an hour gained or lost to a
								// clock change still counts as a full day: 29.96 + 0.5 truncates
								// to 30.
								rentDays = (int) ((durationMillis * 1.0 / DAY_MILLIS) + 0.5);
								if (rentDays > 0) {
									rentTimeTitleView.setText("(" + rentDays
											+ "天)");
								} else {
									rentTimeTitleView.setText("");
								}

								if (orderInfo != null) {
									// Stays of 30 days or more are billed pro rata against the
									// 30-day price. Price 3000 for 45 days gives 3000 / 30 * 45 =
									// 4500, truncated to int.
									if (rentDays > 29) {
										moneyView.setText(orderInfo.getPrice()
												.toString() + "元/30天");
										Spanned moneySpanned = Html.fromHtml(orderInfo.getPrice()
												.toString()
												+ "元/30天"
												+ " x "
												+ rentDays
												+ "天 = <font color=#ff6401>"
												+ (int) (ValueUtil.parseDouble(
														orderInfo.getPrice()
																.toString())
														.doubleValue()
														/ 30 * rentDays) + "元<font>");
										totalView.setText(moneySpanned);
									} else {
										moneyView.setText(orderInfo
												.getDay_money_half() + "元/天");
										Spanned moneySpanned = Html
												.fromHtml(orderInfo
														.getDay_money_half()
														+ "元/天"
														+ " x "
														+ rentDays
														+ "天"
														+ " = <font color=#ff6401>"
														+ (orderInfo
																.getDay_money_half()
																.intValue() * rentDays)
														+ "元<font>");// 已选天数*钱数=总额
										totalView.setText(moneySpanned);
									}

								}
								// The same rentDays later gates submitOrder and sets the amount
								// sent.
								rentTimeView.setText(rentDays + "天");
							}
						}
					}
				}
			}
		});
		this.setupEndWheels(shareContentView);
	}

	/**
	 * Rebuilds the day wheel for the selected year and month and stores the picked date in
	 * tempStartDate. Any pending start correction is removed first, so only the latest pick can
	 * schedule one.
	 */
	private void updateStartWheels(WheelView year, WheelView month,
			WheelView day, boolean isAnim) {
		messageHandler.removeMessages(EVENT_FIX_TEMP_START_DATE);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.AM_PM, 0);
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		if (startDate != null) {
			calendar.setTime(startDate);
		} else if (earliestStartDate != null) {
			calendar.setTime(earliestStartDate);
		}

		calendar.clear();
		// Wheel item 0 is firstYear (this year), matching the yearItems array of four years.
		// Example: item 2, month item 4 -> May of firstYear + 2.
		calendar.set(Calendar.YEAR, year.getCurrentItem() + firstYear);
		calendar.set(Calendar.MONTH, month.getCurrentItem());
		// Days in that month, so switching to February limits the day wheel to 28 or 29 items.
		int maxday = calendar.getActualMaximum(Calendar.DATE);
		DayWheelAdapter dayAdapter = new DayWheelAdapter(
				this, 1, maxday, calendar.get(Calendar.DAY_OF_MONTH) - 1);
		day.setViewAdapter(dayAdapter);
		// Keeps the day index but caps it at the month's length; for example, day 31 becomes 30 on
		// moving to a 30-day month.
		int itemIndex = Math.min(maxday, day.getCurrentItem() + 1) - 1;
		day.setCurrentItem(itemIndex, isAnim);

		calendar.set(Calendar.DAY_OF_MONTH, day.getCurrentItem() + 1);
		tempStartDate = calendar.getTime();

		// A pick before earliestStartDate is replaced by that date at once. Half a second later
		// the Handler moves the wheels to it.
		if (earliestStartDate != null
				&& earliestStartDate.getTime() > calendar.getTime().getTime()) {
			calendar.setTime(earliestStartDate);
			tempStartDate = calendar.getTime();
			messageHandler.sendEmptyMessageDelayed(
					EVENT_FIX_TEMP_START_DATE, 500);// 修复日期
		}
	}

	/**
	 * Mirrors updateStartWheels for the end dialog; it requires a non-null startDate.
	 */
	private void updateEndWheels(WheelView year, WheelView month,
			WheelView day, boolean isAnim) {
		messageHandler.removeMessages(EVENT_FIX_TEMP_END_DATE);

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.AM_PM, 0);
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		if (endDate != null) {
			if ((endDate.getTime() - startDate.getTime()) < minDurationMillis) {
				calendar.setTime(new Date(startDate.getTime()
						+ minDurationMillis));
			} else {
				calendar.setTime(endDate);
			}
		} else if (startDate != null) {
			calendar.setTime(new Date(startDate.getTime() + minDurationMillis));
		}

		calendar.clear();
		calendar.set(Calendar.YEAR, year.getCurrentItem() + firstYear);
		calendar.set(Calendar.MONTH, month.getCurrentItem());
		int maxday = calendar.getActualMaximum(Calendar.DATE);
		DayWheelAdapter dayAdapter = new DayWheelAdapter(this, 1,
				maxday, calendar.get(Calendar.DAY_OF_MONTH) - 1);
		day.setViewAdapter(dayAdapter);
		int itemIndex = Math.min(maxday, day.getCurrentItem() + 1) - 1;
		day.setCurrentItem(itemIndex, isAnim);

		calendar.set(Calendar.DAY_OF_MONTH, day.getCurrentItem() + 1);
		tempEndDate = calendar.getTime();

		// An end less than minDurationMillis after startDate is corrected to startDate plus that
		// minimum. The target Calendar travels in the Message, so the Handler can move the wheels
		// there after 500 ms. Unlike the start case, tempEndDate keeps the short pick until then.
		if (calendar.getTime().getTime() - startDate.getTime() < minDurationMillis) {
			calendar.setTime(new Date(startDate.getTime() + minDurationMillis));
			Message message = new Message();
			message.what = EVENT_FIX_TEMP_END_DATE;
			message.obj = calendar;
			messageHandler.sendMessageDelayed(message, 500);// 修复日期
		}
	}

	/**
	 * Year wheel item 0; every year wheel offers firstYear to firstYear + 3.
	 */
	private final int firstYear = Calendar.getInstance().get(Calendar.YEAR);

	/**
	 * Starts from startDate, else earliestStartDate, else today, and fills the wheels from it. The
	 * variable names differ from the view ids: date holds the month wheel and month holds the day
	 * wheel. All three wheels share one listener that calls updateStartWheels.
	 */
	private void setupStartWheels(View parentView) {
		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.AM_PM, 0);
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);

		if (startDate != null) {
			calendar.setTime(startDate);
		} else if (earliestStartDate != null) {
			calendar.setTime(earliestStartDate);
		}

		final WheelView date = (WheelView) parentView
				.findViewById(R.id.month);
		final WheelView year = (WheelView) parentView.findViewById(R.id.year);
		final WheelView month = (WheelView) parentView.findViewById(R.id.day);
		startYearWheel = year;
		startMonthWheel = date;
		startDayWheel = month;

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateStartWheels(year, date, month, true);
			}
		};
		year.addChangedListener(listener);
		date.addChangedListener(listener);
		month.addChangedListener(listener);

		String dateItems[] = new String[] { "01", "02", "03", "04", "05", "06",
				"07", "08", "09", "10", "11", "12" };
		int curMonth = calendar.get(Calendar.MONTH);
		StringWheelAdapter dateAdapter = new StringWheelAdapter(this,
				dateItems, curMonth);
		date.setViewAdapter(dateAdapter);

		String yearItems[] = new String[] { firstYear + "", firstYear + 1 + "",
				firstYear + 2 + "", firstYear + 3 + "" };
		int curYear = calendar.get(Calendar.YEAR);
		StringWheelAdapter yearAdapter = new StringWheelAdapter(this, yearItems,
				curYear);
		year.setViewAdapter(yearAdapter);

		// Called after both adapters are set, because it reads the year and month items to size
		// the day wheel.
		updateStartWheels(year, date, month, true);

		// Year index = year - firstYear. A year outside the four gives an index outside the
		// items.
		year.setCurrentItem(curYear - firstYear);// 设置当前项
		date.setCurrentItem(curMonth);
		month.setCurrentItem(calendar.get(Calendar.DATE) - 1);
	}

	/**
	 * The default is startDate plus minDurationMillis when no end is chosen or the chosen end is
	 * too early; otherwise it is endDate. This method is reached only from showEndDatePicker,
	 * which onClickEvent opens only after a start date is confirmed.
	 */
	private void setupEndWheels(View parentView) {
		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.AM_PM, 0);
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);

		if (endDate != null) {
			if ((endDate.getTime() - startDate.getTime()) < minDurationMillis) {
				calendar.setTime(new Date(startDate.getTime()
						+ minDurationMillis));
			} else {
				calendar.setTime(endDate);
			}
		} else if (startDate != null) {
			calendar.setTime(new Date(startDate.getTime() + minDurationMillis));
		}

		final WheelView date = (WheelView) parentView
				.findViewById(R.id.month);
		final WheelView year = (WheelView) parentView.findViewById(R.id.year);
		final WheelView month = (WheelView) parentView.findViewById(R.id.day);
		endYearWheel = year;
		endMonthWheel = date;
		endDayWheel = month;

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateEndWheels(year, date, month, true);
			}
		};
		year.addChangedListener(listener);
		date.addChangedListener(listener);
		month.addChangedListener(listener);

		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);

		String yearItems[] = new String[] { firstYear + "", firstYear + 1 + "",
				firstYear + 2 + "", firstYear + 3 + "" };
		String dateItems[] = new String[] { "01", "02", "03", "04", "05", "06",
				"07", "08", "09", "10", "11", "12" };
		StringWheelAdapter dateAdapter = new StringWheelAdapter(this,
				dateItems, curMonth);
		date.setViewAdapter(dateAdapter);
		StringWheelAdapter yearAdapter = new StringWheelAdapter(this, yearItems,
				curYear);
		year.setViewAdapter(yearAdapter);

		updateEndWheels(year, date, month, true);

		// Positions the wheels on the default end date computed above.
		year.setCurrentItem(curYear - firstYear);// 设置当前项
		date.setCurrentItem(curMonth);
		month.setCurrentItem(calendar.get(Calendar.DATE) - 1);
	}

	/**
	 * Clamps the count to 1..10, disables minus at 1 and plus at 10, and shows a label such as
	 * '3(位)'.
	 */
	private void refreshPeopleCount() {
		if (peopleCount < 1) {
			peopleCount = 1;
		} else if (peopleCount > 10) {
			peopleCount = 10;
		}
		peopleContentView.setSelected(peopleCount > 0);
		minusPeopleButton.setEnabled(peopleCount > 1);
		plusPeopleButton.setEnabled(peopleCount < 10);

		peopleContentView.setText(String.format("%d(位)", peopleCount));
	}

	/**
	 * Fetches the listing for tenantId with a fixed second argument of 1. The loading indicator
	 * stays until either callback dismisses it.
	 */
	private void loadMonthOrder() {
		this.showLoading("请稍后..", false);
		PublishHouseManager.getInstance().loadMonthOrders(tenantId, 1,
				new PublishHouseManager.MonthOrderCallback() {
					@Override
					public void onSuccess(int status, String message,
							MonthOrderResponseData data) {
						if (data != null) {
							orderInfo = data.getData();
							bindOrderInfo(orderInfo);
						}
						// Covers both a null response and a response whose data is null.
						if (orderInfo == null) {
							submitButton.setEnabled(false);
						}
						dismissLoading();
					}

					@Override
					public void onFailure(int status, String message) {
						dismissLoading();
						showTip(message);
						submitButton.setEnabled(false);
					}
				});
	}

	/**
	 * Copies the listing into the views. It also sets the rules the pickers use: minDurationMillis
	 * from is_half and earliestStartDate from active_time.
	 */
	private void bindOrderInfo(MonthOrderInformation orderInfo) {
		if (orderInfo != null) {
			String imgUrl = FileUrlHelper.getFileUrl(context,
					orderInfo.getImg());
			Picasso.with(context).load(imgUrl)
					.placeholder(R.drawable.default_img_bg).into(houseImage);
			String title = orderInfo.getLocal_name() + "   "
					+ orderInfo.getCommunity_name();
			titleView2.setText(title);// 显示标题
			String bedRoom = orderInfo.getBedroom();
			if (TextUtils.isEmpty(bedRoom)) {
				bedRoom = "";
			}
			bedroomView.setText(bedRoom);// 显示卧室类型

			String rentType = orderInfo.getRoom_name();
			if (TextUtils.isEmpty(rentType)) {
				rentType = "";
			}
			rentTypeView.setText(rentType);// 显示房间名称
			priceView.setText(orderInfo.getPrice().toString());// 显示租金

			// A positive person_num replaces the default count, which is still clamped to 10.
			int people = ValueUtil.parseInteger(orderInfo.getPerson_num());
			if (people > 0) {
				peopleCount = people;
				refreshPeopleCount();
			}

			if (orderInfo.getStart_time() != null) {
				startDateView.setText(orderInfo.getStart_time());// 入住日期
			}
			if (orderInfo.getEnd_time() != null) {
				endDateView.setText(orderInfo.getEnd_time());// 离开时间
			}
			if (orderInfo.getName() != null) {
				userNameInput.setText(orderInfo.getName());
			}
			if (orderInfo.getMobile() != null) {
				userPhoneView.setText(orderInfo.getMobile());
			}
			// Half-rent listings show both daily rates and allow 14-day stays.
			if (ValueUtil.parseInteger(orderInfo.getIs_half()).intValue() > 0) {
				halfRentLayout.setVisibility(View.VISIBLE);
				String shortMoney = "约 "
						+ ValueUtil.parseInteger(orderInfo.getDay_money_half())
						+ "元/天";
				shortMoneyView.setText(shortMoney);// 短期租金
				String longMoney = "约 "
						+ ValueUtil.parseInteger(orderInfo.getDay_money())
						+ "元/天";
				longMonthMoneyView.setText(longMoney);// 长期租金
				minDurationMillis = DAY_MILLIS * 14;
			} else {
				halfRentLayout.setVisibility(View.GONE);
				minDurationMillis = MONTH_MILLIS;
			}
			moneyView.setText("");

			if (!TextUtils.isEmpty(orderInfo.getHint_info())) {
				hintInfoView.setText(orderInfo.getHint_info());// 消息提示
			}

			// Example: an active_time in the past gives today at midnight, and a future
			// active_time is used as is. A parse failure leaves earliestStartDate unchanged.
			if (!TextUtils.isEmpty(orderInfo.getActive_time())) {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date activeTime = df.parse(orderInfo.getActive_time());
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.AM_PM, 0);
					calendar.set(Calendar.HOUR, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					Date curTime = calendar.getTime();
					if (activeTime.before(curTime)) {
						earliestStartDate = curTime;
					} else {
						earliestStartDate = activeTime;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			TextView txt_rent_tag = (TextView) this
					.findViewById(R.id.txt_rent_tag);
			// This local payType shadows the field and is used only for the tag. The field from
			// the intent is what goes to the completion screen.
			int payType = ValueUtil.parseInteger(orderInfo.getPay_type());
			// pay_type 2 shows the minimum-stay tag. Otherwise identity 6 with is_loan 1, identity
			// 6 without it, and every other identity each get their own text and colour.
			if (payType == 2) {

				txt_rent_tag.setVisibility(View.VISIBLE);
				if (ValueUtil.parseInteger(orderInfo.getIs_half()).intValue() > 0) {
					txt_rent_tag.setText("按月14天起租");
				} else {
					txt_rent_tag.setText("按月30天起租");
				}
				txt_rent_tag
						.setBackgroundResource(R.drawable.background_rent_style_orange);
			} else {
				Integer mIdentity = ValueUtil.parseInteger(orderInfo
						.getIdentity());
				Integer mIsLoan = ValueUtil
						.parseInteger(orderInfo.getIs_loan());
				txt_rent_tag.setVisibility(View.VISIBLE);
				if ((mIdentity == 6) && (mIsLoan == 1)) {
					txt_rent_tag.setText("年租特惠、0息月付");
					txt_rent_tag
							.setBackgroundResource(R.drawable.background_rent_style_blue);
				} else if ((mIdentity == 6) && (mIsLoan != 1)) {
					txt_rent_tag.setText("赠：租房保障服务");
					txt_rent_tag
							.setBackgroundResource(R.drawable.background_rent_style_green);
				} else {
					txt_rent_tag.setText("赠：600元房租抵用券");
					txt_rent_tag
							.setBackgroundResource(R.drawable.background_rent_style_orange);
				}
			}
		}
	}

	private int rentDays = 0;

	/**
	 * Checks in order and stops at the first failure: start date, end date with rentDays at least
	 * 1, people, non-empty name, name characters, Chinese count, ID present, ID format. Only then
	 * does a confirm dialog appear, and confirming sends the application.
	 */
	private void submitOrder() {// 提交申请
		recordEvent("ssub_apply");// 提交
		if (TextUtils.isEmpty(startDateView.getText().toString())) {
			showTip("请选择入住日期");
		} else if (TextUtils.isEmpty(endDateView.getText().toString()) || rentDays < 1) {
			showTip("请选择离开日期");
		} else if (peopleCount < 1) {
			showTip("请选择入住人数");
		} else if (TextUtils.isEmpty(userNameInput.getText().toString().trim())) {
			showTip("请填写真实姓名");
		} else if (isValidName(userNameInput.getText().toString().trim())) {
			showTip("真实姓名限14个字符以内的中文或英文字母");
		} else {
			// 统计姓名中的汉字个数
			Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");
			char[] nameChars = userNameInput.getText().toString().toCharArray();
			int chineseCount = 0;
			for (int i = 0; i < nameChars.length; i++) {
				if (chinesePattern.matcher(String.valueOf(nameChars[i])).matches()) {
					chineseCount++;
				}
			}
			// Counts each Chinese character as two of the 14 allowed. Eight Chinese characters
			// fail; seven pass only when nothing else follows, so seven plus one letter has length
			// 8 and fails.
			if (chineseCount > 7
					|| (chineseCount == 7 && userNameInput.getText().toString().length() > 7)) {
				showTip("真实姓名限14个字符以内的中文或英文字母");
			} else if (TextUtils.isEmpty(userIdInput.getText().toString().trim())) {
				showTip("请填写身份证号码");
			} else if (!Pattern
					.compile("^\\d{17}[0-9a-zA-Z]$")
					.matcher(userIdInput.getText().toString().trim()).matches()) {
				showTip("请正确填写身份证号码");
			} else {
				final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(this);
				confirmDialog
						.withMessage("你确认想付款租下这个房子,并事先与房东联系商议好了租房相关事宜吗？")
						.withDuration(300).withCancelText("取消")
						.withConfirmText("确定")
						.withEffect(DialogAnimation.Fadein).show();
				confirmDialog.setCancelClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {// 取消
						confirmDialog.dismiss();
					}
				});
				confirmDialog.setConfirmClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDialog.dismiss();
						showLoading("请稍后..", false);
						int moeny = 0;
						// Recomputes the amount with the same rule as the total shown by the end
						// picker, so the money sent matches the display.
						if (rentDays > 29) {
							moeny = (int) (ValueUtil.parseDouble(
									orderInfo.getPrice().toString()).doubleValue() / 30 * rentDays);
						} else {
							moeny = orderInfo.getDay_money_half().intValue()
									* rentDays;
						}

						// The dates are sent as the yyyy-MM-dd text shown in the date views.
						HouseDataManager.getInstance().applyForHouse(
								tenantId,
								orderId,
								rentDays,
								startDateView.getText().toString(),
								endDateView.getText().toString(),
								userNameInput.getText().toString(),
								userPhoneView.getText().toString(),
								userIdInput.getText().toString().trim(),
								peopleCount,
								orderInfo.getPrice().toString(),
								moeny,
								new HouseDataManager.SimpleActionCallback() {
									@Override
									public void onSuccess(int status,
											String message) {
										dismissLoading();
										Intent intent = new Intent(
												MonthOrderInformationActivity.this,
												MonthRentSendCompleteActivity.class);
										intent.putExtra("oid", orderId);
										intent.putExtra("pay_type", payType);
										startActivity(intent);

										// Finishes this activity, so going back from the
										// completion screen does not return to this form.
										finish();
									}

									@Override
									public void onFailure(int statusCode,
											String message) {
										showTip(message);
										dismissLoading();
									}
								});
					}
				});
			}
		}
	}

	// 含有无效字符或非中文、非英文字母的字符时返回true
	public boolean isValidName(String text) {
		boolean result = true;
		int lenght = text.length();
		for (int i = 0; i < lenght; i++) {
			char ch = text.charAt(i);
			// Precedence reads this as an invalid char OR (not Chinese AND not a letter), so a
			// digit, space or punctuation mark returns true. Empty text returns false.
			if (!isValidChar(ch) || !containsChinese(String.valueOf(ch))
					&& !isLettersOnly(String.valueOf(ch))) {
				return result;
			}
		}
		result = false;
		return result;
	}

	/**
	 * Rejects control characters below 0x20 other than NUL, tab, LF and CR; it also rejects
	 * surrogate halves, 0xFFFE and 0xFFFF.
	 */
	private boolean isValidChar(char c) {// 判断是否是有效字符
		int ch = (int) c;
		if ((ch == 0x0) || (ch == 0x9) || (ch == 0xA) || (ch == 0xD) || ((ch >= 0x20) && (ch <= 0xD7FF))
				|| ((ch >= 0xE000) && (ch <= 0xFFFD)) || ((ch >= 0x10000) && (ch <= 0x10FFFF)))
			return true;
		return false;
	}

	/**
	 * Called with one character, so true means that character is an ASCII letter.
	 */
	public boolean isLettersOnly(String str) {// 判断是否全是英文字母
		String regex = "[a-zA-Z]+";
		return str.matches(regex);
	}

	/**
	 * Uses find, so a Chinese character anywhere counts; callers pass a single character.
	 */
	public boolean containsChinese(String str) {// 判断是否有中文
		String regex = "[\\u4e00-\\u9fa5]+";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		return m.find();
	}

	/**
	 * Array adapter for the year and month wheels. It styles items with wheel_item in a sans-serif
	 * face and keeps the selectedIndex passed in and the index of the last item view built.
	 */
	private class StringWheelAdapter extends ArrayWheelAdapter<String> {
		int selectedIndex;
		int position;

		public StringWheelAdapter(Context context, String[] items,
				int selectedIndex) {
			super(context, items);
			this.selectedIndex = selectedIndex;
			setItemResource(R.layout.wheel_item);
			setItemTextResource(R.id.txt_wheel_item);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItemView(int index, View convertView, ViewGroup parent) {
			position = index;
			return super.getItemView(index, convertView, parent);
		}
	}

	/**
	 * Numeric adapter for the day wheel, from minValue to maxValue, styled like
	 * StringWheelAdapter.
	 */
	private class DayWheelAdapter extends NumericWheelAdapter {
		int selectedIndex;
		int position;

		public DayWheelAdapter(Context context, int minValue,
				int maxValue, int selectedIndex) {
			super(context, minValue, maxValue);
			this.selectedIndex = selectedIndex;
			setItemResource(R.layout.wheel_item);
			setItemTextResource(R.id.txt_wheel_item);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItemView(int index, View convertView, ViewGroup parent) {
			position = index;
			return super.getItemView(index, convertView, parent);
		}
	}

	/**
	 * what codes for the delayed wheel corrections. Each update method removes its own pending
	 * code before it may post a new one.
	 */
	private static final int EVENT_FIX_TEMP_END_DATE = 901;
	private static final int EVENT_FIX_TEMP_START_DATE = 900;
	/**
	 * Created without a Looper argument while the activity is constructed, so it handles messages
	 * on that thread's looper.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Moves the start wheels to earliestStartDate, or to today at midnight when it is
			// null, and stores that date as tempStartDate.
			case EVENT_FIX_TEMP_START_DATE: {
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.AM_PM, 0);
				calendar.set(Calendar.HOUR, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);

				if (earliestStartDate != null) {
					calendar.setTime(earliestStartDate);
				}

				int curDay = calendar.get(Calendar.DAY_OF_MONTH);
				int curMonth = calendar.get(Calendar.MONTH);
				int curYear = calendar.get(Calendar.YEAR);
				// The year wheel is indexed from firstYear (item = year - firstYear).
				startYearWheel.setCurrentItem(curYear - firstYear, true);
				startMonthWheel.setCurrentItem(curMonth, true);
				startDayWheel.setCurrentItem(curDay - 1, true);
				tempStartDate = calendar.getTime();// 临时起始时间
			}
				break;
			case EVENT_FIX_TEMP_END_DATE: {
				// The Calendar posted by updateEndWheels, already set to startDate plus
				// minDurationMillis.
				Calendar calendar = (Calendar) msg.obj;
				int curDay = calendar.get(Calendar.DAY_OF_MONTH);
				int curMonth = calendar.get(Calendar.MONTH);
				int curYear = calendar.get(Calendar.YEAR);
				endYearWheel.setCurrentItem(curYear - firstYear, true);
				endMonthWheel.setCurrentItem(curMonth, true);
				endDayWheel.setCurrentItem(curDay - 1, true);
				tempEndDate = calendar.getTime();
			}
				break;
			// Shows msg.obj as a tip.
			case 1:
				showTip(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};
}
