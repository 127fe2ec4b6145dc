/*
 * Reports whether the default locale lays text out right to left, returning false whenever that
 * cannot be determined.
 */
package lib.co.wakeads.utils;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import timber.log.Timber;

public final class DirectionUtils {

    public static boolean isRtl() {
        try {
            // TextUtils.getLayoutDirectionFromLocale exists only from API 17, so older devices are
            // treated as left-to-right.
            if (Build.VERSION.SDK_INT >= 17) {
                return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                        == View.LAYOUT_DIRECTION_RTL;
            } else {
                return false;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }
}
