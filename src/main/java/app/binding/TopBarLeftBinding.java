package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.view.VUView;

import mz.radio.miramar.R;

/**
 * Abstract binding for the left top bar layout. There are no bindable variables, so callers update
 * the views directly.
 */
public abstract class TopBarLeftBinding extends ViewDataBinding {

    public final View backgroundView;
    public final ImageButton closeButton;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final Chronometer timeView;
    public final TextView subtitleView;
    public final View separator;
    public final RelativeLayout vuContainer;
    public final VUView vuMeter;

    /**
     * Views are stored once and never replaced. This includes the VU meter and its container.
     */
    protected TopBarLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View backgroundView, ImageButton closeButton, ImageView iconView,
        ConstraintLayout rootLayout, TextView titleView, Chronometer timeView,
        TextView subtitleView, View separator, RelativeLayout vuContainer, VUView vuMeter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.timeView = timeView;
        this.subtitleView = subtitleView;
        this.separator = separator;
        this.vuContainer = vuContainer;
        this.vuMeter = vuMeter;
    }

    public static TopBarLeftBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopBarLeftBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        // Inflates R.layout.top_bar_left_view. The cast holds only because that layout is bound to
        // this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.top_bar_left_view, root, attachToRoot, component);
    }

}
