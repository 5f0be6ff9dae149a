/*
 * Holds one record's eight values in a Serializable object, keyed by torch_id.
 * HouseDetailAuditModelDao stores torch_id as the table's TEXT primary key; all other fields are
 * optional.
 */
package com.lorlatra.app.database;

import java.io.Serializable;

/**
 * 待审核房源详情
 */
public class HouseDetailAuditModel implements Serializable{
    
    private String torch_id;//房源的唯一id
    private String room_name;//房间标题
    private String pay_deposit;//押金
    private Integer money;//月租金
    private String local_name;//区域名
    private String img;//房源主图地址
    private String community_name;//小区名
    private String bedroom;//几室几厅
    
    /**
     * Leaves torch_id null as well, and the DAO's NOT NULL key column rejects such an object until
     * torch_id is set.
     */
    public HouseDetailAuditModel() {
    }
    
    /**
     * Sets only the key and leaves the other seven fields null, which is enough for the DAO to
     * identify a row.
     */
    public HouseDetailAuditModel(String torch_id) {
        this.torch_id = torch_id;
    }
    
    /**
     * The parameter order matches the DAO's column order. money is the only Integer, so it can be
     * null as distinct from zero.
     */
    public HouseDetailAuditModel(String torch_id, String room_name, String pay_deposit, Integer money,
            String local_name, String img, String community_name, String bedroom) {
        this.torch_id = torch_id;
        this.room_name = room_name;
        this.pay_deposit = pay_deposit;
        this.money = money;
        this.local_name = local_name;
        this.img = img;
        this.community_name = community_name;
        this.bedroom = bedroom;
    }
    
    
    public String getTorch_id() {
        return torch_id;
    }
    public void setTorch_id(String torch_id) {
        this.torch_id = torch_id;
    }
    public String getRoom_name() {
        return room_name;
    }
    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }
    public String getPay_deposit() {
        return pay_deposit;
    }
    public void setPay_deposit(String pay_deposit) {
        this.pay_deposit = pay_deposit;
    }
    public Integer getMoney() {
        return money;
    }
    public void setMoney(Integer money) {
        this.money = money;
    }
    public String getLocal_name() {
        return local_name;
    }
    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }
    public String getImg() {
        return img;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public String getCommunity_name() {
        return community_name;
    }
    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }
    public String getBedroom() {
        return bedroom;
    }
    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

}
