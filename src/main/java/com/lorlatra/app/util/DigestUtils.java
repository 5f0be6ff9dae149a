package com.lorlatra.app.util;

import com.lorlatra.app.display.CryptoUtils;

import java.io.File;

/**
 * The upload path's names for the protocol helpers in CryptoUtils.
 */
public class DigestUtils {

    /**
     * Same result as CryptoUtils.digest; this class only gives it another name.
     */
    public static String digest(File file, String algorithm) {
        return CryptoUtils.digest(file, algorithm);
    }

    /**
     * Decodes an upload reply body into its JSON text.
     */
    public static String decode(String text) {
        return CryptoUtils.decrypt(text);
    }
}
