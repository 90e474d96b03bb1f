/*
 * Looks up the three star ImageViews by id in the source view, assigns them to the GameStarsView
 * fields, and clears them again on unbind.
 */
package com.teltatro.game.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class GameStarsView_ViewBinding implements Unbinder {
  private GameStarsView target;

  @UiThread
  public GameStarsView_ViewBinding(GameStarsView target) {
    // The view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public GameStarsView_ViewBinding(GameStarsView target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not an ImageView; the message names
    // the field.
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", ImageView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwo'", ImageView.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStarsView target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
  }
}
