/*
 * Declares fourteen typed preference properties, each written as an overloaded pair that shares
 * one name: a no-argument getter and a one-argument setter. SharedPref$$Impl implements them over
 * the "cache" preferences file.
 */
package com.lorlatra.app.common;

public interface SharedPref {

    String firstMsgId();
    void firstMsgId(String firstMsgId);

    int openFromPromptNotification();
    void openFromPromptNotification(int openFromPromptNotification);

    int updateVersionCode();
    void updateVersionCode(int updateVersionCode);

    /**
     * In the implementation shown, searchHousePrice and searchHouseStyle read -1 when unset, while
     * the other int properties read 0.
     */
    int searchHousePrice();
    void searchHousePrice(int searchHousePrice);

    String searchHouseLat();
    void searchHouseLat(String searchHouseLat);

    long searchHouseDate();
    void searchHouseDate(long searchHouseDate);

    long uploadContactTimestamp();
    void uploadContactTimestamp(long uploadContactTimestamp);

    String systemMsgId();
    void systemMsgId(String systemMsgId);

    String searchHouseLocalName();
    void searchHouseLocalName(String searchHouseLocalName);

    String searchHouseLon();
    void searchHouseLon(String searchHouseLon);

    String indexTxtDictTS();
    void indexTxtDictTS(String indexTxtDictTS);

    String searchHouseWantPlace();
    void searchHouseWantPlace(String searchHouseWantPlace);

    int searchHouseStyle();
    void searchHouseStyle(int searchHouseStyle);

    long lastPayNoticeTS();
    void lastPayNoticeTS(long lastPayNoticeTS);
}
