/*
 * Exposes the views of the main activity layout and the fields that concrete bindings fill and
 * bind. The views are a drawer with its list, a frame container, a toolbar, a top bar labels view
 * and a separator. The fields are the main view model and the top bar listener.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.TopBarLabelsView;
import com.garbeno.abssstations.view.TopBarListener;

public abstract class MainActivityBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;
    public final RecyclerView drawerList;
    public final FrameLayout frameContainer;
    public final Toolbar toolbar;
    public final TopBarLabelsView topBarLabels;
    public final View topSeparator;

    /**
     * No setters appear here; a subclass sets these fields and triggers rebinding itself.
     */
    protected MainViewModel mViewModel;
    protected TopBarListener mListener;

    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DrawerLayout drawerLayout, RecyclerView drawerList, FrameLayout frameContainer,
        Toolbar toolbar, TopBarLabelsView topBarLabels, View topSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.drawerList = drawerList;
        this.frameContainer = frameContainer;
        this.toolbar = toolbar;
        this.topBarLabels = topBarLabels;
        this.topSeparator = topSeparator;
    }

}
