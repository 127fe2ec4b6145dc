// Stand-in for SuperToasts 2.x (com.github.johnpersano:supertoasts), which no registry here serves:
// a toast whose text is shown for its duration and that tells its dismiss listener when it goes.
package com.github.johnpersano.supertoasts.library;

import android.os.Parcelable;
import android.view.View;

/**
 * Abstract here, so only SuperActivityToast can be shown; in SuperToasts this class is itself a
 * toast that can be created and shown.
 */
public abstract class SuperToast {

    public interface OnDismissListener {
        void onDismiss(View view, Parcelable token);
    }

    protected final Style style;
    protected OnDismissListener onDismissListener;

    protected SuperToast(Style style) {
        this.style = style;
    }

    public SuperToast setText(String text) {
        style.message = text;
        return this;
    }

    public SuperToast setDuration(int duration) {
        style.duration = duration;
        return this;
    }

    public SuperToast setFrame(int frame) {
        style.frame = frame;
        return this;
    }

    public SuperToast setColor(int color) {
        style.color = color;
        return this;
    }

    public SuperToast setAnimations(int animations) {
        style.animations = animations;
        return this;
    }

    public SuperToast setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public abstract void show();

    public abstract boolean isShowing();

    public abstract void dismiss();
}
