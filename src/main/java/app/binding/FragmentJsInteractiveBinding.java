/*
 * Gives typed access to the JS-interactive fragment's root RelativeLayout and its four required
 * children. inflate builds the view tree and passes it to bind. bind looks the children up in a
 * fixed order and builds the binding only when all of them are present, so callers can use each
 * field without null checks.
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
 * View binding for fragment_js_interactive.xml.
 */
public final class FragmentJsInteractiveBinding implements ViewBinding {
  @NonNull
  private final android.widget.RelativeLayout rootView;

  @NonNull
  public final com.ixlador.framework.widget.CommonTitleBar titleBar;

  @NonNull
  public final android.webkit.WebView webView;

  @NonNull
  public final android.widget.RelativeLayout loadingLayout;

  @NonNull
  public final android.widget.ImageView webLoadingContent;

  private FragmentJsInteractiveBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull com.ixlador.framework.widget.CommonTitleBar titleBar, @NonNull android.webkit.WebView webView, @NonNull android.widget.RelativeLayout loadingLayout, @NonNull android.widget.ImageView webLoadingContent) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webView = webView;
    this.loadingLayout = loadingLayout;
    this.webLoadingContent = webLoadingContent;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJsInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJsInteractiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater only sizes the root for parent; attaching happens
    // next, and only when asked.
    View root = inflater.inflate(R.layout.fragment_js_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJsInteractiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in this order, so if several are missing the exception names the
      // first one, for example title_bar before webView.
      id = R.id.title_bar;
      com.ixlador.framework.widget.CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      android.widget.RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.web_loading_content;
      android.widget.ImageView webLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingContent == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; binding any other root throws
      // ClassCastException even after every child was found.
      return new FragmentJsInteractiveBinding((android.widget.RelativeLayout) rootView, titleBar, webView, loadingLayout, webLoadingContent);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
