/*
 * Orders more items ascending by their order value, used for sorting in MoreViewModel.
 */
package app.ui.more

import com.garbeno.abssstations.ui.component.MoreItemPresenter

class MoreOrderComparator : Comparator<MoreItemPresenter> {
    override fun compare(itemOne: MoreItemPresenter, itemTwo: MoreItemPresenter): Int {
        return compareValues(itemOne.order, itemTwo.order)
    }
}
