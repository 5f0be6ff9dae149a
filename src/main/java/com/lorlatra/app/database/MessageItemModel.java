/*
 * Carries one message-list item, holding its text, type and read state along with booking, order,
 * room, payment and image fields. Through ViewProviderSource it also names the renderer class that
 * draws the item. getViewProviderClass chooses on msg_type alone: type 7 and any type at or below
 * 1 go to the recommend provider, and every other type goes to the reserve provider. The class is
 * Serializable and its fields are all String, Integer or Boolean, so an instance can be handed on
 * as a whole.
 */
package com.lorlatra.app.database;

import com.lorlatra.app.model.impl.Main_MsgRecommend_Provider;
import com.lorlatra.app.model.impl.Main_MsgReserve_Provider;
import com.lorlatra.app.provider.ViewProviderSource;
import com.lorlatra.app.provider.ItemViewRenderer;
import com.lorlatra.app.util.ValueUtil;

import java.io.Serializable;

public class MessageItemModel implements ViewProviderSource, Serializable {

	/**
	 * msg_id is the item's identifier and the only value the one-argument constructor sets.
	 */
	private String msg_id;
    private String bed_room;
    private String community_name;
    private String create_time;
    private String deposit;
    private String img;
    private String local_name;
    private String money;
    private String msg;
    private String msg_title;
    /**
     * Boxed type code read by getViewProviderClass to pick the renderer; it may be null.
     */
    private Integer msg_type;
    private String nick_name;
    private String order_id;
    private String order_no;
    private String room_name;
    private String square;
    private String tid;
    private Integer torch_bespeak_id;
    private String torch_img;
    private String uid;
    private String tagAttr;
    private String torch_msg;
    /**
     * is_read is an Integer rather than a boolean, so read state is compared as a number and may
     * be null.
     */
    private Integer is_read;
    private Integer pay_type;
    /**
     * Boxed Boolean: null is a third state besides true and false, and unboxing null throws
     * NullPointerException.
     */
    private Boolean deleted;
    private Integer bespeak_status;
    private String url;

    /**
     * Leaves every field null, ready to be filled through setters.
     */
    public MessageItemModel() {
    }

    public MessageItemModel(String msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * Takes all 27 values in field declaration order; most are String, so two swapped neighbours
     * still compile and land in the wrong fields, and the list must be kept in step with the
     * fields.
     */
    public MessageItemModel(String msg_id, String bed_room, String community_name, String create_time, String deposit, String img, String local_name, String money, String msg, String msg_title, Integer msg_type, String nick_name, String order_id, String order_no, String room_name, String square, String tid, Integer torch_bespeak_id, String torch_img, String uid, String tagAttr, String torch_msg, Integer is_read, Integer pay_type, Boolean deleted, Integer bespeak_status, String url) {
        this.msg_id = msg_id;
        this.bed_room = bed_room;
        this.community_name = community_name;
        this.create_time = create_time;
        this.deposit = deposit;
        this.img = img;
        this.local_name = local_name;
        this.money = money;
        this.msg = msg;
        this.msg_title = msg_title;
        this.msg_type = msg_type;
        this.nick_name = nick_name;
        this.order_id = order_id;
        this.order_no = order_no;
        this.room_name = room_name;
        this.square = square;
        this.tid = tid;
        this.torch_bespeak_id = torch_bespeak_id;
        this.torch_img = torch_img;
        this.uid = uid;
        this.tagAttr = tagAttr;
        this.torch_msg = torch_msg;
        this.is_read = is_read;
        this.pay_type = pay_type;
        this.deleted = deleted;
        this.bespeak_status = bespeak_status;
        this.url = url;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getBed_room() {
        return bed_room;
    }

    public void setBed_room(String bed_room) {
        this.bed_room = bed_room;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public Integer getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(Integer msg_type) {
        this.msg_type = msg_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getSquare() {
        return square;
    }

    public void setSquare(String square) {
        this.square = square;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public Integer getTorch_bespeak_id() {
        return torch_bespeak_id;
    }

    public void setTorch_bespeak_id(Integer torch_bespeak_id) {
        this.torch_bespeak_id = torch_bespeak_id;
    }

    public String getTorch_img() {
        return torch_img;
    }

    public void setTorch_img(String torch_img) {
        this.torch_img = torch_img;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTagAttr() {
        return tagAttr;
    }

    public void setTagAttr(String tagAttr) {
        this.tagAttr = tagAttr;
    }

    public String getTorch_msg() {
        return torch_msg;
    }

    public void setTorch_msg(String torch_msg) {
        this.torch_msg = torch_msg;
    }

    public Integer getIs_read() {
        return is_read;
    }

    public void setIs_read(Integer is_read) {
        this.is_read = is_read;
    }

    /**
     * Returned as stored, boxed and possibly null.
     */
    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Integer getBespeak_status() {
        return bespeak_status;
    }

    public void setBespeak_status(Integer bespeak_status) {
        this.bespeak_status = bespeak_status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

	@Override
	public Class<? extends ItemViewRenderer> getViewProviderClass() {
		// ValueUtil.toInt turns the boxed type into a primitive int before the comparisons, so the
		// tests below compare plain numbers.
		int msg_type = ValueUtil.toInt(getMsg_type());
		// Worked cases: 7 matches the first test, and 1, 0 and any negative value such as -3 match
		// the second, so all of these pick the recommend provider.
		if (msg_type == 7 || msg_type <= 1) {
			return Main_MsgRecommend_Provider.class;
		} else {
			// Every other type, for example 2 through 6, or 8 and above, is drawn with the reserve
			// provider.
			return Main_MsgReserve_Provider.class;
		}
	}
}
