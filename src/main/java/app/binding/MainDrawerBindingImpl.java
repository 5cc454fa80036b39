/*
 * Binds the drawer layout variant of the main screen. The presenter's current index flow drives
 * the inner layout's background, its station state flow drives the top bar, and the listener is
 * passed straight to the top bar. Setters and flow callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings then reads and clears the bits and updates only the views whose
 * masks match. Both flows are read again and registered again whenever the presenter changes, so
 * switching presenters moves observation to the new flows.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarViewPresenter;
import com.garbeno.abssstations.view.TopBarWithMenuView;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import mz.radio.miramar.BR;
import mz.radio.miramar.R;
import app.ui.extensions.ViewBindingsKt;

public class MainDrawerBindingImpl extends MainDrawerBaseBinding {

    /**
     * Slots 3 and 4 of the five-slot bindings array take the frame container and drawer list by
     * id. Going by the constructor's casts, slot 0 is the drawer root, slot 1 the inner layout and
     * slot 2 the top bar.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 3);
        sViewsWithIds.put(R.id.drawerList, 4);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MainDrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots, matching the cases in onFieldChange: 0 for the current index
        // flow and 1 for the presenter's station state flow.
        super(bindingComponent, root, 2, (DrawerLayout) bindings[0], (RecyclerView) bindings[4],
            (FrameLayout) bindings[3], null, null, null, null, null, (TopBarWithMenuView) bindings[2]
            );
        this.drawerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.topBar.setTag(null);
        setRootTag(root);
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
            // Bit 0x20 is in every mask of executeBindings (0x33, 0x31, 0x24, 0x32), so a full
            // invalidation refreshes every bound view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Bit 0x4 reaches only the 0x24 branch, so a new listener updates the top bar listener without
     * reading either flow again.
     */
    @Override
    public void setListener(TopBarListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x10 falls in both the 0x31 and 0x32 masks, so a new presenter reads both of its flows
     * again and registers them again.
     */
    @Override
    public void setPresenter(MainViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.listener) {
            setListener((TopBarListener) variable);
            return true;
        }
        if (variableId == BR.presenter) {
            setPresenter((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColorFlow((MutableStateFlow<Integer>) object, fieldId);
            case 1 :
                return onChangePresenterFlow((StateFlow<TopBarViewPresenter>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 reaches only the 0x31 branch: a new index value redraws the background but leaves
     * the top bar presenter alone.
     */
    private boolean onChangeColorFlow(MutableStateFlow<Integer> ColorFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only the 0x32 branch, which pushes the new station state to the top bar.
     */
    private boolean onChangePresenterFlow(StateFlow<TopBarViewPresenter> PresenterFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        TopBarListener listener = this.listener;
        MainViewModel presenter = this.presenter;
        StateFlow<TopBarViewPresenter> presenterStationState = null;
        MutableStateFlow<Integer> colorCurrentIndex = null;
        Integer colorFlowGetValue = null;
        TopBarViewPresenter presenterFlowGetValue = null;

        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (presenter != null) {
                    // read presenter.currentIndex
                    colorCurrentIndex = presenter.getCurrentIndex();
                }
                // Registering slot 0 to the current flow, or to null when there is no presenter,
                // drops any observation of a previous presenter's flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, colorCurrentIndex);


                    // read presenter.currentIndex.getValue()
                    colorFlowGetValue = (colorCurrentIndex != null) ? colorCurrentIndex.getValue() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (presenter != null) {
                    // read presenter.stationState
                    presenterStationState = presenter.getStationState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, presenterStationState);


                    // read presenter.stationState.getValue()
                    presenterFlowGetValue = (presenterStationState != null) ? presenterStationState.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.rootLayout.setBackground(ViewBindingsKt.colorToDrawable(colorFlowGetValue));
            }
        }
        // Example: after setListener alone the flags are 0x4, and 0x4 & 0x33 is zero, so no flow
        // is read and only this branch runs.
        if ((dirtyFlags & 0x24L) != 0) {

            {
                this.topBar.setListener(listener);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.topBar.setPresenter(presenterFlowGetValue);
        }
    }

}
