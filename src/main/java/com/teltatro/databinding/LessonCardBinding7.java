/*
 * Wraps a lesson card layout whose root is a LinearLayout and exposes twelve child views as final
 * fields, from the card background and icon parts to the title, description, high score and
 * progress texts. inflate builds the tree and hands the root to bind, which looks up all twelve
 * children by id in a fixed order. The holder is created only when every lookup succeeds; the
 * first missing child ends the search, and an exception names its resource. The fields, the
 * constructor parameters and the lookup order all line up, so adding a view means changing each of
 * them.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.RCRelativeLayout;

public final class LessonCardBinding7 implements ViewBinding {
  @NonNull
  
  private final LinearLayout rootView;
  
  @NonNull
  public final ImageView cardBackground;
  
  @NonNull
  public final CardView cardView;
  
  @NonNull
  public final TextView groupTitle;
  
  @NonNull
  public final FrameLayout highScoreLabel;
  
  @NonNull
  public final TextView highScoreTxt;
  
  /**
   * Held as a plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View iconBg;
  
  @NonNull
  public final RCRelativeLayout iconContainer;
  
  @NonNull
  public final ImageView imgIcon;
  
  @NonNull
  public final ConstraintLayout lessonCard;
  
  @NonNull
  public final TextView lessonDes;
  
  @NonNull
  public final AppCompatTextView lessonTitle;
  
  @NonNull
  public final TextView process;
  
  private LessonCardBinding7(@NonNull LinearLayout rootView, @NonNull ImageView cardBackground, @NonNull CardView cardView, @NonNull TextView groupTitle, @NonNull FrameLayout highScoreLabel, @NonNull TextView highScoreTxt, @NonNull View iconBg, @NonNull RCRelativeLayout iconContainer, @NonNull ImageView imgIcon, @NonNull ConstraintLayout lessonCard, @NonNull TextView lessonDes, @NonNull AppCompatTextView lessonTitle, @NonNull TextView process) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.cardView = cardView;
    this.groupTitle = groupTitle;
    this.highScoreLabel = highScoreLabel;
    this.highScoreTxt = highScoreTxt;
    this.iconBg = iconBg;
    this.iconContainer = iconContainer;
    this.imgIcon = imgIcon;
    this.lessonCard = lessonCard;
    this.lessonDes = lessonDes;
    this.lessonTitle = lessonTitle;
    this.process = process;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static LessonCardBinding7 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static LessonCardBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, the parent, if any, only supplies layout params. Attaching is
    // done afterwards by hand, and a null parent with attachToParent true fails with
    // NullPointerException.
    View root = inflater.inflate(2131559020, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static LessonCardBinding7 bind(@NonNull View rootView) {
    String missingId;
    // id is reassigned before each lookup, so after a break it is the id that was not found. For
    // example, if lessonCard is absent, id holds its id and the eight views found before it are
    // discarded.
    int id = 2131362305;
    // leaving this block means the view with the current id is missing
    missingView: {
      ImageView cardBackground = (ImageView)ViewBindings.findChildViewById(rootView, 2131362305);
      if (cardBackground == null)
        break missingView; 
      id = 2131362324;
      CardView cardView = (CardView)ViewBindings.findChildViewById(rootView, 2131362324);
      if (cardView == null)
        break missingView; 
      id = 2131363243;
      TextView groupTitle = (TextView)ViewBindings.findChildViewById(rootView, 2131363243);
      if (groupTitle == null)
        break missingView; 
      id = 2131363344;
      FrameLayout highScoreLabel = (FrameLayout)ViewBindings.findChildViewById(rootView, 2131363344);
      if (highScoreLabel == null)
        break missingView; 
      id = 2131363347;
      TextView highScoreTxt = (TextView)ViewBindings.findChildViewById(rootView, 2131363347);
      if (highScoreTxt == null)
        break missingView; 
      id = 2131363411;
      // No cast is applied, so this lookup fails only when the id is absent, not when the view has
      // an unexpected type.
      View iconBg = ViewBindings.findChildViewById(rootView, 2131363411);
      if (iconBg == null)
        break missingView; 
      id = 2131363413;
      RCRelativeLayout iconContainer = (RCRelativeLayout)ViewBindings.findChildViewById(rootView, 2131363413);
      if (iconContainer == null)
        break missingView; 
      id = 2131363454;
      ImageView imgIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363454);
      if (imgIcon == null)
        break missingView; 
      id = 2131363838;
      ConstraintLayout lessonCard = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131363838);
      if (lessonCard == null)
        break missingView; 
      id = 2131363839;
      TextView lessonDes = (TextView)ViewBindings.findChildViewById(rootView, 2131363839);
      if (lessonDes == null)
        break missingView; 
      id = 2131363854;
      // The cast requires an AppCompatTextView or a subclass of it; a plain TextView with this id
      // throws ClassCastException instead of the missing-view exception.
      AppCompatTextView lessonTitle = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131363854);
      if (lessonTitle == null)
        break missingView; 
      id = 2131364469;
      TextView process = (TextView)ViewBindings.findChildViewById(rootView, 2131364469);
      if (process == null)
        break missingView; 
      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new LessonCardBinding7((LinearLayout)rootView, cardBackground, cardView, groupTitle, highScoreLabel, highScoreTxt, iconBg, iconContainer, imgIcon, lessonCard, lessonDes, lessonTitle, process);
    }
    // getResourceName turns the recorded id into its package:type/name form, so the message
    // identifies the missing view.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
