/*
 * Binds the views of the lesson_card layout by id, without the data-binding runtime. Both inflate
 * overloads inflate the layout and then go through bind, which finds each required child view.
 * bind stops at the first one missing and throws, so a returned binding always holds every view.
 * The root must be a RelativeLayout, which getRoot returns. Callers must inflate or bind before
 * touching any field, since the fields are final and set only by the private constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;

public final class LessonCardBinding3 implements ViewBinding {
  /**
   * The inflated root itself, kept private and reached through getRoot; the other fields are views
   * found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnContainer;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final RelativeLayout container3;

  @NonNull
  public final LinearLayout fontContent;

  @NonNull
  public final TextView fontHanzi;

  @NonNull
  public final FrameLayout fontLayout;

  @NonNull
  public final TextView fontPinyin;

  @NonNull
  public final CustomButton fontSpeaker;

  @NonNull
  public final TextView forgetBtn;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final TextView remeberBtn;

  @NonNull
  public final LinearLayout scrollviewLayout;

  @NonNull
  public final TextView senAuthenticTrans;

  @NonNull
  public final TextView senHanzi;

  @NonNull
  public final TextView senLiteralTrans;

  @NonNull
  public final TextView senPinyin;

  @NonNull
  public final RelativeLayout senSpeaker;

  @NonNull
  public final ImageView senSpeakerIcon;

  @NonNull
  public final TextView senTrans;

  @NonNull
  public final TextView titlePinyin;

  @NonNull
  public final RelativeLayout titleSpeaker;

  @NonNull
  public final ImageView titleSpeakerIcon;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView trans;

  @NonNull
  public final TextView wordLiteralTrans;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found and
   * is non-null.
   */
  private LessonCardBinding3(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnContainer, @NonNull RelativeLayout container1,
      @NonNull RelativeLayout container2, @NonNull RelativeLayout container3,
      @NonNull LinearLayout fontContent, @NonNull TextView fontHanzi,
      @NonNull FrameLayout fontLayout, @NonNull TextView fontPinyin,
      @NonNull CustomButton fontSpeaker, @NonNull TextView forgetBtn, @NonNull ScrollView main,
      @NonNull TextView remeberBtn, @NonNull LinearLayout scrollviewLayout,
      @NonNull TextView senAuthenticTrans, @NonNull TextView senHanzi,
      @NonNull TextView senLiteralTrans, @NonNull TextView senPinyin,
      @NonNull RelativeLayout senSpeaker, @NonNull ImageView senSpeakerIcon,
      @NonNull TextView senTrans, @NonNull TextView titlePinyin,
      @NonNull RelativeLayout titleSpeaker, @NonNull ImageView titleSpeakerIcon,
      @NonNull TextView titleTxt, @NonNull TextView trans, @NonNull TextView wordLiteralTrans) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.fontContent = fontContent;
    this.fontHanzi = fontHanzi;
    this.fontLayout = fontLayout;
    this.fontPinyin = fontPinyin;
    this.fontSpeaker = fontSpeaker;
    this.forgetBtn = forgetBtn;
    this.main = main;
    this.remeberBtn = remeberBtn;
    this.scrollviewLayout = scrollviewLayout;
    this.senAuthenticTrans = senAuthenticTrans;
    this.senHanzi = senHanzi;
    this.senLiteralTrans = senLiteralTrans;
    this.senPinyin = senPinyin;
    this.senSpeaker = senSpeaker;
    this.senSpeakerIcon = senSpeakerIcon;
    this.senTrans = senTrans;
    this.titlePinyin = titlePinyin;
    this.titleSpeaker = titleSpeaker;
    this.titleSpeakerIcon = titleSpeakerIcon;
    this.titleTxt = titleTxt;
    this.trans = trans;
    this.wordLiteralTrans = wordLiteralTrans;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonCardBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates with no parent and no attachment, so the caller places the root
    // view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because inflate with
    // attach true would return the parent rather than the layout's root, and bind needs the root.
    // The parent is still passed so its layout params are applied.
    View root = inflater.inflate(R.layout.lesson_card, parent, false);
    if (attachToParent) {
      // Attaching happens here instead; if attachToParent is true while parent is null this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonCardBinding3 bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor call, and
    // control falls through to the throw below with id still holding the failed lookup's id.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this order is reported. For example, if sen_pinyin and trans are both missing, the message
      // names sen_pinyin.
      id = R.id.bottom_btn_container;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup; in that case the very first lookup fails and
      // bottom_btn_container is reported.
      LinearLayout bottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.container1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      RelativeLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      RelativeLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.font_content;
      LinearLayout fontContent = ViewBindings.findChildViewById(rootView, id);
      if (fontContent == null) {
        break missingId;
      }

      id = R.id.font_hanzi;
      TextView fontHanzi = ViewBindings.findChildViewById(rootView, id);
      if (fontHanzi == null) {
        break missingId;
      }

      id = R.id.font_layout;
      FrameLayout fontLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontLayout == null) {
        break missingId;
      }

      id = R.id.font_pinyin;
      TextView fontPinyin = ViewBindings.findChildViewById(rootView, id);
      if (fontPinyin == null) {
        break missingId;
      }

      id = R.id.font_speaker;
      CustomButton fontSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (fontSpeaker == null) {
        break missingId;
      }

      id = R.id.forget_btn;
      TextView forgetBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtn == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.remeber_btn;
      TextView remeberBtn = ViewBindings.findChildViewById(rootView, id);
      if (remeberBtn == null) {
        break missingId;
      }

      id = R.id.scrollview_layout;
      LinearLayout scrollviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewLayout == null) {
        break missingId;
      }

      id = R.id.sen_authentic_trans;
      TextView senAuthenticTrans = ViewBindings.findChildViewById(rootView, id);
      if (senAuthenticTrans == null) {
        break missingId;
      }

      id = R.id.sen_hanzi;
      TextView senHanzi = ViewBindings.findChildViewById(rootView, id);
      if (senHanzi == null) {
        break missingId;
      }

      id = R.id.sen_literal_trans;
      TextView senLiteralTrans = ViewBindings.findChildViewById(rootView, id);
      if (senLiteralTrans == null) {
        break missingId;
      }

      id = R.id.sen_pinyin;
      TextView senPinyin = ViewBindings.findChildViewById(rootView, id);
      if (senPinyin == null) {
        break missingId;
      }

      id = R.id.sen_speaker;
      RelativeLayout senSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (senSpeaker == null) {
        break missingId;
      }

      id = R.id.sen_speaker_icon;
      ImageView senSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (senSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.sen_trans;
      TextView senTrans = ViewBindings.findChildViewById(rootView, id);
      if (senTrans == null) {
        break missingId;
      }

      id = R.id.title_pinyin;
      TextView titlePinyin = ViewBindings.findChildViewById(rootView, id);
      if (titlePinyin == null) {
        break missingId;
      }

      id = R.id.title_speaker;
      RelativeLayout titleSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (titleSpeaker == null) {
        break missingId;
      }

      id = R.id.title_speaker_icon;
      ImageView titleSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.trans;
      TextView trans = ViewBindings.findChildViewById(rootView, id);
      if (trans == null) {
        break missingId;
      }

      id = R.id.word_literal_trans;
      TextView wordLiteralTrans = ViewBindings.findChildViewById(rootView, id);
      if (wordLiteralTrans == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast throws ClassCastException if the root
      // view is not a RelativeLayout.
      return new LessonCardBinding3((RelativeLayout) rootView, bottomBtnContainer, container1,
          container2, container3, fontContent, fontHanzi, fontLayout, fontPinyin, fontSpeaker,
          forgetBtn, main, remeberBtn, scrollviewLayout, senAuthenticTrans, senHanzi,
          senLiteralTrans, senPinyin, senSpeaker, senSpeakerIcon, senTrans, titlePinyin,
          titleSpeaker, titleSpeakerIcon, titleTxt, trans, wordLiteralTrans);
    }
    // getResourceName turns the failed id into its full name, in the form package:id/entry, so the
    // exception message says which view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
