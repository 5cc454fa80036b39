/*
 * Binds the toolbar variant of the main screen. The view model's station state flow feeds the top
 * bar labels view, the listener goes to the same view, and a full rebind also turns the labels'
 * chronometer on. Setters and the flow callback set dirty bits and request a rebind.
 * executeBindings snapshots and clears those bits, then reads the flow only when the view model,
 * the flow value or a full rebind is pending. Registering the flow in local slot 0 is what lets
 * later emissions reach onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarLabelsView;
import com.garbeno.abssstations.view.TopBarViewPresenter;

import kotlinx.coroutines.flow.StateFlow;
import mz.radio.miramar.BR;
import mz.radio.miramar.R;

/**
 * Dirty bits: 0x1 station state flow changed, 0x2 listener, 0x8 view model, 0x10 full rebind.
 * The 0x19 and 0x12 masks in executeBindings both include 0x10.
 */
public class MainToolbarBindingImpl extends MainActivityBinding {

    /**
     * Views found by id fill slots 2 to 5 of the six-slot bindings array. The constructor takes
     * slot 0 as the drawer root and slot 1 as the top bar labels view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.topSeparator, 4);
        sViewsWithIds.put(R.id.drawerList, 5);
    }

    private long mDirtyFlags = -1L;

    public MainToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MainToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for the station state flow.
        super(bindingComponent, root, 1, (DrawerLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (FrameLayout) bindings[2]
            , (Toolbar) bindings[3]
            , (TopBarLabelsView) bindings[1]
            , (View) bindings[4]);
        this.drawerLayout.setTag(null);
        this.topBarLabels.setTag(null);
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public void setListener(TopBarListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is in the 0x19 mask only, so a new view model refreshes the presenter without
     * setting the listener again.
     */
    public void setViewModel(MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.listener) {
            setListener((TopBarListener) variable);
            return true;
        }
        if (variableId == BR.viewModel) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterFlow((StateFlow<TopBarViewPresenter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterFlow(StateFlow<TopBarViewPresenter> PresenterFlow, int fieldId) {
        // A fieldId of 0 marks a change of the flow's whole value, which sets bit 0x1 inside the
        // 0x19 mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        TopBarListener listener = mListener;
        MainViewModel viewModel = mViewModel;
        StateFlow<TopBarViewPresenter> presenterStationState = null;
        TopBarViewPresenter presenterFlowGetValue = null;

        long dirtyFlagsAndviewModelAndPresenter = dirtyFlags & 0x19L;
        // Example: after setListener the flags are 0x2. 0x2 & 0x19 = 0, so the flow is not
        // touched, and 0x2 & 0x12 = 0x2, so only the listener is sent.
        long dirtyFlagsAndlistener = dirtyFlags & 0x12L;
        if (dirtyFlagsAndviewModelAndPresenter != 0) {



                if (viewModel != null) {
                    // read viewModel.stationState
                    presenterStationState = viewModel.getStationState();
                }
                // With no view model the slot is registered to null, which stops updates from an
                // earlier view model's flow, and the labels view then receives a null presenter.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, presenterStationState);


                    // read viewModel.stationState.getValue()
                    presenterFlowGetValue = (presenterStationState != null) ? presenterStationState.getValue() : null;
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Runs only on a full rebind, such as the first pass after construction, and never
                // for a later variable or flow change.
                this.topBarLabels.setChronometerEnabled(true);
        }
        if (dirtyFlagsAndlistener != 0) {

                this.topBarLabels.setListener(listener);
        }
        if (dirtyFlagsAndviewModelAndPresenter != 0) {

            this.topBarLabels.setPresenter(presenterFlowGetValue);
        }
    }

}
