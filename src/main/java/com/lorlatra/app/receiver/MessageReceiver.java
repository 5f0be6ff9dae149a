/*
 * Turns pushed text messages into app state: the JSON custom content becomes a MessageItemModel
 * written through DBHelper, the raw content goes unchanged to MessageObservable's observers, and
 * the message is posted again as a local notification. A shown notification refreshes state in the
 * UserManager and HouseDataManager singletons. The registration, tag and click callbacks only
 * build a log text. The receiver holds no fields, so every effect goes through those singletons.
 */
package com.lorlatra.app.receiver;

import android.content.Context;

import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.MessageItemModel;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receives push callbacks; each handler except onTextMessage returns early when the context is
 * null, and every result is only logged except a shown notification and a text message.
 */
public class MessageReceiver extends XGPushBaseReceiver {
	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
		if (context == null || result == null) {
			return;
		}

		// Both calls run for every shown notification, including the local ones that onTextMessage
		// adds, whatever their content.
		UserManager.getInstance().refreshUnreadCount();
		HouseDataManager.getInstance().notifyOrderChanged();
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		// Only XGPushBaseReceiver.SUCCESS counts as success; any other code is appended to the
		// failure text so it reaches the log.
		if (errorCode == XGPushBaseReceiver.SUCCESS) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Logger.debug(text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		// The tag name is quoted in both texts, so an empty or blank tag still stands out in the
		// log.
		if (errorCode == XGPushBaseReceiver.SUCCESS) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Logger.debug(text);
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == XGPushBaseReceiver.SUCCESS) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Logger.debug(text);
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Any other action type leaves text empty, so the final log line is then blank.
		if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
			// 通知在通知栏被点击启动应用事件
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
			// 通知被清除事件
			text = "通知被清除 :" + message;
		}

		String customContent = message.getCustomContent();
		// Null or empty content is skipped; content that is not a JSON object throws
		// JSONException, whose stack trace is printed while the click text is still logged below.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Logger.debug("get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Logger.debug(text);
	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == XGPushBaseReceiver.SUCCESS) {
			text = message + "注册成功";
			// 在这里拿token
			String token = message.getToken();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Logger.debug(text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		String customContent = message.getCustomContent();
		// Malformed JSON ends the try block before the item is built, so nothing is stored, but
		// the observers and the local notification below still run.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Logger.debug("get custom value:" + value);
				}
				// Kept as a message of the signed-in user, under the keys a click on it is read by
				// (MsgFragment); a message without an id is not kept.
				MessageItemModel item = new MessageItemModel();
				// Missing keys fall back to optString's empty string and optInt's 0, so a payload
				// without msg_id yields an empty id.
				item.setMsg_id(obj.optString("msg_id"));
				item.setMsg_type(obj.optInt("t"));
				item.setTid(obj.optString("tid"));
				item.setOrder_id(obj.optString("order_id"));
				item.setTorch_bespeak_id(obj.optInt("torch_bespeak_id"));
				item.setMsg_title(message.getTitle());
				item.setMsg(message.getContent());
				// The item is stored as unread (is_read 0) under the user id that UserManager
				// holds when the message arrives.
				item.setUid(UserManager.getInstance().getUserId());
				item.setIs_read(0);
				if (ValueUtil.isValidString(item.getMsg_id())) {
					DBHelper.getInstance().updateMessageItem(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Observers get the raw custom content even when it is null, empty or not valid JSON, so
		// each observer must handle those cases itself.
		MessageObservable.getInstance().notifyMessage(customContent);
		// Shown at once through the push service: a click opens MsgActivity with the custom
		// content, and the showing comes back to onNotifactionShowedResult, which refreshes the
		// unread count and so the message list.
		Date now = new Date();
		XGLocalMessage notice = new XGLocalMessage();
		notice.setType(1);
		notice.setTitle(message.getTitle());
		notice.setContent(message.getContent());
		// All three fields are formatted from the same Date in the default time zone, so they
		// cannot disagree across a minute boundary; at 14:05 the hour is "14" and the minute "05".
		notice.setDate(new SimpleDateFormat("yyyyMMdd").format(now));
		notice.setHour(new SimpleDateFormat("HH").format(now));
		notice.setMin(new SimpleDateFormat("mm").format(now));
		notice.setActivity("com.lorlatra.app.ui.MsgActivity");
		notice.setCustomContent(customContent);
		XGPushManager.addLocalNotification(context, notice);
		Logger.debug(text);
	}
}
