/*
 * Assigns each of LevelLabel's eight view fields from a required lookup by id in the source view,
 * and clears them all on unbind. The one-argument constructor uses the label as its own source.
 * Each lookup throws when the id is absent or the view has a different type, naming the field in
 * the message. Every bound field is null after unbind, so the label's methods that touch these
 * views must not run afterwards. unbind may be called once; a repeat call throws
 * IllegalStateException.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class LevelLabel_ViewBinding implements Unbinder {
  private LevelLabel target;

  @UiThread
  public LevelLabel_ViewBinding(LevelLabel target) {
    this(target, target);
  }

  @UiThread
  public LevelLabel_ViewBinding(LevelLabel target, View source) {
    this.target = target;

    target.mLevelContainer = Utils.findRequiredViewAsType(source, R.id.levelContainer, "field 'mLevelContainer'", FrameLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
    target.mCur = Utils.findRequiredViewAsType(source, R.id.cur, "field 'mCur'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mProgressMax = Utils.findRequiredViewAsType(source, R.id.progress_max, "field 'mProgressMax'", ProgressBar.class);
    target.mLevelBg = Utils.findRequiredViewAsType(source, R.id.level_bg, "field 'mLevelBg'", ImageView.class);
    target.mCardBg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'mCardBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelLabel target = this.target;
    // target doubles as the flag showing whether unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelContainer = null;
    target.mProgress = null;
    target.mLevel = null;
    target.mCur = null;
    target.mTotal = null;
    target.mProgressMax = null;
    target.mLevelBg = null;
    target.mCardBg = null;
  }
}
