/*
 * Shows navigation items as side-menu rows and reports picks back through onSelect. setNavItems
 * replaces the items and setItemSelected moves the highlight, and both redraw the whole list. Each
 * row reports a tap through onItemSelected with its position.
 */
package app.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SideMenuItemBinding
import sidemenu.SideMenuListener

/**
 * The side menu's rows (side_menu_item), one per navigation item; a tapped row is passed to
 * onSelect by its position.
 */
class SideMenuAdapter(private val onSelect: (Int) -> Unit) :
    RecyclerView.Adapter<SideMenuAdapter.Holder>(), NavItemsView, SideMenuListener {

    class Holder(val binding: SideMenuItemBinding) : RecyclerView.ViewHolder(binding.getRoot())

    private var items: List<NavViewItem> = emptyList()
    /**
     * Position of the highlighted row. It is not checked against items, so an index outside the
     * list highlights no row.
     */
    private var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(SideMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setMenuItem(items[position])
        // Each row gets its own position, which onItemSelected forwards to onSelect.
        holder.binding.setSelectedIndex(position)
        holder.binding.setListener(this)
        holder.binding.getRoot().isSelected = position == selectedIndex
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    override fun setNavItems(list: List<NavViewItem>) {
        items = list
        notifyDataSetChanged()
    }

    /** Marks the row; with notify the row is picked as if it were tapped. */
    override fun setItemSelected(itemIndex: Int, notify: Boolean) {
        selectedIndex = itemIndex
        notifyDataSetChanged()
        // Without notify only the highlight moves and no section is selected.
        if (notify) onSelect(itemIndex)
    }

    override fun onItemSelected(item: NavViewItem?, selectedIndex: Int?) {
        // A null index is ignored, and the item itself is never used.
        selectedIndex?.let(onSelect)
    }
}
