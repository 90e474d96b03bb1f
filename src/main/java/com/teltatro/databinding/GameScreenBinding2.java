/*
 * Collects the children of the game_screen layout into typed final fields so callers reach each
 * view without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or hands an already inflated root straight to bind.
 * bind looks up each child id in a fixed order and passes the results to the private constructor.
 * The first id that is not found ends the lookups and raises an exception naming that id. After
 * construction the object holds only references and does no further work on the views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.game.view.BubbleLayout;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.game.view.ExtensiveLifeLayout;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.game.view.GameBtnLayout;
import com.teltatro.game.view.GameProgressLayout;
import com.teltatro.game.view.PercentLinearLayout;

/**
 * Every field is final and set once. Only bind calls the constructor, and only after each lookup
 * returned a view, so every public field refers to a non-null view inside the bound root.
 */
public final class GameScreenBinding2 implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that class after all lookups
   * succeed. A root of any other view class throws ClassCastException there, so the layout's top
   * element must stay a RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PercentRelativeLayout bgDownLayout;

  @NonNull
  public final PercentRelativeLayout bgUpLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final GameBtnLayout btnRight;

  @NonNull
  public final GameBtnLayout btnWrong;

  /**
   * disorderingDown, disorderingUp and their two explain counterparts are all ImageView, so the
   * compiler cannot catch swapped arguments in the constructor call. Only the argument order in
   * bind keeps each field tied to its own id.
   */
  @NonNull
  public final ImageView disorderingDown;

  @NonNull
  public final ImageView disorderingUp;

  @NonNull
  public final BubbleLayout explainBubbleLayout;

  @NonNull
  public final ImageView explainDisorderingDown;

  @NonNull
  public final ImageView explainDisorderingUp;

  @NonNull
  public final RelativeLayout explainLayout;

  /**
   * explainSentence and sentence share the FlowLayout type and differ only in the ids they were
   * bound from, explain_sentence and sentence. Swapping them in the constructor call would still
   * compile.
   */
  @NonNull
  public final FlowLayout explainSentence;

  @NonNull
  public final PercentLinearLayout explainSentenceParentLayout;

  @NonNull
  public final TextView explainTipText;

  @NonNull
  public final TextView explainTipTitle;

  @NonNull
  public final TextView explainTrans;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final PercentRelativeLayout gameMainLayout;

  @NonNull
  public final ImageView ivCommomBg;

  /**
   * ivProgress1 to ivProgress6 come from six separate required lookups of iv_progress_1 to
   * iv_progress_6, so removing any one of those ids from the layout makes bind throw.
   */
  @NonNull
  public final GameProgressLayout ivProgress1;

  @NonNull
  public final GameProgressLayout ivProgress2;

  @NonNull
  public final GameProgressLayout ivProgress3;

  @NonNull
  public final GameProgressLayout ivProgress4;

  @NonNull
  public final GameProgressLayout ivProgress5;

  @NonNull
  public final GameProgressLayout ivProgress6;

  @NonNull
  public final ImageView ivStopGame;

  @NonNull
  public final ImageView ivTreasure;

  @NonNull
  public final ExtensiveLifeLayout layoutLife;

  @NonNull
  public final FrameLayout llLayout2;

  @NonNull
  public final PercentRelativeLayout progressLayout;

  @NonNull
  public final CustomByWidthLayout progressTaijiLayout;

  @NonNull
  public final PercentRelativeLayout rlLayout1;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ScrollView scrollTitle;

  @NonNull
  public final FlowLayout sentence;

  @NonNull
  public final PercentLinearLayout sentenceParentLayout;

  @NonNull
  public final CustomByWidthLayout taijiLayout;

  @NonNull
  public final BubbleLayout titleBubbleLayout;

  @NonNull
  public final TextView tvGameScore;

  @NonNull
  public final TextView tvTrans;

  /**
   * Private, so instances exist only through bind, which passes its arguments in the same order as
   * this list. Adding or removing a view means changing the field, this signature, the assignment,
   * and the lookup and call in bind together.
   */
  private GameScreenBinding2(@NonNull RelativeLayout rootView,
      @NonNull PercentRelativeLayout bgDownLayout, @NonNull PercentRelativeLayout bgUpLayout,
      @NonNull Button btnNext, @NonNull GameBtnLayout btnRight, @NonNull GameBtnLayout btnWrong,
      @NonNull ImageView disorderingDown, @NonNull ImageView disorderingUp,
      @NonNull BubbleLayout explainBubbleLayout, @NonNull ImageView explainDisorderingDown,
      @NonNull ImageView explainDisorderingUp, @NonNull RelativeLayout explainLayout,
      @NonNull FlowLayout explainSentence,
      @NonNull PercentLinearLayout explainSentenceParentLayout, @NonNull TextView explainTipText,
      @NonNull TextView explainTipTitle, @NonNull TextView explainTrans,
      @NonNull ImageView feedback, @NonNull PercentRelativeLayout gameMainLayout,
      @NonNull ImageView ivCommomBg, @NonNull GameProgressLayout ivProgress1,
      @NonNull GameProgressLayout ivProgress2, @NonNull GameProgressLayout ivProgress3,
      @NonNull GameProgressLayout ivProgress4, @NonNull GameProgressLayout ivProgress5,
      @NonNull GameProgressLayout ivProgress6, @NonNull ImageView ivStopGame,
      @NonNull ImageView ivTreasure, @NonNull ExtensiveLifeLayout layoutLife,
      @NonNull FrameLayout llLayout2, @NonNull PercentRelativeLayout progressLayout,
      @NonNull CustomByWidthLayout progressTaijiLayout, @NonNull PercentRelativeLayout rlLayout1,
      @NonNull RelativeLayout rlTop, @NonNull ScrollView scrollTitle, @NonNull FlowLayout sentence,
      @NonNull PercentLinearLayout sentenceParentLayout, @NonNull CustomByWidthLayout taijiLayout,
      @NonNull BubbleLayout titleBubbleLayout, @NonNull TextView tvGameScore,
      @NonNull TextView tvTrans) {
    // Plain reference assignments with no checks; the non-null guarantee comes from the lookups in
    // bind, not from here.
    this.rootView = rootView;
    this.bgDownLayout = bgDownLayout;
    this.bgUpLayout = bgUpLayout;
    this.btnNext = btnNext;
    this.btnRight = btnRight;
    this.btnWrong = btnWrong;
    this.disorderingDown = disorderingDown;
    this.disorderingUp = disorderingUp;
    this.explainBubbleLayout = explainBubbleLayout;
    this.explainDisorderingDown = explainDisorderingDown;
    this.explainDisorderingUp = explainDisorderingUp;
    this.explainLayout = explainLayout;
    this.explainSentence = explainSentence;
    this.explainSentenceParentLayout = explainSentenceParentLayout;
    this.explainTipText = explainTipText;
    this.explainTipTitle = explainTipTitle;
    this.explainTrans = explainTrans;
    this.feedback = feedback;
    this.gameMainLayout = gameMainLayout;
    this.ivCommomBg = ivCommomBg;
    this.ivProgress1 = ivProgress1;
    this.ivProgress2 = ivProgress2;
    this.ivProgress3 = ivProgress3;
    this.ivProgress4 = ivProgress4;
    this.ivProgress5 = ivProgress5;
    this.ivProgress6 = ivProgress6;
    this.ivStopGame = ivStopGame;
    this.ivTreasure = ivTreasure;
    this.layoutLife = layoutLife;
    this.llLayout2 = llLayout2;
    this.progressLayout = progressLayout;
    this.progressTaijiLayout = progressTaijiLayout;
    this.rlLayout1 = rlLayout1;
    this.rlTop = rlTop;
    this.scrollTitle = scrollTitle;
    this.sentence = sentence;
    this.sentenceParentLayout = sentenceParentLayout;
    this.taijiLayout = taijiLayout;
    this.titleBubbleLayout = titleBubbleLayout;
    this.tvGameScore = tvGameScore;
    this.tvTrans = tvTrans;
  }

  /**
   * Returns the layout's own root as passed to bind, never the parent that inflate may have added
   * it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root is created without layout params
   * from a parent and the caller must place it in a view hierarchy itself.
   */
  @NonNull
  public static GameScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch in the other overload is never
    // taken from here.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static GameScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent, while a
    // non-null parent still supplies layout params for it. The root is then added by hand, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.game_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation and does not check which layout produced the view. Any root whose subtree
   * holds every id below binds, and a view from another layout fails at its first absent id.
   */
  @NonNull
  public static GameScreenBinding2 bind(@NonNull View rootView) {
    // Declared outside the block so that, when a lookup fails, the code after the block still
    // knows the last id tried and can name it.
    int id;
    // Labeled block used as a jump target: each break skips the return and falls through to the
    // error path. Example: if bg_down_layout and bg_up_layout are found but btn_next is not, the
    // break happens with id equal to R.id.btn_next, and the message carries that id's resource
    // name.
    missingId: {
      // Lookups run in the same order as the constructor's parameters. The order only decides
      // which id is reported when several are absent, since the first absent one stops the search.
      id = R.id.bg_down_layout;
      PercentRelativeLayout bgDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgDownLayout == null) {
        break missingId;
      }

      id = R.id.bg_up_layout;
      PercentRelativeLayout bgUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgUpLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnRight;
      GameBtnLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnWrong;
      GameBtnLayout btnWrong = ViewBindings.findChildViewById(rootView, id);
      if (btnWrong == null) {
        break missingId;
      }

      id = R.id.disordering_down;
      ImageView disorderingDown = ViewBindings.findChildViewById(rootView, id);
      if (disorderingDown == null) {
        break missingId;
      }

      id = R.id.disordering_up;
      ImageView disorderingUp = ViewBindings.findChildViewById(rootView, id);
      if (disorderingUp == null) {
        break missingId;
      }

      id = R.id.explain_bubble_layout;
      BubbleLayout explainBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainBubbleLayout == null) {
        break missingId;
      }

      id = R.id.explain_disordering_down;
      ImageView explainDisorderingDown = ViewBindings.findChildViewById(rootView, id);
      if (explainDisorderingDown == null) {
        break missingId;
      }

      id = R.id.explain_disordering_up;
      ImageView explainDisorderingUp = ViewBindings.findChildViewById(rootView, id);
      if (explainDisorderingUp == null) {
        break missingId;
      }

      id = R.id.explain_layout;
      RelativeLayout explainLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainLayout == null) {
        break missingId;
      }

      id = R.id.explain_sentence;
      FlowLayout explainSentence = ViewBindings.findChildViewById(rootView, id);
      if (explainSentence == null) {
        break missingId;
      }

      id = R.id.explain_sentence_parent_layout;
      PercentLinearLayout explainSentenceParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainSentenceParentLayout == null) {
        break missingId;
      }

      id = R.id.explain_tip_text;
      TextView explainTipText = ViewBindings.findChildViewById(rootView, id);
      if (explainTipText == null) {
        break missingId;
      }

      id = R.id.explain_tip_title;
      TextView explainTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainTipTitle == null) {
        break missingId;
      }

      id = R.id.explain_trans;
      TextView explainTrans = ViewBindings.findChildViewById(rootView, id);
      if (explainTrans == null) {
        break missingId;
      }

      id = R.id.feedback;
      ImageView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.game_main_layout;
      PercentRelativeLayout gameMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameMainLayout == null) {
        break missingId;
      }

      id = R.id.iv_common_bg;
      ImageView ivCommomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommomBg == null) {
        break missingId;
      }

      id = R.id.iv_progress_1;
      GameProgressLayout ivProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress1 == null) {
        break missingId;
      }

      id = R.id.iv_progress_2;
      GameProgressLayout ivProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress2 == null) {
        break missingId;
      }

      id = R.id.iv_progress_3;
      GameProgressLayout ivProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress3 == null) {
        break missingId;
      }

      id = R.id.iv_progress_4;
      GameProgressLayout ivProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress4 == null) {
        break missingId;
      }

      id = R.id.iv_progress_5;
      GameProgressLayout ivProgress5 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress5 == null) {
        break missingId;
      }

      id = R.id.iv_progress_6;
      GameProgressLayout ivProgress6 = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress6 == null) {
        break missingId;
      }

      // Ids here mix naming styles, such as ivStopGame and btnRight beside snake_case ids, so each
      // must match the layout exactly as written.
      id = R.id.ivStopGame;
      ImageView ivStopGame = ViewBindings.findChildViewById(rootView, id);
      if (ivStopGame == null) {
        break missingId;
      }

      id = R.id.ivTreasure;
      ImageView ivTreasure = ViewBindings.findChildViewById(rootView, id);
      if (ivTreasure == null) {
        break missingId;
      }

      id = R.id.layout_life;
      ExtensiveLifeLayout layoutLife = ViewBindings.findChildViewById(rootView, id);
      if (layoutLife == null) {
        break missingId;
      }

      id = R.id.ll_layout2;
      FrameLayout llLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (llLayout2 == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      PercentRelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_taiji_layout;
      CustomByWidthLayout progressTaijiLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressTaijiLayout == null) {
        break missingId;
      }

      id = R.id.rl_layout1;
      PercentRelativeLayout rlLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout1 == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scroll_title;
      ScrollView scrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrollTitle == null) {
        break missingId;
      }

      id = R.id.sentence;
      FlowLayout sentence = ViewBindings.findChildViewById(rootView, id);
      if (sentence == null) {
        break missingId;
      }

      id = R.id.sentence_parent_layout;
      PercentLinearLayout sentenceParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentenceParentLayout == null) {
        break missingId;
      }

      id = R.id.taiji_layout;
      CustomByWidthLayout taijiLayout = ViewBindings.findChildViewById(rootView, id);
      if (taijiLayout == null) {
        break missingId;
      }

      id = R.id.title_bubble_layout;
      BubbleLayout titleBubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBubbleLayout == null) {
        break missingId;
      }

      id = R.id.tv_game_score;
      TextView tvGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast of rootView is the one step left
      // that can fail.
      return new GameScreenBinding2((RelativeLayout) rootView, bgDownLayout, bgUpLayout, btnNext,
          btnRight, btnWrong, disorderingDown, disorderingUp, explainBubbleLayout,
          explainDisorderingDown, explainDisorderingUp, explainLayout, explainSentence,
          explainSentenceParentLayout, explainTipText, explainTipTitle, explainTrans, feedback,
          gameMainLayout, ivCommomBg, ivProgress1, ivProgress2, ivProgress3, ivProgress4,
          ivProgress5, ivProgress6, ivStopGame, ivTreasure, layoutLife, llLayout2, progressLayout,
          progressTaijiLayout, rlLayout1, rlTop, scrollTitle, sentence, sentenceParentLayout,
          taijiLayout, titleBubbleLayout, tvGameScore, tvTrans);
    }
    // getResourceName gives the package:type/name form of the id, e.g.
    // com.teltatro:id/btn_next, so the message is readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // As a runtime exception it passes unchecked out of bind and out of both inflate methods. For
    // the attaching inflate, the root has already been added to parent when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
