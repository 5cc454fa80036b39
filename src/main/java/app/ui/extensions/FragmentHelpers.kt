/*
 * Fragment helpers: a view model factory backed by ServiceLocator, a configuration-change check
 * that tolerates a detached fragment, and a cast to BaseActivity.
 */
package app.ui.extensions

import androidx.fragment.app.Fragment
import app.services.ServiceLocator
import app.services.ViewModelFactory
import app.base.BaseActivity

fun createDefaultInstance(): ViewModelFactory {
    // Returns a new factory on every call.
    return ViewModelFactory(ServiceLocator)
}

fun Fragment.isActivityChangingConfigurations(): Boolean {
    // requireActivity throws once the fragment is detached; that case reports false instead of
    // propagating.
    return try {
        requireActivity().isChangingConfigurations
    } catch (ex: Exception) {
        false
    }
}

fun Fragment.requireBaseActivity(): BaseActivity {
    // Throws if the fragment has no activity or it is not a BaseActivity.
    return activity as BaseActivity
}
