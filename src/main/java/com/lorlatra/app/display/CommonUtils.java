/*
 * Groups device, app-info and text-input helpers. Device identity is an MD5 of a UUID built from
 * telephony and Android ID values. Input limiting chains filterText, which keeps only chosen
 * character kinds via isChineseChar, isLetters and isDigits, with getByteLength, then rewrites an
 * EditText while its watcher is detached. The phone number and version lookups swallow exceptions
 * and fall back to an empty string or 0.
 */
package com.lorlatra.app.display;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.lorlatra.app.util.ValueUtil;

import java.lang.Character.UnicodeBlock;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * 获取软件设备唯一识别码
     */
    public static String getDeviceUuid(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null identifier into the text "null", so every hashCode
        // call has a string to work on.
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The Android ID hash fills the high 64 bits; the low 64 bits hold the device hash shifted
        // into their upper half, ORed with the SIM serial hash.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String uuid = deviceUuid.toString();
        return Md5Utils.md5HexOfString(uuid);
    }

    /**
     * 验证电话号码
     */
    public static boolean isPhoneNumber(String mobiles) {
        // Whole-string match of 11 digits, of 7-8 digits, or of a 3-4 digit area code, a dash and
        // 7-8 digits, where the last two forms may add a dash and a 1-4 digit extension;
        // "13800138000" and "010-12345678-123" match, "12345" does not.
        String telRegex = "(\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$";

        boolean result = false;

        try {
            String check = telRegex;
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(mobiles);
            result = matcher.matches();
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /*
     * 根据url获取软件MIME类型
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // The type stays null unless the extension maps to a MIME type the platform knows.
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * 取得国内号码
     */
    public static String getNationalPhoneNumber(Context context) {
        String nationalPhoneNumber = "";
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String phoneNumber = mTelephonyManager.getLine1Number();

            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            // China is the default region, so "+8613800138000" and "13800138000" both yield
            // 13800138000; any exception, such as a parse failure, leaves the empty string.
            Phonenumber.PhoneNumber number = util.parse(phoneNumber, "CN");
            if (number.hasNationalNumber()) {
                nationalPhoneNumber = String.valueOf(number.getNationalNumber());
            }
        } catch (Exception e) {
        }
        return nationalPhoneNumber;
    }

    /**
     * 取得app版本名
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 取得app版本号
     */
    public static int getAppVersionCode(Context context) {
        int versionName = 0;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 过滤提交内容
     */
    public static String filterText(String input, int filterType) {
        char[] inputchar = input.toCharArray();
        char[] outputchar = new char[inputchar.length];
        int i = 0;
        // 遍历整个字符串
        for (int j = 0; j < inputchar.length; j++) {
            // For example, "ab1中!" keeps "ab中" with type 1 and "ab1中" with type 2; any other type
            // keeps nothing and ends as an empty string.
            switch (filterType) {
            case 1:
                // 只保留字母和汉字
                if (isChineseChar(inputchar[j]) || isLetters(String.valueOf(inputchar[j])))
                    outputchar[i++] = inputchar[j];
                break;
            case 2:
                // 只保留字母和汉字和数字
                if (isChineseChar(inputchar[j]) || isLetters(String.valueOf(inputchar[j]))
                        || isDigits(String.valueOf(inputchar[j])))
                    outputchar[i++] = inputchar[j];
                break;
            case 3:
                // 只保留汉字
                if (isChineseChar(inputchar[j]))
                    outputchar[i++] = inputchar[j];
                break;
            default:
                break;
            }
        }
        String result = "";
        if (outputchar.length > 0) {
            result = String.valueOf(outputchar);
        }
        return result.trim();
    }

    /**
     * 判断字符串是否全部为字母
     */
    public static boolean isLetters(String str) {
        // filterText only passes single characters here; because of the *, an empty string also
        // counts as letters.
        return str.matches("^[a-zA-Z]*");
    }

    /**
     * 判断字符串是否全为数字
     */
    public static boolean isDigits(String str) {
        return str.matches("^[0-9]*$");
    }

    /**
     * 判断字符是否为汉字
     */
    public static boolean isChineseChar(char ch) {
        UnicodeBlock ub = UnicodeBlock.of(ch);
        boolean isTest = isCjkText(String.valueOf(ch));
        // Both tests must pass: 中 (U+4E2D) is accepted, but a full-width comma (U+FF0C) is
        // rejected even though its block is listed, because isCjkText excludes U+FE30 to U+FFA0.
        return isTest
                && (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                        || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                        || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                        || ub == UnicodeBlock.GENERAL_PUNCTUATION
                        || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                        || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
    }

    /**
     * 判断是否为中文和符号
     */
    public static boolean isCjkText(String str) {
        boolean ret = false;
        // Needs at least one character and none in 0x00-0x80 or U+FE30-U+FFA0; the listed quote,
        // ellipsis and full-stop marks, or any substring of that list, are rejected.
        if (str.matches("^[^\\x00-\\x80\\uFE30-\\uFFA0]+$") && !"“…‘。".contains(str)) {
            ret = true;
        }
        return ret;
    }

    /**
     * 编辑框输入限制
     */
    public static void limitTextLength(CharSequence s, TextWatcher watcher, EditText editText, int maxLength,
            int limitType) {
        // Filtering comes before measuring; characters are then dropped from the end one at a time
        // until the byte length fits, so "中文字" with maxLength 4 measures 6 and becomes "中文" at 4.
        CharSequence tempStr = filterText(s.toString(), limitType);
        int length = getByteLength(ValueUtil.nullToEmpty(tempStr.toString()));
        while (length > maxLength) {
            tempStr = tempStr.toString().substring(0, ValueUtil.nullToEmpty(tempStr.toString()).length() - 1);
            length = getByteLength(ValueUtil.nullToEmpty(tempStr.toString()));
        }
        if (!TextUtils.isEmpty(tempStr)) {
            // The watcher is detached around setText so this rewrite does not trigger it again;
            // the cursor is then placed at the end.
            editText.removeTextChangedListener(watcher);
            editText.setText(tempStr);
            editText.addTextChangedListener(watcher);
            editText.setSelection(ValueUtil.nullToEmpty(tempStr.toString()).length());
        } else {
            editText.removeTextChangedListener(watcher);
            editText.setText("");
            editText.addTextChangedListener(watcher);
            editText.setSelection(ValueUtil.nullToEmpty(tempStr.toString()).length());
        }

    }

    /**
     * 返回包含中文在内的字符串长度(按字节计算)，1个中文字符等于两个字节
     */
    public static int getByteLength(String input) {
        // Every char outside 0x00-0xFF becomes two characters, so "a中" becomes "a**" with length
        // 3, while a Latin-1 letter such as é counts as one.
        String tmp = input.replaceAll("[^\\x00-\\xff]", "**");
        return tmp.length();
    }
}
