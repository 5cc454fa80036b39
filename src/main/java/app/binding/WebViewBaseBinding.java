/*
 * Abstract base for the web view layout bindings, holding the five views each variant exposes and
 * the three values that the subclasses' binding passes read.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import core.ImageViewModel;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView clickToFullScreen;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View separatorView;
    @NonNull
    public final WebView webView;
    /**
     * Background colors for the root and the icon; a null value is passed as it is to
     * colorToDrawable during the subclasses' passes.
     */
    protected Integer backgroundColor;
    /**
     * Image source passed to setImage for the icon view.
     */
    protected ImageViewModel viewModel;
    protected Integer imageBackgroundColor;

    protected WebViewBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView clickToFullScreen, ImageView iconView, ConstraintLayout rootLayout, View separatorView, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.clickToFullScreen = clickToFullScreen;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.separatorView = separatorView;
        this.webView = webView;
    }
}
