/*
 * Runs two steps of phone verification in one activity: SMS code entry, and a follow-up page that
 * a second instance of this class opens with `fill_nick_name` true. On the code page, `initData`
 * asks `UserManager` to send a code, starts the resend countdown and registers an SMS receiver
 * that fills in received digits. `onVCodeSent` then decides whether the phone is unregistered. If
 * so, the next button checks the code and opens the follow-up page; otherwise it logs in with the
 * code. A successful login shows two timed loading messages, then either publishes a temporary
 * house (type 1) or returns RESULT_OK. Results from the nested instance are passed straight back
 * to this instance's caller.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseHttpModel;
import com.lorlatra.app.util2.RegexUtil;
import com.lorlatra.app.view.CenteredImageSpan;
import com.lorlatra.app.widget.CountDownButton;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.umeng.analytics.MobclickAgent;

public class VerifyPhoneSecondActivity extends BaseActivity implements
		UserManager.VCodeCallback, UserManager.ResultCallback {

	private TextView noticeLabel;
	private EditText phoneInput;
	private Button appendCodeButton;
	private Button nextButton;

	private int type;// type为1时，发房时
	private String phone;
	private SmsCodeReceiver smsReceiver;
	/**
	 * On the follow-up page this holds the code passed in the intent. On the code page
	 * `loginWithCode` overwrites it with the typed text.
	 */
	private String vcode;
	/**
	 * True only when the intent extra `fill_nick_name` is set, which `handleVerifyResult` does
	 * when it opens the follow-up instance.
	 */
	private boolean fillNickName = false;

	private CountDownButton countDownButton;
	private TextView policyText;
	/**
	 * Set by `onVCodeSent` from `UserManager.isVCodeValid`. It decides whether the next button
	 * checks the code or logs in.
	 */
	private boolean unregistered = false;

	// 打开第一个页面时提供的请求码
	private int requestCode;

	private long startTime;

	/**
	 * One handler is shared by the keyboard popup and the timed verification messages.
	 */
	private Handler handler24 = new Handler();
	
	//生成临时房源的参数
	private String communityId = "";
	private int bedRoom = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		type = getIntent().getIntExtra("type", 0);
		// 获取给第一个页面的请求码
		this.requestCode = this.getIntent().getIntExtra("requestCode", 0);
		this.fillNickName = this.getIntent().getBooleanExtra("fill_nick_name",
				false);
		if (this.fillNickName) {
			this.vcode = this.getIntent().getStringExtra("vcode");
		}
		//填写临时房源数据
		Intent intent = getIntent();
		if (intent != null) {
			// Overwrites the "" default with null when the extra is missing, which is why
			// `handleVerifyResult` checks `communityId` for null.
			communityId = intent.getStringExtra("community_id");
			bedRoom = intent.getIntExtra("bed_room", 1);
		}
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContent() {
		// The follow-up page takes precedence over type when choosing the layout.
		if (fillNickName) {
			this.setContentView(R.layout.activity_verify_phone_third);
		} else if (type == 0)
			this.setContentView(R.layout.activity_verify_phone_second);
		else {
			this.setContentView(R.layout.activity_publish_house_phone_second);
			this.trackEvent("filcod_page");// 页面
		}
	}

	@Override
	protected void bindViews() {
		if (this.fillNickName) {
			this.setTitleText("填写昵称");
		} else if (type == 0) {
			this.setTitleText("验证手机");
		} else {
			this.setTitleText("填写验证码");
		}
		
		// May be null if the starter omitted `phone`. The notice text and the `UserManager` calls
		// use it as given.
		phone = getIntent().getStringExtra("phone");

		phoneInput = (EditText) findViewById(R.id.edit_text_phone_number);
		
		phoneInput.requestFocus();
		// 弹出键盘
		handler24.postDelayed(new Runnable() {

			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) phoneInput
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}, 500);

		// The fetch-code button, countdown and notice exist only on the code page. On the
		// follow-up page `appendCodeButton` and `countDownButton` stay null, so
		// `requestVerifyCode` must never run there; `initData` and `setListeners` guard for this.
		if (!this.fillNickName) {
			appendCodeButton = (Button) findViewById(R.id.btn_fetch_code);
			appendCodeButton.setEnabled(false);
			// Wraps `appendCodeButton`. `requestVerifyCode` calls `start()` on it each time a code
			// is requested.
			countDownButton = new CountDownButton(appendCodeButton, "获取验证码",
					120, 1);
			noticeLabel = (TextView) findViewById(R.id.label_notice);
			if (type == 0) {
				noticeLabel.setText("验证码已发送到“" + phone + "” 请留意");
			} else {
				noticeLabel.setText("我们已给你的手机号码" + phone + "发送了一条验证短信");
			}
		}

		nextButton = (Button) findViewById(R.id.btn_next_step);
		nextButton.setEnabled(false);
		if (this.fillNickName) {
			nextButton.setText("下一步");
		}
		policyText = (TextView) findViewById(R.id.text_policy);
		final String policyString = getResources().getString(
				R.string.text_agree_policy);
		// The clickable span runs from the `《` through the `》` (endIndex + 1 makes the end
		// inclusive), so the policy string must contain both brackets.
		final int startIndex = policyString.indexOf("《");
		final int endIndex = policyString.indexOf("》");

		if (policyText != null) {
			// A custom movement method instead of the default one, so the span's pressed highlight
			// follows the finger.
			policyText.setMovementMethod(new SpanTouchMovementMethod());

			// `BufferType.SPANNABLE` makes `getText()` return a `Spannable`, which the cast below
			// depends on.
			policyText.setText(policyString,
					TextView.BufferType.SPANNABLE);
			Spannable s = (Spannable) policyText.getText();
			// Normal and pressed text colours are the same. Only the transparent pressed
			// background differs from the unpressed state.
			s.setSpan(new TouchableSpan(
					getResources().getColor(R.color.agree_text_color),
					getResources().getColor(R.color.agree_text_color),
					getResources().getColor(R.color.color_transparent)) {

				@Override
				public void onClick(View widget) {
					Intent intent = new Intent(VerifyPhoneSecondActivity.this, WebViewActivity.class);
					intent.putExtra("name", "服务协议及隐私政策");
					intent.putExtra("url", getResources().getString(R.string.url_policy_server));
					VerifyPhoneSecondActivity.this.startActivity(intent);
				}
			}, startIndex, endIndex + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

	}

	@Override
	protected void setListeners() {
		// Null on the follow-up page, where there is no fetch-code button.
		if (appendCodeButton != null)
			appendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text enables the button. Code length and format are left to the
				// server calls.
				nextButton.setEnabled(s.length() > 0);
			}

		});
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_fetch_code) {
			this.requestVerifyCode();
		} else if (v.getId() == R.id.btn_next_step) {
			// The follow-up page and registered phones both log in. Only an unregistered phone on
			// the code page goes through `checkVCode` first.
			if (this.fillNickName) {
				this.loginWithCode();
				MobclickAgent.onEvent(VerifyPhoneSecondActivity.this, "login_use");
			} else if (this.unregistered) {
				this.verifyPhone(phone, this.phoneInput.getText().toString());
			} else {
				this.loginWithCode();
				MobclickAgent.onEvent(VerifyPhoneSecondActivity.this, "login_use");
			}
		}
	}

	@Override
	protected void initData() {
		if (!this.fillNickName) {
			// The first code is requested as soon as the code page opens. The SMS receiver is
			// registered only here, matching the null check in `onDestroy`.
			this.requestVerifyCode();
			this.smsReceiver = new SmsCodeReceiver(this);
			this.smsReceiver
					.registerSmsAction("android.provider.Telephony.SMS_RECEIVED");
		}
	}

	@Override
	public void onDestroy() {
		if (this.smsReceiver != null) {
			this.unregisterReceiver(smsReceiver);
		}
		super.onDestroy();
	}

	private void requestVerifyCode() {
		// The countdown starts before the request, so the button is locked even while the send is
		// still in flight.
		this.countDownButton.start();
		this.fetchVerifyCode(this.phone);
	}

	private void loginWithCode() {
		startTime = System.currentTimeMillis();
		showLoadingOnUi("正在验证", false);
		// The local `vcode` is `UserManager`'s stored code for this phone. On the follow-up page
		// it is instead replaced with the typed text, while the field keeps the intent's code.
		// `loginByCode` receives both values.
		String vcode = UserManager.getInstance().getVCode(this.phone);
		if (!fillNickName) {
			this.vcode = this.phoneInput.getText().toString();
		} else {
			vcode = this.phoneInput.getText().toString();
		}
		UserManager.getInstance().loginByCode(this.phone, this.vcode, vcode,
				this);
	}

	private void fetchVerifyCode(String phone) {
		// The cast selects the `VCodeCallback`-typed parameter, because this class implements both
		// callback interfaces.
		UserManager.getInstance().sendVCode(phone, (UserManager.VCodeCallback) this);
		this.trackEvent("obtain_again");// 验证码
	}

	private void verifyPhone(String phone, String vcode) {
		showLoadingOnUi("正在验证", false);
		startTime = System.currentTimeMillis();
		UserManager.getInstance().checkVCode(phone, vcode, this);
	}

	/**
	 * Type names are compared case-insensitively. Both `checkVcode` and `login` go to
	 * `handleVerifyResult`, and the loading indicator is closed for every type.
	 */
	@Override
	public void onSuccess(int errorCode, String errorData, String type) {
		// Results of type "mms" are deliberately ignored apart from closing the loading
		// indicator.
		if (type.equalsIgnoreCase("mms")) {

		} else if (type.equalsIgnoreCase("checkVcode")) {
			handleVerifyResult(type);
		} else if (type.equalsIgnoreCase("login")) {
			handleVerifyResult(type);
		}
		dismissLoading();
	}

	/**
	 * Swaps the loading text to the verified message, then waits 1000 ms before moving on.
	 */
	public void showVerifiedAndProceed() {
		updateLoading("你已通过防中介安全识别");
		handler24.postDelayed(new Runnable() {
			@Override
			public void run() {
				proceedAfterVerify();
			}
		}, 1000);
	}

	/**
	 * On `checkVcode`, starts a new instance of this activity as the follow-up page. It passes
	 * type, phone, the community data and the typed code as `vcode`, and reuses `requestCode`. On
	 * `login`, the first message is posted at once and `showVerifiedAndProceed` runs 1500 ms
	 * later, so proceeding happens about 2500 ms after success.
	 */
	public void handleVerifyResult(final String type) {
		dismissLoading();
		if (type.equalsIgnoreCase("checkVcode")) {
			Intent intent = new Intent(this, VerifyPhoneSecondActivity.class);// 第三个页面
			intent.putExtra("fill_nick_name", true);
			intent.putExtra("type", this.type);
			//填写临时房源数据
			if (communityId != null) {
				intent.putExtra("community_id", communityId);
				intent.putExtra("bed_room", bedRoom);
			}
			if (phone != null) {
				intent.putExtra("phone", phone);
			}
			intent.putExtra("vcode", this.phoneInput.getText().toString());
			this.startActivityForResult(intent, requestCode);
		} else if (type.equalsIgnoreCase("login")) {

			handler24.post(new Runnable() {
				@Override
				public void run() {
					showLoading("“火眼金睛”正在进行防中介识别");
				}
			});

			handler24.postDelayed(new Runnable() {
				@Override
				public void run() {
					showVerifiedAndProceed();
				}
			}, 1500);
		}
	}

	/**
	 * Type 1 does not finish here; `publishHouse` decides how the screen closes.
	 */
	private void proceedAfterVerify() {
		if (type == 1) {
			//生成临时房源
			publishHouse();
			
		} else {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onFailure(int errorCode, String errorData, String type) {
		dismissLoading();
		// Error code 1005 gets the risk dialog. Every other failure shows the server's message as
		// a toast.
		if (errorCode == 1005) {
			showRiskDialog();
		} else {
			this.showStyledToast(errorData);
		}
	}

	@Override
	public void onVCodeSent(int errorCode, String errorData,
			String checkType) {
		dismissLoading();
		// A false result from `isVCodeValid` marks the phone as unregistered. The next button then
		// reads as a plain next step and the policy text is hidden. For registered phones, only
		// type 0 changes the button text and shows the policy.
		if (!UserManager.getInstance().isVCodeValid(this.phone)) {
			this.nextButton.setText("下一步");
			this.unregistered = true;

			if (policyText != null) {
				policyText.setVisibility(View.GONE);
			}
		} else {
			this.unregistered = false;

			if (type == 0) {
				this.nextButton.setText("立即使用");

				if (policyText != null) {
					policyText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onRequestFailed(int errorCode, String errorData) {
		// Only closes the loading indicator; no message is shown to the user.
		this.dismissLoading();
	}

	/**
	 * Both dialog buttons do the same thing: dismiss, then bring `MainTabActivity` to the front on
	 * tab 0 with CLEAR_TOP and SINGLE_TOP, so activities above it are removed.
	 */
	private void showRiskDialog() {
		final ConfirmDialog dialog = ConfirmDialog.getInstance(this.context);
		Drawable drawable = getResources().getDrawable(R.drawable.ic_eye);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());// 必须设置图片大小，否则不显示
		CenteredImageSpan span = new CenteredImageSpan(drawable,
				DynamicDrawableSpan.ALIGN_BASELINE);
		String target = "你已被“[eye]火眼金睛”识别为中介，暂时无法登录，如有异议，可拨打400-0000-000联系客服咨询";
		SpannableString value = new SpannableString(target);
		// Offsets 4 to 9 cover the `[eye]` placeholder after the first three characters and the
		// opening quote; the icon span draws over them.
		value.setSpan(span, 4, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// The coloured range is counted from the end: it starts 17 characters before the end and
		// leaves the last 6 uncoloured. Editing the tail of the message shifts which text gets
		// coloured.
		value.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.color_orange)), target.length() - 17,
				target.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		dialog.withMessage(value).withDuration(300)
				.withConfirmText("确定").withEffect(DialogAnimation.Fadein).show();

		dialog.setCancelClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(VerifyPhoneSecondActivity.this,
						MainTabActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("tab", 0);
				VerifyPhoneSecondActivity.this.startActivity(intent);
			}
		});

		dialog.setConfirmClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(VerifyPhoneSecondActivity.this,
						MainTabActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("tab", 0);
				VerifyPhoneSecondActivity.this.startActivity(intent);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Same relay as on the first screen: OK or CANCELED from the nested instance closes this
		// one with that result.
		if (resultCode == Activity.RESULT_OK) {
			setResult(resultCode, data);
			finish();
		} else if (resultCode == Activity.RESULT_CANCELED) {
			setResult(resultCode, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class SmsCodeReceiver extends BroadcastReceiver {
		Context context;

		public SmsCodeReceiver(Context context) {
			this.context = context;
		}

		public void registerSmsAction(String action) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(action);
			// Registers on the context passed in, which is the activity itself, so `onDestroy`
			// unregisters it from the same context.
			this.context.registerReceiver(this, filter);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Any exception, including a missing action or missing PDUs, is caught and printed
				// so a malformed broadcast cannot crash the screen.
				if (intent != null
						&& intent.getAction().equals(
								"android.provider.Telephony.SMS_RECEIVED")) {
					final SmsMessage[] messages = getSmsMessages(intent);
					for (SmsMessage sms : messages) {
						// A result is used only if it is non-null and all digits. Each matching
						// message overwrites the field, so the last match wins. The `setText`
						// fires the watcher and enables the next button.
						String content = RegexUtil.findDigits(
								sms.getMessageBody(), 6);
						if (content != null && TextUtils.isDigitsOnly(content)) {
							phoneInput.setText(content);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public final SmsMessage[] getSmsMessages(Intent intent) {
			// Casts each entry of the `pdus` extra to a byte array and parses it with
			// `SmsMessage.createFromPdu`, one message per PDU, in broadcast order.
			final Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
			final byte[][] pduObjs = new byte[pdus.length][];

			for (int i = 0; i < pdus.length; i++) {
				pduObjs[i] = (byte[]) pdus[i];
			}
			final byte[][] pdu_Objs = pduObjs;
			final int length = pdu_Objs.length;
			final SmsMessage[] msg_Objs = new SmsMessage[length];

			for (int j = 0; j < length; j++) {
				pduObjs[j] = pdu_Objs[j];
				msg_Objs[j] = SmsMessage.createFromPdu(pduObjs[j]);
			}
			return msg_Objs;
		}
	}

	private class SpanTouchMovementMethod extends LinkMovementMethod {
		private TouchableSpan pressedSpan;

		/**
		 * Always returns true, so this method consumes every touch on the policy text. On DOWN it
		 * highlights and selects the touched span. Moving off that span clears it. On UP or CANCEL
		 * the base class is called only if a span is still pressed, which is how the click reaches
		 * the span.
		 */
		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer,
				MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressedSpan = findTouchedSpan(widget, buffer, event);
				if (pressedSpan != null) {
					pressedSpan.setHighlighted(true);
					Selection.setSelection(buffer,
							buffer.getSpanStart(pressedSpan),
							buffer.getSpanEnd(pressedSpan));
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				TouchableSpan touchedSpan = findTouchedSpan(widget, buffer,
						event);
				if (pressedSpan != null && touchedSpan != pressedSpan) {
					pressedSpan.setHighlighted(false);
					pressedSpan = null;
					Selection.removeSelection(buffer);
				}
			} else {
				if (pressedSpan != null) {
					pressedSpan.setHighlighted(false);
					super.onTouchEvent(widget, buffer, event);
				}
				pressedSpan = null;
				Selection.removeSelection(buffer);
			}
			return true;
		}

		/**
		 * Maps the touch to a text offset by removing padding and adding scroll. For example, x 50
		 * with left padding 10 and scroll 0 gives x 40. The line comes from y and the offset from
		 * x, and the first `TouchableSpan` at that offset is returned, or null if there is none.
		 */
		private TouchableSpan findTouchedSpan(TextView widget,
				Spannable buffer, MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			TouchableSpan[] touchedSpans = buffer.getSpans(off, off,
					TouchableSpan.class);
			TouchableSpan touchedSpan = null;
			if (touchedSpans.length > 0) {
				touchedSpan = touchedSpans[0];
			}
			return touchedSpan;
		}
	}

	/**
	 * `updateDrawState` picks the pressed or normal colours from `highlighted`. The unhighlighted
	 * background 0x00ffffff has zero alpha, so it is fully transparent. Underline is always on.
	 */
	public abstract class TouchableSpan extends ClickableSpan {
		private boolean highlighted;
		private int normalColor;
		private int pressedColor;
		private int pressedBgColor;

		public TouchableSpan(int normalColor, int pressedColor,
				int pressedBgColor) {
			this.normalColor = normalColor;
			this.pressedColor = pressedColor;
			this.pressedBgColor = pressedBgColor;
		}

		public void setHighlighted(boolean highlight) {
			this.highlighted = highlight;
		}

		@Override
		public void updateDrawState(TextPaint textPaint) {
			super.updateDrawState(textPaint);
			textPaint.setColor(this.highlighted ? pressedColor : normalColor);
			textPaint.bgColor = this.highlighted ? pressedBgColor
					: 0x00ffffff;

			textPaint.setUnderlineText(true);
		}
	}
	
	/**
	 * On code 1 with data, opens `PublishHouseDetailActivity` with the returned `tid` and
	 * `go_home` without finishing this screen. Missing data, another code, or a failure other than
	 * 100 all finish with RESULT_CANCELED and an `error_msg`. Failure 100 shows a dialog that
	 * cannot be dismissed by back or an outside tap; confirming it calls `fetchPublishEnable` with
	 * no callback and then `goHome`.
	 */
	private void publishHouse() {
		trackEvent("pub_style");
		showLoadingOnUi("请稍后..", false);
		HouseDataManager.getInstance().fetchPublishSimpleHouse(communityId, bedRoom, new HouseDataManager.PublishSimpleCallback() {
			@Override
			public void onSuccess(int code, String msg, PublishSimpleHouseResponseData responseData) {
				dismissLoading();
				if (code == 1) {
					//填写暂时房源成功
					PublishSimpleHouseResponseHttpModel httpModel = responseData.getData();
					if (httpModel != null) {
						Intent intent = new Intent(VerifyPhoneSecondActivity.this, PublishHouseDetailActivity.class);
						intent.putExtra("tid", httpModel.getTorch_id());
						intent.putExtra("go_home", true);
						startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.putExtra("error_msg", "未知错误");
						setResult(Activity.RESULT_CANCELED, intent);
						finish();
					}
				} else {
					Intent intent = new Intent();
					intent.putExtra("error_msg", msg);
					setResult(Activity.RESULT_CANCELED, intent);
					finish();
				}
			}

			@Override
			public void onFailure(int code, String error) {
				dismissLoading();
				if (code == 100) {
					final ConfirmDialog dialog = ConfirmDialog.getInstance(VerifyPhoneSecondActivity.this.context);
					dialog.withTitle("提示").withMessage(error).withDuration(300).withConfirmText("知道了").withEffect(DialogAnimation.Fadein).show();
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setConfirmClick(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							HouseDataManager.getInstance().fetchPublishEnable((HouseDataManager.PublishEnableCallback) null);
							goHome();
						}
					});
				} else {
					Intent intent = new Intent();
					intent.putExtra("error_msg", error);
					setResult(Activity.RESULT_CANCELED, intent);
					finish();
				}
			}
		});
	}
}
