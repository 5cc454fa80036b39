/*
 * Binds one FormViewModel into an EmailFieldBinding and checks it on demand. bind must come first:
 * until then isValid has no item and reports true. The result is written to the view model's
 * errorText, which the binding shows.
 */
package message

import android.util.Patterns
import android.view.inputmethod.EditorInfo
import app.binding.EmailFieldBinding
import locale.Localizer

/**
 * One row of the message form: shows its FormViewModel and checks the value typed into it.
 */
class FormFieldHolder(private val binding: EmailFieldBinding) {

    private var item: FormViewModel? = null

    fun bind(item: FormViewModel) {
        this.item = item
        binding.viewModel = item
        // Applies the new item to the views at once instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    /**
     * The keyboard of the last field offers Done, the others Next.
     */
    fun setLast(isLast: Boolean) {
        binding.emailInput.imeOptions = if (isLast) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
    }

    /**
     * An empty field is valid unless it is mandatory; a filled one needs the minimum length and,
     * for an e-mail field, an e-mail address. The error (or none) is shown on the field.
     */
    fun isValid(): Boolean {
        val item = item ?: return true
        val field = item.emailField
        val value = item.value.trim()
        // The messages always come from the "pt" localizer, whatever the device language.
        val localizer = Localizer.getInstance("pt")
        val error = when {
            value.isEmpty() -> if (field.isMandatory) localizer.requiredMessage else null
            // Length is counted after trimming: with minLength 3, " ab " fails here with the
            // min-length message.
            value.length < field.minLength -> localizer.getMinLengthMessage(field.minLength)
            field.type.equals("email", ignoreCase = true) && !Patterns.EMAIL_ADDRESS.matcher(value).matches() ->
                localizer.invalidEmailMessage
            else -> null
        }
        item.errorText = error
        return error == null
    }
}
