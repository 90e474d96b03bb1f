/*
 * Binds the practise_dialog layout. The inflate overloads create the tree from
 * R.layout.practise_dialog and pass it to bind. bind fetches 27 child views by id and throws a
 * NullPointerException naming the first id it does not find. Otherwise it casts the root to
 * FrameLayout and stores the root and all 27 views in final fields through the private
 * constructor. Since that constructor is called only from bind, after bind checks each view for
 * null, none of the public fields of a returned binding is null.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.lesson.view.DialogAudioControlView;
import com.teltatro.lesson.view.DialogPlayLayout;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;
import com.zalsalix.ui.common.HCButton;

public final class PractiseDialogBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout: bind casts the inflated root to that type, and getRoot
   * returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DialogAudioControlView audioController;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout controllerContainer;

  @NonNull
  public final DialogPlayLayout dialogPlaylist;

  @NonNull
  public final RelativeLayout dialogPlaylistContainer;

  /**
   * This HeaderBar comes from com.teltatro.views.widgets, a different class from the
   * com.teltatro.profile.view HeaderBar that GrammarMasteryBinding uses, although the simple names
   * match.
   */
  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final View headerIntro;

  @NonNull
  public final View headerStep;

  @NonNull
  public final RelativeLayout indicatingLayout;

  @NonNull
  public final HCProgressBar loading;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RelativeLayout practiseLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final TextView recordRemainder;

  @NonNull
  public final LinearLayout recordRemainderContainer;

  @NonNull
  public final HCButton redoBtn;

  @NonNull
  public final TextView roleBtn;

  @NonNull
  public final HCButton roleplayBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final View step;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolTipRelativeLayout toolTipLayout;

  @NonNull
  public final WaveformView waveform;

  /**
   * Private and reached only from bind. The arguments are positional, and the parameters rv and
   * wave set the fields recyclerView and waveform, so their names do not line up with the fields.
   */
  private PractiseDialogBinding(@NonNull FrameLayout rootView,
      @NonNull DialogAudioControlView audioController, @NonNull View bottomBg,
      @NonNull LinearLayout btnLayout, @NonNull ImageView closeBtn,
      @NonNull ConstraintLayout controllerContainer, @NonNull DialogPlayLayout dialogPlaylist,
      @NonNull RelativeLayout dialogPlaylistContainer, @NonNull HeaderBar headerBar,
      @NonNull LinearLayout headerHolder, @NonNull View headerIntro, @NonNull View headerStep,
      @NonNull RelativeLayout indicatingLayout, @NonNull HCProgressBar loading,
      @NonNull LottieAnimationView lottie, @NonNull RelativeLayout practiseLayout,
      @NonNull CustomProgressBar progressBar, @NonNull TextView recordRemainder,
      @NonNull LinearLayout recordRemainderContainer, @NonNull HCButton redoBtn,
      @NonNull TextView roleBtn, @NonNull HCButton roleplayBtn, @NonNull RecyclerView rv,
      @NonNull TextView startBtn, @NonNull View step, @NonNull TextView title,
      @NonNull ToolTipRelativeLayout toolTipLayout, @NonNull WaveformView wave) {
    this.rootView = rootView;
    this.audioController = audioController;
    this.bottomBg = bottomBg;
    this.btnLayout = btnLayout;
    this.closeBtn = closeBtn;
    this.controllerContainer = controllerContainer;
    this.dialogPlaylist = dialogPlaylist;
    this.dialogPlaylistContainer = dialogPlaylistContainer;
    this.headerBar = headerBar;
    this.headerHolder = headerHolder;
    this.headerIntro = headerIntro;
    this.headerStep = headerStep;
    this.indicatingLayout = indicatingLayout;
    this.loading = loading;
    this.lottie = lottie;
    this.practiseLayout = practiseLayout;
    this.progressBar = progressBar;
    this.recordRemainder = recordRemainder;
    this.recordRemainderContainer = recordRemainderContainer;
    this.redoBtn = redoBtn;
    this.roleBtn = roleBtn;
    this.roleplayBtn = roleplayBtn;
    this.recyclerView = rv;
    this.startBtn = startBtn;
    this.step = step;
    this.title = title;
    this.toolTipLayout = toolTipLayout;
    this.waveform = wave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View return type to FrameLayout, so callers can treat the root as a
    // FrameLayout without casting.
    return rootView;
  }

  @NonNull
  public static PractiseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the binding's root comes back detached, with no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PractiseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, because with attach true
    // LayoutInflater would return the parent. bind would then look up children under, and cast,
    // the parent instead of the dialog's own root.
    View root = inflater.inflate(R.layout.practise_dialog, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PractiseDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    // The 27 lookups run in constructor-parameter order, and the first null breaks out with id
    // still naming that view. If both closeBtn and title are missing, only closeBtn's id is
    // reported, because closeBtn is checked earlier.
    missingId: {
      id = R.id.audioController;
      // findChildViewById is generic, so the local variable's type decides the cast. A view that
      // has this id but is of another class fails at this assignment with ClassCastException
      // instead of reaching the null check.
      DialogAudioControlView audioController = ViewBindings.findChildViewById(rootView, id);
      if (audioController == null) {
        break missingId;
      }

      id = R.id.bottomBg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.controllerContainer;
      ConstraintLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.dialogPlaylist;
      DialogPlayLayout dialogPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaylist == null) {
        break missingId;
      }

      id = R.id.dialogPlaylistContainer;
      RelativeLayout dialogPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlaylistContainer == null) {
        break missingId;
      }

      id = R.id.headerBar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      LinearLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.headerIntro;
      View headerIntro = ViewBindings.findChildViewById(rootView, id);
      if (headerIntro == null) {
        break missingId;
      }

      id = R.id.headerStep;
      View headerStep = ViewBindings.findChildViewById(rootView, id);
      if (headerStep == null) {
        break missingId;
      }

      id = R.id.indicatingLayout;
      RelativeLayout indicatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatingLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      HCProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.practiseLayout;
      RelativeLayout practiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (practiseLayout == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is written with an underscore, so it does not share
      // the spelling of the progressBar field. Renaming the id in the layout means changing this
      // line too.
      id = R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recordRemainder;
      TextView recordRemainder = ViewBindings.findChildViewById(rootView, id);
      if (recordRemainder == null) {
        break missingId;
      }

      id = R.id.recordRemainderContainer;
      LinearLayout recordRemainderContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordRemainderContainer == null) {
        break missingId;
      }

      id = R.id.redoBtn;
      HCButton redoBtn = ViewBindings.findChildViewById(rootView, id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.roleBtn;
      TextView roleBtn = ViewBindings.findChildViewById(rootView, id);
      if (roleBtn == null) {
        break missingId;
      }

      id = R.id.roleplayBtn;
      HCButton roleplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (roleplayBtn == null) {
        break missingId;
      }

      // The id is rv while the field is recyclerView, so a search of the layout for the field name
      // finds nothing.
      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startBtn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.step;
      View step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolTipLayout;
      ToolTipRelativeLayout toolTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolTipLayout == null) {
        break missingId;
      }

      // The id is wave while the field is waveform.
      id = R.id.wave;
      WaveformView waveform = ViewBindings.findChildViewById(rootView, id);
      if (waveform == null) {
        break missingId;
      }

      // Assumes the root of practise_dialog is a FrameLayout; any other root type throws
      // ClassCastException here even when all 27 children were found.
      return new PractiseDialogBinding((FrameLayout) rootView, audioController, bottomBg,
          btnLayout, closeBtn, controllerContainer, dialogPlaylist, dialogPlaylistContainer,
          headerBar, headerHolder, headerIntro, headerStep, indicatingLayout, loading, lottie,
          practiseLayout, progressBar, recordRemainder, recordRemainderContainer, redoBtn, roleBtn,
          roleplayBtn, recyclerView, startBtn, step, title, toolTipLayout, waveform);
    }
    // Reached only through a break, so id holds the value assigned just before the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
