/*
 * Binds a layout whose root background follows the main view model's current index flow. The
 * constructor maps the views, then invalidateAll marks a full rebind. executeBindings later reads
 * the flow, registers this binding as its observer and turns the integer into a background
 * drawable. Each value the flow emits reaches onFieldChange, which sets a dirty bit so the next
 * pass repeats the read. mDirtyFlags is read and written only under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.garbeno.abssstations.ui.main.MainViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import mz.radio.miramar.R;
import app.ui.extensions.ViewBindingsKt;

public class InfoFrameBindingImpl extends FrameContainerBinding {

    /**
     * Maps view ids to slots in the bindings array: slot 1 is the included info view and slot 2
     * the frame container, while slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoView, 1);
        sViewsWithIds.put(R.id.frame_container, 2);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public InfoFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private InfoFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, slot 0, is kept for the current index flow. The include is
        // wrapped in its own binding only when its view was found.
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[2], bindings[1] != null ? ChipInfoBinding.bind((View) bindings[1]) : null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout has a setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedIndexFlow((MutableStateFlow<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the flow's whole value changed; bit 0x1 lies inside the 0xd mask tested
     * in executeBindings.
     */
    private boolean onChangeSelectedIndexFlow(MutableStateFlow<Integer> SelectedIndexFlow, int fieldId) {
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
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        MutableStateFlow<Integer> selectedIndexFlow = null;
        Integer selectedIndexFlowGetValue = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentIndex
                    selectedIndexFlow = viewModel.getCurrentIndex();
                }
                // With no view model the slot is registered to null, which removes any earlier
                // flow registration.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedIndexFlow);


                    // read selectedIndexFlow.getValue()
                    selectedIndexFlowGetValue = (selectedIndexFlow != null) ? selectedIndexFlow.getValue() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // setBackground exists only from API 16. A null index gives no background.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.rootLayout.setBackground(ViewBindingsKt.colorToDrawable(selectedIndexFlowGetValue));
            }
        }
    }

}
