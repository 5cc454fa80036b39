/*
 * Declares the ten views of the top_bar_left_view layout and binds no variables. They include the
 * play button, icon, title and subtitle text, a chronometer, and a VUView inside its container.
 * Subclasses pass every view in through the constructor, and the inflate methods build the layout
 * through the data binding runtime.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.view.VUView;

import mz.radio.miramar.R;

public abstract class TopBarLeftBinding extends ViewDataBinding {

    /**
     * Fields are public and final and set once in the constructor; callers reach the views through
     * them directly.
     */
    public final View bottomLine;
    public final ImageButton btnPlay;
    public final ImageView ivIcon;
    public final ConstraintLayout rootLayout;
    public final TextView tvSubtitle;
    public final Chronometer tvTime;
    public final TextView tvTitle;
    public final View view;
    public final RelativeLayout vuContainer;
    public final VUView vuView;

    protected TopBarLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomLine, ImageButton btnPlay, ImageView ivIcon,
        ConstraintLayout rootLayout, TextView tvSubtitle, Chronometer tvTime,
        TextView tvTitle, View view, RelativeLayout vuContainer, VUView vuView) {
        super(_bindingComponent, _root, _localFieldCount);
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

    public static TopBarLeftBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopBarLeftBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        // inflateInternal picks the concrete binding from the layout resource, so the result must
        // be a subclass of this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.top_bar_left_view, root, attachToRoot, component);
    }

}
