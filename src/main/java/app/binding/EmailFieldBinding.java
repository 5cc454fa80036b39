/*
 * Holds the two views of the email_field layout, the text input and the layout around it, together
 * with the form view model bound to them. The static inflate methods build the layout through the
 * data binding runtime and return a concrete subclass. That subclass must implement setViewModel
 * to store the model and schedule a rebind of the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import message.FormViewModel;
import mz.radio.miramar.R;

public abstract class EmailFieldBinding extends ViewDataBinding {

    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;

    /**
     * Form state for the email field, set through setViewModel.
     */
    protected FormViewModel viewModel;

    protected EmailFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputEditText emailInput, TextInputLayout emailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
    }

    public FormViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(FormViewModel viewModel);

    /**
     * Delegates to the four-argument overload with the default binding component held by
     * DataBindingUtil.
     */
    public static EmailFieldBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmailFieldBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object component) {
        // inflateInternal picks the concrete binding from the layout resource, so email_field must
        // be bound to a subclass of this type for the returned value to fit.
        return ViewDataBinding.inflateInternal(inflater, R.layout.email_field, root, attachToRoot, component);
    }

}
