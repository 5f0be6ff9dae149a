// Stand-in for Umeng social sharing's SocializeConfig: the platforms for the share board and the
// sign-in handlers by request code, written from the app's calls.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private static final Map<Integer, UMSsoHandler> handlers = new HashMap<Integer, UMSsoHandler>();

    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

    public static void addHandler(UMSsoHandler handler) {
        handlers.put(handler.requestCode, handler);
    }

    public void setSsoHandler(UMSsoHandler handler) {
        addHandler(handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
    }

    public SHARE_MEDIA[] getPlatforms() {
        return platforms;
    }
}
