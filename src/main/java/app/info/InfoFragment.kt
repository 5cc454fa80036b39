/*
 * Hosts the info screen as a Compose view and turns taps on its contact rows into outside actions:
 * dialing, composing an e-mail or opening a web link. The view model supplies the screen state.
 * The fragment passes itself to InfoScreen as the click listener, so every contact tap comes back
 * to onContactClick, which dispatches on the contact type. Screen views go to the tracker on
 * resume. A failed dial or e-mail launch shows a short toast.
 */
package app.info

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.common.UrlLauncher
import logging.Logger
import app.services.ServiceLocator
import app.ui.base.BaseFragment
import app.ui.extensions.createDefaultInstance
import app.ui.extensions.isActivityChangingConfigurations
import com.garbeno.abssstations.ui.component.InfoContactPresenter
import com.garbeno.abssstations.ui.component.OnInfoClickListener
import com.garbeno.domain.analytics.Tracker
import com.garbeno.domain.model.ContactType
import mz.radio.miramar.R

class InfoFragment : BaseFragment(), OnInfoClickListener {
    /**
     * Scoped to this fragment, so the view model and its state flow survive configuration changes;
     * the lambda supplies the factory through createDefaultInstance.
     */
    private val viewModel: InfoViewModel by viewModels { createDefaultInstance() }
    private val tracker: Tracker = ServiceLocator.tracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle ends, not when the
            // view leaves the window, so it follows the view even while the fragment stays on the
            // back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // rememberLazyListState keeps the list's scroll position across recompositions of
                // this content.
                InfoScreen(
                    viewModel = viewModel,
                    infoListLazyListState = rememberLazyListState(),
                    listener = this@InfoFragment,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged only when isActivityChangingConfigurations() reports false.
        if (!isActivityChangingConfigurations()) {
            tracker.logScreen("Info", InfoFragment::class.java.simpleName)
        }
    }

    override fun onContactClick(contact: InfoContactPresenter) {
        when (contact.type) {
            ContactType.PHONE -> dialPhone(contact.value)
            ContactType.EMAIL -> sendEmail(contact.value)
            // Both web types use the same launcher; NONE is a no-op.
            ContactType.WEB,
            ContactType.INFO_WEB,
            -> openUrl(contact.value)

            ContactType.WHATSAPP -> openWhatsApp(contact.value)
            ContactType.NONE -> Unit
        }
    }

    private fun dialPhone(phone: String) {
        val intent =
            Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$phone") }
        // With no dialer (a Wi-Fi-only tablet) the same short toast as for e-mail is shown.
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.something_went_wrong_string), Toast.LENGTH_SHORT).show()
        }
    }

    private fun openUrl(url: String) {
        UrlLauncher.openUrl(requireActivity(), url)
    }

    private fun openWhatsApp(number: String) {
        openUrl("https://wa.me/$number")
    }

    private fun sendEmail(address: String) {
        // For an app_name of "Radio" the subject is "Radio Android App".
        val emailSubject = getString(R.string.app_name) + " Android App"
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply { type = "message/rfc822" }
        try {
            // Uri.encode escapes the subject for the mailto query, so "Radio Android App" becomes
            // Radio%20Android%20App.
            emailIntent.data =
                Uri.parse("mailto:$address?subject=${Uri.encode(emailSubject)}")
        } catch (_: Exception) {
            // Fall back to passing the address and subject as extras
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
        }
        try {
            // The chooser lets the user pick a mail app; an ActivityNotFoundException from the
            // launch shows the generic toast instead of crashing.
            startActivity(Intent.createChooser(emailIntent, appStrings.title))
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(
                context,
                getString(R.string.something_went_wrong_string),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    companion object {
        private val TAG = Logger.makeTag(InfoFragment::class.java)

        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance(): InfoFragment = InfoFragment()
    }
}
