/*
 * onCreate applies the status-bar theme, sets the layout and binds the views. Only then does it
 * read AppSettings into the five switches and give them listeners. Every row tap arrives at
 * onViewClicked, which tells rows apart by view identity. It either starts a screen, opens the
 * display screen with a type number, asks to pin the widget or runs the reset confirmation.
 * Resetting progress goes through a dialog, a server task and a toast with the outcome.
 */
package com.teltatro.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import app.prefs.AppSettings;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ResetProgressTask;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.ScreenWidgetUtils;

/**
 * The settings page of the Me tab. Its rows open the profile, display, audio speed, language,
 * reminder and FAQ screens; its switches write AppSettings at once. Views are bound by
 * SettingsActivity_ViewBinding.
 */
public class SettingsActivity extends MainActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it, so no code
     * may touch them earlier.
     */
    RelativeLayout mProfile;
    TextView mDisplayContent;
    ImageView mDiplayArrow;
    TextView mDisplaySettingContent;
    RelativeLayout mDisplay;
    RelativeLayout mFontSize;
    Switch mSwitchSound;
    RelativeLayout mSoundEffect;
    Switch mSwitchChar;
    RelativeLayout mCharExercises;
    Switch mSwitchSpeaking;
    RelativeLayout mSpeakingExercises;
    Switch mSwitchListening;
    RelativeLayout mListenExercises;
    TextView mCharDisplayContent;
    ImageView mCharDiplayArrow;
    TextView mCharDisplaySettingContent;
    RelativeLayout mCharDisplay;
    ImageView mLanguageArrow;
    ImageView mLanguageFlagImg;
    RelativeLayout mLanguage;
    TextView mRemindersContent;
    ImageView mRemindersArrow;
    TextView mRemindersStateContent;
    RelativeLayout mReminders;
    LinearLayout mMainContainer;
    ScrollView mScrollView;
    FrameLayout mMask;
    HeaderBar mHeaderBar;
    TextView mAudioContent;
    ImageView mAudioArrow;
    TextView mAudioSpeedSettingContent;
    RelativeLayout mAudioSpeed;
    Switch mSwitchDarkMode;
    RelativeLayout mSync;
    RelativeLayout mFaq;
    RelativeLayout mFeedback;
    TextView mLoveHcText;
    RelativeLayout mLoveHc;
    TextView mDarkmodeContent;
    RelativeLayout mDarkmode;
    RelativeLayout mReset;
    RelativeLayout mWidget;
    FrameLayout mWidgetDivider;
    Switch mSwitchUE;
    RelativeLayout mUE;

    /**
     * The shared AppSettings instance, fetched once in onCreate and used by every switch listener.
     */
    private AppSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_settings);
        // Binding has to follow setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        settings = AppSettings.getInstance();

        // The switches are set from the stored values before any listener is attached, so this
        // first setChecked does not write the same values straight back.
        mSwitchSound.setChecked(settings.getSoundSetting());
        mSwitchChar.setChecked(settings.getCharacterSetting());
        mSwitchSpeaking.setChecked(settings.getSpeakSetting());
        mSwitchListening.setChecked(settings.getListeningSetting());
        mSwitchDarkMode.setChecked(settings.getFollowSystemDarkMode());
        // Each listener writes its switch's new state straight to AppSettings, with no confirm or
        // undo step.
        mSwitchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setSoundSetting(isChecked);
            }
        });
        mSwitchChar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setCharacterSetting(isChecked);
            }
        });
        mSwitchSpeaking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setSpeakSetting(isChecked);
            }
        });
        mSwitchListening.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setListeningSetting(isChecked);
            }
        });
        mSwitchDarkMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setFollowSystemDarkMode(isChecked);
            }
        });
        // The widget row is offered only where a widget can be pinned.
        int widgetVisibility = ScreenWidgetUtils.INSTANCE.isWidgetSupported()
                && ScreenWidgetUtils.INSTANCE.canShowWidget() ? View.VISIBLE : View.GONE;
        // Row and divider share one visibility, so hiding the row leaves no stray divider.
        mWidget.setVisibility(widgetVisibility);
        mWidgetDivider.setVisibility(widgetVisibility);
    }

    /**
     * One handler for every bound row; the clicked view tells them apart.
     */
    void onViewClicked(View view) {
        // Comparisons are by reference; a click from a view matching none of these does nothing.
        if (view == mProfile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (view == mCharDisplay) {
            openDisplaySetting(0);
        } else if (view == mDisplay) {
            openDisplaySetting(1);
        } else if (view == mFontSize) {
            openDisplaySetting(2);
        } else if (view == mLanguage) {
            startActivity(new Intent(this, SelectLanguageActivity.class));
        } else if (view == mReminders) {
            startActivity(new Intent(this, SetRemainderActivity.class));
        } else if (view == mAudioSpeed) {
            startActivity(new Intent(this, AudioSpeedSettingActivity.class));
        } else if (view == mFaq) {
            startActivity(new Intent(this, FAQCategoryActivity.class));
        } else if (view == mReset) {
            confirmResetProgress();
        } else if (view == mWidget) {
            // Pinning goes through ScreenWidgetUtils with this activity; the row is visible only
            // when both checks in onCreate passed.
            ScreenWidgetUtils.INSTANCE.requestPinWidget(this);
        } else if (view == mMask) {
            mMask.setVisibility(View.GONE);
        }
    }

    /** The reset row: once confirmed, the server and then this device clear the current course's progress. */
    private void confirmResetProgress() {
        // Nothing is reset until the positive button; the negative button has no listener and just
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.reset_progress_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.pause_reset, (dialog, which) -> {
                    // The course id is read when the user confirms, not when the dialog opened.
                    ResetProgressTask task = new ResetProgressTask(this, CourseUtils.getCurrentCourseId());
                    // The listener is set before startTask so it is in place for the result.
                    // Success and failure each get their own toast, and nothing else changes on
                    // screen.
                    task.setTaskListener((BaseRequestTask.OnGetResultListener) result -> Toast.makeText(this,
                            BaseRequestTask.isSuccess(result) ? R.string.reset_progress_done : R.string.reset_progress_failed,
                            Toast.LENGTH_SHORT).show());
                    task.startTask();
                })
                .show();
    }

    /** DisplaySettingActivity's "d_s_a_type": 0 script, 1 pinyin and tone colour, 2 font size. */
    private void openDisplaySetting(int type) {
        Intent intent = new Intent(this, DisplaySettingActivity.class);
        // The type travels as an int extra under a literal key, which the opened screen must read
        // under the same name.
        intent.putExtra("d_s_a_type", type);
        startActivity(intent);
    }
}
