/*
 * Binds a text input field two ways to an observable FormViewModel. The view model's text, hint
 * and error text flow into emailInput and emailLayout, and edits flow back through callback.
 * setViewModel registers the view model as observed local field 0, so its property changes reach
 * onFieldChange and set dirty bits. executeBindings takes and clears those bits under the lock and
 * updates only the views that depend on them. Bit 1 means a new view model, 2 error text, 4 text
 * and 8 a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.extensions.ViewBindingsKt;
import message.FormViewModel;
import mz.radio.miramar.BR;

public class TextFieldBinding extends EmailFieldBinding {
  /**
   * The root RelativeLayout, taken from slot 0 of the mapBindings array.
   */
  private final RelativeLayout rootLayout;

  private long mDirtyFlags;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 8;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.viewModel is accepted. Any other id returns false and changes nothing.
    boolean handled = BR.viewModel == variableId;
    if (handled) {
      this.setViewModel((FormViewModel) variable);
    }

    return handled;
  }

  public void setViewModel(@Nullable FormViewModel viewModel) {
    // Observes the view model as local field 0, so its property changes reach onFieldChange. A new
    // value, including null, replaces the previous registration.
    this.updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    FormViewModel viewModel = this.viewModel;

    String errorText = null;
    String hint = null;
    String text = null;
    // Each mask mixes a property bit with view model bit 1 and invalidation bit 8: 11 for error
    // text, 9 for hint and 13 for text. A text change, for example, sets 4, and 4 & 13 = 4, so
    // only the text is read.
    if ((dirty & 15L) != 0L) {
      if ((dirty & 11L) != 0L && viewModel != null) {
        errorText = viewModel.getErrorText();
      }

      // The hint has no bit of its own, so it is re-read only when the view model is replaced or
      // everything is invalidated.
      if ((dirty & 9L) != 0L && viewModel != null) {
        hint = viewModel.getHint();
      }

      if ((dirty & 13L) != 0L && viewModel != null) {
        text = viewModel.getText();
      }
    }


    if ((dirty & 13L) != 0L) {
      TextViewBindingAdapter.setText(this.emailInput, text);
    }

    // Bit 8 is set by invalidateAll, so the watcher is attached on the first pass. On that pass
    // the text is set above, before the watcher exists, so that assignment does not call callback.
    if ((dirty & 8L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.callback);
    }

    if ((dirty & 9L) != 0L) {
      this.emailLayout.setHint(hint);
    }

    if ((dirty & 11L) != 0L) {
      ViewBindingsKt.setErrorText(this.emailLayout, errorText);
    }

  }

  @Override
  protected boolean onFieldChange(int localFieldID, Object localFieldObj, int fieldID) {
    switch (localFieldID) {
      case 0:
        return this.onViewModelChanged((FormViewModel)localFieldObj, fieldID);
      default:
        return false;
    }
  }

  // Bit 1: view model replaced, bit 2: error text changed, bit 4: text changed.
  private boolean onViewModelChanged(FormViewModel viewModel, int flag) {
    boolean handled;
    // Returning true makes ViewDataBinding request a rebind. Any other property returns false, so
    // no rebind follows.
    if (flag == BR._all) {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
      }

      handled = true;
    } else if (flag == BR.errorText) {
      synchronized(this) {
        this.mDirtyFlags |= 2L;
      }

      handled = true;
    } else if (flag == BR.text) {
      synchronized(this) {
        this.mDirtyFlags |= 4L;
      }

      handled = true;
    } else {
      handled = false;
    }


    return handled;
  }

  // Two-way binding: pushes the edited text back into the view model.
  @Nullable
  private InverseBindingListener callback = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the current input text. With no view model, the edit is dropped.
      String callbackArg = TextViewBindingAdapter.getTextString(TextFieldBinding.this.emailInput);
      FormViewModel viewModel = TextFieldBinding.this.viewModel;
      boolean viewModelNN = viewModel != null;
      if (viewModelNN) {
        viewModel.setText(callbackArg);
      }
    }
  };

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public TextFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TextFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TextInputEditText)bindings[2], (TextInputLayout)bindings[1]);
    this.mDirtyFlags = -1L;
    this.emailInput.setTag(null);
    this.emailLayout.setTag(null);
    this.rootLayout = (RelativeLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }
}
