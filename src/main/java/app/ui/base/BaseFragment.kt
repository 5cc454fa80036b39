/*
 * Shared base for fragments. It supplies a screen name that defaults to the class's simple name,
 * localized strings built fresh on every read, and the dialog style resource.
 */
package app.ui.base

import androidx.fragment.app.Fragment
import locale.Localizer
import mz.radio.miramar.R

/**
 * Base of the app's fragments: the screen's name and the texts and dialog style they share.
 */
abstract class BaseFragment : Fragment() {

    /** Name of this screen. */
    open val fragmentName: String
        get() = javaClass.simpleName

    /**
     * Subclasses can override either member to rename the screen.
     */
    open fun getScreenName(): String = fragmentName

    /** Texts in the current radio's language. */
    val appStrings: AppStrings
        get() = AppStrings(Localizer.getInstance("pt").sendEmailLabel)

    val dialogConfig: DialogConfig
        get() = DialogConfig

    /** title: the e-mail chooser's title. */
    class AppStrings(val title: String)

    object DialogConfig {
        fun dialogStyle(): Int = R.style.DialogStyle
    }
}
