/*
 * Holds typed references to the views of one chapter page layout, so callers reach them as fields
 * instead of finding each by id. The static inflate overloads either inflate that layout or,
 * through bind, attach to a view tree already inflated. Both paths go through the data binding
 * base class, which creates the concrete subclass and calls the protected constructor with the
 * views it found. Every overload ends up passing the same numeric layout id, so that id must stay
 * identical across all of them.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hskreading.views.ChapterDrawerView;
import com.teltatro.hskreading.views.StaffBar;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.HeaderCurtain;
import com.zalsalix.ui.common.SideTextButton;

/**
 * Abstract: the data binding library supplies the concrete subclass, and outside code only reads
 * the final view fields declared here.
 */
public abstract class ChapterPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FlowerTitle chapterIcon;

  @NonNull
  public final LinearLayout chapterInfo;

  @NonNull
  public final TextView chapterTotal;

  @NonNull
  public final TextView collectName;

  @NonNull
  public final ConstraintLayout collectionEntrance;

  @NonNull
  public final RCImageView cover;

  @NonNull
  public final HeaderCurtain curtain;

  @NonNull
  public final LinearLayout desExpandedLayout;

  @NonNull
  public final ChapterDrawerView drawerView;

  @NonNull
  public final Button finishAll;

  @NonNull
  public final ImageButton finishBtn;

  @NonNull
  public final HCProgressBar hcProgress;

  @NonNull
  public final View headStep;

  @NonNull
  public final ImmerseHeaderBar headerBar;

  @NonNull
  public final TextView introDes;

  @NonNull
  public final TextView introDesShadow;

  @NonNull
  public final FlowerTitle introIcon;

  @NonNull
  public final OfflineLoadingView loadingResource;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final SideTextButton moreBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View slideBg;

  @NonNull
  public final StaffBar staffBar;

  @NonNull
  public final PowerFlowLayout tagLayout;

  @NonNull
  public final TextView title;

  /**
   * Views arrive by position, and the parameter names hcprogress, pbar and rv differ from their
   * fields. Several parameters share a type, such as the five TextViews, two LinearLayouts, two
   * ConstraintLayouts, two FlowerTitles and two plain Views. Reordering them would still compile
   * but would wire the wrong views.
   */
  protected ChapterPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, Barrier barrier, FlowerTitle chapterIcon, LinearLayout chapterInfo,
      TextView chapterTotal, TextView collectName, ConstraintLayout collectionEntrance,
      RCImageView cover, HeaderCurtain curtain, LinearLayout desExpandedLayout,
      ChapterDrawerView drawerView, Button finishAll, ImageButton finishBtn,
      HCProgressBar hcprogress, View headStep, ImmerseHeaderBar headerBar, TextView introDes,
      TextView introDesShadow, FlowerTitle introIcon, OfflineLoadingView loadingResource,
      RelativeLayout mainContainer, SideTextButton moreBtn, ProgressBar pbar,
      RecyclerView rv, ConstraintLayout scrollLayout, NestedScrollView scrollView,
      View slideBg, StaffBar staffBar, PowerFlowLayout tagLayout, TextView title) {
    // The base class is set up first, then each final field is assigned exactly once below.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.barrier = barrier;
    this.chapterIcon = chapterIcon;
    this.chapterInfo = chapterInfo;
    this.chapterTotal = chapterTotal;
    this.collectName = collectName;
    this.collectionEntrance = collectionEntrance;
    this.cover = cover;
    this.curtain = curtain;
    this.desExpandedLayout = desExpandedLayout;
    this.drawerView = drawerView;
    this.finishAll = finishAll;
    this.finishBtn = finishBtn;
    this.hcProgress = hcprogress;
    this.headStep = headStep;
    this.headerBar = headerBar;
    this.introDes = introDes;
    this.introDesShadow = introDesShadow;
    this.introIcon = introIcon;
    this.loadingResource = loadingResource;
    this.mainContainer = mainContainer;
    this.moreBtn = moreBtn;
    this.progressBar = pbar;
    this.recyclerView = rv;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.slideBg = slideBg;
    this.staffBar = staffBar;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  @NonNull
  public static ChapterPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with DataBindingUtil's default component to the deprecated overload, which inflates
    // with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChapterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the same default component. When attachToRoot is false, a non-null root only supplies
    // layout parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChapterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because the component is passed explicitly; the non-deprecated overloads reach
    // this method with the default component.
    return ViewDataBinding.<ChapterPageBinding>inflateInternal(inflater, 2131558456, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChapterPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root view is detached, and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ChapterPageBinding>inflateInternal(inflater, 2131558456, null, false, component);
  }

  public static ChapterPageBinding bind(@NonNull View view) {
    // Binds to a view tree that already exists instead of inflating one; that tree must come from
    // the same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChapterPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns the general binding type, so the result is cast. The layout is
    // looked up by the same id that the inflate overloads use.
    return (ChapterPageBinding)bind(component, view, 2131558456);
  }
}
