/*
 * Inflates the activity_main layout and exposes its ConstraintLayout root, the tab content frame
 * and the fragment tab host. bind looks up line, tab_content and fragment_tab_host in that order
 * and throws naming the first missing one. A layout without the line view therefore fails too,
 * even though no field holds it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlador.framework.widget.FragmentTabHost;

public final class TabHostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final FragmentTabHost fragmentTabHost;

  public TabHostBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull FrameLayout tabContent, @NonNull FragmentTabHost fragmentTabHost) {
    this.rootView = rootView;
    this.tabContent = tabContent;
    this.fragmentTabHost = fragmentTabHost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the code below applies the flag, and a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHostBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the ID whose lookup returned null.
    missingId: {
      id = R.id.line;
      // line is looked up as a plain View, so a view of any type with that ID passes.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tab_content;
      FrameLayout tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      id = R.id.fragment_tab_host;
      FragmentTabHost fragmentTabHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabHost == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new TabHostBinding((ConstraintLayout) rootView, line, tabContent, fragmentTabHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
