/*
 * Abstract holder for a layout with a frame container and an included chip info layout, exposing
 * both views and a main view model field for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.main.MainViewModel;

public abstract class FrameContainerBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final ChipInfoBinding infoBinding;

    protected MainViewModel mViewModel;

    protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, ChipInfoBinding infoBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.infoBinding = infoBinding;
    }

}
