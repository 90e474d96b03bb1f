// The first commit has no CheckPanel_ViewBinding; written once by butterknife-compiler 10.2.3 from CheckPanel's annotations (the build compiles the first commit's own *_ViewBinding classes and runs no processor).
// Generated code from Butter Knife. Do not modify!
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.review.kotlin.widget.GoLiteralTranslateBtn;
import com.teltatro.views.CheckPanelInputAnswerView;
import com.teltatro.views.DualSentenceCheckPanel;
import com.teltatro.views.TouchChangeScrollView;
import com.zalsalix.ui.GrammarExplanationButton;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.HCButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills CheckPanel's view fields from a view tree and clears them again. Between construction and
 * unbind it holds the panel.
 */
public class CheckPanel_ViewBinding implements Unbinder {
  /**
   * The panel being bound. It becomes null once unbind has run, and that is how a repeated unbind
   * is detected.
   */
  private CheckPanel target;

  /**
   * Searches the panel's own children, so the panel's layout must already be inflated into it when
   * this runs.
   */
  @UiThread
  public CheckPanel_ViewBinding(CheckPanel target) {
    this(target, target);
  }

  /**
   * Binds target's fields to views found under source, which may be the panel itself or any view
   * that contains the needed IDs. Marked for the UI thread because it reads and stores views.
   */
  @UiThread
  public CheckPanel_ViewBinding(CheckPanel target, View source) {
    // Stored before any lookup. If a lookup below throws, the fields already assigned stay set,
    // and the caller gets no binding object to clear them with.
    this.target = target;

    // Each lookup finds the view with the given ID under source and casts it to the field's type.
    // A missing view, or a view of another class, throws IllegalStateException, and its message
    // quotes the description string, for example field 'anserString'. The string is used only in
    // that message.
    target.anserString = Utils.findRequiredViewAsType(source, 2131361953, "field 'anserString'", TextView.class);
    // This field is a plain View, so only the view's presence is checked and no cast is made.
    target.anserStringDivider = Utils.findRequiredView(source, 2131361963, "field 'anserStringDivider'");
    // CustomButton, like RCImageView and PowerFlowLayout further down, has no import, so it
    // resolves to this package.
    target.changeSizeBtn = Utils.findRequiredViewAsType(source, 2131362359, "field 'changeSizeBtn'", CustomButton.class);
    // Both GrammarExplanationButton fields, this one and geButton, are looked up by different IDs,
    // so each holds its own view.
    target.commonMistakeButton = Utils.findRequiredViewAsType(source, 2131362530, "field 'commonMistakeButton'", GrammarExplanationButton.class);
    target.cpLottie = Utils.findRequiredViewAsType(source, 2131362656, "field 'cpLottie'", LottieAnimationView.class);
    target.cpLottieBg = Utils.findRequiredViewAsType(source, 2131362657, "field 'cpLottieBg'", LottieAnimationView.class);
    target.geButton = Utils.findRequiredViewAsType(source, 2131363213, "field 'geButton'", GrammarExplanationButton.class);
    target.goLiteralTranslateBtn = Utils.findRequiredViewAsType(source, 2131363174, "field 'goLiteralTranslateBtn'", GoLiteralTranslateBtn.class);
    // Lookups follow the character order of the field names, not layout order. The order only
    // decides which missing view is reported first.
    target.hanyueciTxt = Utils.findRequiredViewAsType(source, 2131363260, "field 'hanyueciTxt'", TextView.class);
    target.hc3AuthenticTrans = Utils.findRequiredViewAsType(source, 2131363278, "field 'hc3AuthenticTrans'", TextView.class);
    target.lottieLayout = Utils.findRequiredViewAsType(source, 2131363974, "field 'lottieLayout'", FrameLayout.class);
    target.mAnserScroller = Utils.findRequiredViewAsType(source, 2131361960, "field 'mAnserScroller'", TouchChangeScrollView.class);
    target.mAnserScrollerLayout = Utils.findRequiredViewAsType(source, 2131361961, "field 'mAnserScrollerLayout'", LinearLayout.class);
    target.mAuthenticTrans = Utils.findRequiredViewAsType(source, 2131362028, "field 'mAuthenticTrans'", TextView.class);
    target.mAuthenticTransA = Utils.findRequiredViewAsType(source, 2131362029, "field 'mAuthenticTransA'", TextView.class);
    target.mAuthenticTransB = Utils.findRequiredViewAsType(source, 2131362030, "field 'mAuthenticTransB'", TextView.class);
    target.mCheckPanelInputAnswerView = Utils.findRequiredViewAsType(source, 2131361965, "field 'mCheckPanelInputAnswerView'", CheckPanelInputAnswerView.class);
    target.mContentA = Utils.findRequiredViewAsType(source, 2131362570, "field 'mContentA'", LinearLayout.class);
    target.mContentB = Utils.findRequiredViewAsType(source, 2131362571, "field 'mContentB'", LinearLayout.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, 2131362574, "field 'mContentContainer'", LinearLayout.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, 2131362591, "field 'mContinueBtn'", HCButton.class);
    target.mContinueBtnLayout = Utils.findRequiredViewAsType(source, 2131362592, "field 'mContinueBtnLayout'", ConstraintLayout.class);
    target.mDragPanel = Utils.findRequiredViewAsType(source, 2131362822, "field 'mDragPanel'", FrameLayout.class);
    target.mExpandContentContainer = Utils.findRequiredViewAsType(source, 2131362949, "field 'mExpandContentContainer'", LinearLayout.class);
    target.mFaqBtn = Utils.findRequiredViewAsType(source, 2131362989, "field 'mFaqBtn'", ImageButton.class);
    target.mFeedbackBtn = Utils.findRequiredViewAsType(source, 2131363001, "field 'mFeedbackBtn'", ImageButton.class);
    target.mHanzi = Utils.findRequiredViewAsType(source, 2131363261, "field 'mHanzi'", TextView.class);
    target.mHanziReverse = Utils.findRequiredViewAsType(source, 2131363266, "field 'mHanziReverse'", TextView.class);
    target.mHeaderIconContainer = Utils.findRequiredViewAsType(source, 2131363307, "field 'mHeaderIconContainer'", LinearLayout.class);
    target.mHeaderWrapper = Utils.findRequiredViewAsType(source, 2131363323, "field 'mHeaderWrapper'", LinearLayout.class);
    // The found view was already built as an RCImageView during inflation, so its round-corner
    // attributes were read before this point. Binding only stores the reference.
    target.mImg = Utils.findRequiredViewAsType(source, 2131362449, "field 'mImg'", RCImageView.class);
    target.mInfoBtn = Utils.findRequiredViewAsType(source, 2131363491, "field 'mInfoBtn'", ImageButton.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, 2131363808, "field 'mLayoutContainer'", ConstraintLayout.class);
    target.mLiterTransa = Utils.findRequiredViewAsType(source, 2131363918, "field 'mLiterTransa'", TextView.class);
    target.mLiterTransb = Utils.findRequiredViewAsType(source, 2131363919, "field 'mLiterTransb'", TextView.class);
    target.mLiteralTrans = Utils.findRequiredViewAsType(source, 2131363921, "field 'mLiteralTrans'", TextView.class);
    target.mNormalContentContainer = Utils.findRequiredViewAsType(source, 2131364204, "field 'mNormalContentContainer'", LinearLayout.class);
    target.mPinyin = Utils.findRequiredViewAsType(source, 2131364361, "field 'mPinyin'", WgrTextView.class);
    target.mPinyinReverse = Utils.findRequiredViewAsType(source, 2131364370, "field 'mPinyinReverse'", WgrTextView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, 2131364382, "field 'mPlayBtn'", ImageButton.class);
    target.mPlayBtn2 = Utils.findRequiredViewAsType(source, 2131364383, "field 'mPlayBtn2'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, 2131365455, "field 'mTitle'", TextView.class);
    target.mTrans = Utils.findRequiredViewAsType(source, 2131365570, "field 'mTrans'", TextView.class);
    target.mTransReverse = Utils.findRequiredViewAsType(source, 2131365581, "field 'mTransReverse'", TextView.class);
    target.mTransa = Utils.findRequiredViewAsType(source, 2131365582, "field 'mTransa'", TextView.class);
    target.mTransb = Utils.findRequiredViewAsType(source, 2131365583, "field 'mTransb'", TextView.class);
    target.mVideoBtn = Utils.findRequiredViewAsType(source, 2131365767, "field 'mVideoBtn'", ImageButton.class);
    target.mVideoBtn2 = Utils.findRequiredViewAsType(source, 2131365768, "field 'mVideoBtn2'", ImageButton.class);
    target.mnemonics = Utils.findRequiredViewAsType(source, 2131364079, "field 'mnemonics'", TextView.class);
    target.mnemonicsTrans = Utils.findRequiredViewAsType(source, 2131364081, "field 'mnemonicsTrans'", TextView.class);
    target.reportBtn = Utils.findRequiredViewAsType(source, 2131364671, "field 'reportBtn'", HCButton.class);
    // Three PowerFlowLayout fields are bound here and below, each from its own ID.
    target.sentenceLayout = Utils.findRequiredViewAsType(source, 2131364990, "field 'sentenceLayout'", PowerFlowLayout.class);
    target.sentenceLayoutA = Utils.findRequiredViewAsType(source, 2131364982, "field 'sentenceLayoutA'", PowerFlowLayout.class);
    target.sentenceLayoutB = Utils.findRequiredViewAsType(source, 2131364983, "field 'sentenceLayoutB'", PowerFlowLayout.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, 2131365073, "field 'skipBtn'", HCButton.class);
    target.skpiLayout = Utils.findRequiredViewAsType(source, 2131365076, "field 'skpiLayout'", LinearLayout.class);
    // The DualSentenceCheckPanel is found under the same source, so it must sit inside this
    // panel's tree too.
    target.t68View = Utils.findRequiredViewAsType(source, 2131365311, "field 't68View'", DualSentenceCheckPanel.class);
    target.toneDisplay = Utils.findRequiredViewAsType(source, 2131365498, "field 'toneDisplay'", WgrTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPanel target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even one call leaves this object unable to unbind
    // again.
    this.target = null;

    // From here on, any read of these fields in the panel returns null, so panel code running
    // after unbind must not use them.
    target.anserString = null;
    target.anserStringDivider = null;
    target.changeSizeBtn = null;
    target.commonMistakeButton = null;
    target.cpLottie = null;
    target.cpLottieBg = null;
    target.geButton = null;
    target.goLiteralTranslateBtn = null;
    target.hanyueciTxt = null;
    target.hc3AuthenticTrans = null;
    target.lottieLayout = null;
    target.mAnserScroller = null;
    target.mAnserScrollerLayout = null;
    target.mAuthenticTrans = null;
    target.mAuthenticTransA = null;
    target.mAuthenticTransB = null;
    target.mCheckPanelInputAnswerView = null;
    target.mContentA = null;
    target.mContentB = null;
    target.mContentContainer = null;
    target.mContinueBtn = null;
    target.mContinueBtnLayout = null;
    target.mDragPanel = null;
    target.mExpandContentContainer = null;
    target.mFaqBtn = null;
    target.mFeedbackBtn = null;
    target.mHanzi = null;
    target.mHanziReverse = null;
    target.mHeaderIconContainer = null;
    target.mHeaderWrapper = null;
    target.mImg = null;
    target.mInfoBtn = null;
    target.mLayoutContainer = null;
    target.mLiterTransa = null;
    target.mLiterTransb = null;
    target.mLiteralTrans = null;
    target.mNormalContentContainer = null;
    target.mPinyin = null;
    target.mPinyinReverse = null;
    target.mPlayBtn = null;
    target.mPlayBtn2 = null;
    target.mTitle = null;
    target.mTrans = null;
    target.mTransReverse = null;
    target.mTransa = null;
    target.mTransb = null;
    target.mVideoBtn = null;
    target.mVideoBtn2 = null;
    target.mnemonics = null;
    target.mnemonicsTrans = null;
    target.reportBtn = null;
    target.sentenceLayout = null;
    target.sentenceLayoutA = null;
    target.sentenceLayoutB = null;
    target.skipBtn = null;
    target.skpiLayout = null;
    target.t68View = null;
    // This list matches the constructor's lookups field for field. A field added there needs its
    // clearing line here, or the panel keeps holding that view.
    target.toneDisplay = null;
  }
}
