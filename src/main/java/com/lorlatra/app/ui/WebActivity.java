/*
 * Shows a single web page in a WebView inside the app's base activity, set up from the launching
 * Intent. checkInitData reads the address, title, close-button flag and contract flag. initData
 * finds the WebView. loadExtras needs the fields set by both: it applies the settings, attaches
 * the JavaScript bridge and loads the page. The bridge calls back into this activity to close it
 * or open a special-house page, and link clicks pass through the inner WebViewClient.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlatra.app.R;
import com.lorlatra.app.display.WebViewBridge;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.util2.Logger;
import webview.jsbridge.client.JsBridgeChromeClient;

public class WebActivity extends ABaseActivity implements WebViewBridge.WebViewEventListener {

    private WebView webView = null;

    private String url = null;
    private String title = null;
    private boolean showCloseButton = false;
    private boolean isContract = false;

    @Override
    protected boolean checkInitData() {
        Intent intent = getIntent();
        if (null != intent) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("name");
            showCloseButton = intent.getBooleanExtra("left_button_close", false);
            isContract = intent.getBooleanExtra("is_contract", false);
        }
        if (TextUtils.isEmpty(url)) {
            url = "http://www.rentalhome.example";
        }
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        return false;
    }

    @Override
    protected int getLayoutId(View view) {
        return R.layout.activity_web;
    }

    @Override
    protected String getTitleText() {
        // The close-labelled left button is set as a side effect of the title lookup, only when
        // the Intent asked for it; the returned title is null when no name extra was given.
        if (showCloseButton) {
            setLeftButton("关闭",0);
        }
        return title;
    }

    @Override
    protected boolean shouldInterceptLeftClick() {
        return false;
    }

    @Override
    protected boolean shouldInterceptBack() {
        return false;
    }

    @Override
    protected boolean shouldInterceptRightClick() {
        return false;
    }

    @Override
    protected void initData() {
        webView = (WebView) findViewById(R.id.webview_layout);
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void loadExtras() {
        webView.setWebViewClient(new WebActivityWebViewClient());
        webView.setWebChromeClient(new WebActivityTitleChromeClient());
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Contract pages open at 100% scale with a larger default font. Turning built-in zoom
        // controls off here wins over the earlier call because it runs after it.
        if (isContract) {
            webView.setInitialScale(100);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDefaultFontSize(34);
        }
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // setDisplayZoomControls exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        // replaces the title client above with the JS bridge client
        webView.setWebChromeClient(new JsBridgeChromeClient("HuoJuJSApp",WebViewBridge.class));
        WebViewBridge.setShareContent(webView,null);
        // Registers this activity so the bridge's go-home and special-house calls reach onGoHome
        // and onSpecialHouseOpen.
        WebViewBridge.setWebViewEventListener(this);
        if (!TextUtils.isEmpty(url)) {
            Logger.info(url+"*******************");
            webView.loadUrl(url);
        }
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
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onShareContentSet() {

    }

    @Override
    public void onGoHome() {
        // Going home from the page closes this activity and returns to whatever started it.
        finish();
    }

    @Override
    public void onSpecialHouseOpen(int pageId) {
        // The page id received from the bridge is passed on as the page_id extra.
        Intent openPageIntent = new Intent(context, SpecialHousePageActivity.class);
        openPageIntent.putExtra("page_id",pageId);
        startActivity(openPageIntent);
    }

    public class WebActivityWebViewClient extends WebViewClient {

        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        public void onPageFinished(WebView view, String url) {

        }

        /**
         * Always returns true, so the WebView never loads a URL by itself; ordinary links are
         * loaded explicitly through view.loadUrl instead.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // videos open externally, tel:/mail: links are swallowed, everything else stays in the WebView
            boolean bRet = false;
            // Only the end of the URL is checked, so a .mp4 link followed by a query string stays
            // in the WebView.
            if (url.endsWith(".mp4")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "video/*");
                view.getContext().startActivity(intent);
                bRet = true;
            } else if (url.startsWith("tel:") || url.startsWith("mail:")) {
                bRet = true;
            }
            if (!bRet) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    public class WebActivityTitleChromeClient extends WebChromeClient {

        public void onProgressChanged(WebView view, int newProgress) {

        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are ignored, so the header keeps the name from the Intent until the
            // page supplies a real title.
            if (!TextUtils.isEmpty(title)) {
                setTitleText(title);
            }

        }
    }



}
