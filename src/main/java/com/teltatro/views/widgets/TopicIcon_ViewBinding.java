/*
 * Finds ten child views of a TopicIcon by resource id, casts each to its expected type and stores
 * it in the TopicIcon's fields; unbind later nulls those same fields. No listeners are attached,
 * so unbinding only clears references. Every lookup is required, so a missing id or a view of the
 * wrong class makes construction fail. unbind works once per binding.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;

public class TopicIcon_ViewBinding implements Unbinder {
  private TopicIcon target;

  @UiThread
  public TopicIcon_ViewBinding(TopicIcon target) {
    // The TopicIcon is its own source, so the ids are looked up in its own inflated tree, which
    // must exist before this runs.
    this(target, target);
  }

  @UiThread
  public TopicIcon_ViewBinding(TopicIcon target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ColorArcProgressBar.class);
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'mIconImg'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", RCRelativeLayout.class);
    target.mReviewIconImg = Utils.findRequiredViewAsType(source, R.id.review_icon_img, "field 'mReviewIconImg'", ImageView.class);
    target.mReviewIcon = Utils.findRequiredViewAsType(source, R.id.review_icon, "field 'mReviewIcon'", CardView.class);
    target.mIconContainer = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'mIconContainer'", RelativeLayout.class);
    target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTopicTitle'", TextView.class);
    target.mTopicAnimationView = Utils.findRequiredViewAsType(source, R.id.icon_animation, "field 'mTopicAnimationView'", LottieAnimationView.class);
    // The field name and the id differ here, and the quoted text is only used in the failure
    // message, so renaming the id means changing R.id.topic_first_line_title here.
    target.mSubTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_first_line_title, "field 'mSubTopicTitle'", TextView.class);
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTopicLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicIcon target = this.target;
    // Clearing this.target right after this check makes any later unbind call throw instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mIconImg = null;
    target.mIcon = null;
    target.mReviewIconImg = null;
    target.mReviewIcon = null;
    target.mIconContainer = null;
    target.mTopicTitle = null;
    target.mTopicAnimationView = null;
    target.mSubTopicTitle = null;
    target.mTopicLayout = null;
  }
}
