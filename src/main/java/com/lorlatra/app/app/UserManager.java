package com.lorlatra.app.app;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.lorlatra.app.common.SharedPref;
import com.lorlatra.app.database.AppUpdateModel;
import com.lorlatra.app.database.ConfigData;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.GallaryListModel;
import com.lorlatra.app.database.GallaryShareModel;
import com.lorlatra.app.database.IndexDicModel;
import com.lorlatra.app.database.IndustryModel;
import com.lorlatra.app.database.MessageItemModel;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.app.database.TagModel;
import com.lorlatra.app.database.UserCertModel;
import com.lorlatra.app.database.UserIndexModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.display.CommonUtils;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.AppUpdateResponseData;
import com.lorlatra.app.service.model.ArticleDetailResponseData;
import com.lorlatra.app.service.model.BindBankResultResponseData;
import com.lorlatra.app.service.model.CityDataResponseData;
import com.lorlatra.app.service.model.ConfigDataResponseData;
import com.lorlatra.app.service.model.GallaryListResponseData;
import com.lorlatra.app.service.model.IndexDictResponseData;
import com.lorlatra.app.service.model.MsgResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.SendVCodeResponseData;
import com.lorlatra.app.service.model.ShareArticleResponseData;
import com.lorlatra.app.service.model.SystemMsgResponseData;
import com.lorlatra.app.service.model.UnReadMsgResponseData;
import com.lorlatra.app.service.model.UserCertInfoResponseData;
import com.lorlatra.app.service.model.UserHttpModel;
import com.lorlatra.app.service.model.UserIndexResponseData;
import com.lorlatra.app.service.model.UserProfileResponseData;
import com.lorlatra.app.service.model.UserResponseData;
import com.lorlatra.app.util.SharedPrefUtil;
import com.lorlatra.app.util.ValueUtil;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * The session: the logged-in user (kept by DBHelper, found through the "uid" saved in the "cache"
 * preferences with the session token) and the user-centre requests. Observers get an
 * ObserverTypeModel: 4 for login and logout, 5 for messages, 6 for the user index.
 */
public class UserManager extends Observable {
    private static final String PREFS = "cache";
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "user_token";
    /** The address book is sent at most once in this period. */
    private static final long CONTACT_UPLOAD_INTERVAL = 24L * 60 * 60 * 1000;

    private static UserManager instance;

    private UserModel user;
    private String userId;
    private String userToken;
    /** Codes the server keeps for registered numbers, by phone number. */
    private Map<String, String> vcodes = new HashMap<String, String>();
    private int unreadCount;
    private ConfigData config;

    private UserManager() {
        SharedPreferences prefs = getPrefs();
        userId = SharedPrefUtil.getString(prefs, KEY_UID, "");
        userToken = SharedPrefUtil.getString(prefs, KEY_TOKEN, "");
        user = DBHelper.getInstance().getUser(userId);
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences getPrefs() {
        return TorchApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ----------------------------------------------------------------------
    // Session
    // ----------------------------------------------------------------------

    public boolean isLoggedIn() {
        return user != null;
    }

    public UserModel getUser2() {
        return user;
    }

    /**
     * Empty when nobody is logged in.
     */
    public String getUserId() {
        return user == null ? "" : userId;
    }

    public String getUserToken() {
        return user == null ? "" : userToken;
    }

    /**
     * Makes the given user the logged-in one; the caller stores it with DBHelper.
     */
    public void setUser(UserModel user) {
        this.user = user;
        if (user != null) {
            userId = user.getId();
            SharedPrefUtil.saveString(getPrefs(), KEY_UID, userId);
        }
    }

    /**
     * Starts the session of a user returned by a login; the user is already stored.
     */
    private void login(UserHttpModel loginUser) {
        userToken = ValueUtil.nullToEmpty(loginUser.getUser_token());
        SharedPrefUtil.saveString(getPrefs(), KEY_TOKEN, userToken);
        setUser(loginUser);
        notifyChanged(ObserverTypeModel.OBSERVER_TYPE_LOGIN);
    }

    /** Ends the session; observers hear of it only when there was one to end. */
    public void logout() {
        boolean signedIn = user != null || !TextUtils.isEmpty(userId);
        user = null;
        userId = "";
        userToken = "";
        SharedPreferences prefs = getPrefs();
        SharedPrefUtil.saveString(prefs, KEY_UID, "");
        SharedPrefUtil.saveString(prefs, KEY_TOKEN, "");
        unreadCount = 0;
        HouseDataManager.getInstance().setPendingCount(0);
        if (signedIn) {
            notifyChanged(ObserverTypeModel.OBSERVER_TYPE_LOGIN);
        }
    }

    public void notifyChanged(int type) {
        setChanged();
        notifyObservers(new ObserverTypeModel(type));
    }

    public List<TagModel> getUserTags() {
        return DBHelper.getInstance().getUserTag(getUserId());
    }

    // ----------------------------------------------------------------------
    // Verify codes, login and password
    // ----------------------------------------------------------------------

    /**
     * Sends the login code by SMS. A registered number gets back the code the server keeps for
     * it, see isVCodeValid.
     */
    public void sendVCode(final String phone, final VCodeCallback callback) {
        TorchRemoteService.getInstance().sendVerifyCode(phone, new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                keepVCode(phone, data);
                if (callback != null) {
                    callback.onVCodeSent(statusCode, data.getMsg(), "sendVcode");
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.onRequestFailed(statusCode, invokeMsg);
                }
            }
        });
    }

    /**
     * Sends the SMS code for resetting the password.
     */
    public void sendVCode(String phone, final ResultCallback callback) {
        TorchRemoteService.getInstance().requestPasswordSms(phone, new ResultForwarder(callback, "password_mms"));
    }

    public void checkVCode(final String phone, String vcode, final ResultCallback callback) {
        TorchRemoteService.getInstance().checkVerifyCode(phone, vcode, new ResultForwarder(callback, "checkVcode") {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                keepVCode(phone, data);
                super.onResult(statusCode, data);
            }
        });
    }

    private void keepVCode(String phone, ResponseData data) {
        if (data instanceof SendVCodeResponseData) {
            vcodes.put(phone, ValueUtil.nullToEmpty(((SendVCodeResponseData) data).getData()));
        }
    }

    public String getVCode(String phone) {
        return ValueUtil.nullToEmpty(vcodes.get(phone));
    }

    /**
     * True when the server gave a code for this number, that is, the number is registered.
     */
    public boolean isVCodeValid(String phone) {
        return getVCode(phone).length() > 0;
    }

    public void loginByCode(String phone, String vcode, String nickName, final ResultCallback callback) {
        TorchRemoteService.getInstance().loginWithVerifyCode(phone, vcode, nickName, new ResultForwarder(callback, "login") {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                UserHttpModel loginUser = ((UserResponseData) data).getData();
                if (loginUser != null) {
                    login(loginUser);
                }
                super.onResult(statusCode, data);
            }
        });
    }

    public void resetPassword(String phone, String code, String password, final AuthCallback callback) {
        TorchRemoteService.getInstance().updatePasswordBySms(phone, code, password, new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                if (callback != null) {
                    callback.onResetSuccess(statusCode, data.getMsg());
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.onSmsCodeFailed(statusCode, invokeMsg);
                }
            }
        });
    }

    // ----------------------------------------------------------------------
    // User data
    // ----------------------------------------------------------------------

    /**
     * Fetches the user again; the stored user and tags are replaced. Tagged "userinfo".
     */
    public void refreshUserInfo(final ResultCallback callback) {
        TorchRemoteService.getInstance().getUserInfo(getUserId(), new ResultForwarder(callback, "userinfo") {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                UserModel stored = DBHelper.getInstance().getUser(userId);
                if (stored != null) {
                    user = stored;
                }
                super.onResult(statusCode, data);
            }
        });
    }

    /**
     * Fetches the user-centre index and stores it for the current user. Tagged "userIndex".
     */
    public void refreshUserIndex(final ResultCallback callback) {
        TorchRemoteService.getInstance().getUserIndex(new ResultForwarder(callback, "userIndex") {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                UserIndexModel index = ((UserIndexResponseData) data).getData();
                if (index != null) {
                    index.setUid(getUserId());
                    DBHelper.getInstance().updateUserIndex(index);
                }
                super.onResult(statusCode, data);
            }
        });
    }

    /**
     * Fetches the certification state and stores it for the current user. Tagged
     * "editCertificate".
     */
    public void refreshUserCert(final ResultCallback callback) {
        TorchRemoteService.getInstance().editCertificate(new ResultForwarder(callback, "editCertificate") {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                UserCertModel cert = ((UserCertInfoResponseData) data).getData();
                if (cert != null) {
                    cert.setUid(getUserId());
                    DBHelper.getInstance().updateUserCert(cert);
                }
                super.onResult(statusCode, data);
            }
        });
    }

    /**
     * Fetches another user's profile and stores it; the callback's last argument is that uid.
     */
    public void refreshLandlordProfile(final String uid, final ResultCallback callback) {
        TorchRemoteService.getInstance().getUserProfile(uid, new ResultForwarder(callback, uid) {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                if (data != null) {
                    DBHelper.getInstance().updateLandlordProfile(((UserProfileResponseData) data).getData());
                }
                super.onResult(statusCode, data);
            }
        });
    }

    /**
     * Loads the editable profile; it is stored for the current user on the way.
     */
    public void loadConfigData(final ResponseCallback callback) {
        TorchRemoteService.getInstance().editUserInfo(new DataForwarder(callback));
    }

    /**
     * Saves one step of the profile form.
     */
    public void publishHouse(int saveStep, String photo, String nickName, int gender, int year, int degree,
                             int marital, int industryId, String tags, final ResponseCallback callback) {
        TorchRemoteService.getInstance().saveUserInfo(saveStep, photo, nickName, gender, year, degree, marital,
                industryId, tags, new DataForwarder(callback) {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                notifyChanged(ObserverTypeModel.OBSERVER_TYPE_USER_INDEX);
                super.onResult(statusCode, data);
            }
        });
    }

    public void updateBusinessCard(String businessCard, final ResponseCallback callback) {
        TorchRemoteService.getInstance().saveCareerCertificate(businessCard, new DataForwarder(callback));
    }

    public void updateUserInfo(String photo, String nickName, String gender, List<String> tags, String industryId,
                               String intro, final ResultCallback callback) {
        TorchRemoteService.getInstance().updateUserInfo(getUserId(), photo, nickName, gender, tags, industryId, intro,
                new ResultForwarder(callback, "update_userinfo"));
    }

    /**
     * The reply carries the user with the new switches; it becomes the stored user.
     */
    public void updatePushSettings(String uid, Boolean system, Boolean work, Boolean night, final ResultCallback callback) {
        TorchRemoteService.getInstance().updatePushSetting(uid, system, work, night, new ResultForwarder(callback, "push_setting") {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                UserHttpModel updated = ((UserResponseData) data).getData();
                if (updated != null) {
                    DBHelper.getInstance().updateUser(updated);
                    user = updated;
                }
                super.onResult(statusCode, data);
            }
        });
    }

    /**
     * Returns the stored industries now and refreshes them; the callback gets the new list.
     */
    public List<IndustryModel> loadIndustries(final IndustryCallback callback) {
        TorchRemoteService.getInstance().getIndustryList(new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                if (callback != null) {
                    callback.onSuccess(DBHelper.getInstance().getIndustry());
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.onFail(statusCode, invokeMsg);
                }
            }
        });
        return DBHelper.getInstance().getIndustry();
    }

    public void bindBank(String name, String idNo, String phone, String cardNo, final BindBankCallback callback) {
        TorchRemoteService.getInstance().checkBankCard(name, idNo, phone, cardNo, new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                if (callback != null) {
                    callback.onSuccess(statusCode, (BindBankResultResponseData) data);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(statusCode, invokeMsg);
                }
            }
        });
    }

    /**
     * Sends the phone numbers of the address book, when the app may read it, at most once a day.
     * Runs in the background.
     */
    public void runContactUpload() {
        final Context context = TorchApplication.getAppContext();
        if (!isLoggedIn() || context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        final SharedPref sharedPref = Esperandro.getPreferences(SharedPref.class, context);
        if (System.currentTimeMillis() - sharedPref.uploadContactTimestamp() < CONTACT_UPLOAD_INTERVAL) {
            return;
        }
        final String mobile = user.getMobile();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> numbers = new ArrayList<String>();
                Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String number = ValueUtil.normalizePhone(cursor.getString(0));
                        if (!TextUtils.isEmpty(number) && !numbers.contains(number)) {
                            numbers.add(number);
                        }
                    }
                    cursor.close();
                }
                TorchRemoteService.getInstance().uploadAddressBook(mobile, numbers, new com.lorlatra.app.service.ResponseCallback() {
                    @Override
                    public void onResult(int statusCode, ResponseData data) {
                        sharedPref.uploadContactTimestamp(System.currentTimeMillis());
                    }
                });
            }
        }).start();
    }

    // ----------------------------------------------------------------------
    // Messages
    // ----------------------------------------------------------------------

    /**
     * One page of the user's messages; they are stored for the current user.
     */
    public void loadMessages(int page, final MsgCallback callback) {
        TorchRemoteService.getInstance().getUserMessageList(page, new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                MsgResponseData messages = (MsgResponseData) data;
                if (messages.getData() != null) {
                    for (MessageItemModel item : messages.getData()) {
                        item.setUid(getUserId());
                    }
                    DBHelper.getInstance().updateMessageItemList(messages.getData());
                }
                if (callback != null) {
                    callback.onSuccess(messages);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(statusCode, invokeMsg);
                }
            }
        });
    }

    /**
     * One page of system messages; they are merged into the stored ones.
     */
    public void loadSystemMsgs(String uid, int page, final SystemMsgCallback callback) {
        TorchRemoteService.getInstance().getSystemMessageList(uid, page, new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                List<SystemMsgModel> msgs = ((SystemMsgResponseData) data).getData();
                DBHelper.getInstance().updateSystemMsg(msgs);
                if (callback != null) {
                    callback.onSuccess(msgs);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(statusCode, invokeMsg);
                }
            }
        });
    }

    /**
     * The callback may be null.
     */
    public void markMsgRead(Integer msgId, final ResultCallback callback) {
        TorchRemoteService.getInstance().updateMessageStatus(ValueUtil.nullToZero(msgId), new ResultForwarder(callback, "msgstatus") {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                notifyChanged(ObserverTypeModel.OBSERVER_TYPE_MSG);
                super.onResult(statusCode, data);
            }
        });
    }

    /**
     * Deletes the user's messages on the server, then the stored ones.
     */
    public void deleteAllMsgs(final ResultCallback callback) {
        TorchRemoteService.getInstance().deleteMessages(new ResultForwarder(callback, "del_msg") {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                DBHelper.getInstance().clearAllMsg();
                notifyChanged(ObserverTypeModel.OBSERVER_TYPE_MSG);
                super.onResult(statusCode, data);
            }
        });
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void fetchUnreadMsgs(final UnreadCallback callback) {
        TorchRemoteService.getInstance().getIndexMessages(new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                if (callback != null) {
                    callback.onSuccess((UnReadMsgResponseData) data);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Fetches the unread count and tells observers that messages changed.
     */
    public void refreshUnreadCount() {
        fetchUnreadMsgs(new UnreadCallback() {
            @Override
            public void onSuccess(UnReadMsgResponseData responseData) {
                if (responseData != null && responseData.getData() != null) {
                    setUnreadCount(responseData.getData().getMsg_num());
                }
                notifyChanged(ObserverTypeModel.OBSERVER_TYPE_MSG);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    // ----------------------------------------------------------------------
    // App data
    // ----------------------------------------------------------------------

    /**
     * Fetches the text dictionary changed since oldDate, stores it and keeps its date for the next
     * call. Tagged "queryIndexDictionary".
     */
    public void loadIndexDictionary(String oldDate, final Context context, final ResultCallback callback) {
        TorchRemoteService.getInstance().getIndexDictionary(oldDate, new ResultForwarder(callback, "queryIndexDictionary") {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                IndexDicModel dict = ((IndexDictResponseData) data).getData();
                if (dict != null) {
                    DBHelper.getInstance().updateIndexTxtDict(dict.getList());
                    Esperandro.getPreferences(SharedPref.class, context).indexTxtDictTS(dict.getDate());
                }
                super.onResult(statusCode, data);
            }
        });
    }

    public void loadGallaryList(final GallaryCallback callback) {
        TorchRemoteService.getInstance().getGallaryList(new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                List<GallaryListModel> list = ((GallaryListResponseData) data).getData();
                DBHelper.getInstance().updateGallaryList(list);
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(statusCode, invokeMsg);
                }
            }
        });
    }

    /**
     * Fetches the cities the service covers into DBHelper's city list.
     */
    public void loadCities(final CityCallback callback) {
        TorchRemoteService.getInstance().getPassCityList(new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                DBHelper.getInstance().savePassCityList(((CityDataResponseData) data).getData());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Fetches the backend settings and keeps them.
     */
    public void refreshConfig() {
        TorchRemoteService.getInstance().loadConfig(new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                config = ((ConfigDataResponseData) data).getData();
            }
        });
    }

    public void checkAppUpdate(final AppUpdateCallback callback) {
        int version = CommonUtils.getAppVersionCode(TorchApplication.getAppContext());
        TorchRemoteService.getInstance().getAppUpdate(version, new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                AppUpdateModel update = ((AppUpdateResponseData) data).getData();
                if (callback != null && update != null) {
                    callback.onVersionLoaded(update.getVersion(), update.getLog());
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.onFailure(statusCode, invokeMsg);
                }
            }
        });
    }

    public void loadShareArticle(int articleId, final ShareCallback callback) {
        TorchRemoteService.getInstance().getShareArticle(articleId, new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                if (callback != null) {
                    callback.onShareLoaded(((ShareArticleResponseData) data).getData());
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.onShareError(statusCode, invokeMsg);
                }
            }
        });
    }

    public void loadArticleDetail(int articleId, final ArticleCallback callback) {
        TorchRemoteService.getInstance().getArticleDetail(String.valueOf(articleId), new com.lorlatra.app.service.ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                if (callback != null) {
                    callback.showArticle((ArticleDetailResponseData) data);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                if (callback != null) {
                    callback.showLoadError(statusCode, invokeMsg);
                }
            }
        });
    }

    // ----------------------------------------------------------------------
    // Forwarding to the screens' callbacks
    // ----------------------------------------------------------------------

    /**
     * Passes a result to a ResultCallback with the tag of the request; a null callback is skipped.
     */
    private static class ResultForwarder extends com.lorlatra.app.service.ResponseCallback {
        private final ResultCallback callback;
        private final String tag;

        ResultForwarder(ResultCallback callback, String tag) {
            this.callback = callback;
            this.tag = tag;
        }

        @Override
        public void onResult(int statusCode, ResponseData data) {
            if (callback != null) {
                callback.onSuccess(statusCode, data.getMsg(), tag);
            }
        }

        @Override
        public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
            if (callback != null) {
                callback.onFailure(statusCode, invokeMsg, tag);
            }
        }
    }

    /**
     * Passes a result with its data to a UserManager.ResponseCallback.
     */
    private static class DataForwarder extends com.lorlatra.app.service.ResponseCallback {
        private final ResponseCallback callback;

        DataForwarder(ResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(int statusCode, ResponseData data) {
            if (callback != null) {
                callback.onSuccess(statusCode, data);
            }
        }

        @Override
        public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
            if (callback != null) {
                callback.onError(statusCode, invokeMsg);
            }
        }
    }

    public interface ResultCallback {
        /**
         * type names the request, e.g. "login", "checkVcode", "userIndex", "userinfo".
         */
        void onSuccess(int code, String message, String type);

        void onFailure(int code, String message, String type);
    }

    /**
     * Sending a login code; checking it reports through the ResultCallback part.
     */
    public interface VCodeCallback extends ResultCallback {
        void onVCodeSent(int code, String message, String type);

        void onRequestFailed(int code, String message);
    }

    public interface AuthCallback {
        void onResetSuccess(int code, String message);

        void onSmsCodeFailed(int code, String message);
    }

    public interface ResponseCallback {
        void onSuccess(int code, ResponseData data);

        void onError(int code, String message);
    }

    public interface IndustryCallback {
        void onSuccess(List<IndustryModel> industries);

        void onFail(int code, String message);
    }

    public interface MsgCallback {
        void onSuccess(MsgResponseData data);

        void onFailure(int code, String message);
    }

    public interface SystemMsgCallback {
        void onSuccess(List<SystemMsgModel> msgs);

        void onFailure(int code, String message);
    }

    public interface UnreadCallback {
        void onSuccess(UnReadMsgResponseData responseData);

        void onFailure();
    }

    public interface GallaryCallback {
        void onSuccess(List<GallaryListModel> list);

        void onFailure(int code, String message);
    }

    public interface CityCallback {
        void onSuccess();

        void onFailure();
    }

    public interface AppUpdateCallback {
        void onVersionLoaded(Integer version, String log);

        void onFailure(int code, String message);
    }

    public interface ShareCallback {
        void onShareLoaded(GallaryShareModel model);

        void onShareError(int code, String message);
    }

    public interface ArticleCallback {
        void showArticle(ArticleDetailResponseData result);

        void showLoadError(int code, String message);
    }

    public interface BindBankCallback {
        void onSuccess(int code, BindBankResultResponseData data);

        void onFailure(int code, String message);
    }
}
