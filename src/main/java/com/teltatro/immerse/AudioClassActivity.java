/*
 * Plays a lesson's podcast through the shared AudioPlayController, shows the lesson dialog as a
 * list, and keeps the highlighted row in step with playback using timed lyrics. onCreate sets the
 * layout, finds views, then runs initData, which loads the lesson and wires the header, controls,
 * list and key-points mask. It then either reattaches to an entry the controller already holds for
 * this lesson or builds and starts a new one. Player updates come through playerListener into the
 * seek bar, icons and scroll position, while taps and drags go back to the controller, coordinated
 * by the playState, seekProgress, userSeeking and nearEnd fields.
 */
package com.teltatro.immerse;

import app.course.CommentPageCache;
import app.config.AppConstants;
import app.data.session.ImmerseStepSession;
import app.data.session.SessionUpload;
import events.CollectClickEvent;
import kotlin.jvm.functions.Function0;
import app.lesson.model.DialogLine;
import app.lesson.model.Lesson;
import app.lesson.model.LessonBrief;
import app.lesson.model.LyricsLine;
import app.list.model.ConversationRole;
import app.review2.LessonEntry;
import app.review2.WordEntry;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.event.ResourceEvent;
import com.teltatro.immerse.adapters.ImmerseDialogAdapter;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.business.EntryObserver;
import com.teltatro.immerse.business.ImmerseLessonLoader;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.immerse.layouts.KeyPointsWindowView;
import com.teltatro.immerse.layouts.WordItemLayout;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.view.DialogLayout;
import com.teltatro.lesson.view.ShiftingLinearLayoutManger;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.comment.CommentsActivity;
import com.teltatro.ui.comment.utils.CommentApi;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.CommentCache;
import com.teltatro.utils.bussiness.PlaybackSpeeds;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.views.dialog.ReviewSettingsDialog;
import com.teltatro.views.widgets.AudioPlayControllerLayout;
import com.teltatro.views.widgets.MaxiumNumView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ext.Ext2Kt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BackNavigationHandler so a back press goes through handleBackNavigation, which can
 * close the key-points window instead of leaving.
 */
public class AudioClassActivity extends ImmerseBaseStepActivity implements BackNavigationHandler {
    protected ReviewSettingsDialog menuDialog;
    private ToolTipRelativeLayout tooltipLayout;
    /**
     * Sentinel meaning no lyric row is selected; Integer.MAX_VALUE can never equal a real lyric
     * index, so the first lyric that matches always counts as a change and triggers a scroll.
     */
    private static final int unsetIndex = Integer.MAX_VALUE;
    private AudioPlayController playerManager;
    private AudioEntry audioEntry;
    private String lessonId;
    private ImmerseDialogAdapter adapter;
    private AudioPlayControllerLayout audioControl;
    private RecyclerView recyclerView;
    private ImmerseHeaderBar headerBar;
    private KeyPointsWindowView keyPointsWindow;
    private List<WordEntry> keyWords;
    private List<LessonEntry> keyGrammars;
    private ImageButton commentButton;
    private MaxiumNumView numView;
    private RCRelativeLayout badgeLayout;
    private LinearLayout topLayout;
    private View maskView;
    private String audioUrl;
    private List<LyricsLine> lyrics;
    private Lesson immerseLesson;
    private ImmerseLocalStore immerseStore;
    private String title;
    /**
     * Seek bar position in seek bar units, from 0 to getProgressMax(); stays -1 until the user
     * drags or the state-6 handler resets it to 0.
     */
    private int seekProgress = -1;
    /**
     * Last play state reported by the player; the play, forward and backward click handlers switch
     * on this cached value, so they do nothing while it is still -1.
     */
    private int playState = -1;
    private int currentIndex = unsetIndex;
    /**
     * Set when a drag is released at the maximum or a forward jump is predicted to reach the end;
     * the state-6 handler reads and clears it to restart playback from 0 instead of showing the
     * play icon.
     */
    private boolean nearEnd = false;
    /**
     * While true, progress updates from the player leave the seek bar and time label alone, so the
     * thumb does not jump back under the user's finger.
     */
    private boolean userSeeking = false;
    private ResourceAudioController keyPointsManager;
    private boolean keyPointsVisible = false;
    private ImageButton menuButton;
    private ImageButton keyNoteButton;
    private LessonBrief lessonInfo;
    private boolean keyNoteMode = false;
    private String commentKey;
    private ObjectAnimator maskAnimator;
    private boolean hasNotes = false;
    /**
     * True from ACTION_DOWN until a non-move action; only while it is set do scroll deltas slide
     * the controls, so scrolls started by scrollToLyric do not move the panel.
     */
    private boolean listTouched = false;
    /**
     * Stores each new entry and its state so the click handlers act on the latest values.
     */
    private EntryObserver playerListener = new EntryObserver() {
        @Override
        public void onEntryChanged(AudioEntry data) {
            audioEntry = data;
            playState = data.getPlayState();
            switch (playState) {
                // State 6 resets the bar and time to zero; if nearEnd was set by a seek or skip,
                // playback restarts from 0 when an audio path exists, otherwise the play icon is
                // shown.
                case 6:
                    audioControl.setProgress(0);
                    seekProgress = 0;
                    audioControl.setCurrentTime(AudioPlayControllerLayout.formatDuration(0));
                    if (nearEnd) {
                        nearEnd = false;
                        audioControl.setPauseIcon();
                        if (!TextUtils.isEmpty(audioUrl)) {
                            playerManager.seekToPercentAndPlay(0f);
                        }
                    } else {
                        audioControl.setPlayIcon();
                    }
                    // Passing 0 ms selects the lyric that starts at second 0, or, if the first
                    // lyric starts later, scrolls to row 1 and clears the selection.
                    scrollToLyric(0, 300, true);
                    break;
                case 5:
                    // Example: a percent of 0.25 with a progress max of 1000 sets the bar to 250.
                    if (!userSeeking) {
                        audioControl.setCurrentTime(
                                AudioPlayControllerLayout.formatDuration(
                                        data.getCurrentProgressMillis()));
                        audioControl.setProgress((int) (data.getCurrentProgressPercent()
                                * audioControl.getProgressMax()));
                    }
                    audioControl.setPlayIcon();
                    break;
                // State 4 shows the pause icon and is the only update that moves the list along
                // with the audio.
                case 4:
                    if (!userSeeking) {
                        audioControl.setCurrentTime(
                                AudioPlayControllerLayout.formatDuration(
                                        data.getCurrentProgressMillis()));
                        audioControl.setProgress((int) (data.getCurrentProgressPercent()
                                * audioControl.getProgressMax()));
                    }
                    audioControl.setPauseIcon();
                    scrollToLyric(data.getCurrentProgressMillis(), 300, true);
                    break;
                // State 3 only fills in the total duration, then falls through to default.
                case 3:
                    audioControl.setTotalTime(
                            AudioPlayControllerLayout.formatDuration(
                                    data.getDurationMillis()));
                default:
                    break;
            }
        }
    };

    /**
     * Converts milliseconds to whole seconds and looks for lyric i with time <= seconds < the next
     * lyric's time, the last lyric matching any later second. It scrolls and selects only when i
     * differs from currentIndex, so repeated ticks within one line do nothing. This depends on
     * lyrics being sorted by time, which initData does. Example: times 0, 5, 12 and 7,300 ms give
     * 7 s; i=0 fails 7 < 5, i=1 matches, so row 2 is selected.
     */
    private void scrollToLyric(int currentProgress, int duration, boolean animated) {
        // Integer division truncates, so 65,999 ms counts as second 65.
        int currentSeconds = currentProgress / 1000;
        if (CollectionUtils.isNotEmptyCollection(lyrics)) {
            for (int i = 0; i < lyrics.size(); i++) {
                LyricsLine lyric = lyrics.get(i);
                // The last lyric has no upper bound and stays selected to the end of the audio.
                if (i == lyrics.size() - 1) {
                    if (currentSeconds >= lyrics.get(i).getTime()) {
                        if (i != currentIndex) {
                            currentIndex = i;
                            int position = mapAnchorToPosition(lyric.getAnchorIndex());
                            if (animated) {
                                recyclerView.smoothScrollToPosition(position);
                            } else {
                                recyclerView.scrollToPosition(position);
                            }
                            // The +1 matches the shift mapAnchorToPosition applies to non-negative
                            // anchors (anchor 3 gives row 4). The negative anchors -1 and -2 clear
                            // the selection.
                            adapter.setSelectedPosition(lyric.getAnchorIndex() >= 0
                                    ? lyric.getAnchorIndex() + 1 : -1);
                            break;
                        }
                    }
                } else if (currentSeconds >= lyrics.get(i).getTime()
                        && currentSeconds < lyrics.get(i + 1).getTime()) {
                    if (i != currentIndex) {
                        currentIndex = i;
                        int position = mapAnchorToPosition(lyric.getAnchorIndex());
                        if (animated) {
                            recyclerView.smoothScrollToPosition(position);
                        } else {
                            recyclerView.scrollToPosition(position);
                        }
                        adapter.setSelectedPosition(lyric.getAnchorIndex() >= 0
                                ? lyric.getAnchorIndex() + 1 : -1);
                        break;
                    }
                }
                // Checked on each pass but acts only when playback is before the first lyric's
                // time. The currentIndex guard makes it fire once until another lyric is selected
                // again.
                if (currentSeconds < lyrics.get(0).getTime() && currentIndex != unsetIndex) {
                    currentIndex = unsetIndex;
                    if (animated) {
                        recyclerView.smoothScrollToPosition(1);
                    } else {
                        recyclerView.scrollToPosition(1);
                    }
                    adapter.setSelectedPosition(-1);
                    break;
                }
            }
        }
    }

    /**
     * Builds a new dialog each time the menu button is tapped and replaces menuDialog; a
     * display-mode change hides it, and the change listener does nothing.
     */
    private void initMenuDialog() {
        ReviewSettingsDialog.SettingsDialogBuilder builder = new ReviewSettingsDialog.SettingsDialogBuilder(
                515, this);
        builder.setDisplayListener(new ReviewSettingsDialog.DisplayModeListener() {
            @Override
            public void onDisplayModeChanged(Dialog dialog, boolean isChange) {
                dialog.hide();
            }
        });
        builder.setChangeListener(new ReviewSettingsDialog.ChangeListener() {
                                      @Override
                                      public void onChanged(Dialog dialog, boolean isChange) {
                                      }
                                  }
        );
        menuDialog = builder.build();
    }

    /**
     * Resets hasNotes first so it reflects only this list, then sets it if any converted role
     * carries notes. initList reads hasNotes right after this call to decide on the key-note
     * listener and button, so that order matters.
     */
    private List<ConversationRole> buildItems() {
        hasNotes = false;
        List<ConversationRole> items = new ArrayList<>();
        for (DialogLine line : immerseLesson.getDialog().getItems()) {
            ConversationRole role = ConversationRole.fromModel(line);
            if (CollectionUtils.isNotEmptyCollection(role.getNotes())) {
                hasNotes = true;
            }
            items.add(role);
        }
        return items;
    }

    // -1 maps to the first row, -2 to the last row; other anchors are shifted past the first row
    private int mapAnchorToPosition(int anchorIndex) {
        if (anchorIndex == -1) {
            return 0;
        } else if (anchorIndex == -2) {
            // Depends on the adapter's current count, so the adapter must already be set; with 10
            // items, -2 gives row 9.
            return adapter.getItemCount() - 1;
        } else {
            return anchorIndex + 1;
        }
    }

    /**
     * Clearing the flag lets the next back press leave the screen through handleBackNavigation.
     */
    private void hideKeyPoints() {
        keyPointsVisible = false;
        keyPointsWindow.hide();
    }

    /**
     * Makes the header transparent, wires the back button, hides four header containers, and shows
     * the comment button only outside the special locale.
     */
    private void initHeader() {

        headerBar.setHeaderBackgroundRes(android.R.color.transparent);
        headerBar.setBackButton(2131232000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTooltipLayer();
                // Hands the current entry back to the shared controller and detaches the observer
                // so the controller stops calling into this activity; finish() does not end the
                // method, so the session record is still sent.
                if (audioEntry != null) {
                    playerManager.setAudioEntry(audioEntry);
                    playerManager.removeAudioObserver(playerListener);
                }
                finish();
                sendSessionRecord();
            }
        }, ThemeResources.getThemeAttrColor(this, 2130968996));

        headerBar.hideContainer2();
        headerBar.hideContainer3();
        headerBar.hideContainer4();
        headerBar.hideContainer5();

        // In the special locale, the comment button and badge are both hidden, and
        // loadCommentCount also returns early.
        if (!ImmerseUtils.isSpecialLocale()) {
            commentButton.setVisibility(View.VISIBLE);
            commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideTooltipLayer();
                    Intent commentIntent = new Intent(AudioClassActivity.this, CommentsActivity.class);
                    commentIntent.putExtra(AppConstants.DISCUSSION_ID_KEY, commentKey);
                    // Carries the lifetime-membership flag to the comments screen under the
                    // "intent_payload" key.
                    commentIntent.putExtra("intent_payload", AuthHelper.isLifetimeMemberSafe(MainApplication.getContext()));
                    startActivity(commentIntent);
                }
            });
        } else {
            commentButton.setVisibility(View.GONE);
            badgeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the mask only when the key points have words or grammars; when both lists are empty or
     * null, the mask keeps its layout default and gets no listeners.
     */
    private void initMask() {
        boolean hasKeyWords = CollectionUtils.isNotEmptyCollection(keyWords);
        if (CollectionUtils.isNotEmptyCollection(keyGrammars) || hasKeyWords) {
            maskView.setVisibility(View.VISIBLE);
            new View(this);
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showKeyPointsWindow();
                }
            });
            // Built once with 300 and a 109 dp offset and reused. The slide listener starts it
            // when the panel shows and reverses it when the panel hides, so the mask follows the
            // control panel.
            if (maskAnimator == null) {
                maskAnimator = ViewAnimators.translateY(300, maskView, ScreenUtils.dpToPx(109f));
            }
            audioControl.setAnimatorListener(new AudioPlayControllerLayout.OnPanelSlideListener() {
                @Override
                public void onSlide(boolean show) {
                    if (show) {
                        maskAnimator.start();
                    } else {
                        maskAnimator.reverse();
                    }
                }
            });
        }
    }

    private void initList() {
        adapter = new ImmerseDialogAdapter(this,
                buildItems());
        adapter.setOnWordClickListener(new DialogLayout.WordClickCallback() {
            @Override
            public void onWordClick(WordItemLayout view, Word word, int index) {
                hideTooltipLayer();
                // Words with no Trans get no tooltip; tooltips already shown were dismissed just
                // above either way.
                if (word.Trans == null) {
                    return;
                }
                tooltipLayout.setToolTipEdgeMarginCollapseEnabled(false);
                tooltipLayout.showToolTip(word, view, new ArrayList<>());
            }
        });
        if (hasNotes) {
            adapter.setOnKeyNoteStateChangeListener(new ImmerseDialogAdapter.KeyNoteStateListener() {
                @Override
                public void onKeyNoteStateChanged() {
                    // Only roles that have notes are counted. If all are collapsed, the mode
                    // becomes false; if all are expanded, it becomes true; a mix leaves
                    // keyNoteMode and the button unchanged.
                    List<ConversationRole> list = adapter.getData();
                    if (CollectionUtils.isNotEmptyCollection(list)) {
                        boolean allCollapsed = true;
                        boolean allExpanded = true;
                        for (ConversationRole role : list) {
                            if (!CollectionUtils.isNotEmptyCollection(role.getNotes())) {
                                continue;
                            }
                            if (role.isExpanded()) {
                                allCollapsed = false;
                            } else {
                                allExpanded = false;
                            }
                        }
                        if (allCollapsed) {
                            keyNoteMode = false;
                            refreshKeyNoteButton();
                        }
                        if (allExpanded) {
                            keyNoteMode = true;
                            refreshKeyNoteButton();
                        }
                    }
                }
            });
        }
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Any touch on the list dismisses tooltips; returning false lets the list handle
                // the touch as usual.
                hideTooltipLayer();
                // ACTION_DOWN sets the flag, ACTION_MOVE keeps it, and up, cancel or any other
                // action clears it.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    listTouched = true;
                } else if (e.getAction() != MotionEvent.ACTION_MOVE) {
                    listTouched = false;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listTouched) {
                    // A positive dy calls slideControls(true); any other delta, including 0, calls
                    // slideControls(false).
                    if (dy > 0) {
                        audioControl.slideControls(true);
                    } else {
                        audioControl.slideControls(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
        ShiftingLinearLayoutManger layoutManger = new ShiftingLinearLayoutManger(this, 0.2f);
        layoutManger.setToTop(true);
        recyclerView.setLayoutManager(layoutManger);
        recyclerView.setAdapter(adapter);
        // The key-note toggle is shown only when at least one dialog line has notes.
        if (!hasNotes) {
            keyNoteButton.setVisibility(View.GONE);
        } else {
            keyNoteButton.setVisibility(View.VISIBLE);
        }
    }

    private void initControls() {
        // Maps the lesson level to the color index used by applyTheme below.
        int colorIndex = ImmerseUtils.mapLevelToIndex(lessonInfo.level);
        audioControl.setSpeedChangeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTooltipLayer();
                // Advances the shared podcast speed, then reads it back, so the label and the
                // player use the same value.
                PlaybackSpeeds.getPodSpeedAndAdvance();
                audioControl.updateSpeedText();
                playerManager.setSpeed(PlaybackSpeeds.getPodSpeed());
            }
        });
        audioControl.applyTheme(colorIndex, true);
        audioControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count. The time label is worked out from the drag position when
                // the entry is in states 3 to 6: progress 500 of max 1000 with a 180,000 ms
                // duration shows 90,000 ms.
                if (fromUser) {
                    seekProgress = progress;
                    if (audioEntry != null) {
                        switch (audioEntry.getPlayState()) {
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                audioControl.setCurrentTime(
                                        AudioPlayControllerLayout.formatDuration(
                                                (int) (((seekProgress * 1.0f) / audioControl.getProgressMax()) * audioEntry.getDurationMillis())));
                            default:
                                break;
                        }
                    }
                    userSeeking = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing at the very end sets nearEnd, so the state-6 update that follows
                // restarts playback from 0.
                nearEnd = seekProgress >= audioControl.getProgressMax();

                // Seeks to the fraction of the bar, such as 250 / 1000 = 0.25, and only then
                // clears userSeeking so player updates can move the bar again.
                playerManager.seekToPercent((seekProgress * 1.0f)
                        / audioControl.getProgressMax());
                userSeeking = false;
            }
        });
        audioControl.setPlayOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTooltipLayer();
                // Sets the icon at once, before the player reports back. State 6 restarts from 0
                // when an audio path exists, state 5 resumes, state 4 pauses, and any other state
                // ignores the tap.
                switch (playState) {
                    case 6:
                        audioControl.setPauseIcon();
                        if (!TextUtils.isEmpty(audioUrl)) {
                            playerManager.seekToPercentAndPlay(0f);
                        }
                        break;
                    case 5:
                        audioControl.setPauseIcon();
                        playerManager.resume();
                        break;
                    case 4:
                        audioControl.setPlayIcon();
                        playerManager.pause();
                        break;
                }
            }
        });

        audioControl.setForwardOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTooltipLayer();
                switch (playState) {
                    case 5:
                    case 4:
                        if (audioEntry != null) {
                            // Treats the jump as 15,000 ms to predict reaching the end: at 170,000
                            // of 180,000 ms, 185,000 >= 180,000 sets nearEnd.
                            nearEnd = audioEntry.getCurrentProgressMillis() + 15000 >= audioEntry.getDurationMillis();

                        }
                        playerManager.fastForward();
                        break;
                }
            }
        });
        audioControl.setBackwardOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTooltipLayer();
                // Rewind, like forward, works only in states 4 and 5.
                switch (playState) {
                    case 5:
                    case 4:
                        playerManager.rewind();
                        break;
                }
            }
        });
    }

    private void updateCommentBadge(int count) {
        // A count of zero or less hides the whole badge rather than showing 0.
        if (count <= 0) {
            badgeLayout.setVisibility(View.GONE);
            return;
        }

        badgeLayout.setVisibility(View.VISIBLE);
        numView.setVisibility(View.VISIBLE);
        numView.setNum(count);
    }

    private void hideTooltipLayer() {
        tooltipLayout.dismissAll();
    }

    private void showKeyPointsWindow() {
        keyPointsVisible = true;
        keyPointsWindow.show();
    }

    /**
     * Runs from onResume and onNewIntent, so the count refreshes when the user comes back from the
     * comments screen. A cached page for this key, when its isExpiringSoon() returns true,
     * supplies the count without a request. Otherwise only a successful fetch updates the badge;
     * failure and no network leave it as it was.
     */
    private void loadCommentCount() {
        if (TextUtils.isEmpty(commentKey) || ImmerseUtils.isSpecialLocale()) {
            return;
        }

        CommentPageCache commentPageCache =
                CommentCache.getInstance().getCommentCache().get(commentKey);
        if (commentPageCache != null && commentPageCache.isExpiringSoon()) {
            updateCommentBadge(commentPageCache.getCommentEntity().subcount);
            return;
        }

        CommentApi.fetchCommentCount(commentKey, new CommentApi.CommentCountListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int count) {
                updateCommentBadge(count);
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onNoNetwork() {
            }
        });
    }

    /**
     * Chooses the icon by keyNoteMode. It touches only the button, so it can run from initViews
     * before the adapter exists.
     */
    private void refreshKeyNoteButton() {
        if (keyNoteMode) {
            keyNoteButton.setImageResource(2131231996);
            keyNoteButton.setImageTintList(ColorStateList.valueOf(Ext2Kt.requireAttrColor(
                    AudioClassActivity.this, 2130969007)
            ));
        } else {
            keyNoteButton.setImageResource(2131231995);
            keyNoteButton.setImageTintList(ColorStateList.valueOf(
                    Ext2Kt.requireAttrColor(AudioClassActivity.this, 2130969007)
            ));
        }
    }

    @Override
    public void populateSessionRecord(SessionUpload upload) {
        ImmerseStepSession data = new ImmerseStepSession();
        data.setStep("2_podcast");
        data.setLessonId(lessonId);
        upload.setData(data);
    }

    @Override
    public void recordSession() {
        //record time
        immerseStore.saveLearnTime(ImmerseLanguageUtils.getCurrentProduct(this), lessonId,
                System.currentTimeMillis() / 1000L);
    }

    @Override
    public void handleBackNavigation() {
        if (keyPointsVisible) {
            hideKeyPoints();
            return;
        }
        sendSessionRecord();
        if (audioEntry != null) {
            playerManager.setAudioEntry(audioEntry);
            playerManager.removeAudioObserver(playerListener);
        }
        super.handleBackNavigation();
    }

    /**
     * Protected, so a subclass can supply another layout before initViews looks up the view ids.
     */
    protected void initContentView() {
        setContentView(2131558437);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectClickEvent event) {
        if (immerseStore.isModelActive(ImmerseLanguageUtils.getCurrentProduct(this), event.getUid())) {
            toast(2131887674, true);
            Ext2Kt.intoImmerseCollectButton(event.getButton(), false);
            immerseStore.deprecateModel(ImmerseLanguageUtils.getCurrentProduct(this), event.getUid());
        } else {
            toast(2131887668, true);
            Ext2Kt.intoImmerseCollectButton(event.getButton(), true);
            immerseStore.activateModel(ImmerseLanguageUtils.getCurrentProduct(this), event.getUid());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is shown during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Order matters: the layout must exist before initViews finds views, and the views must
        // exist before initData writes into them.
        initContentView();
        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the audio bar callback so it can no longer finish this destroyed activity.
        ImmerseAudioBarManager.getInstance().callback = null;
        // Hands the entry back unless the audio bar callback set audioEntry to null first.
        if (audioEntry != null) {
            playerManager.setAudioEntry(audioEntry);
        }
        if (playerManager != null) {
            playerManager.removeAudioObserver(playerListener);
        }
        if (keyPointsManager != null) {
            keyPointsManager.releasePlayer();
        }
        // Dismisses the menu dialog, if one was built, before the window goes away.
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadCommentCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvnet(ResourceEvent msg) {
        // Only events coded "keypoints" with a resource are played, through the key-points audio
        // controller at the event's progress.
        if (msg.resource != null && msg.code.equals("keypoints")) {
            if (keyPointsManager != null) {
                keyPointsManager.playResourceWithSpeed(msg.resource, msg.view, msg.progress);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCommentCount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so bus events reach this activity only while
        // it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    protected void initData(Bundle savedInstanceState) {
        // The discussion key for comments is built from 0 and the lesson id taken from the intent.
        lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");
        commentKey = CommentApi.buildDiscussionKey(0, lessonId);

        ImmerseLessonLoader loader = new ImmerseLessonLoader(this, lessonId);
        immerseStore = new ImmerseLocalStore(this);
        immerseLesson = loader.getLocalImmerseLesson();
        lessonInfo = loader.getLessonBasicInfo();
        // Without a local lesson or a decoded audio path, there is nothing to play, so the
        // activity finishes; the return stops the rest of the setup.
        if (immerseLesson == null) {
            finish();
            return;
        }
        audioUrl = ImmerseUtils.getDecodedMp3Path(loader.getLocalMediaPath(immerseLesson.getPodcast().getUrl()));
        title = immerseLesson.getTitle();
        if (TextUtils.isEmpty(audioUrl)) {
            finish();
            return;
        }

        lyrics = immerseLesson.getPodcast().getLyrics();
        if (CollectionUtils.isNotEmptyCollection(lyrics)) {
            // scrollToLyric relies on ascending times, so the lyrics are sorted in place here.
            Collections.sort(lyrics);
        }
        if (immerseLesson.getKeypoints() != null) {
            this.keyWords = immerseLesson.getKeypoints().getWords();
            this.keyGrammars = immerseLesson.getKeypoints().getGrammars();
            // The key-point word and grammar lists are kept for initMask, which runs after them
            // below.
            keyPointsWindow.showKeyPoints(immerseLesson.getKeypoints());
        }

        keyPointsManager = new ResourceAudioController(this, new app.course.ThemeResources(this));
        // initControls reads lessonInfo and initMask reads keyWords and keyGrammars, so both must
        // run after those are loaded above.
        initHeader();
        initControls();
        initList();
        initMask();

        playerManager = AudioPlayController.getInstance(this);
        // The controller is shared, and the observer is attached before the current entry is read.
        playerManager.addAudioObserver(playerListener);
        audioEntry = playerManager.getAudioEntry();
        // When the controller already holds this lesson, its title, path, time, duration, progress
        // and icon are restored without restarting playback.
        if (audioEntry != null && audioEntry.getLessonId().equals(lessonId)) {
            title = audioEntry.getTitle();
            audioUrl = audioEntry.getAudioPath();
            audioControl.setCurrentTime(
                    AudioPlayControllerLayout.formatDuration(audioEntry.getCurrentProgressMillis()));
            audioControl.setTotalTime(
                    AudioPlayControllerLayout.formatDuration(audioEntry.getDurationMillis()));
            audioControl.setProgress((int) (audioEntry.getCurrentProgressPercent() * audioControl.getProgressMax()));
            switch (audioEntry.getPlayState()) {
                case 1:
                case 3:
                case 5:
                    audioControl.setPlayIcon();
                    break;
                case 4:
                    audioControl.setPauseIcon();
                    break;
                // State 6 shows the bar at the start with the play icon, and it also skips the
                // lyric scroll below.
                case 6:
                    audioControl.setProgress(0);
                    audioControl.setCurrentTime(AudioPlayControllerLayout.formatDuration(0));
                    audioControl.setPlayIcon();
                    break;
            }
            playState = audioEntry.getPlayState();
            if (playState != 6) {
                // Jumps without animation to the current lyric so the list opens on the right row.
                scrollToLyric(audioEntry.getCurrentProgressMillis(), 500, false);
            }
        } else if (!TextUtils.isEmpty(audioUrl)) {
            // For a different or missing entry, calls
            // AdvancedTTGlobalManager.INSTANCE.playOrStop(). It then builds an entry with the
            // level index, the thumbnail path in its pinyin field, product 0 and the podcast's
            // file name, and plays it with defaults.
            AdvancedTTGlobalManager.INSTANCE.playOrStop();
            AudioEntry entry = new AudioEntry(lessonId,
                    audioUrl,
                    title,
                    ImmerseUtils.mapLevelToIndex(lessonInfo.level));
            entry.pinyin = ImmerseResourcePaths.getFilePath(lessonInfo.thumb);
            entry.setProductId(0);
            entry.setFileName(FileUtils2.getFileName(immerseLesson.getPodcast().getUrl()));
            playerManager.addAudioObserver(playerListener);
            playerManager.setAudioEntry(entry);
            playerManager.playWithDefaults(entry);
        } else {
            finish();
        }

        // When the audio bar manager invokes this, audioEntry is cleared before finishing, so the
        // cleanup in onDestroy does not hand the entry back.
        ImmerseAudioBarManager.getInstance().callback = new Function0() {
            @Override
            public Object invoke() {
                audioEntry = null;
                finish();
                return null;
            }
        };
    }

    protected void initViews() {
        tooltipLayout = findViewById(R.id.tooltip_layer);
        headerBar = findViewById(R.id.header_bar);
        audioControl = findViewById(R.id.audio_controls_layout);
        audioControl.resetSkipIcons();
        keyPointsWindow = findViewById(R.id.key_points_window);
        maskView = findViewById(R.id.key_points_mask);
        keyNoteButton = findViewById(R.id.key_note_button);
        // Flips keyNoteMode, updates the icon, then expands or folds every note in the adapter,
        // which initData has created by the time the button can be tapped.
        keyNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyNoteMode = !keyNoteMode;
                refreshKeyNoteButton();
                if (keyNoteMode) {
                    adapter.expandAll();
                } else {
                    adapter.foldAll();
                }
            }
        });
        menuButton = findViewById(R.id.menu_button);
        // Rebuilds the dialog on each tap and shows it only if the activity is not finishing.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTooltipLayer();
                initMenuDialog();
                if (menuDialog != null && !isFinishing()) {
                    menuDialog.show();
                }
            }
        });
        // Sets the starting icon for keyNoteMode false.
        refreshKeyNoteButton();
        recyclerView = findViewById(R.id.dialog_list);
        commentButton = findViewById(R.id.button_comment);
        badgeLayout = findViewById(R.id.badge_text);
        numView = (MaxiumNumView) findViewById(R.id.maxium_num);
        topLayout = findViewById(R.id.top_placeholder);

        // Pushes the top placeholder and the comment button down by the status bar height; the
        // casts require both to sit in a RelativeLayout.
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        topParams.topMargin = ScreenUtils.getStatusBarHeight();
        topLayout.setLayoutParams(topParams);
        RelativeLayout.LayoutParams actionsParams = (RelativeLayout.LayoutParams) commentButton.getLayoutParams();
        actionsParams.topMargin = ScreenUtils.getStatusBarHeight();
        commentButton.setLayoutParams(actionsParams);
        commentButton.setImageTintList(ColorStateList.valueOf(
                ThemeResources.getThemeAttrColor(this, 2130968996)
        ));
    }
}
