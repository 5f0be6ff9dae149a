package com.lorlatra.app.util;

import com.lorlatra.app.app.AccountManager;

/**
 * The email check of the send-contract dialog; it is AccountManager's.
 */
public class EmailValidator {

    /**
     * Same rule as AccountManager.isValidEmail, so changing it there changes this check too.
     */
    public static boolean isValid(String email) {
        return AccountManager.isValidEmail(email);
    }
}
