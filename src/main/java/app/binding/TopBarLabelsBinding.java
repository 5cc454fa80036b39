/*
 * Declares the five views of the top_bar_labels layout: an action button, a live stream image,
 * subtitle and title text, and a chronometer. It binds no variables, and the inflate methods build
 * it through the data binding runtime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mz.radio.miramar.R;

public abstract class TopBarLabelsBinding extends ViewDataBinding {

    public final ImageButton btnPlay;
    public final ImageView liveStreamImage;
    public final TextView tvSubtitle;
    public final Chronometer tvTime;
    public final TextView titleView;

    protected TopBarLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton actionButton, ImageView liveStreamImage, TextView subtitleView,
        Chronometer timeChronometer, TextView titleView) {
        // Constructor parameters fill fields with other names: actionButton goes to btnPlay,
        // subtitleView to tvSubtitle and timeChronometer to tvTime.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlay = actionButton;
        this.liveStreamImage = liveStreamImage;
        this.tvSubtitle = subtitleView;
        this.tvTime = timeChronometer;
        this.titleView = titleView;
    }

    public static TopBarLabelsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopBarLabelsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.top_bar_labels, root, attachToRoot, component);
    }

}
