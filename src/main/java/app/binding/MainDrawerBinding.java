/*
 * Binds a navigation-drawer main layout to a MainViewModel and a TopBarListener, driving a
 * labels-style top bar. On a presenter change or a full rebind it reads the presenter's
 * station-state flow, observes it in slot 0 and passes its value to the top bar; a later emission
 * of the flow re-runs only that step. The listener is passed to the same top bar, and the
 * chronometer is switched on only during a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.MiniPlayerAudio;
import com.garbeno.abssstations.view.TopBarLabelsView;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarViewPresenter;

import mz.radio.miramar.BR;
import mz.radio.miramar.R;

public class MainDrawerBinding extends MainDrawerBaseBinding {

    /**
     * Slots 2 to 7 come from these ids; slot 0 is the drawer root and slot 1 the top-bar labels
     * view, both found through binding tags.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mainContent, 2);
        viewIds.put(R.id.frame_container, 3);
        viewIds.put(R.id.toolbar, 4);
        viewIds.put(R.id.topSeparator, 5);
        viewIds.put(R.id.miniPlayer, 6);
        viewIds.put(R.id.drawerList, 7);
    }

    /**
     * Bits: 0x1 station flow emitted, 0x2 listener set, 0x8 presenter set, 0x10 full rebind.
     */
    private long dirtyFlags = -1;

    public MainDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves observable slot 0 for the station-state flow; the last argument is
        // null because this layout has no menu top bar.
        super(bindingComponent, root, 1, (DrawerLayout) bindings[0], (RecyclerView) bindings[7],
                (FrameLayout) bindings[3], (ConstraintLayout) bindings[2], (MiniPlayerAudio) bindings[6],
                (Toolbar) bindings[4], (TopBarLabelsView) bindings[1], (View) bindings[5],
                null
        );
        drawerLayout.setTag(null);
        // topBarLabels is nullable in the base class but comes from slot 1 here, so this call
        // requires the layout to tag that view, or it throws NullPointerException.
        topBarLabels.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable TopBarListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable MainViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 passes all three masks below as well as the chronometer check, so a full rebind
            // redoes every step.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopBarListener listener = this.listener;
        MainViewModel presenter = this.presenter;
        TopBarViewPresenter presenterStationStateValue = null;
        kotlinx.coroutines.flow.StateFlow<TopBarViewPresenter> presenterStationState = null;

        // 0x12 means the listener is reapplied after setListener() or a full rebind.
        long listenerSetFlag = dirtyFlags & 18;
        // 0x19 covers a station-flow emission, a presenter change or a full rebind. For example,
        // an emission leaves 0x1: 0x1 & 0x19 is non-zero, but 0x1 & 0x12 and 0x1 & 0x10 are zero,
        // so only the top bar state is updated.
        long presenterSetFlag = dirtyFlags & 25;
        if (presenterSetFlag != 0) {
            if (presenter != null) {
                presenterStationState = presenter.getStationState();
            }
            // Moves the slot 0 observer to the new presenter's flow, or drops it if there is none,
            // so a replaced presenter stops triggering rebinds.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, presenterStationState);
            if (presenterStationState != null) {
                presenterStationStateValue = presenterStationState.getValue();
            }
        }
        // Only a full rebind sets bit 0x10, so this runs after construction and after each call to
        // invalidateAll().
        if ((dirtyFlags & 16) != 0) {
            this.topBarLabels.setChronometerEnabled(true);
        }
        if (listenerSetFlag != 0) {
            this.topBarLabels.setListener(listener);
        }
        if (presenterSetFlag != 0) {
            // Receives null when the presenter or its flow is null.
            this.topBarLabels.setPresenter(presenterStationStateValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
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
        // Slot 0, the station-state flow, is the only observed field.
        switch (localFieldId) {
            case 0:
                return onPresenterFlowChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }

    private boolean onPresenterFlowChanged(kotlinx.coroutines.flow.StateFlow<TopBarViewPresenter> data, int flag) {
        switch (flag) {
            // Field id 0 means the flow's value changed; returning true makes the library schedule
            // a rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

}
