/*
 * Holds typed references to the child views of one inflated layout whose root is a RelativeLayout,
 * so callers can reach each view without their own findViewById calls and casts. Both inflate
 * overloads end in bind, which looks up every required child by its R.id in a fixed order. If any
 * child is absent, bind stops and throws a NullPointerException that names the missing ID.
 * Otherwise it hands all the found views to the private constructor, which stores them in final
 * fields that are never reassigned.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCImageView;

/**
 * Implements ViewBinding so code that only knows the interface can still fetch the root through
 * getRoot; every other access goes through the public final fields.
 */
public final class D3_2 implements ViewBinding {
  /**
   * The root view that was passed to bind, narrowed to RelativeLayout by the cast in bind and
   * returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are sorted by name, and the constructor parameters and the lookups in bind
   * follow the same sequence; adding or removing a view means changing the field, the parameter,
   * the lookup and the constructor call together.
   */
  @NonNull
  public final ImageView audioArrow;

  @NonNull
  public final TextView audioContent;

  @NonNull
  public final RelativeLayout audioSpeed;

  @NonNull
  public final TextView audioSpeedSettingContent;

  @NonNull
  public final ImageView charDiplayArrow;

  @NonNull
  public final RelativeLayout charDisplay;

  @NonNull
  public final TextView charDisplayContent;

  @NonNull
  public final TextView charDisplaySettingContent;

  @NonNull
  public final RelativeLayout charExercises;

  @NonNull
  public final RelativeLayout darkmode;

  @NonNull
  public final TextView darkmodeContent;

  @NonNull
  public final ImageView diplayArrow;

  @NonNull
  public final RelativeLayout display;

  @NonNull
  public final TextView displayContent;

  @NonNull
  public final TextView displaySettingContent;

  @NonNull
  public final RelativeLayout faq;

  @NonNull
  public final TextView faqText;

  @NonNull
  public final RelativeLayout feedback;

  @NonNull
  public final RelativeLayout fontSize;

  /**
   * HeaderBar is a project widget type, so the layout must declare this ID with that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RelativeLayout language;

  @NonNull
  public final ImageView languageArrow;

  /**
   * Typed as RCImageView rather than ImageView, so the layout entry for this ID must use that
   * widget class for bind to succeed.
   */
  @NonNull
  public final RCImageView languageFlagImg;

  @NonNull
  public final RelativeLayout listenExercises;

  @NonNull
  public final RelativeLayout loveHc;

  @NonNull
  public final TextView loveHcText;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Its declared type is HCProgressBar, so the view under this ID must be that class for the
   * implicit cast in bind to pass.
   */
  @NonNull
  public final HCProgressBar mask;

  @NonNull
  public final RelativeLayout offline;

  @NonNull
  public final RelativeLayout profile;

  @NonNull
  public final RelativeLayout reminders;

  @NonNull
  public final ImageView remindersArrow;

  @NonNull
  public final TextView remindersContent;

  @NonNull
  public final TextView remindersStateContent;

  @NonNull
  public final RelativeLayout resetProgress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout soundEffect;

  @NonNull
  public final RelativeLayout speakingExercises;

  /**
   * Six consecutive fields hold android.widget.Switch views; bind looks them up in this same
   * order, one after another.
   */
  @NonNull
  public final Switch switchChar;

  @NonNull
  public final Switch switchDarkMode;

  @NonNull
  public final Switch switchListening;

  @NonNull
  public final Switch switchSound;

  @NonNull
  public final Switch switchSpeaking;

  @NonNull
  public final Switch switchUserEncourage;

  @NonNull
  public final RelativeLayout sync;

  @NonNull
  public final RelativeLayout userEncourageExercises;

  @NonNull
  public final RelativeLayout widget;

  @NonNull
  public final ImageView widgetArrow;

  @NonNull
  public final TextView widgetContent;

  /**
   * A FrameLayout, unlike the other ...Divider-free row fields, so a layout change to another
   * container type here must also change this declaration.
   */
  @NonNull
  public final FrameLayout widgetDivider;

  @NonNull
  public final TextView widgetStateContent;

  /**
   * Private, so bind is the only path that creates an instance, and bind reaches this call only
   * after every lookup returned non-null. Arguments are positional and many neighbours share a
   * type (RelativeLayout, TextView, Switch), so swapping two of them would still compile but bind
   * the wrong views.
   */
  private D3_2(@NonNull RelativeLayout rootView, @NonNull ImageView audioArrow,
      @NonNull TextView audioContent, @NonNull RelativeLayout audioSpeed,
      @NonNull TextView audioSpeedSettingContent, @NonNull ImageView charDiplayArrow,
      @NonNull RelativeLayout charDisplay, @NonNull TextView charDisplayContent,
      @NonNull TextView charDisplaySettingContent, @NonNull RelativeLayout charExercises,
      @NonNull RelativeLayout darkmode, @NonNull TextView darkmodeContent,
      @NonNull ImageView diplayArrow, @NonNull RelativeLayout display,
      @NonNull TextView displayContent, @NonNull TextView displaySettingContent,
      @NonNull RelativeLayout faq, @NonNull TextView faqText, @NonNull RelativeLayout feedback,
      @NonNull RelativeLayout fontSize, @NonNull HeaderBar headerBar,
      @NonNull RelativeLayout language, @NonNull ImageView languageArrow,
      @NonNull RCImageView languageFlagImg, @NonNull RelativeLayout listenExercises,
      @NonNull RelativeLayout loveHc, @NonNull TextView loveHcText,
      @NonNull LinearLayout mainContainer, @NonNull HCProgressBar mask,
      @NonNull RelativeLayout offline, @NonNull RelativeLayout profile,
      @NonNull RelativeLayout reminders, @NonNull ImageView remindersArrow,
      @NonNull TextView remindersContent, @NonNull TextView remindersStateContent,
      @NonNull RelativeLayout resetProgress, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout soundEffect, @NonNull RelativeLayout speakingExercises,
      @NonNull Switch switchChar, @NonNull Switch switchDarkMode, @NonNull Switch switchListening,
      @NonNull Switch switchSound, @NonNull Switch switchSpeaking,
      @NonNull Switch switchUserEncourage, @NonNull RelativeLayout sync,
      @NonNull RelativeLayout userEncourageExercises, @NonNull RelativeLayout widget,
      @NonNull ImageView widgetArrow, @NonNull TextView widgetContent,
      @NonNull FrameLayout widgetDivider, @NonNull TextView widgetStateContent) {
    // Each assignment stores the reference as given; nothing is validated or copied here, because
    // bind has already checked every argument for null.
    this.rootView = rootView;
    this.audioArrow = audioArrow;
    this.audioContent = audioContent;
    this.audioSpeed = audioSpeed;
    this.audioSpeedSettingContent = audioSpeedSettingContent;
    this.charDiplayArrow = charDiplayArrow;
    this.charDisplay = charDisplay;
    this.charDisplayContent = charDisplayContent;
    this.charDisplaySettingContent = charDisplaySettingContent;
    this.charExercises = charExercises;
    this.darkmode = darkmode;
    this.darkmodeContent = darkmodeContent;
    this.diplayArrow = diplayArrow;
    this.display = display;
    this.displayContent = displayContent;
    this.displaySettingContent = displaySettingContent;
    this.faq = faq;
    this.faqText = faqText;
    this.feedback = feedback;
    this.fontSize = fontSize;
    this.headerBar = headerBar;
    this.language = language;
    this.languageArrow = languageArrow;
    this.languageFlagImg = languageFlagImg;
    this.listenExercises = listenExercises;
    this.loveHc = loveHc;
    this.loveHcText = loveHcText;
    this.mainContainer = mainContainer;
    this.mask = mask;
    this.offline = offline;
    this.profile = profile;
    this.reminders = reminders;
    this.remindersArrow = remindersArrow;
    this.remindersContent = remindersContent;
    this.remindersStateContent = remindersStateContent;
    this.resetProgress = resetProgress;
    this.scrollView = scrollView;
    this.soundEffect = soundEffect;
    this.speakingExercises = speakingExercises;
    this.switchChar = switchChar;
    this.switchDarkMode = switchDarkMode;
    this.switchListening = switchListening;
    this.switchSound = switchSound;
    this.switchSpeaking = switchSpeaking;
    this.switchUserEncourage = switchUserEncourage;
    this.sync = sync;
    this.userEncourageExercises = userEncourageExercises;
    this.widget = widget;
    this.widgetArrow = widgetArrow;
    this.widgetContent = widgetContent;
    this.widgetDivider = widgetDivider;
    this.widgetStateContent = widgetStateContent;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, which Java allows
   * as a covariant override, so callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no parent is known: it passes a null parent and false, so the
   * inflated root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static D3_2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * All inflation funnels through here; the returned binding always comes from bind, so the same
   * missing-view checks apply whichever overload is used.
   */
  @NonNull
  public static D3_2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates the layout with this resource ID and always passes false for attachment; with a
    // non-null parent, LayoutInflater still uses it to build layout params for the root, but it
    // does not add the root to it.
    View root = inflater.inflate(2131558584, parent, false);
    // Attachment is done by hand after inflation, so the returned root stays the inflated layout
    // itself rather than the parent that inflate would return when attaching.
    if (attachToParent) {
      // The caller must supply a non-null parent whenever attachToParent is true, since the view
      // is added to it directly.
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a layout missing any required ID fails
    // here with the exception from bind.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere; the tree must have a RelativeLayout root
   * and contain every ID looked up below, otherwise it throws.
   */
  @NonNull
  public static D3_2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed and the error message can name it.
    int id;
    // A labeled block instead of nested ifs: each failed lookup breaks straight to the error code
    // after the block, while full success returns from inside it, so the throw is reached only on
    // failure.
    missingId: {
      // Each step first records the ID it is about to try, then searches for it; the order of
      // these steps decides which ID is reported when several are missing.
      id = R.id.audio_arrow;
      // findChildViewById is generic in its return type, so the result is cast to the declared
      // local type implicitly; a view of the wrong class under this ID surfaces as a
      // ClassCastException rather than the missing-view error.
      ImageView audioArrow = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID was found under the root; the break skips every
      // remaining lookup, so later views are not searched at all.
      if (audioArrow == null) {
        break missingId;
      }

      id = R.id.audio_content;
      TextView audioContent = ViewBindings.findChildViewById(rootView, id);
      if (audioContent == null) {
        break missingId;
      }

      id = R.id.audio_speed;
      RelativeLayout audioSpeed = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeed == null) {
        break missingId;
      }

      id = R.id.audio_speed_setting_content;
      TextView audioSpeedSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedSettingContent == null) {
        break missingId;
      }

      id = R.id.char_diplay_arrow;
      ImageView charDiplayArrow = ViewBindings.findChildViewById(rootView, id);
      if (charDiplayArrow == null) {
        break missingId;
      }

      id = R.id.char_display;
      RelativeLayout charDisplay = ViewBindings.findChildViewById(rootView, id);
      if (charDisplay == null) {
        break missingId;
      }

      id = R.id.char_display_content;
      TextView charDisplayContent = ViewBindings.findChildViewById(rootView, id);
      if (charDisplayContent == null) {
        break missingId;
      }

      id = R.id.char_display_setting_content;
      TextView charDisplaySettingContent = ViewBindings.findChildViewById(rootView, id);
      if (charDisplaySettingContent == null) {
        break missingId;
      }

      id = R.id.char_exercises;
      RelativeLayout charExercises = ViewBindings.findChildViewById(rootView, id);
      if (charExercises == null) {
        break missingId;
      }

      id = R.id.darkmode;
      RelativeLayout darkmode = ViewBindings.findChildViewById(rootView, id);
      if (darkmode == null) {
        break missingId;
      }

      id = R.id.darkmode_content;
      TextView darkmodeContent = ViewBindings.findChildViewById(rootView, id);
      if (darkmodeContent == null) {
        break missingId;
      }

      id = R.id.diplay_arrow;
      ImageView diplayArrow = ViewBindings.findChildViewById(rootView, id);
      if (diplayArrow == null) {
        break missingId;
      }

      id = R.id.display;
      RelativeLayout display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      id = R.id.display_content;
      TextView displayContent = ViewBindings.findChildViewById(rootView, id);
      if (displayContent == null) {
        break missingId;
      }

      id = R.id.display_setting_content;
      TextView displaySettingContent = ViewBindings.findChildViewById(rootView, id);
      if (displaySettingContent == null) {
        break missingId;
      }

      id = R.id.faq;
      RelativeLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.faq_text;
      TextView faqText = ViewBindings.findChildViewById(rootView, id);
      if (faqText == null) {
        break missingId;
      }

      id = R.id.feedback;
      RelativeLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.font_size;
      RelativeLayout fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      // The lookup returns the view as whatever type the local variable declares, so this line is
      // where a layout using a different class for this ID would fail.
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.language;
      RelativeLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_arrow;
      ImageView languageArrow = ViewBindings.findChildViewById(rootView, id);
      if (languageArrow == null) {
        break missingId;
      }

      id = R.id.language_flag_img;
      RCImageView languageFlagImg = ViewBindings.findChildViewById(rootView, id);
      if (languageFlagImg == null) {
        break missingId;
      }

      id = R.id.listen_exercises;
      RelativeLayout listenExercises = ViewBindings.findChildViewById(rootView, id);
      if (listenExercises == null) {
        break missingId;
      }

      id = R.id.love_hc;
      RelativeLayout loveHc = ViewBindings.findChildViewById(rootView, id);
      if (loveHc == null) {
        break missingId;
      }

      id = R.id.love_hc_text;
      TextView loveHcText = ViewBindings.findChildViewById(rootView, id);
      if (loveHcText == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mask;
      // Same null check as every other step: for example, if all earlier lookups succeed and this
      // one returns null, id still equals R.id.mask after the break and the exception names that
      // resource.
      HCProgressBar mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.offline;
      RelativeLayout offline = ViewBindings.findChildViewById(rootView, id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.profile;
      RelativeLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.reminders;
      RelativeLayout reminders = ViewBindings.findChildViewById(rootView, id);
      if (reminders == null) {
        break missingId;
      }

      id = R.id.reminders_arrow;
      ImageView remindersArrow = ViewBindings.findChildViewById(rootView, id);
      if (remindersArrow == null) {
        break missingId;
      }

      id = R.id.reminders_content;
      TextView remindersContent = ViewBindings.findChildViewById(rootView, id);
      if (remindersContent == null) {
        break missingId;
      }

      id = R.id.reminders_state_content;
      TextView remindersStateContent = ViewBindings.findChildViewById(rootView, id);
      if (remindersStateContent == null) {
        break missingId;
      }

      id = R.id.reset_progress;
      RelativeLayout resetProgress = ViewBindings.findChildViewById(rootView, id);
      if (resetProgress == null) {
        break missingId;
      }

      // ScrollView is looked up like any other child; the search does not depend on nesting, so
      // any descendant of the root with this ID satisfies it.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sound_effect;
      RelativeLayout soundEffect = ViewBindings.findChildViewById(rootView, id);
      if (soundEffect == null) {
        break missingId;
      }

      id = R.id.speaking_exercises;
      RelativeLayout speakingExercises = ViewBindings.findChildViewById(rootView, id);
      if (speakingExercises == null) {
        break missingId;
      }

      id = R.id.switch_char;
      Switch switchChar = ViewBindings.findChildViewById(rootView, id);
      if (switchChar == null) {
        break missingId;
      }

      id = R.id.switch_dark_mode;
      Switch switchDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDarkMode == null) {
        break missingId;
      }

      id = R.id.switch_listening;
      Switch switchListening = ViewBindings.findChildViewById(rootView, id);
      if (switchListening == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      Switch switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switch_speaking;
      Switch switchSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (switchSpeaking == null) {
        break missingId;
      }

      id = R.id.switch_user_encourage;
      Switch switchUserEncourage = ViewBindings.findChildViewById(rootView, id);
      if (switchUserEncourage == null) {
        break missingId;
      }

      id = R.id.sync;
      RelativeLayout sync = ViewBindings.findChildViewById(rootView, id);
      if (sync == null) {
        break missingId;
      }

      id = R.id.user_encourage_exercises;
      RelativeLayout userEncourageExercises = ViewBindings.findChildViewById(rootView, id);
      if (userEncourageExercises == null) {
        break missingId;
      }

      id = R.id.widget;
      RelativeLayout widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }

      id = R.id.widget_arrow;
      ImageView widgetArrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetArrow == null) {
        break missingId;
      }

      id = R.id.widget_content;
      TextView widgetContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widget_divider;
      FrameLayout widgetDivider = ViewBindings.findChildViewById(rootView, id);
      if (widgetDivider == null) {
        break missingId;
      }

      // The last lookup; only when this and every earlier one return non-null does control reach
      // the constructor call below.
      id = R.id.widget_state_content;
      TextView widgetStateContent = ViewBindings.findChildViewById(rootView, id);
      if (widgetStateContent == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout whose root is a different class fails here
      // with a ClassCastException even when every child was found; the argument list must match
      // the constructor's parameter order exactly.
      return new D3_2((RelativeLayout) rootView, audioArrow, audioContent, audioSpeed,
          audioSpeedSettingContent, charDiplayArrow, charDisplay, charDisplayContent,
          charDisplaySettingContent, charExercises, darkmode, darkmodeContent, diplayArrow,
          display, displayContent, displaySettingContent, faq, faqText, feedback, fontSize,
          headerBar, language, languageArrow, languageFlagImg, listenExercises, loveHc, loveHcText,
          mainContainer, mask, offline, profile, reminders, remindersArrow, remindersContent,
          remindersStateContent, resetProgress, scrollView, soundEffect, speakingExercises,
          switchChar, switchDarkMode, switchListening, switchSound, switchSpeaking,
          switchUserEncourage, sync, userEncourageExercises, widget, widgetArrow, widgetContent,
          widgetDivider, widgetStateContent);
    }
    // Reached only through a break, with id holding the first ID that was not found;
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch that type around inflate or bind
    // will also catch a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
