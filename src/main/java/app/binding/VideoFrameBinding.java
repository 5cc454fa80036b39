/*
 * Binds a layout whose only mapped view is the root FrameLayout and which has no data expressions.
 * setViewModel stores the VideoViewModel in the inherited field without setting a dirty bit or
 * requesting a rebind, and setVariable routes BR.viewModel there. invalidateAll sets bit 2, and
 * executeBindings only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.video.VideoViewModel;
import mz.radio.miramar.BR;

public class VideoFrameBinding extends VideoMainBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;

    private long dirtyFlags;

    @Override
    public void setViewModel(@Nullable VideoViewModel viewModel) {
        // executeBindings reads nothing, so no flag or rebind follows the store.
        this.viewModel = viewModel;
    }



    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((VideoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    public VideoFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private VideoFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Slot 0 of the one-slot array is the root. Its tag is cleared before setRootTag attaches
        // this binding.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
