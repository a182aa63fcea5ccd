/*
 * Shows or hides the soft keyboard through the system InputMethodManager.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void forceShowKeyboard(Context context) {
        InputMethodManager inputMethodManager =(InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state; HIDE_IMPLICIT_ONLY means a hide happens only
        // for a keyboard that was shown implicitly.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    public static void forceHideKeyboard(Context context, IBinder token) {
        InputMethodManager inputMethodManager =(InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The token must be the window token of the focused window; flag 0 adds no hide
        // conditions.
        inputMethodManager.hideSoftInputFromWindow(token, 0);
    }
}
