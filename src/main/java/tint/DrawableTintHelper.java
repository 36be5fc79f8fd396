/*
 * Turns a tint list and a blend mode into a color filter that matches a drawable's current state.
 */
package tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DrawableTintHelper {

    @Nullable
    public static PorterDuffColorFilter createTintFilter(@NonNull Drawable drawable,
                                                  @Nullable ColorStateList tint, @Nullable PorterDuff.Mode tintMode) {
        // If either value is missing there is no tint, and that is signalled by returning null
        // instead of a filter.
        if (tint == null || tintMode == null) {
            return null;
        }
        // Picks the color for the drawable's state array; if no state matches, it falls back to
        // transparent, so a list that only defines pressed gives transparent when the drawable is
        // not pressed.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
