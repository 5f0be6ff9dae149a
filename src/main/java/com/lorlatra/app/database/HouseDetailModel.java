/*
 * Holds the full detail record of one rentable room as a plain bean, filled field by field through
 * setters or all at once through the long constructor, and carried between components with Java
 * serialization. After a session is attached with __setDaoSession, the object can also act on its
 * own database row: delete, update and refresh forward to the entity's DAO, and the image,
 * nearby-living and traffic lists are loaded lazily from their own DAOs, keyed by id. The session
 * and DAO references are transient, so a deserialized copy starts detached and those calls throw
 * DaoException until a session is attached again, while any list already loaded travels with the
 * object. The three pay-cycle objects sit outside the constructor and the session wiring, and are
 * set only through their setters, package access or deserialization.
 */
package com.lorlatra.app.database;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes every field not marked transient, including the pay-cycle objects and any
 * relation list already loaded, so each of those that is non-null must itself be serializable or
 * writing the object fails with NotSerializableException.
 */
public class HouseDetailModel implements Serializable {

    /**
     * Most scalar fields keep server values as text, even counts, prices and coordinates. The
     * Integer fields are boxed, so any of them may be null, and a caller that unboxes one into an
     * int without a check gets a NullPointerException.
     */
    private String accreditation_id;
    private String active_time;// 可入住日期
    private String addition_name;
    private String appellation;
    private String article_describe;
    private Integer article_id;
    private Integer article_is_show;
    private Integer is_half;// 是否合租 1：合租
    private Integer is_loan;
    private String bedroom;
    private String traffic;
    private String community_address;// 小区地址
    private Integer is_online;// 是否支持在线看房
    private Integer bespeak_status;// 是否支持“预约看房”
    private String build_type;
    private String building_no;// 楼栋号
    private String building_type;// 楼栋类型
    private String community_id;// 小区编号
    private String community_name;// 小区名称
    /**
     * Kept as text with no parsing here, so comparing two update dates is only meaningful if the
     * caller parses them or knows the format sorts as text.
     */
    private String date;// 最新更新日期
    private String decorate;
    private Integer deposit_num;// 押金月数
    private String deposit_money;
    private Integer old_price;
    private Integer discount;
    private String equipment;
    private String fast_rent;
    private String floor;
    private String furniture;
    private String house_config;
    /**
     * Distinct from id: the three relation getters look up their rows by id, never by this value,
     * so setting house_id alone changes nothing they return.
     */
    private String house_id;// 房源ID
    /**
     * The key passed to all three relation queries. If it changes after a list is cached, that
     * list is not reloaded until the matching reset method is called.
     */
    private String id;// 房间id
    private String identity;
    private String tid;
    private String str;
    private String icon;
    private String img;
    private String include_fee;// 包含费用
    private Integer is_certificate;
    private Integer is_landlord;// 个人房东
    /**
     * Held as text rather than a boolean, so besides the two flag values there is a third state,
     * null, when the value was never set; compare with the constant on the left to avoid a
     * NullPointerException.
     */
    private String is_fav;// 当前用户是否已收藏 y：收藏 n：未收藏
    private String is_lease;// 是否已出租(y/n)
    private String is_order;
    private Integer is_publish;// 是否发布
    private String is_vip;
    private String is_apply;// 是否已报名
    private String landlord_supply;// 房东提供
    /**
     * Latitude and longitude are both strings; a caller needing coordinates must parse lat and lon
     * together and handle null, empty or non-numeric text on either one.
     */
    private String lat;// 纬度
    private String local_id;// 区域id
    private String local_name;// 区域名称
    private String lon;// 经度
    private String master_img;// 房源首个图片
    /**
     * Rent is stored as text while old_price and discount are boxed integers, so combining them
     * needs parsing, with null handled on both sides.
     */
    private String money;
    private String orientation;// 房屋朝向
    private String owner_mobile;// 房东电话
    private String owner_name;// 房东名字
    private String pay_deposit;
    private String region_id;// 城市编号
    private String region_name;// 城市名称
    private String remark;
    private String rent_term;// 租期
    private Integer rentLs_num;
    private Integer rent_num;// 房间供租出数
    private String rent_supply;// 租客提供
    private String renter_info;// 租客介绍
    private String renter_note;// 租客提示（租客需求）
    private String renter_sex;// 租客性别要求： M：男生、F：女生、FM：不限、MM：男女生
    private String pay_type;
    private String room_no;// 门牌号
    private String room_name;// 房间标识
    private Integer sofa_num;
    private Integer square;// 房间面积
    private Integer status;// 房间状态：Y：招，N：已出租
    private String summary;
    private String reminder;
    private String alert;
    private String tagA;
    private String tagB;
    private String tagC;
    private String tagArr;
    private String title;// 房源标题
    private String lease;
    private Integer pay_num;// 支付pay_num个月月租（压pay_num个月）
    private String person_num;// 入住人数 0:全部入住 2:两人入住 3:三人入住 6:四人入住 4:一家三口

    private Integer refrigerator_num;

    /**
     * Package-private rather than private, not transient, and absent from the full constructor. It
     * is filled only through setPay_cycle, direct access from this package or deserialization, and
     * it is written out whenever the object is serialized.
     */
    PayCycleByModel pay_cycle;

    /**
     * Same handling as pay_cycle: no constructor or session call assigns it, so it stays null on a
     * fresh object until its setter is called.
     */
    PayCycleByModel pay_cycle_by;

    /**
     * Reached through getPay_cycle_0x and setPay_cycle_0x; no accessor carries this field's exact
     * name, so search for both spellings when tracing where it is read or written.
     */
    PayCycleByModel pay_cycle_x;

    private String uid;
    private String user_nickname;
    private String user_nick;
    private String washroom_str;
    private Integer ya;
    private Integer zheng;
    private Integer pai;// 排
    private Integer duan;// 段
    // 管家手机号码
    private String stewarder_mobile;
    // 管家姓名
    private String stewarder_name;
    // 管家星级
    private String stewarder_score;
    // 管家照片
    private String stewarder_img;
    // 小区周边图片
    private String map_img;
    // 房间所在楼栋单元
    private String unit_no;
    // 房间评价用户名
    private String comment_user_name;
    // 房间评价用户头像
    private String comment_user_img;
    // 房间评价用户ID
    private String comment_user_id;
    // 房间评价说明
    private String comment_summary;
    // 房间舒适评分
    private String comment_score_comfort;
    // 房间性价比评分
    private String comment_score_cp_ratio;
    // 评价时间
    private String comment_time;
    // 服务评分
    private String comment_service;
    // 性价比
    private String comment_cp_ratio;
    // 舒适度
    private String comment_comfort;
    // 是否评价过该房间（n 未评价，y 已评价）
    private String is_comment;
    // 抢租订单状态(0:抢租中1:已付款2:抢租成功退款成功 3:抢租成功3退款失败
    // 4:抢租失败退款成功5:抢租失败退款失败6:抢租成功未退款7:抢租失败，用户主动撤销退款成功8:抢租失败退款失败)
    private Integer status_new;
    private String product_id;
    // 是否结束：
    // (1，0 → 未结束 ==》有状态 ==》预约,签约,支付,推广 ==》显示status_new状态
    // 2，0 → 已结束 ==》有状态 ==》预约,签约,支付,推广 ==》显示status_new状态
    // 3，-1 → 抢租进行中 ==》没状态 ==》 预约,签约,支付,推广 ==》”抢租进行中” “交纳预定金后，即可参加抢租”
    // 4，0 → 抢租已结束 ==》没状态 ==》预约,签约,支付,推广 ==》”抢租已结束” “抢租已结束”)
    private Integer is_over;
    // 审核不通过拒绝原因
    private String refuse_info;
    // 管家头像
    private String stewarder_photo;
    // 租赁合同地址
    private String contract_url;
    // 火炬预约
    private Integer torch_bespeak_id;
    /**
     * Paired with money_service_now below. Both are text, so any comparison between the normal and
     * the current amount needs parsing and a null check by the caller.
     */
    private String money_service_normal;
    // 火炬活动-当前租赁价格
    private String money_service_now;
    // 火炬类型
    private Integer torch_type;
    // 当前抢租人数
    private String torch_num;
    // 本轮抢租开始时间
    private String begin_time;
    // 本轮抢租结束时间
    private String end_time;
    // 火炬活动是否在抢租中
    private String cancel_status;
    // 撤销时间
    private String cancel_time;
    // 服务费
    private String price;
    // 抢租活动ID
    private String torch_id;
    // 抢租服务订单号
    private String order_num;
    // 用户头像图片
    private String user_img;
    /**
     * Unlike price and the money fields, the two fee fields are boxed integers, so they cannot
     * hold a fractional amount and either may be null.
     */
    private Integer old_server_fee;
    private Integer server_fee;
    // 友情提示
    private String notice;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient HouseDetailModelDao myDao;

    /**
     * Lazily filled caches for the three relations. Null means not loaded yet or reset since. A
     * loaded list stays cached until its reset method is called, so later database changes are not
     * seen through the getters. These fields are not transient, so a loaded list is serialized
     * with the object.
     */
    private List<ImageModel> imgList;
    private List<LivingNearByModel> livingList;
    private List<TrafficModel> trafficList;

    /**
     * Leaves every field null and the entity detached; relation getters for uncached lists,
     * delete, update and refresh all throw until __setDaoSession supplies a session.
     */
    public HouseDetailModel() {
    }

    /**
     * Sets only the key, which is the value the relation getters later query by; every other field
     * stays null and the entity is still detached.
     */
    public HouseDetailModel(String id) {
        this.id = id;
    }

    /**
     * Copies each scalar parameter into the field of the same name. Many neighbouring parameters
     * share a type, so an argument shifted by one position still compiles but lands in the wrong
     * field. The pay-cycle objects, relation lists and session are not parameters, so they start
     * null and the new object is detached.
     */
    public HouseDetailModel(String accreditation_id, String active_time,
                            String addition_name, String appellation, String article_describe,
                            Integer article_id, Integer article_is_show, Integer is_half,
                            Integer is_loan, String bedroom, String traffic,
                            String community_address, Integer is_online, Integer bespeak_status,
                            String build_type, String building_no, String building_type,
                            String community_id, String community_name, String date,
                            String decorate, Integer deposit_num, String deposit_money,
                            Integer old_price, Integer discount, String equipment, String fast_rent, String floor,
                            String furniture, String house_config, String house_id, String id,
                            String identity, String tid, String str, String icon, String img,
                            String include_fee, Integer is_certificate, Integer is_landlord,
                            String is_fav, String is_lease, String is_order, Integer is_publish,
                            String is_vip, String is_apply, String landlord_supply, String lat,
                            String local_id, String local_name, String lon, String master_img,
                            String money, String orientation, String owner_mobile,
                            String owner_name, String pay_deposit, String region_id,
                            String region_name, String remark, String rent_term, Integer rentLs_num,
                            Integer rent_num, String rent_supply, String renter_info,
                            String renter_note, String renter_sex, String pay_type, String room_no,
                            String room_name, Integer sofa_num, Integer square, Integer status,
                            String summary, String reminder, String alert, String tagA,
                            String tagB, String tagC, String tagArr, String title, String lease,
                            Integer pay_num, String person_num, Integer refrigerator_num,
                            String uid, String user_nickname, String user_nick,
                            String washroom_str, Integer ya, Integer zheng, Integer pai,
                            Integer duan, String stewarder_mobile, String stewarder_name,
                            String stewarder_score, String stewarder_img, String map_img,
                            String unit_no, String comment_user_name, String comment_user_img,
                            String comment_user_id, String comment_summary,
                            String comment_score_comfort, String comment_score_cp_ratio,
                            String comment_time, String comment_service, String comment_cp_ratio,
                            String comment_comfort, String is_comment, Integer status_new,
                            String product_id, Integer is_over, String refuse_info,
                            String stewarder_photo, String contract_url, Integer torch_bespeak_id,
                            String money_service_normal, String money_service_now,
                            Integer torch_type, String torch_num, String begin_time,
                            String end_time, String cancel_status, String cancel_time,
                            String price, String torch_id, String order_num, String user_img,
                            Integer old_server_fee, Integer server_fee, String notice) {
        // Assignments follow the parameter list one to one; a field added to the class must be
        // added here and to the parameter list in the same position, or this constructor leaves it
        // null.
        this.accreditation_id = accreditation_id;
        this.active_time = active_time;
        this.addition_name = addition_name;
        this.appellation = appellation;
        this.article_describe = article_describe;
        this.article_id = article_id;
        this.article_is_show = article_is_show;
        this.is_half = is_half;
        this.is_loan = is_loan;
        this.bedroom = bedroom;
        this.traffic = traffic;
        this.community_address = community_address;
        this.is_online = is_online;
        this.bespeak_status = bespeak_status;
        this.build_type = build_type;
        this.building_no = building_no;
        this.building_type = building_type;
        this.community_id = community_id;
        this.community_name = community_name;
        this.date = date;
        this.decorate = decorate;
        this.deposit_num = deposit_num;
        this.deposit_money = deposit_money;
        this.old_price = old_price;
        this.discount = discount;
        this.equipment = equipment;
        this.fast_rent = fast_rent;
        this.floor = floor;
        this.furniture = furniture;
        this.house_config = house_config;
        this.house_id = house_id;
        // Taken as given, with no null or empty check, so an entity built with a null id passes
        // null as the key to every relation query.
        this.id = id;
        this.identity = identity;
        this.tid = tid;
        this.str = str;
        this.icon = icon;
        this.img = img;
        this.include_fee = include_fee;
        this.is_certificate = is_certificate;
        this.is_landlord = is_landlord;
        this.is_fav = is_fav;
        this.is_lease = is_lease;
        this.is_order = is_order;
        this.is_publish = is_publish;
        this.is_vip = is_vip;
        this.is_apply = is_apply;
        this.landlord_supply = landlord_supply;
        this.lat = lat;
        this.local_id = local_id;
        this.local_name = local_name;
        this.lon = lon;
        this.master_img = master_img;
        this.money = money;
        this.orientation = orientation;
        this.owner_mobile = owner_mobile;
        this.owner_name = owner_name;
        this.pay_deposit = pay_deposit;
        this.region_id = region_id;
        this.region_name = region_name;
        this.remark = remark;
        this.rent_term = rent_term;
        this.rentLs_num = rentLs_num;
        this.rent_num = rent_num;
        this.rent_supply = rent_supply;
        this.renter_info = renter_info;
        this.renter_note = renter_note;
        this.renter_sex = renter_sex;
        this.pay_type = pay_type;
        this.room_no = room_no;
        this.room_name = room_name;
        this.sofa_num = sofa_num;
        this.square = square;
        this.status = status;
        this.summary = summary;
        this.reminder = reminder;
        this.alert = alert;
        this.tagA = tagA;
        this.tagB = tagB;
        this.tagC = tagC;
        this.tagArr = tagArr;
        this.title = title;
        this.lease = lease;
        this.pay_num = pay_num;
        this.person_num = person_num;
        this.refrigerator_num = refrigerator_num;
        this.uid = uid;
        this.user_nickname = user_nickname;
        this.user_nick = user_nick;
        this.washroom_str = washroom_str;
        this.ya = ya;
        this.zheng = zheng;
        this.pai = pai;
        this.duan = duan;
        this.stewarder_mobile = stewarder_mobile;
        this.stewarder_name = stewarder_name;
        this.stewarder_score = stewarder_score;
        this.stewarder_img = stewarder_img;
        this.map_img = map_img;
        this.unit_no = unit_no;
        this.comment_user_name = comment_user_name;
        this.comment_user_img = comment_user_img;
        this.comment_user_id = comment_user_id;
        this.comment_summary = comment_summary;
        this.comment_score_comfort = comment_score_comfort;
        this.comment_score_cp_ratio = comment_score_cp_ratio;
        this.comment_time = comment_time;
        this.comment_service = comment_service;
        this.comment_cp_ratio = comment_cp_ratio;
        this.comment_comfort = comment_comfort;
        this.is_comment = is_comment;
        this.status_new = status_new;
        this.product_id = product_id;
        this.is_over = is_over;
        this.refuse_info = refuse_info;
        this.stewarder_photo = stewarder_photo;
        this.contract_url = contract_url;
        this.torch_bespeak_id = torch_bespeak_id;
        this.money_service_normal = money_service_normal;
        this.money_service_now = money_service_now;
        this.torch_type = torch_type;
        this.torch_num = torch_num;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.cancel_status = cancel_status;
        this.cancel_time = cancel_time;
        this.price = price;
        this.torch_id = torch_id;
        this.order_num = order_num;
        this.user_img = user_img;
        this.old_server_fee = old_server_fee;
        this.server_fee = server_fee;
        this.notice = notice;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Stores the session first and then derives myDao from it. Passing null detaches both,
        // after which delete, update, refresh and any relation getter whose list is not cached
        // throw DaoException.
        this.daoSession = daoSession;
        // The conditional keeps a null session from causing a NullPointerException. Since this is
        // the only place either reference is assigned, the two are always both set or both null.
        myDao = daoSession != null ? daoSession.getHouseDetailModelDao() : null;
    }

    /**
     * The accessors from here read and write one field each with no checks, conversions or copies.
     * A setter neither saves nor marks the object changed, so on an attached entity call update to
     * store the new values in its row.
     */
    public String getAccreditation_id() {
        return accreditation_id;
    }

    public void setAccreditation_id(String accreditation_id) {
        this.accreditation_id = accreditation_id;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getAddition_name() {
        return addition_name;
    }

    public void setAddition_name(String addition_name) {
        this.addition_name = addition_name;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public String getArticle_describe() {
        return article_describe;
    }

    public void setArticle_describe(String article_describe) {
        this.article_describe = article_describe;
    }

    public Integer getArticle_id() {
        return article_id;
    }

    public void setArticle_id(Integer article_id) {
        this.article_id = article_id;
    }

    public Integer getArticle_is_show() {
        return article_is_show;
    }

    public void setArticle_is_show(Integer article_is_show) {
        this.article_is_show = article_is_show;
    }

    public Integer getIs_half() {
        return is_half;
    }

    public void setIs_half(Integer is_half) {
        this.is_half = is_half;
    }

    public Integer getIs_loan() {
        return is_loan;
    }

    public void setIs_loan(Integer is_loan) {
        this.is_loan = is_loan;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getCommunity_address() {
        return community_address;
    }

    public void setCommunity_address(String community_address) {
        this.community_address = community_address;
    }

    public Integer getIs_online() {
        return is_online;
    }

    public void setIs_online(Integer is_online) {
        this.is_online = is_online;
    }

    public Integer getBespeak_status() {
        return bespeak_status;
    }

    public void setBespeak_status(Integer bespeak_status) {
        this.bespeak_status = bespeak_status;
    }

    public String getBuild_type() {
        return build_type;
    }

    public void setBuild_type(String build_type) {
        this.build_type = build_type;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public String getBuilding_type() {
        return building_type;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDecorate() {
        return decorate;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    /**
     * Returns the boxed count as stored, null when unset, so check for null before doing
     * arithmetic with the number of deposit months.
     */
    public Integer getDeposit_num() {
        return deposit_num;
    }

    public void setDeposit_num(Integer deposit_num) {
        this.deposit_num = deposit_num;
    }

    public String getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(String deposit_money) {
        this.deposit_money = deposit_money;
    }

    public Integer getOld_price() {
        return old_price;
    }

    public void setOld_price(Integer old_price) {
        this.old_price = old_price;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getFast_rent() {
        return fast_rent;
    }

    public void setFast_rent(String fast_rent) {
        this.fast_rent = fast_rent;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFurniture() {
        return furniture;
    }

    public void setFurniture(String furniture) {
        this.furniture = furniture;
    }

    public String getHouse_config() {
        return house_config;
    }

    public void setHouse_config(String house_config) {
        this.house_config = house_config;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    /**
     * Reading the key needs no session; it is the same value the three relation getters pass to
     * their queries.
     */
    public String getId() {
        return id;
    }

    /**
     * Does not clear imgList, livingList or trafficList. If a list was loaded under the old id,
     * call its reset method so the next get queries with the new key instead of returning stale
     * rows.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getInclude_fee() {
        return include_fee;
    }

    public void setInclude_fee(String include_fee) {
        this.include_fee = include_fee;
    }

    public Integer getIs_certificate() {
        return is_certificate;
    }

    public void setIs_certificate(Integer is_certificate) {
        this.is_certificate = is_certificate;
    }

    public Integer getIs_landlord() {
        return is_landlord;
    }

    public void setIs_landlord(Integer is_landlord) {
        this.is_landlord = is_landlord;
    }

    /**
     * Returns the raw flag text, possibly null; the getter does no mapping to a boolean.
     */
    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public String getIs_lease() {
        return is_lease;
    }

    public void setIs_lease(String is_lease) {
        this.is_lease = is_lease;
    }

    public String getIs_order() {
        return is_order;
    }

    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }

    public Integer getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(Integer is_publish) {
        this.is_publish = is_publish;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(String is_apply) {
        this.is_apply = is_apply;
    }

    public String getLandlord_supply() {
        return landlord_supply;
    }

    public void setLandlord_supply(String landlord_supply) {
        this.landlord_supply = landlord_supply;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getMaster_img() {
        return master_img;
    }

    public void setMaster_img(String master_img) {
        this.master_img = master_img;
    }

    /**
     * Returned exactly as stored; a caller needing a number must parse it and handle null or
     * non-numeric text itself.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getPay_deposit() {
        return pay_deposit;
    }

    public void setPay_deposit(String pay_deposit) {
        this.pay_deposit = pay_deposit;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRent_term() {
        return rent_term;
    }

    public void setRent_term(String rent_term) {
        this.rent_term = rent_term;
    }

    public Integer getRentLs_num() {
        return rentLs_num;
    }

    public void setRentLs_num(Integer rentLs_num) {
        this.rentLs_num = rentLs_num;
    }

    public Integer getRent_num() {
        return rent_num;
    }

    public void setRent_num(Integer rent_num) {
        this.rent_num = rent_num;
    }

    public String getRent_supply() {
        return rent_supply;
    }

    public void setRent_supply(String rent_supply) {
        this.rent_supply = rent_supply;
    }

    public String getRenter_info() {
        return renter_info;
    }

    public void setRenter_info(String renter_info) {
        this.renter_info = renter_info;
    }

    public String getRenter_note() {
        return renter_note;
    }

    public void setRenter_note(String renter_note) {
        this.renter_note = renter_note;
    }

    public String getRenter_sex() {
        return renter_sex;
    }

    public void setRenter_sex(String renter_sex) {
        this.renter_sex = renter_sex;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public Integer getSofa_num() {
        return sofa_num;
    }

    public void setSofa_num(Integer sofa_num) {
        this.sofa_num = sofa_num;
    }

    /**
     * Boxed area value, null when the server sent none, so display or arithmetic code must check
     * before unboxing.
     */
    public Integer getSquare() {
        return square;
    }

    public void setSquare(Integer square) {
        this.square = square;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getTagA() {
        return tagA;
    }

    public void setTagA(String tagA) {
        this.tagA = tagA;
    }

    public String getTagB() {
        return tagB;
    }

    public void setTagB(String tagB) {
        this.tagB = tagB;
    }

    public String getTagC() {
        return tagC;
    }

    public void setTagC(String tagC) {
        this.tagC = tagC;
    }

    public String getTagArr() {
        return tagArr;
    }

    public void setTagArr(String tagArr) {
        this.tagArr = tagArr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public Integer getPay_num() {
        return pay_num;
    }

    public void setPay_num(Integer pay_num) {
        this.pay_num = pay_num;
    }

    public String getPerson_num() {
        return person_num;
    }

    public void setPerson_num(String person_num) {
        this.person_num = person_num;
    }

    public Integer getRefrigerator_num() {
        return refrigerator_num;
    }

    public void setRefrigerator_num(Integer refrigerator_num) {
        this.refrigerator_num = refrigerator_num;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getWashroom_str() {
        return washroom_str;
    }

    public void setWashroom_str(String washroom_str) {
        this.washroom_str = washroom_str;
    }

    public Integer getYa() {
        return ya;
    }

    public void setYa(Integer ya) {
        this.ya = ya;
    }

    public Integer getZheng() {
        return zheng;
    }

    public void setZheng(Integer zheng) {
        this.zheng = zheng;
    }

    public Integer getPai() {
        return pai;
    }

    public void setPai(Integer pai) {
        this.pai = pai;
    }

    public Integer getDuan() {
        return duan;
    }

    public void setDuan(Integer duan) {
        this.duan = duan;
    }

    public String getStewarder_mobile() {
        return stewarder_mobile;
    }

    public void setStewarder_mobile(String stewarder_mobile) {
        this.stewarder_mobile = stewarder_mobile;
    }

    public String getStewarder_name() {
        return stewarder_name;
    }

    public void setStewarder_name(String stewarder_name) {
        this.stewarder_name = stewarder_name;
    }

    public String getStewarder_score() {
        return stewarder_score;
    }

    public void setStewarder_score(String stewarder_score) {
        this.stewarder_score = stewarder_score;
    }

    public String getStewarder_img() {
        return stewarder_img;
    }

    public void setStewarder_img(String stewarder_img) {
        this.stewarder_img = stewarder_img;
    }

    public String getMap_img() {
        return map_img;
    }

    public void setMap_img(String map_img) {
        this.map_img = map_img;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getComment_user_name() {
        return comment_user_name;
    }

    public void setComment_user_name(String comment_user_name) {
        this.comment_user_name = comment_user_name;
    }

    public String getComment_user_img() {
        return comment_user_img;
    }

    public void setComment_user_img(String comment_user_img) {
        this.comment_user_img = comment_user_img;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public String getComment_summary() {
        return comment_summary;
    }

    public void setComment_summary(String comment_summary) {
        this.comment_summary = comment_summary;
    }

    public String getComment_score_comfort() {
        return comment_score_comfort;
    }

    public void setComment_score_comfort(String comment_score_comfort) {
        this.comment_score_comfort = comment_score_comfort;
    }

    public String getComment_score_cp_ratio() {
        return comment_score_cp_ratio;
    }

    public void setComment_score_cp_ratio(String comment_score_cp_ratio) {
        this.comment_score_cp_ratio = comment_score_cp_ratio;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getComment_service() {
        return comment_service;
    }

    public void setComment_service(String comment_service) {
        this.comment_service = comment_service;
    }

    public String getComment_cp_ratio() {
        return comment_cp_ratio;
    }

    public void setComment_cp_ratio(String comment_cp_ratio) {
        this.comment_cp_ratio = comment_cp_ratio;
    }

    public String getComment_comfort() {
        return comment_comfort;
    }

    public void setComment_comfort(String comment_comfort) {
        this.comment_comfort = comment_comfort;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    /**
     * Returns the raw order-state code; mapping a value to the states listed at the field is left
     * to the caller, and null is possible when it was never set.
     */
    public Integer getStatus_new() {
        return status_new;
    }

    public void setStatus_new(Integer status_new) {
        this.status_new = status_new;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Returns the boxed code as stored; the combinations described at the field are not checked or
     * derived here.
     */
    public Integer getIs_over() {
        return is_over;
    }

    public void setIs_over(Integer is_over) {
        this.is_over = is_over;
    }

    public String getRefuse_info() {
        return refuse_info;
    }

    public void setRefuse_info(String refuse_info) {
        this.refuse_info = refuse_info;
    }

    public String getStewarder_photo() {
        return stewarder_photo;
    }

    public void setStewarder_photo(String stewarder_photo) {
        this.stewarder_photo = stewarder_photo;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public Integer getTorch_bespeak_id() {
        return torch_bespeak_id;
    }

    public void setTorch_bespeak_id(Integer torch_bespeak_id) {
        this.torch_bespeak_id = torch_bespeak_id;
    }

    public String getMoney_service_normal() {
        return money_service_normal;
    }

    public void setMoney_service_normal(String money_service_normal) {
        this.money_service_normal = money_service_normal;
    }

    public String getMoney_service_now() {
        return money_service_now;
    }

    public void setMoney_service_now(String money_service_now) {
        this.money_service_now = money_service_now;
    }

    public Integer getTorch_type() {
        return torch_type;
    }

    public void setTorch_type(Integer torch_type) {
        this.torch_type = torch_type;
    }

    public String getTorch_num() {
        return torch_num;
    }

    public void setTorch_num(String torch_num) {
        this.torch_num = torch_num;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTorch_id() {
        return torch_id;
    }

    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    /**
     * Boxed fee, possibly null; server_fee below is a separate field, and neither getter derives
     * one value from the other.
     */
    public Integer getOld_server_fee() {
        return old_server_fee;
    }

    public void setOld_server_fee(Integer old_server_fee) {
        this.old_server_fee = old_server_fee;
    }

    public Integer getServer_fee() {
        return server_fee;
    }

    public void setServer_fee(Integer server_fee) {
        this.server_fee = server_fee;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ImageModel> getImgList() {
        // Fast path: a cached list, even an empty one, is returned without touching the session,
        // so a list loaded earlier stays readable after detaching or deserialization.
        if (imgList == null) {
            // Reached only when nothing is cached. With no session there is nothing to query, so
            // the call fails with DaoException instead of returning null.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so a slow database read does not block the
            // synchronized reset methods on this object; as a result two threads arriving together
            // may both run the query.
            List<ImageModel> imgListNew = daoSession.getImageModelDao()._queryHouseDetailModel_ImgList(id);
            // Re-checks under the lock so that a list stored by another thread in the meantime is
            // kept and this thread's own query result is dropped.
            synchronized (this) {
                if (imgList == null) {
                    imgList = imgListNew;
                }
            }
        }
        // Returns the field rather than the local result, so the caller receives whichever list
        // was stored.
        return imgList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetImgList() {
        // Only drops the cache. The next getImgList queries again and needs an attached session;
        // lists already handed to callers keep their old contents.
        imgList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<LivingNearByModel> getLivingList() {
        // Same lazy pattern as getImgList, here against the nearby-living DAO, again keyed by id.
        if (livingList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queried outside the lock, as in getImgList; a concurrent caller may run the same
            // query once more before one result is stored.
            List<LivingNearByModel> livingListNew = daoSession.getLivingNearByModelDao()._queryHouseDetailModel_LivingList(id);
            synchronized (this) {
                if (livingList == null) {
                    livingList = livingListNew;
                }
            }
        }
        return livingList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetLivingList() {
        // Synchronized so it cannot interleave with the locked store in getLivingList; the next
        // call reloads from the database.
        livingList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<TrafficModel> getTrafficList() {
        // Same lazy pattern again, against the traffic DAO; an empty result is cached like any
        // other and is not queried again.
        if (trafficList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // If a reset ran between the null check and this point, the fresh query result is
            // still the one stored below.
            List<TrafficModel> trafficListNew = daoSession.getTrafficModelDao()._queryHouseDetailModel_TrafficList(id);
            synchronized (this) {
                if (trafficList == null) {
                    trafficList = trafficListNew;
                }
            }
        }
        return trafficList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTrafficList() {
        // Clears only the traffic cache; the other two lists stay loaded.
        trafficList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Checks myDao rather than daoSession; __setDaoSession sets both together, so a detached
        // or deserialized entity fails here before any database work.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Hands the entity to its DAO, which deletes the row by key; the cached relation lists on
        // this object are not cleared by this method.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same attachment guard as delete, so an update on a detached copy throws instead of being
        // ignored.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes this object's current values to its existing row; values changed through setters
        // reach the database only through this call.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same attachment guard; a deserialized copy needs __setDaoSession before it can reload.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from its row, overwriting setter changes not yet saved.
        // This method does not reset the relation lists, so call the reset methods too if related
        // rows may have changed.
        myDao.refresh(this);
    }

    /**
     * Returns whatever was last set on this instance; null on a fresh object, since no constructor
     * assigns it.
     */
    public PayCycleByModel getPay_cycle() {
        return pay_cycle;
    }

    public void setPay_cycle(PayCycleByModel pay_cycle) {
        this.pay_cycle = pay_cycle;
    }

    /**
     * Same as getPay_cycle: no constructor or session call fills it, so null means it was never
     * set.
     */
    public PayCycleByModel getPay_cycle_by() {
        return pay_cycle_by;
    }

    public void setPay_cycle_by(PayCycleByModel pay_cycle_by) {
        this.pay_cycle_by = pay_cycle_by;
    }

    /**
     * Reads pay_cycle_x even though the accessor name carries 0x; it has no connection to
     * pay_cycle or pay_cycle_by.
     */
    public PayCycleByModel getPay_cycle_0x() {
        return pay_cycle_x;
    }

    public void setPay_cycle_0x(PayCycleByModel pay_cycle_x) {
        // Stores the reference as given, without a copy, so later changes to the passed object
        // show through this field.
        this.pay_cycle_x = pay_cycle_x;
    }
}
