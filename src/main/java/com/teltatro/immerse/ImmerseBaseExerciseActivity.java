/*
 * Shared base for immerse exercise screens. On creation it pauses any immerse audio already
 * playing, builds the audio controller, and reads the lesson and user keys. Header-bar taps open
 * the options dialog or the quit flow. Taps on the play control play the current sentence at
 * normal speed, long presses at 0.65 speed, and the play icon follows playback. Subclasses supply
 * the sentence, the icon, whether quitting needs confirmation and how to restart. When the
 * exercise ends, completeExercise marks the exercise part done, adds XP to the daily goal, and
 * routes to either an XP page or the ending pages.
 */
package com.teltatro.immerse;

import app.course.ThemeResources;

import app.lesson.model.LessonBrief;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainApplication;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.PathUrlPair;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.LessonSummary;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.ending.GeneralEndingActivity;
import com.teltatro.ending.fragments.ExpFragment;
import com.teltatro.ending.EndingPageOrderManager;
import com.teltatro.event.ResourceEvent;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.utils.bussiness.CoinAchievementUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.views.dialog.ReviewSettingsDialog;
import com.teltatro.views.widgets.CheckPanel;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.zalsalix.data.lesson.define.BasicLessonInfo;
import com.zalsalix.data.lesson.performance.LessonAccurate;
import com.zalsalix.data.lesson.performance.LessonDuration;
import com.zalsalix.data.lesson.performance.QuestionStaticBundle;
import com.zalsalix.ui.dialog.QuitLessonDialog;
import com.zalsalix.utils.AccurateEncourage;
import com.zalsalix.utils.EncourageParam;
import com.zalsalix.utils.TimeEncourage;
import com.zalsalix.utils.UserEncourageManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ImmerseBaseExerciseActivity extends ImmerseBaseStepActivity implements BackNavigationHandler{

    /**
     * Read from the intent in onCreate; together with userId it keys the progress and learn-time
     * records and names the lesson resource folder for audio.
     */
    protected String lessonId;
    protected String userId;
    /**
     * Kept by subclasses; doneCount sets the XP earned (2 per item) and, with totalCount, the
     * accuracy percentage.
     */
    protected int totalCount;
    protected int doneCount;

    protected ResourceAudioController audioPlayer;
    protected SoundEffectEngine voiceTool;
    protected com.teltatro.data.business.UserPreferenceStore exerciseSession;
    /**
     * Assigned by subclasses; playback callbacks swap its drawable between a static icon and an
     * animation.
     */
    protected ImageView playIcon;

    protected CheckPanel checkPanel;
    protected abstract void initCheckPanel();
    protected abstract Sentence2 getAudioInfo();
    protected abstract ImageView getAudioIcon();

    protected QuitLessonDialog quitDialog;
    protected ReviewSettingsDialog alertDialog;

    /**
     * Lets the header bar's left-action listener reach the private initCloseDialog.
     */
    static void triggerCloseDialog(ImmerseBaseExerciseActivity activity) {
        activity.initCloseDialog();
    }

    /**
     * Must run once the subclass has set doneCount. It records progress and daily-goal XP, then
     * either jumps to an XP page when nothing was done or builds a summary and starts the ending
     * screens. In every case it sends the session record and finishes.
     */
    protected void completeExercise() {
        ImmerseLocalStore localStore = new ImmerseLocalStore(this);
        ImmerseDataCache dataCache = new ImmerseDataCache(this);
        LessonBrief lesson = dataCache.findLessonBasicInfo(userId, lessonId);

         // isLessonComplete before exercise part done
         int progress = localStore.getLessonProgress(userId, lessonId);
         UserRepository repo = new UserRepository();
         // A null lesson counts as not complete before this run, so the immerse count and the coin
         // reward are still applied.
         boolean isLessonCompleteBefore = lesson != null
                 && LessonProgressUtils.isLessonComplete(lesson.type, progress);
         // Counts a run only when at least one item was done and the lesson was not already
         // complete, so replaying a finished lesson adds nothing.
         if (doneCount != 0 && !isLessonCompleteBefore) {
             repo.recordImmerseCount();
         }

        // Sets the EXERCISE bit in the progress mask. This must come after the progress read
        // above, or a first completion would be treated as a repeat.
        new ImmerseLocalStore(this).addLessonProgress(userId,
                lessonId,
                LessonProgressUtils.LessonPart.EXERCISE.getMask());

        // record daily goal progress.
        UserLearningDataStore store = new UserLearningDataStore(MainApplication.getContext());
        // The old goal is read before recording so the summary can show before and after; for
        // example, 5 done items add 10.
        int oldDailyGoal = store.getCurrentDailyGoal().getXp();
        int newDailyGoal = store.recordDailyGoalProgress(doneCount * 2);
        int oldXP = store.getDefaultXp();

        // With nothing done, no summary or ending pages are built and the user goes straight to
        // the XP3 page.
        if(doneCount == 0){
            UserEncourageManager manager=UserEncourageManager.INSTANCE;
            manager.directGotoXP3Page(this,manager.getXp3ImmerseSelection());
        } else {
            // The coin reward is reset and armed for this lesson only on its first completion.
            if(!isLessonCompleteBefore){
                CoinAchievementUtils.INSTANCE.resetRewardState();
                CoinAchievementUtils.INSTANCE.setRewardImmerse(true);
                CoinAchievementUtils.INSTANCE.setLessonId(lessonId);
            }

            // Passes the old goal, the XP earned (doneCount * 2), the new goal and the old XP; the
            // other slots are zero or null.
            LessonSummary summary=new LessonSummary(
                    oldDailyGoal,
                    doneCount * 2,
                    0,
                    newDailyGoal,
                    oldXP,
                    0,
                    null,
                    null
            );

            // Three encouragement items are added in this order: time, accuracy, then a general
            // result.
            List dataList=new ArrayList<>();
            dataList.add(provideTimeEncourage(new EncourageParam(1,1)));
            dataList.add(createAccurateEncourage(new EncourageParam(2,3)));
            dataList.add(UserEncourageManager.INSTANCE.generateSimpleResultEncourage(this,UserEncourageManager.INSTANCE.getPractiseSelection(),new EncourageParam(-1,2)));

            ExpFragment.PageConfig xp1PageConfig = UserEncourageManager.INSTANCE.createXP1PageExpBundle(
                    this,
                    new ExpFragment.ResultArgs(
                            new BasicLessonInfo(
                                    CourseUtils.getCurrentCourseId(),
                                    0,
                                    0
                            ),
                            summary,
                            new QuestionStaticBundle(true,new ArrayList<>()),
                            false,
                            dataList,
                            null
                    )
            );

            // The manager orders the ending fragments from the summary and the XP1 page config,
            // and GeneralEndingActivity shows them.
            List datas=EndingPageOrderManager.INSTANCE.getEndingFragments(this,summary,xp1PageConfig);
            GeneralEndingActivity.Companion.start(true,null,datas);
        }
        // Runs on both branches, before finish, so every completed exercise uploads a session.
        sendSessionRecord();
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.voiceTool = SoundEffectEngine.getInstance(this);

        // Pauses audio left playing by the immerse player so it does not overlap the exercise
        // audio.
        AudioEntry playEntry = AudioPlayController.getInstance(this).getAudioEntry();
        if(playEntry != null){
            AudioPlayController.getInstance(this).pause();
        }

        this.setHasPlayListener(true);
        ThemeResources themeResources = new ThemeResources(this);

        // Both theme fields get the same attribute color before being handed to the audio
        // controller.
        themeResources.themeAttrValue = com.teltatro.utils.common.ThemeResources.getThemeAttrColor(this, 2130969007);
        themeResources.themeColor = com.teltatro.utils.common.ThemeResources.getThemeAttrColor(this, 2130969007);
        this.audioPlayer = new ResourceAudioController(this, themeResources);
        this.exerciseSession = new UserPreferenceStore();

        // getStringExtra gives null when the extra is absent.
        this.lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");
        this.userId = ImmerseLanguageUtils.getCurrentProduct(this);

        BadgeUtils.INSTANCE.refreshSessionId();
    }

    @Override
    public void recordSession() {
        new ImmerseLocalStore(this).saveLearnTime(ImmerseLanguageUtils.getCurrentProduct(this),
                this.lessonId,
                System.currentTimeMillis() / 1000);
    }

    /**
     * Returning false makes back and close finish at once, without a dialog.
     */
    public abstract boolean needsCloseConfirm();

    /**
     * Without confirmation it finishes directly. Otherwise it shows the quit dialog, and only that
     * dialog's confirm button sends the session record before finishing.
     */
    private void initCloseDialog() {
        if (!needsCloseConfirm()) {
            finish(2);
            return;
        }
        quitDialog = initCloseDialog(1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImmerseBaseExerciseActivity.this.sendSessionRecord();
                finish(2);
            }
        }, null);
        // Skips showing a dialog on a window that is already going away.
        if (!this.isFinishing()) {
            quitDialog.show(this);
        }
    }

    @Override
    public void handleBackNavigation() {
        initCloseDialog();
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs so their windows do not outlive the activity.
        super.onDestroy();
        if (this.quitDialog != null) {
            this.quitDialog.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvnet(ResourceEvent event) {
        if (event.resource == null) {
            return;
        }
        if (event.code.equals("immerse_execrise") && this.audioPlayer != null) {
            this.audioPlayer.setPlayListener(null);
            if (playIcon != null) {
                playIcon.setImageDrawable(getResources().getDrawable(2131232143));
            }
            this.audioPlayer.playResourceWithSpeed(event.resource, event.view, event.progress);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events arrive only while the screen is
        // started. EventBus rejects a second registration without an unregister in between.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    protected View.OnClickListener playClickListener = new View.OnClickListener() {
        // Installs icon callbacks, then plays at -1.0F. hasListener is false so that playAudio
        // keeps these callbacks instead of clearing them.
        @Override
        public void onClick(View view) {
            audioPlayer.setPlayListener(new AudioPlayer.PlaybackCallback() {
                @Override
                public void onPlayStart() {
                    // Start switches to the animated drawable and runs it; completion, error and
                    // stop each restore the static icon.
                    playIcon.setImageDrawable(getResources().getDrawable(2131232139));
                    ((AnimationDrawable) playIcon.getDrawable()).start();
                }

                @Override
                public void onCompletion() {
                    if (null != playIcon) {
                        playIcon.setImageDrawable(getResources().getDrawable(2131232143));
                    }
                }

                @Override
                public void onError() {
                    if (null != playIcon) {
                        playIcon.setImageDrawable(getResources().getDrawable(2131232143));
                    }
                }

                @Override
                public void onStopPlaying() {
                    if (null != playIcon) {
                        playIcon.setImageDrawable(getResources().getDrawable(2131232143));
                    }
                }
            });
            playAudio(false, -1.0F);
        }
    };

    //for long click (slow) mode
    protected View.OnLongClickListener playLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            audioPlayer.setPlayListener(new AudioPlayer.PlaybackCallback() {
                @Override
                public void onPlayStart() {
                    playIcon.setImageDrawable(getResources().getDrawable(2131232139));
                    ((AnimationDrawable) playIcon.getDrawable()).start();
                }

                @Override
                public void onCompletion() {
                    if (null != playIcon) {
                        playIcon.setImageDrawable(getResources().getDrawable(2131232143));
                    }
                }

                @Override
                public void onError() {
                    if (null != playIcon) {
                        playIcon.setImageDrawable(getResources().getDrawable(2131232143));
                    }
                }

                @Override
                public void onStopPlaying() {
                    if (null != playIcon) {
                        playIcon.setImageDrawable(getResources().getDrawable(2131232143));
                    }
                }
            });
            // 0.65F gives slow playback, against -1.0F for a normal tap.
            playAudio(false, 0.65F);
            // consume the long click
            return true;
        }
    };

    //option dialog
    public void showOptionsDialog() {
        ReviewSettingsDialog.SettingsDialogBuilder builder = new ReviewSettingsDialog.SettingsDialogBuilder(515, this);
        // The display-mode listener restarts the exercise only on a change but hides the dialog
        // either way. The change listener only restarts and leaves the dialog open.
        builder.setDisplayListener(new ReviewSettingsDialog.DisplayModeListener() {
            @Override
            public void onDisplayModeChanged(Dialog dialog, boolean change) {
                if (change) {
                    ImmerseBaseExerciseActivity.this.restartExercise();
                }
                dialog.hide();
            }
        });

        builder.setChangeListener(new ReviewSettingsDialog.ChangeListener() {
            @Override
            public void onChanged(Dialog dialog, boolean change) {
                if (change) {
                    ImmerseBaseExerciseActivity.this.restartExercise();
                }
            }
        });
        // Kept in a field so onDestroy can dismiss it; it is shown only if the builder returned a
        // dialog and the activity is not finishing.
        alertDialog = builder.build();
        if (alertDialog != null && !this.isFinishing()) {
            alertDialog.show();
        }
    }

    protected abstract void restartExercise();

    /**
     * Builds a wrap-content label for one word with a 4dp top margin and left-to-right layout. The
     * Word is set as the tag on both the button and its container, so a handler attached to either
     * can get the word back.
     */
    protected LabelButton createWordButton(Word word) {
        LabelButton btnWord = new LabelButton(this);
        btnWord.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        btnWord.setType(1).setLabelState(1).setWord(word);
        btnWord.setTag(word);
        btnWord.mContainer.setTag(word);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtils.dpToPx(4.0F);
        btnWord.setLayoutParams(params);
        btnWord.setWordLayoutMarginBotton(0);
        btnWord.setWordLayoutPaddingBottom(1);
        btnWord.setCardMarginHorizontal(2);
        return btnWord;
    }

    protected void setupHeaderBar(HeaderBar headerBar) {
        // The right action opens the options dialog and the left action starts the quit flow.
        headerBar.hideTitle();
        headerBar.setLeftDrawable(2131231806);
        headerBar.clearRightOneTint();
        headerBar.setRightOneTint(2130969057);
        headerBar.setRightOneDrawable(2131232009);
        headerBar.setRightOneAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImmerseBaseExerciseActivity.this.showOptionsDialog();
            }
        });
        headerBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImmerseBaseExerciseActivity.triggerCloseDialog(ImmerseBaseExerciseActivity.this );
            }
        });
    }

  // plays the current sentence audio at the given speed
  protected void playAudio(boolean hasListener, float playSpeed) {
    // Plays nothing when getAudioInfo returns null. The local path is the lesson resource folder
    // plus the file name from the subtitle URL, and the controller receives both path and URL.
    Sentence2 cnItem = getAudioInfo();

    if (cnItem != null) {
        String audioUrl = ImmerseResourcePaths.getSubtitlePath(cnItem.AudioFileName);
        String audioPath = ImmerseUtils.getLessonResourceDir(this.lessonId) + FileUtils2.getFileNameFromUrl(audioUrl);
        PathUrlPair pair = new PathUrlPair(audioPath, audioUrl);
        if (this.audioPlayer != null) {
            // When hasListener is true, earlier callbacks are dropped and the icon is reset before
            // this playback.
            if (hasListener) {
                this.audioPlayer.setPlayListener(null);
                if (playIcon != null) {
                    playIcon.setImageDrawable(getResources().getDrawable(2131232143));
                }
            }
            this.audioPlayer.playResourceWithSpeed(pair, getAudioIcon(), playSpeed);
        }
    }
}

   public AccurateEncourage createAccurateEncourage(EncourageParam param) {
    // Gives the percentage done, truncated; for example, 3 of 4 gives (int)(300f/4) = 75. When
    // doneCount is 0 the result is 0 and no division is done.
    final int pieces = (doneCount != 0) ? (int) (doneCount * 100.0f / totalCount) : 0;

    AccurateEncourage accurateEncourage = new AccurateEncourage(this, false);

    accurateEncourage.initAspect(new LessonAccurate(CourseUtils.getCurrentCourseId(), new BasicLessonInfo("", 0, 0), pieces, doneCount, totalCount));
    accurateEncourage.setParam(param);

    return accurateEncourage;
}

  public TimeEncourage provideTimeEncourage(EncourageParam param) {
    // The duration comes from the time-engagement tracking enabled in the base onCreate.
    TimeEncourage timeEncourage = new TimeEncourage(this);
    timeEncourage.initAspect(new LessonDuration(CourseUtils.getCurrentCourseId(), new BasicLessonInfo("", 0, 0), getTimeEngagementStaticDuration()));
    timeEncourage.setParam(param);

    return timeEncourage;
}



}
