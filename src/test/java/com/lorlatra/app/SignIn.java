package com.lorlatra.app;

import com.lorlatra.app.app.UserManager;
import com.lorlatra.backend.BackendServer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Signing in for tests, as the app does it: UserManager asks the backend stand-in for a code,
 * the code it issued (BackendServer.lastCode) goes into the code login. Needs BackendServer.start().
 */
public final class SignIn {

    private SignIn() {
    }

    /** Signs the number in (a new number becomes a new user); returns once UserManager holds the user. */
    public static void signIn(String phone) {
        // Either reply sets this, so a failed send also ends the wait and the login is still
        // tried.
        final AtomicBoolean sent = new AtomicBoolean();
        UserManager.getInstance().sendVCode(phone, new UserManager.VCodeCallback() {
            public void onVCodeSent(int code, String message, String type) {
                sent.set(true);
            }

            public void onRequestFailed(int code, String message) {
                sent.set(true);
            }

            public void onSuccess(int code, String message, String type) {
            }

            public void onFailure(int code, String message, String type) {
            }
        });
        waitFor(sent::get);
        // Uses the code the backend issued for this number, read straight from BackendServer.
        UserManager.getInstance().loginByCode(phone, BackendServer.lastCode(phone), "", null);
        // waitFor also returns after 20 s when the condition never holds, hence the check below.
        waitFor(() -> UserManager.getInstance().isLoggedIn());
        if (!UserManager.getInstance().isLoggedIn()) {
            throw new IllegalStateException("sign-in failed for " + phone);
        }
    }

    /** Lets posted and delayed work run until the condition holds, at most 20 s (a busy machine is slow). */
    public static void waitFor(BooleanSupplier condition) {
        // The bound is wall-clock time. Each round advances the looper clock by at least 200 ms,
        // because settle always runs one round.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRunner.settle(100);
        }
    }
}
