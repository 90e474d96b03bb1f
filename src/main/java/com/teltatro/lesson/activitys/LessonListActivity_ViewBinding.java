/*
 * Looks up the views of LessonListActivity's layout by id, stores them in the activity's
 * package-visible fields, and clears them again on unbind. Unlike the ExpActivity binding, no
 * click listener is attached, so unbind only has fields to null out. Every lookup is required: a
 * missing id or a view of the wrong class stops the constructor with IllegalStateException.
 * Renaming or removing a view in the layout therefore needs a matching change here and in the
 * activity's fields.
 */
package com.teltatro.lesson.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.charlesson.view.CharCoreLessonFinishPage;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.lesson.view.OfflineLoadingView;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.views.MembershipIntroView;
import com.teltatro.views.widgets.LessonLoadingView;
import com.teltatro.views.widgets.RCRelativeLayout;

/**
 * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind is
 * detected.
 */
public class LessonListActivity_ViewBinding implements Unbinder {
    private LessonListActivity target;

    @UiThread
    public LessonListActivity_ViewBinding(LessonListActivity target) {
        // The window's decor view serves as the lookup root, so this may only run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LessonListActivity_ViewBinding(LessonListActivity target, View source) {
        // Each assignment is independent of the others, but a lookup that throws partway leaves
        // the earlier fields filled and the later ones unset.
        this.target = target;

        target.mTopicIcon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'mTopicIcon'", ImageView.class);
        target.mTopicMask = Utils.findRequiredViewAsType(source, R.id.topic_mask, "field 'mTopicMask'", FrameLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mLessonTitle = Utils.findRequiredViewAsType(source, R.id.lesson_title, "field 'mLessonTitle'", TextView.class);
        target.mLessonListHeaderContainer = Utils.findRequiredViewAsType(source, R.id.lesson_list_header_container, "field 'mLessonListHeaderContainer'", RelativeLayout.class);
        // mHeaderStep is fetched without a type check, so it can be any View.
        target.mHeaderStep = Utils.findRequiredView(source, R.id.header_step, "field 'mHeaderStep'");
        target.mLessonListBack = Utils.findRequiredViewAsType(source, R.id.lesson_list_back, "field 'mLessonListBack'", ImageButton.class);
        target.mLessonListDownload = Utils.findRequiredViewAsType(source, R.id.lesson_list_download, "field 'mLessonListDownload'", ImageButton.class);
        target.mLessonListMiddleTitle = Utils.findRequiredViewAsType(source, R.id.lesson_list_middle_title, "field 'mLessonListMiddleTitle'", TextView.class);
        target.mRealHeaderBar = Utils.findRequiredViewAsType(source, R.id.real_header_bar, "field 'mRealHeaderBar'", RelativeLayout.class);
        // The review buttons must be RCRelativeLayout views; the cast in findRequiredViewAsType
        // fails if the layout declares another class for these ids.
        target.mReviewBtn = Utils.findRequiredViewAsType(source, R.id.review_btn, "field 'mReviewBtn'", RCRelativeLayout.class);
        target.mTrueReviewIconContanier = Utils.findRequiredViewAsType(source, R.id.true_review_icon_contanier, "field 'mTrueReviewIconContanier'", LinearLayout.class);
        target.mTrueReviewBtn = Utils.findRequiredViewAsType(source, R.id.true_review_btn, "field 'mTrueReviewBtn'", RCRelativeLayout.class);
        target.mDownloadView = Utils.findRequiredViewAsType(source, R.id.downloading_view, "field 'mDownloadView'", LessonLoadingView.class);
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", CoordinatorLayout.class);
        target.mReviewIcon = Utils.findRequiredViewAsType(source, R.id.review_icon, "field 'mReviewIcon'", ImageView.class);
        target.mOfflineView = Utils.findRequiredViewAsType(source, R.id.offline_view, "field 'mOfflineView'", OfflineLoadingView.class);
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", LinearLayout.class);
        // Two separate audio bars are bound, an ImmerseAudioPlayBar and a TTAudioPlayBar, each
        // under its own id.
        target.mAudioPlayBar = Utils.findRequiredViewAsType(source, R.id.audio_play_bar, "field 'mAudioPlayBar'", ImmerseAudioPlayBar.class);
        target.mTTPlayBar = Utils.findRequiredViewAsType(source, R.id.tt_play_bar, "field 'mTTPlayBar'", TTAudioPlayBar.class);
        target.membership = Utils.findRequiredViewAsType(source, R.id.member_ship, "field 'membership'", MembershipIntroView.class);
        target.subTitleLayout = Utils.findRequiredViewAsType(source, R.id.sub_title_layout, "field 'subTitleLayout'", LinearLayout.class);
        target.lessonTitle2 = Utils.findRequiredViewAsType(source, R.id.lesson_title_2, "field 'lessonTitle2'", TextView.class);
        target.lessonSubTitle = Utils.findRequiredViewAsType(source, R.id.lesson_sub_title, "field 'lessonSubTitle'", TextView.class);
        target.lessonDes = Utils.findRequiredViewAsType(source, R.id.lesson_des, "field 'lessonDes'", TextView.class);
        // This is the last lookup; the constructor does nothing beyond these assignments.
        target.charLessonFinishPage = Utils.findRequiredViewAsType(source, R.id.char_lesson_finish_page, "field 'charLessonFinishPage'", CharCoreLessonFinishPage.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call throws.
        this.target = null;

        // Nulling each field lets the views be collected while the activity object lives on. Any
        // later use of them in the activity fails with a NullPointerException instead of reaching
        // stale views.
        target.mTopicIcon = null;
        target.mTopicMask = null;
        target.mRv = null;
        target.mLessonTitle = null;
        target.mLessonListHeaderContainer = null;
        target.mHeaderStep = null;
        target.mLessonListBack = null;
        target.mLessonListDownload = null;
        target.mLessonListMiddleTitle = null;
        target.mRealHeaderBar = null;
        target.mReviewBtn = null;
        target.mTrueReviewIconContanier = null;
        target.mTrueReviewBtn = null;
        target.mDownloadView = null;
        target.mMainContainer = null;
        target.mReviewIcon = null;
        target.mOfflineView = null;
        target.mHeaderContainer = null;
        target.mAudioPlayBar = null;
        target.mTTPlayBar = null;
        target.membership = null;
        target.subTitleLayout = null;
        target.lessonTitle2 = null;
        target.lessonSubTitle = null;
        target.lessonDes = null;
        // This is the last field cleared; unlike the ExpActivity binding, there are no listeners
        // to remove.
        target.charLessonFinishPage = null;
    }
}
