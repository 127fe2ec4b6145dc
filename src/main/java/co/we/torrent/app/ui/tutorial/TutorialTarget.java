/*
 * Holds the settings for one tutorial step: the view to point at, title and description text,
 * position, radius and display flags. TutorialHelper reads them through the getters when building
 * each tutorial. Everything except skippable is fixed at construction.
 */
package co.we.torrent.app.ui.tutorial;

import android.view.View;

public class TutorialTarget {
    private View target;
    private String title;
    private String description;
    private int posX;
    private int radius;
    private boolean outerCircle = false;
    private boolean dismissible = false;
    private boolean skippable = false;
    private boolean highlighted = false;
    /**
     * Alignment and offset values have no setter or constructor parameter, so they keep these
     * initial values.
     */
    private int titleAlign = 1;
    private int descriptionAlign = 1;

    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Passes -1 as radius, which the full constructor turns into the default of 30.
     */
    public TutorialTarget(View target, String title, String description, int posX, boolean outerCircle) {
        this(target, title, description, posX, -1, outerCircle);
    }

    public TutorialTarget(View target, String title, String description, int posX, int radius, boolean outerCircle) {
        this.target = target;
        this.title = title;
        this.description = description;
        this.posX = posX;
        // -1 is the only value replaced; for example, 0 or 45 are stored as given.
        if (radius == -1) {
            this.radius = 30;
        } else {
            this.radius = radius;
        }
        this.outerCircle = outerCircle;
        this.dismissible = false;
    }

    public String getDescription() {
        return description;
    }

    public int getRadius() {
        return radius;
    }

    public int getPosX() {
        return posX;
    }

    public View getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleAlign() {
        return titleAlign;
    }

    public int getDescriptionAlign() {
        return descriptionAlign;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isOuterCircle() {
        return outerCircle;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }
}
