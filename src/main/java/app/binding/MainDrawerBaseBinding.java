/*
 * Abstract base for the drawer-based main layout bindings. It holds the drawer, its list and the
 * content frame, together with the top-bar, toolbar and player views that differ between layout
 * variants.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.MiniPlayerAudio;
import com.garbeno.abssstations.view.TopBarLabelsView;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarWithMenuView;

/**
 * View fields are set once in the constructor; each layout variant leaves the views it lacks null.
 * The listener and presenter are stored by subclasses, whose setters accept null.
 */
public abstract class MainDrawerBaseBinding extends ViewDataBinding {

    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final RecyclerView drawerList;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * Present only in the variants whose layout contains this view, so check for null before use.
     */
    @Nullable
    public final ConstraintLayout mainContent;
    @Nullable
    public final MiniPlayerAudio miniPlayer;
    @Nullable
    public final Toolbar toolbar;
    @Nullable
    public final TopBarLabelsView topBarLabels;
    /**
     * MainDrawerBinding passes null here and uses topBarLabels instead.
     */
    @Nullable
    public final TopBarWithMenuView topBar;
    @Nullable
    public final View topSeparator;
    protected TopBarListener listener;
    protected MainViewModel presenter;

    /**
     * The argument order differs from the field order: topSeparator comes before topBar.
     */
    protected MainDrawerBaseBinding(Object bindingComponent, View root, int localFieldCount, DrawerLayout drawerLayout, RecyclerView drawerList, FrameLayout frameContainer, ConstraintLayout mainContent, MiniPlayerAudio miniPlayer, Toolbar toolbar, TopBarLabelsView topBarLabels, View topSeparator, TopBarWithMenuView topBar) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.drawerList = drawerList;
        this.frameContainer = frameContainer;
        this.mainContent = mainContent;
        this.miniPlayer = miniPlayer;
        this.toolbar = toolbar;
        this.topBarLabels = topBarLabels;
        this.topSeparator = topSeparator;
        this.topBar = topBar;
    }

    /**
     * Each subclass decides which of its views the listener reaches.
     */
    public abstract void setListener(@Nullable TopBarListener listener);

    public abstract void setPresenter(@Nullable MainViewModel presenter);
}
