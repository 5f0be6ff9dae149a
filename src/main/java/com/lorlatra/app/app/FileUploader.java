/*
 * Uploads a file to the remote service by one of two routes and reports through UploadCallback.
 * checkAndUpload validates uid and type and posts the file with a sorted parameter map through the
 * shared NetworkClient. It then parses the reply and looks up a file id keyed by the local file's
 * MD5. upload and uploadFile instead hand the file to TorchRemoteService and return the uuid of
 * the first uploaded file. Codes 1004 and 1001 are reported, with messages mostly taken from
 * getStatusMessage.
 */
package com.lorlatra.app.app;

import android.text.TextUtils;

import com.lorlatra.app.display.CryptoUtils;
import com.lorlatra.app.display.NetworkClient;
import com.lorlatra.app.model.UploadFile;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.CheckFileResponseData;
import com.lorlatra.app.service.model.ResponseData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FileUploader extends EmptyPlaceholder {

    /**
     * Created on the first getInstance call and shared afterwards; nothing here resets it.
     */
    private static FileUploader instance = null;

    public static FileUploader getInstance() {
        if (instance == null) {
            instance = new FileUploader();
        }
        return instance;
    }

    public void checkAndUpload(final String uid, final int type, final String filePath, final UploadCallback callback) {
        // An empty or null uid, or a negative type, fails with code 1001 before any network work;
        // type 0 passes.
        if (TextUtils.isEmpty(uid) || type < 0) {
            if (callback != null)
                callback.onFail(1001, TorchRemoteService.initHttpClient().getStatusMessage(1001));
            return;
        }
        String url = TorchRemoteService.initHttpClient().getUploadUrl();
        // A TreeMap iterates its keys in sorted order, so the parameters come out as b, e, t,
        // type, uid whatever order they are put in.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", uid);
        params.put("type", String.valueOf(type));
        params.put("t", TorchRemoteService.initHttpClient().getClientType());
        params.put("e", TorchRemoteService.initHttpClient().getDeviceModel());
        params.put("b", TorchRemoteService.initHttpClient().getChannel());

        // The callback is stored on the shared NetworkClient instance and has to be set before
        // upload starts below, because the result arrives only through it; progress and finish
        // events are ignored.
        NetworkClient.getInstance().setCallback(new NetworkClient.ResultCallback() {
            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onResult(int resultCode, String resultBody) {
                if (callback != null) {
                    // resultCode 1 is the only transport outcome that gets parsed; any other value
                    // is reported as code 0.
                    if (resultCode == 1) {
                        ResponseData responseData = TorchRemoteService.initHttpClient().parseResponse(CheckFileResponseData.class, resultBody.getBytes());
                        if (responseData != null) {
                            // A positive server code counts as success even with no file id:
                            // fileId stays empty if hashing fails or the reply lacks data, and
                            // becomes null when the map has no entry for the MD5.
                            if (responseData.getCode() > 0) {
                                // {data:{md5:fid}}
                                String fileId = "";
                                if (responseData instanceof CheckFileResponseData) {
                                    try {
                                        CheckFileResponseData checkFileResponseData = (CheckFileResponseData) responseData;
                                        // The file at filePath is hashed only once the reply
                                        // arrives, and that hash is the key into the server's data
                                        // map.
                                        String md5 = CryptoUtils.digest(new File(filePath), "MD5");
                                        Map<String, String> fileIds = checkFileResponseData.getData();
                                        if (fileIds != null) {
                                            fileId = fileIds.get(md5);
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                                callback.onSuccess(responseData.getCode(), responseData.getMsg(), fileId);
                            } else {
                                callback.onFail(responseData.getCode(), responseData.getMsg());
                            }
                        } else {
                            callback.onFail(1004, TorchRemoteService.initHttpClient().getStatusMessage(1004));
                        }
                    } else {
                        callback.onFail(0, TorchRemoteService.initHttpClient().getStatusMessage(0));
                    }
                }
            }

            @Override
            public void onFinish(int resultCode) {

            }
        });
        NetworkClient.getInstance().upload(filePath, "file", url, params);
    }

    /**
     * The MD5 computed here stays in a local list; only file, type and callback are passed on to
     * uploadFile.
     */
    public void upload(final String uid, final int type, File file, final UploadCallback callback) {
        String md5 = CryptoUtils.digest(file, "MD5");
        final List<String> md5s = new ArrayList<>();
        md5s.add(md5);
        uploadFile(file, type, callback);
    }

    private void uploadFile(final File file, int type, final UploadCallback callback) {
        // A type above 0 sets the service's boolean flag; 0 or a negative type clears it.
        TorchRemoteService.initHttpClient().uploadFile(file, type > 0 ? true : false, new com.lorlatra.app.upload.FileUploader.UploadCallback() {
            @Override
            public void onUploaded(com.lorlatra.app.upload.FileUploader.UploadResult result) {
                // Success needs a non-null result with at least one file whose uuid is non-empty;
                // only the first file is read, and every other case fails with 1004 and a fixed
                // message.
                if (result != null && result.files != null && result.files.size() >= 1) {
                    UploadFile uploadFile = result.files.get(0);
                    if (uploadFile.uuid != null && !TextUtils.isEmpty(uploadFile.uuid)) {
                        callback.onSuccess(1, TorchRemoteService.initHttpClient().getStatusMessage(1), uploadFile.uuid);
                    } else {
                        callback.onFail(1004, "上传失败，请重试");
                    }
                } else {
                    callback.onFail(1004, "上传失败，请重试");
                }
            }
        });
    }

    /**
     * On success the third argument carries the file id or uuid from whichever route ran.
     */
    public interface UploadCallback {
        void onSuccess(int resultCode, String resultMsg, String result);

        void onFail(int resultCode, String resultMsg);
    }
}
