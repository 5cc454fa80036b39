/*
 * Data-binding holder for a layout made of a single FrameLayout root with no variables or bound
 * expressions, so a binding pass only clears the dirty bit. The base class receives null for all
 * five of its view arguments, and the frame is kept in a private field of this class instead.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends BaseBinding {

    /**
     * Null because no view is found by id; mapBindings fills only slot 0, the root.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = null;
    }

    private final FrameLayout frameContainer;
    private long dirtyFlags = -1;

    public FrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewIds));
    }

    /**
     * One slot is requested, and slot 0 holds the root view that was passed in.
     */
    private FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, null, null, null, null, null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit, so hasPendingBindings() reports pending work until executeBindings()
            // clears it.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the bits makes hasPendingBindings() return false.
        synchronized (this) {
            dirtyFlags = 0;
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
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
