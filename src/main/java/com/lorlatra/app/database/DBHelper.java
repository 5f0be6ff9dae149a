/*
 * Wraps one greenDAO database session in a lazily created, process-wide singleton and offers typed
 * save and load methods for each table the app caches locally. getInstance builds the object once,
 * and its constructor runs init. init opens the database through getDaoSession and getDaoMaster
 * and copies one DAO per table into fields, so every public method assumes init has finished. Most
 * writes either replace a row by primary key or clear a table, or one city's rows, before
 * inserting a fresh list. Many reads swallow database errors and return null or an empty list. A
 * dictionary of index texts is also mirrored in an in-memory map shared by updateIndexTxtDict,
 * refreshIndexDict and getString.
 */
package com.lorlatra.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.service.model.SearchHouseParamsModel;
import com.lorlatra.app.util.RequestCodes;
import com.lorlatra.app.util.ValueUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * database helper
 */
public class DBHelper {
    // ----------------------------------------------------------------------
    // Member variables
    // ----------------------------------------------------------------------
    private static volatile DBHelper instance;
    /**
     * Each DAO field is filled once by init from the single shared session and never reassigned
     * afterwards, so the methods below use them without null checks.
     */
    private UserModelDao userModelDao;
    private ConfigModelDao configModelDao;
    private CityModelDao cityModelDao;// 城市列表
    private IndustryModelDao industryModelDao;// 行业列表
    private LivingAreaModelDao livingAreaModelDao; // 居住区域
    private HouseDetailModelDao houseDetailModelDao; // 房源详情
    private IndexDicItemDao indexDicItemDao;

    /**
     * Holds one row per city with four refresh time strings; the region, local, line and station
     * children live in the next four DAOs and are replaced by setSearchHouseParams.
     */
    private SearchHouseParamsDao searchHouseParamsDao;// 搜索房源时搜索条件选项表
    private SearchHouseParamsRegionDao searchHouseParamsRegionDao;
    private SearchHouseParamsLocalDao searchHouseParamsLocalDao;
    private SearchHouseParamsLineDao searchHouseParamsLineDao;
    private SearchHouseParamsStationDao searchHouseParamsStationDao;
    private SearchHouseHotLocalDao searchHouseHotLocalDao;
    private HotAreaDao hotAreaDao;
    /**
     * Per-city history of places picked from map search, capped per city by
     * addSearchPoiHistory(PoiInfo, String).
     */
    private SearchPoiHistoryDao searchPoiHistoryDao;
    /**
     * Separate from searchPoiHistoryDao: this table is not split by city, and
     * addSearchPoiHistory(SearchCommunityModel) trims it to the newest twenty before each insert.
     */
    private SearchCommunityModelDao searchCommunityModelDao;// 找房时搜索小区历史
    private PublishHouseDetailDao publishHouseDetailDao;// 发布房源信息
    private MessageItemModelDao messageItemModelDao;// 消息列表
    private SystemMsgModelDao systemMsgModelDao;// 系统消息列表
    private UserIndexModelDao userIndexModelDao;
    private UserCertModelDao userCertModelDao;
    private UserInformationModelDao userInformationModelDao;
    private TagModelDao tagModelDao;
    private SearchHouseDetailModelDao searchHouseDetailModelDao;
    private GallaryListModelDao gallaryListModelDao;
    // 房东档案信息
    private landlordUserInfoModelDao landlordUserInfoModelDao;
    //信用卡支付信息
    private CreditCardOrderInfoModelDao creditCardOrderInfoModelDao;
    //贷款验证信息
    private LoanVerifyInfoModelDao loanVerifyInfoModelDao;

    /**
     * Open helper for the on-disk database; it keeps the parent's creation logic but overrides the
     * upgrade step, so a schema version change goes through MigrationHelper instead of the
     * parent's handling.
     */
    public static class FinalOpenHelper extends DaoMaster.DevOpenHelper {
        public FinalOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only the config and user DAO classes are passed to the migration; what happens to
            // every other table on upgrade is left to MigrationHelper.
            MigrationHelper.getInstance().migrate(db, ConfigModelDao.class, UserModelDao.class);
        }
    }

    /**
     * Cache of the dictionary table keyed by index id; init creates it empty and refreshIndexDict
     * rebuilds it, and getString triggers that rebuild lazily while the map is empty.
     */
    private HashMap<String, String> indexTxtHashMap = null;

    private List<SearchHouseParamsLocal> searchHouseParamsLocalList = new ArrayList<SearchHouseParamsLocal>();

    // ----------------------------------------------------------------------
    // Construction
    // ----------------------------------------------------------------------

    private DBHelper() {
        // All database setup happens here, so the first getInstance call opens the database on
        // whichever thread makes it.
        init();
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two threads that both saw null from building two helpers
     * and two sessions.
     */
    public static DBHelper getInstance() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null)
                    instance = new DBHelper();
            }
        }
        return instance;
    }

    /**
     * Assigned only in init, from TorchApplication.getInstance().
     */
    private Context mContext;
    private DaoMaster daoMaster;
    private DaoMaster.OpenHelper openHelper;
    private DaoSession daoSession;

    /**
     * Must complete before any public method runs. It resolves the context, creates the dictionary
     * map and pulls each DAO from one session, so all tables share that session.
     */
    private void init() {
        if (mContext == null)
            mContext = TorchApplication.getInstance();
        indexTxtHashMap = new HashMap<String, String>();
        DaoSession session = getDaoSession(mContext);
        userModelDao = session.getUserModelDao();
        configModelDao = session.getConfigModelDao();
        gallaryListModelDao = session.getGallaryListModelDao();
        industryModelDao = session.getIndustryModelDao();
        tagModelDao = session.getTagModelDao();
        houseDetailModelDao = session.getHouseDetailModelDao();
        systemMsgModelDao = session.getSystemMsgModelDao();
        livingAreaModelDao = session.getLivingAreaModelDao();
        cityModelDao = session.getCityModelDao();
        searchHouseParamsDao = session.getSearchHouseParamsDao();
        searchHouseParamsRegionDao = session.getSearchHouseParamsRegionDao();
        searchHouseParamsLocalDao = session.getSearchHouseParamsLocalDao();
        searchHouseParamsLineDao = session.getSearchHouseParamsLineDao();
        searchHouseParamsStationDao = session.getSearchHouseParamsStationDao();
        searchHouseHotLocalDao = session.getSearchHouseHotLocalDao();
        hotAreaDao = session.getHotAreaDao();
        searchCommunityModelDao = session.getSearchCommunityModelDao();
        searchPoiHistoryDao = session.getSearchPoiHistoryDao();
        publishHouseDetailDao = session.getPublishHouseDetailDao();
        messageItemModelDao = session.getMessageItemModelDao();
        userIndexModelDao = session.getUserIndexModelDao();
        userCertModelDao = session.getUserCertModelDao();
        userInformationModelDao = session.getUserInformationModelDao();
        searchHouseDetailModelDao = session.getSearchHouseDetailModelDao();
        landlordUserInfoModelDao = session.getLandlordUserInfoModelDao();
        indexDicItemDao = session.getIndexDicItemDao();
        creditCardOrderInfoModelDao = session.getCreditCardOrderInfoModelDao();
        loanVerifyInfoModelDao = session.getLoanVerifyInfoModelDao();
    }

    private DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            // The first call names the database file and opens it writable at once;
            // getWritableDatabase is where the helper creates the schema, or runs
            // FinalOpenHelper.onUpgrade when the stored version differs.
            openHelper = new FinalOpenHelper(context, "cache-1", null);
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        }
        return daoMaster;
    }

    private DaoSession getDaoSession(Context context) {
        // Builds one session lazily and reuses it; the inner check makes sure the master, and with
        // it the open database, exists before newSession is called.
        if (daoSession == null) {
            if (daoMaster == null)
                daoMaster = getDaoMaster(context);
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 更新用户信息
     */
    public void updateUser(UserModel userModel) {
        // Insert-or-replace is keyed by the model's primary key, so saving the same user twice
        // overwrites the earlier row; a null model is ignored.
        if (userModel != null)
            userModelDao.insertOrReplace(userModel);
    }

    /**
     * Loads by primary key. An empty or null uid, a missing row and any database error all give
     * null.
     */
    public UserModel getUser(String uid) {
        UserModel userModel = null;
        if (TextUtils.isEmpty(uid))
            return null;
        try {
            userModel = userModelDao.load(uid);
        }catch (Exception e){}
        return userModel;
    }

    /**
     * Replaces the config row by its key; getUserConfig reads back only the row stored under its
     * fixed key.
     */
    public void updateConfig(ConfigModel configModel) {
        if (configModel != null)
            configModelDao.insertOrReplace(configModel);
    }

    /**
     * 更新意向标签
     */
    public void updateUserIndex(UserIndexModel userIndexModel) {
        // Replaces by primary key, while getUserIndex finds rows through the Uid column instead.
        if (userIndexModel != null)
            userIndexModelDao.insertOrReplace(userIndexModel);
    }

    /**
     * Queries the Uid column rather than the primary key and returns the first match. No match, a
     * null uid or a query error gives null; an empty string is not rejected here, unlike in
     * getUser.
     */
    public UserIndexModel getUserIndex(String uid) {
        if (uid == null)
            return null;

        try {
            List<UserIndexModel> userIndexModels = userIndexModelDao.queryBuilder().where(UserIndexModelDao.Properties.Uid.eq(uid)).build().list();
            if (userIndexModels != null && userIndexModels.size() > 0)
                return userIndexModels.get(0);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 更新用户认证信息
     */
    public void updateUserCert(UserCertModel userCertModel) {
        if (userCertModel != null)
            userCertModelDao.insertOrReplace(userCertModel);
    }

    /**
     * Same lookup as getUserIndex: the first row whose Uid equals the argument, or null.
     */
    public UserCertModel getUserCert(String uid) {
        if (uid == null)
            return null;

        try {
            List<UserCertModel> userCertModels = userCertModelDao.queryBuilder().where(UserCertModelDao.Properties.Uid.eq(uid)).build().list();
            if (userCertModels != null && userCertModels.size() > 0)
                return userCertModels.get(0);
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * 更新用户基本信息
     */
    public void updateUserInformation(UserInformationModel userInformationModel) {
        if (userInformationModel != null)
            userInformationModelDao.insertOrReplace(userInformationModel);
    }

    /**
     * Loads by primary key; only null short-circuits, so an empty uid is still passed to load,
     * unlike in getUser.
     */
    public UserInformationModel getUserInformationModel(String uid) {
        UserInformationModel userInformationModel = null;
        try {
            userInformationModel = uid == null ? null : userInformationModelDao.load(uid);
        } catch (Exception e) {
        }
        return userInformationModel;
    }

    /**
     * 获取用户配置信息
     */
    public ConfigModel getUserConfig() {
        ConfigModel configModel = null;
        try {
            // Reads the config row stored under the fixed key shown; gives null if that row was
            // never saved or loading fails.
            configModel = configModelDao.load("huoju");
        } catch (Exception e) {
        }
        return configModel;
    }

    /**
     * 更新首页轮播图信息
     */
    public void updateGallaryList(List<GallaryListModel> gallaryListList) {
        // The table is cleared unconditionally, so passing null leaves the carousel table empty
        // rather than unchanged.
        gallaryListModelDao.deleteAll();
        if (gallaryListList != null) {
            gallaryListModelDao.insertOrReplaceInTx(gallaryListList);
        }
    }

    /**
     * 获取首页轮播图信息
     */
    public List<GallaryListModel> getGallaryListModel() {
        List<GallaryListModel> builderList = null;
        try {
            // Gives null, not an empty list, when loading throws.
            builderList = gallaryListModelDao.loadAll();
        } catch (Exception e) {
        }
        return builderList;
    }

    /**
     * 保存字典表
     */
    public void updateIndexTxtDict(List<IndexDicItem> indexDicItemList) {
        if (indexDicItemList != null) {
            try {
                // Rows are upserted, not cleared first, so dictionary entries missing from a new
                // list stay in the table and in the rebuilt map.
                indexDicItemDao.insertOrReplaceInTx(indexDicItemList);
            } catch (Exception e) {
            }
        }

        // Runs even when the list is null or the write failed, so after this call the map matches
        // whatever the table now holds.
        refreshIndexDict();
    }

    private void refreshIndexDict() {
        List<IndexDicItem> indexDicItemList = null;
        try {
            // A load failure is treated as an empty table, which leaves the map cleared.
            indexDicItemList = indexDicItemDao.loadAll();
        } catch (Exception e) {
            indexDicItemList = new ArrayList<IndexDicItem>();
        }

        // Clearing before refilling drops keys that were removed from the table; when two rows
        // share an index id, the later one in load order wins in the map.
        indexTxtHashMap.clear();

        for (IndexDicItem indexDicItem : indexDicItemList) {
            // Key and text both pass through ValueUtil.nullToEmpty before being stored.
            indexTxtHashMap.put(
                    ValueUtil.nullToEmpty(indexDicItem.getIndex_id()),
                    ValueUtil.nullToEmpty(indexDicItem.getContent()));
        }
    }

    /**
     * 获取字典表文本
     */
    public String getString(String index, int res) {
        // The resource fallback text is resolved before the lookup, even when the dictionary holds
        // the key.
        return getString(index, TorchApplication.getInstance().getResources().getString(res));
    }

    public String getString(String index, String errorReturn) {
        // An empty map triggers a reload from the table, so the first call after startup reads the
        // dictionary from disk. If the table is empty too, every call repeats that reload.
        if (indexTxtHashMap == null || indexTxtHashMap.size() < 1) {
            refreshIndexDict();
        }

        String retString = indexTxtHashMap.get(index);
        // When the map has no entry, or ValueUtil.isValidString rejects it, the caller's fallback
        // is returned. Example: a key absent from the map gives null from get, so errorReturn
        // comes back.
        if (!ValueUtil.isValidString(retString))
            retString = errorReturn;

        return retString;
    }

    /**
     * 获取居住区域
     */
    public List<LivingAreaModel> getLivingAreaModel() {
        List<LivingAreaModel> builderList = null;
        try {
            // Returns the whole table in load order, or null if loading throws.
            builderList = livingAreaModelDao.loadAll();
        } catch (Exception e) {
        }
        return builderList;
    }

    /**
     * 更新支持城市列表
     */
    public void savePassCityList(List<CityModel> cityModelList) {
        if (cityModelList != null) {
            try {
                // Clearing and inserting are separate calls. If insertInTx throws, for instance on
                // a repeated key (plain insert does not replace), the table stays empty and
                // getPassCityList falls back to its default list.
                cityModelDao.deleteAll();
                cityModelDao.insertInTx(cityModelList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取支持城市列表
     */
    public List<CityModel> getPassCityList() {
        List<CityModel> cityModelList = null;
        try {
            cityModelList = cityModelDao.loadAll();
        } catch (Exception e) {
        }

        // An empty table or a failed load is replaced by RequestCodes.getDefaultCityList(), so
        // callers get that list rather than the stored one.
        if (cityModelList == null || cityModelList.size() <= 0)
            cityModelList = RequestCodes.getDefaultCityList();

        return cityModelList;
    }

    /**
     * 更新居住区域
     */
    public void updateLivingArea(List<LivingAreaModel> livingAreaModels) {
        if (livingAreaModels != null) {
            try {
                // A failure while clearing is ignored, but an error from the insert below is not
                // caught and reaches the caller.
                livingAreaModelDao.deleteAll();
            } catch (Exception e) {
            }
            livingAreaModelDao.insertOrReplaceInTx(livingAreaModels);
        }
    }

    /**
     * 更新行业
     */
    public void updateIndustry(List<IndustryModel> industryModels) {
        if (industryModels != null) {
            try {
                // Same replace-all pattern as updateLivingArea: clearing errors are swallowed and
                // insert errors propagate.
                industryModelDao.deleteAll();
            } catch (Exception e) {
            }
            industryModelDao.insertOrReplaceInTx(industryModels);
        }
    }

    /**
     * 获得行业
     */
    public List<IndustryModel> getIndustry() {
        List<IndustryModel> industryModelList = null;
        try {
            industryModelList = industryModelDao.loadAll();
        } catch (Exception e) {
        }
        return industryModelList;
    }

    /**
     * 获得行业
     */
    public IndustryModel getIndustry(String id) {
        // An empty or null id short-circuits to null before the DAO is touched.
        if (TextUtils.isEmpty(id))
            return null;
        IndustryModel model = null;
        try {
            model = industryModelDao.load(id);
        } catch (Exception e) {
        }
        return model;
    }

    /**
     * 更新用户标签
     */
    public void updateUserTag(String uid, List<TagModel> tags) {
        // Replaces one user's tags: the stored rows with that Uid are deleted, then the new list
        // is upserted. An empty list therefore just removes the user's tags, while null is
        // ignored.
        if (TextUtils.isEmpty(uid) || tags == null)
            return;

        try {
            List<TagModel> savedItem = tagModelDao.queryBuilder().where(TagModelDao.Properties.Uid.eq(uid)).build().list();
            if(savedItem != null && savedItem.size() > 0)
                tagModelDao.deleteInTx(savedItem);
        }
        catch (Exception e){
        }
        // Runs even if the delete step failed; each tag is stored with whatever Uid it carries,
        // which is not checked against uid.
        tagModelDao.insertOrReplaceInTx(tags);
    }

    public List<TagModel> getUserTag(String uid) {
        List<TagModel> builderList = null;
        // Never returns null: an empty uid, a failed query and a null result all become a new
        // empty list.
        if (TextUtils.isEmpty(uid)) {
            builderList = new ArrayList<TagModel>();
        } else {
            try {
                builderList = tagModelDao.queryBuilder().where(TagModelDao.Properties.Uid.eq(uid)).build().list();
            } catch (Exception e) {
                builderList = new ArrayList<TagModel>();
            }
            if (builderList == null)
                builderList = new ArrayList<TagModel>();
        }
        return builderList;
    }


    /**
     * 更新房源详情
     */
    public void updateHouse(List<HouseDetailModel> houseDetailModels) {
        if (houseDetailModels == null)
            return;


        // Upsert only, so houses absent from the list are kept, unlike the list methods that clear
        // their table first.
        houseDetailModelDao.insertOrReplaceInTx(houseDetailModels);
    }


    /**
     * 更新房东档案信息
     */
    public void updateLandlordProfile(landlordUserInfoModel landlordUserInfoModel) {
        if (landlordUserInfoModel != null)
            landlordUserInfoModelDao.insertOrReplace(landlordUserInfoModel);
    }

    public landlordUserInfoModel getLandlordProfile(String uid) {
        landlordUserInfoModel model = null;
        try {
            // Only null short-circuits; an empty uid is passed to load.
            model = uid == null ? null : landlordUserInfoModelDao.load(uid);
        } catch (Exception e) {
        }
        return model;
    }

    /**
     * 保存系统消息
     */
    public void updateSystemMsg(List<SystemMsgModel> systemMsgModels) {
        if (systemMsgModels == null)
            return;

        // For each incoming message that already has a stored row with the same id, the stored
        // read and deleted flags are copied over before the upsert. A refresh therefore does not
        // undo a read mark or a clear made through clearAllMsg. New ids keep whatever flags they
        // arrived with.
        for (SystemMsgModel systemMsg : systemMsgModels) {
            SystemMsgModel tmSysMsg = getSystemMsgItem(systemMsg.getId());
            if (tmSysMsg != null){
                systemMsg.setReaded(tmSysMsg.getReaded());
                systemMsg.setDelete(tmSysMsg.getDelete());
            }
        }
        if (systemMsgModels.size() > 0) {
            SystemMsgModel systemMsgModel = systemMsgModels.get(0);
        }

        // The merged list is written in one transaction, while each getSystemMsgItem call above
        // was a separate load.
        systemMsgModelDao.insertOrReplaceInTx(systemMsgModels);
    }

    /**
     * 保存系统消息
     */
    public void updateSystemMsgItem(SystemMsgModel systemMsgModel) {
        if (systemMsgModel == null)
            return;

        // Replaces the whole row, flags included, so this is how a single message's read or
        // deleted state is changed.
        systemMsgModelDao.insertOrReplace(systemMsgModel);
    }

    /**
     * 保存消息列表
     */
    public void updateMessageItemList(List<MessageItemModel> messageItemModels) {
        if (messageItemModels == null || messageItemModels.size() < 1)
            return;

        // Only the deleted flag is carried over from stored rows; the read state comes from the
        // incoming item. Null or empty input returns before any work.
        for (MessageItemModel messageItem : messageItemModels) {
            MessageItemModel tmItem = getMessageItem(messageItem.getMsg_id());
            if(tmItem != null)
                messageItem.setDeleted(tmItem.getDeleted());
        }

        messageItemModelDao.insertOrReplaceInTx(messageItemModels);
    }
    public void updateMessageItem(MessageItemModel messageItem){
        // Upserts by key; null is ignored.
        if(messageItem != null)
            messageItemModelDao.insertOrReplace(messageItem);
    }

    public SystemMsgModel getSystemMsgItem(String id) {
        SystemMsgModel systemMsgModel = null;
        // An empty id returns null without a query; a missing row or a load error also gives null.
        if (TextUtils.isEmpty(id))
            return systemMsgModel;
        try {
            systemMsgModel = systemMsgModelDao.load(id);
        } catch (Exception e) {
        }
        return systemMsgModel;
    }

    public MessageItemModel getMessageItem(String id) {
        MessageItemModel itemModel = null;
        // Same rules as getSystemMsgItem: an empty id, a missing row or a load error gives null.
        if (TextUtils.isEmpty(id))
            return itemModel;
        try {
            itemModel = messageItemModelDao.load(id);
        } catch (Exception e) {
        }
        return itemModel;
    }

    public Boolean hasUnreadSystemMsg() {
        QueryBuilder<SystemMsgModel> queryBuilder = systemMsgModelDao.queryBuilder();
        // A row counts as unread only when its Readed column is NULL, so any stored value counts
        // as read. The count has no error handling, so failures reach the caller.
        queryBuilder.where(SystemMsgModelDao.Properties.Readed.isNull());
        return queryBuilder.count() > 0;
    }

    /**
     * 获取系统消息列表
     */
    public List<SystemMsgModel> getSystemMsg() {
        List<SystemMsgModel> builderList = null;
        try {
            QueryBuilder<SystemMsgModel> queryBuilder = systemMsgModelDao.queryBuilder();
            // Leaves out rows whose Delete flag equals true, which is how clearAllMsg hides system
            // messages.
            queryBuilder.where(SystemMsgModelDao.Properties.Delete.notEq(true));
            builderList = queryBuilder.list();
            if(builderList.size() > 0){
                SystemMsgModel ddd = builderList.get(0);
            }
        } catch (Exception e) {
            // Any query error gives null rather than an empty list.
            builderList = null;
        }
        return builderList;
    }

    /**
     * 清除所有消息
     */
    public void clearAllMsg() {
        try {
            // Message items are removed outright, but system messages are only flagged deleted, so
            // their ids survive and updateSystemMsg can carry the flag onto later refreshes.
            messageItemModelDao.deleteAll();
            List<SystemMsgModel> sysList = systemMsgModelDao.loadAll();
            if(sysList.size() > 0){
                for(SystemMsgModel item : sysList){
                    item.setDelete(true);
                    // Each update is a separate write with no transaction, so an error partway
                    // leaves earlier rows flagged and later ones not.
                    systemMsgModelDao.update(item);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取消息列表
     */
    public List<MessageItemModel> getMessageList(String userId) {
        List<MessageItemModel> builderList = null;
        try {
            QueryBuilder<MessageItemModel> queryBuilder = messageItemModelDao.queryBuilder();
            // Filters on the Uid column; a null userId is passed into the condition as is, and
            // errors give null.
            queryBuilder.where(MessageItemModelDao.Properties.Uid.eq(userId));
            builderList = queryBuilder.list();
            if(builderList.size() > 0){
                MessageItemModel model = builderList.get(0);
            }
        } catch (Exception e) {
            builderList = null;
        }
        return builderList;
    }

    public boolean isMessageItemReaded(String msgId){
        boolean res = false;
        try {
            QueryBuilder<MessageItemModel> queryBuilder = messageItemModelDao.queryBuilder();
            // Finds the item by Msg_id and treats is_read above zero as read. Example: is_read 1
            // gives true and 0 gives false; a missing item or a query error gives false.
            queryBuilder.where(MessageItemModelDao.Properties.Msg_id.eq(msgId));
            List<MessageItemModel> itemList = queryBuilder.list();
            if(itemList.size() > 0){
                MessageItemModel item = itemList.get(0);
                res = item.getIs_read() > 0;
            }
        } catch (Exception e) {
        }

        return res;
    }
    /**
     * 保存搜索的小区列表
     */
    public void addSearchPoiHistory(SearchCommunityModel poiHistory) {
        if (poiHistory == null)
            return;

        // This timestamp is what orders the history newest first in the getters below.
        poiHistory.setTimestamp(System.currentTimeMillis());

        try {
            // Trimming happens before the insert. With 23 stored rows ordered newest first,
            // indexes 20 to 22 (the three oldest) are deleted, and after the new row is added the
            // table holds 21. Errors while trimming are ignored and the insert still runs.
            List<SearchCommunityModel> list = getAllSearchPoiHistoryData();
            if (list != null && list.size() > 20) {
                List<SearchCommunityModel> delList = new ArrayList<SearchCommunityModel>();
                for (int i = 20; i < list.size(); ++i) {
                    delList.add(list.get(i));
                }

                if (delList.size() > 0)
                    searchCommunityModelDao.deleteInTx(delList);
            }
        } catch (Exception e) {
        }

        searchCommunityModelDao.insertOrReplace(poiHistory);
    }

    /**
     * 获取所有搜索的小区列表
     */
    public List<PoiInfo> getAllSearchPoiHistory() {
        // Maps each stored community to a PoiInfo with type code 0. If converting a stored
        // coordinate throws, the loop stops inside the try and the entries converted so far are
        // returned.
        List<PoiInfo> resList = new ArrayList<PoiInfo>();
        try {
            QueryBuilder<SearchCommunityModel> queryBuilder = searchCommunityModelDao.queryBuilder();
            queryBuilder.orderDesc(SearchCommunityModelDao.Properties.Timestamp);
            List<SearchCommunityModel> list = queryBuilder.build().list();

            if (list != null) {
                for (SearchCommunityModel item : list) {
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.name = item.getName();
                    poiInfo.address = item.getAddress();
                    poiInfo.type = PoiInfo.POITYPE.fromInt(0);
                    poiInfo.location = new LatLng(Double.valueOf(item.getLat()),Double.valueOf(item.getLon()));

                    resList.add(poiInfo);
                }
            }
        } catch (Exception e) {
        }

        return resList;
    }

    /**
     * 获取所有搜索的小区列表
     */
    public List<SearchCommunityModel> getAllSearchPoiHistoryData() {
        // Never null: no rows, a null result or a query error each give an empty list. Rows come
        // newest first by Timestamp.
        List<SearchCommunityModel> resList = new ArrayList<SearchCommunityModel>();
        try {
            QueryBuilder<SearchCommunityModel> queryBuilder = searchCommunityModelDao.queryBuilder();
            queryBuilder.orderDesc(SearchCommunityModelDao.Properties.Timestamp);
            resList = queryBuilder.build().list();
            if (resList == null || resList.size() < 1)
                resList = new ArrayList<SearchCommunityModel>();

        } catch (Exception e) {
            resList = new ArrayList<SearchCommunityModel>();
        }

        return resList;
    }

    /**
     * 清除搜索的小区列表
     */
    public void clearSearchCommunityHistory() {
        // No error handling here, unlike clearSearchPoiHistory.
        searchCommunityModelDao.deleteAll();
    }

    /***
     * 设置搜索房源时搜索条件选项
     */
    public void setSearchHouseParams(SearchHouseParamsModel searchHouseParamsModel) {
        // A model without a city id is ignored. Each missing refresh time is filled with a fixed
        // earliest-time string before anything is written, so the parent row written at the end
        // never has an empty time.
        if (searchHouseParamsModel == null || TextUtils.isEmpty(searchHouseParamsModel.getCity_id()))
            return;
        if (TextUtils.isEmpty(searchHouseParamsModel.getRegiontime()))
            searchHouseParamsModel.setRegiontime("1970-01-01 00:00:00.0");
        if (TextUtils.isEmpty(searchHouseParamsModel.getLocaltime()))
            searchHouseParamsModel.setLocaltime("1970-01-01 00:00:00.0");
        if (TextUtils.isEmpty(searchHouseParamsModel.getLinetime()))
            searchHouseParamsModel.setLinetime("1970-01-01 00:00:00.0");
        if (TextUtils.isEmpty(searchHouseParamsModel.getStationtime()))
            searchHouseParamsModel.setStationtime("1970-01-01 00:00:00.0");
        try {
            // 删除本地数据库之前存入的片区/地铁/线路/分站，更新之
            SearchHouseParams tmDbItem = getSearchHouseParams(searchHouseParamsModel.getCity_id());

            // Each of the four child lists is replaced only when the incoming list is non-empty; a
            // null or empty incoming list leaves that kind's stored rows as they are. Example: a
            // model with three regions and no lines rewrites the regions but keeps the stored
            // lines.
            if (searchHouseParamsModel.getRegionlist() != null
                    && searchHouseParamsModel.getRegionlist().size() > 0) {
                List<SearchHouseParamsRegion> delParams = null;
                if (tmDbItem != null) {
                    if (tmDbItem.getRegionlist() != null) {
                        delParams = tmDbItem.getRegionlist();
                    }
                }

                if (delParams != null) {
                    searchHouseParamsRegionDao.deleteInTx(delParams);
                    delParams = null;
                }

                delParams = searchHouseParamsModel.getRegionlist();
                if (delParams != null)
                    searchHouseParamsRegionDao.insertOrReplaceInTx(delParams);
            }

            // Same replace step as the region block, applied to the local list.
            if (searchHouseParamsModel.getLocallist() != null
                    && searchHouseParamsModel.getLocallist().size() > 0) {
                List<SearchHouseParamsLocal> delParams = null;
                if (tmDbItem != null) {
                    if (tmDbItem.getLocallist() != null) {
                        delParams = tmDbItem.getLocallist();
                    }
                }

                if (delParams != null) {
                    searchHouseParamsLocalDao.deleteInTx(delParams);
                    delParams = null;
                }

                delParams = searchHouseParamsModel.getLocallist();
                if (delParams != null)
                    searchHouseParamsLocalDao.insertOrReplaceInTx(delParams);
            }

            // Same replace step, applied to the line list.
            if (searchHouseParamsModel.getLinelist() != null
                    && searchHouseParamsModel.getLinelist().size() > 0) {
                List<SearchHouseParamsLine> delParams = null;
                if (tmDbItem != null) {
                    if (tmDbItem.getLinelist() != null) {
                        delParams = tmDbItem.getLinelist();
                    }
                }

                if (delParams != null) {
                    searchHouseParamsLineDao.deleteInTx(delParams);
                    delParams = null;
                }

                delParams = searchHouseParamsModel.getLinelist();
                if (delParams != null)
                    searchHouseParamsLineDao.insertOrReplaceInTx(delParams);
            }

            // Same replace step, applied to the station list.
            if (searchHouseParamsModel.getStationlist() != null
                    && searchHouseParamsModel.getStationlist().size() > 0) {
                List<SearchHouseParamsStation> delParams = null;
                if (tmDbItem != null) {
                    if (tmDbItem.getStationlist() != null) {
                        delParams = tmDbItem.getStationlist();
                    }
                }

                if (delParams != null) {
                    searchHouseParamsStationDao.deleteInTx(delParams);
                    delParams = null;
                }

                delParams = searchHouseParamsModel.getStationlist();
                if (delParams != null)
                    searchHouseParamsStationDao.insertOrReplaceInTx(delParams);
            }

            // The parent row is written last, keyed by city id and carrying the four times. The
            // steps are separate writes with no surrounding transaction, so an exception midway is
            // swallowed and keeps the earlier child replacements without the parent update.
            SearchHouseParams searchHouseParams = new SearchHouseParams(
                    searchHouseParamsModel.getCity_id(), searchHouseParamsModel.getRegiontime(), searchHouseParamsModel.getLocaltime(), searchHouseParamsModel.getLinetime(), searchHouseParamsModel.getStationtime());
            searchHouseParamsDao.insertOrReplace(searchHouseParams);

        } catch (Exception e) {
        }
    }

    /**
     * 获取搜索房源时搜索条件选项
     */
    public SearchHouseParams getSearchHouseParams(String cityId) {
        SearchHouseParams params = null;
        if (TextUtils.isEmpty(cityId))
            return null;

        try {
            // Returns the first row whose City_id matches; an empty id, no match or an error gives
            // null.
            List<SearchHouseParams> builderList = searchHouseParamsDao.queryBuilder().where(SearchHouseParamsDao.Properties.City_id.eq(cityId)).build().list();
            if (builderList != null && builderList.size() > 0)
                return builderList.get(0);
        } catch (Exception e) {
        }
        return null;
    }

    public void setSearchHouseHotLocal(String cityId,
                                       List<SearchHouseHotLocal> searchHouseHotLocals) {
        if (TextUtils.isEmpty(cityId) && searchHouseHotLocals == null)
            return;

        try {
            // Deletes the city's current hot list, then upserts the new rows. cityId is used only
            // to find the old rows, so the new items are stored with whatever city they carry, and
            // errors are swallowed.
            List<SearchHouseHotLocal> searchHouseHotLocalList = getSearchHouseHotLocal(cityId);
            if (searchHouseHotLocalList != null)
                searchHouseHotLocalDao.deleteInTx(searchHouseHotLocalList);

            searchHouseHotLocalDao.insertOrReplaceInTx(searchHouseHotLocals);

        } catch (Exception e) {

        }
    }

    /**
     * 获取搜索房源时搜索条件选项
     */
    public List<SearchHouseHotLocal> getSearchHouseHotLocal(String cityId) {
        List<SearchHouseHotLocal> builderList = null;
        if (TextUtils.isEmpty(cityId))
            return null;

        try {
            builderList = searchHouseHotLocalDao.queryBuilder().where(SearchHouseHotLocalDao.Properties.City_id.eq(cityId)).build().list();
            // An empty result becomes null, so callers must null-check rather than test the size;
            // setSearchHouseHotLocal relies on this to skip the delete.
            if (builderList == null || builderList.size() <= 0)
                builderList = null;
        } catch (Exception e) {
        }
        return builderList;
    }

    /**
     * 保存热门商圈
     */
    public void addHotArea(String cityId, List<HotArea> hotAreaList) {
        if (TextUtils.isEmpty(cityId) && hotAreaList == null)
            return;

        try {
            // Same replace-by-city pattern as setSearchHouseHotLocal, applied to hot business
            // areas.
            List<HotArea> hotAreaLits = getHotArea(cityId);
            if (hotAreaLits != null)
                hotAreaDao.deleteInTx(hotAreaLits);

            hotAreaDao.insertOrReplaceInTx(hotAreaList);

        } catch (Exception e) {

        }
    }

    /**
     * 获取热门商圈
     */
    public List<HotArea> getHotArea(String cityId) {
        List<HotArea> builderList = null;
        if (TextUtils.isEmpty(cityId))
            return null;

        try {
            builderList = hotAreaDao.queryBuilder().where(HotAreaDao.Properties.City_id.eq(cityId)).build().list();
            // An empty result becomes null, as in getSearchHouseHotLocal.
            if (builderList == null || builderList.size() <= 0)
                builderList = null;
        } catch (Exception e) {
        }
        return builderList;
    }

    /**
     * 保存搜索的小区列表
     */
    public void addSearchPoiHistory(PoiInfo poiInfo, String cityId) {
        if (poiInfo == null || cityId == null)
            return;

        try {
            // The cap is per city. Only this city's rows, newest first, are considered, and rows
            // beyond the first 20 are deleted before the new entry is added, so a city can reach
            // 21 rows. Other cities' histories are untouched.
            List<SearchPoiHistory> poiList = searchPoiHistoryDao.queryBuilder().where(SearchPoiHistoryDao.Properties.Cityid.eq(cityId)).orderDesc(SearchPoiHistoryDao.Properties.Timestamp).build().list();
            int maxCount = 20;
            if (poiList != null && poiList.size() > maxCount) {
                List<SearchPoiHistory> delList = new ArrayList<SearchPoiHistory>();
                for (int i = maxCount; i < poiList.size(); ++i) {
                    delList.add(poiList.get(i));
                }

                if (delList.size() > 0)
                    searchPoiHistoryDao.deleteInTx(delList);
            }
        } catch (Exception e) {
        }

        try {
            // The POI type is stored as 1 for a bus station and 0 for anything else, so on the way
            // back any other type comes out as whatever POITYPE.fromInt(0) gives. A POI without a
            // location throws here and is silently not saved.
            SearchPoiHistory saveItem = new SearchPoiHistory(poiInfo.uid, poiInfo.name, poiInfo.address, poiInfo.city, poiInfo.phoneNum, poiInfo.postCode, (poiInfo.type == PoiInfo.POITYPE.BUS_STATION) ? 1 : 0, poiInfo.location.latitude, poiInfo.location.longitude, poiInfo.hasCaterDetails, poiInfo.isPano, new Long(System.currentTimeMillis()), cityId);
            searchPoiHistoryDao.insertOrReplace(saveItem);
        } catch (Exception e) {
        }
    }

    /**
     * 获取所有搜索的小区列表
     */
    public List<PoiInfo> getSearchPoiHistory(String cityId) {
        List<PoiInfo> resList = new ArrayList<PoiInfo>();
        try {
            // Rebuilds PoiInfo objects for one city, newest first, copying back each field
            // addSearchPoiHistory stored. A conversion error stops the loop and returns what was
            // built so far.
            QueryBuilder<SearchPoiHistory> queryBuilder = searchPoiHistoryDao.queryBuilder().where(SearchPoiHistoryDao.Properties.Cityid.eq(cityId));
            queryBuilder.orderDesc(SearchPoiHistoryDao.Properties.Timestamp);
            List<SearchPoiHistory> list = queryBuilder.build().list();

            if (list != null && list.size() > 0) {
                if (list != null) {
                    for (SearchPoiHistory item : list) {
                        PoiInfo poiInfo = new PoiInfo();
                        poiInfo.uid = item.getUid();
                        poiInfo.name = item.getName();
                        poiInfo.address = item.getAddress();
                        poiInfo.city = item.getCity();
                        poiInfo.type = PoiInfo.POITYPE.fromInt(item.getType());
                        poiInfo.location = new LatLng(Double.valueOf(item.getLat()), Double.valueOf(item.getLng()));
                        poiInfo.phoneNum = item.getPhoneNum();
                        poiInfo.postCode = item.getPostCode();
                        poiInfo.hasCaterDetails = item.getHasCaterDetails();
                        poiInfo.isPano = item.getIsPano();

                        resList.add(poiInfo);
                    }
                }
            }
        } catch (Exception e) {
        }

        return resList;
    }

    /**
     * 删除所有搜索的小区列表
     */
    public void clearSearchPoiHistory() {
        try {
            // Clears the history for every city at once.
            searchPoiHistoryDao.deleteAll();
        } catch (Exception e) {
        }
    }

    public List<PublishHouseDetail> getPublishHouseDetail() {
        // The publish-house accessors have no error handling, so database exceptions reach the
        // caller.
        return publishHouseDetailDao.loadAll();
    }

    public PublishHouseDetail getPublishHouseDetail(String id) {
        return publishHouseDetailDao.load(id);
    }

    public void addPublishHouseDetail(PublishHouseDetail publishHouseDetail) {
        if (publishHouseDetail == null)
            return;
        // Upserts by key, so republishing the same id overwrites the stored draft.
        publishHouseDetailDao.insertOrReplace(publishHouseDetail);
    }

    public HouseDetailModel getHouseDetailModelById(String houseId) {
        // Plain primary-key load; a null id goes straight to the DAO.
        return houseDetailModelDao.load(houseId);
    }

    public void addSearchHouseDetail(SearchHouseDetailModel searchHouseDetailModellist) {
        if (searchHouseDetailModellist == null)
            return;

        try {
            // Trimming runs before the save and any error in it is ignored; the save below still
            // happens.
            List<SearchHouseDetailModel> list = searchHouseDetailModelDao.
                    queryBuilder().orderDesc(SearchHouseDetailModelDao.Properties.Timestamp).build().list();
            if (list != null && list.size() > 20) {
                List<SearchHouseDetailModel> delList = new ArrayList<SearchHouseDetailModel>();
                for (int i = 100; i < list.size(); ++i) {
                    delList.add(list.get(i));
                }

                if (delList.size() > 0)
                    searchHouseDetailModelDao.deleteInTx(delList);
            }
        } catch (Exception e) {
        }

        try {
            // Upserts by the model's key, so recording the same house again replaces its row;
            // insert errors are swallowed.
            searchHouseDetailModelDao.insertOrReplace(searchHouseDetailModellist);
        } catch (Exception e) {
        }
    }

    public SearchHouseDetailModel getSearchHouseDetail(String house_id) {
        // An empty id gives null without a query; otherwise this is a primary-key load whose
        // errors propagate.
        return TextUtils.isEmpty(house_id) ? null : searchHouseDetailModelDao.load(house_id);
    }

    /**
     * 更新用户信用卡
     */
    public void saveCreditPayOrderDetail(CreditCardOrderInfoModel infoModel) {
        // Upserts by key; because getCreditPayOrderDetail returns the first row loaded, which
        // order comes back when several are saved depends on load order.
        if (infoModel != null)
            creditCardOrderInfoModelDao.insertOrReplace(infoModel);
    }

    public CreditCardOrderInfoModel getCreditPayOrderDetail(){
        // Load errors are not caught here and reach the caller.
        List<CreditCardOrderInfoModel> builderList = creditCardOrderInfoModelDao.loadAll();
        // Returns the first row loaded. With no rows, null is returned.
        CreditCardOrderInfoModel creditCardOrderInfoModel = builderList.isEmpty() ? null : builderList.get(0);
        return  creditCardOrderInfoModel;
    }

    /**
     * 保存验证信息
     */
    public void saveLoanVerifyInfoDetail(LoanVerifyInfoModel infoModel) {
        if (infoModel != null) {
            try {
                // Keeps at most one verification row by clearing the table and then inserting the
                // single model. If the insert fails, the table stays empty and
                // getLoanVerifyInfoDetail returns null.
                loanVerifyInfoModelDao.deleteAll();
                loanVerifyInfoModelDao.insertInTx(new LoanVerifyInfoModel[]{infoModel});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public LoanVerifyInfoModel getLoanVerifyInfoDetail(){
        // Load errors propagate to the caller; when every save goes through
        // saveLoanVerifyInfoDetail, the first row is the only row.
        List<LoanVerifyInfoModel> builderList = loanVerifyInfoModelDao.loadAll();
        // Returns null when no row has been saved.
        LoanVerifyInfoModel loanVerifyInfoModel = builderList.isEmpty() ? null : builderList.get(0);
        return loanVerifyInfoModel;
    }

}
