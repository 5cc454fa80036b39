/*
 * Binds a scrolling form layout whose action button takes its click listener from a
 * MessageFragment and its label from a MessageViewModel. Each setter records its input as a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the parts of the button that depend on them. Bit 1 is the click listener,
 * bit 2 the view model and bit 4 a full invalidation, which the constructor triggers so the first
 * pass applies both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import message.MessageFragment;
import message.MessageViewModel;

import mz.radio.miramar.BR;
import mz.radio.miramar.R;

public class ButtonContainerBinding extends ScrollFormBinding {
  /**
   * Only the container id is listed, for slot 2. Slot 0 holds the root scroll view and slot 1 the
   * action button.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.container, 2);
  }

  /**
   * Created on first need and then reused, so a new listener rebinds the same handler instead of
   * allocating another.
   */
  @Nullable private ButtonContainerBinding.ClickHandler clickHandler;
  private long mDirtyFlags;

  @Override
  public void setClickListener(@Nullable MessageFragment clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MessageViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      this.mDirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(BR.viewModel);
    super.requestRebind();

  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 4L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  protected void executeBindings() {
    long dirty;
    synchronized(this) {
      dirty = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    MessageFragment listener = this.clickListener;
    MessageViewModel viewModel = this.viewModel;
    // Mask 5 is listener bit 1 plus invalidation bit 4. After invalidateAll, dirty is 4, so 4 & 5
    // = 4 and the click handler is rebound.
    long bindingDirtyFlag = dirty & 5L;
    ButtonContainerBinding.ClickHandler clickHandler = null;
    String language = null;
    // With a null listener, clickHandler stays null, so the button's click listener is cleared
    // below rather than left pointing at an earlier fragment.
    if (bindingDirtyFlag != 0L && listener != null) {
      ButtonContainerBinding.ClickHandler binding = this.clickHandler;

      if (binding == null) {
        binding = new ButtonContainerBinding.ClickHandler();
        this.clickHandler = binding;
      }

      clickHandler = binding.bind(listener);
    }

    // Mask 6 is view model bit 2 plus invalidation bit 4. A null view model leaves language null,
    // which clears the button text.
    if ((dirty & 6L) != 0L && viewModel != null) {
      language = viewModel.getSendLabel();
    }

    if (bindingDirtyFlag != 0L) {
      this.actionButton.setOnClickListener(clickHandler);
    }

    if ((dirty & 6L) != 0L) {
      TextViewBindingAdapter.setText(this.actionButton, language);
    }

  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == BR.clickListener) {
      setClickListener((MessageFragment) variable);
      return true;
    }
    if (variableId == BR.viewModel) {
      setViewModel((MessageViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  public ButtonContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
      bindingComponent,
      root,
      ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    );
  }

  private ButtonContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button)bindings[1], (LinearLayout)bindings[2], (ScrollView)bindings[0]);
    // invalidateAll below replaces this with bit 4, which covers both bindings on the first pass.
    this.mDirtyFlags = -1L;
    this.actionButton.setTag(null);
    this.scrollView.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  // Forwards clicks to the bound listener; bind returns null when there is none.
  public static class ClickHandler implements View.OnClickListener {
    @Nullable
    private MessageFragment listener;

    public ButtonContainerBinding.ClickHandler bind(@Nullable MessageFragment arg) {
      this.listener = arg;
      return arg == null ? null : this;
    }

    @Override
    public void onClick(@NonNull View view) {
      this.listener.onClick(view);
    }

  }
}
