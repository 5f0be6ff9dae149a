/*
 * Keeps app-wide house state and wraps most TorchRemoteService requests, turning each raw
 * ResponseData into a typed call on one of the nested callback interfaces. A single lazily created
 * instance holds a cache of house detail responses keyed by house id, the living-area list from
 * DBHelper, the publish permission, a pending-booking count and the coupons chosen for a bill.
 * When a response arrives, several handlers change flags on cached detail models or write lists
 * through DBHelper before the caller's callback runs. Changes to bookings, orders, comments,
 * favourites and deposits are then announced through java.util.Observable with an
 * ObserverTypeModel type code. Static helpers turn numeric codes into display labels.
 */
package com.lorlatra.app.app;

import android.text.TextUtils;

import com.lorlatra.app.database.CityModel;
import com.lorlatra.app.database.CouponItemModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.DetailTorchBespeakModel;
import com.lorlatra.app.database.HotArea;
import com.lorlatra.app.database.HouseBriefModel;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.HouseExtension;
import com.lorlatra.app.database.LivingAreaModel;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.database.PayCycleResultModel;
import com.lorlatra.app.database.SearchHouseHotLocal;
import com.lorlatra.app.database.SearchHouseParams;
import com.lorlatra.app.database.SearchHouseParamsLine;
import com.lorlatra.app.database.SearchHouseParamsLocal;
import com.lorlatra.app.database.SearchHouseParamsRegion;
import com.lorlatra.app.database.SearchHouseParamsStation;
import com.lorlatra.app.database.SubscribeSearchModel;
import com.lorlatra.app.database.TorchPayRequestModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.service.ResponseCallback;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.CancelRentBalanceConfirmResponseData;
import com.lorlatra.app.service.model.CancelRentBalanceResponseData;
import com.lorlatra.app.service.model.CheckCardNoResponseData;
import com.lorlatra.app.service.model.CheckPublishHouseEnableResponseData;
import com.lorlatra.app.service.model.CheckPublishHouseEnableResponseHttpModel;
import com.lorlatra.app.service.model.ChooseSignModeResponseData;
import com.lorlatra.app.service.model.CommonOperatorResponseData;
import com.lorlatra.app.service.model.CouponListResponseData;
import com.lorlatra.app.service.model.DetailTorchBespeakResponseData;
import com.lorlatra.app.service.model.HotAreaResponseData;
import com.lorlatra.app.service.model.HouseCommentResponseData;
import com.lorlatra.app.service.model.HouseDetailListResponseData;
import com.lorlatra.app.service.model.HouseDetailResponseData;
import com.lorlatra.app.service.model.HouseFavResponseData;
import com.lorlatra.app.service.model.HouseRentResponseData;
import com.lorlatra.app.service.model.HouseReserveItemResponseData;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.service.model.LivingAreaResponseData;
import com.lorlatra.app.service.model.MyDepositResponseData;
import com.lorlatra.app.service.model.MyHouseResponseData;
import com.lorlatra.app.service.model.NewAddHouseNumResponseData;
import com.lorlatra.app.service.model.OrderHouseResponseData;
import com.lorlatra.app.service.model.PayCycleResponseData;
import com.lorlatra.app.service.model.PhoneCallResponseData;
import com.lorlatra.app.service.model.PublishHouseBriefResponseData;
import com.lorlatra.app.service.model.PublishHouseFinishResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseData;
import com.lorlatra.app.service.model.RecommentTopTorchResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.SearchCommunityResponseData;
import com.lorlatra.app.service.model.SearchHouseHotLocalResponseData;
import com.lorlatra.app.service.model.SearchHouseListResponseData;
import com.lorlatra.app.service.model.SearchHouseParamsModel;
import com.lorlatra.app.service.model.SearchHouseParamsResponseData;
import com.lorlatra.app.service.model.TorchBillResponseData;
import com.lorlatra.app.service.model.TorchPayResponseData;
import com.lorlatra.app.util.RequestCodes;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Callers share the one instance from getInstance and register observers through the inherited
 * Observable methods. Each broadcast carries an ObserverTypeModel type code: 1 after a booking is
 * added or bookings are deleted; 2 after comments, order handling, payments, check-in, leases and
 * applications; 3 after a favourite toggle when asked for; 9 after a deposit is saved.
 */
public class HouseDataManager extends Observable {
    /**
     * Created by the first getInstance call; no method in this class clears it, so every later
     * call returns the same object.
     */
    private static HouseDataManager instance;
    /**
     * Holds house detail responses keyed by the id of their HouseDetailModel. proposeHouse,
     * refreshProposeHouse and fetchHouseDetail fill it, and getHouseDetail reads it. Later
     * responses change is_fav, is_order, is_apply and torch_bespeak_id on these same model
     * objects, which are also the objects handed to the detail callbacks.
     */
    private HashMap<String, HouseDetailResponseData> houseDetailCache;
    /**
     * Living areas for the selected city. initData loads them from DBHelper and fetchLivingAreas
     * replaces them with the server list.
     */
    private List<LivingAreaModel> livingAreas;
    /**
     * The selected city id, kept as text. getCurrentCity parses it and compares it with each
     * city's city_id, so "1" is the selection until setCityId is called.
     */
    private String cityId = "1";
    /**
     * Pending-booking count. fetchHouseDetail overwrites it from rentLs_num, fetchHouseReserves
     * overwrites it from the page total, and fetchTorchBespeakOrder adds one to it.
     */
    private int pendingCount = 0;

    /**
     * Result of the last fetchPublishEnable. It is null before the first check and after a failed
     * check.
     */
    private CheckPublishHouseEnableResponseHttpModel publishEnable;
    /**
     * Flag that callers read through isReady and change only through setReady.
     */
    private boolean ready;

    /**
     * Creates the instance on the first call and runs initData on it once. This means the detail
     * cache, the living-area list and the coupon list all exist before any other method touches
     * them.
     */
    public static HouseDataManager getInstance() {
        if (instance == null) {
            instance = new HouseDataManager();
            instance.initData();
        }
        return instance;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Tests whether the located city text from LocationHelper contains the selected city's name as
     * a substring. A located "Beijing City" therefore matches a selected "Beijing", but a located
     * "Beijing" does not match a selected "Beijing City".
     */
    public boolean isCurrentCityInList() {
        String city = LocationHelper.getInstance().getCity();

        return city.contains(getCurrentCity().getName());
    }

    /**
     * Walks DBHelper's pass city list and returns the first entry whose city_id equals cityId
     * parsed to an integer. If nothing matches, it returns the first of RequestCodes' default
     * cities. For example, with cityId "1" and no pass city whose id is 1, the first default city
     * is returned.
     */
    public CityModel getCurrentCity() {
        List<CityModel> cities = DBHelper.getInstance().getPassCityList();
        for (CityModel cityRet : cities) {
            if (cityRet.getCity_id().intValue() == ValueUtil.parseInteger(cityId).intValue()) {
                return cityRet;
            }
        }

        ArrayList<CityModel> defaultCities = RequestCodes.getDefaultCities();
        return defaultCities.get(0);
    }

    /**
     * Maps a room type code to its display label. The codes are single bits (1, 2, 4, 8, 16, 32,
     * 64, 128), and the switch matches only exact values. A combined value such as 3 (1 plus 2),
     * or any unknown code, keeps the default bedroom label set above.
     */
    public static String getRoomTypeName(int roomType) {
        String name = "卧室";

        switch (roomType) {
            case 1://床位
            {
                name = "床位";
            }
            break;

            case 2://隔断
            {
                name = "隔断";
            }
            break;

            case 4://次卧
            {
                name = "次卧";
            }
            break;

            case 8://主卧
            {
                name = "主卧";
            }
            break;

            case 16://1居
            {
                name = "一居";
            }
            break;
            case 32://2居
            {
                name = "二居";
            }
            break;
            case 64://3居
            {
                name = "三居";
            }
            break;
            case 128://四居及以上
            {
                name = "四居及以上";
            }
            break;
        }
        return name;
    }

    /**
     * Maps a rent type code, given as text, to its display label. A null value returns the default
     * without parsing. Codes 2 and 3 share one label. Any code outside 1 to 7 falls back to the
     * same label that code 1 returns.
     */
    public static String getRentTypeName(String rentTypeValue) {
        String type = "业主直租";
        int rentType;
        if (rentTypeValue == null) return type;
        rentType = ValueUtil.parseInteger(rentTypeValue);
        if (rentType == 1) {
            type = "业主直租";
        } else if (rentType == 2 || rentType == 3) {
            type = "业主亲友直租";
        } else if (rentType == 4) {
            type = "转租(与业主签约)";
        } else if (rentType == 5) {
            type = "转租(与转租客签约)";
        } else if (rentType == 6) {
            type = "特约房东";
        } else if (rentType == 7) {
            type = "阳光房东";
        }
        return type;
    }

    /**
     * Uses the same code scheme as getRentTypeName but names the landlord's role instead of the
     * lease. Only codes 1 to 5 are handled, so 6, 7 and every other value give the default owner
     * label.
     */
    public static String getLandlordTypeName(String rentTypeValue) {
        String type = "业主";
        int rentType;
        if (rentTypeValue == null) return type;
        rentType = ValueUtil.parseInteger(rentTypeValue);
        if (rentType == 1) {
            type = "业主";
        } else if (rentType == 2 || rentType == 3) {
            type = "业主亲友";
        } else if (rentType == 4) {
            type = "转租客（和业主签约）";
        } else if (rentType == 5) {
            type = "转租客(和转租客签约)";
        }
        return type;
    }


    /**
     * Spells 1 to 12 as Chinese numerals for display. Null, zero, negative numbers and anything
     * above 12 all return the zero numeral, so 13 is not spelled out.
     */
    public static String numberToChinese(Integer num) {
        String ret = "零";
        if (num == null) return ret;

        switch (num) {
            case 1: {
                ret = "一";
            }
            break;

            case 2: {
                ret = "二";
            }
            break;

            case 3: {
                ret = "三";
            }
            break;

            case 4: {
                ret = "四";
            }
            break;

            case 5: {
                ret = "五";
            }
            break;

            case 6: {
                ret = "六";
            }
            break;

            case 7: {
                ret = "七";
            }
            break;

            case 8: {
                ret = "八";
            }
            break;

            case 9: {
                ret = "九";
            }
            break;

            case 10: {
                ret = "十";
            }
            break;

            case 11: {
                ret = "十一";
            }
            break;

            case 12: {
                ret = "十二";
            }
            break;
        }

        return ret;
    }

    /**
     * Caps a bedroom count for display. Null gives "1" and values above 4 give "4". Anything else
     * is printed as it is, so 0 stays "0" and 3 stays "3".
     */
    public static String getBedroomCountText(Integer bedroomCount) {
        String bedCount = "1";

        if (bedroomCount == null) return bedCount;

        if (bedroomCount > 4) {
            bedCount = "4";
        } else {
            bedCount = "" + bedroomCount;
        }

        return bedCount;
    }

    /**
     * Returns the floor with the floor suffix only when the text parses to at least 1; otherwise
     * it returns an empty string. The suffix is appended to the original text rather than the
     * parsed number, so "03" keeps its leading zero, while "0" or "-2" gives an empty string.
     */
    public static String getFloorText(String floor) {
        String floorText = "";

        int i = ValueUtil.parseInteger(floor);
        if (i < 1) return floorText;

        floorText = floor + "楼";

        return floorText;
    }

    /**
     * Appends the unit suffix only when ValueUtil.isValidString accepts the text; otherwise the
     * result is an empty string.
     */
    public static String getUnitText(String unit) {
        String unitText = "";
        if (ValueUtil.isValidString(unit))
            unitText = unit + "单元";

        return unitText;
    }

    /**
     * Maps a house type code from 1 to 7 to its label. Code 5 and every unmatched code share the
     * same catch-all label.
     */
    public static String getHouseTypeName(int houseType) {
        String type = "其他";

        switch (houseType) {
            case 1://普通住宅
            {
                type = "普通住宅";
            }
            break;

            case 2://公寓
            {
                type = "公寓";
            }
            break;

            case 3://商住
            {
                type = "商住";
            }
            break;

            case 4://别墅
            {
                type = "别墅";
            }
            break;

            case 5://其他
            {
                type = "其他";
            }
            break;

            case 6://酒店
            {
                type = "酒店";
            }
            break;

            case 7://酒店公寓
            {
                type = "酒店公寓";
            }
            break;
        }

        return type;
    }

    /**
     * Maps a decoration code to its label. The codes are 0, 1, 4, 8 and 16. Codes 0 and 4 and any
     * unmatched value all give the simple-decoration label, while 1, 8 and 16 each have their own
     * label.
     */
    public static String getDecorationName(int deco) {
        String decoName = "简单装修";

        switch (deco) {
            case 0: {
                decoName = "简单装修";
            }
            break;

            case 1: {
                decoName = "毛坯";
            }
            break;

            case 4: {
                decoName = "简单装修";
            }
            break;

            case 8: {
                decoName = "精装修";
            }
            break;

            case 16: {
                decoName = "豪装";
            }
            break;
        }

        return decoName;
    }

    /**
     * Runs once, from getInstance. A null result from the database is replaced by an empty list,
     * so getLivingAreas returns a list even before any fetch. userCoupons is created here, even
     * though it is declared further down, because the coupon methods work on it before any bill is
     * fetched.
     */
    private void initData() {
        houseDetailCache = new HashMap<String, HouseDetailResponseData>();

        livingAreas = DBHelper.getInstance().getLivingAreaModel();
        if (livingAreas == null) livingAreas = new ArrayList<LivingAreaModel>();

        userCoupons = new ArrayList<CouponItemModel>();
    }

    /**
     * Returns the field itself, so changes a caller makes to this list change the shared state.
     */
    public List<LivingAreaModel> getLivingAreas() {
        return livingAreas;
    }

    /**
     * Looks the house up in the detail cache by id and unwraps its HouseDetailModel. It returns
     * null for a house that was never cached. The favourite, booking, delete and apply handlers
     * use this to find the model whose flags they change.
     */
    public HouseDetailModel getHouseDetail(String houseId) {
        HouseDetailResponseData responseData = this.houseDetailCache.get(houseId);
        if (responseData == null) return null;
        HouseDetailModel model = responseData.getData();
        return model;
    }

    public CheckPublishHouseEnableResponseHttpModel getPublishEnable() {
        return this.publishEnable;
    }

    public void setPublishEnable(CheckPublishHouseEnableResponseHttpModel en) {
        this.publishEnable = en;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    /**
     * Lets the count rise straight after a new booking; the next fetchHouseDetail or
     * fetchHouseReserves response overwrites it with the server's number.
     */
    public void incrementPendingCount() {
        this.pendingCount++;
    }

    /**
     * Asks for a proposed house near the given point, limited by distance, tag and limit. The
     * result is cached only when statusCode is 1 and data is present, but the callback receives
     * the response with the tag "propose" whatever the status. A null response skips the callback,
     * and a failed request goes to onFailure5 with the server message.
     */
    public void proposeHouse(String cityId, String longItude, String latItude, String distance, String tag, String limit, String userId, final HouseDetailCallback callback) {
        TorchRemoteService.getInstance().proposeHouse(cityId, longItude, latItude, distance, tag, limit, userId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null && response != null) {
                    HouseDetailResponseData data = (HouseDetailResponseData) response;
                    if (statusCode == 1) {
                        if (data.getData() != null) {
                            houseDetailCache.put(data.getData().getId(), data);
                        }
                    }

                    callback.onSuccess(statusCode, response.getMsg(), data, "propose");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure5(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Fetches the brief that was published for a house. A null response and a failed request both
     * reach onFailure3 with an empty message, so the caller never sees the server's failure text.
     */
    public void fetchPublishBrief(String houseId, final PublishBriefCallback callback) {
        TorchRemoteService.getInstance().getHouseBrief(houseId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    if (response != null) {
                        PublishHouseBriefResponseData res = (PublishHouseBriefResponseData) response;
                        callback.onSuccess(statusCode, response.getMsg(), res);
                    } else {
                        callback.onFailure3(statusCode, "");
                    }
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure3(statusCode, "");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Refreshes the proposal using the three option flags read from ext. Those flags are read
     * before the request is sent, so ext must not be null. Caching works as in proposeHouse, and
     * the callback tag is "proposeRefresh".
     */
    public void refreshProposeHouse(String token, HouseExtension ext, final HouseDetailCallback callback) {
        TorchRemoteService.getInstance().refreshProposal(token, ext.getOption_distance_enable(), ext.getOption_decorate_enable(), ext.getOption_tags_enable(), new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null && response != null) {
                    HouseDetailResponseData data = (HouseDetailResponseData) response;
                    if (statusCode == 1) {
                        if (data.getData() != null) {
                            houseDetailCache.put(data.getData().getId(), data);
                        }
                    }
                    callback.onSuccess(statusCode, response.getMsg(), data, "proposeRefresh");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure5(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Fetches one house's detail; note that the service call takes userId before houseId. Unlike
     * proposeHouse, the response is cached whenever it carries data, whatever the status code.
     */
    public void fetchHouseDetail(String houseId, String userId, final HouseDetailCallback callback) {
        TorchRemoteService.getInstance().getHouseDetail(userId, houseId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null && response != null) {
                    HouseDetailResponseData data = (HouseDetailResponseData) response;
                    if (data.getData() != null) {
                        houseDetailCache.put(data.getData().getId(), data);
                    }
                    // When rentLs_num is present it replaces pendingCount outright. For example, a
                    // detail with rentLs_num 2 sets the count to 2, whatever it was before.
                    if (data.getData() != null && data.getData().getRentLs_num() != null) {
                        setPendingCount(data.getData().getRentLs_num());
                    }
                    callback.onSuccess(statusCode, response.getMsg(), data, "houseDetail");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure5(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Toggles a favourite. On a response, is_fav in the cached detail is set from the requested
     * type rather than from the response: FavoriteTypeFavorite gives "1" and any other type gives
     * "0". Observers get type 3 only when shouldIndicateChange is true. All of this runs inside
     * the callback check, so a call without a callback leaves the cache and observers untouched.
     */
    public void favoriteHouse(String userId, final String token, final TorchRemoteService.FavoriteType type, final boolean shouldIndicateChange, final SimpleResultCallback callback) {
        TorchRemoteService.getInstance().toggleFavorite(userId, token, type, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    HouseDetailModel model = getHouseDetail(token);
                    if (model != null) {
                        model.setIs_fav(type == TorchRemoteService.FavoriteType.FavoriteTypeFavorite ? "1" : "0");
                    }
                    if (shouldIndicateChange) {
                        notifyChanged(3);
                    }
                    callback.onSuccess2(statusCode, response.getMsg(), "favitor");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "favitor");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * On a response, replaces the in-memory living-area list with the response data and saves it
     * through DBHelper. Both steps happen before the callback and also when no callback was given,
     * so getLivingAreas returns the server list afterwards.
     */
    public void fetchLivingAreas(String cityId, final LivingAreaCallback callback) {
        TorchRemoteService.getInstance().getLivingAreas(cityId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                LivingAreaResponseData data = (LivingAreaResponseData) response;
                // The list is replaced by the new object from the response rather than copied
                // into, so a caller still holding the old list keeps the old entries.
                livingAreas = data.getData();
                DBHelper.getInstance().updateLivingArea(livingAreas);
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (LivingAreaResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Requests one page of favourites with a fixed page size of 10 and passes the cast
     * HouseFavResponseData on.
     */
    public void fetchHouseFavorites(String userId, int page, final HouseFavCallback callback) {
        TorchRemoteService.getInstance().getFavoriteList(userId, page, 10, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (HouseFavResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Books a house. If the booked house is cached, its detail is marked is_order "1" and given
     * the new torch_bespeak_id, and that id is also passed on as orderId. If the house is not
     * cached, orderId stays 0. The count increment and the type 1 broadcast run only when a
     * callback was given.
     */
    public void fetchTorchBespeakOrder(String torchId, final OrderCallback callback) {
        TorchRemoteService.getInstance().addTorchBespeak(torchId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    int orderId = 0;
                    OrderHouseResponseData orderHouseResponse = (OrderHouseResponseData) response;
                    if (orderHouseResponse != null && orderHouseResponse.getData() != null) {
                        HouseDetailModel detailModel = getHouseDetail(orderHouseResponse.getData().getTorch_id());
                        if (detailModel != null) {
                            detailModel.setIs_order("1");
                            orderId = orderHouseResponse.getData().getTorch_bespeak_id();
                            detailModel.setTorch_bespeak_id(orderId);
                        }
                    }
                    // Counted even when the booked house was not cached, so every booking response
                    // with a callback raises pendingCount by one.
                    incrementPendingCount();
                    setChanged();
                    notifyObservers(new ObserverTypeModel(1));
                    callback.onSuccess(statusCode, response.getMsg(), orderId);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure4(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Callback for fetchTorchBespeakOrder. orderId is the new booking id, or 0 when the house was
     * not in the detail cache; failures go to onFailure4.
     */
    public static interface OrderCallback {
        void onSuccess(int statusCode, String message, int orderId);

        void onFailure4(int statusCode, String message);
    }

    /**
     * Fetches the pay cycle options and passes only the unwrapped PayCycleResultModel on. The
     * cast, getData and the callback all run inside a try block. Any exception there is ignored
     * and super.onResult still runs.
     */
    public void fetchPayCycle(String userId, final PayCycleCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    try {
                        PayCycleResponseData res = (PayCycleResponseData) response;
                        callback.onSuccess(statusCode, response.getMsg(), res.getData());
                    } catch (Exception ignored) {
                    }
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().getPayCycle(userId, responseCallback);
    }

    /**
     * Fetches reservations with a fixed size of "10". Before the callback, the page total is
     * copied into pendingCount. The response is delivered through onItemSuccess, not onSuccess.
     */
    public void fetchHouseReserves(String userId, final HouseReserveCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    if (response != null) {
                        try {
                            HouseReserveItemResponseData data = (HouseReserveItemResponseData) response;
                            // Any exception while reading the page is ignored, so pendingCount
                            // simply keeps its previous value.
                            if (data.getPage() != null) {
                                int totle = data.getPage().getTotle();
                                setPendingCount(totle);
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    callback.onItemSuccess(statusCode, response.getMsg(), (HouseReserveItemResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().getBespeakList(userId, "10", responseCallback);
    }

    /**
     * Sends the page number to the service as text, with a fixed page size of "10". The list
     * reaches the callback with the type "proposeList".
     */
    public void fetchProposeList(String userId, int page, final HouseDetailListCallback callback) {
        TorchRemoteService.getInstance().getProposalList(userId, String.valueOf(page), "10", new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (HouseDetailListResponseData) response, "proposeList");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Sends feedback text together with its scene code, tag and contact. Success and failure both
     * carry the tag "suggestionCommit".
     */
    public void commitSuggestion(String userId, String text, int sceneCode, String tag, String contact, final SimpleResultCallback callback) {
        TorchRemoteService.getInstance().submitSuggestion(userId, text, sceneCode, tag, contact, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess2(statusCode, response.getMsg(), "suggestionCommit");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "suggestionCommit");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Passes page and of through unchanged to getTorchList and hands the cast MyHouseResponseData
     * to the callback.
     */
    public void fetchMyHouses(String userId, int page, final int of, final MyHouseCallback callback) {
        TorchRemoteService.getInstance().getTorchList(userId, page, of, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (MyHouseResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Saves a comment with its scores. The service takes the scores in the order rank, neat, ming,
     * safe, then userId before text, so the order differs from this method's own parameters.
     * Observers get type 2 on every response, even when no callback was given.
     */
    public void saveComment(int rank, String text, int neat, int safe, int ming, String userId, String houseId, final SimpleResultCallback callback) {
        TorchRemoteService.getInstance().saveComment(rank, neat, ming, safe, userId, text, houseId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                notifyChanged(2);
                if (callback != null) {
                    callback.onSuccess2(statusCode, response.getMsg(), "save_comment");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "save_comment");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Cancels a house order. The response is cast to HouseDetailResponseData and passed on with
     * the tag "orderCancel", but unlike fetchHouseDetail it is not cached.
     */
    public void cancelHouseOrder(String orderId, String userId, final HouseDetailCallback callback) {
        TorchRemoteService.getInstance().cancelOrder(orderId, userId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (HouseDetailResponseData) response, "orderCancel");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure5(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Forwards the simple publish form field by field in the same order. The callback receives the
     * tag "publishSimple".
     */
    public void publishSimpleHouse(String token, String rentDate, String bedroomCount, String roomCount, String area, String identity, String rentType, String price, String landlordPhone, String telephone, String userId, final SimpleResultCallback callback) {
        TorchRemoteService.getInstance().publishSimpleHouse(token, rentDate, bedroomCount, roomCount, area, identity, rentType, price, landlordPhone, telephone, userId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess2(statusCode, response.getMsg(), "publishSimple");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "publishSimple");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Turns the HouseBriefModel's fields into what addHouseBrief takes. The community id becomes
     * the house id text, identity becomes softDressing, and rent_type becomes role.
     */
    public void publishHouseBrief(final HouseBriefModel values, String userId, final PublishSimpleCallback callback) {
        String houseId = values.getCommunity_id() + "";//小区（楼盘）ID
        // Each count is parsed with ValueUtil.parseInteger before the cap below. For example, a
        // bedroom count of "6" is sent as 40, while "4" is sent as 4.
        int bedRoomCount = ValueUtil.parseInteger(values.getBedroom_num());
        int roomCount = ValueUtil.parseInteger(values.getDrawingroom_num());
        int washRoomCount = ValueUtil.parseInteger(values.getWashroom_num());
        int softDressing = ValueUtil.parseInteger(values.getIdentity());
        int role = ValueUtil.parseInteger(values.getRent_type());

        // counts above four are sent as 40
        if (bedRoomCount > 4) bedRoomCount = 4 * 10;
        if (roomCount > 4) roomCount = 4 * 10;
        if (washRoomCount > 4) washRoomCount = 4 * 10;

        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    PublishSimpleHouseResponseData res = (PublishSimpleHouseResponseData) response;
                    callback.onSuccess(statusCode, response.getMsg(), res);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        // The service takes washRoomCount last, after userId, so it is not next to the other
        // counts.
        TorchRemoteService.getInstance().addHouseBrief(houseId, bedRoomCount, roomCount, softDressing, role, userId, washRoomCount, responseCallback);
    }

    /**
     * Lists steward houses for the given lease type and page. The response is cast to
     * HouseReserveResponseData and passed to onSuccess, not onItemSuccess.
     */
    public void reserveHouse(String userId, String token, TorchRemoteService.HouseLeaseType leaseType, int page, final HouseReserveCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (HouseReserveResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().getStewardTorchList(userId, token, leaseType, page, responseCallback);
    }

    /**
     * Same flow as reserveHouse, but it lists by landlord id through getStewardUserList.
     */
    public void reserveHouseQuick(String userId, String landlordId, int page, final HouseReserveCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (HouseReserveResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().getStewardUserList(userId, landlordId, page, responseCallback);
    }

    /**
     * Proposes a house to a user. The success message is chosen by the service's
     * getMessageOrDefault from the response code and message, rather than taken straight from
     * getMsg. Both outcomes carry the tag "proposeTorch".
     */
    public void proposeTorch(String userId, String torchId, String torchType, final SimpleResultCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    String message = TorchRemoteService.getInstance().getMessageOrDefault(response.getCode(), response.getMsg());
                    callback.onSuccess2(statusCode, message, "proposeTorch");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "proposeTorch");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().proposeTorch(userId, torchId, torchType, responseCallback);
    }

    /**
     * Searches communities by name around a point. The service takes the search text before
     * latitude and longitude.
     */
    public void searchCommunity(String cityId, String text, String latitude, String longitude, final SearchCommunityCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (SearchCommunityResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().searchCommunityByLatLng(cityId, text, latitude, longitude, responseCallback);
    }

    /**
     * Communities near a point; the same request as searchCommunity.
     */
    public void searchNearCommunity(String cityId, String latitude, String longitude, String distance, final SearchCommunityCallback callback) {
        searchCommunity(cityId, latitude, longitude, distance, callback);
    }

    /**
     * Starts a community search by name. It returns the string that searchCommunityList returns
     * for the request, while the result itself arrives later through the callback.
     */
    public String searchCommunityAsync(String cityId, String text, final SearchCommunityCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (SearchCommunityResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        return TorchRemoteService.getInstance().searchCommunityList(cityId, text, responseCallback);
    }

    /**
     * Loads a user's published houses. Each model's id is overwritten with its product_id, and the
     * list is then written through DBHelper.updateHouse. Both steps run only when a callback was
     * given and the list is present.
     */
    public void fetchUserProducts(int userId, int page, final HouseDetailListCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    HouseDetailListResponseData data = (HouseDetailListResponseData) response;
                    List<HouseDetailModel> housePublishList = data.getData();
                    if (housePublishList != null) {
                        for (HouseDetailModel model : housePublishList) {
                            model.setId(model.getProduct_id());
                        }
                        DBHelper.getInstance().updateHouse(housePublishList);
                    }

                    callback.onSuccess(statusCode, response.getMsg(), data, "getUserProducts");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().getUserProducts(userId, page, responseCallback);
    }

    /**
     * Checks whether publishing is allowed and stores the result in publishEnable. A failed
     * request sets it back to null, so getPublishEnable returns null both before any check and
     * after a failed one.
     */
    public void fetchPublishEnable(final PublishEnableCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                CheckPublishHouseEnableResponseData data = (CheckPublishHouseEnableResponseData) response;
                publishEnable = data.getData();
                setPublishEnable(publishEnable);
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg());
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                setPublishEnable(null);
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().checkTwoPublish(responseCallback);
    }

    /**
     * Like fetchUserProducts, copies product_id into id, but it does not save the list. Exceptions
     * from the cast or from the callback are printed and swallowed so that super still runs. It
     * returns the string from getUserTwoProducts.
     */
    public String fetchUserTwoProducts(int userId, int page, final HouseDetailListCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                try {
                    if (callback != null) {
                        HouseDetailListResponseData data = (HouseDetailListResponseData) response;
                        List<HouseDetailModel> housePublishList = data.getData();
                        if (housePublishList != null) {
                            for (HouseDetailModel model : housePublishList) {
                                model.setId(model.getProduct_id());
                            }
                        }
                        callback.onSuccess(statusCode, response.getMsg(), data, "getUserTwoProducts");
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }

                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                try {
                    if (callback != null) {
                        callback.onFailure(statusCode, message);
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }

                super.onResultWithMessage(statusCode, message, response);
            }
        };
        return TorchRemoteService.getInstance().getUserTwoProducts(userId, page, responseCallback);
    }

    /**
     * Sends userId and houseId to addTwoHouseBrief and passes the cast
     * PublishSimpleHouseResponseData to onSuccess.
     */
    public void fetchPublishSimpleHouse(String userId, int houseId, final PublishSimpleCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (PublishSimpleHouseResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().addTwoHouseBrief(userId, houseId, responseCallback);
    }

    /**
     * Calls copyHouseBriefFromTorch for the user and passes the cast response on, using the same
     * callback type as fetchPublishSimpleHouse.
     */
    public void fetchSimpleHouse(String userId, final PublishSimpleCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (PublishSimpleHouseResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().copyHouseBriefFromTorch(userId, responseCallback);
    }

    /**
     * Downloads the search filters for a city, covering regions, locals, lines and stations. It
     * stamps them all with the city id and stores them through DBHelper.setSearchHouseParams
     * before the callback runs.
     */
    public void requestSearchHouseParams(final String cityId, final SearchParamsCallback callback) {
        // shouldFetch is always true. So params is always built, and each of the four time
        // arguments sent below is the same epoch timestamp string.
        boolean shouldFetch = 0 == 0;
        SearchHouseParams params = null;
        if (shouldFetch) {
            params = new SearchHouseParams(cityId, "1970-01-01 00:00:00.0", "1970-01-01 00:00:00.0", "1970-01-01 00:00:00.0", "1970-01-01 00:00:00.0");
        }

        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                // A null response reports status 1004 with the service's message for that code. It
                // then returns before super.onResult is called.
                final SearchHouseParamsResponseData data = (SearchHouseParamsResponseData) response;
                try {
                    if (data == null) {
                        if (callback != null) {
                            callback.onFailure(1004, TorchRemoteService.getInstance().getStatusMessage(1004));
                        }
                        return;
                    }
                    SearchHouseParamsModel model = data.getData();
                    // The model and every child list are stamped with the requested cityId before
                    // saving. This way each stored row carries the city it was fetched for.
                    model.setCity_id(cityId);

                    if (model.getRegionlist() != null) {
                        for (SearchHouseParamsRegion region : model.getRegionlist()) {
                            region.setCity_id(cityId);
                        }
                    }

                    if (model.getLocallist() != null) {
                        for (SearchHouseParamsLocal local : model.getLocallist()) {
                            // A local's key joins its region id and its own id with a colon; for
                            // example, region 3 and local 17 give "3:17". Locals that share an id
                            // in different regions therefore get distinct keys.
                            local.setKey(local.getRegion_id() + ":" + local.getId());
                            local.setCity_id(cityId);
                        }
                    }

                    if (model.getLinelist() != null) {
                        for (SearchHouseParamsLine line : model.getLinelist()) {
                            line.setCity_id(cityId);
                        }
                    }

                    if (model.getStationlist() != null) {
                        for (SearchHouseParamsStation station : model.getStationlist()) {
                            station.setCity_id(cityId);
                        }
                    }

                    DBHelper.getInstance().setSearchHouseParams(model);

                } catch (Exception exp) {
                    Logger.error(exp.toString());
                }

                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), data);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        // The four time values come from params, which the step above has always set.
        TorchRemoteService.getInstance().getSearchParams(cityId, params.getRegiontime(), params.getLocaltime(), params.getLinetime(), params.getStationtime(), responseCallback);
    }

    /**
     * On a non-null response, stamps each hot local with the city and stores the list for that
     * city through DBHelper. The callback runs afterwards even when the response is null.
     */
    public void loadSearchHouseHotLocal(final String cityId, final HotLocalCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                SearchHouseHotLocalResponseData data = (SearchHouseHotLocalResponseData) response;
                if (data != null) {
                    List<SearchHouseHotLocal> model = data.getData();
                    for (SearchHouseHotLocal item : model) {
                        item.setCity_id(cityId);
                    }

                    DBHelper.getInstance().setSearchHouseHotLocal(cityId, model);
                }
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), data);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().getHotLocalList(cityId, responseCallback);
    }

    /**
     * Same flow as loadSearchHouseHotLocal but for hot areas: each area is stamped with the city
     * and the list is saved through addHotArea before the callback.
     */
    public void fetchHotArea(final String cityId, final HotAreaCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                HotAreaResponseData data = (HotAreaResponseData) response;
                if (data != null) {
                    List<HotArea> hotAreas = data.getData();
                    for (HotArea model : hotAreas) {
                        model.setCity_id(cityId);
                    }
                    DBHelper.getInstance().addHotArea(cityId, hotAreas);
                }
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), data);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().getHotAreaList(cityId, responseCallback);
    }

    /**
     * Starts a filtered house search with every filter passed as text in the same order. It
     * returns the string the service returns for the request. The success message comes from
     * getStatusMessage for the status code, not from the response body.
     */
    public String searchHouseList(String userId, String shortRegion, String cityId, String minPrice, String maxPrice, String roomNum, String area, String tags, String communityNames, String nearStations, String nearLines, String isv, String payCycle, String pageSize, String page, String orderByDist, String orderBy, String isOrder, String tagId, String isApartment, String propertyTagIds, String surroundParams, String recommendnt, String isFav, String keyword, final SearchHouseListCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {

                if (callback != null) {
                    callback.onSuccess(statusCode, TorchRemoteService.getInstance().getStatusMessage(statusCode), (SearchHouseListResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        return TorchRemoteService.getInstance().
                searchHouseList(userId, shortRegion, cityId, minPrice,
                        maxPrice, roomNum, area, tags, communityNames,
                        nearStations, nearLines, isv, payCycle, pageSize,
                        page, orderByDist, orderBy, isOrder,
                        tagId, isApartment, propertyTagIds,
                        surroundParams, recommendnt, isFav, keyword, responseCallback);
    }

    /**
     * Fetches one page of recommended top houses for a city and key, and returns the string the
     * service gives for the request. Success always carries an empty message, and failures go to
     * onFailure6.
     */
    public String fetchRecommendTorch(Integer page, String cityId, String key, final RecommendTorchCallback callback) {
        String requestId = TorchRemoteService.getInstance().getRecommendTopTorch(page, cityId, key, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {

                if (callback != null) {
                    callback.onSuccess(statusCode, "", (RecommentTopTorchResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure6(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });

        return requestId;
    }

    /**
     * Reports how many houses were newly added, using 0 when the response carries no number. The
     * message comes from getStatusMessage for the status code.
     */
    public void getNewHouseCount(final NewHouseCountCallback callback) {

        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    NewAddHouseNumResponseData data = (NewAddHouseNumResponseData) response;
                    int num = 0;
                    if (data.getData() != null) {
                        num = data.getData();
                    }

                    callback.onSuccess(statusCode, TorchRemoteService.getInstance().getStatusMessage(statusCode), num);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().getNewTorchCount(responseCallback);
    }

    /**
     * Lists communities by city name and location id. As in searchHouseList, the success message
     * comes from getStatusMessage.
     */
    public void fetchCommunityList(String cityName, String locationId, final SearchCommunityCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, TorchRemoteService.getInstance().getStatusMessage(statusCode), (SearchCommunityResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().searchCommunityByLocation(cityName, locationId, responseCallback);
    }


    /**
     * Observable.notifyObservers reaches observers only after setChanged, and it clears that flag
     * again, so every broadcast pairs the two calls. Observers run synchronously on the calling
     * thread before this method returns.
     */
    public void notifyChanged(int type) {
        setChanged();
        notifyObservers(new ObserverTypeModel(type));
    }

    /**
     * Deletes several bookings in one request. Each id in selected then has its cached detail
     * reset to is_order "0" and is_apply "0", so the ids in selected must be house ids as used by
     * the cache. A null response or null data reaches neither callback method.
     */
    public void confirmOrders(ArrayList<String> orders, final ArrayList<String> selected, final ActionCallback callback) {

        // The ids are joined with "#"; for example, ["12", "15"] is sent as "12#15", and an empty
        // list is sent as an empty string.
        String orderStr = TextUtils.join("#", orders);

        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                CommonOperatorResponseData data = (CommonOperatorResponseData) response;
                if (data != null) {
                    if (data.getData() != null) {
                        if (data.getData().getIs_success() != null) {
                            int isSuccess = ValueUtil.parseInteger(data.getData().getIs_success());
                            // A parsed is_success below 2, that is 0 or 1, counts as success here.
                            // A value of 2 or more goes to onFailure with the server message.
                            if (isSuccess < 2) {
                                for (String houseId : selected) {
                                    HouseDetailModel model = getHouseDetail(houseId);
                                    if (model != null) {
                                        model.setIs_order("0");
                                        model.setIs_apply("0");
                                    }
                                }
                                notifyChanged(1);
                                notifyObservers(new ObserverTypeModel(1));
                                if (callback != null) {
                                    callback.onSuccess();
                                }

                            } else {
                                if (callback != null) {
                                    callback.onFailure(response.getMsg());
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(response.getMsg());
                            }
                        }
                    }
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };
        TorchRemoteService.getInstance().deleteBespeak(orderStr, responseCallback);
    }

    /**
     * Deletes the given bookings; the same request as confirmOrders.
     */
    public void deleteBespeaks(ArrayList<String> bespeakIds, ArrayList<String> torchIds, final ActionCallback callback) {
        confirmOrders(bespeakIds, torchIds, callback);
    }

    /**
     * Cancels a payment order. Observers get type 2 just before onSuccess2, but only when a
     * callback was given. Both outcomes carry the tag "orderCancel".
     */
    public void cancelOrder(String orderId, final SimpleResultCallback callback) {
        TorchRemoteService.getInstance().cancelPayOrder(orderId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    notifyChanged(2);
                    callback.onSuccess2(statusCode, response.getMsg(), "orderCancel");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "orderCancel");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Both requests share one callback that unwraps getData into a DetailTorchBespeakModel.
     * Failures go to onFailure2.
     */
    public void fetchTorchBespeak(int houseId, int rentType, final TorchBespeakDetailCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    DetailTorchBespeakResponseData data = (DetailTorchBespeakResponseData) response;
                    callback.onSuccess(statusCode, response.getMsg(), data.getData());
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure2(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        };

        // Any positive rentType loads the rent detail; 0 or a negative value loads the booking
        // detail for the same id.
        if (rentType > 0) {
            TorchRemoteService.getInstance().getRentDetail(houseId, responseCallback);
        } else {
            TorchRemoteService.getInstance().getBespeakDetail(houseId, responseCallback);
        }
    }

    /**
     * The detail of a booking, or of a rent when rentType is positive; the same request as
     * fetchTorchBespeak.
     */
    public void loadBespeakDetail(int houseId, int rentType, final TorchBespeakDetailCallback callback) {
        fetchTorchBespeak(houseId, rentType, callback);
    }

    /**
     * Callback for fetchTorchBespeak and loadBespeakDetail. Failures arrive on onFailure2, not on
     * an onFailure method.
     */
    public static interface TorchBespeakDetailCallback {
        void onSuccess(int statusCode, String message, DetailTorchBespeakModel model);

        void onFailure2(int statusCode, String message);
    }

    /**
     * Loads the rents for a house. A null response is reported as a failure with an empty message;
     * otherwise the cast HouseRentResponseData goes to onSuccess.
     */
    public void fetchHouseRent(int tabTorchId, final HouseRentCallback callback) {
        TorchRemoteService.getInstance().getRentList(tabTorchId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (response == null) {
                    if (callback != null) {
                        callback.onFailure(statusCode, "");
                    }
                } else {
                    HouseRentResponseData data = (HouseRentResponseData) response;
                    if (callback != null) {
                        callback.onSuccess(statusCode, response.getMsg(), data);
                    }
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Loads a house's comments. A null response is reported as a failure with an empty message;
     * otherwise the cast HouseCommentResponseData goes to onSuccess.
     */
    public void fetchHouseComments(String torchId, final HouseCommentCallback callback) {
        TorchRemoteService.getInstance().getCommentList(torchId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (response == null) {
                    if (callback != null) {
                        callback.onFailure(statusCode, "");
                    }
                } else {
                    HouseCommentResponseData data = (HouseCommentResponseData) response;
                    if (callback != null) {
                        callback.onSuccess(statusCode, response.getMsg(), data);
                    }
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Coupons chosen for the current bill. fetchTorchBill empties it and fills it from the bill's
     * user coupons, and the add, remove and update methods then edit it. The list itself is
     * created in initData.
     */
    private ArrayList<CouponItemModel> userCoupons;

    public List<CouponItemModel> getUserCoupons() {
        return userCoupons;
    }

    /**
     * Adds a coupon, with the return code saying what happened. The checks run in this order: 3
     * when three coupons are already chosen; 2 when any chosen coupon has is_multi 2; 1 when the
     * new coupon has is_multi 2 but others are already chosen; otherwise the coupon is added and 0
     * is returned. For example, with one ordinary coupon chosen, adding an is_multi 2 coupon
     * returns 1 and the list stays at one.
     */
    public int addUserCoupon(CouponItemModel coupon) {
        int ret = 0;
        if (userCoupons.size() >= 3) { // full
            return 3;
        }

        boolean hasUsedMultiCoupon = false;
        for (CouponItemModel tmp : userCoupons) {
            if (ValueUtil.parseInteger(tmp.getIs_multi()) == 2) { //used multi coupon
                hasUsedMultiCoupon = true;
                break;
            }
        }

        if (hasUsedMultiCoupon) {
            return 2;
        }

        // An is_multi 2 coupon is accepted only into an empty list. Once it is in, the earlier
        // check rejects every further coupon with code 2.
        if (ValueUtil.parseInteger(coupon.getIs_multi()) == 2 && userCoupons.size() > 0) {
            return 1;
        }

        userCoupons.add(coupon);

        return ret;
    }

    /**
     * Removes the first chosen coupon whose id matches, ignoring case. The break right after
     * remove ends the for-each loop before its iterator advances again, which could otherwise
     * throw ConcurrentModificationException. A chosen coupon with a null id is never matched.
     */
    public void removeUserCoupon(CouponItemModel couponItemModel) {
        for (CouponItemModel cs : this.userCoupons) {
            if (cs.getId() != null && cs.getId().equalsIgnoreCase(couponItemModel.getId())) {
                this.userCoupons.remove(cs);
                break;
            }
        }
    }

    /**
     * Copies only is_multi onto the first chosen coupon whose id matches, ignoring case. It
     * returns false when no chosen coupon has that id.
     */
    public boolean updateUserCoupon(CouponItemModel couponItemModel) {
        boolean updated = false;
        for (CouponItemModel cs : this.userCoupons) {
            if (cs.getId() != null && cs.getId().equalsIgnoreCase(couponItemModel.getId())) {
                cs.setIs_multi(couponItemModel.getIs_multi());
                updated = true;
                break;
            }
        }

        return updated;
    }

    /**
     * Fetches the bill for a house and type. The chosen coupons are cleared before the request is
     * sent, so they stay empty if the request fails. On a response with data, the bill's user
     * coupons are added back before onSuccess, but only when a callback was given.
     */
    public void fetchTorchBill(String userId, int houseId, String type, final TorchBillCallback callback) {
        userCoupons.clear();
        TorchRemoteService.getInstance().getBill(houseId, userId, type, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (response == null) {
                    if (callback != null) {
                        callback.onFailure(statusCode, "");
                    }
                } else {
                    TorchBillResponseData data = (TorchBillResponseData) response;
                    if (callback != null) {
                        if (data != null && data.getData() != null) {
                            List<CouponItemModel> coupons = data.getData().getMUserCoupon();
                            if (coupons != null) {
                                userCoupons.addAll(coupons);
                            }
                        }

                        callback.onSuccess(statusCode, response.getMsg(), data);
                    }
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Handles a booking with the given OrderType. Observers get type 2 before onSuccess2 with the
     * tag "torchBespeakHandle", but only when a callback was given.
     */
    public void handleOrder(int bookingId, TorchRemoteService.OrderType orderType, final SimpleResultCallback callback) {
        TorchRemoteService.getInstance().handleBespeak(bookingId, orderType, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    setChanged();
                    notifyObservers(new ObserverTypeModel(2));

                    callback.onSuccess2(statusCode, response.getMsg(), "torchBespeakHandle");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "torchBespeakHandle");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }


    /**
     * Broadcasts type 2 with mPayed set to true, so observers can tell a finished payment apart
     * from other type 2 changes.
     */
    public void notifyPayed() {
        setChanged();
        ObserverTypeModel observerTypeModel = new ObserverTypeModel(2);
        observerTypeModel.mPayed = true;

        notifyObservers(observerTypeModel);
    }

    /**
     * Broadcasts type 2 without the paid flag.
     */
    public void notifyOrderChanged() {
        notifyChanged(2);
    }

    /**
     * Sends the pay request model as it is and passes the cast TorchPayResponseData on.
     */
    public void payTorch(TorchPayRequestModel model, final TorchPayCallback callback) {
        TorchRemoteService.getInstance().payTorch(model, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (TorchPayResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Asks for the balance when ending the rent with the given id at the given time.
     * confirmCancelRentBalance sends the same two values and returns a confirm response.
     */
    public void cancelRentBalance(String tabRentId, String balancTime, final CancelRentCallback callback) {
        TorchRemoteService.getInstance().cancelRentBalance(tabRentId, balancTime, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (CancelRentBalanceResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Confirms the balance for the same rent id and time used by cancelRentBalance and passes the
     * cast confirm response on.
     */
    public void confirmCancelRentBalance(String tabRentId, String balancTime, final CancelRentConfirmCallback callback) {
        TorchRemoteService.getInstance().confirmCancelRentBalance(tabRentId, balancTime, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, response.getMsg(), (CancelRentBalanceConfirmResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Lists deposits. A null response is reported with a fixed data-error message instead of an
     * empty one.
     */
    public void fetchMyDeposit(final DepositCallback callback) {
        TorchRemoteService.getInstance().getDepositList(new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (response == null) {
                    if (callback != null) {
                        callback.onFailure(statusCode, "数据错误");
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(statusCode, response.getMsg(), (MyDepositResponseData) response);
                    }
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Saves a deposit by balance id. Observers get type 9 before onSuccess2 with the tag
     * "deposit_save", but only when a callback was given.
     */
    public void saveDeposit(Integer balanceId, final SimpleResultCallback callback) {
        TorchRemoteService.getInstance().saveDeposit(balanceId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    notifyChanged(9);
                    callback.onSuccess2(statusCode, response.getMsg(), "deposit_save");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "deposit_save");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Deletes the contract for a booking. Observers get type 2 before onSuccess2 with the tag
     * "del_contract", but only when a callback was given.
     */
    public void cancelLease(int houseId, String tabBespeakId, String userId, final SimpleResultCallback callback) {
        TorchRemoteService.getInstance().deleteContract(houseId, tabBespeakId, userId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    setChanged();
                    notifyObservers(new ObserverTypeModel(2));
                    callback.onSuccess2(statusCode, response.getMsg(), "del_contract");
                }

                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "del_contract");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Calls the landlord of a rented house; the same requests as callHouseOwner.
     */
    public void requestCallLandlord(String telephone, String landlordId, String houseId, final PhoneCallCallback callback) {
        callHouseOwner(telephone, landlordId, houseId, callback);
    }

    /**
     * Places a call in two chained requests and needs a signed-in user; without one it fails at
     * once with status 0 and an empty message. The user id, mobile and a local timestamp are
     * captured before the first request. The recorded time is therefore when the call was started,
     * not when the response came back.
     */
    public void callHouseOwner(final String houseId, final String telephone, final String landlordPnoe, final PhoneCallCallback callback) {
        UserModel user = UserManager.getInstance().getUser2();
        if (user == null) {
            if (callback != null) {
                callback.onFailure(0, "");
            }
            return;
        }

        final String userId = UserManager.getInstance().getUserId();
        final String userMobile = user.getMobile();
        Date date = new Date();
        // SimpleDateFormat built from a pattern alone uses the device's default locale and time
        // zone, so the timestamp is in local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String dateString = sdf.format(date);

        // The first request takes houseId and landlordPnoe. Only when it returns a response, and a
        // callback was given, is the call recorded through recordCall.
        TorchRemoteService.getInstance().callPhone400(houseId, landlordPnoe, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null && response != null) {
                    final PhoneCallResponseData data = (PhoneCallResponseData) response;

                    TorchRemoteService.getInstance().recordCall(telephone, houseId, userId, userMobile, dateString, landlordPnoe, new ResponseCallback() {

                        @Override
                        public void onResult(int statusCode, ResponseData response) {
                            // Success carries the data of the first response, not of the
                            // recordCall response.
                            callback.onSuccess(statusCode, response.getMsg(), data.getData());
                            super.onResult(statusCode, response);
                        }

                        @Override
                        public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                            if (callback != null) {
                                // A recording failure with status 0 is reported as 1006, so the
                                // caller gets a non-zero status. The changed value is also what
                                // super receives.
                                if (statusCode == 0) {
                                    statusCode = 1006;
                                }
                                callback.onFailure(statusCode, message);
                            }
                            super.onResultWithMessage(statusCode, message, response);
                        }
                    });
                } else if (callback != null) {
                    // A null first response fails with the original status and an empty message,
                    // and no recording is attempted.
                    callback.onFailure(statusCode, "");
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * The zero-balance end of a lease: the same del_contract request as cancelLease.
     */
    public void submitZeroCancelRent(int bespeakId, String torchId, String cancelDate, final SimpleResultCallback callback) {
        cancelLease(bespeakId, torchId, cancelDate, callback);
    }

    /**
     * Finishes publishing a house with the given min. A parsed is_success above 0 reaches
     * onSuccess. Zero or below, or a missing is_success, reaches onFailure together with the data.
     * A null response or null data reaches neither method, and a failed request passes null data.
     */
    public void finishPublishHouse(final String houseId, int min, final PublishFinishCallback callback) {
        TorchRemoteService.getInstance().starPublish(houseId, min, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                PublishHouseFinishResponseData data = (PublishHouseFinishResponseData) response;
                if (data != null) {
                    if (data.getData() != null) {
                        if (data.getData().getIs_success() != null) {
                            int ret = ValueUtil.parseInteger(data.getData().getIs_success());
                            if (ret > 0) {
                                if (callback != null) {
                                    callback.onSuccess(statusCode, response.getMsg(), data);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(statusCode, response.getMsg(), data);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(statusCode, response.getMsg(), data);
                            }
                        }
                    }
                }

                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, null);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Only a response that carries data reaches onSuccess. A null response, or one without data,
     * reaches no callback method at all.
     */
    public void fetchCouponList(int houseId, String userId, final CouponListCallback callback) {
        TorchRemoteService.getInstance().getCouponList(houseId, userId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                CouponListResponseData data = (CouponListResponseData) response;
                if (data != null && data.getData() != null) {
                    if (callback != null) {
                        callback.onSuccess(statusCode, response.getMsg(), data);
                    }
                }

                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * A null response is reported with a fixed network-error message. Every outcome carries the
     * tag "activate_coupon".
     */
    public void activateCoupon(String couponCode, final SimpleResultCallback callback) {
        TorchRemoteService.getInstance().activateCoupon(couponCode, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (response != null) {
                    if (callback != null) {
                        callback.onSuccess2(statusCode, response.getMsg(), "activate_coupon");
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(statusCode, "网络错误，请重试", "activate_coupon");
                    }
                }

                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "activate_coupon");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * On a response, observers get type 2 before onSuccess2. A null response fails with the fixed
     * network-error message under the tag "checkin_agree".
     */
    public void agreeCheckIn(String userId, final SimpleResultCallback callback) {
        TorchRemoteService.getInstance().agreeCheckIn(userId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {

                if (response != null) {
                    if (callback != null) {
                        notifyChanged(2);
                        callback.onSuccess2(statusCode, response.getMsg(), "checkin_agree");
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(statusCode, "网络错误，请重试", "checkin_agree");
                    }
                }

                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "checkin_agree");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Here a parsed is_success above 0 counts as success, whereas confirmOrders treats any value
     * below 2 as success. A null response or null data reaches neither callback method.
     */
    public void applyPayment(final SimpleResultCallback callback) {
        TorchRemoteService.getInstance().applyPayment(new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                CommonOperatorResponseData data = (CommonOperatorResponseData) response;
                if (data != null && data.getData() != null) {
                    if (data.getData().getIs_success() != null) {
                        int isSuccess = ValueUtil.parseInteger(data.getData().getIs_success());
                        if (isSuccess > 0) {
                            if (callback != null) {
                                callback.onSuccess2(statusCode, response.getMsg(), "applyPayment");
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(statusCode, response.getMsg(), "applyPayment");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(statusCode, response.getMsg(), "applyPayment");
                        }
                    }
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message, "applyPayment");
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }

    /**
     * Books a house with the applicant's details. super.onResult runs first, then observers get
     * type 2, and only then is the cached detail, if any, marked is_apply "1" and is_order "2".
     * Because observers run inside notifyChanged, they still see the earlier flags. Success always
     * carries an empty message.
     */
    public void applyForHouse(final String houseId, String name, int gender, String phone, String email, String cardType, String cardNo, String beginTime, int landlordTime, String option, int forUseMobile, final SimpleActionCallback callback) {
        TorchRemoteService.getInstance().bookTorch(houseId, name, gender, phone, email, cardType, cardNo, beginTime, landlordTime, option, forUseMobile, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                super.onResult(statusCode, response);
                notifyChanged(2);

                HouseDetailModel model = getHouseDetail(houseId);
                if (model != null) {
                    model.setIs_apply("1");
                    model.setIs_order("2");
                }

                if (callback != null) {
                    callback.onSuccess(statusCode, "");
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                super.onResultWithMessage(statusCode, message, response);
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
            }
        });
    }


    /**
     * Sends the chosen sign mode for a booking and passes the cast ChooseSignModeResponseData on;
     * the success call has no message argument.
     */
    public void chooseSignMode(String tabBespeakId, String signMode, final ChooseSignModeCallback callback) {
        TorchRemoteService.getInstance().chooseSignMode(tabBespeakId, signMode, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(statusCode, (ChooseSignModeResponseData) response);
                }
                super.onResult(statusCode, response);
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
                super.onResultWithMessage(statusCode, message, response);
            }
        });
    }


    /**
     * Same flow as applyForHouse but through commitApply. houseId is not sent with the request; it
     * is used only to mark the cached detail.
     */
    public void applyForHouseQuick(final String houseId, String landlordId, String name, String phone, String cardNo, int cardValid, String beginTime, int landlordTime, String option, final SimpleActionCallback callback) {
        TorchRemoteService.getInstance().commitApply(landlordId, name, phone, cardNo, cardValid, beginTime, landlordTime, option, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                super.onResult(statusCode, response);
                notifyChanged(2);

                HouseDetailModel model = getHouseDetail(houseId);
                if (model != null) {
                    model.setIs_apply("1");
                    model.setIs_order("2");
                }

                if (callback != null) {
                    callback.onSuccess(statusCode, "");
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                super.onResultWithMessage(statusCode, message, response);
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
            }
        });
    }

    /**
     * Checks an ID card number for a landlord. super runs first, and a null response reaches
     * neither callback method.
     */
    public void checkCardNo(String cardNo, String cardType, String landlordId, final CheckCardNoCallback callback) {
        TorchRemoteService.getInstance().checkCardNo(cardNo, cardType, landlordId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                super.onResult(statusCode, response);
                CheckCardNoResponseData data = (CheckCardNoResponseData) response;
                if (callback != null && data != null) {
                    callback.onSuccess(statusCode, data);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                super.onResultWithMessage(statusCode, message, response);
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
            }
        });
    }

    public static interface CheckCardNoCallback {
        void onSuccess(int statusCode, CheckCardNoResponseData data);

        void onFailure(int statusCode, String message);
    }

    public static interface ChooseSignModeCallback {
        void onSuccess(int statusCode, ChooseSignModeResponseData data);

        void onFailure(int statusCode, String message);
    }

    /**
     * Callback for applyForHouse and applyForHouseQuick, both of which always pass an empty
     * message to onSuccess.
     */
    public static interface SimpleActionCallback {
        void onSuccess(int statusCode, String message);

        void onFailure(int statusCode, String message);
    }


    /**
     * Calls subscribeTorch for the user. The raw ResponseData is passed on uncast, so the caller
     * has to cast it; super runs before the callback.
     */
    public void fetchUserInfo(int userId, final UserInfoCallback callback) {
        TorchRemoteService.getInstance().subscribeTorch(userId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                super.onResult(statusCode, response);
                if (callback != null) {

                    callback.onSuccess(statusCode, response);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                super.onResultWithMessage(statusCode, message, response);
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
            }
        });
    }

    /**
     * Saves the subscription model for the user and passes the raw response on after super has
     * run.
     */
    public void saveSubscribe(int userId, SubscribeSearchModel model, final SubscribeDataCallback callback) {
        TorchRemoteService.getInstance().saveSubscribe(userId, model, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                super.onResult(statusCode, response);
                if (callback != null) {

                    callback.onSuccess(statusCode, response);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                super.onResultWithMessage(statusCode, message, response);
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
            }
        });
    }

    /**
     * Cancels the subscription item with the given id and passes the raw response on after super
     * has run.
     */
    public void deleteSubscribe(Integer itemId, final ItemDataCallback callback) {
        TorchRemoteService.getInstance().cancelSubscribe(itemId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                super.onResult(statusCode, response);
                if (callback != null) {

                    callback.onSuccess(statusCode, response);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                super.onResultWithMessage(statusCode, message, response);
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
            }
        });
    }

    /**
     * Loads the subscription through editSubscribe, which takes no arguments, and passes the raw
     * response on.
     */
    public void getSubscribeDetail(final CommonDataCallback callback) {
        TorchRemoteService.getInstance().editSubscribe(new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                super.onResult(statusCode, response);
                if (callback != null) {

                    callback.onSuccess(statusCode, response);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                super.onResultWithMessage(statusCode, message, response);
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
            }
        });
    }


    /**
     * SubscribeDataCallback, ItemDataCallback, CommonDataCallback and UserInfoCallback share one
     * shape: the uncast ResponseData on success, and a status with its message on failure.
     */
    public static interface SubscribeDataCallback {
        void onSuccess(int statusCode, ResponseData response);

        void onFailure(int statusCode, String message);
    }

    public static interface ItemDataCallback {
        void onSuccess(int statusCode, ResponseData response);

        void onFailure(int statusCode, String message);
    }

    public static interface CommonDataCallback {
        void onSuccess(int statusCode, ResponseData response);

        void onFailure(int statusCode, String message);
    }

    public static interface UserInfoCallback {
        void onSuccess(int statusCode, ResponseData data);

        void onFailure(int statusCode, String message);
    }

    /**
     * Loads the topic page for the given coupon code id and passes the raw response on after super
     * has run.
     */
    public void fetchTorchData(int coupomsCodeId, final TorchDataCallback callback) {
        TorchRemoteService.getInstance().getTopicPage(coupomsCodeId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                super.onResult(statusCode, response);
                if (callback != null) {

                    callback.onSuccess(statusCode, response);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                super.onResultWithMessage(statusCode, message, response);
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
            }
        });


    }

    /**
     * Loads the confirm info for a house and passes the raw response on after super has run.
     */
    public void fetchHouseData(int houseId, final HouseDataCallback callback) {
        TorchRemoteService.getInstance().getConfirmInfo(houseId, new ResponseCallback() {

            @Override
            public void onResult(int statusCode, ResponseData response) {
                super.onResult(statusCode, response);
                if (callback != null) {

                    callback.onSuccess(statusCode, response);
                }
            }

            @Override
            public void onResultWithMessage(int statusCode, String message, ResponseData response) {
                super.onResultWithMessage(statusCode, message, response);
                if (callback != null) {
                    callback.onFailure(statusCode, message);
                }
            }
        });
    }

    public static interface TorchDataCallback {
        void onSuccess(int statusCode, ResponseData response);

        void onFailure(int statusCode, String message);
    }

    public static interface HouseDataCallback {
        void onSuccess(int statusCode, ResponseData response);

        void onFailure(int statusCode, String message);
    }

    public static interface TorchPayCallback {
        void onSuccess(int statusCode, String message, TorchPayResponseData data);

        void onFailure(int statusCode, String message);
    }

    public static interface TorchBillCallback {
        void onSuccess(int statusCode, String message, TorchBillResponseData data);

        void onFailure(int statusCode, String message);
    }

    /**
     * Callback for fetchRecommendTorch, which always passes an empty message to onSuccess;
     * failures go to onFailure6.
     */
    public static interface RecommendTorchCallback {
        void onSuccess(int statusCode, String message, RecommentTopTorchResponseData data);

        void onFailure6(int statusCode, String message);
    }


    public static interface NewHouseCountCallback {
        void onSuccess(int statusCode, String message, int num);

        void onFailure(int statusCode, String message);
    }

    public static interface SearchCommunityCallback {
        void onSuccess(int statusCode, String message, SearchCommunityResponseData data);

        void onFailure(int statusCode, String message);
    }

    public static interface HotLocalCallback {
        void onSuccess(int statusCode, String message, SearchHouseHotLocalResponseData data);

        void onFailure(int statusCode, String message);
    }

    /**
     * Callback for requestSearchHouseParams. onFailure also receives the synthetic status 1004
     * when the response is null.
     */
    public static interface SearchParamsCallback {
        void onSuccess(int statusCode, String message, SearchHouseParamsResponseData data);

        void onFailure(int statusCode, String message);
    }

    public static interface HotAreaCallback {
        void onSuccess(int statusCode, String message, HotAreaResponseData data);

        void onFailure(int statusCode, String message);
    }

    public static interface SearchHouseListCallback {
        void onSuccess(int statusCode, String message, SearchHouseListResponseData data);

        void onFailure(int statusCode, String message);
    }

    public static interface PublishSimpleCallback {
        void onSuccess(int statusCode, String message, PublishSimpleHouseResponseData data);

        void onFailure(int statusCode, String message);
    }

    /**
     * Callback for fetchPublishEnable. It carries no data; callers read the result through
     * getPublishEnable.
     */
    public static interface PublishEnableCallback {
        void onSuccess(int statusCode, String message);

        void onFailure(int statusCode, String message);
    }

    /**
     * Callback for fetchPublishBrief. onFailure3 receives an empty message on both of that
     * method's failure paths.
     */
    public static interface PublishBriefCallback {
        void onSuccess(int statusCode, String message, PublishHouseBriefResponseData data);

        void onFailure3(int statusCode, String message);
    }

    /**
     * Callback for finishPublishHouse. onFailure receives null data when the request itself
     * failed.
     */
    public static interface PublishFinishCallback {
        void onSuccess(int statusCode, String message, PublishHouseFinishResponseData data);

        void onFailure(int statusCode, String message, PublishHouseFinishResponseData data);
    }

    public static interface MyHouseCallback {
        void onSuccess(int statusCode, String message, MyHouseResponseData data);

        void onFailure(int statusCode, String message);
    }

    public static interface LivingAreaCallback {
        void onSuccess(int statusCode, String message, LivingAreaResponseData data);

        void onFailure(int statusCode, String message);
    }

    /**
     * Carries no status: confirmOrders reports success without arguments and failure with only the
     * message.
     */
    public static interface ActionCallback {
        void onSuccess();

        void onFailure(String message);
    }

    /**
     * tag names the action that finished, such as "favitor", "save_comment" or "orderCancel", so
     * one implementation can tell several requests apart.
     */
    public static interface SimpleResultCallback {
        void onSuccess2(int statusCode, String message, String tag);

        void onFailure(int statusCode, String message, String tag);
    }

    public static interface PayCycleCallback {
        void onSuccess(int statusCode, String message, PayCycleResultModel model);

        void onFailure(int statusCode, String message);
    }


    public static interface CouponListCallback {
        void onSuccess(int statusCode, String message, CouponListResponseData data);

        void onFailure(int statusCode, String message);
    }

    /**
     * fetchHouseReserves answers through onItemSuccess, while reserveHouse and reserveHouseQuick
     * answer through onSuccess.
     */
    public static interface HouseReserveCallback {
        void onSuccess(int statusCode, String message, HouseReserveResponseData data);

        void onItemSuccess(int statusCode, String message, HouseReserveItemResponseData data);

        void onFailure(int statusCode, String message);
    }

    /**
     * type names the request, such as "proposeList", "getUserProducts" or "getUserTwoProducts".
     */
    public static interface HouseDetailListCallback {
        void onSuccess(int statusCode, String message, HouseDetailListResponseData data, String type);

        void onFailure(int statusCode, String message);
    }

    public static interface HouseCommentCallback {
        void onSuccess(int statusCode, String message, HouseCommentResponseData data);

        void onFailure(int statusCode, String message);
    }

    public static interface HouseRentCallback {
        void onSuccess(int statusCode, String message, HouseRentResponseData data);

        void onFailure(int statusCode, String message);
    }

    /**
     * serverPhone is the data of the first callPhone400 response.
     */
    public static interface PhoneCallCallback {
        void onSuccess(int statusCode, String message, String serverPhone);

        void onFailure(int statusCode, String message);
    }

    /**
     * tag is one of "propose", "proposeRefresh", "houseDetail" or "orderCancel", and failures go
     * to onFailure5.
     */
    public static interface HouseDetailCallback {
        void onSuccess(int statusCode, String message, HouseDetailResponseData data, String tag);

        void onFailure5(int statusCode, String message);
    }

    public static interface HouseFavCallback {
        void onSuccess(int statusCode, String message, HouseFavResponseData data);

        void onFailure(int statusCode, String message);
    }

    public static interface CancelRentCallback {
        void onSuccess(int statusCode, String message, CancelRentBalanceResponseData data);

        void onFailure(int statusCode, String message);
    }

    public static interface CancelRentConfirmCallback {
        void onSuccess(int statusCode, String message, CancelRentBalanceConfirmResponseData data);

        void onFailure(int statusCode, String message);
    }

    public static interface DepositCallback {
        void onSuccess(int statusCode, String message, MyDepositResponseData data);

        void onFailure(int statusCode, String message);
    }
}
