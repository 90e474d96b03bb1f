package com.teltatro.immerse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ChooseLayout;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.MoreEllipsizeTextView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.HeaderCurtain;
import com.zalsalix.ui.common.TagView3;

/**
 * Fills the lesson screen's view fields from the layout and nulls them again on unbind. A field
 * added to one method must also be added to the other.
 */
public class ImmerseLessonActivity_ViewBinding implements Unbinder {
  private ImmerseLessonActivity target;

  @UiThread
  public ImmerseLessonActivity_ViewBinding(ImmerseLessonActivity target) {
    // Uses the window's decor view as the search root, so call it only after setContentView.
    // Otherwise the first required id is missing and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmerseLessonActivity_ViewBinding(ImmerseLessonActivity target, View source) {
    this.target = target;

    // Every binding is required. A missing id or a view of another class throws
    // IllegalStateException whose message carries the quoted field name, and the fields after it
    // stay unset.
    target.mLessonImg = Utils.findRequiredViewAsType(source, R.id.lesson_img, "field 'mLessonImg'", ImageView.class);
    target.mImgMask = Utils.findRequiredViewAsType(source, R.id.img_mask, "field 'mImgMask'", GradientLayout.class);
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'mMoreLayout'", ConstraintLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", CornerTextLabel.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'tvDescription'", TextView.class);
    target.mRlDescription = Utils.findRequiredViewAsType(source, R.id.rl_description, "field 'mRlDescription'", RelativeLayout.class);
    target.mSectionListView = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'mSectionListView'", RecyclerView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mAudioPlayBar = Utils.findRequiredViewAsType(source, R.id.audio_play_bar, "field 'mAudioPlayBar'", ImmerseAudioPlayBar.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerBar'", ImmerseHeaderBar.class);
    target.rlLoadingData = Utils.findRequiredViewAsType(source, R.id.rlayout_loading_data, "field 'rlLoadingData'", HCProgressBar.class);
    // Bound as a plain View, so the class of the view under this id is not checked.
    target.mResourceLoadingMask = Utils.findRequiredView(source, R.id.resource_loading_mask, "field 'mResourceLoadingMask'");
    target.loadingResourceView = Utils.findRequiredViewAsType(source, R.id.loading_resource, "field 'loadingResourceView'", OfflineLoadingView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", MoreEllipsizeTextView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mMainContainer'", RelativeLayout.class);
    target.mChooseLayout = Utils.findRequiredViewAsType(source, R.id.choose_layout, "field 'mChooseLayout'", ChooseLayout.class);
    target.mTTPlayBar = Utils.findRequiredViewAsType(source, R.id.TT_play_bar, "field 'mTTPlayBar'", TTAudioPlayBar.class);
    target.curtain = Utils.findRequiredViewAsType(source, R.id.curtain, "field 'curtain'", HeaderCurtain.class);
    target.premiumLayout = Utils.findRequiredViewAsType(source, R.id.premium_layout, "field 'premiumLayout'", TagView3.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", PowerFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseLessonActivity target = this.target;
    // Repeat calls throw here, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the view tree be collected while the activity object
    // itself may still be reachable.
    target.mLessonImg = null;
    target.mImgMask = null;
    target.mMoreLayout = null;
    target.tvLevel = null;
    target.tvDescription = null;
    target.mRlDescription = null;
    target.mSectionListView = null;
    target.mScrollLayout = null;
    target.mScrollView = null;
    target.mAudioPlayBar = null;
    target.headerBar = null;
    target.rlLoadingData = null;
    target.mResourceLoadingMask = null;
    target.loadingResourceView = null;
    target.mTvIntro = null;
    target.mMainContainer = null;
    target.mChooseLayout = null;
    target.mTTPlayBar = null;
    target.curtain = null;
    target.premiumLayout = null;
    target.flowlayout = null;
  }
}
