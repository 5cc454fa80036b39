package adapters;

import android.graphics.drawable.Drawable;

import androidx.databinding.adapters.Converters;

/** The data binding library's converters, taking the nullable colours the bindings read. */
public class ResourceBindingAdapter extends Converters {

    /** A colour as a drawable; null gives no drawable. */
    public static Drawable toDrawable(Integer color) {
        return color == null ? null : convertColorToDrawable(color);
    }
}
