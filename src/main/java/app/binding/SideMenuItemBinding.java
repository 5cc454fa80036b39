/*
 * Declares the two views of a side menu row, its root layout and its title text, and the three
 * values it binds: the listener, the menu item and the selected index. Subclasses implement the
 * setters. The inflate methods create the row through the data binding runtime from the
 * side_menu_item layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mz.radio.miramar.R;
import app.navigation.NavViewItem;
import sidemenu.SideMenuListener;

public abstract class SideMenuItemBinding extends ViewDataBinding {

    public final LinearLayout root;
    public final TextView titleView;

    protected SideMenuListener mListener;
    protected NavViewItem mMenuItem;
    /**
     * Boxed Integer, so the index may be null.
     */
    protected Integer mSelectedIndex;

    protected SideMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout root, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleView = titleView;
    }

    public abstract void setListener(SideMenuListener listener);

    public abstract void setMenuItem(NavViewItem menuItem);

    public abstract void setSelectedIndex(Integer selectedIndex);

    public static SideMenuItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SideMenuItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.side_menu_item, root, attachToRoot, component);
    }

}
