/*
 * Implementation behind RewardAdTipBinding for a layout with no variables or observed fields, so a
 * binding pass only tracks and clears a dirty flag.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class RewardAdTipBindingImpl extends RewardAdTipBinding {
  public long mDirtyFlags = -1L;

  public RewardAdTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings scans the root for the layout's tagged views and returns one slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private RewardAdTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root (slot 0, found by its layout tag) is the tip text itself.
    super(bindingComponent, root, 0, (TextView) bindings[0]);
    // Clears the tag data binding used to find the view, leaving its tag null.
    this.tipText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to write, a pass just clears the flags, so hasPendingBindings turns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
