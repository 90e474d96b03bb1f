/*
 * Plays a lesson's audio through the shared ImmerseAudioManager and keeps the seek bar, the time
 * labels, the play icon and the highlighted lyric in step with the player's state callbacks.
 * initData loads the lesson and builds the header, background, controls and lyric list, then
 * registers the listener. It then either starts playback or, when the player already holds this
 * lesson's entry, redraws the controls from that entry. The touch handlers choose pause, resume,
 * playFrom, forward or rewind from the last state code received. On leaving, the entry is handed
 * back to the player and the listener detached. On each resume the comment count is refreshed,
 * from cache or from CommentRepository.
 */
package com.teltatro.ui.immerse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.constants.IntentExtras;
import com.teltatro.data.models.immerse.ImmerseLesson;
import com.teltatro.data.models.immerse.LessonBasicInfo;
import com.teltatro.data.models.immerse.LyricLine;
import com.teltatro.data.cache.CommentCacheEntry;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.comment.CommentsActivity;
import com.teltatro.ui.comment.data.CommentRepository;
import com.teltatro.ui.comment.widget.MaxiumNumView;
import com.teltatro.ui.game.utils.ScreenUtils;
import com.teltatro.ui.immerse.adapters.LyricsAdapter;
import com.teltatro.ui.immerse.business.AudioStateListener;
import com.teltatro.ui.immerse.business.ImmerseAudioManager;
import com.teltatro.ui.immerse.business.ImmerseLessonManager;
import com.teltatro.ui.immerse.models.AudioEntry;
import com.teltatro.ui.immerse.utils.ImmerseScrollHelper;
import com.teltatro.ui.immerse.utils.TimeFormatter;
import com.teltatro.ui.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.utils.CacheManager;
import com.teltatro.utils.ListUtils;

import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AudioClassActivity extends BaseActivity {

    /**
     * Marks that no lyric is highlighted. No real index equals it, so the first matching line
     * always triggers a scroll and a highlight.
     */
    private static final int NO_LYRIC_INDEX = Integer.MAX_VALUE;


    private ImmerseHeaderBar headerBar;
    private ImageView backgroundImage;
    private TextView totalTimeView;
    private TextView currentTimeView;
    private SeekBar progressBar;
    private ImageView playButton;
    private ImageView forwardButton;
    private ImageView backwardButton;
    private ListView lyricsListView;
    private LyricsAdapter lyricsAdapter;
    private ImageView commentButton;
    private MaxiumNumView commentCountView;

    private ImmerseLesson lesson;
    private LessonBasicInfo lessonInfo;
    private String audioUrl;
    private String lessonId;
    private String commentTargetId;
    private String lessonTitle;
    private int screenWidth;
    private int screenHeight;
    /**
     * Share of the screen height given to each blank padding view in the lyric list. On a 1920 px
     * screen each is (int)(1920 * 0.2) = 384 px.
     */
    private float paddingRatio = 0.2f;
    /**
     * Seek bar position chosen by the last drag, in seek bar units. The state 6 callback resets it
     * to 0, and the play button turns it into a start fraction.
     */
    private int seekProgress = -1;
    /**
     * Last state code received from the player, or restored in initData. It stays -1 before either
     * happens, and the touch handlers do nothing in that case.
     */
    private int playState = -1;
    private int currentLyricIndex = NO_LYRIC_INDEX;
    /**
     * Set when a drag or a forward tap reaches the end. The state 6 callback reads it to decide
     * whether to start the lesson again.
     */
    private boolean isPlaybackFinished = false;
    /**
     * True while the user holds the seek bar. Progress callbacks then leave the thumb and the time
     * label alone, so they don't fight the drag.
     */
    private boolean isSeeking = false;


    private List<LyricLine> lyrics;
    private ImmerseAudioManager audioPlayer;
    private AudioEntry audioEntry;
    /**
     * Stays registered from initData until a back action or onDestroy. Each callback stores the
     * latest entry and state code, then redraws the controls for that code.
     */
    private AudioStateListener audioStateListener = new AudioStateListener() {
        @Override
        public void onStateChanged(AudioEntry entry) {
            audioEntry = entry;
            playState = entry.state;
            switch (playState) {
                case 3:
                    totalTimeView.setText(TimeFormatter.format(entry.durationMillis));
                    break;
                case 4:
                    if (!isSeeking) {
                        currentTimeView.setText(TimeFormatter.format(entry.getCurrentProgressMillis()));
                        // The percent is scaled to the bar's range. With a max of 1000, a percent
                        // of 0.375 gives 375.
                        progressBar.setProgress((int) (entry.getCurrentProgressPercent() * progressBar.getMax()));
                    }
                    playButton.setImageResource(R.drawable.icon_filled_immerse_media_play);
                    // In state 4 the lyric follows playback and scrolls smoothly over 300 ms.
                    // highlightLyric does nothing while the same line stays current, so frequent
                    // callbacks cost little.
                    highlightLyric(entry.getCurrentProgressMillis(), 300, true);
                    break;
                case 5:
                    if (!isSeeking) {
                        currentTimeView.setText(TimeFormatter.format(entry.getCurrentProgressMillis()));
                        progressBar.setProgress((int) (entry.getCurrentProgressPercent() * progressBar.getMax()));
                    }
                    playButton.setImageResource(R.drawable.icon_filled_immerse_media_pause);
                    break;
                case 6:
                    // State 6 sets the bar, the time label and seekProgress to 0, so a later tap
                    // on play in this state starts from the beginning.
                    progressBar.setProgress(0);
                    seekProgress = 0;
                    currentTimeView.setText(TimeFormatter.format(0));
                    if (isPlaybackFinished) {
                        playButton.setImageResource(R.drawable.icon_filled_immerse_media_play);
                        // The flag is cleared before play is called, so the lesson is started only
                        // once per end reached.
                        isPlaybackFinished = false;
                        if (!TextUtils.isEmpty(audioUrl)) {
                            audioPlayer.play(new AudioEntry(lessonId, audioUrl, lessonTitle));
                        }
                    } else {
                        playButton.setImageResource(R.drawable.icon_filled_immerse_media_pause);
                    }
                    // Highlights the line at second 0, or clears the highlight when the first line
                    // starts later.
                    highlightLyric(0, 300, true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Turns milliseconds into whole seconds (12345 ms becomes 12) and scans the lines in order.
     * Line i matches when its time is at most that second and the next line's time is greater; the
     * last line matches any second at or past its time. With times 0, 5 and 10, second 7 picks
     * index 1 and second 12 picks index 2. Only a change of line scrolls and highlights.
     * scrollSmoothly chooses an animated scroll or an instant setSelection jump.
     */
    private void highlightLyric(int millis, int smoothDuration, boolean scrollSmoothly) {
        int seconds = millis / 1000;
        // With null or empty lyrics there is nothing to highlight.
        if (!ListUtils.isNotEmpty(lyrics)) {
            return;
        }
        for (int i = 0; i < lyrics.size(); i++) {
            LyricLine line = lyrics.get(i);
            if (i == lyrics.size() - 1) {
                if (seconds >= line.getTime() &&
                        i != currentLyricIndex) {
                    currentLyricIndex = i;
                    // The anchor index points into the dialog items the adapter lists, so it is
                    // mapped to a list position that counts the padding header.
                    int listPosition = toListPosition(line.getAnchorIndex());
                    if (scrollSmoothly) {
                        ImmerseScrollHelper.scrollTo(lyricsListView, listPosition, smoothDuration);
                    } else {
                        lyricsListView.setSelection(listPosition);
                    }
                    lyricsAdapter.highlight(line.getAnchorIndex());
                    return;
                }
            } else {
                if (seconds >= lyrics.get(i).getTime() &&
                        seconds < lyrics.get(i + 1).getTime() &&
                        i != currentLyricIndex) {
                    currentLyricIndex = i;
                    int listPosition = toListPosition(line.getAnchorIndex());
                    if (scrollSmoothly) {
                        ImmerseScrollHelper.scrollTo(lyricsListView, listPosition, smoothDuration);
                    } else {
                        lyricsListView.setSelection(listPosition);
                    }
                    lyricsAdapter.highlight(line.getAnchorIndex());
                    return;
                }
            }
            // This test depends only on the first line, so it decides on the first pass of the
            // loop. Before the first line's time, any highlight is cleared and the list returns to
            // the top. When nothing is highlighted the test is skipped.
            if (seconds < lyrics.get(0).getTime() &&
                    currentLyricIndex != NO_LYRIC_INDEX) {
                // reset highlight
                currentLyricIndex = NO_LYRIC_INDEX;
                if (scrollSmoothly) {
                    ImmerseScrollHelper.scrollTo(lyricsListView, 0, smoothDuration);
                } else {
                    lyricsListView.setSelection(0);
                }
                lyricsAdapter.highlight(-1);
                return;
            }
        }
    }

    // maps the anchor index of a lyric line to a list position
    private int toListPosition(int highlightPosition) {
        // With the one padding header from setupLyricsList, anchor 3 maps to 4. Anchor -1 maps to
        // 0, the padding header itself. Anchor -2 maps to the adapter's last item, so with 10
        // items it maps to 10 - 1 + 1 = 10.
        switch (highlightPosition) {
            case -2:
                return lyricsAdapter.getCount() - 1 + lyricsListView.getHeaderViewsCount();
            case -1:
                return 0;
            default:
                return highlightPosition + lyricsListView.getHeaderViewsCount();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_audio_class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");
        // The comment target is derived from the lesson id. invokePermissionCallback uses it as
        // the cache key and as the fetch key.
        commentTargetId = CommentRepository.getTargetId(0, lessonId);
        ImmerseLessonManager lessonManager = new ImmerseLessonManager(this, lessonId);
        lesson = lessonManager.getLocalImmerseLesson();
        // Without a locally stored lesson nothing can be shown. The method returns before views
        // are set up or the listener is added, which leaves audioPlayer null for onDestroy.
        if (lesson == null) {
            finish();
            return;
        }
        lessonInfo = lessonManager.getLessonBasicInfo();
        audioUrl = lessonManager.resolveAudioUrl(lesson.getPodcast().getUrl());
        lessonTitle = lesson.getTitle();
        screenWidth = ScreenUtils.getScreenWidth((Context) this);
        screenHeight = ScreenUtils.getScreenHeight((Context) this);
        lyrics = lesson.getPodcast().getLyrics();
        // Sorted by LyricLine's own ordering, since highlightLyric's range test expects the lines
        // in ascending time.
        if (ListUtils.isNotEmpty(lyrics)) {
            Collections.sort(lyrics);
        }
        // These use the view fields bound in setupListeners, so those must be bound before
        // initData runs.
        setupHeader();
        loadBackgroundBlur();
        setupControls();
        setupLyricsList();
        // invokePermissionCallback still updates the count view and the icon while they are
        // hidden.
        if (lessonInfo != null && !lessonInfo.is_free) {
            commentCountView.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);
        } else {
            commentButton.setVisibility(View.GONE);
            commentCountView.setVisibility(View.GONE);
        }
        audioPlayer = ImmerseAudioManager.getInstance(this);
        // The listener is registered before the current entry is read. It is always removed in
        // onDestroy, and elsewhere only where audioEntry is non-null.
        audioPlayer.addListener(audioStateListener);

        // The shared player may still hold an entry from an earlier visit. When it belongs to this
        // lesson, the screen resumes from it instead of starting over.
        audioEntry = audioPlayer.getAudioEntry();
        if (audioEntry == null ||
                !audioEntry.lessonId.equals(lessonId)) {
            if (!TextUtils.isEmpty(audioUrl)) {
                audioPlayer.play(new AudioEntry(lessonId, audioUrl, lessonTitle));
            } else {
                // Without an audio URL there is nothing to play, so the screen closes.
                finish();
            }
        } else {
            // Title and URL come from the existing entry, so a restart in state 6 replays the same
            // source.
            lessonTitle = audioEntry.lessonTitle;
            audioUrl = audioEntry.audioUrl;
            currentTimeView.setText(TimeFormatter.format(audioEntry.getCurrentProgressMillis()));
            totalTimeView.setText(TimeFormatter.format(audioEntry.durationMillis));
            progressBar.setProgress((int)(audioEntry.getCurrentProgressPercent() * progressBar.getMax()));
            // Gives states 4, 5 and 6 the same icons the listener would set, and gives states 1
            // and 3 the icon of state 5.
            switch (audioEntry.state) {
                case 1:
                case 3:
                case 5:
                    playButton.setImageResource(R.drawable.icon_filled_immerse_media_pause);
                    break;
                case 4:
                    playButton.setImageResource(R.drawable.icon_filled_immerse_media_play);
                    break;
                case 6:
                    progressBar.setProgress(0);
                    currentTimeView.setText(TimeFormatter.format(0));
                    playButton.setImageResource(R.drawable.icon_filled_immerse_media_pause);
                    break;
                default:
                    break;
            }
            playState = audioEntry.state;
            // In state 6 the progress is shown as 0, so no line is positioned. Otherwise the list
            // jumps without animation to the current line.
            if (playState != 6) {
                highlightLyric(audioEntry.getCurrentProgressMillis(), 500, false);
            }
        }

        //评论
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AudioClassActivity.this, CommentsActivity.class);
                intent.putExtra(IntentExtras.COMMENT_TARGET_ID, commentTargetId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setupListeners() {
        // Binds every view field that initData and the handlers use.
        headerBar = (ImmerseHeaderBar) findViewById(R.id.header_bar);
        backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        totalTimeView = (TextView) findViewById(R.id.tv_total_time);
        currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        progressBar = (SeekBar) findViewById(R.id.seek_bar);
        playButton = (ImageView) findViewById(R.id.iv_play);
        backwardButton = (ImageView) findViewById(R.id.iv_backward);
        forwardButton = (ImageView) findViewById(R.id.iv_forward);
        lyricsListView = (ListView) findViewById(R.id.lv_lyrics);
        commentButton = (ImageView) findViewById(R.id.comment_iv);
        commentCountView = (MaxiumNumView) findViewById(R.id.comment_count);
    }

    private void setupControls() {
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled here, so progress set by the state listener is
                // ignored. The time label previews the target only in states 3 to 6. For example,
                // 50 of 100 on a 200000 ms track shows 100000 ms.
                if (fromUser) {
                    seekProgress = progress;
                    switch (audioEntry.state) {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            currentTimeView.setText(TimeFormatter.format((int)(seekProgress * 1.0f / progressBar.getMax() * audioEntry.durationMillis)));
                            break;
                        default:
                            break;
                    }
                    isSeeking = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag to the very end sets the flag, so the state 6 callback that follows
                // starts the lesson again. seekTo takes a fraction: 25 of 100 is 0.25. isSeeking
                // is cleared only after the seek is requested.
                isPlaybackFinished = (seekProgress >= progressBar.getMax());
                audioPlayer.seekTo(seekProgress * 1.0f / progressBar.getMax());
                isSeeking = false;
            }
        });
        // Returns true so this listener consumes every touch. A press tints the icon grey, up or
        // cancel clears the tint, and only ACTION_UP acts.
        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        playButton.getDrawable().setColorFilter(getResources().getColor(R.color.immerse_text_color_grey), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        playButton.getDrawable().clearColorFilter();
                        break;
                    case MotionEvent.ACTION_UP:
                        playButton.getDrawable().clearColorFilter();
                        // State 4 pauses and state 5 resumes. States 1 and 6 call playFrom at
                        // seekProgress over the bar's max. The icon is switched at once rather
                        // than waiting for the next callback.
                        switch (playState) {
                            case 4:
                                playButton.setImageResource(R.drawable.icon_filled_immerse_media_pause);
                                audioPlayer.pause();
                                break;
                            case 1:
                            case 6:
                                playButton.setImageResource(R.drawable.icon_filled_immerse_media_play);
                                if (!TextUtils.isEmpty(audioUrl)) {
                                    audioPlayer.playFrom((seekProgress * 1.0f / progressBar.getMax()));
                                }
                                break;
                            case 5:
                                playButton.setImageResource(R.drawable.icon_filled_immerse_media_play);
                                audioPlayer.resume();
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        forwardButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        forwardButton.getDrawable().setColorFilter(getResources().getColor(R.color.immerse_text_color_grey), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        forwardButton.getDrawable().clearColorFilter();
                        break;
                    case MotionEvent.ACTION_UP:
                        forwardButton.getDrawable().clearColorFilter();
                        switch (playState) {
                            case 4:
                            case 5:
                                // The flag is set when a 15000 ms step from now would pass the
                                // end, for example 170000 + 15000 >= 180000. The state 6 that
                                // follows then starts the lesson again.
                                isPlaybackFinished = (audioEntry.getCurrentProgressMillis() + 15000 >= audioEntry.durationMillis);
                                audioPlayer.forward();
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        backwardButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        backwardButton.getDrawable().setColorFilter(getResources().getColor(R.color.immerse_text_color_grey), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        backwardButton.getDrawable().clearColorFilter();
                        break;
                    case MotionEvent.ACTION_UP:
                        backwardButton.getDrawable().clearColorFilter();
                        switch (playState) {
                            case 4:
                            case 5:
                                // Rewind acts only in states 4 and 5. In any other state the tap
                                // just clears the tint.
                                audioPlayer.rewind();
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void setupLyricsList() {
        // The list shows the lesson's dialog items, not the lyric lines. Each lyric line's anchor
        // index points into these items.
        lyricsAdapter = new LyricsAdapter(this, lesson.getDialog().getItems());

        // Blank padding views top and bottom let the first and last items scroll away from the
        // list edges. The header also makes getHeaderViewsCount 1, which toListPosition adds.
        View paddingTop = new View(this);
        paddingTop.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                (int)(screenHeight * paddingRatio)
        ));
        lyricsListView.addHeaderView(paddingTop);

        View paddingBottom = new View(this);
        paddingBottom.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                (int)(screenHeight * paddingRatio)
        ));
        lyricsListView.addFooterView(paddingBottom);

        // Header and footer are added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        lyricsListView.setAdapter(lyricsAdapter);
    }

    private void loadBackgroundBlur() {
        // The lesson thumbnail is blurred with BlurTransformation and cross-fades in over 500 ms.
        // A flat colour shows until it loads.
        Glide.with(this)
                .load(lesson.getThumbUrl())
                .placeholder(new ColorDrawable(Color.parseColor("#88979797")))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500))
                .transform(new BlurTransformation(this, 25, 4))
                .into(backgroundImage);
    }

    private void setupHeader() {
        headerBar.setHeaderBackgroundRes(R.drawable.bg_immser_audio_class_header);
        headerBar.showBackButton(R.drawable.icon_immerse_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the entry back to the shared player and detaches the listener. The same
                // steps run in onBackPressed and onDestroy, which also detaches without an entry.
                if (audioEntry != null) {
                    audioPlayer.setAudioEntry(audioEntry);
                    audioPlayer.removeListener(audioStateListener);
                }
                finish();
            }
        }, R.color.immerse_icon_filled_white_color);
        // Only the back button and the title stay visible in the header bar.
        headerBar.hideContainer2();
        headerBar.hideContainer3();
        headerBar.hideContainer4();
        headerBar.hideContainer5AndNum();
        headerBar.setTitleColor(ContextCompat.getColor(this, R.color.immerse_text_color_white));
        headerBar.setTitle(lessonTitle);
    }

    @Override
    public void onBackPressed() {
        if (audioEntry != null) {
            audioPlayer.setAudioEntry(audioEntry);
            audioPlayer.removeListener(audioStateListener);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // audioPlayer is null when initData finished early, hence the guard. The entry handed back
        // is what initData reads the next time this lesson opens.
        super.onDestroy();
        if (audioEntry != null) {
            audioPlayer.setAudioEntry(audioEntry);
        }
        if (audioPlayer != null) {
            audioPlayer.removeListener(audioStateListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        invokePermissionCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The comment count is refreshed each time the screen returns to the foreground, including
        // after coming back from CommentsActivity.
        invokePermissionCallback();
    }

    // refreshes the comment count, from the cache when it is still valid
    private void invokePermissionCallback() {
        if (TextUtils.isEmpty(commentTargetId)) return;
        CommentCacheEntry entry = (CommentCacheEntry) CacheManager.getInstance().getCommentCache().get(commentTargetId);
        // Fetches the count when there is no cached entry or the cached one is no longer valid.
        // Otherwise the cached subcount is shown directly.
        if (entry == null || !entry.isValid()) {
            CommentRepository.fetchCount(commentTargetId, new CommentRepository.CommentCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(int count) {
                    if (commentCountView != null) {
                        commentCountView.setNum(count);
                        if (count > 0) {
                            // A count above zero selects the alternate comment icon.
                            commentButton.setImageResource(R.drawable.icon_audio_class_comment_1);
                        } else {
                            commentButton.setImageResource(R.drawable.icon_audio_class_comment);
                        }
                    }
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onFinish() {

                }

            });
        } else {
            // Uses the cached subcount with the same icon rule as the fetched count.
            commentCountView.setNum(entry.getCommentEntity().subcount);
            if (entry.getCommentEntity().subcount > 0) {
                commentButton.setImageResource(R.drawable.icon_audio_class_comment_1);
            } else {
                commentButton.setImageResource(R.drawable.icon_audio_class_comment);
            }
        }
    }
}
