/*
 * Binds a radio list item with four id-mapped views and no data expressions. It fills
 * BaseItemBinding from a five-slot mapBindings array. invalidateAll then sets bit 1 so one rebind
 * pass runs, and that pass only clears the flags under the lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mz.radio.miramar.R;

public class RadioItemBinding extends BaseItemBinding {

    /**
     * Slot 0 is the root ConstraintLayout, and the ids fill slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivImageRadio, 3);
        sViewsWithIds.put(R.id.bottomLine, 4);
    }

    /**
     * Starts at -1, so hasPendingBindings is true from construction until the first pass.
     */
    private long dirtyFlags = -1;



    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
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
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {

            this.dirtyFlags = 0L;
        }



    }

    public RadioItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                null
                ,
            sViewsWithIds)
        );
    }

    private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in BaseItemBinding parameter order: bottomLine from 4, ivIcon 1, ivImageRadio
        // 3, rootLayout 0 and tvTitle 2.
        super(bindingComponent, root, 0, (View)bindings[4], (ImageView)bindings[1], (ImageView)bindings[3], (ConstraintLayout)bindings[0], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Schedules the first pass. With nothing to bind, that pass only clears the flags.
        this.invalidateAll();
    }
}
