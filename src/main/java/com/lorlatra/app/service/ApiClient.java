/*
 * Sends encrypted API calls and routes their replies to callers. request builds the full URL from
 * a resource host. sendRequest has buildRequestParams turn the parameter map into one encrypted
 * form field, and its anonymous handler decrypts and parses each reply with parseResponse before
 * passing it to a CallbackDelegate, which adds a default status text when the reply has none.
 * Replies with a code from 1 to 99 go to onResult and are also posted on the default EventBus as
 * an ApiResult; every other outcome goes to onResultWithMessage. Each started request is kept in
 * pendingRequests under a random id, which cancelRequest uses to stop and drop it.
 */
package com.lorlatra.app.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.c.a.a.a_2;
import com.c.a.a.l;
import com.c.a.a.m_2;
import com.google.gson.Gson;
import com.lorlatra.app.R;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.display.CommonUtils;
import com.lorlatra.app.display.CryptoUtils;
import com.lorlatra.app.display.StringResUtils;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.event.StatusCode;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.util2.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API 接口
 */
public class ApiClient {
    /***** 请求对象 *****/
    protected a_2 httpClient;
    /**
     * Grows by one handle per recorded request; entries leave only through cancelRequest.
     */
    private List<RequestHandle> pendingRequests = new ArrayList<RequestHandle>();
    /*** 终端类型 ***/
    private String clientType = "2";
    /*** 终端设备型号 ***/
    private String deviceModel = Build.MODEL;
    /*** 渠道号 ***/
    private String channel = "";

    /**
     * The client and the channel value must exist before buildRequestParams runs, because every
     * request body carries channel under key b.
     */
    public ApiClient() {
        initHttpClient();
    }
    
    public String getClientType() {
        return clientType;
    }
    
    public String getDeviceModel() {
        return deviceModel;
    }
    
    public String getChannel() {
        return channel;
    }
    
    /**
     * 构建上传URL
     *
     * @return 上传文件URL
     */
    public String getUploadUrl() {
        return TorchApplication.getInstance().getString(R.string.app_file_upload);
    }
    
    private void initHttpClient() {
        // The null check keeps an existing client if this runs again, while channel is still
        // reread each time.
        if (httpClient == null) {
            httpClient = new a_2();
            httpClient.a(3, 30);
        }

        // channel ends up holding the value from CommonUtils.getDeviceUuid.
        this.channel = CommonUtils.getDeviceUuid(TorchApplication
                .getInstance());
    }
    
    /**
     * 构建API请求完整url
     *
     * @param relativeUrl
     * @return 完整URL
     */
    protected String buildUrl(String relativeUrl) {
        // The relative part is appended with no separator, so the caller supplies any slash: host
        // "h/" and relative URL "user/login" give "h/user/login".
        String appHost = TorchApplication.getInstance().getString(
                R.string.app_host);

        // When Logger is enabled, the exp_app_host resource replaces app_host.
        if(Logger.isEnabled()) {
            appHost = TorchApplication.getInstance().getString(
                    R.string.exp_app_host);
        }
        String apiPrefixPath = appHost;
        return apiPrefixPath + relativeUrl;
    }
    
    /**
     * Returns invokeMsg unless it is null or empty, in which case the text for code is used; for
     * example, (1003, "") gives the network-error text.
     */
    public String getMessageOrDefault(int code, String invokeMsg) {
        return (TextUtils.isEmpty(invokeMsg) ? getStatusMessage(code)
                : invokeMsg);
    }
    
    public String getStatusMessage(int code) {
        String ret = StringResUtils
                .getString2(R.string.request_status_message_error);
        // Unknown codes keep the generic error text set above, so 0 and 500 read the same; 1002,
        // 1003 and 1004 match what sendRequest reports for HTTP 500, other transport failures and
        // an unparsable reply.
        switch (code) {
            case 1:
                ret = StringResUtils
                        .getString2(R.string.request_status_message_success);
                break;
            case 0:
                ret = StringResUtils
                        .getString2(R.string.request_status_message_error);
                break;
            case 1001:
                ret = StringResUtils
                        .getString2(R.string.request_status_message_param_error);
                break;
            case 1002:
                ret = StringResUtils.getString2(R.string.request_status_message_server_error);
                break;
            case 1003:
                ret = StringResUtils
                        .getString2(R.string.request_status_message_net_error);
                break;
            case 1004:
                ret = StringResUtils
                        .getString2(R.string.request_status_message_data_error);
                break;
            default:
                break;
        }
        return ret;
    }
    
    /**
     * 构建请求参数
     *
     * @param params 请求参数
     * @param m      方法名称
     * @return
     */
    protected m_2 buildRequestParams(Map<String, Object> params, String m) {
        // Builds one JSON object from params plus fixed fields, then encrypts its text into a
        // single form field named content.
        JSONObject mParams = new JSONObject();

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            try {
                // For md5List and imgList only a String value is sent, split on commas into a JSON
                // array, so "a1,b2" becomes ["a1","b2"]; a value of any other type under these
                // keys is dropped.
                if("md5List".equals(key) || "imgList".equals(key)) {
                    if(value instanceof String) {
                        String md5sStr = String.valueOf(value);
                        String[] md5s = md5sStr.split(",");
                        JSONArray jsonArray = new JSONArray();
                        for (int j = 0; j < md5s.length; j++) {
                            jsonArray.put(md5s[j]);
                        }
                        mParams.put(key, jsonArray);
                    }
                } else {
                   mParams.put(key, value);
                }
            } catch (JSONException ex) {
                // A failing entry is logged and skipped, and the remaining entries still go in.
                Logger.error(ex.toString());
            }
        }
        try {
            // These fixed keys are written after the caller's entries, so they overwrite any
            // caller value under t, e, b, m, v or a; m carries the method name, and any exception
            // here is ignored.
            mParams.put("t", clientType);
            mParams.put("e", deviceModel);
            mParams.put("b", channel);
            mParams.put("m", m);
            mParams.put("v", getVersionCode(TorchApplication.getAppContext()));
            mParams.put("a", 1);
        } catch (Exception e) {
        }
        Map<String, String> paramsData = new HashMap<String, String>();
        try {
            // If encryption throws, the map stays empty and the request is still built with no
            // content field.
            paramsData.put("content", CryptoUtils.encrypt(mParams.toString()));
        } catch (Exception ex) {
            Logger.error(ex.toString());
        }
        return new m_2(paramsData);
    }

    public static int getVersionCode(Context context) {
        // 200 is returned unchanged when the package lookup fails; otherwise the installed
        // versionCode is divided by 100 with integer division, so 312 becomes 3 and 99 becomes 0.
        int versionCode = 200;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
            versionCode = versionCode/100;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    /**
     * Wraps a caller's callback that may be null: result calls go through dispatchResult and
     * dispatchResultWithMessage, and lifecycle calls are forwarded only when a callback was given.
     */
    protected class CallbackDelegate extends ResponseCallback {
        private ResponseCallback callback = null;
        
        public CallbackDelegate(ResponseCallback arg1) {
            this.callback = arg1;
        }

        public void onResult(int statusCode, ResponseData data) {
            dispatchResult(callback, statusCode, data);
        }

        public void onResultWithMessage(int statusCode, String invokeMsg,
                ResponseData data) {
            dispatchResultWithMessage(callback, statusCode, invokeMsg, data);
        }

        public void onStart() {
            if (callback != null) {
                callback.onStart();
            }
        }

        public void onFinish() {
            if (callback != null) {
                callback.onFinish();
            }
        }
        public void onRetry() {
            if (callback != null) {
                callback.onRetry();
            }
        }
        public void onProgress(int progress) {
            if (callback != null) {
                callback.onProgress(progress);
            }
        }
    }
    
    protected void dispatchResult(ResponseCallback callback, int statusCode,
            ResponseData data) {
        if (callback != null) {
            callback.onResult(statusCode, data);
        }
    }
    
    protected void dispatchResultWithMessage(ResponseCallback callback,
            int statusCode, String invokeMsg, ResponseData data) {
        if (callback != null) {
            // A null or empty message is replaced by getStatusMessage(statusCode), so a 1004 sent
            // with null reaches the caller with the data-error text.
            if (!TextUtils.isEmpty(invokeMsg)) {
                callback.onResultWithMessage(statusCode, invokeMsg, data);
            } else {
                callback.onResultWithMessage(statusCode,
                        getStatusMessage(statusCode), data);
            }
        }
    }

    /**
     * Returns null when decryption fails; otherwise it tries clazz, which must be ResponseData or
     * a subclass for the cast, and falls back to plain ResponseData when that parse throws or
     * gives null, so a reply whose data doesn't fit clazz still yields its code and message.
     */
    public ResponseData parseResponse(Class<?> clazz, byte[] data){
        ResponseData res = null;
        String responseText;
        try {
            responseText = CryptoUtils.decrypt(new String(data));
        } catch (Exception ex) {
            Logger.error(ex.toString());
            return null;
        }
        Gson gson = new Gson();
        try {
            // This is a plain substring search, so any decrypted text containing "code" anywhere
            // is passed to Gson.
            if(responseText.indexOf("code")==-1){
                return null;
            }
            res = (ResponseData) gson.fromJson(responseText, clazz);
        } catch (Exception ex) {
            Logger.error(ex.toString());
        }

        if(res==null) {
            try {
                res = (ResponseData) gson.fromJson(responseText, ResponseData.class);
            } catch (Exception ex) {
                Logger.error(ex.toString());
            }
        }
        return res;
    }
    /**
     * 发送请求实现
     *
     * @param method      方法名称
     * @param url         请求路径
     * @param callback    请求处理对象
     * @return 请求ID
     */
    private String sendRequest(final String token, final String method
            , final String url, final Map<String, Object> params
            , m_2 requestParams
            , final Class<?> clazz, final CallbackDelegate callback) {
        String ret = "";
        // A caller may pass prebuilt requestParams; they are built from params and method only
        // when it is null.
        if(requestParams ==null) {
            requestParams = this.buildRequestParams(params, method);
        }

        if(method.equals("check_bank_card_no")) {
            httpClient.a(60*1000);
        }

        l handle = httpClient.a(TorchApplication.getAppContext()
                , url
                , requestParams
                , new com.c.a.a.c_2() {
                    @Override
                    public void a(int requestCode, Header[] headers, byte[] data) {
                        // With no callback the reply is not parsed at all, so neither the logout
                        // check nor the ApiResult event happens.
                        if(callback==null) {return;}
                        ResponseData res = parseResponse(clazz, data);
                        if (res != null) {
                            // A message that begins with the user-missing text logs the user out
                            // before the callback runs, whatever the code.
                            if(res.getMsg()!=null&&res.getMsg().startsWith("用户不存在")) {
                                UserManager.getInstance().logout();
                            }
                            // Only codes 1 through 99 count as success: code 5 goes to onResult
                            // and is posted as ApiResult with the original token, method and
                            // params, while 0, negative codes and codes of 100 and up go to
                            // onResultWithMessage with the server's message or the default text.
                            if (res.getCode() > 0 && res.getCode() <100) {
                                //就两位正数字
                                callback.onResult(res.getCode(), res);
                                EventBus.getDefault().post(new ApiResult(token, method, params, res));
                            } else {
                                callback.onResultWithMessage(res.getCode(), getMessageOrDefault(res.getCode(), res.getMsg()), res);
                            }
                        } else {
                            // An unparsable reply is reported as 1004 with null data, and the
                            // delegate then supplies the data-error text.
                            callback.onResultWithMessage(1004, null, res);
                        }
                    }

                    @Override
                    public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // HTTP 500 maps to 1002; every other failure maps to 1003 and also posts
                        // StatusCode(1) on the default EventBus.
                        if (statusCode == 500) {
                            callback.onResultWithMessage(1002, null, null);
                        } else {
                            callback.onResultWithMessage(1003, null, null);
                            EventBus.getDefault().post(new StatusCode(1));
                        }
                    }

                    @Override
                    public void a() {
                        callback.onStart();
                    }

                    @Override
                    public void b() {
                        callback.onFinish();
                    }

                    @Override
                    public void c() {
                        callback.onRetry();
                    }

                    @Override
                    public void a(int progress) {
                        callback.onProgress(progress);
                    }
                });

        // A handle is recorded only when it exists and both its a() and b() checks are false;
        // otherwise the caller gets an empty string, which cancelRequest ignores.
        if (handle != null && !handle.b() && !handle.a()) {
            RequestHandle requestHandle = new RequestHandle(handle);
            pendingRequests.add(requestHandle);
            ret = requestHandle.getRequestId();
        }

        return ret;
    }
    
    /**
     * Same as request, with plain ResponseData as the parse target.
     */
    protected String requestWithDefault(final String token2
            , final String method
            , final Map<String, Object> params, CallbackDelegate callback) {
        return request(token2, method, params, ResponseData.class, callback);
    }

    protected String request(final String token2
            , final String method
            , final Map<String, Object> params
            ,final Class<?> clazz, CallbackDelegate callback) {

        // token2 serves as the relative URL and is also passed to sendRequest as the token carried
        // in ApiResult events.
        final String url = this.buildUrl(token2);
        final CallbackDelegate mCallback = callback;
        String ret = this.sendRequest(token2, method, url, params, null, clazz, mCallback);
        return ret;
    }
    
    public void cancelRequest(String requestToken) {
        RequestHandle requestHandle = null;
        // An empty id, or one not in the list, changes nothing.
        if (TextUtils.isEmpty(requestToken)) {
            return;
        }
        // Only the first handle with a matching id is handled; the break right after removal
        // matters, because calling next() on this iterator after removing from the list directly
        // would throw ConcurrentModificationException.
        for (Iterator<RequestHandle> iterator = pendingRequests.iterator(); iterator.hasNext();) {
            requestHandle = iterator.next();
            if (requestHandle == null || requestHandle.getRequest() == null || !requestToken.equals(requestHandle.getRequestId())) {
                continue;
            }
            // a(true) is called only while both checks are false, but the handle is removed from
            // the list either way.
            if (!requestHandle.getRequest().b() && !requestHandle.getRequest().a()) {
                requestHandle.getRequest().a(true);
            }
            pendingRequests.remove(requestHandle);
            break;
        }
    }
}
