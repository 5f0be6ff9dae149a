/*
 * Builds the app's remote API calls for accounts, listings, bookings, payments, loans and
 * messages; most methods fill a parameter map and name a server controller and action. Most calls
 * pass through sendRequestWithClass, which adds the logged-in user's id and token plus a fixed
 * flag, then hands the map, a response class and a wrapped callback to the base request. Some
 * methods call request or requestWithDefault directly and so skip those added fields. Many methods
 * check inputs first and, on failure, either hand status 1001 to the callback or return an empty
 * string without calling it. One shared instance is created lazily, and nested callback classes
 * write user, tag, industry and profile data through DBHelper before forwarding each result.
 */
package com.lorlatra.app.service;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.CreditCardOrderInfoModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseConfigureModel;
import com.lorlatra.app.database.HouseContactModel;
import com.lorlatra.app.database.HousePayPriceModel;
import com.lorlatra.app.database.IndustryModel;
import com.lorlatra.app.database.LoanVerifyInfoDetailModel;
import com.lorlatra.app.database.LoanVerifyInfoModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.database.SubscribeSearchModel;
import com.lorlatra.app.database.TagModel;
import com.lorlatra.app.database.TorchPayRequestModel;
import com.lorlatra.app.database.UserInformationModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.service.model.AppUpdateResponseData;
import com.lorlatra.app.service.model.ArticleDetailResponseData;
import com.lorlatra.app.service.model.BindBankResultResponseData;
import com.lorlatra.app.service.model.CancelRentBalanceConfirmResponseData;
import com.lorlatra.app.service.model.CancelRentBalanceResponseData;
import com.lorlatra.app.service.model.CheckCardNoResponseData;
import com.lorlatra.app.service.model.CheckPublishHouseEnableResponseData;
import com.lorlatra.app.service.model.ChooseSignModeResponseData;
import com.lorlatra.app.service.model.CityDataResponseData;
import com.lorlatra.app.service.model.CommonOperatorResponseData;
import com.lorlatra.app.service.model.CompanyVerfiyRespData;
import com.lorlatra.app.service.model.ConfigDataResponseData;
import com.lorlatra.app.service.model.ConfirmInfoResponseData;
import com.lorlatra.app.service.model.ContractDetailResponseData;
import com.lorlatra.app.service.model.CouponListResponseData;
import com.lorlatra.app.service.model.CreditCardApplyDetailResponseData;
import com.lorlatra.app.service.model.CreditCardApplyListResponseData;
import com.lorlatra.app.service.model.DetailTorchBespeakResponseData;
import com.lorlatra.app.service.model.EditSubscribeResponseData;
import com.lorlatra.app.service.model.GallaryListResponseData;
import com.lorlatra.app.service.model.HotAreaResponseData;
import com.lorlatra.app.service.model.HouseCommentResponseData;
import com.lorlatra.app.service.model.HouseDetailAuditResponseData;
import com.lorlatra.app.service.model.HouseDetailListResponseData;
import com.lorlatra.app.service.model.HouseDetailResponseData;
import com.lorlatra.app.service.model.HouseFavResponseData;
import com.lorlatra.app.service.model.HouseRentResponseData;
import com.lorlatra.app.service.model.HouseReserveItemResponseData;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.service.model.IndexDictResponseData;
import com.lorlatra.app.service.model.IndustryResponseData;
import com.lorlatra.app.service.model.LivingAreaResponseData;
import com.lorlatra.app.service.model.LoanApplyCodeResponseData;
import com.lorlatra.app.service.model.LoanVerifyInfoResponseData;
import com.lorlatra.app.service.model.MonthOrderResponseData;
import com.lorlatra.app.service.model.MsgResponseData;
import com.lorlatra.app.service.model.MyDepositResponseData;
import com.lorlatra.app.service.model.MyHouseResponseData;
import com.lorlatra.app.service.model.NewAddHouseNumResponseData;
import com.lorlatra.app.service.model.OrderHouseResponseData;
import com.lorlatra.app.service.model.PayCycleResponseData;
import com.lorlatra.app.service.model.PhoneCallResponseData;
import com.lorlatra.app.service.model.PublishHouseBriefResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailStatusResponseData;
import com.lorlatra.app.service.model.PublishHouseFinishResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseData;
import com.lorlatra.app.service.model.RecommentTopTorchResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.service.model.SaveSubscribeResponseData;
import com.lorlatra.app.service.model.SearchCommunityResponseData;
import com.lorlatra.app.service.model.SearchHouseHotLocalResponseData;
import com.lorlatra.app.service.model.SearchHouseListResponseData;
import com.lorlatra.app.service.model.SearchHouseParamsResponseData;
import com.lorlatra.app.service.model.SendVCodeResponseData;
import com.lorlatra.app.service.model.ShareArticleResponseData;
import com.lorlatra.app.service.model.SubscribeTorchResponseData;
import com.lorlatra.app.service.model.SystemMsgResponseData;
import com.lorlatra.app.service.model.TopicPageResponseData;
import com.lorlatra.app.service.model.TorchBillResponseData;
import com.lorlatra.app.service.model.TorchPayResponseData;
import com.lorlatra.app.service.model.UnReadMsgResponseData;
import com.lorlatra.app.service.model.UserCertInfoResponseData;
import com.lorlatra.app.service.model.UserHttpModel;
import com.lorlatra.app.service.model.UserIndexResponseData;
import com.lorlatra.app.service.model.UserInformationResponseData;
import com.lorlatra.app.service.model.UserProfileResponseData;
import com.lorlatra.app.service.model.UserResponseData;
import com.lorlatra.app.upload.FileUploader;
import com.lorlatra.app.util.ValueUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * Each public request method returns the task id the base class hands back. The decoded response
 * reaches the caller only through the ResponseCallback passed in. The nested callback classes
 * build their base CallbackDelegate with a qualified super call on an instance of this class,
 * which the language allows only because this class is an ApiClient.
 */
public class TorchRemoteService extends RemoteService {

    /**
     * Shared instance. It is volatile so that a thread reading it outside the lock in
     * initHttpClient sees a fully built object under double-checked locking.
     */
    private volatile static TorchRemoteService instance;

    /**
     * Creates the shared instance on first use with double-checked locking. The unsynchronized
     * null check keeps later calls cheap, and the second check inside the class lock stops two
     * threads that both saw null from each building an instance.
     */
    public static TorchRemoteService initHttpClient() {
        if (instance == null) {
            synchronized (TorchRemoteService.class) {
                if (instance == null) {
                    instance = new TorchRemoteService();
                }
            }
        }
        return instance;
    }

    /**
     * Same as initHttpClient: every call returns the shared instance, creating it first if needed.
     */
    public static TorchRemoteService getInstance() {
        return initHttpClient();
    }

    public TorchRemoteService() {
        init();
    }

    private void init() {

    }

    /**
     * Overrides the base hook so a call given no response type decodes into the generic
     * ResponseData. Like the other routed calls, it still gets the user id, token and flag added
     * by sendRequestWithClass; saveConfigure, handleBespeak and the payment and contract actions
     * rely on this path.
     */
    @Override
    protected String sendRequest(String controllerName, String actionName, Map<String, Object> params, ResponseCallback callback) {
        return sendRequestWithClass(controllerName, actionName, params, ResponseData.class, callback);
    }

    /**
     * Main path for most calls. It adds the session fields to the caller's map in place and sends
     * it with the given response class. Any user_id the caller put in the map is overwritten with
     * the logged-in one, so methods that must send another user's id, such as getUserProfile, call
     * request directly instead.
     */
    protected String sendRequestWithClass(String controllerName, String actionName, Map<String, Object> params,
                                          Class<?> cls, ResponseCallback callback) {
        // Both values are read from UserManager on each call rather than kept in this class.
        String userId = UserManager.getInstance().getUserId();
        String userToken = UserManager.getInstance().getUserToken();
        params.put("user_id", userId);
        params.put("user_token", userToken);
        // Fixed flag sent as the string 1 with every request routed through here; getAppUpdate
        // sets its own a as an integer because it skips this method.
        params.put("a", "1");
        // The caller's callback is wrapped in a CallbackDelegate bound to this service before the
        // base request receives it.
        return super.request(controllerName, actionName, params, cls, new CallbackDelegate(callback));
    }


    /**
     * Registers with an empty parameter map. RegisterCallback stores the returned user through
     * DBHelper before the caller is notified. Because request is called directly, no session
     * fields are added by this class.
     */
    public String registerUser(ResponseCallback delegate) {
        // A TreeMap keeps the parameters sorted by key, so the map's iteration order does not
        // depend on the order of the put calls below or in any other method here.
        Map<String, Object> params = new TreeMap<String, Object>();
        String taskId = request("newuser.action", "register", params, UserResponseData.class, new RegisterCallback(this, delegate));
        return taskId;
    }

    /**
     * Hands the file to the shared FileUploader and always returns an empty string, because the
     * upload reports through its own UploadCallback rather than through a task id.
     */
    public String uploadFile(File localFile, boolean compress, FileUploader.UploadCallback delegate) {
        FileUploader.getInstance().upload(localFile, compress, delegate);
        return "";
    }

    /**
     * Logs in with a phone number and SMS code. The method returns nothing, so the caller gets no
     * task id for this request.
     */
    public void loginWithVerifyCode(String phoneNumber, String verifyCode, String nickName, ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", phoneNumber);
        params.put("vNumber", verifyCode);
        // nickname is added only when nullToEmpty yields a non-empty string; otherwise the key is
        // left out of the map.
        if (ValueUtil.nullToEmpty(nickName).length() > 0) {
            params.put("nickname", nickName);
        }
        // LoginCallback saves the user and rebuilds their tag rows before the caller's callback
        // runs.
        sendRequestWithClass("newuser.action", "login", params, UserResponseData.class, new LoginCallback(this, delegate));
    }

    public String loginWithPassword(String phoneNumber, String password, ResponseCallback delegate) {
        // An empty phone or password stops here. Status 1001 goes to the delegate with no message
        // or data, and no request is sent.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(password)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", phoneNumber);
        params.put("password", password);
        // Sent through request, not sendRequestWithClass, so the session id and token are not
        // added. PasswordLoginCallback stores the returned user and tags.
        String taskId = request("user.action", "login", params, UserResponseData.class, new PasswordLoginCallback(this, delegate));
        return taskId;
    }

    public String registerWithCode(String nickName, String phoneNumber, String password, String msmCode, ResponseCallback delegate) {
        // Only phone and password are checked. The nickname and SMS code are sent as given, even
        // when empty.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(password)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", phoneNumber);
        params.put("code", msmCode);
        params.put("nickname", nickName);
        params.put("password", password);
        // The action is named regist, separate from the register action that registerUser calls.
        // RegisterWithCodeCallback saves the returned user.
        String taskId = request("user.action", "regist", params, UserResponseData.class, new RegisterWithCodeCallback(this, delegate));
        return taskId;
    }

    /**
     * Sends a full profile update keyed by uid. The age argument goes out under the key rid.
     */
    public String updateUserInfo(String uid, String age, String nickName, String gender, List<String> tags, String industry, String intro, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("rid", age);
        params.put("nickname", nickName);
        params.put("gender", gender);
        // The tag list is copied into a JSONArray, so a list such as [a, b] is sent as one array
        // value rather than as separate keys.
        params.put("tags", new JSONArray(tags));
        params.put("industry", industry);
        params.put("intro", intro);

        // The reply decodes as UserModel and is handled by a plain CallbackDelegate, so nothing is
        // written to the local database.
        String taskId = request("user.action", "update_userinfo", params, UserModel.class, new CallbackDelegate(delegate));
        return taskId;
    }

    /**
     * Requests an SMS code with a fixed vType of 1. Only the mobile number is required.
     */
    public String sendVerifyCode(String mobile,  ResponseCallback delegate) {
        if (TextUtils.isEmpty(mobile)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", mobile);
        params.put("vType", "1");
        String taskId = sendRequestWithClass("newuser.action", "sendVcode", params, SendVCodeResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    public String checkVerifyCode(String mobile,String verifyCode, ResponseCallback delegate) {
        // Only the mobile number is checked; an empty verify code is still sent.
        if (TextUtils.isEmpty(mobile)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", mobile);
        params.put("vNumber", verifyCode);

        String taskId = sendRequestWithClass("newuser.action", "checkVcode", params, SendVCodeResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    /**
     * Looks up a user's profile by uid, which goes out under user_id.
     */
    public String getUserProfile(String uid, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("user_id", uid);
        // request is used directly, so sendRequestWithClass never replaces this user_id with the
        // logged-in user's id.
        String taskId = request("house240.action", "userInfo", params, UserProfileResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    /**
     * Asks for a password SMS. requestWithDefault is given no response class.
     */
    public String requestPasswordSms(String phoneNumber, ResponseCallback delegate) {
        if (TextUtils.isEmpty(phoneNumber)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", phoneNumber);
        String taskId = requestWithDefault("user.action", "password_mms", params, new CallbackDelegate(delegate));
        return taskId;
    }

    /**
     * Uploads contacts as one comma-joined string. For example, the list [a, b] becomes a,b, and
     * an empty list gives an empty string.
     */
    public String uploadAddressBook(String phoneNumber, ArrayList<String> memberPhoneNumbers, ResponseCallback delegate) {
        if (TextUtils.isEmpty(phoneNumber)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", phoneNumber);
        params.put("phone_num", TextUtils.join(",", memberPhoneNumbers));
        String taskId = requestWithDefault("newuser.action", "addressBook", params, new CallbackDelegate(delegate));
        return taskId;
    }

    /**
     * Resets the password with an SMS code. Only the phone number is checked before sending.
     * UpdatePasswordCallback saves the returned user.
     */
    public String updatePasswordBySms(String phoneNumber, String msmCode, String password, ResponseCallback delegate) {
        if (TextUtils.isEmpty(phoneNumber)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("mobile", phoneNumber);
        params.put("code", msmCode);
        params.put("password", password);
        String taskId = request("user.action", "update_password_sms", params, UserResponseData.class, new UpdatePasswordCallback(this, delegate));
        return taskId;
    }

    /**
     * Fetches a user record by uid. UserInfoCallback stores the user and replaces their tag rows
     * before passing the result on.
     */
    public String getUserInfo(String uid, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        String taskId = request("user.action", "userinfo", params, UserResponseData.class, new UserInfoCallback(this, delegate));

        return taskId;
    }

    //用户首页接口
    public void getUserIndex(ResponseCallback delegate) {
        // Sends no parameters of its own; the session id and token added by sendRequestWithClass
        // are the whole request.
        Map<String, Object> params = new TreeMap<>();
        sendRequestWithClass("userCenter.action", "userIndex", params, UserIndexResponseData.class, new CallbackDelegate(delegate));
    }

    //认证中心接口
    public void editCertificate(ResponseCallback delegate) {
        // Sends no parameters of its own; the reply decodes as UserCertInfoResponseData.
        Map<String, Object> params = new TreeMap<>();
        sendRequestWithClass("userCenter.action", "editCertificate", params, UserCertInfoResponseData.class, new CallbackDelegate(delegate));
    }

    /**
     * Sends preferences for recommendations. rideTime and onSiteTime go out as active_time and
     * want_place.
     */
    public String proposeHouse(String uid, String rideTime, String onSiteTime, String lat, String lon, String minPrice, String maxPrice, ResponseCallback delegate){
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("active_time", rideTime);
        params.put("want_place", onSiteTime);
        params.put("lat", lat);
        params.put("lon", lon);
        // Only one price key is sent. For example, minPrice 2000 sends money=2000 and drops
        // maxPrice. An empty minPrice sends lease with whatever maxPrice holds, even an empty one.
        if (!TextUtils.isEmpty(minPrice)) {
            params.put("money", minPrice);
        }else {
            params.put("lease",maxPrice);
        }
        return request("house.action", "propose", params, HouseDetailResponseData.class, new CallbackDelegate(delegate));
    }

    /**
     * Passes the three clicked filter options through as strings under click_option keys.
     */
    public String refreshProposal(String uid ,String clickOptionDis,String clickOptionDec , String clickOptionTask,ResponseCallback delegate){
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }


        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid" ,uid);
        params.put("click_option_distance", clickOptionDis);
        params.put("click_option_decorate", clickOptionDec);
        params.put("click_option_tags",clickOptionTask);
        String taskId = request("house.action", "proposeRefresh", params, HouseDetailResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    /**
     * The uid check gates the call; propertyId goes out as tid.
     */
    public String getHouseDetail(String uid, String propertyId, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("tid", propertyId);
        String taskId = request("house240.action", "houseDetail", params, HouseDetailResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    /**
     * Clamps paging before sending. Page 0 is accepted here, while getUserProducts raises anything
     * below 1 to 1.
     */
    public String getTorchList(String uid,int pageNum,int pageSize,ResponseCallback delegate){
        if (TextUtils.isEmpty(uid)){
            dispatchResultWithMessage(delegate,1001,null,null);
            return  "";
        }
        // Example: pageNum -3 becomes 0.
        if (pageNum < 0) {
            pageNum = 0;
        }
        // Example: pageSize 0 or 50 becomes 20, while 15 is kept.
        if (pageSize < 1 || pageSize > 20) {
            pageSize = 20;
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("page_num",pageNum);
        params.put("page_size",pageSize);
        // Paging goes out as Integer values, not strings. MyHouseCallback forwards the result
        // unchanged.
        return request("order.action","userTorchList",params,MyHouseResponseData.class,new MyHouseCallback(this,delegate));

    }

    public String publishSimpleHouse(String uid, String unit, String ipAddress, String hostNumber, String housename, String monthlyRent, String rentFree, String bedDesc, String washroom, String ownerName, String ownerMobile, ResponseCallback delegate) {
        // All eleven fields must be non-empty, or status 1001 is dispatched and an empty string
        // returned.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(unit) || TextUtils.isEmpty(ipAddress) || TextUtils.isEmpty(hostNumber) || TextUtils.isEmpty(housename) ||
                TextUtils.isEmpty(monthlyRent) || TextUtils.isEmpty(rentFree) || TextUtils.isEmpty(bedDesc) || TextUtils.isEmpty(washroom) ||
                TextUtils.isEmpty(ownerName) || TextUtils.isEmpty(ownerMobile)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        // Arguments map to keys by position: unit to community_name, ipAddress to building_no,
        // hostNumber to unit_no, housename to room_no, monthlyRent to floor_max, rentFree to
        // floor_now and bedDesc to bedroom_num.
        params.put("community_name", unit);
        params.put("building_no", ipAddress);
        params.put("unit_no", hostNumber);
        params.put("room_no", housename);
        params.put("floor_max", monthlyRent);
        params.put("floor_now", rentFree);
        params.put("bedroom_num", bedDesc);
        params.put("washroom_num", washroom);
        params.put("owner_name", ownerName);
        params.put("owner_mobile", ownerMobile);
        return request("house.action", "publishSimple", params, MyHouseResponseData.class, new CallbackDelegate(delegate));
    }

    /**
     * Creates a listing brief from room counts, identity and rent type with no input checks. The
     * int counts and codes go out as Integer values.
     */
    public String addHouseBrief(String communityId,int bedroomNum,int drawRoomNum ,int identity,int rentType,String copyFromId,int washroom,ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("community_id", communityId);
        params.put("bedroom_num", bedroomNum);
        params.put("drawingroom_num", drawRoomNum);
        params.put("washroom_num", washroom);
        params.put("identity", identity);
        params.put("rent_type", rentType);
        // copyFromId goes out as torch_id and only when it is non-empty.
        if(!TextUtils.isEmpty(copyFromId)){
            params.put("torch_id", copyFromId);
        }

        return sendRequestWithClass("house240.action", "addHouseBrief", params, PublishSimpleHouseResponseData.class, new CallbackDelegate(delegate));
    }

    /**
     * Sends the enum code as type: 0 for FavoriteTypeCancel and 1 for FavoriteTypeFavorite.
     * favorite must not be null, because its code field is read directly.
     */
    public String toggleFavorite(String uid, String propertyId, FavoriteType favorite, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("tid", propertyId);
        params.put("type", favorite.code);
        String taskId = requestWithDefault("house.action", "favitor", params, new CallbackDelegate(delegate));
        return taskId;
    }

    /**
     * Requires uid. The reply decodes as LivingAreaResponseData.
     */
    public String getLivingAreas(String uid, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        String taskId = request("house.action", "mostLocalList", params, LivingAreaResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    /**
     * Books a viewing for one listing. Only torch_id is sent besides the session fields, and no
     * empty check is made.
     */
    public String addTorchBespeak(String torchId,ResponseCallback delegate){
        Map<String,Object> params=new TreeMap<String, Object>();
        params.put("torch_id",torchId);
        return sendRequestWithClass("neworder.action","addTorchBespeak",params,OrderHouseResponseData.class,new CallbackDelegate(delegate));
    }

    public String cancelOrder(String torchId, String torchBespeakId,ResponseCallback delegate) {
        // Both ids must be non-empty. torchId goes out under uid and torchBespeakId under tid.
        if (TextUtils.isEmpty(torchId) || TextUtils.isEmpty(torchBespeakId)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", torchId);
        params.put("tid", torchBespeakId);
        String taskId = request("order.action", "orderCancel", params, HouseDetailResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    //收藏列表
    public String getFavoriteList(String uid,int pageNum,int pageSize , ResponseCallback delegate) {
        // Paging values are converted to strings and sent unclamped, so a zero or negative page
        // goes out as given.
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(pageSize));
        String taskId = sendRequestWithClass("newhouse.action", "favitorList", params, HouseFavResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    public String submitSuggestion(String uid, String content, int suggestionType, String houseId, String houseType, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("summary", content);
        // suggestion_type goes out as a string.
        params.put("suggestion_type", String.valueOf(suggestionType));

        // Only types 2 and 3 carry pid and tid, taken from houseId and houseType. For example,
        // type 3 sends both, and type 1 sends only uid, summary and suggestion_type.
        if (suggestionType == 3 || suggestionType == 2) {
            params.put("pid", houseId);
            params.put("tid", houseType);
        }

        String taskId = request("setting.action", "suggestionCommit", params, HouseReserveResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    //推荐列表
    public String getProposalList(String uid,String pid, String tid, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        // pid and tid are forwarded as page_num and page_size. No paging limits are applied.
        params.put("page_num", pid);
        params.put("page_size", tid);

        String taskId = request("house.action", "proposeList", params,HouseDetailListResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    //增加老客介绍
    public String proposeTorch(String uid, String pid, String tid, ResponseCallback delegate) {
        // All three ids are required. pid goes out as tid and tid as receiver_id.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(pid) || TextUtils.isEmpty(tid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("tid", pid);
        params.put("receiver_id", tid);

        String taskId = request("order.action", "proposeTorch", params, ResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    //获取预约列表
    public String getStewardTorchList(String uid, String houseId, HouseLeaseType type, int pageNumber, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("house_id", houseId);
        // The leased state goes out as the enum code in string form: 0 for HouseLeaseTypeNone, 1
        // for HouseLeaseTypeLeased. type must not be null.
        params.put("is_leased", String.valueOf(type.code));
        params.put("page_num", String.valueOf(pageNumber));
        // Page size is fixed at 10 for this list and for getStewardUserList.
        params.put("page_size", "10");
        String taskId = request("order.action", "stewardTorchList", params, HouseReserveResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    //获取客户列表
    public String getStewardUserList(String uid, String houseId, int pageNumber, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        // houseId goes out as tid, with the page number as a string and a fixed page size of 10.
        params.put("tid", houseId);
        params.put("page_num", String.valueOf(pageNumber));
        params.put("page_size", "10");

        String taskId = request("order.action", "stewardUserList", params, HouseReserveResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    public String verifyCompanyEmail(String uid, String companyEmail, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("email", companyEmail);

        // The reply decodes as CompanyVerfiyRespData. As in the other setting.action company
        // calls, only uid is checked.
        String taskId = request("setting.action", "companyVerify", params, CompanyVerfiyRespData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    public String commitCompanyInfo(String uid, String companyEmail, String toCompany, String position, String companyPerson, String companyPersonTel, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }
        // Sends company details in one request: toCompany as company, companyPerson as hr_name and
        // companyPersonTel as hr_mobile.
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("email", companyEmail);
        params.put("position", position);
        params.put("company", toCompany);
        params.put("hr_name", companyPerson);
        params.put("hr_mobile", companyPersonTel);
        String taskId = requestWithDefault("setting.action", "companyCommit", params, new CallbackDelegate(delegate));
        return taskId;
    }

    public String requestCompanyEmail(String uid,String companyEmail,ResponseCallback delegate){
        if(TextUtils.isEmpty(uid)){
            dispatchResultWithMessage(delegate,1001,null,null);
            return "";

        }
        Map<String,Object> params = new TreeMap<>();
        params.put("uid",uid);
        params.put("email",companyEmail);
        // The reply is decoded as UserResponseData but handled by a plain CallbackDelegate, so
        // nothing is stored locally.
        String taskId = request("setting.action", "companyRequestEmail", params, UserResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    public String commitCompanyRequest(String uid,String companyEmail,String position,String emailCode,ResponseCallback delegate){

        // Completes the company request with the emailed code. Only uid is checked; email,
        // position and code go out as given.
        if(TextUtils.isEmpty(uid)){
            dispatchResultWithMessage(delegate,1001,null,null);
            return "";
        }

        Map<String,Object> params = new TreeMap<>();
        params.put("uid",uid);
        params.put("email",companyEmail);
        params.put("position",position);
        params.put("email_code",emailCode);

        String taskId = request("setting.action", "companyRequest", params, UserResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    public String getAppVersionName() {

        // Starts empty so that any failure in the lookup returns an empty string.
        String versionName = "";
        try {
            // Reads the installed package's versionName through PackageManager. Any exception is
            // printed and swallowed.
            PackageManager packageManager = TorchApplication.getAppContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    TorchApplication.getAppContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }
    
    public String getGallaryList(ResponseCallback delegate){
        Map<String,Object> params = new TreeMap<>();
        // gallary_os is the integer 2. The version comes from getAppVersionName and may be empty.
        params.put("gallary_os",2);
        params.put("gallary_ver",getAppVersionName());
        String taskId = request("setting.action", "gallaryList", params, GallaryListResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    public String getShareArticle(int articleId,ResponseCallback delegate){
        Map<String,Object> params = new TreeMap<>();
        // Same setting.action article action as getArticleDetail, but this call adds the user id,
        // OS code and version and decodes into ShareArticleResponseData.
        params.put("article_id",articleId);
        // The logged-in user id is converted with ValueUtil.parseInteger, so it goes out as a
        // parsed value rather than the string UserManager holds.
        params.put("uid", ValueUtil.parseInteger(UserManager.getInstance().getUserId()));
        params.put("gallary_os", 2);
        params.put("gallary_ver",getAppVersionName());
        String taskId = request("setting.action", "article", params, ShareArticleResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }
    
    public String updatePushSetting(String uid, Boolean systemPush, Boolean workPush, Boolean nightPush, ResponseCallback delegate) {
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        // Each flag becomes the string 1 or 0. The ternaries unbox the Boolean arguments, so none
        // may be null.
        params.put("system", systemPush ? "1" : "0");
        params.put("work", workPush ? "1" : "0");
        params.put("night", nightPush ? "1" : "0");

        String taskId = request("user.action", "push_setting", params, UserResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    public String getAppUpdate(int buildVersion, ResponseCallback callback) {
        Map<String,Object> params = new TreeMap<>();
        // Uses request directly, so this a is the integer 1 and no session fields are added by
        // this class. v carries the build number.
        params.put("v", buildVersion);
        params.put("a", 1);
        String taskId = request("torchPay240.action", "get_update_info", params, AppUpdateResponseData.class, new CallbackDelegate(callback));
        return taskId;
    }

    /**
     * 设置订阅页面
     * @param callback
     * @return
     */
    public String editSubscribe(ResponseCallback callback) {
        Map<String,Object> params = new TreeMap<>();
        // Sends only the session fields; the reply decodes as EditSubscribeResponseData.
        return sendRequestWithClass("subscribe.action", "editSubscribe", params, EditSubscribeResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 保存订阅
     * @param cityId 城市
     * @param subscribeSearchModel 搜索条件
     * @return
     */
    public String saveSubscribe(int cityId, SubscribeSearchModel subscribeSearchModel, ResponseCallback callback) {
        // A null model returns an empty string without calling the callback.
        if (subscribeSearchModel == null) {
            return "";
        }
        Map<String, Object> map = new TreeMap<>();

        // The city and each filter value pass through ValueUtil.nullToZero before being put.
        map.put("city_id", ValueUtil.nullToZero(cityId));
        map.put("bedroom", ValueUtil.nullToZero(subscribeSearchModel.getBedroom()));
        map.put("end_price", ValueUtil.nullToZero(subscribeSearchModel.getEnd_price()));
        map.put("local_id", ValueUtil.nullToZero(subscribeSearchModel.getLocal_id()));
        map.put("pay_type", ValueUtil.nullToZero(subscribeSearchModel.getPay_type()));
        map.put("region_id", ValueUtil.nullToZero(subscribeSearchModel.getRegion_id()));
        map.put("rent_type", ValueUtil.nullToZero(subscribeSearchModel.getRent_type()));
        map.put("start_price", ValueUtil.nullToZero(subscribeSearchModel.getStart_price()));
        map.put("start_price", ValueUtil.nullToZero(subscribeSearchModel.getStart_price()));
        // subscribe_id is sent only when the model has one; a null id leaves the key out.
        if (subscribeSearchModel.getSubscribe_id() != null) {
            map.put("subscribe_id", ValueUtil.nullToZero(subscribeSearchModel.getSubscribe_id()));
        }

        return sendRequestWithClass("subscribe.action", "saveSubscribe", map, SaveSubscribeResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 取消订阅
     * @param subscribe_id
     * @param callback
     * @return
     */
    public String cancelSubscribe(Integer subscribe_id, ResponseCallback callback) {
        Map<String, Object> map = new TreeMap<>();

        // The id passes through nullToZero with no null check, and the request is always sent.
        map.put("subscribe_id", ValueUtil.nullToZero(subscribe_id));

        return sendRequestWithClass("subscribe.action", "cancelSubscribe", map, SaveSubscribeResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 订阅/取消 订阅
     * @param msg_id
     * @param callback
     * @return
     */
    public String subscribeTorch(Integer msg_id, ResponseCallback callback) {
        Map<String, Object> map = new TreeMap<>();

        // Sends one msg_id through nullToZero with no other checks.
        map.put("msg_id", ValueUtil.nullToZero(msg_id));

        return sendRequestWithClass("subscribe.action", "subscribeTorch", map, SubscribeTorchResponseData.class, new CallbackDelegate(callback));
    }


    public String getIndustryList(ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();
        // IndustryCallback writes the industry list to the local database before the caller's
        // callback runs. request is called directly, so no session fields are added here.
        String taskId = request("setting.action", "industryList", params, IndustryResponseData.class, new IndustryCallback(this, delegate));

        return taskId;
    }

    public String editUserInfo(ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();
        // EditUserInfoCallback saves the returned profile under the current user id before the
        // caller is notified.
        String taskId = sendRequestWithClass("userCenter.action", "editUserInfo", params, UserInformationResponseData.class,  new EditUserInfoCallback(this, delegate));

        return taskId;
    }

    /**
     * 保存用户的基本信息（昵称、性别、年龄等）
     * @param save_step 保存步骤
     * @param photo 用户头像
     * @param nick_name 用户昵称，为空时使用默认昵称
     * @param gender 性别（1或2）
     * @param year 年龄段（1-5）
     * @param degree 学历（1-5）
     * @param marital 婚恋（1-3）
     * @param industry_id 行业id
     * @param tags 标签
     * @param delegate
     * @return
     */
    public String saveUserInfo(int save_step, String photo, String nick_name, int gender, int year, int degree, int marital, int industry_id, String tags, ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();

        // Only values inside the documented ranges are put. For example, gender 3, year 0 and
        // marital 4 are dropped, while degree 5 and industry_id 12 are sent.
        params.put("save_step", save_step);
        if(!TextUtils.isEmpty(photo)) {
            params.put("photo", photo);
        }
        if (!TextUtils.isEmpty(nick_name)) {
            params.put("nick_name", nick_name);
        }else {
            // An empty nickname is replaced by a fixed default string, so nick_name is always
            // present.
            params.put("nick_name","火炬用户");
        }
        if(gender == 1 || gender == 2) {
            params.put("gender", gender);
        }
        // Accepts 1 to 5; 6 is dropped.
        if(year > 0 && year < 6) {
            params.put("year", year);
        }
        if(degree > 0 && degree < 6) {
            params.put("degree", degree);
        }
        if(marital > 0 && marital < 4) {
            params.put("marital", marital);
        }
        if(industry_id > 0) {
            params.put("industry_id", industry_id);
        }
        if(!TextUtils.isEmpty(tags)) {
            params.put("tags", tags);
        }
        // The reply decodes into plain ResponseData.
        String taskId = sendRequestWithClass("userCenter.action", "saveUserInfo", params, ResponseData.class, new CallbackDelegate(delegate));

        return taskId;
    }

    /**
     * 保存职业资质（职场名片）图片id
     * @param business_card 名片id
     * @param delegate
     * @return
     */
    public String saveCareerCertificate(String business_card, ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();

        // An empty business_card is left out, so the request then holds only the session fields.
        if(!TextUtils.isEmpty(business_card)) {
            params.put("business_card", business_card);
        }

        String taskId = sendRequestWithClass("userCenter.action", "saveCareerCertificate", params, ResponseData.class, new CallbackDelegate(delegate));

        return taskId;
    }

    /**
     * 获取用户消息列表
     * @param page_num 页码 每页10条
     * @param delegate
     * @return
     */
    public String getUserMessageList(int page_num, ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();

        // Both paging values go out as strings, with the page size fixed at 10.
        params.put("page_num", String.valueOf(page_num));
        params.put("page_size", "10");

        String taskId = sendRequestWithClass("setting.action", "newUserMessageList", params, MsgResponseData.class, new CallbackDelegate(delegate));

        return taskId;
    }

    /**
     * update Message status
     * @param messageId
     * @param delegate
     * @return
     */
    public String updateMessageStatus(int messageId, ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();

        // msg_id goes out as an int. The reply uses MsgResponseData, like the list call.
        params.put("msg_id", messageId);
        String taskId = sendRequestWithClass("setting.action", "msgstatus", params, MsgResponseData.class, new CallbackDelegate(delegate));

        return taskId;
    }

    /**
     * delete Messages
     * @param delegate
     * @return
     */
    public String deleteMessages(ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();
        // No message ids are sent; the request holds only the session fields.
        String taskId = sendRequestWithClass("setting.action", "del_msg", params, MsgResponseData.class, new CallbackDelegate(delegate));

        return taskId;
    }

    /**
     * 获取系统消息列表
     * @param uid 用户id
     * @param page_num 页码 每页20条
     * @param delegate
     * @return
     */
    public String getSystemMessageList(String uid, int page_num, ResponseCallback delegate) {
        // uid is required. Page size is fixed at 20, twice that of getUserMessageList, and request
        // is called directly.
        if (TextUtils.isEmpty(uid)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("uid", uid);
        params.put("page_num", String.valueOf(page_num));
        params.put("page_size", "20");

        String taskId = request("setting.action", "systemMessageList", params, SystemMsgResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    /**
     * 文章内容接口
     * @param article_id 文章id
     * @param delegate
     * @return
     */
    public String getArticleDetail(String article_id, ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();

        // article_id is sent as given with no empty check. No session fields are added, because
        // request is called directly.
        params.put("article_id", article_id);

        String taskId = request("setting.action", "article", params, ArticleDetailResponseData.class, new CallbackDelegate(delegate));

        return taskId;
    }


    public String searchCommunityByLatLng(String cityId, String lat,String lng, String distance,ResponseCallback delegate) {
        // Rejects empty coordinates and the exact string 0 for either one. A value such as 0.0 is
        // not caught and is sent.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)|| "0".equals(lat) || "0".equals(lng)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("lat", lat);
        params.put("lon", lng);
        params.put("distance", distance);
        params.put("city_id", cityId);

        String taskId = request("index.action", "queryCommunityByLL", params, SearchCommunityResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    public String searchCommunityList(String cityId, String text, ResponseCallback delegate) {
        // Needs non-empty search text; the city id may be empty.
        if (TextUtils.isEmpty(text)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
            return "";
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("text", text);
        params.put("city_id", cityId);

        String taskId = request("index.action", "communityList", params, SearchCommunityResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    public String getUserProducts(int pageNum, int pageSize,ResponseCallback delegate){
        // Clamps paging: pageNum below 1 becomes 1, and pageSize outside 1..20 becomes 20. Both
        // then go out as strings; for example, (0, 25) is sent as page 1, size 20.
        if(pageNum < 1){
            pageNum = 1;
        }
        if (pageSize < 1 || pageSize > 20) {
            pageSize = 20;
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("page_num",String.valueOf(pageNum));
        params.put("page_size",String.valueOf(pageSize));
        return sendRequestWithClass("index.action","getUserProducts",params,HouseDetailListResponseData.class,new CallbackDelegate(delegate));
    }

    public String getHouseBrief(String id ,ResponseCallback delegate){
        Map<String, Object> params = new TreeMap<String, Object>();
        // Without an id no torch_id is sent, so only the session fields go out.
        if(!TextUtils.isEmpty(id)){
            params.put("torch_id",id);
        }
        return sendRequestWithClass("house240.action","houseBrief",params,PublishHouseBriefResponseData.class,new CallbackDelegate(delegate));
    }

    public String getIndexMessages(ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();
        // Sends only the session fields and decodes into UnReadMsgResponseData.
        String taskId = sendRequestWithClass("index.action", "indexMsg", params, UnReadMsgResponseData.class, new CallbackDelegate(delegate));

        return taskId;
    }

    public String checkTwoPublish(ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();
        // Sends only the session fields and decodes into CheckPublishHouseEnableResponseData.
        String taskId = sendRequestWithClass("pubhouse.action", "checkTwoPub", params, CheckPublishHouseEnableResponseData.class, new CallbackDelegate(delegate));

        return taskId;
    }

    public String getUserTwoProducts(int pageNum, int pageSize,ResponseCallback delegate){
        // Same clamping as getUserProducts: page 1 at minimum, and size 20 whenever it falls
        // outside 1..20.
        if(pageNum < 1){
            pageNum = 1;
        }
        if (pageSize < 1 || pageSize > 20) {
            pageSize = 20;
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("page_num",String.valueOf(pageNum));
        params.put("page_size",String.valueOf(pageSize));

        return sendRequestWithClass("index.action","getUserTwoProducts",params,HouseDetailListResponseData.class,new CallbackDelegate(delegate));
    }

    public String addTwoHouseBrief(String communityId,int bedroomNum , ResponseCallback delegate) {
        // Accepts bedroom counts 1 to 4, or exactly 40, with a non-empty community id. For
        // example, 4 and 40 pass, while 0, 5 and 39 dispatch status 1001.
        if(TextUtils.isEmpty(communityId) ||((bedroomNum < 1 || bedroomNum > 4) && bedroomNum != 40)){
            dispatchResultWithMessage(delegate,1001,null,null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("community_id", communityId);
        params.put("bedroom", bedroomNum);

        return sendRequestWithClass("pubhouse.action", "addHouseBrief", params, PublishSimpleHouseResponseData.class, new CallbackDelegate(delegate));
    }

    public String copyHouseBriefFromTorch(String id ,ResponseCallback delegate) {
        if(TextUtils.isEmpty(id)) {
            dispatchResultWithMessage(delegate,1001,null,null);
            return "";
        }
        Map<String,Object> params = new TreeMap<>();
        // Posts to the same pubhouse addHouseBrief action as addTwoHouseBrief, but sets
        // copy_from_torch_id and sends community_id and bedroom as 0.
        params.put("copy_from_torch_id", id);
        params.put("community_id", 0);
        params.put("bedroom", 0);
        return sendRequestWithClass("pubhouse.action", "addHouseBrief", params, PublishSimpleHouseResponseData.class, new CallbackDelegate(delegate));

    }

    public String getSearchParams(String cityId, String regionVersion,String localVersion,String lineVersion,String stationVersion, ResponseCallback delegate) {
        if(TextUtils.isEmpty(cityId)){
            dispatchResultWithMessage(delegate,1001,null,null);
        }
        // Default for any missing version, so all four time keys are always sent. For example, an
        // empty localVersion goes out as localtime with this value.
        final String DefaultDate = "1970-01-01 00:00:00.0";
        if(TextUtils.isEmpty(regionVersion)){
            regionVersion = DefaultDate;
        }
        if(TextUtils.isEmpty(localVersion)){
            localVersion = DefaultDate;
        }
        if(TextUtils.isEmpty(lineVersion)){
            lineVersion = DefaultDate;
        }
        if(TextUtils.isEmpty(stationVersion)){
            stationVersion = DefaultDate;
        }
        Map<String,Object> params = new TreeMap<>();
        params.put("city_id",cityId);
        params.put("regiontime",regionVersion);
        params.put("localtime",localVersion);
        params.put("linetime",lineVersion);
        params.put("stationtime",stationVersion);
        // Sent through request with the version times unchanged otherwise. The reply decodes as
        // SearchHouseParamsResponseData.
        return request("setting240.action","initParamData",params,SearchHouseParamsResponseData.class,new CallbackDelegate(delegate));
    }

    public String getHotLocalList(String cityId, ResponseCallback delegate) {
        if(TextUtils.isEmpty(cityId)){
            dispatchResultWithMessage(delegate,1001,null,null);
        }
        Map<String ,Object> params = new TreeMap<>();
        params.put("city_id", cityId);
        // Same shape as getHotAreaList but on newhouse.action, decoded as
        // SearchHouseHotLocalResponseData.
        return request("newhouse.action", "getHotlocallist", params, SearchHouseHotLocalResponseData.class, new CallbackDelegate(delegate));
    }

    public String getHotAreaList(String cityId,ResponseCallback delegate){
        if(TextUtils.isEmpty(cityId)){
            dispatchResultWithMessage(delegate,1001,null,null);
        }
        Map<String ,Object> params = new TreeMap<>();
        params.put("city_id", cityId);
        // Same shape as getHotLocalList but on house240.action, decoded as HotAreaResponseData.
        return request("house240.action", "getHotlocallist", params, HotAreaResponseData.class, new CallbackDelegate(delegate));

    }

    public String searchHouseList(String retrieve_condition,String cityId,String sale_type, String rent_type, String communityId, String search_radius,String order_type,String startPrice, String endPrice, String regionId, String localId, String lineId, String stationId, String udt, String totalroom, String lat, String lng, String page_num, String page_size, String is_recomm, String recomm_start, String page_num_recomm, String is_pay2, String pay2_start, String accreditation,ResponseCallback delegate){
        if(TextUtils.isEmpty(sale_type) || TextUtils.isEmpty(order_type) || TextUtils.isEmpty(startPrice) || TextUtils.isEmpty(endPrice)
                || TextUtils.isEmpty(regionId) || TextUtils.isEmpty(localId) || TextUtils.isEmpty(stationId) || TextUtils.isEmpty(udt)
                || TextUtils.isEmpty(totalroom) || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)){
            dispatchResultWithMessage(delegate,1001,null,null);
        }
        // Builds the search map from twenty-five string arguments, all passed as given. Several go
        // out under other keys: sale_type as region_type, rent_type as pay_type, search_radius as
        // distance, udt as rent_type, totalroom as bedroom and retrieve_condition as search_text.
        Map<String ,Object> params = new TreeMap<>();
        params.put("region_type",sale_type);
        params.put("pay_type",rent_type);
        params.put("community_id",communityId);//小区ID
        params.put("distance",search_radius);
        params.put("order_type",order_type);
        params.put("start_price",startPrice);
        params.put("end_price",endPrice);
        params.put("region_id",regionId);
        params.put("local_id",localId);
        params.put("line_id",lineId);
        params.put("station_id",stationId);
        params.put("rent_type",udt);
        params.put("bedroom",totalroom);
        params.put("lat",lat);
        params.put("lng",lng);
        params.put("page_num",page_num);
        params.put("page_size",page_size);
        params.put("is_recomm",is_recomm);
        params.put("recomm_start",recomm_start);
        params.put("page_num_recomm",page_num_recomm);
        params.put("is_pay2",is_pay2);
        params.put("pay2_start",pay2_start);
        params.put("search_text",retrieve_condition);
        params.put("city_id",cityId);
        // Only a null accreditation is left out; an empty string is still sent as
        // accreditation_id.
        if(accreditation!=null){
            params.put("accreditation_id", accreditation);
        }
        return sendRequestWithClass("newhouse.action", "houseList", params, SearchHouseListResponseData.class, new CallbackDelegate(delegate));
    }

    /**
     * 获取置顶列表
     *
     * @param retriveType 产品类型
     * @param torchId     火炬ID
     * @param local_id    热门商圈ID
     */
    public String getRecommendTopTorch(Integer retriveType, String torchId, String local_id, ResponseCallback delegate) {
        // torch_id is required. retriveType goes out as pay_type, and local_id is put as given,
        // even when null.
        if(TextUtils.isEmpty(torchId)){
            dispatchResultWithMessage(delegate,1001,null,null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("torch_id", torchId);
        params.put("local_id", local_id);
        params.put("pay_type", retriveType);
        return sendRequestWithClass("house240.action", "topTorch", params, RecommentTopTorchResponseData.class, new CallbackDelegate(delegate));
    }

    /**
     * 用户取消支付
     *
     * @param orderId 订单ID
     */
    public String cancelPayOrder(String orderId, ResponseCallback delegate) {
        // Only null is rejected; an empty order id is still sent.
        if(orderId == null){
            dispatchResultWithMessage(delegate,1001,null,null);
            return "";
        }
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("orderId", orderId);
        return sendRequestWithClass("torchPay240.action", "cancle_order", params, ResponseData.class, new CallbackDelegate(delegate));
    }

    /**
     * 获取预付款支付信息(用于选择租期)
     */
    public String getPayCycle(String id, ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();
        // No check on the id; it goes out as bespeak_id.
        params.put("bespeak_id", id);
        return sendRequestWithClass("torchPay240.action", "pay_cycle", params, PayCycleResponseData.class, new CallbackDelegate(delegate));
    }

    /**
     * 获取新增房源数量
     */
    public String getNewTorchCount(ResponseCallback delegate) {
        Map<String, Object> params = new TreeMap<String, Object>();
        // Sent through request with an empty map, so this class adds no session fields.
        return request("newhouse.action", "getNewTorchNum", params, NewAddHouseNumResponseData.class, new CallbackDelegate(delegate));
    }


    public String searchCommunityByLocation(String lat, String lng, ResponseCallback delegate) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
        }

        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("lat", lat);
        params.put("lng", lng);

        // Posts lat and lng to newhouse.action communityList, a different controller from the
        // index.action communityList used by searchCommunityList.
        String taskId = request("newhouse.action", "communityList", params, SearchCommunityResponseData.class, new CallbackDelegate(delegate));
        return taskId;
    }

    public String editHouseBrief(String id,int is_again,ResponseCallback delegate) {
        if(TextUtils.isEmpty(id)) {
            dispatchResultWithMessage(delegate, 1001, null, null);
        }
        Map<String,Object> params = new TreeMap<>();
        params.put("torch_id",id);
        // is_again is sent only when positive; 0 or a negative value leaves it out.
        if(is_again > 0) {
            params.put("is_again", is_again);
        }
        return sendRequestWithClass("house240.action","editHouseBrief",params,PublishHouseDetailStatusResponseData.class,new CallbackDelegate(delegate));
    }

    public String starPublish(String id,int is_again,ResponseCallback delegate) {
        Map<String,Object> params = new TreeMap<>();
        params.put("torch_id",id);
        // Sends torch_id only. The reply decodes as PublishHouseFinishResponseData.
        return sendRequestWithClass("house240.action","starPublish",params,PublishHouseFinishResponseData.class,new CallbackDelegate(delegate));
    }

    public String getHouseInfo(String id,ResponseCallback delegate) {
        if(TextUtils.isEmpty(id)) {
            dispatchResultWithMessage(delegate,1001,null,null);
        }
        Map<String,Object> params = new TreeMap<>();
        params.put("torch_id",id);
        // The reply decodes as PublishHouseDetailResponseData.
        return sendRequestWithClass("house240.action","houseInfo",params,PublishHouseDetailResponseData.class,new CallbackDelegate(delegate));
    }

    public String getIndexDictionary(String old_date,ResponseCallback delegate){
        Map<String,Object> params = new TreeMap<>();
        // old_date is put as given, even when null.
        params.put("old_date",old_date);
       return sendRequestWithClass("setting240.action","queryIndexDictionary",params,IndexDictResponseData.class,new CallbackDelegate(delegate));
    }

    public String saveHouseInfo(String id, boolean sale_type, int build_type,PublishHouseDetail publishHouseDetail, ResponseCallback callBack) {
        if(TextUtils.isEmpty(id) && publishHouseDetail == null) {
            dispatchResultWithMessage(callBack, 1001, null, null);
        }

        Map<String, Object> params = new TreeMap<>();
        params.put("torch_id", id);
        // save_step carries build_type. The fields sent depend on both build_type and sale_type.
        // With sale_type true, step 2 covers address and contract, step 3 price and step 4
        // furnishing. With sale_type false there is no address step, so price and furnishing move
        // to steps 2 and 3.
        params.put("save_step", build_type);
        // Step 1 is the same for both sale types: floors, occupancy, room name, area and washroom
        // use.
        if(build_type == 1) {
            params.put("floor_max", publishHouseDetail.getFloor_max());
            params.put("floor_now", publishHouseDetail.getFloor_now());
            params.put("person_num", publishHouseDetail.getPerson_num());
            params.put("room_name", publishHouseDetail.getRoom_name());
            params.put("square_now", publishHouseDetail.getSquare_now());
            params.put("wash_use", publishHouseDetail.getWash_use());
        }else if(sale_type && build_type == 2){
            params.put("building_no", publishHouseDetail.getBuilding_no());
            params.put("unit_no", publishHouseDetail.getUnit_no());
            params.put("room_no", publishHouseDetail.getRoom_no());
            params.put("contract_endtime", publishHouseDetail.getContract_endtime());
            params.put("contract_starttime", publishHouseDetail.getContract_starttime());
            params.put("tcList1", publishHouseDetail.getTcList1());
            params.put("tcList2", publishHouseDetail.getTcList2());
            params.put("tcList3", publishHouseDetail.getTcList3());
            params.put("identity", publishHouseDetail.getIdentity());
            params.put("rent_type", publishHouseDetail.getRent_type());
        }else if((sale_type && build_type == 3) || (!sale_type && build_type == 2)){
            params.put("active_time", publishHouseDetail.getActive_time());
            params.put("deposit_num",publishHouseDetail.getDeposit_num());
            params.put("money", publishHouseDetail.getMoney());
            params.put("pay_num", publishHouseDetail.getPay_num());
        }else if((sale_type && build_type == 4) || (!sale_type && build_type == 3)){
            params.put("airconditioning_num", publishHouseDetail.getAirconditioning_num());
            params.put("bed_num", publishHouseDetail.getBed_num());
            params.put("booktable_num", publishHouseDetail.getBooktable_num());
            params.put("build_type",publishHouseDetail.getBuild_type());
            params.put("building_no", publishHouseDetail.getBuilding_no());
            params.put("chair_num", publishHouseDetail.getChair_num());
            params.put("decorate",publishHouseDetail.getDecorate());
            params.put("diningtable_num", publishHouseDetail.getDiningtable_num());
            params.put("landlord_supply",publishHouseDetail.getLandlord_supply());
            params.put("orientation",publishHouseDetail.getOrientation());
            params.put("refrigerator_num",publishHouseDetail.getRefrigerator_num());
            params.put("renter_info",publishHouseDetail.getRenter_info());
            params.put("renter_note",publishHouseDetail.getRenter_note());
            params.put("renter_sex",publishHouseDetail.getRenter_sex());
            params.put("room_no",publishHouseDetail.getRoom_no());
            params.put("sofa_num",publishHouseDetail.getSofa_num());
            params.put("summary",publishHouseDetail.getSummary());
            params.put("tv_num",publishHouseDetail.getTv_num());
            params.put("unit_no",publishHouseDetail.getUnit_no());
            params.put("wardrobe_num",publishHouseDetail.getWardrobe_num());
            params.put("washing_num",publishHouseDetail.getWashing_num());
            params.put("wifi",publishHouseDetail.getWifi());
            params.put("wmater_heater",publishHouseDetail.getWmater_heater());
            params.put("range_hood",publishHouseDetail.getRange_hood());
            params.put("gas_stove",publishHouseDetail.getGas_stove());
            params.put("cupboard",publishHouseDetail.getCupboard());
            params.put("microwave",publishHouseDetail.getMicrowave());
        }
      // Any other combination, such as build_type 5, sends only torch_id and save_step.
      return sendRequestWithClass("house240.action", "saveHouseInfo", params, SavePublishHouseDetailHouseInformationResponseData.class, new CallbackDelegate(callBack));
    }

    public String savePrice(HousePayPriceModel cPayPrice,int saveStep, String uid, ResponseCallback callBack) {
        // Validates and sends one step of the price form. The branch depends on rent_type and
        // saveStep. Each failed check dispatches status 1001 with a fixed message and returns an
        // empty string before anything is sent.
        if(cPayPrice == null) {
            dispatchResultWithMessage(callBack, 1001, null, null);
            return "";
        }

        Map<String,Object> params = new TreeMap<>();
        // rent_type must be 1 or 2; any other value stops here before any step is checked.
        if(!(cPayPrice.getRent_type() == 1 || cPayPrice.getRent_type() == 2)){
            dispatchResultWithMessage(callBack, 1001, "请选择房租出租方式", null);
            return "";
        }

        params.put("rent_type",cPayPrice.getRent_type());
        params.put("save_step",saveStep);
        // The uid argument is what goes out as torch_id.
        params.put("torch_id",uid);

        // rent_type 2 with step 1 is the room step. Orientation and room name must be non-empty,
        // washroom_num must be 1 or 2, and square_now is sent only when non-null.
        if((cPayPrice.getRent_type() == 2 && saveStep ==  1)){
            if(TextUtils.isEmpty(cPayPrice.getOrientation())){
               if(cPayPrice.getRent_type() == 2){
                   dispatchResultWithMessage(callBack, 1001, "请填房间朝向", null);
                   return "";
               }
            }else {
                params.put("orientation", cPayPrice.getOrientation());
            }
            if(cPayPrice.getSquare_now() != null){
                params.put("square_now",cPayPrice.getSquare_now());
            }
            if(TextUtils.isEmpty(cPayPrice.getRoom_name())) {
                    dispatchResultWithMessage(callBack, 1001, "请选择出租房间", null);
                    return "";
            }else {
                params.put("room_name", cPayPrice.getRoom_name());
            }
            // Example: washroom_num 0 or 3 fails, while 1 or 2 is sent.
            if(!(cPayPrice.getWashroom_num() == 1 || cPayPrice.getWashroom_num() == 2)){
                    dispatchResultWithMessage(callBack, 1001, "请选择卫生间数目", null);
                    return "";
            }
            params.put("washroom_num",cPayPrice.getWashroom_num());
        }else if((cPayPrice.getRent_type() ==  1 && saveStep ==  1) || (cPayPrice.getRent_type() ==  2 && saveStep ==  2)){
            if(cPayPrice.getActive_time() == null || TextUtils.isEmpty(cPayPrice.getActive_time())){
                    dispatchResultWithMessage(callBack,1001,"请填写入住时间",null);
                    return "";
            }else {
                params.put("active_time", cPayPrice.getActive_time());
            }
            // Example: deposit_num null or -1 fails, while 0 is accepted.
            if(cPayPrice.getDeposit_num() == null || cPayPrice.getDeposit_num() < 0){
                    dispatchResultWithMessage(callBack, 1001, "请填押金支付金额", null);
                    return "";
            }else {
                params.put("deposit_num", cPayPrice.getDeposit_num());
            }
            if(cPayPrice.getMoney() == null){
                    dispatchResultWithMessage(callBack, 1001, "请填押金价格", null);
                    return "";
            }else {
                params.put("money", cPayPrice.getMoney());
            }
            if(cPayPrice.getPay_num() == null){
                    dispatchResultWithMessage(callBack, 1001, "请选择租金支付周期", null);
                    return "";
            }else {
                params.put("pay_num", cPayPrice.getPay_num());
            }
        }else {
            // Reached by every other combination, for example rent_type 1 step 2 or rent_type 2
            // step 3, and sends the landlord supply set. A null set is written back into the
            // caller's model as 0 before use.
            if(cPayPrice.getLandlord_supply()==null){
               cPayPrice.setLandlord_supply(0);
            }
            List<String> landlord_supply = new ArrayList<String>();
            // Tests bits 0 through 5 and collects each set bit's value. For example, 37 is binary
            // 100101, giving 1, 4 and 32, sent as 1#4#32. A value of 0 gives an empty string, and
            // bits above 32 are ignored.
            for(int i = 0; i <= 5; i++) {
                int val = 1 << i;
                if((cPayPrice.getLandlord_supply() & val) == val) {
                    landlord_supply.add(val + "");
                }
            }
            params.put("landlord_supply",TextUtils.join("#",landlord_supply));
        }
      return sendRequestWithClass("pubhouse.action", "savePrice", params, CommonOperatorResponseData.class, new CallbackDelegate(callBack));

    }

    public String saveConfigure(HouseConfigureModel cHouseConfigure,String uid,ResponseCallback callBack) {
        if(cHouseConfigure == null){
            dispatchResultWithMessage(callBack, 1001,null,null);
            return "";
        }
        Map<String,Object> params = new TreeMap<>();
        // The uid argument goes out as torch_id, and save_step is always 1.
        params.put("torch_id",uid);
        params.put("save_step",1);// save_step传1
        // Each furnishing count is added only when non-null, so unset items are left out rather
        // than sent as zero.
        if(cHouseConfigure.getAirconditioning_num() != null){
            params.put("airconditioning_num",cHouseConfigure.getAirconditioning_num());
        }
        if(cHouseConfigure.getBed_num() != null){
            params.put("bed_num",cHouseConfigure.getBed_num());
        }
        if(cHouseConfigure.getBooktable_num() != null){
            params.put("booktable_num",cHouseConfigure.getBooktable_num());
        }
        if(cHouseConfigure.getChair_num() != null){
            params.put("chair_num",cHouseConfigure.getChair_num());
        }
        if(cHouseConfigure.getCupboard() != null){
            params.put("cupboard",cHouseConfigure.getCupboard());
        }
        if(cHouseConfigure.getDiningtable_num() != null){
            params.put("diningtable_num",cHouseConfigure.getDiningtable_num());
        }
        if(cHouseConfigure.getGas_stove() != null){
            params.put("gas_stove",cHouseConfigure.getGas_stove());
        }
        if(cHouseConfigure.getMicrowave() != null){
            params.put("microwave",cHouseConfigure.getMicrowave());
        }
        if(cHouseConfigure.getRange_hood() != null){
            params.put("range_hood",cHouseConfigure.getRange_hood());
        }
        if(cHouseConfigure.getRefrigerator_num() != null){
            params.put("refrigerator_num",cHouseConfigure.getRefrigerator_num());
        }
        if(cHouseConfigure.getSofa_num() != null){
            params.put("sofa_num",cHouseConfigure.getSofa_num());
        }
        if(cHouseConfigure.getTv_num() != null){
            params.put("tv_num",cHouseConfigure.getTv_num());
        }
        if(cHouseConfigure.getWardrobe_num() != null){
            params.put("wardrobe_num",cHouseConfigure.getWardrobe_num());
        }
        if(cHouseConfigure.getWashing_num() != null){
            params.put("washing_num",cHouseConfigure.getWashing_num());
        }
        if(cHouseConfigure.getWifi() != null){
            params.put("wifi",cHouseConfigure.getWifi());
        }
        if(cHouseConfigure.getWmater_heater() != null){
            params.put("wmater_heater",cHouseConfigure.getWmater_heater());
        }
        // sendRequest decodes into plain ResponseData and still adds the session fields.
        return sendRequest("pubhouse.action", "saveConfigure", params, new CallbackDelegate(callBack));
    }

    /**
     * @param torch_id 火炬租id
     * @param img_id 房源图片id
     * @param order_num 图片排序（1，2，3，4，。。。。）
     * @param callback
     * @return
     */
    public String saveImage(String torch_id, String img_id, int order_num, ResponseCallback callback) {
        Map<String,Object> params = new TreeMap<>();
        // The image id goes out under the key img. No argument is checked.
        params.put("img",img_id);
        params.put("torch_id",torch_id);
        params.put("order_num",order_num);
        return sendRequestWithClass("house240.action", "saveImg",params,CommonOperatorResponseData.class,new CallbackDelegate(callback));
    }

    /**
     *  删除房源图片
     * @param torch_id   torch_id 火炬租id
     * @param torch_img_ids  torch_img_ids 要删除的图片id
     * @param delegate
     * @return taskid
     */
    public String deleteTorchImage(String torch_id, String torch_img_ids,ResponseCallback delegate) {
        Map<String,Object> params = new TreeMap<>();
        // torch_img_ids passes through as one string and is not split here.
        params.put("torch_img_ids",torch_img_ids);
        params.put("torch_id",torch_id);
        return sendRequestWithClass("house240.action", "delTorchImg",params,CommonOperatorResponseData.class,new CallbackDelegate(delegate));
    }

    /**
     *  保存火炬租主图 设置主图功能
     * @param torch_id   torch_id 火炬租id
     * @param torch_img_id  torch_img_id 要设置的主图id
     * @param delegate
     * @return
     */
    public String saveMainImage(String torch_id, String torch_img_id,ResponseCallback delegate) {
        Map<String,Object> params = new TreeMap<>();
        params.put("torch_img_id",torch_img_id);
        params.put("torch_id",torch_id);
        // Both ids go out as given; the reply decodes as CommonOperatorResponseData.
        return sendRequestWithClass("house240.action", "saveTorchMainImg",params,CommonOperatorResponseData.class,new CallbackDelegate(delegate));
    }

    public String getHouseDetailAudit(String torch_id, ResponseCallback callback) {
        Map<String,Object> params = new TreeMap<>();
        // torch_id is sent as given, even when empty.
        params.put("torch_id",torch_id);
        return sendRequestWithClass("house240.action", "houseDetailAudit",params,HouseDetailAuditResponseData.class,new CallbackDelegate(callback));
    }

    /**
     * 删除火炬租的接口
     * @param torch_id 火炬ID
     * @param delegate
     * @return
     */
    public String deleteTorch(String torch_id, ResponseCallback delegate) {
        Map<String,Object> params = new TreeMap<>();
        params.put("torch_id",torch_id);
        // No empty check on torch_id.
        return sendRequestWithClass("newhouse.action", "deleteTorch",params,CommonOperatorResponseData.class,new CallbackDelegate(delegate));
    }

    /**
     *  租房订房页面/月付页面
     * @param torch_id    房源ID
     * @param sign_mode_id    签约方式id
     * @param delegate
     * @return
     */
    public String bookingInit(String torch_id, Integer sign_mode_id, ResponseCallback delegate) {
        Map<String,Object> params = new TreeMap<>();
        params.put("torch_id",torch_id);
        // sign_mode_id is an Integer and is put even when null.
        params.put("sign_mode_id", sign_mode_id);
        return sendRequestWithClass("house240.action", "torchBookingInit",params,MonthOrderResponseData.class,new CallbackDelegate(delegate));
    }

    /**
     *
     * @param torch_bespeak_id   订单id
     * @param account_bank   申请人开户行（支行）
     * @param account_card   银行卡号
     * @param material        押金条凭证
     * @param refund_type    退款方式
     * @param delegate
     * @return
     */
    public String applyRefund(String torch_bespeak_id, String account_bank, String account_card, String material, Integer refund_type, ResponseCallback delegate) {
        Map<String,Object> params = new TreeMap<>();
        params.put("account_bank", account_bank);
        params.put("account_card",account_card);
        params.put("material", material);
        // refund_type is an Integer and is put even when null; every field goes out unchecked.
        params.put("refund_type",refund_type);
        params.put("torch_bespeak_id",torch_bespeak_id);
        return sendRequestWithClass("torchPay240.action", "applyRefundSecure",params,CommonOperatorResponseData.class,new CallbackDelegate(delegate));
    }

    /**
     * 获取城市列表数据
     * @param callback
     * @return
     */
    public String getPassCityList(ResponseCallback callback) {
        // A fresh empty TreeMap is passed, so only the session fields are sent.
        return sendRequestWithClass("setting240.action", "passCityList",new TreeMap<String, Object>(),CityDataResponseData.class,new CallbackDelegate(callback));
    }

    /**
     * 预约看房
     * @param tid    房源ID
     * @param oid
     * @param day
     * @param start_time
     * @param end_time
     * @param name
     * @param mobile
     * @param identity_card
     * @param person_num
     * @param price
     * @param total
     * @param callback
     * @return
     */
    public String bookTorch(String tid,String oid,int day,String start_time,String end_time,String name,String mobile,String identity_card,int person_num, String price, int total, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Every booking field is sent as given. day, person_num and total are ints, while price
        // stays a string.
        params.put("tid", tid);
        params.put("oid", oid);
        params.put("day", day);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("mobile", mobile);
        params.put("name", name);
        params.put("person_num", person_num);
        params.put("price", price);
        params.put("total", total);
        params.put("identity_card", identity_card);
        return sendRequestWithClass("torchPay240.action","torch_booking",params,ResponseData.class,new CallbackDelegate(callback));
    }

    /**
     * 提交订单
     * @param torch_bespeak_id    火炬预约id
     * @param start_date    入住时间
     * @param cycle    租期
     * @param really_name    承租人姓名
     * @param person_num    入住人数
     * @param identity_card    承租人身份证号
     * @param sign_mode_id    签约方式
     * @param img_id 图片id
     * @param callback
     * @return
     */
    public String commitApply(String torch_bespeak_id, String start_date, String cycle, String really_name, int person_num, String identity_card, int sign_mode_id, String img_id,ResponseCallback callback) {
        Map<String,Object> params = new TreeMap<>();
        params.put("torch_bespeak_id",torch_bespeak_id);
        params.put("identity_card",identity_card);
        params.put("really_name",really_name);
        // Identity and sign-mode fields are sent on every call, before the mode-dependent fields.
        params.put("sign_mode_id",sign_mode_id);
        // Every sign mode sends the start date, cycle and person count. Sign mode 1 never sends an
        // image id. Other modes send img_id only when it is not null.
        params.put("start_date",start_date);
        params.put("cycle",cycle);
        params.put("person_num",person_num);
        if(sign_mode_id != 1 && img_id != null){
            params.put("img_id",img_id);
        }
        return sendRequestWithClass("order240.action","commitApply",params,ResponseData.class,new CallbackDelegate(callback));
    }

    /**
     * 签约方式
     * @param torch_bespeak_id    火炬订单ID
     * @param torch_id    房源ID
     * @param callback
     * @return
     */
    public String chooseSignMode(String torch_bespeak_id, String torch_id, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_bespeak_id", torch_bespeak_id);
        // Both ids go out as given.
        params.put("torch_id", torch_id);
        return sendRequestWithClass("order240.action","chooseSignMode",params,ChooseSignModeResponseData.class,new CallbackDelegate(callback));
    }

    /**
     * 检查身份证
     * @param cust_name  客户姓名
     * @param id_no  身份证识别号
     * @param bank_mobile  手机号
     * @param callback
     * @return
     */
    public String checkCardNo(String cust_name, String id_no, String bank_mobile, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("cust_name", cust_name);
        params.put("id_no", id_no);
        // bank_mobile is sent under the key mobile, unlike checkBankCard, which uses bank_mobile.
        params.put("mobile", bank_mobile);
        return sendRequestWithClass("torchPay240.action","check_card_no",params,CheckCardNoResponseData.class,new CallbackDelegate(callback));
    }

    /**
     * 下架房源
     * @param tid    房源id
     * @param callback
     * @return
     */
    public String offShelfTorch(String tid, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // tid goes out as torch_id.
        params.put("torch_id", tid);
        return sendRequestWithClass("newhouse.action","offShelfTorch",params,CommonOperatorResponseData.class,new CallbackDelegate(callback));
    }

    public String saveContact(HouseContactModel houseContact,String torch_id,int save_step,ResponseCallback callback){
       Map<String,Object> params = new TreeMap<>();
        params.put("torch_id",torch_id);
        params.put("save_step",save_step);
       // torch_id and save_step are put first, but a null houseContact returns an empty string
       // without calling the callback.
       if(houseContact == null){
           return "";
       }
       // Each contact field is sent only when non-null.
       if(houseContact.getInvite_code() != null){
           params.put("invite_code",houseContact.getInvite_code());
       }
        if(houseContact.getIdentity() != null){
            params.put("identity",houseContact.getIdentity());
        }
        if(houseContact.getHouse_certificate() != null){
            params.put("house_certificate",houseContact.getHouse_certificate());
        }
        if(houseContact.getHouse_certificate_descibe() != null){
            params.put("house_certificate_descibe",houseContact.getHouse_certificate_descibe());
        }
        return sendRequestWithClass("pubhouse.action","saveContact",params,CommonOperatorResponseData.class,new CallbackDelegate(callback));
    }

    /**
     * 生成评论
     *
     * @param cid
     * @param commentComfort 舒适度
     * @param commentCpRatio 性价比
     * @param commentService 服务
     * @param commentSummary 评论内容
     * @param tid    房源id
     * @param oid  入住编号
     * @param callback
     * @return
     */
    public String saveComment(int cid, int commentComfort, int commentCpRatio, int commentService, String commentSummary, String tid, String oid, ResponseCallback callback) {
        Map<String,Object> params = new TreeMap<>();
        // The three ratings go out as ints along with the summary and ids; cid is sent as given.
        params.put("cid",cid);
        params.put("comment_comfort",commentComfort);
        params.put("comment_cp_ratio",commentCpRatio);
        params.put("comment_service",commentService);
        params.put("comment_summary",commentSummary);
        params.put("oid",oid);
        params.put("tid",tid);
        return sendRequestWithClass("torchPay.action","save_comment",params,CommonOperatorResponseData.class,new CallbackDelegate(callback));
    }

    /**
     * 获取评论列表
     *
     * @param tid
     * @param callback
     * @return
     */
    public String getCommentList(String tid, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("tid", tid);
        // Asks for page 1 with a size of 1000, so the whole list comes back in one request when it
        // fits.
        params.put("page_num", 1);
        params.put("page_size", 1000);

        String taskId = sendRequestWithClass("torchPay.action", "comment_list", params, HouseCommentResponseData.class, new CallbackDelegate(callback));
        return taskId;
    }

    /**
     * 预约列表
     *
     * @param pageNum 页码
     * @param pageSize 每页数量
     * @param callback
     * @return
     */
    public String getBespeakList(String pageNum, String pageSize, ResponseCallback callback) {
        Map<String,Object> params = new TreeMap<>();
        // Paging arrives as strings and is sent unchanged.
        params.put("page_num",pageNum);
        params.put("page_size",pageSize);
        return sendRequestWithClass("order240.action","bespeakList",params,HouseReserveItemResponseData.class,new CallbackDelegate(callback));
    }

    public String deleteBespeak(String bespeak_ids,ResponseCallback callback){
        Map<String,Object> params = new TreeMap<>();
        // bespeak_ids goes out as one string under torch_bespeak_ids.
        params.put("torch_bespeak_ids",bespeak_ids);
        return sendRequestWithClass("neworder.action","delBespeak",params,CommonOperatorResponseData.class,new CallbackDelegate(callback));
    }

    /**
     * 获取预约详情
     * @param reserveId
     * @param callback
     * @return
     */
    public String getBespeakDetail(int reserveId, ResponseCallback callback){
        Map<String,Object> params = new TreeMap<>();
        // The int id is sent as torch_bespeak_id.
        params.put("torch_bespeak_id",reserveId);
        return sendRequestWithClass("order240.action", "detailTorchBespeak",params, DetailTorchBespeakResponseData.class,new CallbackDelegate(callback));
    }

    /**
     * 根据订单id查询支付详情
     *
     * @param orderId
     * @param callback
     * @return 租金详情
     */
    public String getRentDetail(int orderId, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The order id is sent as torch_bespeak_id, and the reply reuses
        // DetailTorchBespeakResponseData.
        params.put("torch_bespeak_id", orderId);
        return sendRequestWithClass("torchPay240.action", "torchRentDetail", params, DetailTorchBespeakResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 查询火炬的还款列表
     * @param pageNum
     * @param callback
     * @return
     */
    public String getRentList(int pageNum, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<String, Object>();
        // page_num goes out as an int, while page_size is the string 10.
        params.put("page_num", pageNum);
        params.put("page_size", "10");
        return sendRequestWithClass("torchPay240.action", "torch_rent_list", params, HouseRentResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 获取账单信息
     *
     * @param oid
     * @param tid
     * @param orderId
     * @param callback
     * @return
     */
    public String getBill(int oid, String tid, String orderId, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<String, Object>();
        // oid goes out as an int; tid and orderId go out as strings.
        params.put("oid", oid);
        params.put("tid", tid);
        params.put("orderId", orderId);
        return sendRequestWithClass("torchPay.action", "torch_bill", params, TorchBillResponseData.class, new CallbackDelegate(callback));
    }

    public String handleBespeak(int reserveId, OrderType orderType, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_bespeak_id", reserveId);
        // Sends the OrderType code as type: 0 cancel, 1 reserve, 2 sign. orderType must not be
        // null. sendRequest decodes into ResponseData.
        params.put("type", orderType.code);
        return sendRequest("neworder.action", "torchBespeakHandle", params, new CallbackDelegate(callback));
    }

    /**
     * 支付接口(支付页)
     *
     * @param payRequestModel 参数model
     * @param callback
     * @return
     */
    public String payTorch(TorchPayRequestModel payRequestModel, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // A null model returns an empty string without calling the callback.
        if (payRequestModel == null) {
            return "";
        }
        params.put("body", payRequestModel.getBody());
        params.put("channel", payRequestModel.getChannel());
        // ipAddress is always the same fixed loopback string and is not read from the device.
        params.put("ipAddress", "127.0.0.1");
        params.put("coupon_id", payRequestModel.getCoupon_id());
        params.put("orderId", payRequestModel.getOrderId());
        params.put("orderNo", payRequestModel.getOrderNo());
        params.put("parentOrderNo", payRequestModel.getParentOrderNo());
        // is_cancel is sent only when it equals 1. For example, 1 adds is_cancel=1, while null, 0
        // or 2 add nothing.
        if (ValueUtil.nullToZero(payRequestModel.getIs_cancel()) == 1) {
            params.put("is_cancel", ValueUtil.nullToZero(payRequestModel.getIs_cancel()));
        }
        params.put("parentOrderId", payRequestModel.getParentOrderId());
        params.put("price", payRequestModel.getPrice());
        params.put("subject", payRequestModel.getSubject());
        params.put("tid", payRequestModel.getTid());
        return sendRequestWithClass("torchPay240.action", "torch_pay", params, TorchPayResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 打电话
     *
     * @param callerNumber
     * @param calNumber
     * @param cllerId
     * @param retcalledNmae
     * @param callTime
     * @param tid
     * @param callback
     * @return
     */
    public String recordCall(String callerNumber, String calNumber, String cllerId, String retcalledNmae, String callTime, String tid, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Caller fields map in argument order to call_out_uid, call_out, call_in_uid and call_in.
        params.put("call_out_uid", callerNumber);
        params.put("call_out", calNumber);
        params.put("call_in_uid", cllerId);
        params.put("call_in", retcalledNmae);
        params.put("call_time", callTime);
        params.put("tid", tid);
        return sendRequest("torchPay.action", "call_record", params, new CallbackDelegate(callback));
    }

    /**
     * 删除合同
     *
     * @param oid
     * @param tid
     * @param cancel_date
     * @param callback
     * @return
     */
    public String deleteContract(int oid, String tid, String cancel_date, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("oid", oid);
        params.put("tid", tid);
        // flag is fixed at the string 1 on every call.
        params.put("flag", "1");
        params.put("cancel_date", cancel_date);
        return sendRequest("torchPay.action", "del_contract", params, new CallbackDelegate(callback));
    }

    /**
     * 打电话
     *
     * @param calleeNo
     * @param tid
     * @param callback
     * @return
     */
    public String callPhone400(String calleeNo, String tid, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("callee_no", calleeNo);
        params.put("tid", tid);
        // The reply decodes as PhoneCallResponseData.
        return sendRequestWithClass("torchPay.action", "phone_400", params, PhoneCallResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 获取优惠劵列表
     *
     * @param pageNum
     * @param state
     * @param callback
     * @return
     */
    public String getCouponList(int pageNum, String state, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("page_num", pageNum);
        // Asks for up to 100 coupons per page.
        params.put("page_size", 100);
        // The state argument is sent under the key orderId, and only when ValueUtil.isValidString
        // accepts it.
        if(ValueUtil.isValidString(state)) {
            params.put("orderId", state);
        }
        return sendRequestWithClass("torchPay.action", "coupon_list", params, CouponListResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 优惠券激活
     *
     * @param couponNum
     * @param callback
     * @return
     */
    public String activateCoupon(String couponNum, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("coupon_num", couponNum);
        // sendRequest decodes into plain ResponseData.
        return sendRequest("torchPay.action", "activate_coupon", params, new CallbackDelegate(callback));
    }

    /**
     * 同意入住
     *
     * @param torch_bespeak_id
     * @param callback
     * @return
     */
    public String agreeCheckIn(String torch_bespeak_id, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("torch_bespeak_id", torch_bespeak_id);
        return sendRequest("torchPay.action", "checkin_agree", params, new CallbackDelegate(callback));
    }

    /**
     * 信用卡申请
     *
     * @param model
     * @param callback
     * @return
     */
    public String saveCreditApply(CreditCardOrderInfoModel model, ResponseCallback callback){
        // A null model returns an empty string without calling the callback.
        if (model == null) {
            return "";
        }
        Map<String, Object> map = new TreeMap<>();

        // String fields pass through nullToEmpty and pay_cycle through nullToZero, while
        // other_price and price are put exactly as the model returns them.
        map.put("account_name", ValueUtil.nullToEmpty(model.getAccount_name()));
        map.put("account_no", ValueUtil.nullToEmpty(model.getAccount_no()));
        map.put("address", ValueUtil.nullToEmpty(model.getAddress()));
        map.put("bank", ValueUtil.nullToEmpty(model.getBank()));
        map.put("bank_no", ValueUtil.nullToEmpty(model.getBank_no()));
        map.put("city", ValueUtil.nullToEmpty(model.getCity()));
        map.put("community", ValueUtil.nullToEmpty(model.getCommunity()));
        map.put("district", ValueUtil.nullToEmpty(model.getDistrict()));
        map.put("end_time", ValueUtil.nullToEmpty(model.getEnd_time()));
        map.put("img_id", ValueUtil.nullToEmpty(model.getImg_id()));
        map.put("mobile", ValueUtil.nullToEmpty(model.getMobile()));
        map.put("other_price", model.getOther_price());
        map.put("pay_cycle", ValueUtil.nullToZero(model.getPay_cycle()));
        map.put("price", model.getPrice());
        map.put("province", ValueUtil.nullToEmpty(model.getProvince()));
        map.put("start_time", ValueUtil.nullToEmpty(model.getStart_time()));
        map.put("user_mobile", ValueUtil.nullToEmpty(model.getUser_mobile()));
        map.put("user_name", ValueUtil.nullToEmpty(model.getUser_name()));
        map.put("vNumber", ValueUtil.nullToEmpty(model.getVNumber()));

        return sendRequest("torchPay240.action", "save_apply", map, new CallbackDelegate(callback));
    }

    /**
     *
     * @param pageNum
     * @param pageSize
     * @param callback
     * @return
     */
    public String getApplyList(int pageNum,int pageSize,ResponseCallback callback){
        Map<String, Object> params = new TreeMap<>();
        // Paging goes out as strings, unclamped.
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size",String.valueOf(pageSize));
        return sendRequestWithClass("torchPay240.action", "apply_list", params,CreditCardApplyListResponseData.class,new CallbackDelegate(callback));
    }

    public String getApplyDetail(Integer id,ResponseCallback callback){
        // A null id returns an empty string without calling the callback.
        if(id == null) {
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("id",ValueUtil.nullToZero(id));
        return sendRequestWithClass("torchPay240.action", "apply_detail", params,CreditCardApplyDetailResponseData.class,new CallbackDelegate(callback));
    }
       /**
     * 取消申请
     * @param id
     * @param callback
     * @return
     */
    public String cancelOrder27(Integer id,ResponseCallback callback) {
        // A null id returns an empty string without calling the callback; otherwise the id goes
        // out as id.
        if(id == null) {
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("id",ValueUtil.nullToZero(id));
        return sendRequest("torchPay240.action", "cancle_order27", params,new CallbackDelegate(callback));
    }


    public String cancelRentBalance(String torch_bespeak_id,String cancel_end_date,ResponseCallback callback) {
        // If either value is null, the method returns an empty string without calling the
        // callback. torch_bespeak_id goes out as bespeak_id.
        if(torch_bespeak_id == null || cancel_end_date == null) {
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("bespeak_id",torch_bespeak_id);
        params.put("cancel_end_date",cancel_end_date);
        return sendRequestWithClass("torchPay240.action", "cancel_rent_balance",params,CancelRentBalanceResponseData.class,new CallbackDelegate(callback));
    }

    public String confirmCancelRentBalance(String torch_bespeak_id,String cancel_end_date,ResponseCallback callback) {
        // Same checks and parameters as cancelRentBalance, sent to the confirm action and decoded
        // as CancelRentBalanceConfirmResponseData.
        if(torch_bespeak_id == null || cancel_end_date == null) {
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("bespeak_id",torch_bespeak_id);
        params.put("cancel_end_date",cancel_end_date);
        return sendRequestWithClass("torchPay240.action", "cancel_rent_balance_confirm",params,CancelRentBalanceConfirmResponseData.class,new CallbackDelegate(callback));
    }

     /**
     * 租房押金
     *
     * @param callback
     * @return
     */
    public String getDepositList(ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Sends only the session fields; the reply decodes as MyDepositResponseData.
        return sendRequestWithClass("torchPay240.action", "deposit_list", params, MyDepositResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 领取押金
     *
     * @param depositId 点击到那个就传那个ID
     * @param callback
     * @return
     */
    public String saveDeposit(Integer depositId, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // A null deposit id is left out, so only the session fields are sent.
        if(depositId != null) {
            params.put("deposit_id", depositId);
        }
        return sendRequest("torchPay240.action", "deposit_save", params, new CallbackDelegate(callback));
    }

    /**
     * 支付接口(支付页)
     *
     * @param payRequestModel 参数model
     * @param callback
     * @return
     */
    public String payTorchWithId(TorchPayRequestModel payRequestModel, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // A null model returns an empty string without calling the callback.
        if (payRequestModel == null) {
            return "";
        }
        // Unlike payTorch, this adds id and leaves out coupon_id, the parent order fields and
        // is_cancel. It posts to the same torch_pay action.
        params.put("id", payRequestModel.getId());
        params.put("body", payRequestModel.getBody());
        params.put("channel", payRequestModel.getChannel());
        params.put("ipAddress", "127.0.0.1");
        params.put("orderId", payRequestModel.getOrderId());
        params.put("orderNo", payRequestModel.getOrderNo());
        params.put("price", payRequestModel.getPrice());
        params.put("subject", payRequestModel.getSubject());
        params.put("tid", payRequestModel.getTid());

        return sendRequestWithClass("torchPay240.action", "torch_pay", params, TorchPayResponseData.class, new CallbackDelegate(callback));
    }
     /**
     * 申请付款
     * @param delegate
     * @return
     */
    public String applyPayment(ResponseCallback delegate){
        Map<String, Object> params = new TreeMap<>();
        // Sends only the session fields.
        return sendRequestWithClass("neworder.action", "applyPayment", params, CommonOperatorResponseData.class, new CallbackDelegate(delegate));
    }

    /**
     * 加载后台配置
     *
     * @param callback
     * @return
     */
    public String loadConfig(ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Sends only the session fields; the reply decodes as ConfigDataResponseData.
        return sendRequestWithClass("setting240.action", "loadConfig", params, ConfigDataResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 录入贷款相关信息
     *
     * @param model
     * @param callback
     * @return
     */
    public String saveLoanInfo(LoanVerifyInfoModel model, ResponseCallback callback) {
        // Needs both the model and its loanApply detail; otherwise it returns an empty string
        // without calling the callback.
        if (model == null || model.getLoanApply() == null) {
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        LoanVerifyInfoDetailModel loanInfo = model.getLoanApply();
        // Image ids and is_add come from the outer model, the rest from its loanApply detail. Text
        // fields pass through nullToEmpty, and is_add, gender, indiv_mth_inc and bespeak_id
        // through nullToZero.
        params.put("img_id", ValueUtil.nullToEmpty(model.getImg_id()));
        params.put("img_id2", ValueUtil.nullToEmpty(model.getImg_id2()));
        params.put("img_id3", ValueUtil.nullToEmpty(model.getImg_id3()));
        params.put("img_id4", ValueUtil.nullToEmpty(model.getImg_id4()));
        params.put("is_add", ValueUtil.nullToZero(model.getIs_add()));

        params.put("appl_rpym_ac_bank", ValueUtil.nullToEmpty(loanInfo.getAppl_rpym_ac_bank()));
        params.put("appl_rpym_ac_nam", ValueUtil.nullToEmpty(loanInfo.getAppl_rpym_ac_nam()));
        params.put("appl_rpym_ac_no", ValueUtil.nullToEmpty(loanInfo.getAppl_rpym_ac_no()));
        params.put("card_bank", ValueUtil.nullToEmpty(loanInfo.getCard_bank()));
        params.put("card_name", ValueUtil.nullToEmpty(loanInfo.getCard_name()));
        params.put("card_no", ValueUtil.nullToEmpty(loanInfo.getCard_no()));
        params.put("cust_name", ValueUtil.nullToEmpty(loanInfo.getCust_name()));
        params.put("gender", ValueUtil.nullToZero(loanInfo.getGender()));
        params.put("id_no", ValueUtil.nullToEmpty(loanInfo.getId_no()));
        params.put("id_type", ValueUtil.nullToEmpty(loanInfo.getId_type()));
        params.put("indiv_degree", ValueUtil.nullToEmpty(loanInfo.getIndiv_degree()));
        params.put("indiv_emp", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp()));
        params.put("indiv_emp_addr", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp_addr()));
        params.put("indiv_emp_tel_no", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp_tel_no()));
        params.put("indiv_emp_type", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp_type()));
        params.put("indiv_emp_zone", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp_zone()));
        params.put("indiv_live_addr", ValueUtil.nullToEmpty(loanInfo.getIndiv_live_addr()));
        params.put("indiv_marital", ValueUtil.nullToEmpty(loanInfo.getIndiv_marital()));
        params.put("indiv_mobile", ValueUtil.nullToEmpty(loanInfo.getIndiv_mobile()));
        params.put("indiv_mth_inc", ValueUtil.nullToZero(loanInfo.getIndiv_mth_inc()));
        params.put("indiv_position", ValueUtil.nullToEmpty(loanInfo.getIndiv_position()));
        params.put("indiv_rel_mobile", ValueUtil.nullToEmpty(loanInfo.getIndiv_rel_mobile()));
        params.put("indiv_rel_name", ValueUtil.nullToEmpty(loanInfo.getIndiv_rel_name()));
        params.put("indiv_relation", ValueUtil.nullToEmpty(loanInfo.getIndiv_relation()));
        params.put("indiv_work_yrs", ValueUtil.nullToEmpty(loanInfo.getIndiv_work_yrs()));

        params.put("bespeak_id", ValueUtil.nullToZero(loanInfo.getBespeak_id()));
        params.put("bank_mobile", ValueUtil.nullToEmpty(loanInfo.getBank_mobile()));
        params.put("indiv_emp_num", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp_num()));

        params.put("province", ValueUtil.nullToEmpty(loanInfo.getProvince()));
        params.put("city", ValueUtil.nullToEmpty(loanInfo.getCity()));
        params.put("district", ValueUtil.nullToEmpty(loanInfo.getDistrict()));

        params.put("indiv_oth_name", ValueUtil.nullToEmpty(loanInfo.getIndiv_oth_name()));
        params.put("indiv_oth_rel", ValueUtil.nullToEmpty(loanInfo.getIndiv_oth_rel()));
        params.put("indiv_oth_mobile", ValueUtil.nullToEmpty(loanInfo.getIndiv_oth_mobile()));



        // Posts to save_info_400. saveLoanInfoWithApply sends the same fields plus apply_no to
        // save_info instead.
        return  sendRequest("torchPay240.action", "save_info_400", params, new CallbackDelegate(callback));
    }

    /**
     *
     * @param model
     * @param applyNo 申请单
     * @param callback
     * @return
     */
    public String saveLoanInfoWithApply(LoanVerifyInfoModel model, String applyNo, ResponseCallback callback) {
        // Same checks and fields as saveLoanInfo, with apply_no added.
        if (model == null || model.getLoanApply() == null) {
            return "";
        }
        Map<String, Object> params = new TreeMap<>();
        LoanVerifyInfoDetailModel loanInfo = model.getLoanApply();
        params.put("img_id", ValueUtil.nullToEmpty(model.getImg_id()));
        params.put("img_id2", ValueUtil.nullToEmpty(model.getImg_id2()));
        params.put("img_id3", ValueUtil.nullToEmpty(model.getImg_id3()));
        params.put("img_id4", ValueUtil.nullToEmpty(model.getImg_id4()));
        params.put("is_add", ValueUtil.nullToZero(model.getIs_add()));
        // applyNo passes through nullToEmpty like the other text fields.
        params.put("apply_no", ValueUtil.nullToEmpty(applyNo));

        params.put("appl_rpym_ac_bank", ValueUtil.nullToEmpty(loanInfo.getAppl_rpym_ac_bank()));
        params.put("appl_rpym_ac_nam", ValueUtil.nullToEmpty(loanInfo.getAppl_rpym_ac_nam()));
        params.put("appl_rpym_ac_no", ValueUtil.nullToEmpty(loanInfo.getAppl_rpym_ac_no()));
        params.put("card_bank", ValueUtil.nullToEmpty(loanInfo.getCard_bank()));
        params.put("card_name", ValueUtil.nullToEmpty(loanInfo.getCard_name()));
        params.put("card_no", ValueUtil.nullToEmpty(loanInfo.getCard_no()));
        params.put("cust_name", ValueUtil.nullToEmpty(loanInfo.getCust_name()));
        params.put("gender", ValueUtil.nullToZero(loanInfo.getGender()));
        params.put("id_no", ValueUtil.nullToEmpty(loanInfo.getId_no()));
        params.put("id_type", ValueUtil.nullToEmpty(loanInfo.getId_type()));
        params.put("indiv_degree", ValueUtil.nullToEmpty(loanInfo.getIndiv_degree()));
        params.put("indiv_emp", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp()));
        params.put("indiv_emp_addr", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp_addr()));
        params.put("indiv_emp_tel_no", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp_tel_no()));
        params.put("indiv_emp_type", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp_type()));
        params.put("indiv_emp_zone", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp_zone()));
        params.put("indiv_live_addr", ValueUtil.nullToEmpty(loanInfo.getIndiv_live_addr()));
        params.put("indiv_marital", ValueUtil.nullToEmpty(loanInfo.getIndiv_marital()));
        params.put("indiv_mobile", ValueUtil.nullToEmpty(loanInfo.getIndiv_mobile()));
        params.put("indiv_mth_inc", ValueUtil.nullToZero(loanInfo.getIndiv_mth_inc()));
        params.put("indiv_position", ValueUtil.nullToEmpty(loanInfo.getIndiv_position()));
        params.put("indiv_rel_mobile", ValueUtil.nullToEmpty(loanInfo.getIndiv_rel_mobile()));
        params.put("indiv_rel_name", ValueUtil.nullToEmpty(loanInfo.getIndiv_rel_name()));
        params.put("indiv_relation", ValueUtil.nullToEmpty(loanInfo.getIndiv_relation()));
        params.put("indiv_work_yrs", ValueUtil.nullToEmpty(loanInfo.getIndiv_work_yrs()));

        params.put("bespeak_id", ValueUtil.nullToZero(loanInfo.getBespeak_id()));
        params.put("bank_mobile", ValueUtil.nullToEmpty(loanInfo.getBank_mobile()));
        params.put("indiv_emp_num", ValueUtil.nullToEmpty(loanInfo.getIndiv_emp_num()));

        params.put("province", ValueUtil.nullToEmpty(loanInfo.getProvince()));
        params.put("city", ValueUtil.nullToEmpty(loanInfo.getCity()));
        params.put("district", ValueUtil.nullToEmpty(loanInfo.getDistrict()));

        params.put("indiv_oth_name", ValueUtil.nullToEmpty(loanInfo.getIndiv_oth_name()));
        params.put("indiv_oth_rel", ValueUtil.nullToEmpty(loanInfo.getIndiv_oth_rel()));
        params.put("indiv_oth_mobile", ValueUtil.nullToEmpty(loanInfo.getIndiv_oth_mobile()));



        // Targets save_info, not the save_info_400 action used by saveLoanInfo.
        return  sendRequest("torchPay240.action", "save_info", params, new CallbackDelegate(callback));
    }

    /**
     * 获取申请码
     *
     * @param oid
     * @param callback
     * @return
     */
    public String getLoanApplyCode(int oid, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // oid is sent as bespeak_id.
        params.put("bespeak_id", oid);
        return sendRequestWithClass("torchPay240.action", "get_code", params, LoanApplyCodeResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 获取金融信息和资料状态
     *
     * @param oid
     * @param callback
     * @return
     */
    public String getLoanVerifyInfo(int oid, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // The int oid is sent as bespeak_id to the action named is_add.
        params.put("bespeak_id", oid);
        return sendRequestWithClass("torchPay240.action", "is_add", params, LoanVerifyInfoResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 获取活动页图片
     *
     * @param pageId
     * @param callback
     * @return
     */
    public String getTopicPage(int pageId, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // page_id goes out as an int.
        params.put("page_id", pageId);
        return sendRequestWithClass("torchPay240.action", "topic_page", params, TopicPageResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 检查银行卡
     *
     * @param cust_name
     * @param id_no
     * @param bank_mobile
     * @param card_no
     * @param callback
     * @return
     */
    public String checkBankCard(String cust_name, String id_no, String bank_mobile, String card_no, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // Unlike checkCardNo, the phone goes out under bank_mobile and card_no is added.
        params.put("cust_name", cust_name);
        params.put("id_no", id_no);
        params.put("bank_mobile", bank_mobile);
        params.put("card_no", card_no);
        return sendRequestWithClass("torchPay240.action", "check_bank_card_no", params, BindBankResultResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 获取确认页金额
     *
     * @param oid
     * @param callback
     * @return
     */
    public String getConfirmInfo(int oid, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // This call keys the id as oid rather than bespeak_id.
        params.put("oid", oid);
        return sendRequestWithClass("torchPay240.action", "confirm_info", params, ConfirmInfoResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 获取合同详情
     *
     * @param bespeak_id
     * @param callback
     * @return
     */
    public String getContractDetail(int bespeak_id, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("bespeak_id", bespeak_id);
        return sendRequestWithClass("torchPay240.action", "contract_detail", params, ContractDetailResponseData.class, new CallbackDelegate(callback));
    }

    /**
     * 发送电子合同
     *
     * @param bespeak_id
     * @param email
     * @param type
     * @param callback
     * @return
     */
    public String sendContract(int bespeak_id, String email, String type, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("bespeak_id", bespeak_id);
        // email and type go out as given.
        params.put("email", email);
        params.put("type", type);
        return sendRequest("torchPay240.action", "send_contract", params, new CallbackDelegate(callback));
    }

    /**
     * 确认签名
     *
     * @param bespeak_id
     * @param sign_img
     * @param callback
     * @return
     */
    public String confirmSign(int bespeak_id, String sign_img, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("bespeak_id", bespeak_id);
        // sign_img is sent as given.
        params.put("sign_img", sign_img);
        return sendRequest("torchPay240.action", "confirm_sign", params, new CallbackDelegate(callback));
    }

    /**
     * 生成电子合同
     *
     * @param bespeak_id
     * @param callback
     * @return
     */
    public String getPdfContract(int bespeak_id, ResponseCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        // sendRequest decodes into plain ResponseData.
        params.put("bespeak_id", bespeak_id);
        return sendRequest("torchPay240.action", "pdf_contract", params, new CallbackDelegate(callback));
    }

    /**
     * Its code is sent as the type parameter by toggleFavorite.
     */
    public enum FavoriteType {
        FavoriteTypeCancel(0),
        FavoriteTypeFavorite(1);

        /**
         * Read directly by the enclosing class, which Java allows for private members of a nested
         * type.
         */
        private int code;

        FavoriteType(int code) {
            this.code = code;
        }
    }

    /**
     * Its code is sent as the type parameter by handleBespeak.
     */
    public enum OrderType {
        OrderTypeCancel(0),
        OrderTypeOrderReserve(1),
        OrderTypeOrderSign(2);

        private int code;

        OrderType(int code) {
            this.code = code;
        }
    }

    /**
     * Its code goes out in string form as is_leased in getStewardTorchList.
     */
    public enum HouseLeaseType {
        HouseLeaseTypeNone(0),
        HouseLeaseTypeLeased(1);

        private int code;

        HouseLeaseType(int code) {
            this.code = code;
        }
    }

    /**
     * Stores the registered user, then forwards the result. The qualified service.super(arg1) call
     * is needed because ApiClient.CallbackDelegate is an inner class. It makes the service the
     * enclosing instance, which new CallbackDelegate(delegate) does implicitly inside instance
     * methods.
     */
    static class RegisterCallback extends ApiClient.CallbackDelegate {
        final TorchRemoteService outer;
        RegisterCallback(TorchRemoteService service, ResponseCallback arg1) {
            service.super(arg1);
            this.outer = service;

        }

        @Override
        public void onResult(int statusCode, ResponseData data) {
            // The database write happens before super.onResult, so the caller's callback already
            // finds the user stored. Null data skips the write but still forwards.
            if (data != null) {
                UserHttpModel user = ((UserResponseData) data).getData();
                DBHelper.getInstance().updateUser(user);
            }
            super.onResult(statusCode, data);
        }
    }

    /**
     * Used by loginWithVerifyCode. Stores the user and replaces their tag rows from the login
     * reply.
     */
    static class LoginCallback extends ApiClient.CallbackDelegate {
        final TorchRemoteService outer;
        LoginCallback(TorchRemoteService service, ResponseCallback arg1) {
            service.super(arg1);
            this.outer = service;

        }

        @Override
        public void onResult(int statusCode, ResponseData data) {
            if (data != null) {
                UserResponseData response = (UserResponseData) data;
                UserModel user = ((UserResponseData) data).getData();
                DBHelper.getInstance().updateUser(user);
                // Each tag string becomes one TagModel tied to the user's id. For example, tags
                // [a, b] give two rows, passed to updateUserTag in one call.
                List<String> tags = response.getData().getTags();
                List<TagModel> modelList = new ArrayList<TagModel>();
                for (String tag : tags) {
                    TagModel tagModel = new TagModel();
                    tagModel.setUid(user.getId());
                    tagModel.setName(tag);
                    modelList.add(tagModel);
                }
                DBHelper.getInstance().updateUserTag(user.getId(), modelList);
            }
            super.onResult(statusCode, data);
        }
    }

    /**
     * Used by loginWithPassword, with the same storage steps as LoginCallback.
     */
    static class PasswordLoginCallback extends ApiClient.CallbackDelegate {
        final TorchRemoteService outer;
        PasswordLoginCallback(TorchRemoteService service, ResponseCallback arg1) {
            service.super(arg1);
            this.outer = service;

        }

        @Override
        public void onResult(int statusCode, ResponseData data) {
            if (data != null) {
                UserResponseData response = (UserResponseData) data;
                UserModel user = ((UserResponseData) data).getData();
                DBHelper.getInstance().updateUser(user);
                List<String> tags = response.getData().getTags();
                List<TagModel> modelList = new ArrayList<TagModel>();
                for (String tag : tags) {
                    TagModel tagModel = new TagModel();
                    tagModel.setUid(user.getId());
                    tagModel.setName(tag);
                    modelList.add(tagModel);
                }
                DBHelper.getInstance().updateUserTag(user.getId(), modelList);
            }
            super.onResult(statusCode, data);
        }
    }

    /**
     * Used by registerWithCode; stores the returned user.
     */
    static class RegisterWithCodeCallback extends ApiClient.CallbackDelegate {
        final TorchRemoteService outer;
        RegisterWithCodeCallback(TorchRemoteService service, ResponseCallback arg1) {
            service.super(arg1);
            this.outer = service;

        }

        @Override
        public void onResult(int statusCode, ResponseData data) {
            // Same as the other user handlers: null data skips storage but still notifies the caller.
            if (data != null) {
                UserHttpModel user = ((UserResponseData) data).getData();
                DBHelper.getInstance().updateUser(user);
            }
            super.onResult(statusCode, data);
        }
    }

    /**
     * Used by updatePasswordBySms; stores the user returned after the reset.
     */
    static class UpdatePasswordCallback extends ApiClient.CallbackDelegate {
        final TorchRemoteService outer;
        UpdatePasswordCallback(TorchRemoteService service, ResponseCallback arg1) {
            service.super(arg1);
            this.outer = service;

        }

        @Override
        public void onResult(int statusCode, ResponseData data) {
            if (data != null) {
                UserHttpModel user = ((UserResponseData) data).getData();
                DBHelper.getInstance().updateUser(user);
            }
            super.onResult(statusCode, data);
        }
    }

    /**
     * Used by getUserInfo; stores the user and rebuilds their tag rows.
     */
    static class UserInfoCallback extends ApiClient.CallbackDelegate {
        final TorchRemoteService outer;
        UserInfoCallback(TorchRemoteService service, ResponseCallback arg1) {
            service.super(arg1);
            this.outer = service;

        }

        @Override
        public void onResult(int statusCode, ResponseData data) {
            // Null data skips storage but still notifies the caller, like the similar handlers.
            if (data != null) {
                UserResponseData response = (UserResponseData) data;
                UserModel user = ((UserResponseData) data).getData();
                DBHelper.getInstance().updateUser(user);
                List<String> tags = response.getData().getTags();
                List<TagModel> modelList = new ArrayList<TagModel>();
                for (String tag : tags) {
                    TagModel tagModel = new TagModel();
                    tagModel.setUid(user.getId());
                    tagModel.setName(tag);
                    modelList.add(tagModel);
                }
                DBHelper.getInstance().updateUserTag(user.getId(), modelList);
            }
            super.onResult(statusCode, data);
        }
    }

    /**
     * Used by getTorchList. It only forwards the result and stores nothing.
     */
    static class MyHouseCallback extends ApiClient.CallbackDelegate {
        final TorchRemoteService outer;
        MyHouseCallback(TorchRemoteService service, ResponseCallback arg1) {
            service.super(arg1);
            this.outer = service;

        }

        @Override
        public void onResult(int statusCode, ResponseData data) {

            super.onResult(statusCode, data);
        }
    }

    /**
     * Used by getIndustryList.
     */
    static class IndustryCallback extends ApiClient.CallbackDelegate {
        final TorchRemoteService outer;
        IndustryCallback(TorchRemoteService service, ResponseCallback arg1) {
            service.super(arg1);
            this.outer = service;

        }

        @Override
        public void onResult(int statusCode, ResponseData data) {
            // Hands the reply's industry list to DBHelper before forwarding; null data skips the
            // write.
            if (data != null) {
                List<IndustryModel> modelList = ((IndustryResponseData) data)
                        .getData();
                DBHelper.getInstance().updateIndustry(modelList);
            }
            super.onResult(statusCode, data);
        }
    }

    /**
     * Used by editUserInfo; stores the editable profile before forwarding.
     */
    static class EditUserInfoCallback extends ApiClient.CallbackDelegate {
        final TorchRemoteService outer;
        EditUserInfoCallback(TorchRemoteService service, ResponseCallback arg1) {
            service.super(arg1);
            this.outer = service;

        }

        @Override
        public void onResult(int statusCode, ResponseData data) {
            if (data != null) {
                UserInformationModel model = ((UserInformationResponseData) data)
                        .getData();
                // A reply without a data object skips the write but still forwards.
                if (model != null) {
                    // The uid is set from UserManager at the moment the reply arrives, so the
                    // stored row is keyed to the user logged in then.
                    model.setUid(UserManager.getInstance().getUserId());
                    DBHelper.getInstance().updateUserInformation(model);
                }
            }
            super.onResult(statusCode, data);
        }
    }
}
