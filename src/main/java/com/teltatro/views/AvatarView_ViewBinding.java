/*
 * Connects AvatarView's three view fields to the views under a given root, and clears them again
 * on unbind. Every lookup is required, so a layout missing any of the ids fails at bind time
 * instead of leaving a field null.
 */
package com.teltatro.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public class AvatarView_ViewBinding implements Unbinder {
  private AvatarView target;

  @UiThread
  public AvatarView_ViewBinding(AvatarView target) {
    this(target, target);
  }

  @UiThread
  public AvatarView_ViewBinding(AvatarView target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'mAvatar'", ImageView.class);
    target.mAvatarContanier = Utils.findRequiredViewAsType(source, R.id.user_avatar_container, "field 'mAvatarContanier'", RCRelativeLayout.class);
    // Throws if vipIcon is absent or isn't a CardView.
    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.vipIcon, "field 'mVipIcon'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarView target = this.target;
    // Releasing twice throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mAvatarContanier = null;
    target.mVipIcon = null;
  }
}
