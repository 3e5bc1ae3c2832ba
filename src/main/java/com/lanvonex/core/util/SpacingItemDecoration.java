/*
 * RecyclerView decoration that pads every item by the same amount on the left and right and,
 * unless told to skip, on the top and bottom too.
 */
package com.lanvonex.core.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	private final int spacing;
	private final boolean skipVerticalSpacing;

	public SpacingItemDecoration(int spacing, boolean skipVerticalSpacing) {
		this.spacing = spacing;
		this.skipVerticalSpacing = skipVerticalSpacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Neighbouring items each add their offset, so the gap between two items is twice spacing.
		// For example, spacing 8 gives 16 between items and 8 at the edges.
		if (!skipVerticalSpacing) {
			outRect.top = spacing;
			outRect.bottom = spacing;
		}

		outRect.left = spacing;
		outRect.right = spacing;
	}
}
