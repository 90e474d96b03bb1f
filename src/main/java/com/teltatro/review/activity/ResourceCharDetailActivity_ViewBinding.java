/*
 * Binds ResourceCharDetailActivity's views to its fields with ButterKnife, looking each id up
 * under a root view and casting the view to the field's type. The one-argument constructor uses
 * the window's decor view as the root. unbind releases the activity, nulls every bound field, and
 * throws if it is called a second time.
 */
package com.teltatro.review.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CharacterView;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;

public class ResourceCharDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the check in unbind relies on that.
   */
  private ResourceCharDetailActivity activity;

  @UiThread
  public ResourceCharDetailActivity_ViewBinding(ResourceCharDetailActivity activity) {
    // Every lookup is required and searches below the decor view, so the content view must already
    // be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ResourceCharDetailActivity_ViewBinding(ResourceCharDetailActivity target, View source) {
    this.activity = target;

    // Ids here use snake_case names such as header_bar, which must exist in the layout; a missing
    // id or a wrong view class makes findRequiredViewAsType throw IllegalStateException naming the
    // quoted field.
    target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderBar'", HeaderBar.class);
    // mHeaderDivider is bound as a plain View, so no class check applies to it.
    target.mHeaderDivider = Utils.findRequiredView(source, R.id.header_divider, "field 'mHeaderDivider'");
    target.mPinyin = Utils.findRequiredViewAsType(source, R.id.char_pinyin, "field 'mPinyin'", TextView.class);
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.char_txt, "field 'mTxt'", TextView.class);
    target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.char_collect_btn, "field 'mCollectBtn'", ImageButton.class);
    target.mWriteBtn = Utils.findRequiredViewAsType(source, R.id.char_write_btn, "field 'mWriteBtn'", ImageView.class);
    target.mTopSpeakerBtn = Utils.findRequiredViewAsType(source, R.id.char_broad_speaker_btn, "field 'mTopSpeakerBtn'", ImageView.class);
    target.mConstraint = Utils.findRequiredViewAsType(source, R.id.char_constraint, "field 'mConstraint'", ConstraintLayout.class);
    target.mTrans = Utils.findRequiredViewAsType(source, R.id.char_translation, "field 'mTrans'", TextView.class);
    target.mTopicIcon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'mTopicIcon'", BasicTopicIcon.class);
    target.mTopicInfo = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'mTopicInfo'", TextView.class);
    target.mLevelTxt = Utils.findRequiredViewAsType(source, R.id.char_level_txt, "field 'mLevelTxt'", CornerTextLabel.class);
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.char_top_container, "field 'mTopContainer'", LinearLayout.class);
    target.mStrokeTitle = Utils.findRequiredViewAsType(source, R.id.char_flower_title_stroke, "field 'mStrokeTitle'", FlowerTitle.class);
    target.mStrokeChar = Utils.findRequiredViewAsType(source, R.id.stroke_graph, "field 'mStrokeChar'", CharacterView.class);
    target.mStrokeMask = Utils.findRequiredViewAsType(source, R.id.stroke_mask, "field 'mStrokeMask'", ImageView.class);
    target.mStrokeBtn = Utils.findRequiredViewAsType(source, R.id.stroke_btn, "field 'mStrokeBtn'", ImageView.class);
    target.mStrokeClick = Utils.findRequiredViewAsType(source, R.id.char_stroke_clicker, "field 'mStrokeClick'", ImageView.class);
    target.mStrokeContainer = Utils.findRequiredViewAsType(source, R.id.stroke_container, "field 'mStrokeContainer'", RelativeLayout.class);
    target.mStrokeTopContainer = Utils.findRequiredViewAsType(source, R.id.stroke_top_container, "field 'mStrokeTopContainer'", LinearLayout.class);
    target.mWordTitle = Utils.findRequiredViewAsType(source, R.id.char_flower_title_word, "field 'mWordTitle'", FlowerTitle.class);
    target.mWordsContainer = Utils.findRequiredViewAsType(source, R.id.char_word_container, "field 'mWordsContainer'", LinearLayout.class);
    target.mWordTopContainer = Utils.findRequiredViewAsType(source, R.id.char_word_top_container, "field 'mWordTopContainer'", LinearLayout.class);
    target.mSentenceTitle = Utils.findRequiredViewAsType(source, R.id.char_flower_title_sentence, "field 'mSentenceTitle'", FlowerTitle.class);
    target.mSentencesContainer = Utils.findRequiredViewAsType(source, R.id.char_sentence_container, "field 'mSentencesContainer'", LinearLayout.class);
    target.mSentenceTopContainer = Utils.findRequiredViewAsType(source, R.id.char_sentence_top_container, "field 'mSentenceTopContainer'", LinearLayout.class);
    // The scroll container is a ScrollView here, so char_container must be that class or a
    // subclass.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.char_container, "field 'mContainer'", ScrollView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.char_loading, "field 'mLoadingLayout'", FrameLayout.class);
    // The mastery label and the FrameLayout holding it are bound separately, so both ids must be
    // present in the layout.
    target.masteryLabel = Utils.findRequiredViewAsType(source, R.id.header_mastery_cl, "field 'masteryLabel'", MasteryLabel.class);
    // The field name masteryLaout is used as spelled in the activity and in the error message.
    target.masteryLaout = Utils.findRequiredViewAsType(source, R.id.header_mastery_container, "field 'masteryLaout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceCharDetailActivity target = this.activity;
    if (target == null) {
      // activity becomes null on the first unbind, so a repeated call throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The reference is dropped before the fields are cleared, so from here on the binder holds no
    // activity.
    this.activity = null;

    // Each field set in the constructor is nulled below, including mHeaderDivider and
    // masteryLaout, so a new binding needs a matching line here.
    target.mHeaderBar = null;
    target.mHeaderDivider = null;
    target.mPinyin = null;
    target.mTxt = null;
    target.mCollectBtn = null;
    target.mWriteBtn = null;
    target.mTopSpeakerBtn = null;
    target.mConstraint = null;
    target.mTrans = null;
    target.mTopicIcon = null;
    target.mTopicInfo = null;
    target.mLevelTxt = null;
    target.mTopContainer = null;
    target.mStrokeTitle = null;
    target.mStrokeChar = null;
    target.mStrokeMask = null;
    target.mStrokeBtn = null;
    target.mStrokeClick = null;
    target.mStrokeContainer = null;
    target.mStrokeTopContainer = null;
    target.mWordTitle = null;
    target.mWordsContainer = null;
    target.mWordTopContainer = null;
    target.mSentenceTitle = null;
    target.mSentencesContainer = null;
    target.mSentenceTopContainer = null;
    target.mContainer = null;
    target.mLoadingLayout = null;
    target.masteryLabel = null;
    target.masteryLaout = null;
  }
}
