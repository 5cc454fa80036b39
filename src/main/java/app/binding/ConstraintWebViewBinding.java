/*
 * Data-binding holder for a web view layout whose root is a ConstraintLayout. The constructor maps
 * the layout's views into numbered slots, hands them to WebViewBaseBinding and schedules a full
 * bind. executeBindings() takes and clears the dirty bits under the lock, then applies up to three
 * updates from the base class's color and image fields: the icon background, the icon image and
 * the root background. setVariable() accepts no variable and no observable is watched, so in this
 * class only invalidateAll() sets bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.extensions.ViewBindingsKt;
import mz.radio.miramar.R;
import core.ImageViewModel;

public class ConstraintWebViewBinding extends WebViewBaseBinding {

    /**
     * Maps resource ids to binding slots 2 to 4; slot 0 (the root) and slot 1 (the icon) are found
     * by mapBindings from the layout's binding tags.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.view_separator, 2);
        viewIds.put(R.id.clickToFullScreen, 3);
        viewIds.put(R.id.webView, 4);
    }

    /**
     * Bits: 1 root background, 2 icon image, 8 icon background, 16 everything. The starting value
     * of -1 is overwritten by invalidateAll() in the constructor.
     */
    private long dirtyFlags = -1;

    public ConstraintWebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ConstraintWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers fix the argument order: 3 is the full-screen text, 1 the icon, 0 the
        // root, 2 the separator and 4 the web view. A slot change in viewIds must be mirrored
        // here.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1],
                (ConstraintLayout) bindings[0], (View) bindings[2], (WebView) bindings[4]
        );
        // Clears the binding tags that marked these views for mapBindings.
        iconView.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask tested in executeBindings(), so the next pass runs all three
            // updates.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the same lock means a bit set while the views are being
            // updated is kept for the next pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer backgroundColor = this.backgroundColor;
        ImageViewModel viewModel = this.viewModel;
        Integer imageBackgroundColor = this.imageBackgroundColor;

        // For example, after invalidateAll() dirtyFlags is 16, and 16 & 17, 16 & 18 and 16 & 24
        // are all non-zero, so all three branches run.
        long rootLayoutSetFlag = dirtyFlags & 17;
        long viewModelSetFlag = dirtyFlags & 18;
        if ((dirtyFlags & 24) != 0) {
            ViewBindingAdapter.setBackground(this.iconView, ViewBindingsKt.colorToDrawable(imageBackgroundColor));
        }
        if (viewModelSetFlag != 0) {
            ViewBindingsKt.setImage(this.iconView, viewModel);
        }
        if (rootLayoutSetFlag != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, ViewBindingsKt.colorToDrawable(backgroundColor));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout has a setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
