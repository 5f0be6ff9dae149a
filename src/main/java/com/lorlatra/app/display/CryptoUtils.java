package com.lorlatra.app.display;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The protocol encoding of the request "content" field and of reply bodies: Base64 of the UTF-8
 * text, so any JSON text comes back unchanged.
 */
public class CryptoUtils {

    public static String encrypt(String text) {
        // text must not be null; a null throws NullPointerException before any encoding.
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Surrounding whitespace is ignored; text that is not Base64 throws IllegalArgumentException.
     */
    public static String decrypt(String text) {
        return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
    }

    /**
     * Lowercase hex digest of the file's bytes, or null when the file cannot be read. The app asks
     * only for "MD5", which Md5Utils computes.
     */
    public static String digest(File file, String algorithm) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is buffered in memory before hashing, so memory use grows with file
            // size.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Md5Utils.md5Hex(out.toByteArray());
        } catch (IOException e) {
            // Any read failure, including a missing file, yields null rather than an exception.
            return null;
        } finally {
            // in stays null when the file fails to open, and then close is skipped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
