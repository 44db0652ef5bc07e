/*
 * Hides the soft keyboard for an activity.
 */
package com.solrino.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /** Hides the soft keyboard of the activity's focused view, if any. */
    public static void hideSoftInputView(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focused view's window token tells the input method which window to hide the
            // keyboard for. HIDE_NOT_ALWAYS leaves it up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
