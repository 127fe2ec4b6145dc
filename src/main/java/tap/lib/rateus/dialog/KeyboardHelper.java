package tap.lib.rateus.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the soft keyboard for the feedback input.
 */
final class KeyboardHelper {

    private KeyboardHelper() {
    }

    static void show(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = inputMethodManager(view);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    static void hide(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = inputMethodManager(view);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
