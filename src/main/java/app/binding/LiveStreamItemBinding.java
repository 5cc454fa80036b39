/*
 * Binds a live-stream item layout that has views but no data expressions or variables. The
 * constructor maps nine slots from the view tree and passes them to TopBarWithMenuBinding.
 * invalidateAll then sets bit 1 and requests a rebind. executeBindings only clears the flags, so
 * after that pass hasPendingBindings reports false until the next invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import mz.radio.miramar.R;

public class LiveStreamItemBinding extends TopBarWithMenuBinding {
    /**
     * Maps each view id to its slot. Slot 0 is the root ConstraintLayout, giving nine slots in
     * all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSubtitle, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.imageLiveStream, 5);
        sViewsWithIds.put(R.id.btnPlay, 6);
        sViewsWithIds.put(R.id.media_route_button, 7);
        sViewsWithIds.put(R.id.bottomLine, 8);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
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

    @Override
    protected void executeBindings() {
        // No view depends on data, so clearing the flags under the lock is all a pass does.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }




    public LiveStreamItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }




    private LiveStreamItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in TopBarWithMenuBinding parameter order; bottomLine comes first from slot 8
        // and tvTitle last from slot 2.
        super(bindingComponent, root,
                0,
              (View)bindings[8], (ImageButton)bindings[6], (ImageView)bindings[5], (ImageView)bindings[1], (MediaRouteButton)bindings[7], (ConstraintLayout)bindings[0], (TextView)bindings[3], (Chronometer)bindings[4], (TextView)bindings[2]);
        dirtyFlags = -1L;

        // Clears the tag that located the root during mapping before setRootTag attaches this
        // binding to root.
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }
}
