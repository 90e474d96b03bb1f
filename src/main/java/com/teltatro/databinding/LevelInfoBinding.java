/*
 * View binding for a level information layout rooted at a PercentRelativeLayout; it exposes twelve
 * child views, including an experience view, a star view and several text views. inflate builds
 * the view tree with a fixed layout id and passes its root to bind. bind looks up each child by
 * its R.id, in order, and builds the binding only when all twelve exist; otherwise it names the
 * first missing id in a NullPointerException. The fields are assigned once in the private
 * constructor and never change.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.game.view.GameStarsView;
import com.zalsalix.ui.ExpView;

public final class LevelInfoBinding implements ViewBinding {
    @NonNull
    private final PercentRelativeLayout rootView;

    @NonNull
    public final ExpView expView;

    /**
     * Found through R.id.game_state, not an id matching the field name.
     */
    @NonNull
    public final GameStarsView gameStarsView;

    @NonNull
    public final TextView highScore;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout levelInfoLayout;

    /**
     * Found through R.id.ll_level.
     */
    @NonNull
    public final LinearLayout levelContainer;

    /**
     * Found through R.id.tv_daily_level_up_limit; the other text fields below are found through
     * the matching tv_-prefixed ids in bind.
     */
    @NonNull
    public final TextView dailyLevelUpLimit;

    @NonNull
    public final TextView dailyLevelUpLimitIntroduction;

    @NonNull
    public final TextView highScoreAndGameState;

    @NonNull
    public final TextView lastLevel;

    @NonNull
    public final TextView level;

    @NonNull
    public final TextView toLevel;

    /**
     * The parameter order must match the argument order in the call at the end of bind; since most
     * parameters share the TextView type, a swap still compiles but puts the wrong view in a
     * field.
     */
    private LevelInfoBinding(@NonNull PercentRelativeLayout rootView, @NonNull ExpView expView,
            @NonNull GameStarsView gameStarsView, @NonNull TextView highScore,
            @NonNull ImageView ivArrow, @NonNull LinearLayout levelInfoLayout,
            @NonNull LinearLayout levelContainer, @NonNull TextView dailyLevelUpLimit,
            @NonNull TextView dailyLevelUpLimitIntroduction,
            @NonNull TextView highScoreAndGameState, @NonNull TextView lastLevel,
            @NonNull TextView level, @NonNull TextView toLevel) {
        this.rootView = rootView;
        this.expView = expView;
        this.gameStarsView = gameStarsView;
        this.highScore = highScore;
        this.ivArrow = ivArrow;
        this.levelInfoLayout = levelInfoLayout;
        this.levelContainer = levelContainer;
        this.dailyLevelUpLimit = dailyLevelUpLimit;
        this.dailyLevelUpLimitIntroduction = dailyLevelUpLimitIntroduction;
        this.highScoreAndGameState = highScoreAndGameState;
        this.lastLevel = lastLevel;
        this.level = level;
        this.toLevel = toLevel;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, and the root is added to the parent afterwards only when
        // asked, so bind always receives the inflated root.
        View root = inflater.inflate(2131559222, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id first, then looks up the view; a break leaves id holding the first id
        // that was not found, and the lookups after it are skipped.
        missingId: {
            id = R.id.exp_view;
            // ViewBindings.findChildViewById searches the children of rootView for the id and
            // returns null when none matches.
            ExpView expView = ViewBindings.findChildViewById(rootView, id);
            if (expView == null) {
                break missingId;
            }

            // The local gameState goes into the gameStarsView field.
            id = R.id.game_state;
            GameStarsView gameState = ViewBindings.findChildViewById(rootView, id);
            if (gameState == null) {
                break missingId;
            }

            id = R.id.high_score;
            TextView highScore = ViewBindings.findChildViewById(rootView, id);
            if (highScore == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.level_info_layout;
            LinearLayout levelInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelInfoLayout == null) {
                break missingId;
            }

            // The local llLevel goes into the levelContainer field.
            id = R.id.ll_level;
            LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
            if (llLevel == null) {
                break missingId;
            }

            id = R.id.tv_daily_level_up_limit;
            TextView tvDailyLevelUpLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyLevelUpLimit == null) {
                break missingId;
            }

            id = R.id.tv_daily_level_up_limit_introduction;
            TextView tvDailyLevelUpLimitIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyLevelUpLimitIntroduction == null) {
                break missingId;
            }

            id = R.id.tv_high_score_and_game_state;
            TextView tvHighScoreAndGameState = ViewBindings.findChildViewById(rootView, id);
            if (tvHighScoreAndGameState == null) {
                break missingId;
            }

            id = R.id.tv_last_level;
            TextView tvLastLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLastLevel == null) {
                break missingId;
            }

            id = R.id.tv_level;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_to_level;
            TextView tvToLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvToLevel == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views, so every field is non-null as
            // its annotation states.
            return new LevelInfoBinding((PercentRelativeLayout) rootView, expView, gameState,
                    highScore, ivArrow, levelInfoLayout, llLevel, tvDailyLevelUpLimit,
                    tvDailyLevelUpLimitIntroduction, tvHighScoreAndGameState, tvLastLevel, tvLevel,
                    tvToLevel);
        }
        // getResourceName gives the readable name of the missing id, for example that of tv_level
        // if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
