/*
 * Binds the home menu layout, whose only expression sets the scroll view's background from
 * titleResId through ViewBindingsKt.colorToDrawable. There are no variable setters, so a rebind
 * comes only through invalidateAll, which sets bit 2 and requests a rebind. executeBindings then
 * clears the flags under the lock and reapplies the background if bit 1 or 2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import mz.radio.miramar.R;
import app.ui.extensions.ViewBindingsKt;

public class HomeBinding extends HomeMenuBinding {
    /**
     * Maps each view id to its slot in the eight-entry mapBindings array. Slot 0 is the root
     * scroll view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.ivHomeAudio, 2);
        sViewsWithIds.put(R.id.audioBar, 3);
        sViewsWithIds.put(R.id.btnPlay, 4);
        sViewsWithIds.put(R.id.ivHomeVideo, 5);
        sViewsWithIds.put(R.id.videoBar, 6);
        sViewsWithIds.put(R.id.btnVideo, 7);
    }
    private long dirtyFlags;


    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout has a setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once outside the lock. A null id gives no background.
        Integer resId = this.titleResId;

        // Mask 3 covers bits 1 and 2. After invalidateAll, dirty is 2, so 2 & 3 = 2 and the
        // background is set.
        if ((dirty & 3) != 0) {
            ViewBindingAdapter.setBackground(this.scrollView, ViewBindingsKt.colorToDrawable(resId));
        }

    }




    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order, so the slots are out of sequence;
        // audioBar, for example, comes from slot 3.
        super(bindingComponent, root, 0, (LinearLayout)bindings[3], (ImageButton)bindings[4], (ImageButton)bindings[7], (ImageView)bindings[2], (ImageView)bindings[5], (LinearLayout)bindings[1], (ScrollView)bindings[0], (LinearLayout)bindings[6]);
        this.dirtyFlags = -1L;

        // Clears the tag used to find the root view during mapping. setRootTag then attaches this
        // binding to root.
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
