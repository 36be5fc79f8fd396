/*
 * Declares the abstract data-binding type for a dialog layout: the public view fields, one
 * bindable click-handler variable and a static inflate entry point. The concrete subclass passes
 * its located views up through this constructor and implements setClickHandler, which stores the
 * handler and schedules the views to be rebound, so clicks reach the handler only after bindings
 * have executed.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class EditTextBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static block rather than at the declaration, so it is not a compile-time
   * constant and reads of it go through the class.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final EditText titleInput;

  /**
   * Holds the handler last passed to setClickHandler; the subclass reads it while executing
   * bindings and routes clicks on clearButton, countText and hintText to it.
   */
  @Bindable
  public View.OnClickListener clickHandler;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Receives nine views in the order the subclass takes them from its bindings array but keeps
   * only five; avatarImage, bannerImage, descriptionText and nameText are not stored.
   */
  public EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, EditText titleInput, ImageView clearButton,
      ShapeableImageView avatarImage, ShapeableImageView bannerImage, TextView descriptionText,
      TextView nameText, TextView countText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.titleInput = titleInput;
    this.clearButton = clearButton;
    this.countText = countText;
    this.hintText = hintText;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  /** Inflates dialog_auth_phone through DataBindingUtil, whose mapper makes an EditTextBindingImpl. */
  @NonNull
  public static EditTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With a null parent and a false attach flag, the root gets no parent-derived layout params
    // and is not attached, so the caller must add getRoot() to a container.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.cf.awevfx.R.layout.dialog_auth_phone, null, false);
  }
}
