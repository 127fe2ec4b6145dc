// Stand-in for SuperToasts 2.x (com.github.johnpersano:supertoasts), which no registry here serves:
// a toast laid over the bottom of an activity's content, removed after its duration or on
// dismiss(), which then tells its dismiss listener.
package com.github.johnpersano.supertoasts.library;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperActivityToast extends SuperToast {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;
    private TextView view;

    protected SuperActivityToast(Context context, Style style, int type) {
        super(style);
        this.activity = (Activity) context;
        style.type = type;
    }

    public static SuperActivityToast create(Context context, Style style, int type) {
        return new SuperActivityToast(context, style, type);
    }

    @Override
    public SuperActivityToast setText(String text) {
        super.setText(text);
        return this;
    }

    @Override
    public SuperActivityToast setDuration(int duration) {
        super.setDuration(duration);
        return this;
    }

    @Override
    public SuperActivityToast setFrame(int frame) {
        super.setFrame(frame);
        return this;
    }

    @Override
    public SuperActivityToast setColor(int color) {
        super.setColor(color);
        return this;
    }

    @Override
    public SuperActivityToast setAnimations(int animations) {
        super.setAnimations(animations);
        return this;
    }

    @Override
    public SuperActivityToast setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    /**
     * Draws a plain TextView at the bottom of the content view and ignores the style's frame,
     * animations and type, whereas SuperToasts builds its own toast layout from them and animates
     * it in and out.
     */
    @Override
    public void show() {
        if (view != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        view = new TextView(activity);
        view.setText(style.message);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(style.color);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        handler.postDelayed(dismissRunnable, style.duration);
    }

    @Override
    public boolean isShowing() {
        return view != null;
    }

    @Override
    public void dismiss() {
        if (view == null) {
            return;
        }
        handler.removeCallbacks(dismissRunnable);
        TextView shown = view;
        view = null;
        if (shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(shown, null);
        }
    }
}
