// Stand-in for Umeng social sharing's Sina Weibo sign-in handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(0x5A01);
    }
}
