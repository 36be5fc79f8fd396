/*
 * inflate creates the layout, and bind finds its ten child views by id in a fixed order and wraps
 * them together with the root. Lookups stop at the first missing view, which is named in a thrown
 * NullPointerException, so a partial binding is never built. All fields are final and set once in
 * the private constructor, so only inflate and bind produce instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;

/**
 * View binding for activity_creation_edit.xml.
 */
public final class ActivityCreationEditBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot. It is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout topBar;

  @NonNull
  public final android.widget.ImageView backView;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView shareView;

  @NonNull
  public final android.widget.FrameLayout editorViewContainer;

  @NonNull
  public final com.cf.aweditor.EditorWindow window;

  @NonNull
  public final com.ixlador.framework.widget.categorylistviewpage.CategoryListViewPage categoryPage;

  @NonNull
  public final android.widget.LinearLayout bottomBar;

  @NonNull
  public final android.widget.TextView dispatchView;

  @NonNull
  public final android.widget.TextView saveView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view was found.
   */
  private ActivityCreationEditBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout topBar, @NonNull android.widget.ImageView backView, @NonNull android.widget.TextView titleView, @NonNull android.widget.TextView shareView, @NonNull android.widget.FrameLayout editorViewContainer, @NonNull com.cf.aweditor.EditorWindow window, @NonNull com.ixlador.framework.widget.categorylistviewpage.CategoryListViewPage categoryPage, @NonNull android.widget.LinearLayout bottomBar, @NonNull android.widget.TextView dispatchView, @NonNull android.widget.TextView saveView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.backView = backView;
    this.titleView = titleView;
    this.shareView = shareView;
    this.editorViewContainer = editorViewContainer;
    this.window = window;
    this.categoryPage = categoryPage;
    this.bottomBar = bottomBar;
    this.dispatchView = dispatchView;
    this.saveView = saveView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreationEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreationEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root itself, and the manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_creation_edit, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and a null parent then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreationEditBinding bind(@NonNull View rootView) {
    // The id is updated before every lookup, so when a lookup fails it still holds the failing id
    // for the message.
    int id;
    // Any break skips the remaining lookups and the return, and lands on the throw below.
    missingId: {
      id = R.id.creation_edit_top_bar;
      // findChildViewById searches below the root, so these views need not be direct children of
      // it.
      android.widget.LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.creation_edit_back;
      android.widget.ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.creation_edit_title;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.creation_edit_choose;
      // The shareView field is filled from the id creation_edit_choose. The field and id names
      // differ, and the id decides which view is used.
      android.widget.TextView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.creation_edit_editor_container;
      android.widget.FrameLayout editorViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorViewContainer == null) {
        break missingId;
      }

      id = R.id.creation_edit_window;
      com.cf.aweditor.EditorWindow window = ViewBindings.findChildViewById(rootView, id);
      if (window == null) {
        break missingId;
      }

      id = R.id.creation_edit_category_page;
      com.ixlador.framework.widget.categorylistviewpage.CategoryListViewPage categoryPage = ViewBindings.findChildViewById(rootView, id);
      if (categoryPage == null) {
        break missingId;
      }

      id = R.id.creation_edit_bottom_bar;
      android.widget.LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.creation_edit_produce;
      // The dispatchView field is filled from the id creation_edit_produce.
      android.widget.TextView dispatchView = ViewBindings.findChildViewById(rootView, id);
      if (dispatchView == null) {
        break missingId;
      }

      id = R.id.creation_edit_save;
      android.widget.TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      // The arguments must follow the private constructor's order, and the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCreationEditBinding((android.widget.LinearLayout) rootView, topBar, backView, titleView, shareView, editorViewContainer, window, categoryPage, bottomBar, dispatchView, saveView);
    }
    // getResourceName turns the numeric id into a readable name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
