package com.lanvonex.core.views.recyclerview;

import android.content.Context;

/**
 * Public entry point to the package-private constructor. Each call returns a new decoration.
 */
public final class ItemDividerDecorationFactory implements h.c.b<ItemDividerDecoration> {
    public static ItemDividerDecoration provideItemDividerDecoration(Context context) {
        return new ItemDividerDecoration(context);
    }
}
