/*
 * Creates a platform Icon from a drawable resource ID in the given Context's package.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Icon;

public class IconFactory {

    public Icon createIcon(Context context, int resId) {
        return Icon.createWithResource(context, resId);
    }
}
