/*
 * Finds each annotated view of CategoryLessonActivity under a root view and stores it in the
 * matching field, then sets them all to null again on unbind. The one-argument constructor uses
 * the activity window's decor view as root and delegates to the two-argument one, which does the
 * lookups. unbind clears the same fields and can run only once per binding.
 */
package com.teltatro.immerse;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.immerse.layouts.FilterWindow;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.MoreEllipsizeTextView;
import com.teltatro.views.widgets.RCRelativeLayout;

public class CategoryLessonActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here marks a binding that is already cleared.
     */
    private CategoryLessonActivity target;

    @UiThread
    public CategoryLessonActivity_ViewBinding(CategoryLessonActivity target) {
        // Uses the decor view so that any view in the window's layout can be found; the layout
        // must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup goes through Utils.findRequiredView or findRequiredViewAsType, which throw
     * IllegalStateException when the id is absent or the view has a different type. The quoted
     * field name goes into that message.
     */
    @UiThread
    public CategoryLessonActivity_ViewBinding(CategoryLessonActivity target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        // The two spacer fields are plain View, so they are looked up without a type check.
        target.mHeaderContainerStep = Utils.findRequiredView(source, R.id.header_container_step, "field 'mHeaderContainerStep'");
        target.mTopicIcon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'mTopicIcon'", ImageView.class);
        target.mTopicIcon2 = Utils.findRequiredViewAsType(source, R.id.topic_icon2, "field 'mTopicIcon2'", ImageView.class);
        target.mTopicIconBg = Utils.findRequiredViewAsType(source, R.id.topic_icon_bg, "field 'mTopicIconBg'", ImageView.class);
        target.mTopicIconBg2 = Utils.findRequiredViewAsType(source, R.id.topic_icon_bg2, "field 'mTopicIconBg2'", ImageView.class);
        target.mTopicMask = Utils.findRequiredViewAsType(source, R.id.topic_mask, "field 'mTopicMask'", FrameLayout.class);
        target.mTopicMask2 = Utils.findRequiredViewAsType(source, R.id.topic_mask2, "field 'mTopicMask2'", FrameLayout.class);
        target.mLessonTitle = Utils.findRequiredViewAsType(source, R.id.lesson_title, "field 'mLessonTitle'", TextView.class);
        target.mLessonSubtitle = Utils.findRequiredViewAsType(source, R.id.lesson_subtitle, "field 'mLessonSubtitle'", MoreEllipsizeTextView.class);
        target.mTotalLessons = Utils.findRequiredViewAsType(source, R.id.total_lessons, "field 'mTotalLessons'", TextView.class);
        target.mFilterIcon = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'mFilterIcon'", ImageView.class);
        target.mFilterNum = Utils.findRequiredViewAsType(source, R.id.filter_num, "field 'mFilterNum'", StateLabelText.class);
        target.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'mFilterContainer'", RelativeLayout.class);
        target.mLessonListHeaderContainer = Utils.findRequiredViewAsType(source, R.id.lesson_list_header_container, "field 'mLessonListHeaderContainer'", ConstraintLayout.class);
        target.mHeaderStep = Utils.findRequiredView(source, R.id.header_step, "field 'mHeaderStep'");
        target.mLessonListBack = Utils.findRequiredViewAsType(source, R.id.lesson_list_back, "field 'mLessonListBack'", ImageButton.class);
        target.mLessonListDownload = Utils.findRequiredViewAsType(source, R.id.lesson_list_download, "field 'mLessonListDownload'", ImageButton.class);
        target.mLessonListMiddleTitle = Utils.findRequiredViewAsType(source, R.id.lesson_list_middle_title, "field 'mLessonListMiddleTitle'", TextView.class);
        target.mRealHeaderBar = Utils.findRequiredViewAsType(source, R.id.real_header_bar, "field 'mRealHeaderBar'", RelativeLayout.class);
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", LinearLayout.class);
        // Both play bars and the filter window are bound like the rest; the activity registers the
        // play bars with their managers only later, in onStart.
        target.mAudioPlayBar = Utils.findRequiredViewAsType(source, R.id.audio_play_bar, "field 'mAudioPlayBar'", ImmerseAudioPlayBar.class);
        target.mFilterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'mFilterView'", FilterWindow.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", HCProgressBar.class);
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", CoordinatorLayout.class);
        target.mFilterAndNumContainer = Utils.findRequiredViewAsType(source, R.id.filter_and_num_container, "field 'mFilterAndNumContainer'", RCRelativeLayout.class);
        target.mTTPlayBar = Utils.findRequiredViewAsType(source, R.id.tt_play_bar, "field 'mTTPlayBar'", TTAudioPlayBar.class);
    }

    /**
     * A second call throws IllegalStateException, because target is set to null before the fields
     * are cleared. Afterwards the activity's view fields are null, so any later use of them fails.
     */
    @Override
    @CallSuper
    public void unbind() {
        CategoryLessonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mHeaderContainerStep = null;
        target.mTopicIcon = null;
        target.mTopicIcon2 = null;
        target.mTopicIconBg = null;
        target.mTopicIconBg2 = null;
        target.mTopicMask = null;
        target.mTopicMask2 = null;
        target.mLessonTitle = null;
        target.mLessonSubtitle = null;
        target.mTotalLessons = null;
        target.mFilterIcon = null;
        target.mFilterNum = null;
        target.mFilterContainer = null;
        target.mLessonListHeaderContainer = null;
        target.mHeaderStep = null;
        target.mLessonListBack = null;
        target.mLessonListDownload = null;
        target.mLessonListMiddleTitle = null;
        target.mRealHeaderBar = null;
        target.mHeaderContainer = null;
        target.mAudioPlayBar = null;
        target.mFilterView = null;
        target.mProgressBar = null;
        target.mMainContainer = null;
        target.mFilterAndNumContainer = null;
        target.mTTPlayBar = null;
    }
}
