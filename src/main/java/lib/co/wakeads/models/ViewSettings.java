/*
 * Immutable view styling (icon id, app title and five color ints) that WakeAdsModule provides and
 * DaggerWakeAdsComponent passes to WakeUpLifecycle. Implementing Parcelable lets it travel in
 * Android Bundles or Intents. writeToParcel writes the seven fields in a fixed order. CREATOR
 * reads them back through the private Parcel constructor, which must use exactly that order.
 */
package lib.co.wakeads.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class ViewSettings implements Parcelable {
    private final int iconId;
    private final String appTitle;
    private final int colorPrimary;
    private final int colorFooter;
    private final int colorTextAdColor;
    private final int colorBackground;
    private final int colorTextBackground;

    public ViewSettings(int iconId, String appTitle, int colorPrimary, int colorFooter,
                        int colorTextAdColor, int colorBackground, int colorTextBackground) {
        this.iconId = iconId;
        this.appTitle = appTitle;
        this.colorPrimary = colorPrimary;
        this.colorFooter = colorFooter;
        this.colorTextAdColor = colorTextAdColor;
        this.colorBackground = colorBackground;
        this.colorTextBackground = colorTextBackground;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Swapping any two int reads would
     * silently assign a color to the wrong field, because every field except appTitle is an int.
     */
    private ViewSettings(Parcel in) {
        this.iconId = in.readInt();
        this.appTitle = in.readString();
        this.colorPrimary = in.readInt();
        this.colorFooter = in.readInt();
        this.colorTextAdColor = in.readInt();
        this.colorBackground = in.readInt();
        this.colorTextBackground = in.readInt();
    }


    /**
     * flags is ignored; every field is written as a plain int or string, and appTitle may be null
     * because writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconId);
        dest.writeString(appTitle);
        dest.writeInt(colorPrimary);
        dest.writeInt(colorFooter);
        dest.writeInt(colorTextAdColor);
        dest.writeInt(colorBackground);
        dest.writeInt(colorTextBackground);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public int getColorBackground() {
        return colorBackground;
    }

    public int getColorFooter() {
        return colorFooter;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public int getColorTextAdColor() {
        return colorTextAdColor;
    }

    public int getColorTextBackground() {
        return colorTextBackground;
    }

    public int getIconId() {
        return iconId;
    }

    /**
     * Android uses this static CREATOR field to rebuild instances from a Parcel. newArray
     * allocates a typed array of the requested size, for example 3 yields three null slots.
     */
    public static final Parcelable.Creator<ViewSettings> CREATOR = new Creator<ViewSettings>() {
        @Override
        public ViewSettings createFromParcel(Parcel source) {
            return new ViewSettings(source);
        }

        @Override
        public ViewSettings[] newArray(int size) {
            return new ViewSettings[size];
        }
    };
}
