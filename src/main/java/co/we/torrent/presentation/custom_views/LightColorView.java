/*
 * Draws a filled, anti-aliased circle centred in the view. Its colour is read from the
 * LightColorView styleable, defaults to opaque white, and can be replaced with setColor.
 * onSizeChanged stores the size used for the centre, while the radius is half the width.
 */
package co.we.torrent.presentation.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.we.torrent.R;

public class LightColorView extends View {
	private final Paint paint;
	private int w;
	private int h;

	public LightColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LightColorView, 0, 0);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		try {
			// Index 0 is the styleable's first attribute. Recycling in finally releases the
			// TypedArray even if reading the colour fails.
			paint.setColor(a.getColor(0, 0xffffffff));
		} finally {
			a.recycle();
		}

		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// This is integer division before widening, so a width of 25 gives a radius of 12.0, not
		// 12.5.
		float radius = getWidth() / 2;
		canvas.drawCircle(w / 2f, h / 2f, radius, paint);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		w = width;
		h = height;
		super.onSizeChanged(width, height, oldw, oldh);
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}
}
