// Stand-in for Tencent XG push's XGPushBaseReceiver (the push service is not rebuilt): a
// BroadcastReceiver that turns the broadcasts XGPushManager sends (actions PUSH_MESSAGE and
// FEEDBACK, addressed to this app) into calls of the app receiver's callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final int SUCCESS = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(XGPushManager.EXTRA_TITLE);
        String content = intent.getStringExtra(XGPushManager.EXTRA_CONTENT);
        String custom = intent.getStringExtra(XGPushManager.EXTRA_CUSTOM);
        // Every code here is SUCCESS, as this manager reports no failures; the XG service reports
        // its error codes.
        int code = intent.getIntExtra(XGPushManager.EXTRA_CODE, SUCCESS);
        if (XGPushManager.ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
            return;
        }
        if (!XGPushManager.ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        switch (intent.getIntExtra(XGPushManager.EXTRA_FEEDBACK, 0)) {
            case XGPushManager.FEEDBACK_REGISTER:
                onRegisterResult(context, code, new XGPushRegisterResult(
                        intent.getStringExtra(XGPushManager.EXTRA_TOKEN),
                        intent.getStringExtra(XGPushManager.EXTRA_ACCOUNT)));
                break;
            case XGPushManager.FEEDBACK_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            case XGPushManager.FEEDBACK_SET_TAG:
                onSetTagResult(context, code, intent.getStringExtra(XGPushManager.EXTRA_TAG));
                break;
            case XGPushManager.FEEDBACK_DELETE_TAG:
                onDeleteTagResult(context, code, intent.getStringExtra(XGPushManager.EXTRA_TAG));
                break;
            case XGPushManager.FEEDBACK_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(title, content));
                break;
            case XGPushManager.FEEDBACK_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(
                        intent.getIntExtra(XGPushManager.EXTRA_ACTION_TYPE, 0), title, content, custom));
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
