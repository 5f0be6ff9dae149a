/*
 * Builds and holds one greenDAO session over a single SQLite database. For every persisted entity
 * type it copies the shared DAO configuration, gives the copy an identity scope of the requested
 * type, creates the entity's DAO on that copy, and registers the DAO under the entity class. The
 * base AbstractDaoSession uses that registration to route entity-generic calls such as insert,
 * update, delete and load to the right DAO, while callers can also fetch a typed DAO through the
 * getters. The per-session configs are the shared state: each DAO reads its identity scope from
 * its config, and clear() empties those same scopes at once.
 */
package com.lorlatra.app.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Every field is final and set only in the constructor, so the configs, the DAOs and their
 * registrations stay fixed for the whole life of a session. Adding an entity means touching six
 * places by hand: a config field, a DAO field, a clone-and-init pair, a DAO construction, a
 * registerDao call, a clear() line and a getter. No loop ties these lists together, so a forgotten
 * step compiles but leaves that entity without a scope reset, a lookup entry or an accessor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DAO configurations, one per entity. Each copy owns the identity
     * scope that its DAO caches loaded entities in. Keeping the copies as fields lets clear()
     * reach every scope directly instead of going through the DAOs.
     */
    private final DaoConfig searchCommunityModelDaoConfig;
    private final DaoConfig searchHouseParamsRegionDaoConfig;
    private final DaoConfig searchHouseParamsLocalDaoConfig;
    private final DaoConfig searchHouseParamsLineDaoConfig;
    private final DaoConfig searchHouseParamsStationDaoConfig;
    private final DaoConfig searchHouseParamsDaoConfig;
    private final DaoConfig searchHouseHotLocalDaoConfig;
    private final DaoConfig hotAreaDaoConfig;
    private final DaoConfig searchPoiHistoryDaoConfig;
    private final DaoConfig configModelDaoConfig;
    private final DaoConfig userModelDaoConfig;
    private final DaoConfig configDataDaoConfig;
    private final DaoConfig userInformationModelDaoConfig;
    private final DaoConfig workCertificateModelDaoConfig;
    private final DaoConfig tagModelDaoConfig;
    private final DaoConfig gallaryListModelDaoConfig;
    private final DaoConfig userIndexModelDaoConfig;
    private final DaoConfig userCertModelDaoConfig;
    private final DaoConfig industryModelDaoConfig;
    private final DaoConfig imageModelDaoConfig;
    private final DaoConfig houseImgModelDaoConfig;
    private final DaoConfig trafficModelDaoConfig;
    private final DaoConfig livingNearByModelDaoConfig;
    private final DaoConfig houseExtensionDaoConfig;
    private final DaoConfig landlordUserInfoModelDaoConfig;
    private final DaoConfig payCycleByModelDaoConfig;
    private final DaoConfig houseDetailModelDaoConfig;
    private final DaoConfig searchHouseDetailModelDaoConfig;
    private final DaoConfig publishHouseDetailStatusDaoConfig;
    private final DaoConfig publishHouseDetailDaoConfig;
    private final DaoConfig houseReserveModelDaoConfig;
    private final DaoConfig systemMsgModelDaoConfig;
    private final DaoConfig livingAreaModelDaoConfig;
    private final DaoConfig articleDetailModelDaoConfig;
    private final DaoConfig appUpdateModelDaoConfig;
    private final DaoConfig indexDicItemDaoConfig;
    private final DaoConfig indexDicModelDaoConfig;
    private final DaoConfig housePayPriceModelDaoConfig;
    private final DaoConfig houseBriefModelDaoConfig;
    private final DaoConfig houseContactModelDaoConfig;
    private final DaoConfig houseConfigureModelDaoConfig;
    private final DaoConfig houseDetailAuditModelDaoConfig;
    private final DaoConfig houseReserveItemModelDaoConfig;
    private final DaoConfig detailTorchBespeakItemModelDaoConfig;
    private final DaoConfig houseRentItemModelDaoConfig;
    private final DaoConfig commentListItemModelDaoConfig;
    private final DaoConfig payCycleResultModelDaoConfig;
    private final DaoConfig detailTorchBespeakModelDaoConfig;
    private final DaoConfig couponItemModelDaoConfig;
    private final DaoConfig torchBillModelDaoConfig;
    private final DaoConfig torchPayRequestModelDaoConfig;
    private final DaoConfig messageItemModelDaoConfig;
    private final DaoConfig monthOrderInformationDaoConfig;
    private final DaoConfig subscribeRecomModelDaoConfig;
    private final DaoConfig subscribeSearchModelDaoConfig;
    private final DaoConfig creditCardOrderItemDaoConfig;
    private final DaoConfig creditCardOrderInfoModelDaoConfig;
    private final DaoConfig loanVerifyInfoModelDaoConfig;
    private final DaoConfig loanVerifyInfoDetailModelDaoConfig;
    private final DaoConfig bindBankResultModelDaoConfig;
    private final DaoConfig cityModelDaoConfig;
    private final DaoConfig contractDetailDaoConfig;
    private final DaoConfig cancelRentBalanceModelDaoConfig;
    private final DaoConfig cancelRentBalanceConfirmModelDaoConfig;
    /**
     * Last of the 65 configs. Configs and DAOs are declared in one order, and the constructor,
     * clear() and the getters follow the same order. Keeping that order makes a missing
     * counterpart easy to spot when a line is added or removed.
     */
    private final DaoConfig myDepositModelDaoConfig;

    /**
     * The DAOs, one per config above, each created once in the constructor from its matching
     * config and bound to this session. The getters return these same instances, so no DAO is ever
     * created lazily or replaced.
     */
    private final SearchCommunityModelDao searchCommunityModelDao;
    private final SearchHouseParamsRegionDao searchHouseParamsRegionDao;
    private final SearchHouseParamsLocalDao searchHouseParamsLocalDao;
    private final SearchHouseParamsLineDao searchHouseParamsLineDao;
    private final SearchHouseParamsStationDao searchHouseParamsStationDao;
    private final SearchHouseParamsDao searchHouseParamsDao;
    private final SearchHouseHotLocalDao searchHouseHotLocalDao;
    private final HotAreaDao hotAreaDao;
    private final SearchPoiHistoryDao searchPoiHistoryDao;
    private final ConfigModelDao configModelDao;
    private final UserModelDao userModelDao;
    private final ConfigDataDao configDataDao;
    private final UserInformationModelDao userInformationModelDao;
    private final WorkCertificateModelDao workCertificateModelDao;
    private final TagModelDao tagModelDao;
    private final GallaryListModelDao gallaryListModelDao;
    private final UserIndexModelDao userIndexModelDao;
    private final UserCertModelDao userCertModelDao;
    private final IndustryModelDao industryModelDao;
    private final ImageModelDao imageModelDao;
    private final HouseImgModelDao houseImgModelDao;
    private final TrafficModelDao trafficModelDao;
    private final LivingNearByModelDao livingNearByModelDao;
    private final HouseExtensionDao houseExtensionDao;
    /**
     * The field and its type share the lowercase name landlordUserInfoModelDao. Java keeps type
     * names and variable names apart, so the declaration is legal. Uses such as new
     * landlordUserInfoModelDao(...) or landlordUserInfoModelDao.class still resolve to the type,
     * because those positions only accept a type name. In an expression that could name either,
     * the field wins.
     */
    private final landlordUserInfoModelDao landlordUserInfoModelDao;
    private final PayCycleByModelDao payCycleByModelDao;
    private final HouseDetailModelDao houseDetailModelDao;
    private final SearchHouseDetailModelDao searchHouseDetailModelDao;
    private final PublishHouseDetailStatusDao publishHouseDetailStatusDao;
    private final PublishHouseDetailDao publishHouseDetailDao;
    private final HouseReserveModelDao houseReserveModelDao;
    private final SystemMsgModelDao systemMsgModelDao;
    private final LivingAreaModelDao livingAreaModelDao;
    private final ArticleDetailModelDao articleDetailModelDao;
    private final AppUpdateModelDao appUpdateModelDao;
    private final IndexDicItemDao indexDicItemDao;
    private final IndexDicModelDao indexDicModelDao;
    private final HousePayPriceModelDao housePayPriceModelDao;
    private final HouseBriefModelDao houseBriefModelDao;
    private final HouseContactModelDao houseContactModelDao;
    private final HouseConfigureModelDao houseConfigureModelDao;
    private final HouseDetailAuditModelDao houseDetailAuditModelDao;
    private final HouseReserveItemModelDao houseReserveItemModelDao;
    private final DetailTorchBespeakItemModelDao detailTorchBespeakItemModelDao;
    private final HouseRentItemModelDao houseRentItemModelDao;
    private final CommentListItemModelDao commentListItemModelDao;
    private final PayCycleResultModelDao payCycleResultModelDao;
    private final DetailTorchBespeakModelDao detailTorchBespeakModelDao;
    private final CouponItemModelDao couponItemModelDao;
    private final TorchBillModelDao torchBillModelDao;
    private final TorchPayRequestModelDao torchPayRequestModelDao;
    private final MessageItemModelDao messageItemModelDao;
    private final MonthOrderInformationDao monthOrderInformationDao;
    private final SubscribeRecomModelDao subscribeRecomModelDao;
    private final SubscribeSearchModelDao subscribeSearchModelDao;
    private final CreditCardOrderItemDao creditCardOrderItemDao;
    private final CreditCardOrderInfoModelDao creditCardOrderInfoModelDao;
    private final LoanVerifyInfoModelDao loanVerifyInfoModelDao;
    private final LoanVerifyInfoDetailModelDao loanVerifyInfoDetailModelDao;
    private final BindBankResultModelDao bindBankResultModelDao;
    private final CityModelDao cityModelDao;
    private final ContractDetailDao contractDetailDao;
    private final CancelRentBalanceModelDao cancelRentBalanceModelDao;
    private final CancelRentBalanceConfirmModelDao cancelRentBalanceConfirmModelDao;
    private final MyDepositModelDao myDepositModelDao;

    /**
     * db is the open database that every DAO of this session will use, and type selects the
     * identity scope each config receives. daoConfigMap supplies one template config per DAO
     * class, keyed by the DAO class itself. The map must hold an entry for every DAO class read
     * below: a missing key makes get return null, and the chained clone() then throws
     * NullPointerException, aborting construction before any DAO exists.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database handle for work done at session level, such as running
        // a block in a transaction. Java requires this call to be the constructor's first
        // statement, before any config or DAO is set up.
        super(db);

        // Clone first, then initialise. Only the clone is changed, so the template in the map
        // stays as it was and the same map can seed further sessions. Each of those sessions then
        // gets its own identity scope instead of sharing cached entities with this one.
        searchCommunityModelDaoConfig = daoConfigMap.get(SearchCommunityModelDao.class).clone();
        // initIdentityScope creates the scope on the clone according to type. It must run before
        // the DAOs are constructed further down, because a greenDAO DAO reads the identity scope
        // from its config when it is built. A DAO created earlier would hold no scope and would
        // not see the one set up later.
        searchCommunityModelDaoConfig.initIdentityScope(type);

        // The same two-step pattern repeats for every entity. Only the DAO class used as the map
        // key varies, and it must match the field's DAO type. A mismatched key would hand this
        // field another entity's table and column settings, and nothing here checks that.
        searchHouseParamsRegionDaoConfig = daoConfigMap.get(SearchHouseParamsRegionDao.class).clone();
        searchHouseParamsRegionDaoConfig.initIdentityScope(type);

        searchHouseParamsLocalDaoConfig = daoConfigMap.get(SearchHouseParamsLocalDao.class).clone();
        searchHouseParamsLocalDaoConfig.initIdentityScope(type);

        searchHouseParamsLineDaoConfig = daoConfigMap.get(SearchHouseParamsLineDao.class).clone();
        searchHouseParamsLineDaoConfig.initIdentityScope(type);

        searchHouseParamsStationDaoConfig = daoConfigMap.get(SearchHouseParamsStationDao.class).clone();
        searchHouseParamsStationDaoConfig.initIdentityScope(type);

        searchHouseParamsDaoConfig = daoConfigMap.get(SearchHouseParamsDao.class).clone();
        searchHouseParamsDaoConfig.initIdentityScope(type);

        searchHouseHotLocalDaoConfig = daoConfigMap.get(SearchHouseHotLocalDao.class).clone();
        searchHouseHotLocalDaoConfig.initIdentityScope(type);

        hotAreaDaoConfig = daoConfigMap.get(HotAreaDao.class).clone();
        hotAreaDaoConfig.initIdentityScope(type);

        searchPoiHistoryDaoConfig = daoConfigMap.get(SearchPoiHistoryDao.class).clone();
        searchPoiHistoryDaoConfig.initIdentityScope(type);

        configModelDaoConfig = daoConfigMap.get(ConfigModelDao.class).clone();
        configModelDaoConfig.initIdentityScope(type);

        userModelDaoConfig = daoConfigMap.get(UserModelDao.class).clone();
        userModelDaoConfig.initIdentityScope(type);

        configDataDaoConfig = daoConfigMap.get(ConfigDataDao.class).clone();
        configDataDaoConfig.initIdentityScope(type);

        userInformationModelDaoConfig = daoConfigMap.get(UserInformationModelDao.class).clone();
        userInformationModelDaoConfig.initIdentityScope(type);

        workCertificateModelDaoConfig = daoConfigMap.get(WorkCertificateModelDao.class).clone();
        workCertificateModelDaoConfig.initIdentityScope(type);

        tagModelDaoConfig = daoConfigMap.get(TagModelDao.class).clone();
        tagModelDaoConfig.initIdentityScope(type);

        gallaryListModelDaoConfig = daoConfigMap.get(GallaryListModelDao.class).clone();
        gallaryListModelDaoConfig.initIdentityScope(type);

        userIndexModelDaoConfig = daoConfigMap.get(UserIndexModelDao.class).clone();
        userIndexModelDaoConfig.initIdentityScope(type);

        userCertModelDaoConfig = daoConfigMap.get(UserCertModelDao.class).clone();
        userCertModelDaoConfig.initIdentityScope(type);

        industryModelDaoConfig = daoConfigMap.get(IndustryModelDao.class).clone();
        industryModelDaoConfig.initIdentityScope(type);

        imageModelDaoConfig = daoConfigMap.get(ImageModelDao.class).clone();
        imageModelDaoConfig.initIdentityScope(type);

        houseImgModelDaoConfig = daoConfigMap.get(HouseImgModelDao.class).clone();
        houseImgModelDaoConfig.initIdentityScope(type);

        trafficModelDaoConfig = daoConfigMap.get(TrafficModelDao.class).clone();
        trafficModelDaoConfig.initIdentityScope(type);

        livingNearByModelDaoConfig = daoConfigMap.get(LivingNearByModelDao.class).clone();
        livingNearByModelDaoConfig.initIdentityScope(type);

        houseExtensionDaoConfig = daoConfigMap.get(HouseExtensionDao.class).clone();
        houseExtensionDaoConfig.initIdentityScope(type);

        // The map key is the lowercase-named type landlordUserInfoModelDao, read as a type because
        // of the .class literal. The config obtained here is the one the DAO of the same name is
        // built on below.
        landlordUserInfoModelDaoConfig = daoConfigMap.get(landlordUserInfoModelDao.class).clone();
        landlordUserInfoModelDaoConfig.initIdentityScope(type);

        payCycleByModelDaoConfig = daoConfigMap.get(PayCycleByModelDao.class).clone();
        payCycleByModelDaoConfig.initIdentityScope(type);

        houseDetailModelDaoConfig = daoConfigMap.get(HouseDetailModelDao.class).clone();
        houseDetailModelDaoConfig.initIdentityScope(type);

        searchHouseDetailModelDaoConfig = daoConfigMap.get(SearchHouseDetailModelDao.class).clone();
        searchHouseDetailModelDaoConfig.initIdentityScope(type);

        publishHouseDetailStatusDaoConfig = daoConfigMap.get(PublishHouseDetailStatusDao.class).clone();
        publishHouseDetailStatusDaoConfig.initIdentityScope(type);

        publishHouseDetailDaoConfig = daoConfigMap.get(PublishHouseDetailDao.class).clone();
        publishHouseDetailDaoConfig.initIdentityScope(type);

        houseReserveModelDaoConfig = daoConfigMap.get(HouseReserveModelDao.class).clone();
        houseReserveModelDaoConfig.initIdentityScope(type);

        systemMsgModelDaoConfig = daoConfigMap.get(SystemMsgModelDao.class).clone();
        systemMsgModelDaoConfig.initIdentityScope(type);

        livingAreaModelDaoConfig = daoConfigMap.get(LivingAreaModelDao.class).clone();
        livingAreaModelDaoConfig.initIdentityScope(type);

        articleDetailModelDaoConfig = daoConfigMap.get(ArticleDetailModelDao.class).clone();
        articleDetailModelDaoConfig.initIdentityScope(type);

        appUpdateModelDaoConfig = daoConfigMap.get(AppUpdateModelDao.class).clone();
        appUpdateModelDaoConfig.initIdentityScope(type);

        indexDicItemDaoConfig = daoConfigMap.get(IndexDicItemDao.class).clone();
        indexDicItemDaoConfig.initIdentityScope(type);

        indexDicModelDaoConfig = daoConfigMap.get(IndexDicModelDao.class).clone();
        indexDicModelDaoConfig.initIdentityScope(type);

        housePayPriceModelDaoConfig = daoConfigMap.get(HousePayPriceModelDao.class).clone();
        housePayPriceModelDaoConfig.initIdentityScope(type);

        houseBriefModelDaoConfig = daoConfigMap.get(HouseBriefModelDao.class).clone();
        houseBriefModelDaoConfig.initIdentityScope(type);

        houseContactModelDaoConfig = daoConfigMap.get(HouseContactModelDao.class).clone();
        houseContactModelDaoConfig.initIdentityScope(type);

        houseConfigureModelDaoConfig = daoConfigMap.get(HouseConfigureModelDao.class).clone();
        houseConfigureModelDaoConfig.initIdentityScope(type);

        houseDetailAuditModelDaoConfig = daoConfigMap.get(HouseDetailAuditModelDao.class).clone();
        houseDetailAuditModelDaoConfig.initIdentityScope(type);

        houseReserveItemModelDaoConfig = daoConfigMap.get(HouseReserveItemModelDao.class).clone();
        houseReserveItemModelDaoConfig.initIdentityScope(type);

        detailTorchBespeakItemModelDaoConfig = daoConfigMap.get(DetailTorchBespeakItemModelDao.class).clone();
        detailTorchBespeakItemModelDaoConfig.initIdentityScope(type);

        houseRentItemModelDaoConfig = daoConfigMap.get(HouseRentItemModelDao.class).clone();
        houseRentItemModelDaoConfig.initIdentityScope(type);

        commentListItemModelDaoConfig = daoConfigMap.get(CommentListItemModelDao.class).clone();
        commentListItemModelDaoConfig.initIdentityScope(type);

        payCycleResultModelDaoConfig = daoConfigMap.get(PayCycleResultModelDao.class).clone();
        payCycleResultModelDaoConfig.initIdentityScope(type);

        detailTorchBespeakModelDaoConfig = daoConfigMap.get(DetailTorchBespeakModelDao.class).clone();
        detailTorchBespeakModelDaoConfig.initIdentityScope(type);

        couponItemModelDaoConfig = daoConfigMap.get(CouponItemModelDao.class).clone();
        couponItemModelDaoConfig.initIdentityScope(type);

        torchBillModelDaoConfig = daoConfigMap.get(TorchBillModelDao.class).clone();
        torchBillModelDaoConfig.initIdentityScope(type);

        torchPayRequestModelDaoConfig = daoConfigMap.get(TorchPayRequestModelDao.class).clone();
        torchPayRequestModelDaoConfig.initIdentityScope(type);

        messageItemModelDaoConfig = daoConfigMap.get(MessageItemModelDao.class).clone();
        messageItemModelDaoConfig.initIdentityScope(type);

        monthOrderInformationDaoConfig = daoConfigMap.get(MonthOrderInformationDao.class).clone();
        monthOrderInformationDaoConfig.initIdentityScope(type);

        subscribeRecomModelDaoConfig = daoConfigMap.get(SubscribeRecomModelDao.class).clone();
        subscribeRecomModelDaoConfig.initIdentityScope(type);

        subscribeSearchModelDaoConfig = daoConfigMap.get(SubscribeSearchModelDao.class).clone();
        subscribeSearchModelDaoConfig.initIdentityScope(type);

        creditCardOrderItemDaoConfig = daoConfigMap.get(CreditCardOrderItemDao.class).clone();
        creditCardOrderItemDaoConfig.initIdentityScope(type);

        creditCardOrderInfoModelDaoConfig = daoConfigMap.get(CreditCardOrderInfoModelDao.class).clone();
        creditCardOrderInfoModelDaoConfig.initIdentityScope(type);

        loanVerifyInfoModelDaoConfig = daoConfigMap.get(LoanVerifyInfoModelDao.class).clone();
        loanVerifyInfoModelDaoConfig.initIdentityScope(type);

        loanVerifyInfoDetailModelDaoConfig = daoConfigMap.get(LoanVerifyInfoDetailModelDao.class).clone();
        loanVerifyInfoDetailModelDaoConfig.initIdentityScope(type);

        bindBankResultModelDaoConfig = daoConfigMap.get(BindBankResultModelDao.class).clone();
        bindBankResultModelDaoConfig.initIdentityScope(type);

        cityModelDaoConfig = daoConfigMap.get(CityModelDao.class).clone();
        cityModelDaoConfig.initIdentityScope(type);

        contractDetailDaoConfig = daoConfigMap.get(ContractDetailDao.class).clone();
        contractDetailDaoConfig.initIdentityScope(type);

        cancelRentBalanceModelDaoConfig = daoConfigMap.get(CancelRentBalanceModelDao.class).clone();
        cancelRentBalanceModelDaoConfig.initIdentityScope(type);

        cancelRentBalanceConfirmModelDaoConfig = daoConfigMap.get(CancelRentBalanceConfirmModelDao.class).clone();
        cancelRentBalanceConfirmModelDaoConfig.initIdentityScope(type);

        // After this last pair every config field is assigned, as the final modifier requires
        // before the constructor ends. Each scope exists at this point, so the DAO constructions
        // that follow all see a fully prepared config.
        myDepositModelDaoConfig = daoConfigMap.get(MyDepositModelDao.class).clone();
        myDepositModelDaoConfig.initIdentityScope(type);

        // Each DAO receives its session-specific config and a reference back to this session. This
        // ties the DAO to this session's identity scopes rather than to another session opened
        // over the same database.
        searchCommunityModelDao = new SearchCommunityModelDao(searchCommunityModelDaoConfig, this);
        searchHouseParamsRegionDao = new SearchHouseParamsRegionDao(searchHouseParamsRegionDaoConfig, this);
        searchHouseParamsLocalDao = new SearchHouseParamsLocalDao(searchHouseParamsLocalDaoConfig, this);
        searchHouseParamsLineDao = new SearchHouseParamsLineDao(searchHouseParamsLineDaoConfig, this);
        searchHouseParamsStationDao = new SearchHouseParamsStationDao(searchHouseParamsStationDaoConfig, this);
        searchHouseParamsDao = new SearchHouseParamsDao(searchHouseParamsDaoConfig, this);
        searchHouseHotLocalDao = new SearchHouseHotLocalDao(searchHouseHotLocalDaoConfig, this);
        hotAreaDao = new HotAreaDao(hotAreaDaoConfig, this);
        searchPoiHistoryDao = new SearchPoiHistoryDao(searchPoiHistoryDaoConfig, this);
        configModelDao = new ConfigModelDao(configModelDaoConfig, this);
        userModelDao = new UserModelDao(userModelDaoConfig, this);
        configDataDao = new ConfigDataDao(configDataDaoConfig, this);
        userInformationModelDao = new UserInformationModelDao(userInformationModelDaoConfig, this);
        workCertificateModelDao = new WorkCertificateModelDao(workCertificateModelDaoConfig, this);
        tagModelDao = new TagModelDao(tagModelDaoConfig, this);
        gallaryListModelDao = new GallaryListModelDao(gallaryListModelDaoConfig, this);
        userIndexModelDao = new UserIndexModelDao(userIndexModelDaoConfig, this);
        userCertModelDao = new UserCertModelDao(userCertModelDaoConfig, this);
        industryModelDao = new IndustryModelDao(industryModelDaoConfig, this);
        imageModelDao = new ImageModelDao(imageModelDaoConfig, this);
        houseImgModelDao = new HouseImgModelDao(houseImgModelDaoConfig, this);
        trafficModelDao = new TrafficModelDao(trafficModelDaoConfig, this);
        livingNearByModelDao = new LivingNearByModelDao(livingNearByModelDaoConfig, this);
        houseExtensionDao = new HouseExtensionDao(houseExtensionDaoConfig, this);
        // On the left is the field, on the right the type of the same name. Both are spelled
        // landlordUserInfoModelDao, and the position after new decides that the type is meant.
        landlordUserInfoModelDao = new landlordUserInfoModelDao(landlordUserInfoModelDaoConfig, this);
        payCycleByModelDao = new PayCycleByModelDao(payCycleByModelDaoConfig, this);
        houseDetailModelDao = new HouseDetailModelDao(houseDetailModelDaoConfig, this);
        searchHouseDetailModelDao = new SearchHouseDetailModelDao(searchHouseDetailModelDaoConfig, this);
        publishHouseDetailStatusDao = new PublishHouseDetailStatusDao(publishHouseDetailStatusDaoConfig, this);
        publishHouseDetailDao = new PublishHouseDetailDao(publishHouseDetailDaoConfig, this);
        houseReserveModelDao = new HouseReserveModelDao(houseReserveModelDaoConfig, this);
        systemMsgModelDao = new SystemMsgModelDao(systemMsgModelDaoConfig, this);
        livingAreaModelDao = new LivingAreaModelDao(livingAreaModelDaoConfig, this);
        articleDetailModelDao = new ArticleDetailModelDao(articleDetailModelDaoConfig, this);
        appUpdateModelDao = new AppUpdateModelDao(appUpdateModelDaoConfig, this);
        indexDicItemDao = new IndexDicItemDao(indexDicItemDaoConfig, this);
        indexDicModelDao = new IndexDicModelDao(indexDicModelDaoConfig, this);
        housePayPriceModelDao = new HousePayPriceModelDao(housePayPriceModelDaoConfig, this);
        houseBriefModelDao = new HouseBriefModelDao(houseBriefModelDaoConfig, this);
        houseContactModelDao = new HouseContactModelDao(houseContactModelDaoConfig, this);
        houseConfigureModelDao = new HouseConfigureModelDao(houseConfigureModelDaoConfig, this);
        houseDetailAuditModelDao = new HouseDetailAuditModelDao(houseDetailAuditModelDaoConfig, this);
        houseReserveItemModelDao = new HouseReserveItemModelDao(houseReserveItemModelDaoConfig, this);
        detailTorchBespeakItemModelDao = new DetailTorchBespeakItemModelDao(detailTorchBespeakItemModelDaoConfig, this);
        houseRentItemModelDao = new HouseRentItemModelDao(houseRentItemModelDaoConfig, this);
        commentListItemModelDao = new CommentListItemModelDao(commentListItemModelDaoConfig, this);
        payCycleResultModelDao = new PayCycleResultModelDao(payCycleResultModelDaoConfig, this);
        detailTorchBespeakModelDao = new DetailTorchBespeakModelDao(detailTorchBespeakModelDaoConfig, this);
        couponItemModelDao = new CouponItemModelDao(couponItemModelDaoConfig, this);
        torchBillModelDao = new TorchBillModelDao(torchBillModelDaoConfig, this);
        torchPayRequestModelDao = new TorchPayRequestModelDao(torchPayRequestModelDaoConfig, this);
        messageItemModelDao = new MessageItemModelDao(messageItemModelDaoConfig, this);
        monthOrderInformationDao = new MonthOrderInformationDao(monthOrderInformationDaoConfig, this);
        subscribeRecomModelDao = new SubscribeRecomModelDao(subscribeRecomModelDaoConfig, this);
        subscribeSearchModelDao = new SubscribeSearchModelDao(subscribeSearchModelDaoConfig, this);
        creditCardOrderItemDao = new CreditCardOrderItemDao(creditCardOrderItemDaoConfig, this);
        creditCardOrderInfoModelDao = new CreditCardOrderInfoModelDao(creditCardOrderInfoModelDaoConfig, this);
        loanVerifyInfoModelDao = new LoanVerifyInfoModelDao(loanVerifyInfoModelDaoConfig, this);
        loanVerifyInfoDetailModelDao = new LoanVerifyInfoDetailModelDao(loanVerifyInfoDetailModelDaoConfig, this);
        bindBankResultModelDao = new BindBankResultModelDao(bindBankResultModelDaoConfig, this);
        cityModelDao = new CityModelDao(cityModelDaoConfig, this);
        contractDetailDao = new ContractDetailDao(contractDetailDaoConfig, this);
        cancelRentBalanceModelDao = new CancelRentBalanceModelDao(cancelRentBalanceModelDaoConfig, this);
        cancelRentBalanceConfirmModelDao = new CancelRentBalanceConfirmModelDao(cancelRentBalanceConfirmModelDaoConfig, this);
        myDepositModelDao = new MyDepositModelDao(myDepositModelDaoConfig, this);

        // registerDao records each entity class against its DAO in the base session's lookup. This
        // lookup is keyed by entity class, unlike the constructor's map, which is keyed by DAO
        // class. Session-level calls that take only an entity or an entity class use it to find
        // the DAO. An entity class left out here would fail in those generic calls, while its
        // typed DAO from the getter would still work.
        registerDao(SearchCommunityModel.class, searchCommunityModelDao);
        registerDao(SearchHouseParamsRegion.class, searchHouseParamsRegionDao);
        registerDao(SearchHouseParamsLocal.class, searchHouseParamsLocalDao);
        registerDao(SearchHouseParamsLine.class, searchHouseParamsLineDao);
        registerDao(SearchHouseParamsStation.class, searchHouseParamsStationDao);
        registerDao(SearchHouseParams.class, searchHouseParamsDao);
        registerDao(SearchHouseHotLocal.class, searchHouseHotLocalDao);
        registerDao(HotArea.class, hotAreaDao);
        registerDao(SearchPoiHistory.class, searchPoiHistoryDao);
        registerDao(ConfigModel.class, configModelDao);
        registerDao(UserModel.class, userModelDao);
        registerDao(ConfigData.class, configDataDao);
        registerDao(UserInformationModel.class, userInformationModelDao);
        registerDao(WorkCertificateModel.class, workCertificateModelDao);
        registerDao(TagModel.class, tagModelDao);
        registerDao(GallaryListModel.class, gallaryListModelDao);
        registerDao(UserIndexModel.class, userIndexModelDao);
        registerDao(UserCertModel.class, userCertModelDao);
        registerDao(IndustryModel.class, industryModelDao);
        registerDao(ImageModel.class, imageModelDao);
        registerDao(HouseImgModel.class, houseImgModelDao);
        registerDao(TrafficModel.class, trafficModelDao);
        registerDao(LivingNearByModel.class, livingNearByModelDao);
        registerDao(HouseExtension.class, houseExtensionDao);
        // The key is the entity type landlordUserInfoModel, which like its DAO keeps a lowercase
        // first letter. It is registered the same way as every other entity, and the spelling must
        // match the entity class exactly, since the class literal names a type.
        registerDao(landlordUserInfoModel.class, landlordUserInfoModelDao);
        registerDao(PayCycleByModel.class, payCycleByModelDao);
        registerDao(HouseDetailModel.class, houseDetailModelDao);
        registerDao(SearchHouseDetailModel.class, searchHouseDetailModelDao);
        registerDao(PublishHouseDetailStatus.class, publishHouseDetailStatusDao);
        registerDao(PublishHouseDetail.class, publishHouseDetailDao);
        registerDao(HouseReserveModel.class, houseReserveModelDao);
        registerDao(SystemMsgModel.class, systemMsgModelDao);
        registerDao(LivingAreaModel.class, livingAreaModelDao);
        registerDao(ArticleDetailModel.class, articleDetailModelDao);
        registerDao(AppUpdateModel.class, appUpdateModelDao);
        registerDao(IndexDicItem.class, indexDicItemDao);
        registerDao(IndexDicModel.class, indexDicModelDao);
        registerDao(HousePayPriceModel.class, housePayPriceModelDao);
        registerDao(HouseBriefModel.class, houseBriefModelDao);
        registerDao(HouseContactModel.class, houseContactModelDao);
        registerDao(HouseConfigureModel.class, houseConfigureModelDao);
        registerDao(HouseDetailAuditModel.class, houseDetailAuditModelDao);
        registerDao(HouseReserveItemModel.class, houseReserveItemModelDao);
        registerDao(DetailTorchBespeakItemModel.class, detailTorchBespeakItemModelDao);
        registerDao(HouseRentItemModel.class, houseRentItemModelDao);
        registerDao(CommentListItemModel.class, commentListItemModelDao);
        registerDao(PayCycleResultModel.class, payCycleResultModelDao);
        registerDao(DetailTorchBespeakModel.class, detailTorchBespeakModelDao);
        registerDao(CouponItemModel.class, couponItemModelDao);
        registerDao(TorchBillModel.class, torchBillModelDao);
        registerDao(TorchPayRequestModel.class, torchPayRequestModelDao);
        registerDao(MessageItemModel.class, messageItemModelDao);
        registerDao(MonthOrderInformation.class, monthOrderInformationDao);
        registerDao(SubscribeRecomModel.class, subscribeRecomModelDao);
        registerDao(SubscribeSearchModel.class, subscribeSearchModelDao);
        registerDao(CreditCardOrderItem.class, creditCardOrderItemDao);
        registerDao(CreditCardOrderInfoModel.class, creditCardOrderInfoModelDao);
        registerDao(LoanVerifyInfoModel.class, loanVerifyInfoModelDao);
        registerDao(LoanVerifyInfoDetailModel.class, loanVerifyInfoDetailModelDao);
        registerDao(BindBankResultModel.class, bindBankResultModelDao);
        registerDao(CityModel.class, cityModelDao);
        registerDao(ContractDetail.class, contractDetailDao);
        registerDao(CancelRentBalanceModel.class, cancelRentBalanceModelDao);
        registerDao(CancelRentBalanceConfirmModel.class, cancelRentBalanceConfirmModelDao);
        // Registration runs after all DAOs exist, so the lookup is complete by the time the
        // constructor returns. Registering a class a second time would leave only the later DAO in
        // the lookup, because the base session stores one DAO per class.
        registerDao(MyDepositModel.class, myDepositModelDao);
    }
    
    /**
     * Empties the identity scope of every entity's config in turn. After that, entities loaded
     * earlier are no longer served from the cache, and the next load of the same key reads the row
     * from the database again and builds a new object. Rows in the database are not touched.
     * Objects callers already hold stay usable but are no longer the cached instance, so two loads
     * of one key before and after clear() give different objects. The DAOs keep the same scope
     * objects and go on caching into them.
     */
    public void clear() {
        // The scopes are reached through the configs rather than the DAOs. Each DAO was built on
        // this same config instance, so clearing here empties exactly the scope that DAO reads and
        // writes.
        searchCommunityModelDaoConfig.getIdentityScope().clear();
        searchHouseParamsRegionDaoConfig.getIdentityScope().clear();
        searchHouseParamsLocalDaoConfig.getIdentityScope().clear();
        searchHouseParamsLineDaoConfig.getIdentityScope().clear();
        searchHouseParamsStationDaoConfig.getIdentityScope().clear();
        searchHouseParamsDaoConfig.getIdentityScope().clear();
        searchHouseHotLocalDaoConfig.getIdentityScope().clear();
        hotAreaDaoConfig.getIdentityScope().clear();
        searchPoiHistoryDaoConfig.getIdentityScope().clear();
        configModelDaoConfig.getIdentityScope().clear();
        userModelDaoConfig.getIdentityScope().clear();
        configDataDaoConfig.getIdentityScope().clear();
        userInformationModelDaoConfig.getIdentityScope().clear();
        workCertificateModelDaoConfig.getIdentityScope().clear();
        tagModelDaoConfig.getIdentityScope().clear();
        gallaryListModelDaoConfig.getIdentityScope().clear();
        userIndexModelDaoConfig.getIdentityScope().clear();
        userCertModelDaoConfig.getIdentityScope().clear();
        industryModelDaoConfig.getIdentityScope().clear();
        imageModelDaoConfig.getIdentityScope().clear();
        houseImgModelDaoConfig.getIdentityScope().clear();
        trafficModelDaoConfig.getIdentityScope().clear();
        livingNearByModelDaoConfig.getIdentityScope().clear();
        houseExtensionDaoConfig.getIdentityScope().clear();
        // The lowercase-named landlord config is cleared like the rest. Leaving any entity out of
        // this list would let that type keep returning cached objects after clear() while every
        // other type reloads from the database.
        landlordUserInfoModelDaoConfig.getIdentityScope().clear();
        payCycleByModelDaoConfig.getIdentityScope().clear();
        houseDetailModelDaoConfig.getIdentityScope().clear();
        searchHouseDetailModelDaoConfig.getIdentityScope().clear();
        publishHouseDetailStatusDaoConfig.getIdentityScope().clear();
        publishHouseDetailDaoConfig.getIdentityScope().clear();
        houseReserveModelDaoConfig.getIdentityScope().clear();
        systemMsgModelDaoConfig.getIdentityScope().clear();
        livingAreaModelDaoConfig.getIdentityScope().clear();
        articleDetailModelDaoConfig.getIdentityScope().clear();
        appUpdateModelDaoConfig.getIdentityScope().clear();
        indexDicItemDaoConfig.getIdentityScope().clear();
        indexDicModelDaoConfig.getIdentityScope().clear();
        housePayPriceModelDaoConfig.getIdentityScope().clear();
        houseBriefModelDaoConfig.getIdentityScope().clear();
        houseContactModelDaoConfig.getIdentityScope().clear();
        houseConfigureModelDaoConfig.getIdentityScope().clear();
        houseDetailAuditModelDaoConfig.getIdentityScope().clear();
        houseReserveItemModelDaoConfig.getIdentityScope().clear();
        detailTorchBespeakItemModelDaoConfig.getIdentityScope().clear();
        houseRentItemModelDaoConfig.getIdentityScope().clear();
        commentListItemModelDaoConfig.getIdentityScope().clear();
        payCycleResultModelDaoConfig.getIdentityScope().clear();
        detailTorchBespeakModelDaoConfig.getIdentityScope().clear();
        couponItemModelDaoConfig.getIdentityScope().clear();
        torchBillModelDaoConfig.getIdentityScope().clear();
        torchPayRequestModelDaoConfig.getIdentityScope().clear();
        messageItemModelDaoConfig.getIdentityScope().clear();
        monthOrderInformationDaoConfig.getIdentityScope().clear();
        subscribeRecomModelDaoConfig.getIdentityScope().clear();
        subscribeSearchModelDaoConfig.getIdentityScope().clear();
        creditCardOrderItemDaoConfig.getIdentityScope().clear();
        creditCardOrderInfoModelDaoConfig.getIdentityScope().clear();
        loanVerifyInfoModelDaoConfig.getIdentityScope().clear();
        loanVerifyInfoDetailModelDaoConfig.getIdentityScope().clear();
        bindBankResultModelDaoConfig.getIdentityScope().clear();
        cityModelDaoConfig.getIdentityScope().clear();
        contractDetailDaoConfig.getIdentityScope().clear();
        cancelRentBalanceModelDaoConfig.getIdentityScope().clear();
        cancelRentBalanceConfirmModelDaoConfig.getIdentityScope().clear();
        // Each scope is emptied on its own, one after another. While the method runs, scopes
        // earlier in the list are already empty and later ones still hold their cached objects.
        myDepositModelDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DAO created in the constructor, with no lookup or allocation. Every call yields
     * the same instance, so callers may keep the reference for as long as they use this session,
     * and all references share one identity scope.
     */
    public SearchCommunityModelDao getSearchCommunityModelDao() {
        return searchCommunityModelDao;
    }

    public SearchHouseParamsRegionDao getSearchHouseParamsRegionDao() {
        return searchHouseParamsRegionDao;
    }

    public SearchHouseParamsLocalDao getSearchHouseParamsLocalDao() {
        return searchHouseParamsLocalDao;
    }

    public SearchHouseParamsLineDao getSearchHouseParamsLineDao() {
        return searchHouseParamsLineDao;
    }

    public SearchHouseParamsStationDao getSearchHouseParamsStationDao() {
        return searchHouseParamsStationDao;
    }

    /**
     * Like every getter here, it returns a field assigned from a new expression in the
     * constructor. The result is therefore never null once the session exists.
     */
    public SearchHouseParamsDao getSearchHouseParamsDao() {
        return searchHouseParamsDao;
    }

    public SearchHouseHotLocalDao getSearchHouseHotLocalDao() {
        return searchHouseHotLocalDao;
    }

    public HotAreaDao getHotAreaDao() {
        return hotAreaDao;
    }

    public SearchPoiHistoryDao getSearchPoiHistoryDao() {
        return searchPoiHistoryDao;
    }

    public ConfigModelDao getConfigModelDao() {
        return configModelDao;
    }

    /**
     * Using this typed DAO or the session's generic methods with a UserModel reaches the same
     * object, because registerDao stored this very instance for UserModel.
     */
    public UserModelDao getUserModelDao() {
        return userModelDao;
    }

    public ConfigDataDao getConfigDataDao() {
        return configDataDao;
    }

    public UserInformationModelDao getUserInformationModelDao() {
        return userInformationModelDao;
    }

    public WorkCertificateModelDao getWorkCertificateModelDao() {
        return workCertificateModelDao;
    }

    public TagModelDao getTagModelDao() {
        return tagModelDao;
    }

    public GallaryListModelDao getGallaryListModelDao() {
        return gallaryListModelDao;
    }

    public UserIndexModelDao getUserIndexModelDao() {
        return userIndexModelDao;
    }

    public UserCertModelDao getUserCertModelDao() {
        return userCertModelDao;
    }

    public IndustryModelDao getIndustryModelDao() {
        return industryModelDao;
    }

    public ImageModelDao getImageModelDao() {
        return imageModelDao;
    }

    public HouseImgModelDao getHouseImgModelDao() {
        return houseImgModelDao;
    }

    public TrafficModelDao getTrafficModelDao() {
        return trafficModelDao;
    }

    public LivingNearByModelDao getLivingNearByModelDao() {
        return livingNearByModelDao;
    }

    public HouseExtensionDao getHouseExtensionDao() {
        return houseExtensionDao;
    }

    /**
     * The getter name capitalises the first letter, but the return type keeps the lowercase
     * spelling landlordUserInfoModelDao. Callers call getLandlordUserInfoModelDao() but must refer
     * to the type by its lowercase name.
     */
    public landlordUserInfoModelDao getLandlordUserInfoModelDao() {
        return landlordUserInfoModelDao;
    }

    public PayCycleByModelDao getPayCycleByModelDao() {
        return payCycleByModelDao;
    }

    public HouseDetailModelDao getHouseDetailModelDao() {
        return houseDetailModelDao;
    }

    public SearchHouseDetailModelDao getSearchHouseDetailModelDao() {
        return searchHouseDetailModelDao;
    }

    public PublishHouseDetailStatusDao getPublishHouseDetailStatusDao() {
        return publishHouseDetailStatusDao;
    }

    /**
     * Objects loaded through this DAO are cached in the scope that clear() empties. clear() does
     * not replace the DAO itself, so a reference obtained before clear() keeps working afterwards
     * and starts refilling the emptied scope.
     */
    public PublishHouseDetailDao getPublishHouseDetailDao() {
        return publishHouseDetailDao;
    }

    public HouseReserveModelDao getHouseReserveModelDao() {
        return houseReserveModelDao;
    }

    public SystemMsgModelDao getSystemMsgModelDao() {
        return systemMsgModelDao;
    }

    public LivingAreaModelDao getLivingAreaModelDao() {
        return livingAreaModelDao;
    }

    public ArticleDetailModelDao getArticleDetailModelDao() {
        return articleDetailModelDao;
    }

    public AppUpdateModelDao getAppUpdateModelDao() {
        return appUpdateModelDao;
    }

    public IndexDicItemDao getIndexDicItemDao() {
        return indexDicItemDao;
    }

    public IndexDicModelDao getIndexDicModelDao() {
        return indexDicModelDao;
    }

    public HousePayPriceModelDao getHousePayPriceModelDao() {
        return housePayPriceModelDao;
    }

    public HouseBriefModelDao getHouseBriefModelDao() {
        return houseBriefModelDao;
    }

    public HouseContactModelDao getHouseContactModelDao() {
        return houseContactModelDao;
    }

    public HouseConfigureModelDao getHouseConfigureModelDao() {
        return houseConfigureModelDao;
    }

    public HouseDetailAuditModelDao getHouseDetailAuditModelDao() {
        return houseDetailAuditModelDao;
    }

    public HouseReserveItemModelDao getHouseReserveItemModelDao() {
        return houseReserveItemModelDao;
    }

    public DetailTorchBespeakItemModelDao getDetailTorchBespeakItemModelDao() {
        return detailTorchBespeakItemModelDao;
    }

    public HouseRentItemModelDao getHouseRentItemModelDao() {
        return houseRentItemModelDao;
    }

    public CommentListItemModelDao getCommentListItemModelDao() {
        return commentListItemModelDao;
    }

    public PayCycleResultModelDao getPayCycleResultModelDao() {
        return payCycleResultModelDao;
    }

    public DetailTorchBespeakModelDao getDetailTorchBespeakModelDao() {
        return detailTorchBespeakModelDao;
    }

    public CouponItemModelDao getCouponItemModelDao() {
        return couponItemModelDao;
    }

    public TorchBillModelDao getTorchBillModelDao() {
        return torchBillModelDao;
    }

    public TorchPayRequestModelDao getTorchPayRequestModelDao() {
        return torchPayRequestModelDao;
    }

    public MessageItemModelDao getMessageItemModelDao() {
        return messageItemModelDao;
    }

    /**
     * DAOs taken from two different sessions are distinct objects with distinct scopes, since each
     * session clones its own configs. An entity loaded through one session's DAO is never the
     * cached instance returned by the other's.
     */
    public MonthOrderInformationDao getMonthOrderInformationDao() {
        return monthOrderInformationDao;
    }

    public SubscribeRecomModelDao getSubscribeRecomModelDao() {
        return subscribeRecomModelDao;
    }

    public SubscribeSearchModelDao getSubscribeSearchModelDao() {
        return subscribeSearchModelDao;
    }

    public CreditCardOrderItemDao getCreditCardOrderItemDao() {
        return creditCardOrderItemDao;
    }

    public CreditCardOrderInfoModelDao getCreditCardOrderInfoModelDao() {
        return creditCardOrderInfoModelDao;
    }

    public LoanVerifyInfoModelDao getLoanVerifyInfoModelDao() {
        return loanVerifyInfoModelDao;
    }

    public LoanVerifyInfoDetailModelDao getLoanVerifyInfoDetailModelDao() {
        return loanVerifyInfoDetailModelDao;
    }

    public BindBankResultModelDao getBindBankResultModelDao() {
        return bindBankResultModelDao;
    }

    public CityModelDao getCityModelDao() {
        return cityModelDao;
    }

    public ContractDetailDao getContractDetailDao() {
        return contractDetailDao;
    }

    public CancelRentBalanceModelDao getCancelRentBalanceModelDao() {
        return cancelRentBalanceModelDao;
    }

    public CancelRentBalanceConfirmModelDao getCancelRentBalanceConfirmModelDao() {
        return cancelRentBalanceConfirmModelDao;
    }

    /**
     * Last accessor. The getters match the 65 DAO fields and registrations one for one, so a newly
     * added entity needs a getter here to be reachable by type as well as through the generic
     * session calls.
     */
    public MyDepositModelDao getMyDepositModelDao() {
        return myDepositModelDao;
    }

}
