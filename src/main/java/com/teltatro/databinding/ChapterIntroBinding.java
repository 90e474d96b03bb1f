/*
 * Abstract data-binding base for one layout, holding fourteen typed view references that a
 * concrete subclass passes in through the protected constructor. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout resource id, so inflating a new
 * tree and binding an existing view both expect the same layout. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and delegate. The deprecated overloads that take a
 * component do the actual inflating or binding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.HeaderCurtain;

public abstract class ChapterIntroBinding extends ViewDataBinding {
  @NonNull
  public final FlowerTitle chapterIcon;

  @NonNull
  public final RCImageView cover;

  @NonNull
  public final HeaderCurtain curtain;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final TextView introDes;

  @NonNull
  public final FlowerTitle introIcon;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final HCProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View step;

  @NonNull
  public final View step2;

  @NonNull
  public final PowerFlowLayout tagLayout;

  @NonNull
  public final TextView title;

  /**
   * Views are matched by position, so a subclass must pass them in exactly this order. The
   * parameter rv is stored in recyclerView.
   */
  protected ChapterIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowerTitle chapterIcon, RCImageView cover, HeaderCurtain curtain, HeaderBar header,
      TextView introDes, FlowerTitle introIcon, RelativeLayout main, HCProgressBar progress,
      RecyclerView rv, NestedScrollView scrollView, View step, View step2,
      PowerFlowLayout tagLayout, TextView title) {
    // _localFieldCount is the number of observed fields the subclass tracks, handed unchanged to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterIcon = chapterIcon;
    this.cover = cover;
    this.curtain = curtain;
    this.header = header;
    this.introDes = introDes;
    this.introIcon = introIcon;
    this.main = main;
    this.progress = progress;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.step = step;
    this.step2 = step2;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  @NonNull
  public static ChapterIntroBinding inflateView(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChapterIntroBinding inflateViewInRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same layout as inflateView, but with a parent and an attach choice, plus the default
    // component.
    return inflateViewInRoot(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChapterIntroBinding inflateViewInRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. A non-null root also supplies
    // layout params for the root element, as in LayoutInflater.inflate.
    return (ChapterIntroBinding)ViewDataBinding.inflateInternal(inflater, 2131558505, root, attachToRoot, component);
  }

  public static ChapterIntroBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChapterIntroBinding bindView(@NonNull View view, @Nullable Object component) {
    // bind returns the binding for an already inflated view of this layout id; the cast assumes
    // that layout maps to this class.
    return (ChapterIntroBinding)bind(component, view, 2131558505);
  }

  @Deprecated
  @NonNull
  public static ChapterIntroBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflateViewInRoot with a null parent and attachToRoot false, so the caller must add
    // the returned root to a hierarchy itself.
    return (ChapterIntroBinding)ViewDataBinding.inflateInternal(inflater, 2131558505, null, false, component);
  }
}
