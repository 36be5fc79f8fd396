/*
 * Holds a FrameLayout root and a second FrameLayout given by the caller. There is no inflate or
 * bind factory, so both views must be passed to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout mRoot1;

  public DualFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root1) {
    this.rootView = rootView;
    this.mRoot1 = root1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
