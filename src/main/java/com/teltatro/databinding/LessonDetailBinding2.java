/*
 * Holds direct references to the views of the lesson_detail layout, whose root is a
 * RelativeLayout, so callers need not search the tree. inflate creates the view tree, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each required child by id in a
 * fixed order and calls the private constructor only after every lookup has succeeded. The first
 * lookup that returns null stops the search, and the method then throws a NullPointerException
 * naming that id, so a partly filled binding is never returned. mainContainer is not looked up: it
 * is the root itself, cast to RelativeLayout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

public final class LessonDetailBinding2 implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as mainContainer, because bind passes the cast root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImmerseAudioPlayBar audioPlayBar;

  @NonNull
  public final ChooseLayout chooseLayout;

  @NonNull
  public final HeaderCurtain curtain;

  @NonNull
  public final PowerFlowLayout flowLayout;

  @NonNull
  public final GradientLayout gradientLayout;

  @NonNull
  public final ImmerseHeaderBar headerBar;

  /**
   * Filled from the view with id lesson_image.
   */
  @NonNull
  public final ImageView lessonImage;

  @NonNull
  public final OfflineLoadingView loadingResource;

  /**
   * Filled from the view with id lv_lesson.
   */
  @NonNull
  public final RecyclerView lessonList;

  /**
   * Not a child view: bind sets this to the root itself, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final TagView3 premiumLayout;

  @NonNull
  public final View resourceLoadingMask;

  /**
   * Filled from the view with id rl_description.
   */
  @NonNull
  public final RelativeLayout descriptionLayout;

  /**
   * Filled from id rl_loading_data, which is looked up as an HCProgressBar.
   */
  @NonNull
  public final HCProgressBar loadingProgress;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TTAudioPlayBar ttPlayBar;

  /**
   * descriptionText, introText and levelText are filled from ids tv_description, tv_intro and
   * tv_level.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MoreEllipsizeTextView introText;

  @NonNull
  public final CornerTextLabel levelText;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   * Parameters keep the id-based names and are stored under the field names.
   */
  private LessonDetailBinding2(@NonNull RelativeLayout rootView,
      @NonNull ImmerseAudioPlayBar audioPlayBar, @NonNull ChooseLayout chooseLayout,
      @NonNull HeaderCurtain curtain, @NonNull PowerFlowLayout flowLayout,
      @NonNull GradientLayout gradientLayout, @NonNull ImmerseHeaderBar headerBar,
      @NonNull ImageView lessonImg, @NonNull OfflineLoadingView loadingResource,
      @NonNull RecyclerView lvLesson, @NonNull RelativeLayout mainContainer,
      @NonNull ConstraintLayout moreLayout, @NonNull TagView3 premiumLayout,
      @NonNull View resourceLoadingMask, @NonNull RelativeLayout rlDescription,
      @NonNull HCProgressBar rlLoadingData, @NonNull LinearLayout scrollLayout,
      @NonNull NestedScrollView scrollView, @NonNull TTAudioPlayBar ttPlayBar,
      @NonNull TextView tvDescription, @NonNull MoreEllipsizeTextView tvIntro,
      @NonNull CornerTextLabel tvLevel) {
    this.rootView = rootView;
    this.audioPlayBar = audioPlayBar;
    this.chooseLayout = chooseLayout;
    this.curtain = curtain;
    this.flowLayout = flowLayout;
    this.gradientLayout = gradientLayout;
    this.headerBar = headerBar;
    this.lessonImage = lessonImg;
    this.loadingResource = loadingResource;
    this.lessonList = lvLesson;
    this.mainContainer = mainContainer;
    this.moreLayout = moreLayout;
    this.premiumLayout = premiumLayout;
    this.resourceLoadingMask = resourceLoadingMask;
    this.descriptionLayout = rlDescription;
    this.loadingProgress = rlLoadingData;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.ttPlayBar = ttPlayBar;
    this.descriptionText = tvDescription;
    this.introText = tvIntro;
    this.levelText = tvLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. That way inflate
    // returns the new layout root rather than the parent, which bind needs, while parent still
    // supplies the layout parameters. The view is then added by hand.
    View root = inflater.inflate(R.layout.lesson_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonDetailBinding2 bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    // Each step assigns id before its lookup, so when break leaves this block, id names exactly
    // the view that was missing. Assigning it after the lookup would report the previous view
    // instead.
    missingId: {
      id = R.id.audio_play_bar;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent. The expected class is taken from the variable, so a view of another class fails
      // with a ClassCastException at this assignment.
      ImmerseAudioPlayBar audioPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBar == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      ChooseLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.curtain;
      HeaderCurtain curtain = ViewBindings.findChildViewById(rootView, id);
      if (curtain == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      PowerFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.gradient_layout;
      GradientLayout gradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientLayout == null) {
        break missingId;
      }

      id = R.id.header_bar;
      ImmerseHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.lesson_image;
      ImageView lessonImg = ViewBindings.findChildViewById(rootView, id);
      if (lessonImg == null) {
        break missingId;
      }

      id = R.id.loading_resource;
      OfflineLoadingView loadingResource = ViewBindings.findChildViewById(rootView, id);
      if (loadingResource == null) {
        break missingId;
      }

      id = R.id.lv_lesson;
      RecyclerView lvLesson = ViewBindings.findChildViewById(rootView, id);
      if (lvLesson == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged, so a root that is not a RelativeLayout
      // fails with a ClassCastException instead of the missing-view exception.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.more_layout;
      ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.premium_layout;
      TagView3 premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.resource_loading_mask;
      View resourceLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (resourceLoadingMask == null) {
        break missingId;
      }

      id = R.id.rl_description;
      RelativeLayout rlDescription = ViewBindings.findChildViewById(rootView, id);
      if (rlDescription == null) {
        break missingId;
      }

      id = R.id.rl_loading_data;
      HCProgressBar rlLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingData == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tt_play_bar;
      TTAudioPlayBar ttPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (ttPlayBar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      MoreEllipsizeTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_level;
      CornerTextLabel tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeeded. The root is cast again for the rootView
      // field, which makes it the same object as mainContainer.
      return new LessonDetailBinding2((RelativeLayout) rootView, audioPlayBar, chooseLayout,
          curtain, flowLayout, gradientLayout, headerBar, lessonImg, loadingResource, lvLesson,
          mainContainer, moreLayout, premiumLayout, resourceLoadingMask, rlDescription,
          rlLoadingData, scrollLayout, scrollView, ttPlayBar, tvDescription, tvIntro, tvLevel);
    }
    // getResourceName turns the numeric id into a package:type/entry name. For example, if only
    // the last lookup failed, the name is com.teltatro:id/tv_level.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate and bind get either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
