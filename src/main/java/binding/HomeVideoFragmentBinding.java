/*
 * Binds the portrait home video layout: setters store a value, mark its dirty bit and request a
 * rebind, and executeBindings later applies every marked value at once. The first colour becomes
 * the root's background, the second the video button's, and the view model fills the placeholder
 * image, while the player and web view are only handed to the parent binding.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.garbeno.abssstations.media.MediaPlayerView;

import app.binding.FragmentHomeVideoBinding;
import app.ui.extensions.ViewBindingsKt;
import core.ImageViewModel;
import mz.radio.miramar.BR;
import mz.radio.miramar.R;

/**
 * Portrait home video screen. Dirty bits: 0x1 first colour, 0x2 second colour, 0x4 view model,
 * 0x8 full rebind.
 */
public class HomeVideoFragmentBinding extends FragmentHomeVideoBinding {

    /**
     * Lets mapBindings find views that carry no binding tag by their resource id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the wallpaper image and 2 the video button, found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mediaPlayerView, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public HomeVideoFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, image, button, player and web view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HomeVideoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must be passed in the order of the parent constructor's parameters.
        super(bindingComponent, root, 0, (MediaPlayerView) bindings[3], (ImageView) bindings[1],
                (Button) bindings[2], (WebView) bindings[4]);
        this.rootLayout = (FrameLayout) bindings[0];
        // The binding tags only served to locate these views and are cleared once they are mapped.
        this.rootLayout.setTag(null);
        this.placeholderImage.setTag(null);
        this.videoButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, and every mask in executeBindings includes it, so a full rebind
            // reapplies all three values.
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
        // A variable of the wrong type fails the cast with ClassCastException; unknown ids return
        // false.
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
            // OR keeps the bits set by other setters since the last binding pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.firstColor);
        super.requestRebind();
    }

    @Override
    public void setSecondColor(@Nullable Integer secondColor) {
        this.secondColor = secondColor;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.secondColor);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ImageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setter running during this pass
            // marks its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer firstColor = this.firstColor;
        Integer secondColor = this.secondColor;
        ImageViewModel viewModel = this.viewModel;

        // 0x9, 0xa and 0xc: each value on its own bit or on a full rebind.
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: setting the first colour and the view model before a pass leaves 0x5; 0x5 &
            // 0x9 is 0x1, so the root is painted, 0x5 & 0xa is 0, so the button is skipped, and
            // 0x5 & 0xc is 0x4, so setImage runs.
            ViewBindingAdapter.setBackground(this.rootLayout, ViewBindingsKt.colorToDrawable(firstColor));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setBackground(this.videoButton, ViewBindingsKt.colorToDrawable(secondColor));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingsKt.setImage(this.placeholderImage, viewModel);
        }
    }
}
