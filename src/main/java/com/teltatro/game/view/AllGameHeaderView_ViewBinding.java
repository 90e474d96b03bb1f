/*
 * ButterKnife binding for AllGameHeaderView. The constructor looks up each annotated view by its
 * id inside the source view and stores it in the matching field of the target. unbind nulls those
 * fields and may be called only once. The field list must match the @BindView fields of the view.
 */
package com.teltatro.game.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;

public class AllGameHeaderView_ViewBinding implements Unbinder {
  private AllGameHeaderView view;

  @UiThread
  public AllGameHeaderView_ViewBinding(AllGameHeaderView target) {
    // The target is also used as the source, so ids are searched inside the header view itself.
    this(target, target);
  }

  @UiThread
  public AllGameHeaderView_ViewBinding(AllGameHeaderView target, View source) {
    this.view = target;

    // The lookup fails with an exception naming the field if the id is missing. The AsType
    // variants also check that the view has the expected class.
    target.mAchorView = Utils.findRequiredView(source, R.id.anchor_v, "field 'mAchorView'");
    target.mGameIntroPic = Utils.findRequiredViewAsType(source, R.id.game_intro_pic, "field 'mGameIntroPic'", ImageView.class);
    target.mDailyGameName = Utils.findRequiredViewAsType(source, R.id.daily_game_name, "field 'mDailyGameName'", TextView.class);
    target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'mStartBtn'", ImageView.class);
    target.mDesContainer = Utils.findRequiredViewAsType(source, R.id.des_container, "field 'mDesContainer'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", ConstraintLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", HCProgressBar.class);
    target.mRetryLayout = Utils.findRequiredViewAsType(source, R.id.retry_layout, "field 'mRetryLayout'", FrameLayout.class);
    target.mUnlockBtn = Utils.findRequiredViewAsType(source, R.id.unlock_btn, "field 'mUnlockBtn'", LinearLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mGradientTopCover = Utils.findRequiredViewAsType(source, R.id.gradient_top_cover, "field 'mGradientTopCover'", ImageView.class);
    target.mGuidelineInGameHeader = Utils.findRequiredView(source, R.id.guideline_in_game_header, "field 'mGuidelineInGameHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGameHeaderView target = this.view;
    // A second unbind throws, because the first one has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.view = null;

    // Clearing the fields drops the header's references to its child views.
    target.mAchorView = null;
    target.mGameIntroPic = null;
    target.mDailyGameName = null;
    target.mStartBtn = null;
    target.mDesContainer = null;
    target.mTitle = null;
    target.mHeaderContainer = null;
    target.mLoadingLayout = null;
    target.mRetryLayout = null;
    target.mUnlockBtn = null;
    target.mMainContainer = null;
    target.mGradientTopCover = null;
    target.mGuidelineInGameHeader = null;
  }
}
