/*
 * Collects the rent, move-in date, payment period and deposit for a house listing, and writes them
 * into the PublishHouseManager pay-price record for the current rent type before opening
 * HouseLandlordPayActivity. The period and the deposit are chosen in separate activities started
 * for a result, and onActivityResult maps the returned indexes into paymentPeriodIndex and
 * depositIndex. The deposit label is redrawn whenever the rent text or the deposit choice changes.
 * The date is picked in a dialog whose year, month and day wheels share one change listener that
 * rebuilds the day range and refreshes selectedDate. initData reads back any saved record, so
 * returning to the page restores earlier choices; it relies on bindViews having already set
 * isRentByRoom.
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
import com.lorlatra.app.database.HousePayPriceModel;
import com.lorlatra.app.util.ActivityAnimUtil;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.lorlatra.app.widget.wheel.WheelView;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
import com.lorlatra.app.widget.wheel.adapters.ArrayWheelAdapter;
import com.lorlatra.app.widget.wheel.adapters.NumericWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HouseRentPriceActivity extends BaseActivity
{
	private Button paymentPeriodButton;
	private Button depositButton;

	private Button dateButton;
	private EditText priceInput;

	private WheelView dayWheel;

	private WheelView yearWheel;

	private WheelView monthWheel;
	/**
	 * selectedDate follows the wheels while the date dialog is open, and cancelling clears it;
	 * confirmedDate is set only when the user confirms.
	 */
	private Date selectedDate;
	private Date confirmedDate;
	private boolean isRentByRoom;
	/**
	 * -1 means no period has been chosen yet; after a pick this holds the months per payment (1,
	 * 3, 6 or 12), or 0 for an unrecognised result.
	 */
	private Integer paymentPeriodIndex = -1;
	/**
	 * -1 means no deposit has been chosen; 0 to 3 is the number of months of rent held as deposit,
	 * with 0 meaning no deposit.
	 */
	private Integer depositIndex = -1;

	private Button saveNextButton;

	@Override
	protected void initContent()
	{
		setContentView(R.layout.activity_house_rent_price);
	}

	@Override
	protected void bindViews()
	{

		// When renting by room, the second page indicator and its separator are hidden; the flag
		// also selects which pay-price record is read and written.
		isRentByRoom = this.getIntent().getBooleanExtra("renttype", false);
		View pgIndictorOne = this.findViewById(R.id.page_indicator_2);
		View seperator = this.findViewById(R.id.page_indicator_seperator_2);
		if (isRentByRoom)
		{
			seperator.setVisibility(View.GONE);
			pgIndictorOne.setVisibility(View.GONE);
		}

		priceInput = (EditText) this.findViewById(R.id.edit_house_price);
		dateButton = (Button) this.findViewById(R.id.btn_select_date);
		paymentPeriodButton = (Button) this
				.findViewById(R.id.btn_select_payment_period);
		depositButton = (Button) this.findViewById(R.id.btn_select_pay_deposit);
		saveNextButton = (Button) this.findViewById(R.id.btn_save_next);

	}

	@Override
	protected void setListeners()
	{
		dateButton.setOnClickListener(this);
		paymentPeriodButton.setOnClickListener(this);
		depositButton.setOnClickListener(this);
		saveNextButton.setOnClickListener(this);

		priceInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Keeps the deposit amount in step with the rent as it is typed.
				updateDepositLabel();
			}
		});

	}

	private void updateDepositLabel()
	{

		// The label is only rewritten once a deposit has been chosen.
		if (depositIndex >= 0)
		{
			// 设置房租
			int rentPrice = 0;
			// rentPrice stays 0 when the text is empty or not all digits, so the label shows an
			// amount of 0; it becomes -1 only when the digits are too long for an int.
			if (!TextUtils.isEmpty(priceInput.getText()))
			{
				if (TextUtils.isDigitsOnly(priceInput.getText()))
				{
					try
					{
						rentPrice = Integer.valueOf(priceInput.getText()
								.toString());
					} catch (NumberFormatException e)
					{
						rentPrice = -1;
					}
				}
			}

			// With no usable number, only the number of months is shown; otherwise the amount is
			// computed, e.g. rent 2500 with depositIndex 2 shows "5000元 (两个月房租)".
			if (rentPrice < 0)
			{
				if (depositIndex == 0)
				{
					depositButton.setText("无押金");
				} else if (depositIndex == 1)
				{
					depositButton.setText("一个月房租");
				} else if (depositIndex == 2)
				{
					depositButton.setText("两个月房租");
				} else if (depositIndex == 3)
				{
					depositButton.setText("三个月房租");
				}
			} else
			{
				if (depositIndex == 0)
				{
					depositButton.setText("0元 (无押金)");
				} else if (depositIndex == 1)
				{
					depositButton.setText(String
							.format("%d元 (一个月房租)", rentPrice));
				} else if (depositIndex == 2)
				{
					depositButton.setText(String
							.format("%d元 (两个月房租)", rentPrice * 2));
				} else if (depositIndex == 3)
				{
					depositButton.setText(String
							.format("%d元 (三个月房租)", rentPrice * 3));
				}
			}

		}

	}

	@Override
	public void onClickEvent(View view)
	{
		if (view.getId() == R.id.btn_save_next)
		{
			// save & next
			this.onRightClick();
		} else if (view.getId() == R.id.btn_select_date)
		{
			// show calendar
			this.showDatePicker();
		} else if (view.getId() == R.id.btn_select_payment_period)
		{
			// A rent of -1 tells the picker that no valid number has been entered yet; one too long
			// for an int parses as 0.
			int rentPrice = -1;
			if (!TextUtils.isEmpty(priceInput.getText())
					&& TextUtils.isDigitsOnly(priceInput.getText()))
			{
				rentPrice = ValueUtil.parseInteger(priceInput.getText().toString());
			}
			Intent i = new Intent(this, PaymentPeriodActivity.class);
			// The current choice and rent go to the picker; its answer arrives in onActivityResult
			// under PAY_PERIOD_REQCODE.
			i.putExtra("index", paymentPeriodIndex);
			i.putExtra("money", rentPrice);
			startActivityForResult(i, PAY_PERIOD_REQCODE);

			new ActivityAnimUtil().slideUpIn(this);

		} else if (view.getId() == R.id.btn_select_pay_deposit)
		{
			int rentPrice = -1;
			if (!TextUtils.isEmpty(priceInput.getText())
					&& TextUtils.isDigitsOnly(priceInput.getText()))
			{
				rentPrice = ValueUtil.parseInteger(priceInput.getText().toString());
			}
			Intent i = new Intent(this, PayDepositActivity.class);
			// depositIndex is sent as stored (0 to 3); the index that comes back is shifted down
			// by one in onActivityResult.
			i.putExtra("index", depositIndex);
			i.putExtra("money", rentPrice);
			startActivityForResult(i, DEPOST_REQCODE);
			new ActivityAnimUtil().slideUpIn(this);
		}

	}

	/**
	 * These request codes tell the two picker results apart in onActivityResult.
	 */
	private static final int PAY_PERIOD_REQCODE = 2006;
	private static final int DEPOST_REQCODE = 2007;

	private void savePriceAndOpenLandlordPay()
	{
		// Passes 1 for a by-room rent and 2 otherwise, then opens the landlord payment page with
		// the same rent type.
		PublishHouseManager.getInstance().savePayPrice(isRentByRoom,
				isRentByRoom ? 1 : 2, null);

		final Intent i = new Intent(this, HouseLandlordPayActivity.class);
		i.putExtra("renttype", isRentByRoom);
		this.startActivity(i);
	}

	@Override
	public void onRightClick()
	{
		// Checks run in order: rent, date, period, deposit. The first failure shows a toast and
		// stops, but each field that passed has already been written to the record.
		if (!TextUtils.isEmpty(priceInput.getText())
				&& TextUtils.isDigitsOnly(priceInput.getText()))
		{
			int price;
			try
			{
				// Digits too long for an int throw here and get the same toast as an empty field.
				price = Integer.valueOf(priceInput.getText().toString());
			} catch (NumberFormatException e)
			{
				showStyledToast("请填写你期望的租金");
				return;
			}
			if (price <= 0)
			{
				showStyledToast("价格不能为0");
			} else
			{
				PublishHouseManager.getInstance().getPayPrice(isRentByRoom)
						.setMoney(price);

				// check date
				if (TextUtils.isEmpty(dateButton.getText())
						|| dateButton.getText().length() < 6)
				{
					showStyledToast("请选择可入住时间");
					return;
				} else
				{
					PublishHouseManager
							.getInstance()
							.getPayPrice(isRentByRoom)
							.setActive_time(dateButton.getText().toString());
				}

				// Rejects both -1 (nothing chosen) and 0 (a picker index that was not recognised).
				if (paymentPeriodIndex < 1)
				{

					showStyledToast("请选择租金支付周期");
					return;
				} else
				{
					PublishHouseManager.getInstance()
							.getPayPrice(isRentByRoom).setPay_num(paymentPeriodIndex);
				}

				// A deposit of 0, meaning no deposit, is accepted.
				if (depositIndex < 0)
				{

					showStyledToast("请选择押金金额");
					return;
				} else
				{
					PublishHouseManager.getInstance()
							.getPayPrice(isRentByRoom).setDeposit_num(depositIndex);
				}
				savePriceAndOpenLandlordPay();

			}
		} else
		{
			showStyledToast("请填写你期望的租金");
		}

	}

	@Override
	protected void initData()
	{
		this.setTitleText("出租信息");
		this.setRightButtonText("下一步");
		trackEvent("pricset_page");

		HousePayPriceModel data = PublishHouseManager.getInstance()
				.getPayPrice(isRentByRoom);

		if (data != null)
		{
			if (data.getMoney() != null && data.getMoney() > 0)
			{
				priceInput.setText("" + data.getMoney());
				priceInput.setSelected(true);
			}

			// A stored date is restored only when it is longer than 2 characters; otherwise the
			// button shows the placeholder that onRightClick rejects.
			if (data.getActive_time() != null
					&& data.getActive_time().length() > 2)
			{

				dateButton.setText("" + data.getActive_time());
				dateButton.setSelected(true);
			} else
			{
				dateButton.setText("请选择");
				dateButton.setSelected(false);
			}

			boolean isValid = false;
			if (data.getPay_num() != null)
			{
				paymentPeriodIndex = data.getPay_num();
				if (paymentPeriodIndex > 0)
				{
					paymentPeriodButton.setText("每"
							+ HouseDataManager.numberToChinese(data.getPay_num())
							+ "个月支付一次");
					paymentPeriodButton.setSelected(true);
					isValid = true;
				}
			}
			// A stored deposit is restored when it is at least 1, or when a valid period was
			// restored; for example deposit 0 with pay_num 3 is restored, but deposit 0 with no
			// pay_num is not.
			if (data.getDeposit_num() != null
					&& (data.getDeposit_num() >= 1 || isValid))
			{
				depositIndex = data.getDeposit_num();
				updateDepositLabel();
				depositButton.setSelected(true);
			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == PAY_PERIOD_REQCODE)
		{
			if (data != null)
			{

				// Picker indexes 1 to 4 map to 1, 3, 6 and 12 months; any other value, including
				// the -1 default, becomes 0.
				int index = data.getIntExtra("index", -1);
				if (index == 1)
				{
					paymentPeriodIndex = 1;
				} else if (index == 2)
				{
					paymentPeriodIndex = 3;
				} else if (index == 3)
				{
					paymentPeriodIndex = 6;
				} else if (index == 4)
				{
					paymentPeriodIndex = 12;
				} else
				{
					paymentPeriodIndex = 0;
				}
				// The button shows the title sent back by the picker rather than text built here.
				String title = data.getStringExtra("title");

				paymentPeriodButton.setText(title);
				paymentPeriodButton.setSelected(true);

			}
		} else if (requestCode == DEPOST_REQCODE)
		{
			if (data != null)
			{

				// For example, a returned 1 becomes 0 (no deposit) and 4 becomes 3 months; a
				// result without "index" becomes -2, which onRightClick treats as no choice.
				depositIndex = data.getIntExtra("index", -1) - 1;

				String title = data.getStringExtra("title");

				depositButton.setText(title);
				depositButton.setSelected(true);

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A numeric wheel adapter for days that uses the shared wheel item layout and a sans-serif
	 * typeface; selectedIndex is overwritten with each index the wheel renders.
	 */
	private class DayWheelAdapter extends NumericWheelAdapter
	{
		int selectedItem = 0;
		int selectedIndex = 0;

		public DayWheelAdapter(Context context, int minValue, int maxValue,
				int current)
		{
			super(context, minValue, maxValue);
			selectedItem = current;
			setItemLayout(R.layout.wheel_item);
			setTextViewId(R.id.txt_wheel_item);
		}

		protected void configureTextView(TextView view)
		{
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);

		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent)
		{
			selectedIndex = index;
			return super.getItemView(index, cachedView, parent);
		}

	}

	/**
	 * A string wheel adapter for the month and year wheels, with the same item layout, typeface
	 * and selectedIndex tracking as DayWheelAdapter.
	 */
	private class StringWheelAdapter extends ArrayWheelAdapter<String>
	{
		int selectedItem = 0;
		int selectedIndex = 0;

		public StringWheelAdapter(Context context, String[] items, int current)
		{
			super(context, items);
			selectedItem = current;
			setItemLayout(R.layout.wheel_item);
			setTextViewId(R.id.txt_wheel_item);
		}

		protected void configureTextView(TextView view)
		{
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent)
		{
			selectedIndex = index;
			return super.getItemView(index, cachedView, parent);
		}

	}

	/**
	 * What 1 shows msg.obj as a toast; what 900 scrolls the month and day wheels to today but
	 * leaves the year wheel as it is.
	 */
	private Handler handler5 = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				showStyledToast(msg.obj.toString());
				break;
			case 900:
				// move to the today
				Calendar calendar = Calendar.getInstance();

				int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
				int currentMonth = calendar.get(Calendar.MONTH);

				monthWheel.setCurrentItem(currentMonth, true);
				dayWheel.setCurrentItem(currentDay - 1, true);
			default:
				break;
			}
		}
	};

	// Wheels
	void updateDayWheel(WheelView yearWheel, WheelView monthWheel,
			WheelView dayWheel, boolean isRefresh)
	{
		// Drops any pending snap to today, so only the most recent wheel change can schedule one.
		handler5.removeMessages(900);

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);

		// After clear, setting only the year and month leaves the day at 1, so getActualMaximum
		// gives that month's length, e.g. 29 for February 2024.
		calendar.clear();
		// Year wheel item 0 is the current year and item 1 is the next.
		calendar.set(Calendar.YEAR, year + yearWheel.getCurrentItem());
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());

		int maxDay = calendar
				.getActualMaximum(Calendar.DAY_OF_MONTH);

		DayWheelAdapter dayAdapter = new DayWheelAdapter(this, 1, maxDay,
				calendar.get(Calendar.DAY_OF_MONTH) - 1);

		dayWheel.setViewAdapter(dayAdapter);
		// Keeps the chosen day but clamps it to the new month's length, e.g. day 31 becomes 30 on
		// switching to April.
		final int curDay = Math.min(maxDay, dayWheel.getCurrentItem() + 1);
		dayWheel.setCurrentItem(curDay - 1, true);

		// selectedDate becomes midnight of the chosen year, month and day.
		calendar.set(Calendar.DAY_OF_MONTH, dayWheel.getCurrentItem() + 1);

		if (isRefresh)
		{
			selectedDate = calendar.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			Date d = new Date();
			// Midnight of today is already earlier than now, so choosing today also schedules the
			// snap, which lands on today again.
			if (d.getTime() > selectedDate.getTime())
			{
				handler5.sendEmptyMessageDelayed(900, 500);
			}

		}

	}

	/**
	 * Binds the year, month and day wheels from the dialog view into the activity fields, gives
	 * each its adapter and the shared listener, and computes an initial selectedDate before
	 * positioning the wheels.
	 */
	private void bindDatePickerWheels(View hourminsView)
	{
		Calendar calendar = Calendar.getInstance();

		WheelView month = (WheelView) hourminsView.findViewById(R.id.month);
		WheelView year = (WheelView) hourminsView.findViewById(R.id.year);
		WheelView day = (WheelView) hourminsView.findViewById(R.id.day);
		yearWheel = year;
		monthWheel = month;
		dayWheel = day;
		final WheelView _month = month, _year = year, _day = day;

		OnWheelChangedListener listener = new OnWheelChangedListener()
		{
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				updateDayWheel(_year, _month, _day, true);
			}
		};

		int curMonth = calendar.get(Calendar.MONTH);
		
		// Wheel index 0 to 11 matches Calendar.MONTH, so the month wheel's current item can be
		// passed straight to the calendar.
		String monthsx[] = {"01","02","03","04","05","06","07","08","09","10","11","12"};
		month.setViewAdapter(new StringWheelAdapter(this, monthsx, curMonth));
		month.addChangingListener(listener);

		int curYear = calendar.get(Calendar.YEAR);
		// Only the current year and the next can be chosen.
		String yearsx[] = {String.valueOf(curYear), String.valueOf(curYear + 1)};
		
		year.setViewAdapter(new StringWheelAdapter(this, yearsx, 0));
		year.addChangingListener(listener);

		day.addChangingListener(listener);

		// Builds the day adapter and selectedDate before the wheels are moved to today's position.
		updateDayWheel(year, month, day, true);

		year.setCurrentItem(curYear);
		month.setCurrentItem(curMonth);

		int cday = calendar.get(Calendar.DAY_OF_MONTH);

		day.setCurrentItem(cday - 1);
	}

	private void showDatePicker()
	{
		final LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View customView = inflater.inflate(
				R.layout.flat_dialog_date_picker, null);

		final DialogBuilder dialogBuilder = DialogBuilder.getInstance(this);
		// A fade-in dialog titled "choose move-in date", holding the wheel layout, with cancel and
		// confirm buttons.
		dialogBuilder.withTitle("选择可入住时间")
				.withMessage(null).withCustomView(customView, this)
				.withDuration(300).withEffect(DialogAnimation.Fadein);
		dialogBuilder.withCancelText("取消");
		dialogBuilder.withConfirmText("确定");
		dialogBuilder.show();

		dialogBuilder.setCancelClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cancelling clears the pending selection, and the date button keeps its previous
				// text.
				selectedDate = null;
				if (dialogBuilder != null && dialogBuilder.isShowing())
				{
					dialogBuilder.dismiss();
				}
			}
		});
		dialogBuilder.setConfirmClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (dialogBuilder != null && dialogBuilder.isShowing())
				{
					dialogBuilder.dismiss();
				}

				if (selectedDate != null)
				{
					Date d = new Date();
					// A past date is replaced with the current moment, so confirming a past date
					// shows today.
					if (d.getTime() > selectedDate.getTime())
					{
						selectedDate = d;
					}
					confirmedDate = selectedDate;
					// This yyyy-MM-dd text is what onRightClick length-checks and stores as the
					// active time.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

					if (confirmedDate != null)
					{
						dateButton.setText(sdf.format(confirmedDate));
						dateButton.setSelected(true);
					}
				}

			}
		});
		// The wheels are bound after the dialog is shown; binding also sets selectedDate through
		// updateDayWheel.
		bindDatePickerWheels(customView);
	}

}
