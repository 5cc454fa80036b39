/*
 * Holds the More screen's state as a flow and replaces it wholesale whenever updateItems receives
 * a new list.
 */
package app.ui.more

import androidx.lifecycle.ViewModel
import com.garbeno.abssstations.ui.component.MoreItemPresenter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.radio.MoreItem
import mz.radio.miramar.R

class MoreViewModel(
) : ViewModel() {
    private val mutableState = MutableStateFlow(MoreViewState())
    val state: StateFlow<MoreViewState>
        get() = mutableState

    /**
     * Each call wraps every item with the same placeholder drawable and sorts by order; the sort
     * is stable, so items with equal order keep their input order.
     */
    fun updateItems(items: List<MoreItem>) {
        mutableState.value =
            MoreViewState(
                moreItems = items.map { item ->
                    MoreItemPresenter(moreItem = item,
                        placeholder = R.drawable.ic_more_item_placeholder)
                }
                    .sortedWith(MoreOrderComparator()),
            )
    }
}
