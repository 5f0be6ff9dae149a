/*
 * Backs the SharedPref interface with the private Android preferences file named "cache", which is
 * the same file ActiveChecker uses. Each property has a setter and a getter. The setter writes the
 * property's SharedPrefKeys key through its own editor and apply(), and the getter reads that key
 * with a fixed default when it is absent. The class also exposes the raw SharedPreferences, key
 * checks and removal, and change listeners. It has two ways to wipe data: clear empties the whole
 * file, and clearDefined removes only the fourteen keys defined here.
 */
package com.lorlatra.app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref$$Impl implements SharedPref {
  /**
   * Android returns the same SharedPreferences object for the same file name within a process, so
   * values written through ActiveChecker are visible through this instance too.
   */
  private final SharedPreferences preferences;

  public SharedPref$$Impl(Context context) {
    preferences = context.getSharedPreferences("cache", 0);
  }

  @Override
  public void firstMsgId(String firstMsgId) {
    // apply() updates memory at once and writes to disk in the background, so a read right after
    // sees the new value; ActiveChecker writes with commit() instead, which blocks until the write
    // finishes.
    preferences.edit().putString(SharedPrefKeys.firstMsgId, firstMsgId).apply();
  }

  /**
   * @return Current value of <code>firstMsgId</code> preference
   */
  @Override
  public String firstMsgId() {
    // If this key holds a value of another type, getString throws ClassCastException instead of
    // returning the default.
    return preferences.getString(SharedPrefKeys.firstMsgId, "");
  }

  @Override
  public void openFromPromptNotification(int openFromPromptNotification) {
    preferences.edit().putInt(SharedPrefKeys.openFromPromptNotification, openFromPromptNotification).apply();
  }

  /**
   * @return Current value of <code>openFromPromptNotification</code> preference
   */
  @Override
  public int openFromPromptNotification() {
    return preferences.getInt(SharedPrefKeys.openFromPromptNotification, 0);
  }

  @Override
  public void updateVersionCode(int updateVersionCode) {
    preferences.edit().putInt(SharedPrefKeys.updateVersionCode, updateVersionCode).apply();
  }

  /**
   * @return Current value of <code>updateVersionCode</code> preference
   */
  @Override
  public int updateVersionCode() {
    return preferences.getInt(SharedPrefKeys.updateVersionCode, 0);
  }

  @Override
  public void searchHousePrice(int searchHousePrice) {
    preferences.edit().putInt(SharedPrefKeys.searchHousePrice, searchHousePrice).apply();
  }

  /**
   * @return Current value of <code>searchHousePrice</code> preference
   */
  @Override
  public int searchHousePrice() {
    // An unset price reads as -1, not 0, so it differs from a stored 0; searchHouseStyle uses the
    // same -1 default.
    return preferences.getInt(SharedPrefKeys.searchHousePrice, -1);
  }

  @Override
  public void searchHouseLat(String searchHouseLat) {
    // Passing null to putString removes the key, so the getter then returns its default.
    preferences.edit().putString(SharedPrefKeys.searchHouseLat, searchHouseLat).apply();
  }

  /**
   * @return Current value of <code>searchHouseLat</code> preference
   */
  @Override
  public String searchHouseLat() {
    return preferences.getString(SharedPrefKeys.searchHouseLat, "");
  }

  @Override
  public void searchHouseDate(long searchHouseDate) {
    preferences.edit().putLong(SharedPrefKeys.searchHouseDate, searchHouseDate).apply();
  }

  /**
   * @return Current value of <code>searchHouseDate</code> preference
   */
  @Override
  public long searchHouseDate() {
    return preferences.getLong(SharedPrefKeys.searchHouseDate, 0);
  }

  @Override
  public void uploadContactTimestamp(long uploadContactTimestamp) {
    preferences.edit().putLong(SharedPrefKeys.uploadContactTimestamp, uploadContactTimestamp).apply();
  }

  /**
   * @return Current value of <code>uploadContactTimestamp</code> preference
   */
  @Override
  public long uploadContactTimestamp() {
    return preferences.getLong(SharedPrefKeys.uploadContactTimestamp, 0);
  }

  @Override
  public void systemMsgId(String systemMsgId) {
    preferences.edit().putString(SharedPrefKeys.systemMsgId, systemMsgId).apply();
  }

  /**
   * @return Current value of <code>systemMsgId</code> preference
   */
  @Override
  public String systemMsgId() {
    return preferences.getString(SharedPrefKeys.systemMsgId, "");
  }

  @Override
  public void searchHouseLocalName(String searchHouseLocalName) {
    preferences.edit().putString(SharedPrefKeys.searchHouseLocalName, searchHouseLocalName).apply();
  }

  /**
   * @return Current value of <code>searchHouseLocalName</code> preference
   */
  @Override
  public String searchHouseLocalName() {
    return preferences.getString(SharedPrefKeys.searchHouseLocalName, "");
  }

  @Override
  public void searchHouseLon(String searchHouseLon) {
    preferences.edit().putString(SharedPrefKeys.searchHouseLon, searchHouseLon).apply();
  }

  /**
   * @return Current value of <code>searchHouseLon</code> preference
   */
  @Override
  public String searchHouseLon() {
    return preferences.getString(SharedPrefKeys.searchHouseLon, "");
  }

  @Override
  public void indexTxtDictTS(String indexTxtDictTS) {
    preferences.edit().putString(SharedPrefKeys.indexTxtDictTS, indexTxtDictTS).apply();
  }

  /**
   * @return Current value of <code>indexTxtDictTS</code> preference
   */
  @Override
  public String indexTxtDictTS() {
    return preferences.getString(SharedPrefKeys.indexTxtDictTS, "");
  }

  @Override
  public void searchHouseWantPlace(String searchHouseWantPlace) {
    preferences.edit().putString(SharedPrefKeys.searchHouseWantPlace, searchHouseWantPlace).apply();
  }

  /**
   * @return Current value of <code>searchHouseWantPlace</code> preference
   */
  @Override
  public String searchHouseWantPlace() {
    return preferences.getString(SharedPrefKeys.searchHouseWantPlace, "");
  }

  @Override
  public void searchHouseStyle(int searchHouseStyle) {
    preferences.edit().putInt(SharedPrefKeys.searchHouseStyle, searchHouseStyle).apply();
  }

  /**
   * @return Current value of <code>searchHouseStyle</code> preference
   */
  @Override
  public int searchHouseStyle() {
    return preferences.getInt(SharedPrefKeys.searchHouseStyle, -1);
  }

  @Override
  public void lastPayNoticeTS(long lastPayNoticeTS) {
    preferences.edit().putLong(SharedPrefKeys.lastPayNoticeTS, lastPayNoticeTS).apply();
  }

  /**
   * @return Current value of <code>lastPayNoticeTS</code> preference
   */
  @Override
  public long lastPayNoticeTS() {
    return preferences.getLong(SharedPrefKeys.lastPayNoticeTS, 0);
  }

  /**
   * @return Shared preferences
   */
  public SharedPreferences get() {
    // Writes made directly through this object under a SharedPrefKeys name must keep that key's
    // type, or the typed getters throw.
    return preferences;
  }

  /**
   * Check if preferences has a value with the key <code>key</code>
   *
   * @param key Key to check
   * @return <code>true</code> if key is present, <code>false</code> if not
   */
  public boolean contains(String key) {
    // This is true only for stored keys; after initDefaults every defined key is present, even one
    // that was never set.
    return preferences.contains(key);
  }

  /**
   * Remove the value with the key <code>key</code>
   *
   * @param key Key to remove
   */
  public void remove(String key) {
    // After removal, the matching getter returns its default again.
    preferences.edit().remove(key).apply();
  }

  /**
   * Initialize Shared Preferences with default values
   */
  public void initDefaults() {
    // Reads each property and writes it straight back, so an absent key gets its default stored
    // (for example, searchHousePrice becomes a stored -1) and present values stay unchanged; each
    // line makes a separate apply().
    firstMsgId(firstMsgId());
    openFromPromptNotification(openFromPromptNotification());
    updateVersionCode(updateVersionCode());
    searchHousePrice(searchHousePrice());
    searchHouseLat(searchHouseLat());
    searchHouseDate(searchHouseDate());
    uploadContactTimestamp(uploadContactTimestamp());
    systemMsgId(systemMsgId());
    searchHouseLocalName(searchHouseLocalName());
    searchHouseLon(searchHouseLon());
    indexTxtDictTS(indexTxtDictTS());
    searchHouseWantPlace(searchHouseWantPlace());
    searchHouseStyle(searchHouseStyle());
    lastPayNoticeTS(lastPayNoticeTS());
  }

  /**
   * Listeners manipulation
   */

  public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
    // Android keeps only a weak reference to the listener, so the caller must hold its own
    // reference or callbacks can stop after garbage collection.
    preferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
  }

  public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener);
  }

  /**
   * Clear all preferences
   */
  public void clear() {
    // Removes every key in the "cache" file, including isActive, so ActiveChecker.read returns
    // true afterwards.
    preferences.edit().clear().apply();
  }

  /**
   * Clear all defined preferences
   */
  public void clearDefined() {
    // A single editor collects all fourteen removals into one apply(), and keys outside
    // SharedPrefKeys, such as isActive, are left in place.
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(SharedPrefKeys.firstMsgId);
    editor.remove(SharedPrefKeys.openFromPromptNotification);
    editor.remove(SharedPrefKeys.updateVersionCode);
    editor.remove(SharedPrefKeys.searchHousePrice);
    editor.remove(SharedPrefKeys.searchHouseLat);
    editor.remove(SharedPrefKeys.searchHouseDate);
    editor.remove(SharedPrefKeys.uploadContactTimestamp);
    editor.remove(SharedPrefKeys.systemMsgId);
    editor.remove(SharedPrefKeys.searchHouseLocalName);
    editor.remove(SharedPrefKeys.searchHouseLon);
    editor.remove(SharedPrefKeys.indexTxtDictTS);
    editor.remove(SharedPrefKeys.searchHouseWantPlace);
    editor.remove(SharedPrefKeys.searchHouseStyle);
    editor.remove(SharedPrefKeys.lastPayNoticeTS);
    editor.apply();
  }
}
