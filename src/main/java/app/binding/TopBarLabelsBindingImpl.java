/*
 * Binds the top_bar_labels layout, which has no variables. Its only binding step hides the play
 * button, on the first pass and on every later full invalidation. With no variables or
 * observables, invalidateAll is the only way to run that step again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.extensions.ViewBindingsKt;
import mz.radio.miramar.R;

public class TopBarLabelsBindingImpl extends TopBarLabelsBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Title, subtitle, chronometer and live stream image are found by id into slots 2 to 5.
        // Going by the constructor's casts, slot 0 is the root layout and slot 1 the play button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSubtitle, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.imageLiveStream, 5);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TopBarLabelsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TopBarLabelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array is read in constructor parameter order, which differs from slot
        // order: button 1, image 5, subtitle 3, chronometer 4, title 2.
        super(bindingComponent, root, 0, (ImageButton) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (Chronometer) bindings[4]
            , (TextView) bindings[2]
            );
        this.btnPlay.setTag(null);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            // Runs only when invalidateAll has set bit 0x1, which includes the pass scheduled by
            // the constructor.
            ViewBindingsKt.setVisible(this.btnPlay, false);
        }
    }

}
