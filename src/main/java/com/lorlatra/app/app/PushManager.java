/*
 * Registers the app for push messages and holds the last clicked push result for other code to
 * read. Registration binds to the current user's id when one is available and otherwise registers
 * without an account; both outcomes are only logged.
 */
package com.lorlatra.app.app;

import android.text.TextUtils;

import com.lorlatra.app.util2.Logger;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

public class PushManager {
    private static PushManager instance = null;
    /**
     * Stays null until setClickedResult is called; nothing in this class clears it.
     */
    private XGPushClickedResult clickedResult = null; // 推送

    public XGPushClickedResult getClickedResult() {
        return this.clickedResult;
    }

    public void setClickedResult(XGPushClickedResult result) {
        this.clickedResult = result;
    }

    private PushManager() {
        init();
    }

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    private void init() {
    }

    public void registerPush() {
        XGIOperateCallback xgPushCallback = new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Logger.debug("register push sucess. token:" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Logger.error("register push fail. token:" + data
                        + ", errCode:" + errCode + ",msg:"
                        + msg);
            }
        };
        // The account-bound registration needs a user with a non-empty id; a null user or an empty
        // id falls back to plain registration.
        if (UserManager.getInstance().getUser2() != null &&
                !TextUtils.isEmpty(UserManager.getInstance().getUser2().getId())) {
            XGPushManager.registerPush(TorchApplication.getInstance(), UserManager.getInstance().getUser2().getId(),
                    xgPushCallback);
        } else {
            XGPushManager.registerPush(TorchApplication.getInstance(), xgPushCallback);
        }
    }
}
