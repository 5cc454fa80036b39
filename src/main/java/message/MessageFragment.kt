/*
 * Shows a scrollable form of fields, validates them when clicked, and reports the result of
 * sending them in a dialog. The view model's messages flow drives the form: each emission clears
 * the container and inflates one field binding per message, kept in a holder list. A click
 * validates every holder and, if all pass, shows a progress dialog and asks the view model to
 * post. The view model's postState then dismisses that dialog, scrolls to the top and shows a
 * thank-you or error dialog, resetting the form on success.
 */
package message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garbeno.domain.analytics.Tracker
import app.util.KeyboardHelpers
import app.services.ServiceLocator
import app.binding.EmailFieldBinding
import app.binding.ScrollFormBinding
import app.ui.base.BaseFragment
import app.ui.extensions.createDefaultInstance
import app.ui.extensions.isActivityChangingConfigurations
import kotlinx.coroutines.launch
import locale.Localizer
import utils.DialogUtils
import mz.radio.miramar.R

class MessageFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: ScrollFormBinding

    private val viewModel: MessageViewModel by viewModels { createDefaultInstance() }

    private val tracker: Tracker = ServiceLocator.tracker

    /**
     * One holder per field shown; rebuilt on each messages emission and read by allItemsValid.
     */
    private var items: MutableList<FormFieldHolder> =
        mutableListOf()

    /**
     * Focus is cleared before the view model releases its items, so a focused field is not left
     * active while the form resets.
     */
    private fun clearFocusAndReset() {
        activity?.currentFocus?.clearFocus()
        viewModel.releaseItems()
    }

    // Validates every field, without stopping at the first invalid one.
    private fun allItemsValid(): Boolean {
        var valid = true
        for (item in items) {
            // isValid() comes before && so it runs on every holder; with three fields and the
            // second invalid, all three are checked and the result is false.
            valid = item.isValid() && valid
        }
        return valid
    }

    /**
     * Built in onCreateView, shown by onClick and dismissed when postState emits.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_send_email_fields,
            container,
            false
        )

        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.clickListener = this
        dialog = DialogUtils.createProgressDialog(context, dialogConfig.dialogStyle())

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages.collect { messages ->
                    items.clear()
                    // Old field views are removed first so a new emission replaces the form
                    // instead of appending to it.
                    binding.container.removeAllViews()
                    items = mutableListOf()
                    messages.forEachIndexed { i, item ->
                        val fieldBinding = EmailFieldBinding.inflate(
                            inflater, binding.container, true
                        )
                        FormFieldHolder(fieldBinding)
                            .apply {
                                bind(item)
                                // Only the final field is marked last; with three messages that is
                                // i == 2.
                                setLast(i == messages.size - 1)
                            }.also { items.add(it) }
                    }
                }
            }
        }


        viewModel.postState.observe(viewLifecycleOwner) { event ->
            KeyboardHelpers.hideKeyboard(activity)

            dialog?.dismiss()
            binding.scrollView.scrollTo(0, 0)
            // Any state other than SUCCESS shows the error message.
            if (event == MessageViewModel.PostState.SUCCESS) {
                clearFocusAndReset()

                DialogUtils.showDialog(
                    context = context,
                    title = "",
                    message = Localizer.getInstance("pt").thankYouMessage,
                    button = "Ok",
                    cancelable = true,
                    listener = null,
                )
            } else {
                DialogUtils.showDialog(
                    context = context,
                    title = "",
                    message = Localizer.getInstance("pt").errorMessage,
                    button = "Ok",
                    cancelable = true,
                    listener = null
                )
            }

        }
        return binding.root
    }

    override fun getScreenName(): String {
        return MessageFragment::class.java.simpleName
    }

    override fun onResume() {
        super.onResume()
        // Skips logging when the activity is being recreated, so a rotation does not log the
        // screen again.
        if (!isActivityChangingConfigurations()) {
            tracker.logScreen("Message", MessageFragment::class.java.simpleName)
        }
    }

    override fun onClick(v: View) {
        // Progress is shown and the post started only when every field is valid.
        if (allItemsValid()) {
            val data = mutableMapOf<String, String>()
            dialog?.show()
            viewModel.postEmail(data)
        } else {
            dialog?.dismiss()
        }
    }

    companion object {
        fun newInstance(): MessageFragment = MessageFragment()
    }
}
