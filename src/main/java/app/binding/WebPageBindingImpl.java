/*
 * Binds the web page layout, which has no variables. The constructor maps the tagged views into
 * slots, hands them to WebPageBinding and schedules a first pass. dirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mz.radio.miramar.R;

/**
 * The web page binding of fragment_web_page (WebFragment). The layout binds no expressions, so a
 * pass only clears the flags.
 */
public class WebPageBindingImpl extends WebPageBinding {

    private static final SparseIntArray viewIds;

    static {
        // Values are slots in the array from mapBindings; slot 0 is the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.web_page_image, 1);
        viewIds.put(R.id.web_page_container, 2);
        viewIds.put(R.id.web_page_progress, 3);
        viewIds.put(R.id.web_page_overlay, 4);
        viewIds.put(R.id.web_page_view, 5);
    }

    /**
     * Non-zero from construction, so hasPendingBindings reports true until the first pass clears
     * it.
     */
    private long dirtyFlags = -1;

    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
        // Inflated with attachToRoot false, so the caller adds the view to root.
        View view = inflater.inflate(R.layout.fragment_web_page, root, false);
        return new WebPageBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }

    public WebPageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 6: the root in slot 0 plus the five mapped views, up to slot 5.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private WebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2],
                (ProgressBar) bindings[3], (View) bindings[4], (WebView) bindings[5]);
        // Clears any layout tag on the root before setRootTag marks it with this binding, so
        // DataBindingUtil.getBinding can find it.
        root.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flags because the layout has no
        // expressions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so a field change never
        // triggers a rebind.
        return false;
    }
}
