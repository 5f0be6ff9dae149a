// Stand-in for Umeng social sharing's WeChat handler (chats, or Moments with setToCircle).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(0x5A03);
    }

    /**
     * Ignored here; in Umeng, true sends to Moments.
     */
    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
