/*
 * Binds a main-screen layout with a top bar, a content frame and a bottom bar to a MainViewModel
 * and a TopBarListener. Setting the presenter marks it dirty. executeBindings() then reads the
 * presenter's current-index and station-state flows, registers them in observable slots 0 and 1,
 * sets the root background from the index value and passes the station state to the top bar. Later
 * emissions of either flow come back through onFieldChange(), which sets one dirty bit, so the
 * next pass updates only the views fed by that flow.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public class MainBottomBinding extends MainBottomBaseBinding {

    /**
     * Slots 2 to 4 come from these ids; slot 0 is the root and slot 1 the top bar, both found
     * through the layout's binding tags.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.frame_container, 2);
        viewIds.put(R.id.bottomView, 3);
        viewIds.put(R.id.arBottomView, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 current-index flow emitted, 0x2 station-state flow emitted, 0x4 listener set, 0x10
     * presenter set, 0x20 full rebind.
     */
    private long dirtyFlags = -1;

    public MainBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private MainBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 2 reserves observable slots 0 and 1, the ids used by the two
        // updateStateFlowRegistration calls.
        super(bindingComponent, root, 2, (ARBottomView) bindings[4], (LinearLayout) bindings[3],
                (FrameLayout) bindings[2], (TopBarView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.topBarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable TopBarListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        // Tells property-change callbacks registered on this binding that the listener variable
        // changed; the view itself is updated later, in executeBindings().
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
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
            // The value is assigned, not ORed, because 0x20 is in every mask below, so it alone
            // makes the next pass redo every step and covers any bits already pending.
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
        TopBarListener listener = this.listener;
        MainViewModel presenter = this.presenter;
        Integer presenterCurrentIndexValue = null;
        TopBarViewPresenter presenterStationStateValue = null;
        kotlinx.coroutines.flow.MutableStateFlow<Integer> presenterCurrentIndex = null;
        kotlinx.coroutines.flow.StateFlow<TopBarViewPresenter> presenterStationState = null;

        // 0x24 means the top bar listener is reapplied only after setListener() or a full rebind,
        // never on a flow emission.
        long listenerSetFlag = dirtyFlags & 36;
        // 0x33 groups every bit that requires re-reading a flow, so a pass with only 0x4 set skips
        // the flow work.
        if ((dirtyFlags & 51) != 0) {
            // 0x31 covers a presenter change, a full rebind or an index-flow emission. For
            // example, setPresenter() leaves 0x10, and both 0x10 & 0x31 and 0x10 & 0x32 are
            // non-zero, so both flows are re-read and re-registered.
            if ((dirtyFlags & 49) != 0) {
                // With no presenter the flow stays null, and the background is cleared.
                if (presenter != null) {
                    presenterCurrentIndex = presenter.getCurrentIndex();
                }
                // Moves the slot 0 observer to the new flow, or removes it when the flow is null,
                // so the previous presenter's flow no longer triggers rebinds.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, presenterCurrentIndex);
                if (presenterCurrentIndex != null) {
                    presenterCurrentIndexValue = presenterCurrentIndex.getValue();
                }
            }
            // 0x32 covers a station-state emission (0x2), a presenter change or a full rebind. An
            // emission of the station flow alone sets 0x2, which fails 0x31, so the background is
            // left unchanged.
            if ((dirtyFlags & 50) != 0) {
                if (presenter != null) {
                    presenterStationState = presenter.getStationState();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, presenterStationState);
                if (presenterStationState != null) {
                    presenterStationStateValue = presenterStationState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x31) != 0) {
            // setBackground(Drawable) exists from API 16; on older builds the root background is
            // not set.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.rootLayout.setBackground(ViewBindingsKt.colorToDrawable(presenterCurrentIndexValue));
            }
        }
        if (listenerSetFlag != 0) {
            this.topBarView.setListener(listener);
        }
        if ((dirtyFlags & 50) != 0) {
            // Receives null when there is no presenter or its flow is null.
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
        // Each recognised id goes through the public setter, so the dirty bit and the notification
        // are handled in one place; the casts throw ClassCastException for a value of the wrong
        // type.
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
        // The slot numbers match the updateStateFlowRegistration calls: 0 is the current-index
        // flow and 1 the station-state flow.
        switch (localFieldId) {
            case 0:
                return onCurrentIndexFlowChanged((kotlinx.coroutines.flow.MutableStateFlow) object, fieldId);
            case 1:
                return onPresenterFlowChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }

    private boolean onCurrentIndexFlowChanged(kotlinx.coroutines.flow.MutableStateFlow<Integer> data, int flag) {
        // Only field id 0, the flow's value, counts; returning true asks the library to schedule a
        // rebind.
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
