/*
 * Draws the same divider drawable below each child the RecyclerView currently holds, painted over
 * the items. Each divider spans the list's width inside its left and right padding.
 */
package co.we.torrent.presentation.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewDividerDecoration extends RecyclerView.ItemDecoration {

	private Drawable divider;

	public RecyclerViewDividerDecoration(Context context, @DrawableRes int resId) {
		divider = ContextCompat.getDrawable(context, resId);
	}

	public RecyclerViewDividerDecoration(Drawable divider) {
		this.divider = divider;
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// All dividers share these horizontal bounds. For example, a width of 400 with 16 padding
		// on each side gives left 16 and right 384.
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Each divider starts just past the child's bottom margin and is as tall as the
			// drawable's intrinsic height. The cast expects every child to carry
			// RecyclerView.LayoutParams.
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

}
