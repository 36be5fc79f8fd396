/*
 * Abstract binding for a layout whose root is the tip TextView; inflate has DataBindingUtil build
 * the implementation class registered for that layout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cf.awevfx.R;

/** Data binding of dialog_reward_ad_tip: the one-line tip shown over a reward ad. */
public abstract class RewardAdTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tipText;

  protected RewardAdTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipText = tipText;
  }

  @NonNull
  public static RewardAdTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller places the root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_reward_ad_tip, null, false);
  }
}
