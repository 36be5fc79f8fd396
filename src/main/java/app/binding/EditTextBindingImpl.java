/*
 * Concrete data binding for the dialog layout: it locates the views once through mapBindings and
 * then keeps a dirty-flag word recording what must be pushed to the views. Setting the click
 * handler, directly or through setVariable with id 1, raises bit 0 and asks for a rebind;
 * construction and invalidateAll raise bit 1. executeBindings, run later by the data-binding
 * framework, takes and clears the flags under the object lock and wires one shared
 * ClickListenerWrapper, or null, into three views. Every read and write of mDirtyFlags happens
 * inside synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class EditTextBindingImpl extends EditTextBinding {
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  static {
    VIEW_ID_MAP.put(2131232127, 4);
    VIEW_ID_MAP.put(2131232128, 5);
    VIEW_ID_MAP.put(2131232050, 6);
    VIEW_ID_MAP.put(2131230976, 7);
    VIEW_ID_MAP.put(2131232049, 8);
    VIEW_ID_MAP.put(2131230975, 9);
  }
  /**
   * Created on the first execution that sees a non-null handler and reused afterwards, so all
   * three views share one listener object whose target is swapped in place.
   */
  public ClickListenerWrapper clickWrapper;

  // bit 0: click handler changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  public EditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns a 10-slot array indexed by the slot numbers
    // above; the private constructor then casts each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_ID_MAP));
  }
  private EditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags that marked these views for mapBindings, so the views keep no leftover tag
    // values after setup.
    this.clearButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.countText.setTag(null);
    this.hintText.setTag(null);
    // Records this binding on the root view so the framework can later find the binding from the
    // view.
    setRootTag(root);
    synchronized(this) {
      // Raising bit 1 forces the first executeBindings to apply the listener even before any
      // handler is set; with no handler, the views receive null.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, whether from a changed handler or a requested full rebind, means
      // executeBindings still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 is handled; any other id leaves the binding unchanged and returns false, so the
    // caller can tell the variable was not applied.
    if (1 == variableId) {
      // The cast throws ClassCastException if variable is not an OnClickListener; null passes
      // through and clears the handler.
      setClickHandler((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
    // The field is written before the flag is raised, so an executeBindings that observes bit 0
    // reads the new handler.
    this.clickHandler = ClickHandler;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Informs registered property-change callbacks that variable 1 changed; requestRebind then
    // schedules executeBindings instead of running it at once.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the superclass is 0, so no observable field is registered
    // and no field change calls for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one locked step means a setClickHandler arriving during
    // execution raises a fresh bit and triggers another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickHandler = this.clickHandler;
    ClickListenerWrapper clickListener = null;

    // The mask 0x3 covers both bits. Example: after setClickHandler alone, dirtyFlags is 0x1 and
    // 0x1 & 0x3 = 1, so the listener is rebuilt; with dirtyFlags 0 both blocks are skipped.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null handler, clickListener stays null, so the calls below remove the click
        // listener from all three views.
        if (clickHandler != null) {
            clickListener = clickWrapper;
            if (clickListener == null) {
                clickListener = new ClickListenerWrapper();
                clickWrapper = clickListener;
            }
            // Replacing the target in place lets views that already hold the wrapper forward
            // clicks to the new handler.
            clickListener.listener = clickHandler;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // setOnClickListener also makes a view clickable when it is given a non-null listener.
        this.clearButton.setOnClickListener(clickListener);
        this.countText.setOnClickListener(clickListener);
        this.hintText.setOnClickListener(clickListener);
    }
  }

  /**
   * Forwards each click to listener; executeBindings hands it to views only after setting listener
   * to a non-null handler.
   */
  public static class ClickListenerWrapper implements android.view.View.OnClickListener {
    public android.view.View.OnClickListener listener;

    @Override
    public void onClick(android.view.View view) {
      this.listener.onClick(view); 
    }
  }
}
