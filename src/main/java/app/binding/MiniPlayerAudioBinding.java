/*
 * Declares the views of the mini_player_audio layout and the playback state item they show. The
 * views are a control button, a stop button, a logo, the root layout, a progress bar and two text
 * views. The inflate methods build the layout through the data binding runtime. A concrete
 * subclass must implement setItem to store the state and trigger rebinding, and getItem returns
 * the item last stored in mItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import mz.radio.miramar.R;
import app.playback.VideoAudioState;

public abstract class MiniPlayerAudioBinding extends ViewDataBinding {

    public final ImageButton controlButton;
    public final Button stopButton;
    public final ImageView logoImage;
    public final ConstraintLayout rootLayout;
    public final LinearProgressIndicator progressBar;
    public final TextView titleView;
    public final TextView subtitleView;

    protected VideoAudioState mItem;

    protected MiniPlayerAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton controlButton, Button stopButton, ImageView logoImage,
        ConstraintLayout rootLayout, LinearProgressIndicator progressBar, TextView titleView,
        TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlButton = controlButton;
        this.stopButton = stopButton;
        this.logoImage = logoImage;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(VideoAudioState item);

    public VideoAudioState getItem() {
        return mItem;
    }

    public static MiniPlayerAudioBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MiniPlayerAudioBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        // The returned type is whatever binding the runtime creates for mini_player_audio, which
        // must be a subclass of this class for the result to fit.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mini_player_audio, root, attachToRoot, component);
    }

}
