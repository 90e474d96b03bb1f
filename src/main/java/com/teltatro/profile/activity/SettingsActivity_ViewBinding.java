/*
 * Binds SettingsActivity's view fields and click handling to an inflated layout, and can later
 * undo that binding. The constructor finds each required view under a root by resource id, casts
 * it to the field's type and assigns it onto the activity. Twelve of those views also get a
 * debouncing listener that forwards each click to target.onViewClicked. The binding keeps its own
 * references to those twelve views so unbind can detach their listeners, and a null target marks
 * it as cleared, so unbind succeeds once.
 */
package com.teltatro.profile.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltatro.profile.view.HeaderBar;

/**
 * Acts as the Unbinder the activity holds between binding and teardown; one instance serves one
 * activity.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set in the constructor and nulled by unbind, which uses
     * that null as its already-cleared check.
     */
    private SettingsActivity target;
    /**
     * Each of these View fields holds a view that received a click listener, kept only so unbind
     * can remove that listener; views bound without a listener are not kept here.
     */
    private View profileView;
    private View displayView;
    private View fontSizeView;
    private View charDisplayView;
    private View languageView;
    private View remindersView;
    private View maskView;
    private View audioSpeedView;
    private View faqView;
    private View resetView;
    private View widgetView;
    private View clickOnlyView;

    /**
     * Binds against the activity's whole window, so every id must be found somewhere under the
     * decor view; the activity's content must already be set, or the required-view lookups throw.
     */
    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view. target is final so the anonymous listeners can capture
     * it; they call the activity directly rather than through this.target, so they keep reaching
     * it until unbind removes them.
     */
    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;
        // findRequiredView throws, with the quoted description in its message, if the id is
        // missing under source; castView then checks that the same view is a RelativeLayout. A
        // layout change of id or type therefore fails here at bind time rather than later as a
        // null or cast error.
        View view2 = Utils.findRequiredView(source, 2131364473, "field 'mProfile' and method 'onViewClicked'");
        target.mProfile = Utils.castView(view2, 2131364473, "field 'mProfile'", RelativeLayout.class);
        // Kept before the listener is attached so unbind can clear exactly this view's listener.
        this.profileView = view2;
        // The debouncing listener accepts a click, then ignores further clicks until a re-enable
        // step it posts to the main thread has run, so a rapid double tap runs onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve listeners pass the clicked view to one shared handler, so
                // onViewClicked must tell the rows apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType looks up and type-checks in one step and attaches no listener;
        // such views go only into the activity's field, so unbind just nulls that field.
        target.mDisplayContent = Utils.findRequiredViewAsType(source, 2131362796, "field 'mDisplayContent'", TextView.class);
        target.mDiplayArrow = Utils.findRequiredViewAsType(source, 2131362778, "field 'mDiplayArrow'", ImageView.class);
        target.mDisplaySettingContent = Utils.findRequiredViewAsType(source, 2131362798, "field 'mDisplaySettingContent'", TextView.class);
        // Same required-view, cast and listener pattern as mProfile; the description names both
        // the field and the method, so a lookup failure reports which binding needed the view.
        View view3 = Utils.findRequiredView(source, 2131362792, "field 'mDisplay' and method 'onViewClicked'");
        target.mDisplay = Utils.castView(view3, 2131362792, "field 'mDisplay'", RelativeLayout.class);
        this.displayView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, 2131363092, "field 'mFontSize' and method 'onViewClicked'");
        target.mFontSize = Utils.castView(view4, 2131363092, "field 'mFontSize'", RelativeLayout.class);
        this.fontSizeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This binding attaches no listener to these switches or to their enclosing rows.
        target.mSwitchSound = Utils.findRequiredViewAsType(source, 2131365301, "field 'mSwitchSound'", Switch.class);
        target.mSoundEffect = Utils.findRequiredViewAsType(source, 2131365109, "field 'mSoundEffect'", RelativeLayout.class);
        target.mSwitchChar = Utils.findRequiredViewAsType(source, 2131365292, "field 'mSwitchChar'", Switch.class);
        target.mCharExercises = Utils.findRequiredViewAsType(source, 2131362380, "field 'mCharExercises'", RelativeLayout.class);
        target.mSwitchSpeaking = Utils.findRequiredViewAsType(source, 2131365302, "field 'mSwitchSpeaking'", Switch.class);
        target.mSpeakingExercises = Utils.findRequiredViewAsType(source, 2131365139, "field 'mSpeakingExercises'", RelativeLayout.class);
        target.mSwitchListening = Utils.findRequiredViewAsType(source, 2131365297, "field 'mSwitchListening'", Switch.class);
        target.mListenExercises = Utils.findRequiredViewAsType(source, 2131363915, "field 'mListenExercises'", RelativeLayout.class);
        target.mCharDisplayContent = Utils.findRequiredViewAsType(source, 2131362378, "field 'mCharDisplayContent'", TextView.class);
        target.mCharDiplayArrow = Utils.findRequiredViewAsType(source, 2131362376, "field 'mCharDiplayArrow'", ImageView.class);
        target.mCharDisplaySettingContent = Utils.findRequiredViewAsType(source, 2131362379, "field 'mCharDisplaySettingContent'", TextView.class);
        View view5 = Utils.findRequiredView(source, 2131362377, "field 'mCharDisplay' and method 'onViewClicked'");
        target.mCharDisplay = Utils.castView(view5, 2131362377, "field 'mCharDisplay'", RelativeLayout.class);
        this.charDisplayView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLanguageArrow = Utils.findRequiredViewAsType(source, 2131363787, "field 'mLanguageArrow'", ImageView.class);
        target.mLanguageFlagImg = Utils.findRequiredViewAsType(source, 2131363788, "field 'mLanguageFlagImg'", ImageView.class);
        View view6 = Utils.findRequiredView(source, 2131363786, "field 'mLanguage' and method 'onViewClicked'");
        target.mLanguage = Utils.castView(view6, 2131363786, "field 'mLanguage'", RelativeLayout.class);
        this.languageView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRemindersContent = Utils.findRequiredViewAsType(source, 2131364663, "field 'mRemindersContent'", TextView.class);
        target.mRemindersArrow = Utils.findRequiredViewAsType(source, 2131364662, "field 'mRemindersArrow'", ImageView.class);
        target.mRemindersStateContent = Utils.findRequiredViewAsType(source, 2131364664, "field 'mRemindersStateContent'", TextView.class);
        View view7 = Utils.findRequiredView(source, 2131364661, "field 'mReminders' and method 'onViewClicked'");
        target.mReminders = Utils.castView(view7, 2131364661, "field 'mReminders'", RelativeLayout.class);
        this.remindersView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMainContainer = Utils.findRequiredViewAsType(source, 2131364002, "field 'mMainContainer'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, 2131364896, "field 'mScrollView'", ScrollView.class);
        View view8 = Utils.findRequiredView(source, 2131364021, "field 'mMask' and method 'onViewClicked'");
        // mMask is cast to FrameLayout rather than RelativeLayout, so its cast target differs from
        // the other clickable rows.
        target.mMask = Utils.castView(view8, 2131364021, "field 'mMask'", FrameLayout.class);
        this.maskView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view at this id must be the app's HeaderBar type or a subclass for the cast check to
        // pass.
        target.mHeaderBar = Utils.findRequiredViewAsType(source, 2131363294, "field 'mHeaderBar'", HeaderBar.class);
        target.mAudioContent = Utils.findRequiredViewAsType(source, 2131362007, "field 'mAudioContent'", TextView.class);
        target.mAudioArrow = Utils.findRequiredViewAsType(source, 2131362002, "field 'mAudioArrow'", ImageView.class);
        target.mAudioSpeedSettingContent = Utils.findRequiredViewAsType(source, 2131362025, "field 'mAudioSpeedSettingContent'", TextView.class);
        View view9 = Utils.findRequiredView(source, 2131362022, "field 'mAudioSpeed' and method 'onViewClicked'");
        target.mAudioSpeed = Utils.castView(view9, 2131362022, "field 'mAudioSpeed'", RelativeLayout.class);
        this.audioSpeedView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwitchDarkMode = Utils.findRequiredViewAsType(source, 2131365294, "field 'mSwitchDarkMode'", Switch.class);
        target.mSync = Utils.findRequiredViewAsType(source, 2131365306, "field 'mSync'", RelativeLayout.class);
        View view10 = Utils.findRequiredView(source, 2131362988, "field 'mFaq' and method 'onViewClicked'");
        target.mFaq = Utils.castView(view10, 2131362988, "field 'mFaq'", RelativeLayout.class);
        this.faqView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFeedback = Utils.findRequiredViewAsType(source, 2131363000, "field 'mFeedback'", RelativeLayout.class);
        target.mLoveHcText = Utils.findRequiredViewAsType(source, 2131363977, "field 'mLoveHcText'", TextView.class);
        target.mLoveHc = Utils.findRequiredViewAsType(source, 2131363976, "field 'mLoveHc'", RelativeLayout.class);
        target.mDarkmodeContent = Utils.findRequiredViewAsType(source, 2131362699, "field 'mDarkmodeContent'", TextView.class);
        target.mDarkmode = Utils.findRequiredViewAsType(source, 2131362698, "field 'mDarkmode'", RelativeLayout.class);
        View view11 = Utils.findRequiredView(source, 2131364679, "field 'mReset' and method 'onViewClicked'");
        target.mReset = Utils.castView(view11, 2131364679, "field 'mReset'", RelativeLayout.class);
        this.resetView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view12 = Utils.findRequiredView(source, 2131365875, "field 'mWidget' and method 'onViewClicked'");
        target.mWidget = Utils.castView(view12, 2131365875, "field 'mWidget'", RelativeLayout.class);
        this.widgetView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWidgetDivider = Utils.findRequiredViewAsType(source, 2131365879, "field 'mWidgetDivider'", FrameLayout.class);
        target.mSwitchUE = Utils.findRequiredViewAsType(source, 2131365303, "field 'mSwitchUE'", Switch.class);
        target.mUE = Utils.findRequiredViewAsType(source, 2131365745, "field 'mUE'", RelativeLayout.class);
        // Bound only for its click handler, no field on the activity
        View view13 = Utils.findRequiredView(source, 2131364244, "method 'onViewClicked'");
        // Stored so unbind can detach its listener; unbind clears this reference last.
        this.clickOnlyView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before any field is cleared, so any later call, even after a failure
        // partway through, is rejected as already cleared.
        this.target = null;
        // Only the activity's references are nulled; the views themselves stay in the layout.
        target.mProfile = null;
        target.mDisplayContent = null;
        target.mDiplayArrow = null;
        target.mDisplaySettingContent = null;
        target.mDisplay = null;
        target.mFontSize = null;
        target.mSwitchSound = null;
        target.mSoundEffect = null;
        target.mSwitchChar = null;
        target.mCharExercises = null;
        target.mSwitchSpeaking = null;
        target.mSpeakingExercises = null;
        target.mSwitchListening = null;
        target.mListenExercises = null;
        target.mCharDisplayContent = null;
        target.mCharDiplayArrow = null;
        target.mCharDisplaySettingContent = null;
        target.mCharDisplay = null;
        target.mLanguageArrow = null;
        target.mLanguageFlagImg = null;
        target.mLanguage = null;
        target.mRemindersContent = null;
        target.mRemindersArrow = null;
        target.mRemindersStateContent = null;
        target.mReminders = null;
        target.mMainContainer = null;
        target.mScrollView = null;
        target.mMask = null;
        target.mHeaderBar = null;
        target.mAudioContent = null;
        target.mAudioArrow = null;
        target.mAudioSpeedSettingContent = null;
        target.mAudioSpeed = null;
        target.mSwitchDarkMode = null;
        target.mSync = null;
        target.mFaq = null;
        target.mFeedback = null;
        target.mLoveHcText = null;
        target.mLoveHc = null;
        target.mDarkmodeContent = null;
        target.mDarkmode = null;
        target.mReset = null;
        target.mWidget = null;
        target.mWidgetDivider = null;
        target.mSwitchUE = null;
        target.mUE = null;
        // Removing listeners stops the captured activity from receiving clicks after unbind; each
        // reference is nulled right after, so the binding holds no views once done.
        this.profileView.setOnClickListener(null);
        this.profileView = null;
        this.displayView.setOnClickListener(null);
        this.displayView = null;
        this.fontSizeView.setOnClickListener(null);
        this.fontSizeView = null;
        this.charDisplayView.setOnClickListener(null);
        this.charDisplayView = null;
        this.languageView.setOnClickListener(null);
        this.languageView = null;
        this.remindersView.setOnClickListener(null);
        this.remindersView = null;
        this.maskView.setOnClickListener(null);
        this.maskView = null;
        this.audioSpeedView.setOnClickListener(null);
        this.audioSpeedView = null;
        this.faqView.setOnClickListener(null);
        this.faqView = null;
        this.resetView.setOnClickListener(null);
        this.resetView = null;
        this.widgetView.setOnClickListener(null);
        this.widgetView = null;
        // clickOnlyView has no activity field, so this listener removal is the only teardown it
        // needs.
        this.clickOnlyView.setOnClickListener(null);
        this.clickOnlyView = null;
    }
}
