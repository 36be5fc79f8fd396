package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row binding with an icon and three stored columns. extraColumnA and extraColumnB are required
 * but not kept.
 */
public final class LinearItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout firstColumn;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout secondColumn;

    @NonNull
    public final LinearLayout thirdColumn;

    /**
     * The first and last two LinearLayout arguments become firstColumn, secondColumn and
     * thirdColumn, in that order.
     */
    public LinearItemBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull LinearLayout firstColumn, @NonNull LinearLayout extraColumnA,
            @NonNull LinearLayout extraColumnB, @NonNull LinearLayout secondColumn,
            @NonNull LinearLayout thirdColumn) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static LinearItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.cf.awevfx.R.layout.dialog_choose_image_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.cf.awevfx.R.id.choose_close;
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.choose_panel;
      LinearLayout firstColumn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstColumn == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.choose_title_row;
      LinearLayout extraColumnA = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (extraColumnA == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.choose_tip_row;
      LinearLayout extraColumnB = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (extraColumnB == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.choose_album;
      LinearLayout secondColumn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondColumn == null) {
        break missingId;
      }

      id = com.cf.awevfx.R.id.choose_camera;
      LinearLayout thirdColumn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdColumn == null) {
        break missingId;
      }

      return new LinearItemBinding((RelativeLayout) rootView, iconImage, firstColumn, extraColumnA, extraColumnB, secondColumn, thirdColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
