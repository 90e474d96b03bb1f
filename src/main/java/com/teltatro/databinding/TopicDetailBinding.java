/*
 * Holds nineteen views of one layout and exposes factories that inflate or bind it; the views
 * include an app bar with a toolbar, a recycler view, a view pager, a topic icon and several text
 * views. The public inflate and bind overloads add the default DataBindingComponent and call the
 * deprecated ones, which pass the fixed layout resource ID to inflateInternal or to the base bind.
 * Subclasses supply the views through the protected constructor, whose parameter names differ from
 * the field names they fill.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;

public abstract class TopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton collectButton;

  @NonNull
  public final ImageView speakButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * divider is typed as a plain View, so any view class in that slot fits, and callers get no
   * subtype methods without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CornerTextLabel levelLabel;

  @NonNull
  public final PowerFlowLayout posInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final BasicTopicIcon topicIcon;

  @NonNull
  public final TextView topicInfo;

  @NonNull
  public final RelativeLayout topicInfoLayout;

  @NonNull
  public final TextView literTitle;

  @NonNull
  public final TextView literalTrans;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final TextView translation;

  @NonNull
  public final TextView text;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assignment goes by position, not name: for example, constraint fills rootLayout, rv fills
   * recyclerView and tvTxt fills text. Five TextView parameters sit in a row, so a subclass that
   * swaps any two of them still compiles but shows text in the wrong view.
   */
  protected TopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ImageButton btnCollect, ImageView btnSpeak,
      ConstraintLayout constraint, View divider, CornerTextLabel levelTxt,
      PowerFlowLayout posInfo, RecyclerView rv, Toolbar toolBar,
      LinearLayout topContainer, BasicTopicIcon topicIconLayout, TextView topicInfo,
      RelativeLayout topicInfoLayout, TextView tvLiterTitle, TextView tvLiteralTrans, TextView tvPinyin,
      TextView tvTrans, TextView tvTxt, ViewPager2 viewpage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appbarLayout;
    this.collectButton = btnCollect;
    this.speakButton = btnSpeak;
    this.rootLayout = constraint;
    this.divider = divider;
    this.levelLabel = levelTxt;
    this.posInfo = posInfo;
    this.recyclerView = rv;
    this.toolbar = toolBar;
    this.topContainer = topContainer;
    this.topicIcon = topicIconLayout;
    this.topicInfo = topicInfo;
    this.topicInfoLayout = topicInfoLayout;
    this.literTitle = tvLiterTitle;
    this.literalTrans = tvLiteralTrans;
    this.pinyin = tvPinyin;
    this.translation = tvTrans;
    this.text = tvTxt;
    this.viewPager = viewpage;
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which is null unless one was set on DataBindingUtil, and defers
    // to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout params, and with attachToRoot true the view is also
    // added to root before the binding is returned.
    return ViewDataBinding.<TopicDetailBinding>inflateInternal(inflater, 2131559243, root, attachToRoot, component);
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<TopicDetailBinding>inflateInternal(inflater, 2131559243, null, false, component);
  }

  public static TopicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopicDetailBinding)bind(component, view, 2131559243);
  }
}
