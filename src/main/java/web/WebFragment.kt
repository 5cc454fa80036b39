/*
 * Loads the url argument into a WebView with JavaScript on, and logs a web screen view to the
 * tracker on resume. newInstance stores url and title in the arguments, which the getters read
 * back, so the fragment has to be created through it.
 */
package web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import app.binding.WebPageBinding
import app.binding.WebPageBindingImpl
import app.services.ServiceLocator
import app.ui.base.BaseFragment
import app.ui.extensions.isActivityChangingConfigurations
import com.garbeno.domain.analytics.Tracker

/**
 * Shows a web page (a WEB destination) in a web view, with a progress bar until it has loaded.
 */
class WebFragment : BaseFragment() {
    private lateinit var binding: WebPageBinding
    private val tracker: Tracker = ServiceLocator.tracker

    /**
     * requireArguments throws when there are no arguments at all, and !! throws
     * NullPointerException when no url was stored.
     */
    private val url: String get() = requireArguments().getString(ARG_URL)!!
    private val title: String? get() = requireArguments().getString(ARG_TITLE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebPageBindingImpl.inflate(inflater, container)
        binding.webView.settings.javaScriptEnabled = true
        // Links open in this web view; the progress bar goes once the page has loaded.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        // loadUrl runs in every onCreateView, so a view that is created again loads the page again
        // from the start.
        binding.webView.loadUrl(url)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Skipped while the activity is recreated for a configuration change, so a rotation does
        // not log a second screen view.
        if (!isActivityChangingConfigurations()) {
            // A null title is logged as "Web".
            tracker.logWebViewScreen(title ?: "Web", WebFragment::class.java.simpleName, url)
        }
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        fun newInstance(url: String, title: String?): WebFragment = WebFragment().apply {
            arguments = bundleOf(ARG_URL to url, ARG_TITLE to title)
        }
    }
}
