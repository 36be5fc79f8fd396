/*
 * Binds the mine tab's layout to typed fields: the title, user and version texts, the VIP button
 * and the menu rows. inflate builds the tree from fragment_mine and passes its root to bind, which
 * looks up the nine views by id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names that id's resource. Any binding that is returned therefore holds
 * all nine views. The root must be a LinearLayout because bind casts it.
 */
package com.cf.awevfx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cf.awevfx.R;

/**
 * View binding for fragment_mine.xml.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userText;

  /**
   * Shown only for non-VIP accounts; MineFragment's refresh sets it to GONE otherwise.
   */
  @NonNull
  public final TextView vipButton;

  @NonNull
  public final TextView feedbackItem;

  @NonNull
  public final TextView contactItem;

  @NonNull
  public final TextView agreementItem;

  @NonNull
  public final TextView privacyItem;

  @NonNull
  public final TextView aboutItem;

  /**
   * MineFragment fills it with the app's version name through the mine_version string.
   */
  @NonNull
  public final TextView versionText;

  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView userText, @NonNull TextView vipButton, @NonNull TextView feedbackItem, @NonNull TextView contactItem, @NonNull TextView agreementItem, @NonNull TextView privacyItem, @NonNull TextView aboutItem, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.userText = userText;
    this.vipButton = vipButton;
    this.feedbackItem = feedbackItem;
    this.contactItem = contactItem;
    this.agreementItem = agreementItem;
    this.privacyItem = privacyItem;
    this.aboutItem = aboutItem;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is set, so bind always gets the
    // layout root; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so a break leaves id on the view that was missing; e.g.
    // if mine_privacy is absent, the six earlier views are found and the message names
    // mine_privacy.
    missingId: {
      id = R.id.mine_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.mine_user;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.mine_vip;
      TextView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.mine_feedback;
      TextView feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.mine_contact;
      TextView contactItem = ViewBindings.findChildViewById(rootView, id);
      if (contactItem == null) {
        break missingId;
      }

      id = R.id.mine_agreement;
      TextView agreementItem = ViewBindings.findChildViewById(rootView, id);
      if (agreementItem == null) {
        break missingId;
      }

      id = R.id.mine_privacy;
      TextView privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.mine_about;
      TextView aboutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.mine_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new FragmentMineBinding((LinearLayout) rootView, titleText, userText, vipButton, feedbackItem, contactItem, agreementItem, privacyItem, aboutItem, versionText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
