/*
 * Holds the preference key strings that SharedPref$$Impl uses to read, write and remove entries;
 * each string equals its constant's name, and the class is package-private.
 */
package com.lorlatra.app.common;

/**
 * Changing a string here changes the stored key, so data saved under the old string is no longer
 * read or removed.
 */
class SharedPrefKeys {
  public static final String firstMsgId = "firstMsgId";
  public static final String openFromPromptNotification = "openFromPromptNotification";
  public static final String updateVersionCode = "updateVersionCode";
  public static final String searchHousePrice = "searchHousePrice";
  public static final String searchHouseLat = "searchHouseLat";
  public static final String searchHouseDate = "searchHouseDate";
  public static final String uploadContactTimestamp = "uploadContactTimestamp";
  public static final String systemMsgId = "systemMsgId";
  public static final String searchHouseLocalName = "searchHouseLocalName";
  public static final String searchHouseLon = "searchHouseLon";
  public static final String indexTxtDictTS = "indexTxtDictTS";
  public static final String searchHouseWantPlace = "searchHouseWantPlace";
  public static final String searchHouseStyle = "searchHouseStyle";
  public static final String lastPayNoticeTS = "lastPayNoticeTS";
}
