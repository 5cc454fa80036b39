/*
 * Abstract base for a scrolling form with an action button and a content container. It keeps the
 * MessageFragment click listener and the MessageViewModel that subclass setters assign. The
 * getters return whatever was last set, possibly null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import message.MessageFragment;
import message.MessageViewModel;

public abstract class ScrollFormBinding extends ViewDataBinding {
  protected MessageFragment clickListener;
  protected MessageViewModel viewModel;

  @NonNull
  public final Button actionButton;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final ScrollView scrollView;

  /**
   * ButtonContainerBinding implements both setters by storing the value, setting its dirty bit and
   * requesting a rebind.
   */
  public abstract void setClickListener(@Nullable MessageFragment clickListener);
  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageFragment getClickListener() {
    return clickListener;
  }

  @Nullable
  public MessageViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The contentContainer argument is stored as container.
   */
  protected ScrollFormBinding(Object bindingComponent, View rootView, int localFieldCount, Button actionButton, LinearLayout contentContainer, ScrollView scrollView) {
    super(bindingComponent, rootView, localFieldCount);
    this.actionButton = actionButton;
    this.container = contentContainer;
    this.scrollView = scrollView;
  }
}
