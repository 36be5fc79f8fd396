/*
 * inflate builds the layout and passes its root to bind. bind looks up the navigation layout,
 * progress bar and web view by id and wraps them together with the root. Any missing view stops
 * the lookup and throws a NullPointerException naming that view's resource.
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
 * View binding for activity_browser.xml.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.cf.awevfx.widget.NavigationLayout navigationLayout;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.webkit.WebView webView;

  private ActivityBrowserBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.cf.awevfx.widget.NavigationLayout navigationLayout, @NonNull android.widget.ProgressBar progressBar, @NonNull android.webkit.WebView webView) {
    this.rootView = rootView;
    this.navigationLayout = navigationLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and it then throws if parent is
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // The variable holds the id being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, and only a full set of views reaches
    // the return inside it.
    missingId: {
      id = R.id.browser_navigation_layout;
      com.cf.awevfx.widget.NavigationLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.browser_progress_bar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.browser_web_view;
      android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityBrowserBinding((android.widget.LinearLayout) rootView, navigationLayout, progressBar, webView);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
