/*
 * Abstract binding for the top_bar_with_menu_view layout, holding nine views including a
 * MediaRouteButton, with static inflate methods. The short inflate passes the default binding
 * component to the longer one. That one inflates the layout through
 * ViewDataBinding.inflateInternal and returns the binding as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import mz.radio.miramar.R;

public abstract class TopBarWithMenuBinding extends ViewDataBinding {

    @NonNull
    public final View bottomLine;
    @NonNull
    public final ImageButton btnPlay;
    @NonNull
    public final ImageView imageLiveStream;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final MediaRouteButton mediaRouteButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final Chronometer tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores each view as passed. LiveStreamItemBinding fills these from slots of its nine-slot
     * mapBindings array.
     */
    protected TopBarWithMenuBinding(Object bindingComponent, View root, int localFieldCount, View bottomLine, ImageButton btnPlay, ImageView imageLiveStream, ImageView ivIcon, MediaRouteButton mediaRouteButton, ConstraintLayout rootLayout, TextView tvSubtitle, Chronometer tvTime, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLine = bottomLine;
        this.btnPlay = btnPlay;
        this.imageLiveStream = imageLiveStream;
        this.ivIcon = ivIcon;
        this.mediaRouteButton = mediaRouteButton;
        this.rootLayout = rootLayout;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TopBarWithMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.getDefaultComponent returns the app-wide component, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopBarWithMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates with the given parent and attach flag. A null parent means the root is neither
        // attached nor given layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.top_bar_with_menu_view, parent, attachToParent, component);
    }
}
