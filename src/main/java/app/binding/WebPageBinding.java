/*
 * Abstract holder for a web page layout's five views: an image, a container, a progress bar, an
 * overlay and a WebView. It also has nullable titleResId and ImageViewModel fields for subclasses
 * to fill and read.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import core.ImageViewModel;

public abstract class WebPageBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final View overlayView;
    public final WebView webView;
    @Nullable
    protected Integer titleResId;
    @Nullable
    protected ImageViewModel viewModel;
    /**
     * Stores the views as passed. titleResId and viewModel stay null until a subclass assigns
     * them.
     */
    protected WebPageBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, LinearLayout container, ProgressBar progressBar, View overlayView, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.progressBar = progressBar;
        this.overlayView = overlayView;
        this.webView = webView;
    }
}
