/*
 * Abstract data binding base that gives typed, final access to the twenty-nine views of a game
 * selection layout, including cards, buttons, a nested scroll page and a progress mask. A concrete
 * subclass hands every view to the protected constructor once. The static inflate and bind
 * overloads create or wrap the view tree through ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind, and all four of those library calls use the same integer constant. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.newgame.view.detail.GameBox;
import com.teltatro.ui.PracticeCoursesView;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.LessonStateIcon;
import com.zalsalix.ui.common.SideTextButton;

public abstract class GameSelectBinding extends ViewDataBinding {

  @NonNull
  public final SideTextButton allGameBtn;

  @NonNull
  public final View bottomStep;

  @NonNull
  public final ImageView charIcon;

  @NonNull
  public final ImageView dailyGameImg;

  @NonNull
  public final TextView dailyGameName;

  @NonNull
  public final TextView dailyGameTitle;

  @NonNull
  public final TextView diffCount;

  @NonNull
  public final ImageView diffIcon;

  @NonNull
  public final CardView difficultCard;

  @NonNull
  public final TextView difficultTitle;

  @NonNull
  public final LinearLayout gameCard;

  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final CardView gameLayoutCard;

  @NonNull
  public final FlowerTitle gameTitle;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final SideTextButton listBtn;

  @NonNull
  public final GameBox matchingCard;

  @NonNull
  public final FrameLayout oldCourseGameCard;

  @NonNull
  public final NestedScrollView pageNew;

  @NonNull
  public final GameBox pandaCard;

  @NonNull
  public final HCProgressBar progressMask;

  @NonNull
  public final FrameLayout searchBtn;

  @NonNull
  public final PracticeCoursesView specialCourse;

  @NonNull
  public final View step;

  @NonNull
  public final LinearLayout training;

  @NonNull
  public final CardView videoCard;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final LessonStateIcon videoVip;

  @NonNull
  public final CardView writingCard;

  /**
   * Some parameter names differ from their fields: bottomstep goes to bottomStep, gameLayout1 goes
   * to gameLayoutCard and gameTitle1 goes to gameTitle, so when editing, match arguments by
   * position. Many neighbouring parameters share a type, such as the ImageView, TextView and
   * CardView runs, so a wrong order still compiles and binds the wrong view.
   */
  protected GameSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SideTextButton allGameBtn, View bottomstep, ImageView charIcon, ImageView dailyGameImg,
      TextView dailyGameName, TextView dailyGameTitle, TextView diffCount, ImageView diffIcon,
      CardView difficultCard, TextView difficultTitle, LinearLayout gameCard,
      LinearLayout gameLayout, CardView gameLayout1, FlowerTitle gameTitle1,
      ImageView headerImg, SideTextButton listBtn, GameBox matchingCard,
      FrameLayout oldCourseGameCard, NestedScrollView pageNew, GameBox pandaCard,
      HCProgressBar progressMask, FrameLayout searchBtn, PracticeCoursesView specialCourse,
      View step, LinearLayout training, CardView videoCard, ImageView videoIcon,
      LessonStateIcon videoVip, CardView writingCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allGameBtn = allGameBtn;
    this.bottomStep = bottomstep;
    this.charIcon = charIcon;
    this.dailyGameImg = dailyGameImg;
    this.dailyGameName = dailyGameName;
    this.dailyGameTitle = dailyGameTitle;
    this.diffCount = diffCount;
    this.diffIcon = diffIcon;
    this.difficultCard = difficultCard;
    this.difficultTitle = difficultTitle;
    this.gameCard = gameCard;
    this.gameLayout = gameLayout;
    // gameLayout and gameLayout1 are two different views: the LinearLayout is stored in gameLayout
    // and the CardView in gameLayoutCard.
    this.gameLayoutCard = gameLayout1;
    this.gameTitle = gameTitle1;
    this.headerImg = headerImg;
    this.listBtn = listBtn;
    this.matchingCard = matchingCard;
    this.oldCourseGameCard = oldCourseGameCard;
    this.pageNew = pageNew;
    this.pandaCard = pandaCard;
    this.progressMask = progressMask;
    this.searchBtn = searchBtn;
    this.specialCourse = specialCourse;
    this.step = step;
    this.training = training;
    this.videoCard = videoCard;
    this.videoIcon = videoIcon;
    this.videoVip = videoVip;
    this.writingCard = writingCard;
  }

  @NonNull
  public static GameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent by delegating to the component overload with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root; when it is false, root can still
    // supply layout params. Both paths reach inflateInternal with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Keep this constant the same as the one in the other inflate overload and in bind.
    return ViewDataBinding.<GameSelectBinding>inflateInternal(inflater, 2131559628, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameSelectBinding>inflateInternal(inflater, 2131559628, null, false, component);
  }

  public static GameSelectBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating one; the cast in the component overload
    // assumes the library returns a GameSelectBinding for this view and constant.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameSelectBinding)bind(component, view, 2131559628);
  }
}
