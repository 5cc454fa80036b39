/*
 * Abstract binding for the top_bar_right_view layout. It holds ten views as final fields and
 * offers static inflate methods that build a binding through the data binding library. The
 * three-argument inflate uses the default binding component and delegates to the four-argument
 * one, which calls ViewDataBinding.inflateInternal with this layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.view.VUView;

import mz.radio.miramar.R;

public abstract class TopBarRightViewBinding extends ViewDataBinding {

    @NonNull
    public final View bottomLine;
    @NonNull
    public final ImageButton btnPlay;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final Chronometer tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View view;
    @NonNull
    public final RelativeLayout vuContainer;
    @NonNull
    public final VUView vuView;

    /**
     * Stores the views as passed. StationRowBinding supplies them from its mapBindings slots.
     */
    protected TopBarRightViewBinding(Object bindingComponent, View root, int localFieldCount, View bottomLine, ImageButton btnPlay, ImageView ivIcon, ConstraintLayout rootLayout, TextView tvSubtitle, Chronometer tvTime, TextView tvTitle, View view, RelativeLayout vuContainer, VUView vuView) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLine = bottomLine;
        this.btnPlay = btnPlay;
        this.ivIcon = ivIcon;
        this.rootLayout = rootLayout;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.view = view;
        this.vuContainer = vuContainer;
        this.vuView = vuView;
    }

    @NonNull
    public static TopBarRightViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopBarRightViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal takes its return type from this declaration, so the binding the library
        // creates for this layout is returned as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.top_bar_right_view, parent, attachToParent, component);
    }
}
