/*
 * Data-binding implementation for a layout with a ConstraintLayout root and six tagged children.
 * The public constructor maps the root's views into a seven-slot array using sViewsWithIds. The
 * private constructor passes slots 1 to 6 to the superclass and then forces a first binding pass.
 * mDirtyFlags tracks pending work: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cf.awevfx.R;

public class ShapeImageBindingImpl extends ShapeImageDataBinding  {

  /**
   * Maps each view ID to its slot in the bindings array; slot 0 is left for the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.big_seekbar, 1);
    sViewsWithIds.put(R.id.cl_triple_component_music_control, 2);
    sViewsWithIds.put(R.id.button_middle, 3);
    sViewsWithIds.put(R.id.video_cover_iv, 4);
    sViewsWithIds.put(R.id.iv_thumbnail_play, 5);
    sViewsWithIds.put(R.id.tv_thumbnail_time, 6);
  }

  /**
   * -1 is nonzero, so hasPendingBindings reports true until executeBindings clears the flags.
   * Every later write happens inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public ShapeImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ShapeImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed by position: slots 1 to 3 become the two image views and the shapeable
    // image, then slots 4, 6 and 5 fill the three text parameters in that order.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
