/*
 * Binds one side menu row. The menu item's title is written to the text view, and a click on the
 * row calls the listener with the menu item and selected index as they stand at click time. The
 * click handler is built once and attached on full rebinds. The listener and selected index are
 * read only in onClick, so changing them needs no view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.OnClickCallback;
import app.navigation.NavViewItem;
import sidemenu.SideMenuListener;
import mz.radio.miramar.BR;

public class SideMenuItemBindingImpl extends SideMenuItemBinding implements OnClickCallback.Listener {

    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; the constructor takes slot 0 as the row root and slot 1 as
        // the title view.
        sViewsWithIds = null;
    }

    /**
     * Final and built in the constructor before invalidateAll, with this binding as its listener,
     * so it is ready when the first scheduled pass attaches it to the row.
     */
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public SideMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SideMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]
            );
        this.root.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the only bit that attaches the click listener, and together with bit 0x2
            // it forms the 0xa mask that rewrites the title.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setListener(SideMenuListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x4 here and bit 0x1 in setListener match no mask in executeBindings; these values are
     * read only in onClick.
     */
    @Override
    public void setSelectedIndex(Integer SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selectedIndex);
        super.requestRebind();
    }

    @Override
    public void setMenuItem(NavViewItem MenuItem) {
        this.mMenuItem = MenuItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.menuItem);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.listener) {
            setListener((SideMenuListener) variable);
            return true;
        }
        if (variableId == BR.selectedIndex) {
            setSelectedIndex((Integer) variable);
            return true;
        }
        if (variableId == BR.menuItem) {
            setMenuItem((NavViewItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavViewItem menuItem = mMenuItem;
        String menuItemTitle = null;

        // Example: setMenuItem alone leaves the flags at 0x2. 0x2 & 0xa is nonzero, so the title
        // is rewritten, while 0x2 & 0x8 is zero, so the click listener stays as attached.
        long dirtyFlagsAndMenuItem = dirtyFlags & 0xaL;
        if (dirtyFlagsAndMenuItem != 0) {
            if (menuItem != null) {
                // read menuItem.title
                menuItemTitle = menuItem.getTitle();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.root.setOnClickListener(mCallback1);
        }
        if (dirtyFlagsAndMenuItem != 0) {

            TextViewBindingAdapter.setText(this.titleView, menuItemTitle);
        }
    }

    /**
     * sourceId is not examined; each click reaching this method is handled as a selection of this
     * row.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        SideMenuListener listener = mListener;
        NavViewItem menuItem = mMenuItem;
        Integer selectedIndex = mSelectedIndex;
        boolean listenerJavaLangObjectNull = false;



        // A null listener makes the click do nothing. The menu item and index are passed as
        // stored, and either may be null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {





            listener.onItemSelected(menuItem,selectedIndex);
        }
    }
}
