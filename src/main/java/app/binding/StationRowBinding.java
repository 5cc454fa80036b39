/*
 * Binds a station row layout into TopBarRightViewBinding, mapping its nine id-tagged views plus
 * the root from a ten-slot mapBindings array. It has no variables or expressions. invalidateAll
 * sets bit 1 and requests a rebind, and executeBindings just clears that bit under the lock. That
 * bit is what hasPendingBindings checks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.view.VUView;

import mz.radio.miramar.R;

public class StationRowBinding extends TopBarRightViewBinding {

  /**
   * Same id-to-slot map as the station item layout: ids in slots 1 to 9 and the root in slot 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvSubtitle, 3);
    sViewsWithIds.put(R.id.tvTime, 4);
    sViewsWithIds.put(R.id.vuContainer, 5);
    sViewsWithIds.put(R.id.vuView, 6);
    sViewsWithIds.put(R.id.view, 7);
    sViewsWithIds.put(R.id.btnPlay, 8);
    sViewsWithIds.put(R.id.bottomLine, 9);
  }

  private long dirtyFlags;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  public StationRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private StationRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow TopBarRightViewBinding order: bottomLine slot 9, btnPlay 8, ivIcon 1,
    // rootLayout 0, tvSubtitle 3, tvTime 4, tvTitle 2, view 7, vuContainer 5 and vuView 6.
    super(bindingComponent, root, 0, (View) bindings[9], (ImageButton) bindings[8], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[3], (Chronometer) bindings[4], (TextView) bindings[2], (View) bindings[7], (RelativeLayout) bindings[5], (VUView) bindings[6]);
    this.dirtyFlags = -1L;

    this.rootLayout.setTag(null);
    this.setRootTag(root);
    // Requests the first pass. Until it runs, hasPendingBindings returns true.
    this.invalidateAll();
  }
}
