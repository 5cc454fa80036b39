/*
 * Adapts a View.OnClickListener to a listener that also receives a fixed source id, so one
 * listener can serve several views.
 */
package callback;

import android.view.View;

/** A click listener that hands the click to its listener with the id of the bound view. */
public final class OnClickCallback implements View.OnClickListener {
    private final Listener mListener;
    private final int mSourceId;

    public OnClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The id passed on is the one given at construction, not the clicked view's own id.
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
