package com.lorlatra.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.service.ResponseCallback;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.OrderHouseResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.TorchBillResponseData;
import com.lorlatra.backend.BackendServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the pay, deposit, card and loan tests: a fresh backend, and house 5001 taken through booking
 * and an online signing request with the app's own service calls, so the backend stand-in holds a
 * lease with its unpaid rent bill.
 */
final class Leases {
    /**
     * The tenant the tests sign in as. ID_NO goes both into the signing request and into the loan
     * pages, so the two always agree.
     */
    static final String TENANT = "13900000021";
    static final String HOUSE = "5001";
    static final String ID_NO = "110101199003077571";

    private Leases() {
    }

    /** A fresh backend and no session. */
    static void fresh() {
        // Reset so that bookings, bills and messages from an earlier test never carry over into
        // this one.
        BackendServer.start().reset();
        // Drop any session left by an earlier test, so each test signs in for itself.
        UserManager.getInstance().logout();
    }

    /** One service call; its reply, or null when the backend refused it. */
    static ResponseData call(Consumer<ResponseCallback> request) {
        // One-element arrays, because the anonymous callback can only read effectively final
        // locals; they carry the answer out.
        final ResponseData[] reply = new ResponseData[1];
        final boolean[] done = new boolean[1];
        request.accept(new ResponseCallback() {
            @Override
            public void onResult(int statusCode, ResponseData data) {
                reply[0] = data;
                done[0] = true;
            }

            @Override
            public void onResultWithMessage(int statusCode, String invokeMsg, ResponseData data) {
                // A reply with a message leaves reply[0] null, so callers that cast and read it
                // fail with a NullPointerException when the backend refuses.
                done[0] = true;
            }
        });
        // The service answers asynchronously; hold the test here until either callback has run.
        SignIn.waitFor(() -> done[0]);
        return reply[0];
    }

    /** Books HOUSE and asks to sign it online; the stand-in confirms and opens the rent bill. */
    static int bookAndSign() {
        return bookAndSign(HOUSE);
    }

    static int bookAndSign(String house) {
        int bespeakId = book(house);
        // The int id is turned into the string that commitApply takes. The reply is not read here;
        // a refused request shows up later, when the bill is fetched.
        call(cb -> TorchRemoteService.getInstance().commitApply("" + bespeakId, "2025-01-01", "12", "张三", 1,
                ID_NO, 2, null, cb));
        return bespeakId;
    }

    /** Books a viewing of the house; returns the booking's id. */
    static int book(String house) {
        OrderHouseResponseData booked = (OrderHouseResponseData) call(
                cb -> TorchRemoteService.getInstance().addTorchBespeak(house, cb));
        // A refused booking returns null, and this line then throws.
        return booked.getData().getTorch_bespeak_id();
    }

    /** The order id of the booking's rent bill. */
    static String orderId(int bespeakId) {
        TorchBillResponseData bill = (TorchBillResponseData) call(
                cb -> TorchRemoteService.getInstance().getBill(bespeakId, null, null, cb));
        return bill.getData().getOrderId();
    }

    /** Starts the app, skips the first-run guide and returns the main tabs. */
    static Activity mainTabs() {
        Activity guide = AppRunner.launch();
        guide.findViewById(R.id.btn_skip).performClick();
        // Skipping starts the main tabs; follow opens that next activity, allowing it up to 2000
        // ms.
        return AppRunner.follow(guide, 2000);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the screen comes to show this text (in a view or an in-page toast) within SignIn.waitFor's bound. */
    static boolean shows(Activity activity, String text) {
        SignIn.waitFor(() -> AppRunner.visibleTexts(activity.getWindow().getDecorView()).contains(text));
        // Read again after the wait, so the answer reflects the screen even when the wait ended
        // without finding the text.
        return AppRunner.visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    /**
     * With the photo chooser dialog open on the screen: a photo of this name on the device, picked
     * from the album in the photo picker and handed back to the screen.
     */
    static void pickFromAlbum(Activity screen, String fileName) throws IOException {
        // A 60x80 JPEG at quality 90 in the public Pictures folder, so the album picker has this
        // file to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, fileName))) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Activity picker = AppRunner.start(pick);
        // In the picker's layout, child 1 is the photo list (row 0 is chosen) and child 0 is
        // tapped afterwards to set the picker's result.
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) pickerRoot.getChildAt(1)).performItemClick(null, 0, 0);
        pickerRoot.getChildAt(0).performClick();
        // Robolectric does not deliver results by itself. This hands the picker's result to the
        // screen as the answer to the pick intent.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Taps the view showing this text in the dialog on top. */
    static void tapInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // find gives null when no text matches, so a missing label fails the test here with a
        // NullPointerException.
        View view = find(dialog.getWindow().getDecorView(), label);
        view.performClick();
    }

    /**
     * Depth-first, in child order; the first TextView whose text equals the label wins.
     * contentEquals compares characters, so styled text still matches.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
