/*
 * Variant of the bottom-bar binding for a layout with a RelativeLayout root and different slot
 * numbering. The presenter drives two observed flows, registered in slots 0 and 1, which set the
 * root background and the top bar state. The listener is stored but never bound to a view. The
 * dirty bits, masks and flow-emission path otherwise match MainBottomBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.ARBottomView;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarViewPresenter;
import com.garbeno.abssstations.view.TopBarView;

import mz.radio.miramar.BR;
import mz.radio.miramar.R;
import app.ui.extensions.ViewBindingsKt;

public class MainBottomRelativeBinding extends MainBottomBaseBinding {

    /**
     * Slot numbering differs from MainBottomBinding: here 2 is the bottom bar, 3 the AR bottom
     * view and 4 the content frame, while slot 1, the top bar, comes from a binding tag.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.bottomView, 2);
        viewIds.put(R.id.arBottomView, 3);
        viewIds.put(R.id.frame_container, 4);
    }

    private final RelativeLayout rootLayout;
    /**
     * Bits: 0x1 index flow emitted, 0x2 station flow emitted, 0x10 presenter set, 0x20 full
     * rebind; no bit is used for the listener.
     */
    private long dirtyFlags = -1;

    public MainBottomRelativeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private MainBottomRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the slot numbering above, so any change to viewIds must be matched
        // here.
        super(bindingComponent, root, 2, (ARBottomView) bindings[3], (LinearLayout) bindings[2],
                (FrameLayout) bindings[4], (TopBarView) bindings[1]
        );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        this.topBarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable TopBarListener listener) {
        // Only stores the field. It sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings() does not read it, so the top bar gets no listener from
        // this binding.
        this.listener = listener;
    }

    @Override
    public void setPresenter(@Nullable MainViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in each mask tested in executeBindings(), so the next pass re-reads both
            // flows and updates both the background and the top bar.
            dirtyFlags = 0x20;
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
        // The listener is not read in this pass.
        MainViewModel presenter = this.presenter;
        Integer presenterCurrentIndexValue = null;
        TopBarViewPresenter presenterStationStateValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<Integer> presenterCurrentIndex = null;
        kotlinx.coroutines.flow.StateFlow<TopBarViewPresenter> presenterStationState = null;

        // 0x33 covers the two emission bits, the presenter bit and the full-rebind bit.
        if ((dirtyFlags & 51) != 0) {
            if ((dirtyFlags & 49) != 0) {
                if (presenter != null) {
                    presenterCurrentIndex = presenter.getCurrentIndex();
                }
                // Moves the slot 0 observer to the current flow, or drops it when the flow is
                // null.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, presenterCurrentIndex);
                if (presenterCurrentIndex != null) {
                    presenterCurrentIndexValue = presenterCurrentIndex.getValue();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                if (presenter != null) {
                    presenterStationState = presenter.getStationState();
                }
                // Does the same for slot 1; for example, setting a new presenter unregisters the
                // previous presenter's station flow here.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, presenterStationState);
                if (presenterStationState != null) {
                    presenterStationStateValue = presenterStationState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x31) != 0) {
            // Guards setBackground(Drawable), which needs API 16.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.rootLayout.setBackground(ViewBindingsKt.colorToDrawable(presenterCurrentIndexValue));
            }
        }
        // An index-flow emission alone (0x1) fails this mask, so the top bar is not touched in
        // that case.
        if ((dirtyFlags & 50) != 0) {
            this.topBarView.setPresenter(presenterStationStateValue);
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
        // Returns true for the listener id even though the listener is only stored.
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
        // Slot 0 is the current-index flow and slot 1 the station-state flow, matching the
        // registrations in executeBindings().
        switch (localFieldId) {
            case 0:
                return onCurrentIndexFlowChanged((kotlinx.coroutines.flow.MutableStateFlow) object, fieldId);
            case 1:
                return onPresenterFlowChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }

    private boolean onCurrentIndexFlowChanged(kotlinx.coroutines.flow.MutableStateFlow<Integer> data, int flag) {
        // Field id 0 is the flow's value; any other id is ignored and triggers no rebind.
        switch (flag) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPresenterFlowChanged(kotlinx.coroutines.flow.StateFlow<TopBarViewPresenter> data, int flag) {
        switch (flag) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

}
