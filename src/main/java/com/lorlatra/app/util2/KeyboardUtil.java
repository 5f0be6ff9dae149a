package com.lorlatra.app.util2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

   /**
    * Requests the soft keyboard for the field, then also toggles it with SHOW_FORCED and
    * HIDE_IMPLICIT_ONLY.
    */
   public static void showKeyboard(EditText editText, Context context) {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
   }
}
