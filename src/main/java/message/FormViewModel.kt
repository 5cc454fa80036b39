/*
 * Wraps one EmailField for data binding. hint, paramName and order are read straight from the
 * field. text and errorText are observable: setting either one notifies the binding with its BR
 * id, so the view refreshes.
 */
package message

import androidx.databinding.BaseObservable
import app.radio.EmailField
import mz.radio.miramar.BR

/**
 * One field of the message form, bound to email_field. The binding shows text and errorText and is
 * told when either changes; the edited text comes back through text.
 */
class FormViewModel(val emailField: EmailField) : BaseObservable() {

    val hint: String get() = emailField.title
    val paramName: String get() = emailField.paramName
    val order: Int get() = emailField.order

    /** True for the final field of the form. */
    var isLast: Boolean = false

    /**
     * The setter notifies on every assignment, even when the value does not change.
     */
    var text: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.text)
        }

    var errorText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.errorText)
        }

    /** The value posted under paramName. */
    val value: String get() = text ?: ""

    /** Clears the entered text and any error once the form has been sent. */
    fun release() {
        // Goes through the setters, so the field and its error also clear on screen.
        text = null
        errorText = null
    }
}
