/*
 * Hosts the Compose MoreScreen. Items from the activity-scoped main view model's current radio are
 * pushed into the fragment's own MoreViewModel, and a tapped item is passed back to the main view
 * model. A screen view is logged on resume.
 */
package app.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.services.ServiceLocator
import app.ui.base.BaseFragment
import app.ui.extensions.isActivityChangingConfigurations
import com.garbeno.abssstations.ui.main.MainViewModel

class MoreFragment : BaseFragment() {

  companion object {
    fun newInstance() = MoreFragment()
  }

  private val moreViewModel by viewModels<MoreViewModel>()
  private val mainViewModel by activityViewModels<MainViewModel>()
  private val tracker = ServiceLocator.tracker

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Bound to the view lifecycle, so the observer ends with the view and is added again each time
    // the view is recreated.
    mainViewModel.currentRadio.observe(viewLifecycleOwner) {
      moreViewModel.updateItems(it.moreItems)
    }

    return ComposeView(requireContext()).apply {
      // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
      // view detaches.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        MoreScreen(moreViewModel) { item ->
          mainViewModel.selectItem(item.moreItem)
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Skipped when isActivityChangingConfigurations reports true.
    if (!isActivityChangingConfigurations()) {
      tracker.logScreen("More", MoreFragment::class.java.simpleName)
    }
  }
}
