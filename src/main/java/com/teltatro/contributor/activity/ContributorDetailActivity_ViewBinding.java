/*
 * Binds the detail screen's views. The constructor looks up each required view by id under the
 * source view and assigns it to the activity's matching field. unbind nulls those fields and may
 * be called only once.
 */
package com.teltatro.contributor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public class ContributorDetailActivity_ViewBinding implements Unbinder {
  private ContributorDetailActivity target;

  @UiThread
  public ContributorDetailActivity_ViewBinding(ContributorDetailActivity target) {
    // Searches the whole window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContributorDetailActivity_ViewBinding(ContributorDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that ButterKnife raises when the id is
    // missing or the view has another type.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RCRelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'mInfoContainer'", LinearLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributorDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mImgAvatar = null;
    target.mInfoContainer = null;
    target.mIvClose = null;
  }
}
