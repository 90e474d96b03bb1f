/*
 * Holds typed references to the three buttons of the pause dialog layout. inflate builds the view
 * tree and hands it to bind, and bind can also be called on a view that is already inflated. bind
 * looks up each button by id and throws if any of them is missing.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

public final class GamePauseDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HCButton btnQuit;

  @NonNull
  public final HCButton btnRestart;

  @NonNull
  public final HCButton btnResume;

  private GamePauseDialogBinding(@NonNull RelativeLayout rootView, @NonNull HCButton btnQuit,
      @NonNull HCButton btnRestart, @NonNull HCButton btnResume) {
    this.rootView = rootView;
    this.btnQuit = btnQuit;
    this.btnRestart = btnRestart;
    this.btnResume = btnResume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePauseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the view is added with
   * parent.addView. Inflating with attach false returns the layout's own root rather than parent,
   * while parent can still supply layout params.
   */
  @NonNull
  public static GamePauseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_pause_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so after a break out of the labeled block it holds the
   * first missing button; later lookups never run. rootView must be a RelativeLayout, or the cast
   * in the final return throws.
   */
  @NonNull
  public static GamePauseDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_quit;
      HCButton btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      HCButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      HCButton btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      return new GamePauseDialogBinding((RelativeLayout) rootView, btnQuit, btnRestart, btnResume);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
