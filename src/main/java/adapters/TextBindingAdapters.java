package adapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** The data binding library's TextView adapters (setText, getTextString, setTextWatcher). */
public class TextBindingAdapters extends TextViewBindingAdapter {
}
