/*
 * Snapshot of the More screen's items, empty until updateItems sets them.
 */
package app.ui.more

import com.garbeno.abssstations.ui.component.MoreItemPresenter

data class MoreViewState(
    val moreItems: List<MoreItemPresenter> = emptyList(),
)
