/*
 * Relays web page actions to one native listener through static state that all callers share.
 * setShareContent stores the share object before notifying, so onShareContentSet can read it back
 * with getShareContent. An event is dropped when no listener is set, and a new listener replaces
 * the previous one.
 */
package com.lorlatra.app.display;

import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewBridge{
	
	private static JSONObject shareWebObj;
	private static WebViewEventListener webViewEventListener;

	public static void setWebViewEventListener(WebViewEventListener listener) {
		webViewEventListener = listener;
	}

	public static void setShareContent(WebView webview, JSONObject jsonObj) {
		shareWebObj = jsonObj;
		if (webViewEventListener != null) {
			webViewEventListener.onShareContentSet();
		}
	}

	public static void openSpecialHousePage(WebView webview, int HonourId) {
		if (webViewEventListener != null) {
			webViewEventListener.onSpecialHouseOpen(HonourId);
		}
	}

	public static JSONObject getShareContent() {
		return shareWebObj;
	}

	public static void goHome(WebView webview) {
		if (webViewEventListener != null) {
			webViewEventListener.onGoHome();
		}
	}

	public interface WebViewEventListener{
		/** 分享是打开触发 **/
		void onShareContentSet();

		/** 爆款打开触发 **/
		void onSpecialHouseOpen(int houseId);

		/** 返回首页 **/
        void onGoHome();
		
	}

}
