/*
 * Shows a playback state in the mini player. The online label and title fill the two text views,
 * the loading flag drives the progress bar, and the idle-or-unknown flag picks the play or stop
 * drawable for the control button. The layout has several root views, so mapping and root tagging
 * work on an array of roots. Only setItem and invalidateAll change the flags, and executeBindings
 * reads every field of the item in one pass whenever either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ui.extensions.ViewBindingsKt;
import mz.radio.miramar.BR;
import mz.radio.miramar.R;
import app.playback.VideoAudioState;

public class MiniPlayerAudioBindingImpl extends MiniPlayerAudioBinding {

    /**
     * Logo and stop button are found by id into slots 5 and 6. The constructor casts slot 0 as the
     * root layout and slots 1 to 4 as subtitle, title, control button and progress bar.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 5);
        sViewsWithIds.put(R.id.buttonStop, 6);
    }

    private long mDirtyFlags = -1L;

    public MiniPlayerAudioBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 7, null, sViewsWithIds));
    }

    private MiniPlayerAudioBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Zero local observable fields: the item is read directly and nothing inside it is
        // registered for change tracking.
        super(bindingComponent, roots[0], 0, (ImageButton) bindings[3], (Button) bindings[6],
            (ImageView) bindings[5], (ConstraintLayout) bindings[0],
            (LinearProgressIndicator) bindings[4], (TextView) bindings[2]
            , (TextView) bindings[1]);
        this.controlButton.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Tags every root of the layout with this binding, not just roots[0].
        setRootTag(roots);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(VideoAudioState Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.item) {
            setItem((VideoAudioState) variable);
            return true;
        }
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
        int booleanValueResIdBgPlayStop = 0;
        VideoAudioState item = mItem;
        String itemOnlineLabel = null;
        boolean itemIsLoading = false;
        String itemTitle = null;
        boolean itemIsIdleOrUnknownGetVisible = false;

        // Both bits, 0x1 from setItem and 0x2 from invalidateAll, fall in the 0x3 mask, so any
        // pending change refreshes all four views together.
        if ((dirtyFlags & 0x3L) != 0) {



                // Example: with a null item the defaults stay, so loading is false, both texts are
                // null and the idle flag is false, which selects the stop drawable.
                if (item != null) {
                    // read item.isLoading
                    itemIsLoading = item.isLoading();
                    // read item.onlineLabel
                    itemOnlineLabel = item.getOnlineLabel();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.isIdleOrUnknown()
                    itemIsIdleOrUnknownGetVisible = item.isIdleOrUnknown();
                }


                // mark which drawable branch was taken
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemIsIdleOrUnknownGetVisible) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // idle or unknown shows the play control, otherwise the stop control
                    booleanValueResIdBgPlayStop = ((itemIsIdleOrUnknownGetVisible) ?
                            R.drawable.play_control :
                            R.drawable.stop_control);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingsKt.setImageResourceFromId(this.controlButton, booleanValueResIdBgPlayStop);
            ViewBindingsKt.setVisible(this.progressBar, itemIsLoading);
            // The title view shows the online label and the subtitle view shows the item's title,
            // as these two calls pair them.
            TextViewBindingAdapter.setText(this.titleView, itemOnlineLabel);
            TextViewBindingAdapter.setText(this.subtitleView, itemTitle);
        }
    }

}
