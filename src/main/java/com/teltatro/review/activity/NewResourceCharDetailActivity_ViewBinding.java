/*
 * Binds the views of NewResourceCharDetailActivity's layout to its fields with ButterKnife and
 * clears them again on unbind. The constructor looks up each id under the source view, casts the
 * view to the field's type and assigns it to the target. unbind drops the target and nulls every
 * field the constructor set. Binding is marked for the UI thread, and a binder can be unbound only
 * once.
 */
package com.teltatro.review.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CharacterView;
import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;

public class NewResourceCharDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, and that is how a second unbind call is
     * detected.
     */
    private NewResourceCharDetailActivity activity;

    @UiThread
    public NewResourceCharDetailActivity_ViewBinding(NewResourceCharDetailActivity activity) {
        // Uses the window's decor view as the root, so ids are searched across the whole window,
        // and the activity's content view must already be set or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NewResourceCharDetailActivity_ViewBinding(NewResourceCharDetailActivity target, View source) {
        // The target is stored before any lookup; if a lookup throws, the constructor fails and no
        // binder is returned.
        this.activity = target;
        // findRequiredViewAsType throws IllegalStateException when the id is missing under source
        // or the view is not of the given class, and the quoted field name appears in that
        // message.
        target.mHeaderBar = Utils.findRequiredViewAsType(source, R.id.headerBar, "field 'mHeaderBar'", HeaderBar.class);
        target.mPinyin = Utils.findRequiredViewAsType(source, R.id.pinyin, "field 'mPinyin'", TextView.class);
        target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTxt'", TextView.class);
        target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.collectBtn, "field 'mCollectBtn'", ImageButton.class);
        target.mWriteBtn = Utils.findRequiredViewAsType(source, R.id.writeBtn, "field 'mWriteBtn'", ImageView.class);
        target.mTopSpeakerBtn = Utils.findRequiredViewAsType(source, R.id.topSpeakerBtn, "field 'mTopSpeakerBtn'", ImageView.class);
        target.mConstraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'mConstraint'", ConstraintLayout.class);
        target.mTrans = Utils.findRequiredViewAsType(source, R.id.trans, "field 'mTrans'", TextView.class);
        target.mTopicIcon = Utils.findRequiredViewAsType(source, R.id.topicIcon, "field 'mTopicIcon'", BasicTopicIcon.class);
        target.mTopicInfo = Utils.findRequiredViewAsType(source, R.id.topicInfo, "field 'mTopicInfo'", TextView.class);
        target.mLevelTxt = Utils.findRequiredViewAsType(source, R.id.levelTxt, "field 'mLevelTxt'", CornerTextLabel.class);
        target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'mTopContainer'", LinearLayout.class);
        target.mStrokeTitle = Utils.findRequiredViewAsType(source, R.id.strokeTitle, "field 'mStrokeTitle'", FlowerTitle.class);
        target.mStrokeChar = Utils.findRequiredViewAsType(source, R.id.strokeChar, "field 'mStrokeChar'", CharacterView.class);
        target.mStrokeMask = Utils.findRequiredViewAsType(source, R.id.strokeMask, "field 'mStrokeMask'", ImageView.class);
        target.mStrokeBtn = Utils.findRequiredViewAsType(source, R.id.strokeBtn, "field 'mStrokeBtn'", ImageView.class);
        target.mStrokeClick = Utils.findRequiredViewAsType(source, R.id.strokeClick, "field 'mStrokeClick'", ImageView.class);
        target.mStrokeContainer = Utils.findRequiredViewAsType(source, R.id.strokeContainer, "field 'mStrokeContainer'", RelativeLayout.class);
        target.mStrokeTopContainer = Utils.findRequiredViewAsType(source, R.id.strokeTopContainer, "field 'mStrokeTopContainer'", LinearLayout.class);
        target.mWordTitle = Utils.findRequiredViewAsType(source, R.id.wordTitle, "field 'mWordTitle'", FlowerTitle.class);
        target.mWordsContainer = Utils.findRequiredViewAsType(source, R.id.wordsContainer, "field 'mWordsContainer'", LinearLayout.class);
        target.mWordTopContainer = Utils.findRequiredViewAsType(source, R.id.wordTopContainer, "field 'mWordTopContainer'", LinearLayout.class);
        target.mSentenceTitle = Utils.findRequiredViewAsType(source, R.id.sentenceTitle, "field 'mSentenceTitle'", FlowerTitle.class);
        target.mSentencesContainer = Utils.findRequiredViewAsType(source, R.id.sentencesContainer, "field 'mSentencesContainer'", LinearLayout.class);
        target.mSentenceTopContainer = Utils.findRequiredViewAsType(source, R.id.sentenceTopContainer, "field 'mSentenceTopContainer'", LinearLayout.class);
        // The scroll container is bound as a NestedScrollView, so the layout must use that class
        // or a subclass for this id.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", NestedScrollView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", FrameLayout.class);
        target.mCharacterImg = Utils.findRequiredViewAsType(source, R.id.characterImg, "field 'mCharacterImg'", ImageView.class);
        target.mCharacterDesc = Utils.findRequiredViewAsType(source, R.id.characterDesc, "field 'mCharacterDesc'", TextView.class);
        target.mCharHeaderLayout = Utils.findRequiredViewAsType(source, R.id.charHeaderLayout, "field 'mCharHeaderLayout'", LinearLayout.class);
        // mStep is bound as a plain View, so any view class is accepted for this id.
        target.mStep = Utils.findRequiredView(source, R.id.step, "field 'mStep'");
        target.mCharacterDescFake = Utils.findRequiredViewAsType(source, R.id.characterDescFake, "field 'mCharacterDescFake'", TextView.class);
        // These camelCase R.id names must match the ids declared in the layout this activity
        // inflates.
        target.masteryLabel = Utils.findRequiredViewAsType(source, R.id.masteryLabel, "field 'masteryLabel'", MasteryLabel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewResourceCharDetailActivity target = this.activity;
        if (target == null) {
            // activity was set to null by the first unbind, so a second call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is dropped first, so the binder holds no activity after unbind, and
            // the nulling below releases the views held by the activity's fields.
            this.activity = null;
            // Every field bound in the constructor is nulled here, so a field added there needs a
            // matching line here.
            target.mHeaderBar = null;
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
            target.mCharacterImg = null;
            target.mCharacterDesc = null;
            target.mCharHeaderLayout = null;
            target.mStep = null;
            target.mCharacterDescFake = null;
            target.masteryLabel = null;
        }
    }
}
