/*
 * An abstract data-binding base that holds the view references of a web view screen, for generated
 * subclasses to fill. The constructor passes the binding component, root and observed-field count
 * to ViewDataBinding and stores each view as given.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import core.ImageViewModel;

/**
 * The WebViewBaseBinding shape for a LinearLayout root (rootLayout). View fields are assigned once
 * in the constructor and are null in a layout variant that lacks them.
 */
public abstract class BaseBinding extends ViewDataBinding {

    public final TextView clickToFullScreen;
    public final ImageView iconView;
    public final LinearLayout rootLayout;
    public final View separatorView;
    public final WebView webView;
    /**
     * Binding variables left for subclasses to assign; they are null until then.
     */
    protected Integer backgroundColor;
    protected ImageViewModel viewModel;
    protected Integer imageBackgroundColor;

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount, TextView clickToFullScreen, ImageView iconView, LinearLayout rootLayout, View separatorView, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.clickToFullScreen = clickToFullScreen;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.separatorView = separatorView;
        this.webView = webView;
    }
}
