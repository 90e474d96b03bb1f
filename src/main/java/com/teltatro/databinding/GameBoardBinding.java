/*
 * Binds a layout whose root is a ToolTipRelativeLayout to typed references for twenty-eight named
 * parts. Both inflate overloads end in bind, which looks the parts up by id in a fixed order
 * inside one labelled block. It leaves the block at the first lookup that returns null and then
 * throws an error naming that id. The private constructor is reached only after every lookup has
 * found its view, and it just stores them. The jigsaw part is held as a nested binding built over
 * its found view rather than as a plain view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.ui.game.layouts.AllGridView;
import com.teltatro.game.view.CircleMovementLayout;
import com.teltatro.game.view.CustomImageView;
import com.teltatro.game.view.ExtensiveLifeLayout;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.game.view.RoundProgressBar;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class GameBoardBinding implements ViewBinding {
    /**
     * Holds the same object as main, since both come from the rootView passed to bind.
     */
    @NonNull
    private final ToolTipRelativeLayout rootView;

    @NonNull
    public final ImageView feedback;

    @NonNull
    public final AllGridView gridOptions;

    @NonNull
    public final ImageView imgAfterTurn;

    @NonNull
    public final CustomImageView imgBeforeTurn;

    @NonNull
    public final Button imgNext;

    @NonNull
    public final ImageView ivMoon;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final ImageView ivStopGame;

    /**
     * A nested binding built over the child view with id layout_jigsaw, not a view itself.
     */
    @NonNull
    public final JigsawBinding layoutJigsaw;

    @NonNull
    public final ExtensiveLifeLayout layoutLife;

    @NonNull
    public final LinearLayout layoutReview;

    @NonNull
    public final PercentRelativeLayout layoutWindow;

    /**
     * The root itself rather than a child: bind casts rootView instead of searching, so this is
     * the object getRoot returns.
     */
    @NonNull
    public final ToolTipRelativeLayout main;

    @NonNull
    public final CustomButton motionAudioBlue;

    @NonNull
    public final CircleMovementLayout motionRunner;

    @NonNull
    public final CustomButton motionSlowBlue;

    @NonNull
    public final ConstraintLayout rlAudioReview;

    @NonNull
    public final RelativeLayout rlBeforeTurn;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlStarLayout;

    @NonNull
    public final RelativeLayout rlStopGame;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RoundProgressBar roundProgressBar;

    @NonNull
    public final ScrollView scrollReview;

    @NonNull
    public final FlowLayout sentenceHanyu;

    @NonNull
    public final FlowLayout sentencePingyin;

    @NonNull
    public final TextView tvGameScore;

    @NonNull
    public final TextView tvOtherLanguage;

    /**
     * Only stores its arguments, because bind does all lookups and checks first. A new part needs
     * a field, a parameter here and a matching argument in bind's final call.
     */
    private GameBoardBinding(@NonNull ToolTipRelativeLayout rootView, @NonNull ImageView feedback,
            @NonNull AllGridView gridOptions, @NonNull ImageView imgAfterTurn,
            @NonNull CustomImageView imgBeforeTurn, @NonNull Button imgNext, @NonNull ImageView ivMoon,
            @NonNull ImageView ivState, @NonNull ImageView ivStopGame,
            @NonNull JigsawBinding layoutJigsaw, @NonNull ExtensiveLifeLayout layoutLife,
            @NonNull LinearLayout layoutReview, @NonNull PercentRelativeLayout layoutWindow,
            @NonNull ToolTipRelativeLayout main, @NonNull CustomButton motionAudioBlue,
            @NonNull CircleMovementLayout motionRunner, @NonNull CustomButton motionSlowBlue,
            @NonNull ConstraintLayout rlAudioReview, @NonNull RelativeLayout rlBeforeTurn,
            @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlStarLayout,
            @NonNull RelativeLayout rlStopGame, @NonNull RelativeLayout rlTop,
            @NonNull RoundProgressBar roundProgressBar, @NonNull ScrollView scrollReview,
            @NonNull FlowLayout sentenceHanyu, @NonNull FlowLayout sentencePingyin,
            @NonNull TextView tvGameScore, @NonNull TextView tvOtherLanguage) {
        this.rootView = rootView;
        this.feedback = feedback;
        this.gridOptions = gridOptions;
        this.imgAfterTurn = imgAfterTurn;
        this.imgBeforeTurn = imgBeforeTurn;
        this.imgNext = imgNext;
        this.ivMoon = ivMoon;
        this.ivState = ivState;
        this.ivStopGame = ivStopGame;
        this.layoutJigsaw = layoutJigsaw;
        this.layoutLife = layoutLife;
        this.layoutReview = layoutReview;
        this.layoutWindow = layoutWindow;
        this.main = main;
        this.motionAudioBlue = motionAudioBlue;
        this.motionRunner = motionRunner;
        this.motionSlowBlue = motionSlowBlue;
        this.rlAudioReview = rlAudioReview;
        this.rlBeforeTurn = rlBeforeTurn;
        this.rlBottom = rlBottom;
        this.rlStarLayout = rlStarLayout;
        this.rlStopGame = rlStopGame;
        this.rlTop = rlTop;
        this.roundProgressBar = roundProgressBar;
        this.scrollReview = scrollReview;
        this.sentenceHanyu = sentenceHanyu;
        this.sentencePingyin = sentencePingyin;
        this.tvGameScore = tvGameScore;
        this.tvOtherLanguage = tvOtherLanguage;
    }

    @Override
    @NonNull
    public ToolTipRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no container layout params, and nothing is attached.
     */
    @NonNull
    public static GameBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root. With true the inflater would
        // return the parent, and bind would search the wrong view. The parent still supplies
        // layout params, and with attachToParent true it must not be null.
        View root = inflater.inflate(2131558541, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameBoardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the part that was
        // missing.
        int id;
        // Breaking out of this labelled block skips the constructor call and falls through to the
        // error below. Because lookups stop at the first null, only the first missing id is ever
        // reported.
        missingId: {
            id = R.id.feedback;
            // findChildViewById searches inside each child of the root, never the root itself, and
            // returns null when nothing matches.
            ImageView feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.grid_options;
            AllGridView gridOptions = ViewBindings.findChildViewById(rootView, id);
            if (gridOptions == null) {
                break missingId;
            }

            id = R.id.img_after_turn;
            ImageView imgAfterTurn = ViewBindings.findChildViewById(rootView, id);
            if (imgAfterTurn == null) {
                break missingId;
            }

            id = R.id.img_before_turn;
            CustomImageView imgBeforeTurn = ViewBindings.findChildViewById(rootView, id);
            if (imgBeforeTurn == null) {
                break missingId;
            }

            id = R.id.img_next;
            Button imgNext = ViewBindings.findChildViewById(rootView, id);
            if (imgNext == null) {
                break missingId;
            }

            id = R.id.iv_moon;
            ImageView ivMoon = ViewBindings.findChildViewById(rootView, id);
            if (ivMoon == null) {
                break missingId;
            }

            id = R.id.iv_state;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.iv_stop_game;
            ImageView ivStopGame = ViewBindings.findChildViewById(rootView, id);
            if (ivStopGame == null) {
                break missingId;
            }

            id = R.id.layout_jigsaw;
            // Found as a plain View because the next line wraps it in its own binding.
            View layoutJigsaw = ViewBindings.findChildViewById(rootView, id);
            if (layoutJigsaw == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so if JigsawBinding.bind fails for its own
            // children, that failure comes ahead of any check on the parts that follow.
            JigsawBinding binding_layoutJigsaw = JigsawBinding.bind(layoutJigsaw);

            id = R.id.layout_life;
            ExtensiveLifeLayout layoutLife = ViewBindings.findChildViewById(rootView, id);
            if (layoutLife == null) {
                break missingId;
            }

            id = R.id.layout_review;
            LinearLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
            if (layoutReview == null) {
                break missingId;
            }

            id = R.id.layout_window;
            PercentRelativeLayout layoutWindow = ViewBindings.findChildViewById(rootView, id);
            if (layoutWindow == null) {
                break missingId;
            }

            // No lookup or null check: the root is this part, and a root of any other type throws
            // ClassCastException.
            ToolTipRelativeLayout main = (ToolTipRelativeLayout) rootView;

            id = R.id.motion_audio_blue;
            CustomButton motionAudioBlue = ViewBindings.findChildViewById(rootView, id);
            if (motionAudioBlue == null) {
                break missingId;
            }

            id = R.id.motion_runner;
            CircleMovementLayout motionRunner = ViewBindings.findChildViewById(rootView, id);
            if (motionRunner == null) {
                break missingId;
            }

            id = R.id.motion_slow_blue;
            CustomButton motionSlowBlue = ViewBindings.findChildViewById(rootView, id);
            if (motionSlowBlue == null) {
                break missingId;
            }

            id = R.id.rl_audio_review;
            ConstraintLayout rlAudioReview = ViewBindings.findChildViewById(rootView, id);
            if (rlAudioReview == null) {
                break missingId;
            }

            id = R.id.rl_before_turn;
            RelativeLayout rlBeforeTurn = ViewBindings.findChildViewById(rootView, id);
            if (rlBeforeTurn == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rl_star_layout;
            RelativeLayout rlStarLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlStarLayout == null) {
                break missingId;
            }

            id = R.id.rl_stop_game;
            RelativeLayout rlStopGame = ViewBindings.findChildViewById(rootView, id);
            if (rlStopGame == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.round_progress_bar;
            RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (roundProgressBar == null) {
                break missingId;
            }

            id = R.id.scroll_review;
            ScrollView scrollReview = ViewBindings.findChildViewById(rootView, id);
            if (scrollReview == null) {
                break missingId;
            }

            id = R.id.sentence_hanyu;
            FlowLayout sentenceHanyu = ViewBindings.findChildViewById(rootView, id);
            if (sentenceHanyu == null) {
                break missingId;
            }

            id = R.id.sentence_pingyin;
            FlowLayout sentencePingyin = ViewBindings.findChildViewById(rootView, id);
            if (sentencePingyin == null) {
                break missingId;
            }

            id = R.id.tv_game_score;
            TextView tvGameScore = ViewBindings.findChildViewById(rootView, id);
            if (tvGameScore == null) {
                break missingId;
            }

            id = R.id.tv_other_language;
            TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLanguage == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. Several neighbours
            // share a type (ImageView, RelativeLayout, FlowLayout, CustomButton), so a swap would
            // still compile.
            return new GameBoardBinding((ToolTipRelativeLayout) rootView, feedback, gridOptions,
                    imgAfterTurn, imgBeforeTurn, imgNext, ivMoon, ivState, ivStopGame,
                    binding_layoutJigsaw, layoutLife, layoutReview, layoutWindow, main,
                    motionAudioBlue, motionRunner, motionSlowBlue, rlAudioReview, rlBeforeTurn,
                    rlBottom, rlStarLayout, rlStopGame, rlTop, roundProgressBar, scrollReview,
                    sentenceHanyu, sentencePingyin, tvGameScore, tvOtherLanguage);
        }
        // Example: if rl_top is absent, every earlier lookup succeeds and id holds R.id.rl_top at
        // the break. getResourceName then gives a name of the form <package>:id/rl_top for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
