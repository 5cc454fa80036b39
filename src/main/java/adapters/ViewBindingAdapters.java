package adapters;

import androidx.databinding.adapters.ViewBindingAdapter;

/** The data binding library's View adapters (setBackground). */
public class ViewBindingAdapters extends ViewBindingAdapter {
}
