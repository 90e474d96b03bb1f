/*
 * Holds nine views of one screen as public final fields: a ConstraintLayout container, two plain
 * views, a play Button, a title TextView, a Guideline, an ImageView, a RecyclerView and a
 * ViewPager. A subclass constructor passes the binding component, the root and the local field
 * count straight to ViewDataBinding, then passes each view. Nothing here finds views or binds
 * data.
 */
package com.teltatro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Abstract data binding of the game intro screen (activity_game_intro_info); PagerBinding fills
 * it. The fields come in the order the concrete constructor passes them.
 */
public abstract class GameLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseContainer;

  @NonNull
  public final View bgBlackMask;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final TextView gameTitle;

  /**
   * A Guideline only positions other views inside the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline headerLine;

  @NonNull
  public final ImageView imgBgUp;

  /**
   * This is a RecyclerView despite the name, so callers must use it as one.
   */
  @NonNull
  public final RecyclerView tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The views are stored exactly as passed, so the argument order alone decides which field gets
   * which view.
   */
  protected GameLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseContainer, View bgBlackMask, View bottomShadow, Button btnPlay,
      TextView gameTitle, Guideline headerLine, ImageView imgBgUp, RecyclerView tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.bgBlackMask = bgBlackMask;
    this.bottomShadow = bottomShadow;
    this.btnPlay = btnPlay;
    this.gameTitle = gameTitle;
    this.headerLine = headerLine;
    this.imgBgUp = imgBgUp;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
