/*
 * Holds direct references to the five child views of the immersive audio page layout, so callers
 * need no view lookups of their own. Both inflate overloads create the layout and hand its root to
 * bind, which looks up each required ID under that root and either builds the binding or throws,
 * naming the first ID it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.TTAudioPlayBar;

public final class ImmerseAudioPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImmerseAudioPlayBar immerseAudioPlayBar;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TTAudioPlayBar ttAudioPlayBar;

  private ImmerseAudioPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImmerseAudioPlayBar immerseAudioPlayBar, @NonNull HeaderBar headerBar,
      @NonNull View headerDivider, @NonNull RecyclerView recyclerView,
      @NonNull TTAudioPlayBar ttAudioPlayBar) {
    this.rootView = rootView;
    this.immerseAudioPlayBar = immerseAudioPlayBar;
    this.headerBar = headerBar;
    this.headerDivider = headerDivider;
    this.recyclerView = recyclerView;
    this.ttAudioPlayBar = ttAudioPlayBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseAudioPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseAudioPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters; the root
    // is added by hand only when asked, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.immerse_audio_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseAudioPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a break leaves id holding the first missing
    // one; for example, if the play bar is found but the header bar is not, the block exits at
    // header_bar and the later views are not searched.
    missingId: {
      id = R.id.immerse_audio_play_bar;
      ImmerseAudioPlayBar immerseAudioPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (immerseAudioPlayBar == null) {
        break missingId;
      }

      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tt_audio_play_bar;
      TTAudioPlayBar ttAudioPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (ttAudioPlayBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ImmerseAudioPageBinding((RelativeLayout) rootView, immerseAudioPlayBar, headerBar,
          headerDivider, recyclerView, ttAudioPlayBar);
    }
    // getResourceName gives the full package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
