/*
 * Lazily created singleton that keeps the current user's company and email state, offers static
 * email and phone checks, and sends four company or email requests through TorchRemoteService.
 * Each request method first stores the email it was given. It then wraps the caller's
 * AccountCallback in a ResponseCallback proxy. The proxy updates fields from the response, and
 * some variants also tell UserManager of change type 6. onResult forwards to onSuccess and
 * onResultWithMessage forwards to onFailure, and the superclass handler runs after the caller's
 * callback.
 */
package com.lorlatra.app.app;

import android.text.TextUtils;
import android.util.Patterns;

import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.service.ResponseCallback;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.CompanyVerfiyRespData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserResponseData;
import com.lorlatra.app.util.ValueUtil;

import java.util.regex.Pattern;

public class AccountManager {
    /**
     * Created on the first getInstance call; the null check is not synchronized.
     */
    private static AccountManager instance;
    private boolean companyVerified;
    private boolean emailAccredited;
    private String email;
    private String companyName;
    private String companyPosition;
    private String companyAddress;
    private String companyCity;

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Null or empty input is false; otherwise the whole input must match Android's built-in
     * EMAIL_ADDRESS pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();

        }
    }

    /**
     * Null input, or any length other than 11, returns false before the regex runs. At length 11
     * the pattern accepts, for example, "12345678901", "010-1234567" and "1234567-123". Any
     * exception thrown while compiling or matching also gives false.
     */
    public static boolean isValidPhoneNumber(String paramString) {
        if (paramString != null) {
            if ((paramString.length() != 11)) {
                return false;
            }

            try {
                boolean result = Pattern
                        .compile(
                                "(\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$")
                        .matcher(paramString).matches();

                return result;
            } catch (Exception localException) {

            }
        }
        return false;
    }

    public boolean isCompanyVerified() {
        return companyVerified;
    }

    public void setEmailAccredited(boolean emailAccredited) {
        this.emailAccredited = emailAccredited;
    }

    public void setCompanyPosition(String position) {
        this.companyPosition = position;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    /**
     * Error code 4 marks the company as unverified, and any other code that reaches onResult marks
     * it verified. The company name is taken from the response when it is a valid string and is
     * otherwise set to "". Observers are then told of change type 6 before the caller's callback
     * runs.
     */
    public void verifyCompany(String userId, String email, final AccountCallback callback) {

        this.email = email;

        ResponseCallback callbackProxy = new ResponseCallback() {
            @Override
            public void onResult(int errorCode, ResponseData data) {
                CompanyVerfiyRespData respData = (CompanyVerfiyRespData) data;
                // Only code 4 counts as not verified; every other result code delivered here sets
                // the flag to true.
                if (errorCode == 4) {
                    companyVerified = false;
                } else {
                    companyVerified = true;
                }
                if (respData != null
                        && respData.getData() != null
                        && ValueUtil.isValidString(respData
                        .getData().getCompany_name())) {
                    companyName = respData.getData().getCompany_name();
                } else {
                    companyName = "";
                }
                UserManager.getInstance().notifyChanged(6);
                if (callback != null) {
                    callback.onSuccess(errorCode, data.getMsg());
                }
                super.onResult(errorCode, data);
            }

            @Override
            public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(errorCode, message);
                }
                super.onResultWithMessage(errorCode, message, data);
            }
        };

        TorchRemoteService.initHttpClient().verifyCompanyEmail(userId, email, callbackProxy);
    }

    /**
     * All six values are stored locally before the request is sent, so they reflect what was
     * submitted whatever the server answers.
     */
    public void submitProfile(String userId, String email, String companyName, String companyPosition, String companyAddress, String companyCity, final AccountCallback callback) {
        this.email = email;
        this.companyPosition = companyPosition;
        this.companyName = companyName;
        this.companyAddress = companyAddress;
        this.companyCity = companyCity;

        ResponseCallback callbackProxy = new ResponseCallback() {
            @Override
            public void onResult(int errorCode, ResponseData data) {
                // No field is read back from the response here; the change notice and the callback
                // run for every result.
                UserManager.getInstance().notifyChanged(6);
                if (callback != null) {
                    callback.onSuccess(errorCode, data.getMsg());
                }
                super.onResult(errorCode, data);
            }

            @Override
            public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(errorCode, message);
                }
                super.onResultWithMessage(errorCode, message, data);
            }
        };

        TorchRemoteService.initHttpClient().commitCompanyInfo(userId, email, companyName, companyPosition, companyAddress, companyCity, callbackProxy);
    }

    /**
     * On a response with data, the server's email, accreditation flag and company position replace
     * the local values. They are also copied into the cached UserModel when one exists. Unlike the
     * other requests, this method sends no change notice.
     */
    public void loadUserInfo(String userId, String email, final AccountCallback callback) {
        this.email = email;

        ResponseCallback callbackProxy = new ResponseCallback() {
            @Override
            public void onResult(int errorCode, ResponseData data) {
                UserResponseData respData = (UserResponseData) data;
                if (respData != null
                        && respData.getData() != null) {
                    // This overwrites the email that was stored from the argument before the
                    // request.
                    AccountManager.this.email = respData.getData().getEmail();

                    // A null accreditation value becomes 0 and counts as false; any value above 0,
                    // such as 1, counts as true.
                    setEmailAccredited(ValueUtil
                            .nullToZero(
                                    respData.getData()
                                            .getIs_email_accreditation())
                            .intValue() > 0);
                    setCompanyPosition(respData
                            .getData().getCompany_position());

                    UserModel user = UserManager.getInstance().getUser2();
                    if (user != null) {
                        user.setEmail(AccountManager.this.email);
                        user.setCompany_position(respData.getData().getCompany_position());
                        user.setIs_email_accreditation(respData.getData()
                                .getIs_email_accreditation());
                    }
                }
                if (callback != null) {
                    callback.onSuccess(errorCode, data.getMsg());
                }
                super.onResult(errorCode, data);
            }

            @Override
            public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(errorCode, message);
                }
                super.onResultWithMessage(errorCode, message, data);
            }
        };

        TorchRemoteService.initHttpClient().requestCompanyEmail(userId, email, callbackProxy);
    }

    /**
     * Updates the accreditation flag and position in the same way as loadUserInfo, but leaves the
     * cached UserModel and the stored email unchanged. It sends change type 6 even when the
     * response carries no data.
     */
    public void bindEmail(String userId, String email, String company, String position, final AccountCallback callback) {
        this.email = email;

        ResponseCallback callbackProxy = new ResponseCallback() {
            @Override
            public void onResult(int errorCode, ResponseData data) {
                UserResponseData respData = (UserResponseData) data;
                if (respData != null && respData.getData() != null) {
                    setEmailAccredited(ValueUtil
                            .nullToZero(
                                    respData.getData()
                                            .getIs_email_accreditation())
                            .intValue() > 0);
                    setCompanyPosition(
                            respData
                                    .getData().getCompany_position());
                }
                UserManager.getInstance().notifyChanged(6);
                if (callback != null) {
                    callback.onSuccess(errorCode, data.getMsg());
                }
                super.onResult(errorCode, data);
            }

            @Override
            public void onResultWithMessage(int errorCode, String message, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(errorCode, message);
                }
                super.onResultWithMessage(errorCode, message, data);
            }
        };

        TorchRemoteService.initHttpClient().commitCompanyRequest(userId, email, company, position, callbackProxy);
    }


    /**
     * Caller-side result interface; onSuccess receives the response message and onFailure receives
     * the message passed with the error.
     */
    public interface AccountCallback {
        void onSuccess(int errorCode, String message);

        void onFailure(int errorCode, String message);
    }
}
