/*
 * Keeps the app's SQLite schema in one place on top of greenDAO. Static helpers create or drop
 * every table by calling each DAO's createTable or dropTable. The OpenHelper classes plug those
 * helpers into Android's SQLiteOpenHelper lifecycle, and the constructor registers each DAO class
 * so sessions can be opened. A caller opens a database through DevOpenHelper, wraps it in a
 * DaoMaster, then calls newSession for DaoSession objects. SCHEMA_VERSION is shared by the helper
 * and the master and decides when Android runs onUpgrade, and the create, drop and register lists
 * have to be kept in step whenever a DAO is added or removed.
 */
package com.lorlatra.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 312): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the base master. When a device holds a database
     * written at a lower version, for example 311, opening it through DevOpenHelper runs
     * onUpgrade(db, 311, 312), which drops every table listed in dropAllTables, so raising this
     * number wipes local data. Android's default onDowngrade throws when the stored version is
     * higher than this value.
     */
    public static final int SCHEMA_VERSION = 312;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        //  create搜索小区(数据)表
        SearchCommunityModelDao.createTable(db, ifNotExists);
        // 创建搜索房源地铁线路（数据）表
        SearchHouseParamsRegionDao.createTable(db,ifNotExists);
        // Each createTable call is its own CREATE TABLE statement run in turn; with ifNotExists
        // false, the first table that already exists throws and the calls after it do not run.
        SearchHouseParamsLocalDao.createTable(db,ifNotExists);
        SearchHouseParamsLineDao.createTable(db,ifNotExists);
        SearchHouseParamsStationDao.createTable(db,ifNotExists);
        SearchHouseParamsDao.createTable(db,ifNotExists);
        SearchHouseHotLocalDao.createTable(db, ifNotExists);
        HotAreaDao.createTable(db, ifNotExists);
        SearchPoiHistoryDao.createTable(db, ifNotExists);
        
        //公共配置信息
        ConfigModelDao.createTable(db, ifNotExists);
        // 创建用户状态模型（数据）表
        UserModelDao.createTable(db,ifNotExists);
        // 创建配置（数据）表
        ConfigDataDao.createTable(db, ifNotExists);
        // 创建用户信息模型（数据）表
        UserInformationModelDao.createTable(db, ifNotExists);
        // 创建工作信息模型（数据）表
        WorkCertificateModelDao.createTable(db, ifNotExists);
        // 创建标签模型（数据）表
        TagModelDao.createTable(db, ifNotExists);
        GallaryListModelDao.createTable(db, ifNotExists);
        // 创建房东信息模型（数据）表
        UserIndexModelDao.createTable(db, ifNotExists);
        // 创建用户认证模型（数据）表
        UserCertModelDao.createTable(db, ifNotExists);
        // 创建行业认证模型（数据）表
        IndustryModelDao.createTable(db, ifNotExists);
        // 创建相片认证模型（数据）表
        ImageModelDao.createTable(db, ifNotExists);
        // 创建房源图片模型（数据）表
        HouseImgModelDao.createTable(db, ifNotExists);
        // 创建交通模型（数据）表
        TrafficModelDao.createTable(db, ifNotExists);
        // 创建理想模型（数据）表
        LivingNearByModelDao.createTable(db, ifNotExists);
        // 创建扩展（数据）表
        HouseExtensionDao.createTable(db, ifNotExists);
        // 创建房东用户信息模型（数据）表
        landlordUserInfoModelDao.createTable(db, ifNotExists);
        // 创建季月价表模型（数据）表
        PayCycleByModelDao.createTable(db, ifNotExists);
        // 创建房屋信息模型（数据）表
        HouseDetailModelDao.createTable(db, ifNotExists);
        //搜索房源
        SearchHouseDetailModelDao.createTable(db,ifNotExists);
        // 创建发布房源状态模型（数据）表
        PublishHouseDetailStatusDao.createTable(db, ifNotExists);
        // 创建发布房源信息模型（数据）表
        PublishHouseDetailDao.createTable(db, ifNotExists);
        //预定信息
        HouseReserveModelDao.createTable(db, ifNotExists);
        //系统信息
        SystemMsgModelDao.createTable(db, ifNotExists);
        //发布房源附近配套
        LivingAreaModelDao.createTable(db, ifNotExists);
        //发文章
        ArticleDetailModelDao.createTable(db, ifNotExists);
        //自动更新
        AppUpdateModelDao.createTable(db, ifNotExists);
        //字典
        IndexDicItemDao.createTable(db,ifNotExists);
        IndexDicModelDao.createTable(db,ifNotExists);

        // A DAO added here also needs a dropTable call in dropAllTables and a registerDaoClass
        // call in the constructor; without the drop, onUpgrade's later createAllTables(db, false)
        // throws because that table still exists, and without registration daoConfigMap holds no
        // config for it.
        HousePayPriceModelDao.createTable(db,ifNotExists);
        HouseBriefModelDao.createTable(db,ifNotExists);
        HouseContactModelDao.createTable(db,ifNotExists);
        HouseConfigureModelDao.createTable(db,ifNotExists);
        HouseDetailAuditModelDao.createTable(db,ifNotExists);
        HouseReserveItemModelDao.createTable(db,ifNotExists);

        // The SQL in this DAO's createTable has no foreign key, so its table can be created before
        // the DetailTorchBespeakModelDao table that comes later in this list.
        DetailTorchBespeakItemModelDao.createTable(db,ifNotExists);
        HouseRentItemModelDao.createTable(db, ifNotExists);
        CommentListItemModelDao.createTable(db,ifNotExists);
        PayCycleResultModelDao.createTable(db,ifNotExists);

        DetailTorchBespeakModelDao.createTable(db,ifNotExists);

        CouponItemModelDao.createTable(db,ifNotExists);

        TorchBillModelDao.createTable(db,ifNotExists);
        TorchPayRequestModelDao.createTable(db,ifNotExists);
        //消息提示
        MessageItemModelDao.createTable(db,ifNotExists);
        //账单
        MonthOrderInformationDao.createTable(db,ifNotExists);
        SubscribeRecomModelDao.createTable(db,ifNotExists);
        SubscribeSearchModelDao.createTable(db,ifNotExists);
        //分期
        CreditCardOrderItemDao.createTable(db,ifNotExists);
        CreditCardOrderInfoModelDao.createTable(db,ifNotExists);
        //租金贷申请记录
        LoanVerifyInfoModelDao.createTable(db,ifNotExists);
        LoanVerifyInfoDetailModelDao.createTable(db,ifNotExists);
        //绑定银行卡
        BindBankResultModelDao.createTable(db,ifNotExists);
        //城市
        CityModelDao.createTable(db,ifNotExists);
        ContractDetailDao.createTable(db,ifNotExists);
        CancelRentBalanceModelDao.createTable(db,ifNotExists);
        CancelRentBalanceConfirmModelDao.createTable(db,ifNotExists);
        MyDepositModelDao.createTable(db,ifNotExists);



    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Runs with ifExists true from onUpgrade, so a table that the older schema never had is
        // skipped instead of aborting the upgrade halfway through the list.
        SearchCommunityModelDao.dropTable(db, ifExists);
        SearchHouseParamsRegionDao.dropTable(db,ifExists);
        SearchHouseParamsLocalDao.dropTable(db,ifExists);
        SearchHouseParamsLineDao.dropTable(db,ifExists);
        SearchHouseParamsStationDao.dropTable(db,ifExists);
        SearchHouseParamsDao.dropTable(db, ifExists);
        SearchHouseHotLocalDao.dropTable(db, ifExists);
        HotAreaDao.dropTable(db, ifExists);
        SearchPoiHistoryDao.dropTable(db, ifExists);
        //公共配置信息
        ConfigModelDao.dropTable(db, ifExists);
        // 删除用户状态模型（数据）表
        UserModelDao.dropTable(db, ifExists);
        // 删除配置（数据）表
        ConfigDataDao.dropTable(db, ifExists);
        // 删除用户信息模型（数据）表
        UserInformationModelDao.dropTable(db, ifExists);
        // 删除工作信息模型（数据）表
        WorkCertificateModelDao.dropTable(db, ifExists);
        // 删除标签模型（数据）表
        TagModelDao.dropTable(db, ifExists);
        GallaryListModelDao.dropTable(db, ifExists);
        // 删除房东信息模型（数据）表
        UserIndexModelDao.dropTable(db, ifExists);
        // 删除用户认证模型（数据）表
        UserCertModelDao.dropTable(db, ifExists);
        // 删除行业认证模型（数据）表
        IndustryModelDao.dropTable(db, ifExists);
        // 删除相片认证模型（数据）表
        ImageModelDao.dropTable(db, ifExists);
        // 删除房源图片模型（数据）表
        HouseImgModelDao.dropTable(db, ifExists);
        // 删除交通模型（数据）表
        TrafficModelDao.dropTable(db, ifExists);
        // 删除理想模型（数据）表
        LivingNearByModelDao.dropTable(db, ifExists);
        // 删除扩展（数据）表
        HouseExtensionDao.dropTable(db, ifExists);
        // 删除房东模型（数据）表
        landlordUserInfoModelDao.dropTable(db, ifExists);
        // 删除季月价表模型（数据）表
        PayCycleByModelDao.dropTable(db, ifExists);
        // 删除房屋信息模型（数据）表
        HouseDetailModelDao.dropTable(db, ifExists);
        //搜索房源信息
        SearchHouseDetailModelDao.dropTable(db, ifExists);
        // 删除发布房源状态模型（数据）表
        PublishHouseDetailStatusDao.dropTable(db, ifExists);
        // 删除发布房源信息模型（数据）表
        PublishHouseDetailDao.dropTable(db, ifExists);
        HouseReserveModelDao.dropTable(db, ifExists);
        //系统信息
        SystemMsgModelDao.dropTable(db, ifExists);
        //发布房源附近配套
        LivingAreaModelDao.dropTable(db, ifExists);
        //发文章
        ArticleDetailModelDao.dropTable(db,ifExists);
        //自动更新
        AppUpdateModelDao.dropTable(db,ifExists);
        //字典
        IndexDicItemDao.dropTable(db, ifExists);
        IndexDicModelDao.dropTable(db, ifExists);

        HousePayPriceModelDao.dropTable(db, ifExists);
        HouseBriefModelDao.dropTable(db, ifExists);
        HouseContactModelDao.dropTable(db, ifExists);
        HouseConfigureModelDao.dropTable(db, ifExists);
        HouseDetailAuditModelDao.dropTable(db, ifExists);

        HouseReserveItemModelDao.dropTable(db, ifExists);

        DetailTorchBespeakItemModelDao.dropTable(db, ifExists);
        HouseRentItemModelDao.dropTable(db, ifExists);
        CommentListItemModelDao.dropTable(db, ifExists);
        PayCycleResultModelDao.dropTable(db, ifExists);
        DetailTorchBespeakModelDao.dropTable(db, ifExists);

        CouponItemModelDao.dropTable(db, ifExists);
        TorchBillModelDao.dropTable(db, ifExists);
        TorchPayRequestModelDao.dropTable(db, ifExists);
        MessageItemModelDao.dropTable(db,ifExists);
        //账单
        MonthOrderInformationDao.dropTable(db,ifExists);
        SubscribeRecomModelDao.dropTable(db,ifExists);
        SubscribeSearchModelDao.dropTable(db,ifExists);
        //分期
        CreditCardOrderItemDao.dropTable(db,ifExists);
        CreditCardOrderInfoModelDao.dropTable(db,ifExists);
        //租金待申请记录
        LoanVerifyInfoModelDao.dropTable(db,ifExists);
        LoanVerifyInfoDetailModelDao.dropTable(db,ifExists);
        //绑定银行卡
        BindBankResultModelDao.dropTable(db,ifExists);
        //城市
        CityModelDao.dropTable(db,ifExists);
        ContractDetailDao.dropTable(db,ifExists);

        CancelRentBalanceModelDao.dropTable(db,ifExists);
        CancelRentBalanceConfirmModelDao.dropTable(db,ifExists);
        MyDepositModelDao.dropTable(db,ifExists);


    }
    
    /**
     * Leaves onUpgrade abstract, so each subclass decides how an older schema is handled. onCreate
     * runs only when the database has no stored version yet, and SQLiteOpenHelper runs it inside a
     * transaction, so an exception from any createTable rolls the whole set back.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The version is always SCHEMA_VERSION; a null factory makes Android use its default
            // cursor.
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because a fresh database has no tables yet; if one did exist,
            // its CREATE TABLE would throw.
            createAllTables(db, false);
        }
    }   
    /**
     * Handles any upgrade by discarding all local data rather than migrating it, which keeps the
     * schema in step at the cost of every stored row.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS first so the following onCreate, which uses plain CREATE TABLE,
            // finds no table in its way; swapping these two calls would throw on the first table
            // that already exists.
            dropAllTables(db, true);
            onCreate(db);
        }    
    }
    /**
     * Stores db and SCHEMA_VERSION in the base class, then registers each DAO class, which fills
     * daoConfigMap with the per-table configuration that both newSession methods pass on.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SearchCommunityModelDao.class);
        registerDaoClass(SearchHouseParamsRegionDao.class);
        registerDaoClass(SearchHouseParamsLocalDao.class);
        registerDaoClass(SearchHouseParamsLineDao.class);
        registerDaoClass(SearchHouseParamsStationDao.class);
        registerDaoClass(SearchHouseParamsDao.class);
        registerDaoClass(SearchHouseHotLocalDao.class);
        registerDaoClass(HotAreaDao.class);
        registerDaoClass(SearchPoiHistoryDao.class);
        //公共配置信息表
        registerDaoClass(ConfigModelDao.class);
        // 注册用户状态模型（数据）表类
        registerDaoClass(UserModelDao.class);
        // 注册配置（数据）表类
        registerDaoClass(ConfigDataDao.class);
        // 注册用户信息模型（数据）表类
        registerDaoClass(UserInformationModelDao.class);
        // 注册工作信息模型（数据）表类
        registerDaoClass(WorkCertificateModelDao.class);
        // 注册缩略标签模型（数据）表类
        registerDaoClass(TagModelDao.class);
        registerDaoClass(GallaryListModelDao.class);
        // 注册房东信息模型（数据）表类
        registerDaoClass(UserIndexModelDao.class);
        // 注册用户认证模型（数据）表类
        registerDaoClass(UserCertModelDao.class);
        // 注册行业认证模型（数据）表类
        registerDaoClass(IndustryModelDao.class);
        // 注册相片认证模型（数据）表类
        registerDaoClass(ImageModelDao.class);
        // 注册房源图片模型（数据）表类
        registerDaoClass(HouseImgModelDao.class);
        // 注册交通模型（数据）表类
        registerDaoClass(TrafficModelDao.class);
        // 注册理想模型（数据）表类
        registerDaoClass(LivingNearByModelDao.class);
        // 注册扩展（数据）表类
        registerDaoClass(HouseExtensionDao.class);
        // 注册房东模型（数据）表类
        registerDaoClass(landlordUserInfoModelDao.class);
        // 注册季月价表模型（数据）表类
        registerDaoClass(PayCycleByModelDao.class);
        // 注册房屋信息模型（数据）表类
        registerDaoClass(HouseDetailModelDao.class);
        //搜索房源信息
        registerDaoClass(SearchHouseDetailModelDao.class);
        // 注册发布房源状态模型（数据）表类
        registerDaoClass(PublishHouseDetailStatusDao.class);
        // 注册发布房源信息模型（数据）表类
        registerDaoClass(PublishHouseDetailDao.class);
        registerDaoClass(HouseReserveModelDao.class);
        //系统信息
        registerDaoClass(SystemMsgModelDao.class);
        //发布房源附近配套
        registerDaoClass(LivingAreaModelDao.class);
        //发文章
        registerDaoClass(ArticleDetailModelDao.class);
        //自动更新
        registerDaoClass(AppUpdateModelDao.class);
        //字典
        registerDaoClass(IndexDicItemDao.class);
        registerDaoClass(IndexDicModelDao.class);

        registerDaoClass(HousePayPriceModelDao.class);
        registerDaoClass(HouseBriefModelDao.class);
        registerDaoClass(HouseContactModelDao.class);
        registerDaoClass(HouseConfigureModelDao.class);
        registerDaoClass(HouseDetailAuditModelDao.class);

        registerDaoClass(HouseReserveItemModelDao.class);

        registerDaoClass(DetailTorchBespeakItemModelDao.class);
        registerDaoClass(HouseRentItemModelDao.class);

        registerDaoClass(CommentListItemModelDao.class);
        registerDaoClass(PayCycleResultModelDao.class);
        registerDaoClass(DetailTorchBespeakModelDao.class);

        registerDaoClass(CouponItemModelDao.class);

        registerDaoClass(TorchBillModelDao.class);

        registerDaoClass(TorchPayRequestModelDao.class);

        registerDaoClass(MessageItemModelDao.class);
        //账单
        registerDaoClass(MonthOrderInformationDao.class);
        registerDaoClass(SubscribeRecomModelDao.class);
        registerDaoClass(SubscribeSearchModelDao.class);
        //分期
        registerDaoClass(CreditCardOrderItemDao.class);
        registerDaoClass(CreditCardOrderInfoModelDao.class);
        //租金待申请记录
        registerDaoClass(LoanVerifyInfoModelDao.class);
        registerDaoClass(LoanVerifyInfoDetailModelDao.class);
        //绑定银行卡
        registerDaoClass(BindBankResultModelDao.class);
        //城市
        registerDaoClass(CityModelDao.class);
        registerDaoClass(ContractDetailDao.class);

        registerDaoClass(CancelRentBalanceModelDao.class);
        registerDaoClass(CancelRentBalanceConfirmModelDao.class);
        registerDaoClass(MyDepositModelDao.class);


    }
    
    @Override
    public DaoSession newSession() {
        // Uses IdentityScopeType.Session, so within one session loading the same key twice yields
        // the same entity object; each call makes a new session with its own cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None to skip entity
        // caching; db and daoConfigMap are the fields filled by the constructor.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
