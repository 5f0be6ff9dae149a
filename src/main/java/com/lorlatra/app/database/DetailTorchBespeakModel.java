/*
 * Holds one detail record as a greenDAO entity: a flat set of nullable String and Integer values
 * plus a lazily loaded list of child item records. Values come in through the full constructor or
 * the setters and go out through the getters, and nothing is computed from them. After
 * __setDaoSession attaches a session, the entity can load its child list through the session's
 * item DAO, and it can delete, update or refresh itself through its own DAO; without a session
 * those calls throw DaoException. The loaded child list is cached in log_list until resetLog_list
 * clears it, and getLogList reads that cache without ever querying.
 */
package com.lorlatra.app.database;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the plain fields survive Java serialization: daoSession and myDao are transient, so a
 * deserialized copy comes back detached and must go through __setDaoSession again before delete,
 * update, refresh or a first getLog_list will work. log_list is not transient, so a list that was
 * already loaded is written out with the object.
 */
public class DetailTorchBespeakModel implements Serializable {

    /**
     * Acts as the entity key and as the value passed to the child-item query in getLog_list, so
     * the child rows are matched against whatever this holds at the moment of the first load.
     */
    private Integer torch_bespeak_id;
    private String bedroom;
    private String bes_active_date;
    private String bes_cycle;
    private String bes_start_date;
    private String bes_end_date;
    /**
     * Money-like values are split across types: this one, bes_total_price, deposit_money and
     * pay_deposit are Strings, while loan_money, loan_total_money, money and server_fee are
     * Integers, so code doing arithmetic must parse the String ones and handle null for both
     * kinds.
     */
    private String bes_money;
    private String bes_order_id;
    private String bes_person_num;
    private String bes_really_name;
    private String bes_refuse_info;
    private String bes_total_price;
    private String bes_pay_deposit;
    /**
     * Every Integer field is a boxed value that can be null, so unboxing one into an int without a
     * null check throws NullPointerException.
     */
    private Integer day_money_half;
    private Integer bes_day;
    private Integer is_half;
    private Integer is_loan;
    private Integer is_online;
    private Integer torch_is_loan;
    private String identity_card;
    private String rent_mobile;
    private Integer cancel_yes;
    private String cancel_start_date;
    private String cancel_end_date;
    private Integer loan_deposit_money;
    private Integer loan_money;
    private Integer loan_status;
    private Integer loan_total_money;
    private String loan_note;
    private String cancle_content;
    private String community_name;
    private String community_id;
    private String deposit_money;
    private String img;
    private String local_name;
    private String local_id;
    private Integer money;
    private String pay_deposit;
    private String pub_date;
    private String room_name;
    private String room_no;
    private String status;
    private String tagArr;
    private String torch_id;
    private String user_id;
    private String user_identity;
    private String user_img;
    private String user_mobile;
    private String user_nick;
    private Integer server_fee;
    private Integer show_server;
    private Integer has_server;
    private Integer is_apply;
    private String account_name;
    private String account_bank;
    private String account_card;
    private Integer pay_type;
    private Integer build_type;
    private Integer sign_mode_id;
    private String below_detail;
    private String icon;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DetailTorchBespeakModelDao myDao;

    /**
     * Cache for the to-many relation: null means "not loaded yet", not "no children". It is filled
     * by getLog_list and cleared by resetLog_list.
     */
    private List<DetailTorchBespeakItemModel> log_list;

    /**
     * Leaves every field null, including the key, so a getLog_list call on such an object would
     * query with a null id once a session is attached.
     */
    public DetailTorchBespeakModel() {
    }

    /**
     * Sets only the key; every other field, and the child list, stays null until set or loaded.
     */
    public DetailTorchBespeakModel(Integer torch_bespeak_id) {
        this.torch_bespeak_id = torch_bespeak_id;
    }

    /**
     * Assigns each argument to its field of the same name with no checks, so nulls are stored as
     * given and the argument order must match this parameter list exactly. log_list is not set
     * here, so the child list is still loaded lazily afterwards.
     */
    public DetailTorchBespeakModel(Integer torch_bespeak_id,String bedroom,String bes_active_date,String bes_cycle,String bes_start_date,String bes_end_date,
                            String bes_money,String bes_order_id,String bes_person_num,String bes_really_name,String bes_refuse_info,String bes_total_price,String bes_pay_deposit,
                            Integer day_money_half,Integer bes_day,Integer is_half,Integer is_loan,
                            Integer is_online,Integer torch_is_loan,String identity_card,String rent_mobile,
                            Integer cancel_yes,String cancel_start_date, String cancel_end_date,Integer loan_deposit_money,Integer loan_money,
                            Integer loan_status,Integer loan_total_money, String loan_note,String cancle_content, String community_name,
                            String community_id,
                            String deposit_money, String img, String local_name, String local_id, Integer money, String pay_deposit,
                            String pub_date, String room_name, String room_no, String status,String tagArr, String torch_id, String user_id, String user_identity,
                            String user_img, String user_mobile, String user_nick, Integer server_fee,Integer show_server,Integer has_server,
                            Integer is_apply,String account_name, String account_bank, String account_card,Integer pay_type,
                            Integer build_type,Integer sign_mode_id,String below_detail,String icon) {
        this.torch_bespeak_id = torch_bespeak_id;
        this.bedroom = bedroom;
        this.bes_active_date = bes_active_date;
        this.bes_cycle = bes_cycle;
        this.bes_start_date = bes_start_date;
        this.bes_end_date = bes_end_date;
        this.bes_money = bes_money;
        this.bes_order_id = bes_order_id;
        this.bes_person_num = bes_person_num;


        this.bes_really_name = bes_really_name;
        this.bes_refuse_info = bes_refuse_info;
        this.bes_total_price = bes_total_price;
        this.bes_pay_deposit = bes_pay_deposit;
        this.day_money_half = day_money_half;
        this.bes_day = bes_day;
        this.is_half = is_half;
        this.is_loan = is_loan;
        this.is_online = is_online;
        this.torch_is_loan = torch_is_loan;
        this.identity_card = identity_card;
        this.rent_mobile = rent_mobile;
        this.cancel_yes = cancel_yes;
        this.cancel_start_date = cancel_start_date;
        this.cancel_end_date = cancel_end_date;
        this.loan_deposit_money = loan_deposit_money;
        this.loan_money = loan_money;
        this.loan_status = loan_status;
        this.loan_total_money = loan_total_money;
        this.loan_note = loan_note;




        this.cancle_content = cancle_content;
        this.community_name = community_name;
        this.community_id = community_id;
        this.deposit_money = deposit_money;
        this.img = img;
        this.local_name = local_name;
        this.local_id = local_id;
        this.money = money;
        this.pay_deposit = pay_deposit;
        this.pub_date = pub_date;
        this.room_name = room_name;
        this.room_no = room_no;
        this.status = status;
        this.tagArr = tagArr;
        this.torch_id = torch_id;
        this.user_id = user_id;
        this.user_identity = user_identity;
        this.user_img = user_img;
        this.user_mobile = user_mobile;
        this.user_nick = user_nick;
        this.server_fee = server_fee;
        this.show_server = show_server;
        this.has_server = has_server;
        this.is_apply = is_apply;
        this.account_name = account_name;
        this.account_bank = account_bank;
        this.account_card = account_card;
        this.pay_type = pay_type;

        this.build_type = build_type;
        this.sign_mode_id = sign_mode_id;
        this.below_detail = below_detail;
        this.icon = icon;



    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null as well, so delete, update and
        // refresh then throw DaoException.
        myDao = daoSession != null ? daoSession.getDetailTorchBespeakModelDao() : null;
    }

    public Integer getTorch_bespeak_id() {
        return torch_bespeak_id;
    }

    /**
     * Changing the key does not clear an already loaded log_list; call resetLog_list afterwards so
     * the next getLog_list queries children for the new id.
     */
    public void setTorch_bespeak_id(Integer id) {
        this.torch_bespeak_id = id;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getBes_active_date() {
        return bes_active_date;
    }

    public void setBes_active_date(String bes_active_date) {
        this.bes_active_date = bes_active_date;
    }

    public String getBes_cycle() {
        return bes_cycle;
    }

    public void setBes_cycle(String bes_cycle) {
        this.bes_cycle = bes_cycle;
    }

    public String getBes_start_date() {
        return bes_start_date;
    }

    public void setBes_start_date(String bes_start_date) {
        this.bes_start_date = bes_start_date;
    }

    public String getBes_end_date() {
        return bes_end_date;
    }

    public void setBes_end_date(String bes_end_date) {
        this.bes_end_date = bes_end_date;
    }

    public String getBes_money() {
        return bes_money;
    }

    public void setBes_money(String bes_money) {
        this.bes_money = bes_money;
    }

    public String getBes_order_id() {
        return bes_order_id;
    }

    public void setBes_order_id(String bes_order_id) {
        this.bes_order_id = bes_order_id;
    }

    public String getBes_person_num() {
        return bes_person_num;
    }

    public void setBes_person_num(String bes_person_num) {
        this.bes_person_num = bes_person_num;
    }

    public String getBes_really_name() {
        return bes_really_name;
    }

    public void setBes_really_name(String bes_really_name) {
        this.bes_really_name = bes_really_name;
    }

    public String getBes_refuse_info() {
        return bes_refuse_info;
    }

    public void setBes_refuse_info(String bes_refuse_info) {
        this.bes_refuse_info = bes_refuse_info;
    }

    public String getBes_total_price() {
        return bes_total_price;
    }

    public void setBes_total_price(String bes_total_price) {
        this.bes_total_price = bes_total_price;
    }

    public String getBes_pay_deposit() {
        return bes_pay_deposit;
    }

    public void setBes_pay_deposit(String bes_pay_deposit) {
        this.bes_pay_deposit = bes_pay_deposit;
    }

    public Integer getDay_money_half() {
        return day_money_half;
    }

    public void setDay_money_half(Integer day_money_half) {
        this.day_money_half = day_money_half;
    }

    public Integer getBes_day() {
        return bes_day;
    }

    public void setBes_day(Integer bes_day) {
        this.bes_day = bes_day;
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

    public Integer getIs_online() {
        return is_online;
    }

    public void setIs_online(Integer is_online) {
        this.is_online = is_online;
    }

    public Integer getTorch_is_loan() {
        return torch_is_loan;
    }

    public void setTorch_is_loan(Integer torch_is_loan) {
        this.torch_is_loan = torch_is_loan;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public String getRent_mobile() {
        return rent_mobile;
    }

    public void setRent_mobile(String rent_mobile) {
        this.rent_mobile = rent_mobile;
    }

    public Integer getCancel_yes() {
        return cancel_yes;
    }

    public void setCancel_yes(Integer cancel_yes) {
        this.cancel_yes = cancel_yes;
    }

    public String getCancel_start_date() {
        return cancel_start_date;
    }

    public void setCancel_start_date(String cancel_start_date) {
        this.cancel_start_date = cancel_start_date;
    }

    public String getCancel_end_date() {
        return cancel_end_date;
    }

    public void setCancel_end_date(String cancel_end_date) {
        this.cancel_end_date = cancel_end_date;
    }

    public Integer getLoan_deposit_money() {
        return loan_deposit_money;
    }

    public void setLoan_deposit_money(Integer loan_deposit_money) {
        this.loan_deposit_money = loan_deposit_money;
    }

    public Integer getLoan_money() {
        return loan_money;
    }

    public void setLoan_money(Integer loan_money) {
        this.loan_money = loan_money;
    }

    public Integer getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(Integer loan_status) {
        this.loan_status = loan_status;
    }

    public Integer getLoan_total_money() {
        return loan_total_money;
    }

    public void setLoan_total_money(Integer loan_total_money) {
        this.loan_total_money = loan_total_money;
    }

    public String getLoan_note() {
        return loan_note;
    }

    public void setLoan_note(String loan_note) {
        this.loan_note = loan_note;
    }

    public String getCancle_content() {
        return cancle_content;
    }

    public void setCancle_content(String cancle_content) {
        this.cancle_content = cancle_content;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(String deposit_money) {
        this.deposit_money = deposit_money;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public String getPay_deposit() {
        return pay_deposit;
    }

    public void setPay_deposit(String pay_deposit) {
        this.pay_deposit = pay_deposit;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTagArr() {
        return tagArr;
    }

    public void setTagArr(String tagArr) {
        this.tagArr = tagArr;
    }

    public String getTorch_id() {
        return torch_id;
    }

    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_identity() {
        return user_identity;
    }

    public void setUser_identity(String user_identity) {
        this.user_identity = user_identity;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public Integer getServer_fee() {
        return server_fee;
    }

    public void setServer_fee(Integer server_fee) {
        this.server_fee = server_fee;
    }

    public Integer getShow_server() {
        return show_server;
    }

    public void setShow_server(Integer show_server) {
        this.show_server = show_server;
    }

    public Integer getHas_server() {
        return has_server;
    }

    public void setHas_server(Integer has_server) {
        this.has_server = has_server;
    }

    public Integer getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(Integer is_apply) {
        this.is_apply = is_apply;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_bank() {
        return account_bank;
    }

    public void setAccount_bank(String account_bank) {
        this.account_bank = account_bank;
    }

    public String getAccount_card() {
        return account_card;
    }

    public void setAccount_card(String account_card) {
        this.account_card = account_card;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public Integer getBuild_type() {
        return build_type;
    }

    public void setBuild_type(Integer build_type) {
        this.build_type = build_type;
    }

    public Integer getSign_mode_id() {
        return sign_mode_id;
    }

    public void setSign_mode_id(Integer sign_mode_id) {
        this.sign_mode_id = sign_mode_id;
    }

    public String getBelow_detail() {
        return below_detail;
    }

    public void setBelow_detail(String below_detail) {
        this.below_detail = below_detail;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DetailTorchBespeakItemModel> getLog_list() {
        // The session is only checked when the list is not cached, so a list that is already
        // loaded is still returned after the entity has been detached.
        if (log_list == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads that both see null may each query;
            // only the first to enter the synchronized block stores its result, and the other
            // result is discarded.
            List<DetailTorchBespeakItemModel> log_listNew = daoSession.getDetailTorchBespeakItemModelDao()._queryDetailTorchBespeakModel_Log_list(torch_bespeak_id);
            synchronized (this) {
                // Checked again under the lock so that a list stored by another thread in the
                // meantime is kept rather than overwritten.
                if(log_list == null) {
                    log_list = log_listNew;
                }
            }
        }
        // Returns the cached instance itself, so callers share one list and edits to it stay in
        // memory only until resetLog_list.
        return log_list;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLog_list() {
        // Synchronized on this, the same monitor as the store in getLog_list, so a reset cannot
        // interleave with that store.
        log_list = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so a new or deserialized entity fails here until a
        // session is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attachment precondition as delete; greenDAO's update writes every column from this
        // object's current field values.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // refresh reloads the fields from the database row with this entity's key, overwriting any
        // unsaved changes made through the setters.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here

    public List<DetailTorchBespeakItemModel> getLogList() {
        // Unlike getLog_list this never queries and never throws when detached: if nothing was
        // loaded it returns a fresh empty ArrayList. That list is not stored in log_list, so
        // anything added to it is lost.
        if (log_list == null) {
            return new ArrayList<DetailTorchBespeakItemModel>();
        }
        return log_list;
    }
    // KEEP METHODS END

}
