package com.lorlatra.app.util;

import com.lorlatra.app.database.CityModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request codes of the pay screens, and the code-to-label maps of the loan form's choices. The
 * labels are the words the form offers (LoanVerifyInfoAcitivity), so a label picked there finds its
 * code again.
 */
public class RequestCodes {

    // Opening the payment page, and the pay result page after it.
    public static final int PAY_REQUEST_CODE = 100;
    public static final int PAY_RESULT_REQUEST_CODE = 101;
    /**
     * Same values under other names, so onActivityResult sees one code whichever name set it.
     */
    public static final int REQUEST_PAY = PAY_REQUEST_CODE;
    public static final int REQUEST_PAY_RESULT = PAY_RESULT_REQUEST_CODE;
    /**
     * Kept apart from 100 and 101 so a coupon picker result is not taken for a pay result.
     */
    public static final int REQUEST_SELECT_COUPON = 102;

    // Codes are the label's place in the list, from "0".
    private static Map<String, String> indexed(String... labels) {
        // LinkedHashMap keeps the listed order, which is the order the choices are offered in.
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (int i = 0; i < labels.length; i++) {
            // For example, getMaritalMap gives "0" 已婚, "1" 未婚, "2" 其他.
            map.put(String.valueOf(i), labels[i]);
        }
        return map;
    }

    /**
     * Each getter builds a new map, so a caller may change its copy without affecting others.
     */
    public static Map<String, String> getIdTypeMap() {
        // Inserting or reordering a label moves the codes of every label after it; add new labels
        // only at the end.
        return indexed("身份证", "军官证", "港澳居民来往内地通行证", "台湾同胞来往内地通行证", "员工代码", "其他证件");
    }

    public static Map<String, String> getMaritalMap() {
        return indexed("已婚", "未婚", "其他");
    }

    public static Map<String, String> getDegreeMap() {
        return indexed("无", "初中及以下", "高中及以下", "专科", "本科", "硕士及以上", "博士");
    }

    public static Map<String, String> getEmpTypeMap() {
        return indexed("无", "国家机关、事业单位", "国有企业", "集体企业", "中外合资/中外合作/外商独资", "股份制企业",
                "私营企业", "其他");
    }

    public static Map<String, String> getPositionMap() {
        return indexed("无", "高级管理人员", "厅局级以上", "处级", "科级", "一般干部", "一般管理人员", "一般正式员工",
                "非正式员工", "企业负责人", "中层管理人员", "其他");
    }

    public static Map<String, String> getRelationMap() {
        return indexed("配偶", "父母", "子女", "兄弟姐妹");
    }

    public static Map<String, String> getOtherRelationMap() {
        return indexed("同事", "合伙人", "配偶", "父母", "子女", "其他血亲", "其他姻亲", "同学", "朋友", "兄弟姐妹");
    }

    public static Map<String, String> getEmpNumMap() {
        return indexed("无", "20人以下", "50人(含)以下", "50-100人", "100-500人", "500以上", "501-1000人",
                "1001-5000人", "5000人以上");
    }

    /**
     * Bank code to bank name, for the banks the loan form's bank picker shows.
     */
    public static Map<String, String> getBankMap() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        // Code and name alternate, so the array length must stay even or banks[i + 1] runs past
        // the end.
        String[] banks = {"BOB", "北京银行", "BOC", "中国银行", "COMM", "交通银行", "SPDB", "浦发银行",
                "CIB", "兴业银行", "CCB", "建设银行", "CITIC", "中信银行", "PSBC", "中国邮政储蓄银行",
                "PAB", "平安银行", "BOS", "上海银行", "CMBC", "民生银行", "ABC", "农业银行",
                "ICBC", "工商银行", "CEB", "光大银行", "HXB", "华夏银行", "GDB", "广东发展银行",
                "LZB", "兰州银行", "CZB", "浙商银行", "HBB", "河北银行", "CMB", "招商银行"};
        for (int i = 0; i < banks.length; i += 2) {
            map.put(banks[i], banks[i + 1]);
        }
        return map;
    }

    // Another name the screens use for getBankMap.
    public static Map<String, String> getBankNames() {
        return getBankMap();
    }

    /**
     * The cities used before the server's list has loaded: 北京, id 1.
     */
    public static ArrayList<CityModel> getDefaultCities() {
        // A new list on each call, so callers may add to it.
        ArrayList<CityModel> cities = new ArrayList<CityModel>();
        cities.add(new CityModel(1L, "北京", "39.915", "116.404"));
        return cities;
    }

    // Another name the screens use for getDefaultCities.
    public static List<CityModel> getDefaultCityList() {
        return getDefaultCities();
    }
}
