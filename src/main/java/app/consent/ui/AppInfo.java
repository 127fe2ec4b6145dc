/*
 * Reads the app's own label and icon through PackageManager. appIcon always yields a Bitmap: it
 * returns the icon's bitmap when there is one, and otherwise renders the drawable onto a new
 * bitmap of the drawable's size.
 */
package app.consent.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The app's label and launcher icon, for the header of the consent dialogs.
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static String appName(final Context context) {
        final ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence; String.valueOf flattens any styling into
        // plain text.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static Bitmap appIcon(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Drawable icon = packageManager.getApplicationIcon(context.getApplicationInfo());
        // The drawable's own bitmap is returned as is, not copied, so changes to it reach the
        // drawable as well.
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Other drawables, adaptive icons among them, are drawn onto a new bitmap. A drawable with
        // no intrinsic size reports -1, and createBitmap rejects sizes below 1, so max(..., 1)
        // keeps it at least 1x1.
        final int width = Math.max(icon.getIntrinsicWidth(), 1);
        final int height = Math.max(icon.getIntrinsicHeight(), 1);
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // A drawable's bounds start empty, and it draws only inside its bounds, so without this
        // call nothing would be drawn.
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }
}
