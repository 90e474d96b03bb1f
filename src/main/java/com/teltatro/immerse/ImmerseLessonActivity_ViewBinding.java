/*
 * Wires the immersive lesson screen's views into an ImmerseLessonActivity. The constructor
 * resolves twenty-one ids under a root view and writes each one to a field of the activity. unbind
 * nulls those same fields and drops the activity reference. The fields are valid only between
 * these two calls, and unbind may run only once.
 */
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

public class ImmerseLessonActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields, and set to null by unbind, which the
   * check there relies on.
   */
  private ImmerseLessonActivity target;

  @UiThread
  public ImmerseLessonActivity_ViewBinding(ImmerseLessonActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings can be resolved against a subtree instead of the
   * whole window.
   */
  @UiThread
  public ImmerseLessonActivity_ViewBinding(ImmerseLessonActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view that is not of the named class, throws
    // IllegalStateException carrying the quoted field description. The layout and these fields
    // must therefore change together.
    target.mLessonImg = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_img, "field 'mLessonImg'", ImageView.class);
    target.mImgMask = Utils.findRequiredViewAsType(source, R.id.lesson_item_img_mask, "field 'mImgMask'", GradientLayout.class);
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_intro_description_layout, "field 'mMoreLayout'", ConstraintLayout.class);
    // Field names follow the activity, not the ids; tvDescription, for example, is bound to the
    // tv_lesson_name view.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.lesson_level_tv, "field 'tvLevel'", CornerTextLabel.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvDescription'", TextView.class);
    target.mRlDescription = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_description_rl, "field 'mRlDescription'", RelativeLayout.class);
    target.mSectionListView = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_section_list, "field 'mSectionListView'", RecyclerView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_scroll_container, "field 'mScrollLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mAudioPlayBar = Utils.findRequiredViewAsType(source, R.id.audio_play_bar, "field 'mAudioPlayBar'", ImmerseAudioPlayBar.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_resource_listen_header, "field 'headerBar'", ImmerseHeaderBar.class);
    target.rlLoadingData = Utils.findRequiredViewAsType(source, R.id.lesson_progress_loading, "field 'rlLoadingData'", HCProgressBar.class);
    // The loading mask is kept as a plain View, so it works whatever concrete type the layout
    // gives it.
    target.mResourceLoadingMask = Utils.findRequiredView(source, R.id.resource_loading_layout_full, "field 'mResourceLoadingMask'");
    target.loadingResourceView = Utils.findRequiredViewAsType(source, R.id.resource_loading_view, "field 'loadingResourceView'", OfflineLoadingView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_intro_description_content, "field 'mTvIntro'", MoreEllipsizeTextView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_main_container, "field 'mMainContainer'", RelativeLayout.class);
    target.mChooseLayout = Utils.findRequiredViewAsType(source, R.id.immerse_section_lesson_choose_layout, "field 'mChooseLayout'", ChooseLayout.class);
    target.mTTPlayBar = Utils.findRequiredViewAsType(source, R.id.tt_play_bar, "field 'mTTPlayBar'", TTAudioPlayBar.class);
    target.curtain = Utils.findRequiredViewAsType(source, R.id.immerse_lesson_curtain, "field 'curtain'", HeaderCurtain.class);
    target.premiumLayout = Utils.findRequiredViewAsType(source, R.id.immerse_free_lesson_container3_tv, "field 'premiumLayout'", TagView3.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.layout_tag_flow, "field 'flowlayout'", PowerFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmerseLessonActivity target = this.target;
    // A second unbind call fails here instead of quietly running on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so this binder no longer keeps the activity reachable.
    this.target = null;

    // Nulls the same twenty-one fields set in the constructor. A field added there must also be
    // cleared here so that no view outlives the binding.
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
