package app.ui.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.adapters.Converters
import com.google.android.material.textfield.TextInputLayout
import core.ImageViewModel

fun setImage(imageView: ImageView, image: ImageViewModel?) {
    // A null image leaves whatever the view already shows.
    if (image != null) imageView.loadImage(image)
}

fun setErrorText(view: TextInputLayout, error: String?) {
    // A null error clears the error from the field.
    view.error = error
}

fun setImageResourceFromId(imageView: ImageView, resId: Int) {
    imageView.setImageResource(resId)
}

fun setVisible(view: View, show: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    view.visibility = if (show) View.VISIBLE else View.GONE
}

/** A colour as a drawable for the bindings' backgrounds; a null colour gives no drawable. */
fun colorToDrawable(color: Int?): Drawable? = color?.let { Converters.convertColorToDrawable(it) }
