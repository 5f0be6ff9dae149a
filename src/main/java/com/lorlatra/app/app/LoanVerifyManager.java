/*
 * Wraps four loan calls on TorchRemoteService, adapting the service's ResponseCallback into small
 * caller-facing interfaces. In every method onResult is forwarded as onSuccess and
 * onResultWithMessage as onFail, each only when a callback was given. The service callback's own
 * super method then runs after the caller's code. requestApplyNo and queryVerifyInfo also cast the
 * result to the response type of their request before handing it on.
 */
package com.lorlatra.app.app;

import com.google.gson.Gson;
import com.lorlatra.app.database.LoanVerifyInfoModel;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.LoanApplyCodeResponseData;
import com.lorlatra.app.service.model.LoanVerifyInfoResponseData;
import com.lorlatra.app.service.model.ResponseData;

import org.json.JSONObject;

public class LoanVerifyManager {
    /**
     * Created on the first getInstance call and shared afterwards; nothing here resets it.
     */
    private static LoanVerifyManager instance = null;

    public static LoanVerifyManager getInstance() {
        if (instance == null) {
            instance = new LoanVerifyManager();
        }
        return instance;
    }

    /**
     * Saves loan verification data without an apply number; the raw ResponseData is passed to
     * onSuccess unchanged.
     */
    public void verifyInfo(LoanVerifyInfoModel model, final ResponseCallback callback) {
        // saveLoanInfo
        com.lorlatra.app.service.ResponseCallback responseCallback = new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int resultCode, ResponseData result) {
                // The caller is notified before super.onResult, so any base-class handling runs
                // after the caller's code.
                if (callback != null)
                    callback.onSuccess(resultCode, result);
                super.onResult(resultCode, result);
            }

            @Override
            public void onResultWithMessage(int resultCode, String resultBody, ResponseData result) {
                if (callback != null)
                    callback.onFail(resultCode, resultBody);
                super.onResultWithMessage(resultCode, resultBody, result);
            }
        };
        TorchRemoteService.initHttpClient().saveLoanInfo(model, responseCallback);
    }

    /**
     * Same flow as verifyInfo, but the save is tied to applyNo through saveLoanInfoWithApply and
     * results go to a VerifyCallback.
     */
    public void submitVerifyInfo(LoanVerifyInfoModel model, String applyNo, final VerifyCallback callback) {

        com.lorlatra.app.service.ResponseCallback responseCallback = new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int resultCode, ResponseData result) {
                if (callback != null) {
                    callback.onSuccess(resultCode, result);
                }
                super.onResult(resultCode, result);
            }

            @Override
            public void onResultWithMessage(int resultCode, String resultBody, ResponseData result) {
                if (callback != null) {
                    callback.onFail(resultCode, resultBody);
                }
                super.onResultWithMessage(resultCode, resultBody, result);
            }
        };
        TorchRemoteService.initHttpClient().saveLoanInfoWithApply(model, applyNo, responseCallback);
    }

    /**
     * Fetches an apply number for productCourseId and delivers it to the caller as a plain string.
     */
    public void requestApplyNo(int productCourseId, final ApplyNoCallback callback) {

        com.lorlatra.app.service.ResponseCallback responseCallback = new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int resultCode, ResponseData result) {
                if (callback != null) {
                    // The result is treated as a LoanApplyCodeResponseData; its data is serialized
                    // with Gson and reparsed as a JSONObject to read one key, so data serializing
                    // to {"apply_no":"A1"} yields onSuccess(resultCode, "A1").
                    LoanApplyCodeResponseData responseData = (LoanApplyCodeResponseData) result;
                    try {
                        Gson gson = new Gson();
                        String s = gson.toJson(responseData.getData());
                        JSONObject jsonObject = new JSONObject(s);
                        // A missing or non-string apply_no throws, is printed, and is reported
                        // through onFail.
                        String applyNo = (String) jsonObject.get("apply_no");
                        callback.onSuccess(resultCode, applyNo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // onFail keeps the service's resultCode and uses the exception message,
                        // which may be null.
                        callback.onFail(resultCode, e.getMessage());
                    }
                }
                super.onResult(resultCode, result);
            }

            @Override
            public void onResultWithMessage(int resultCode, String resultBody, ResponseData result) {
                if (callback != null) {
                    callback.onFail(resultCode, resultBody);
                }
                super.onResultWithMessage(resultCode, resultBody, result);
            }
        };

        TorchRemoteService.initHttpClient().getLoanApplyCode(productCourseId, responseCallback);
    }

    /**
     * Loads the stored verification info for applyId and hands it on as LoanVerifyInfoResponseData
     * without further parsing.
     */
    public void queryVerifyInfo(int applyId, final VerifyInfoCallback callback) {
        com.lorlatra.app.service.ResponseCallback responseCallback = new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int resultCode, ResponseData result) {
                if (callback != null) {
                    LoanVerifyInfoResponseData responseData = (LoanVerifyInfoResponseData) result;
                    callback.onSuccess(resultCode, responseData);
                }
                super.onResult(resultCode, result);
            }

            @Override
            public void onResultWithMessage(int resultCode, String resultBody, ResponseData result) {
                if (callback != null) {
                    callback.onFail(resultCode, resultBody);
                }
                super.onResultWithMessage(resultCode, resultBody, result);
            }
        };
        TorchRemoteService.initHttpClient().getLoanVerifyInfo(applyId, responseCallback);
    }

    /**
     * ResponseCallback and VerifyCallback have the same shape; they differ only in which method
     * uses them.
     */
    public interface ResponseCallback {
        void onSuccess(int resultCode, ResponseData baseModel);

        void onFail(int resultCode, String resultBody);
    }

    public interface VerifyCallback {
        void onSuccess(int resultCode, ResponseData baseModel);

        void onFail(int resultCode, String resultBody);
    }

    /**
     * onSuccess receives the apply number string rather than a response object.
     */
    public interface ApplyNoCallback {
        void onSuccess(int resultCode, String body);

        void onFail(int resultCode, String resultBody);
    }

    /**
     * onSuccess receives the typed verification info response.
     */
    public interface VerifyInfoCallback {
        void onSuccess(int resultCode, LoanVerifyInfoResponseData data);

        void onFail(int resultCode, String resultBody);
    }
}
