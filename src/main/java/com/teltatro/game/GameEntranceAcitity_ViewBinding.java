/*
 * ButterKnife binding for GameEntranceAcitity: the constructor finds each annotated view by id in
 * a source view and assigns it to the activity's field, and unbind clears them all. The
 * one-argument constructor uses the window's decor view, so the content view must already be set.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, while the two mask
 * views are fetched with findRequiredView as plain Views.
 */
package com.teltatro.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class GameEntranceAcitity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private GameEntranceAcitity target;

    /**
     * Uses the window's decor view as source, which holds the layout set by setContentView.
     */
    @UiThread
    public GameEntranceAcitity_ViewBinding(GameEntranceAcitity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameEntranceAcitity_ViewBinding(GameEntranceAcitity target, View source) {
        // Each lookup passes a field description that ButterKnife puts in its error message when
        // the view cannot be found.
        this.target = target;

        target.mHeaderLine = Utils.findRequiredViewAsType(source, R.id.headerLine, "field 'mHeaderLine'", Guideline.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.mVerticalLine = Utils.findRequiredViewAsType(source, R.id.vertical_line, "field 'mVerticalLine'", Guideline.class);
        target.mHighScoreTitle = Utils.findRequiredViewAsType(source, R.id.high_score_title, "field 'mHighScoreTitle'", TextView.class);
        target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tv_high_score, "field 'tvHighScore'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btn_game_help, "field 'btnHelp'", ImageButton.class);
        target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_play'", TextView.class);
        target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'll_play'", LinearLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.btn_game_close, "field 'ivClose'", ImageButton.class);
        target.mLevelMax = Utils.findRequiredViewAsType(source, R.id.lvMax, "field 'mLevelMax'", TextView.class);
        target.mEntranceBg = Utils.findRequiredViewAsType(source, R.id.entranceBg, "field 'mEntranceBg'", FrameLayout.class);
        target.mImgBgUp = Utils.findRequiredViewAsType(source, R.id.img_bg_up, "field 'mImgBgUp'", ImageView.class);
        target.mImgBgDown = Utils.findRequiredViewAsType(source, R.id.img_bg_down, "field 'mImgBgDown'", ImageView.class);
        target.mLvOut = Utils.findRequiredViewAsType(source, R.id.img_bg_lvOut, "field 'mLvOut'", FrameLayout.class);
        target.mLevelTitle = Utils.findRequiredViewAsType(source, R.id.lvTitle, "field 'mLevelTitle'", TextView.class);
        target.mHeaderLineTop = Utils.findRequiredViewAsType(source, R.id.headerLineTop, "field 'mHeaderLineTop'", Guideline.class);
        target.mIvGameType = Utils.findRequiredViewAsType(source, R.id.iv_game_type, "field 'mIvGameType'", ImageView.class);
        // The field is declared as View, so no type check is requested.
        target.mBgMask = Utils.findRequiredView(source, R.id.mask_background, "field 'mBgMask'");
        target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'mTypeLayout'", LinearLayout.class);
        target.mBgBlackMask = Utils.findRequiredView(source, R.id.mask_black, "field 'mBgBlackMask'");
    }

    /**
     * A second call throws IllegalStateException, because the first call nulls target before
     * clearing the fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        GameEntranceAcitity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to the bound views.
        target.mHeaderLine = null;
        target.tvGameName = null;
        target.tvType = null;
        target.mVerticalLine = null;
        target.mHighScoreTitle = null;
        target.tvHighScore = null;
        target.tvLevel = null;
        target.tvDescription = null;
        target.btnHelp = null;
        target.tv_play = null;
        target.ll_play = null;
        target.ivClose = null;
        target.mLevelMax = null;
        target.mEntranceBg = null;
        target.mImgBgUp = null;
        target.mImgBgDown = null;
        target.mLvOut = null;
        target.mLevelTitle = null;
        target.mHeaderLineTop = null;
        target.mIvGameType = null;
        target.mBgMask = null;
        target.mTypeLayout = null;
        target.mBgBlackMask = null;
    }
}
