/*
 * Holds the five views of a list item layout, which a subclass pulls out of the inflated tree and
 * passes to the constructor. It adds no binding logic of its own and leaves dirty tracking and
 * rebinding to each subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {

    public final View bottomLine;
    public final ImageView ivIcon;
    public final ImageView ivImageRadio;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final TextView tvTitle;





    /**
     * Stores each view exactly as passed. RadioItemBinding, for example, supplies them from slots
     * of its mapBindings array.
     */
    protected BaseItemBinding(Object bindingComponent, View root, int localFieldCount, View bottomLine, ImageView ivIcon, ImageView ivImageRadio, ConstraintLayout rootLayout, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLine = bottomLine;
        this.ivIcon = ivIcon;
        this.ivImageRadio = ivImageRadio;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }
}
