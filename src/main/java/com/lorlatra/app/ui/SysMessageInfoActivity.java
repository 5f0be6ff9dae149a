/*
 * Shows one article in a WebView and lets the user share it to WeChat, WeChat Moments, Sina Weibo
 * and QZone through the Umeng social SDK. initData reads the article id from the intent and asks
 * UserManager for share metadata first. Only inside that callback does it request the article
 * detail, which arrives in showArticle or showLoadError. Each result path dismisses the loading
 * indicator. The metadata kept in shareModel decides whether the share button shows and feeds
 * configureShare, which fills per-platform content before openShareBoard runs. Link taps in the
 * page are routed by a custom WebViewClient, and the back key walks WebView history before
 * closing.
 */
package com.lorlatra.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.lorlatra.app.R;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.GallaryShareModel;
import com.lorlatra.app.display.WebViewBridge;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.service.model.ArticleDetailResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import webview.jsbridge.client.JsBridgeChromeClient;

/**
 * Acts as the ArticleCallback for UserManager's detail request and as the listener that
 * WebViewBridge notifies from page script.
 */
public class SysMessageInfoActivity extends BaseActivity implements
        UserManager.ArticleCallback, WebViewBridge.WebViewEventListener {

    private WebView webView;
    private String articleId;
    private ImageButton shareButton;
    /**
     * Share metadata from UserManager; it stays null until loadShareArticle delivers a non-null
     * model, and share() configures content only while it is set.
     */
    private GallaryShareModel shareModel;
    /**
     * Written by the Picasso target in configureShare: it stays null until a load succeeds and is
     * reset to null when a load fails.
     */
    private Bitmap shareBitmap;

    /**
     * Single Umeng controller holding the SSO handlers and the per-platform content that
     * configureShare and openShareBoard act on; onActivityResult also looks up handlers in its
     * config.
     */
    public final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_sys_mes_info);
    }

    @Override
    protected void bindViews() {
        webView = (WebView) findViewById(R.id.webView);
        // navibar_right_btn serves as the share button; loadArticle later shows or hides it
        // depending on the share metadata.
        shareButton = (ImageButton) findViewById(R.id.navibar_right_btn);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(shareModel);
            }
        });

        // Title starts empty and is filled by showArticle once the article detail carries a
        // non-blank title.
        setTitleText("");

    }

    @Override
    protected void setListeners() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL returns true below, so the WebView never navigates on its own: .mp4
                // links go to an external video player, tel: links open the dialer and log a
                // btn_call analytics event, mail: links are dropped, and anything else is loaded
                // explicitly in this same WebView.
                if (url.endsWith(".mp4")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.parse(url), "video/*");
                    try {
                        view.getContext().startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // no app on the device can play this video
                    }

                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    context.startActivity(intent);
                    MobclickAgent.onEvent(context, "btn_call");
                } else if (url.startsWith("mail:")) {
                    // mail 链接不处理
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // This client is replaced by the JsBridgeChromeClient in showArticle once an article
        // arrives.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }


    @Override
    protected void initData() {
        // article_id arrives as a string and is converted with ValueUtil.parseInteger before the
        // request.
        articleId = getIntent().getStringExtra("article_id");
        showLoadingOnUi("加载中", false);
        // shareButton must already be bound by bindViews, because the share callback changes its
        // visibility.
        loadArticle(ValueUtil.parseInteger(articleId), shareButton);

        initShareHandlers();
    }

    private void loadArticle(final int articleId, final ImageButton button) {
        // An id of 0 sends no request, so neither the share callbacks nor the detail callbacks
        // run.
        if (articleId != 0) {
            UserManager.getInstance().loadShareArticle(articleId, new UserManager.ShareCallback() {
                @Override
                public void onShareLoaded(GallaryShareModel model) {
                    // A null model hides the share button but still loads the detail, so the
                    // article shows without sharing.
                    if (model == null) {
                        button.setVisibility(View.GONE);
                        UserManager.getInstance().loadArticleDetail(articleId, SysMessageInfoActivity.this);
                    } else {
                        shareModel = model;
                        // The id is copied onto the model because configureShare builds the share
                        // link from getArticle_id.
                        shareModel.setArticle_id(articleId);
                        // Only an is_show value of 1 reveals the button; any other number, such as
                        // 0 or 2, hides it.
                        if (ValueUtil.parseInteger(model.getIs_show()) == 1) {
                            button.setVisibility(View.VISIBLE);
                        } else {
                            button.setVisibility(View.GONE);
                        }

                        UserManager.getInstance().loadArticleDetail(articleId, SysMessageInfoActivity.this);
                    }
                }

                @Override
                public void onShareError(int code, String msg) {
                    // A share-metadata error ends the flow here: the detail is never requested,
                    // and only the toast tells the user why.
                    dismissLoading();
                    showStyledToast(msg);
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Sina and QZone SSO authorization returns through this activity result, and passing it to
        // the handler registered for the request code lets that handler complete the
        // authorization.
        UMSsoHandler temp = shareService.getConfig().getSsoHandler(requestCode);
        if (temp != null) {
            temp.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showArticle(ArticleDetailResponseData result) {
        dismissLoading();
        if (result != null && result.getData() != null) {
            if (ValueUtil.isValidString(result.getData().getTitle())) {
                setTitleText(ValueUtil.nullToEmpty(result.getData().getTitle()));
            }
            // The summary is treated as HTML and wrapped in a bare page; a null summary would be
            // concatenated as the text "null".
            String test = "<html><body>"
                    + result.getData().getSummary()
                    + "</body></html>";

            WebSettings setting = webView.getSettings();
            setting.setDefaultTextEncodingName("UTF-8");
            // Loaded as inline data with about:blank as the base URL and no history URL.
            webView.loadDataWithBaseURL("about:blank", test,
                    "text/html", "utf-8", null);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAppCacheEnabled(true);
            // Replaces the chrome client from setListeners with a JS bridge registered as
            // HuoJuJSApp with WebViewBridge as its class. Its static listener is set to this
            // activity, so onGoHome and onSpecialHouseOpen land here.
            webView.setWebChromeClient(new JsBridgeChromeClient("HuoJuJSApp",
                    WebViewBridge.class));
            WebViewBridge.setWebViewEventListener(this);

            // setDisplayZoomControls exists from API 11; it hides the on-screen zoom buttons while
            // pinch zoom from setBuiltInZoomControls stays available.
            if (Build.VERSION.SDK_INT >= 11)
                webView.getSettings().setDisplayZoomControls(false);
        }

    }

    @Override
    public void showLoadError(int errorCode, String message) {
        dismissLoading();
        showStyledToast(message);

    }

    @Override
    public void onShareContentSet() {
    }

    /**
     * Registers Sina SSO plus the WeChat, Moments and QZone handlers on the shared service;
     * configureShare registers the last three again on each share.
     */
    private void initShareHandlers() {

        // 添加新浪微博的支持
        SinaSsoHandler mSinaSsoHandler = new SinaSsoHandler();
        shareService.getConfig().setSsoHandler(mSinaSsoHandler);

        // 添加微信和朋友圈
        addWeixinHandlers();

        // 添加QQ空间的支持
        addQZoneHandler();
    }


    private void share(GallaryShareModel shareModel) {

        // Content is configured only once metadata has loaded; otherwise the board opens without
        // any content being set here.
        if (this.shareModel != null) {
            configureShare(shareModel);
        }
        openShareBoard();
    }


    private void addWeixinHandlers() {
        // 微信和朋友圈
        UMWXHandler wxHandler = new UMWXHandler(this,
                "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();

        // A second handler flagged with setToCircle targets WeChat Moments instead of a chat,
        // using the same app credentials.
        UMWXHandler wxCircleHandler = new UMWXHandler(
                this, "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }


    private void addQZoneHandler() {
        new QZoneSsoHandler(this, "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY").addToSocialSDK();
    }


    private void configureShare(GallaryShareModel shareModel) {

        // 添加微信和朋友圈
        addWeixinHandlers();

        // 添加QQ空间的支持
        addQZoneHandler();

        // 设置各平台分享的内容
        if (shareModel != null) {
            // The share link is the url_share_img format with the article id as its one argument;
            // nullToZero turns a missing id into 0.
            final String url = String.format(
                    getResources().getString(R.string.url_share_img), "" + ValueUtil.nullToZero(shareModel.getArticle_id()));
            // The thumbnail path is turned into a full file URL and reused as the image for WeChat
            // and Moments.
            String thumbUrl = FileUrlHelper.getFileUrl(context,
                    ValueUtil.nullToEmpty(shareModel.getThumbnail()));
            UMImage umImage = new UMImage(this, thumbUrl);

            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.setShareContent(ValueUtil.nullToEmpty(shareModel.getSubtitle()));
            weixinContent.setTitle(ValueUtil.nullToEmpty(shareModel.getTitle()));
            weixinContent.setTargetUrl(url);
            weixinContent.setShareMedia(umImage);
            shareService.setShareMedia(weixinContent);

            // 设置朋友圈分享的内容
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.setShareContent(ValueUtil.nullToEmpty(shareModel.getSubtitle()));
            circleMedia.setTitle(ValueUtil.nullToEmpty(shareModel.getTitle()));
            circleMedia.setShareMedia(umImage);
            circleMedia.setTargetUrl(url);
            shareService.setShareMedia(circleMedia);

            // 设置新浪微博分享文字
            StringBuilder sb = new StringBuilder(ValueUtil.nullToEmpty(shareModel.getTitle()));
            // Weibo gets plain text: the title, a full-width comma, then the link. For example,
            // the title News gives "News，" followed by the url.
            sb.append("，" + url);


            SinaShareContent sina = new SinaShareContent();
            sina.setShareContent(sb.toString());

            if (thumbUrl != null) {
                // Picasso fills shareBitmap through this target, so the check below only sees a
                // bitmap that a callback has already stored by then, such as one from an earlier
                // share click.
                Picasso.with(this).load(thumbUrl).into(new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        SysMessageInfoActivity.this.shareBitmap = bitmap;
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        shareBitmap = null;
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
            }

            UMImage shareImage = null;
            // Any exception while building the UMImage is swallowed, which leaves Weibo and QZone
            // without an image.
            try {
                if (shareBitmap != null) {
                    shareImage = new UMImage(this, shareBitmap);
                    sina.setShareImage(shareImage);
                }
            } catch (Exception e) {
            }

            shareService.setShareMedia(sina);

            // 设置QQ空间分享的内容
            QZoneShareContent qzone = new QZoneShareContent();
            qzone.setShareContent(ValueUtil.nullToEmpty(shareModel.getSubtitle()));
            qzone.setTargetUrl(url);
            qzone.setTitle(ValueUtil.nullToEmpty(shareModel.getTitle()));

            // QZone reuses the Weibo image only when one was built; otherwise it shares just text
            // and link.
            if (shareImage != null) {
                qzone.setShareImage(shareImage);
            }
            shareService.setShareMedia(qzone);
        }
    }


    private void openShareBoard() {
        // The board lists these four platforms in this order. Each one shares the content last set
        // for it by setShareMedia in configureShare.
        shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE);
        shareService.openShare(SysMessageInfoActivity.this,
                new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back in WebView history; on the first page it finishes the activity,
        // and the key is consumed either way. Other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:// 返回
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGoHome() {


    }

    @Override
    public void onSpecialHouseOpen(int pageId) {
        // Opens SpecialHousePageActivity for the page id the bridge reports, passed under the
        // extra page_id.
        Intent intent = new Intent(context, SpecialHousePageActivity.class);
        intent.putExtra("page_id", pageId);
        startActivity(intent);
    }


}
