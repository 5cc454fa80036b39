/*
 * Binds the landscape home video layout, which holds only the player inside the root frame. Only
 * the first colour takes part in binding: its setter marks bit 0x1 and requests a rebind, and
 * executeBindings paints the root's background when that bit or the full-rebind bit is set.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.garbeno.abssstations.media.MediaPlayerView;

import app.binding.FragmentHomeVideoBinding;
import core.ImageViewModel;
import mz.radio.miramar.BR;
import mz.radio.miramar.R;
import app.ui.extensions.ViewBindingsKt;

/**
 * Landscape home video screen: the player alone on the first colour. The second colour and the
 * view model are stored and have no view here. Dirty bits: 0x1 first colour, 0x8 full rebind.
 */
public class HomeVideoLandFragmentBinding extends FragmentHomeVideoBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The player is the only view found by id; it lands in slot 1, the root in slot 0.
        sViewsWithIds.put(R.id.mediaPlayerView, 1);
    }

    private final FrameLayout rootLayout;
    /**
     * Every bit set initially; the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public HomeVideoLandFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HomeVideoLandFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This layout has no image, button or web view, so those parent fields are null here.
        super(bindingComponent, root, 0, (MediaPlayerView) bindings[1], null, null, null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // All three variable ids are accepted, so setting them through setVariable succeeds on
        // this layout as on the portrait one.
        if (variableId == BR.firstColor) {
            setFirstColor((Integer) variable);
            return true;
        }
        if (variableId == BR.secondColor) {
            setSecondColor((Integer) variable);
            return true;
        }
        if (variableId == BR.viewModel) {
            setViewModel((ImageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFirstColor(@Nullable Integer firstColor) {
        this.firstColor = firstColor;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.firstColor);
        super.requestRebind();
    }

    @Override
    public void setSecondColor(@Nullable Integer secondColor) {
        // No dirty bit, property notification or rebind request: storing it schedules no binding
        // pass.
        this.secondColor = secondColor;
    }

    @Override
    public void setViewModel(@Nullable ImageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x8, and 0x8 & 0x9 is nonzero, so the first colour is
        // applied on the first pass even when it was never set.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, ViewBindingsKt.colorToDrawable(this.firstColor));
        }
    }
}
