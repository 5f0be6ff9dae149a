package com.lorlatra.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlatra.app.R;

public class ViewContractActivity extends BaseActivity {

    private WebView webView = null;

    private String url = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.layout_webview);
    }

    @Override
    protected void bindViews() {
        // The lookup relies on the layout set in initContent.
        webView = (WebView) findViewById(R.id.webview_layout);
        url = getIntent().getStringExtra("url");
        if (null != url && !url.startsWith("http")) {
            url = "http://" + url;
        }
        setTitleText("查看合同");
        // With no extra, the WebView stays blank and unconfigured.
        if (null != url) {
            webView.setWebViewClient(new ViewContractWebViewClient());
            webView.setWebChromeClient(new ViewContractProgressChromeClient());
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAppCacheEnabled(true);
            // setDisplayZoomControls exists only from Honeycomb on, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.getSettings().setDisplayZoomControls(false);
            }
            webView.loadUrl(url);
        }

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void initData() {

    }

    public class ViewContractWebViewClient extends WebViewClient {

        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        public void onPageFinished(WebView view, String url) {

        }

        /**
         * Always returns true, so the WebView never handles a link by itself. Ordinary links are
         * loaded again through view.loadUrl and still open in place. An address ending in ".mp4"
         * is offered to a video app instead, and tel: or mail: links do nothing.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // videos open externally, tel:/mail: links are swallowed, everything else stays in the WebView
            boolean bRet = false;
            if (url.endsWith(".mp4")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "video/*");
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app on the device can play this video
                }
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

    public class ViewContractProgressChromeClient extends WebChromeClient {

        public void onProgressChanged(WebView view, int newProgress) {

        }
    }
}
