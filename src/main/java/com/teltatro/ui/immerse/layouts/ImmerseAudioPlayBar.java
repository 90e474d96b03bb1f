/*
 * Shows a bar for one AudioEntry, with its title, elapsed and total time, a progress bar, play and
 * close buttons, and a tappable content area. bindAudio copies the entry's current values into the
 * views. It wires the play and close buttons to the ImmerseAudioManager singleton and the content
 * area to opening AudioClassActivity. It also installs a state listener that keeps the views and
 * the audio field in step with playback. bindAudio clears the manager's state listener before
 * setting its own, and closing clears it too. The numeric state codes follow the inline comments:
 * 1 idle, 3 prepared, 4 paused, 5 playing, 6 stopped.
 */
package com.teltatro.ui.immerse.layouts;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.ui.immerse.AudioClassActivity;
import com.teltatro.ui.immerse.business.AudioStateListener;
import com.teltatro.ui.immerse.business.ImmerseAudioManager;
import com.teltatro.ui.immerse.model.AudioEntry;
import com.teltatro.ui.immerse.util.TimeFormatter;

public class ImmerseAudioPlayBar extends LinearLayout {

    private LinearLayout rootLayout;
    private TextView titleView;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private ProgressBar progressBar;
    private ImageView playButton;
    private ImageView closeButton;
    private RelativeLayout contentContainer;
    private View.OnClickListener contentClickListener;

    /**
     * Replaced by each state callback, so the click handlers read the latest reported entry rather
     * than the one first bound.
     */
    private AudioEntry audio;
    /**
     * Read by the state listener: when set and the entry reports stopped, the entry is played
     * again; every play call here clears it.
     */
    private boolean pendingAutoPlay = false;

    public ImmerseAudioPlayBar(Context context) {
        super(context);
        initViews(context, null);
    }

    public ImmerseAudioPlayBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ImmerseAudioPlayBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated straight into this bar, so the findViewById calls below search the inflated
        // layout.
        inflater.inflate(R.layout.layout_audio_play_bar, this, true);
        rootLayout = (LinearLayout) findViewById(R.id.ll_bg);
        titleView = (TextView) findViewById(R.id.tv_title);
        currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        totalTimeView = (TextView) findViewById(R.id.tv_total_time);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        playButton = (ImageView) findViewById(R.id.iv_play);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        contentContainer = (RelativeLayout) findViewById(R.id.content_container);
        // Reads contentClickListener at tap time, so a listener set later through
        // setOnContentClickListener still takes effect.
        contentContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onClick(contentContainer);
                }
            }
        });
        // The empty listener makes the background clickable, so taps on it are consumed by the bar
        // instead of reaching views behind it.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Restores both icons, which hide() clears.
        playButton.setImageResource(R.drawable.icon_filled_immerse_media_pause);
        closeButton.setImageResource(R.drawable.icon_immerse_media_close);
    }

    public void bindAudio(AudioEntry entry) {
        this.audio = entry;
        final ImmerseAudioManager audioManager = ImmerseAudioManager.getInstance(getContext());

        setVisibility(VISIBLE);
        setProgress(this.audio.getCurrentProgressPercent());
        setTitle(this.audio.title);
        setTotalTime(TimeFormatter.formatTime(this.audio.duration));
        setCurrentTime(TimeFormatter.formatTime(this.audio.getCurrentProgressMillis()));
        // Paused gets the play icon, and every other state gets the pause icon.
        switch (this.audio.state) {
            case 4: // paused
                setPlayIcon(R.drawable.icon_filled_immerse_media_play);
                break;
            case 6: // stopped
                // A stopped entry is shown at zero, overriding the progress and time set just
                // above.
                setProgress(0);
                setCurrentTime(TimeFormatter.formatTime(0));
                setPlayIcon(R.drawable.icon_filled_immerse_media_pause);
                break;
            default:
                setPlayIcon(R.drawable.icon_filled_immerse_media_pause);
                break;
        }

        setOnPlayClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches on the audio field, which the state listener keeps current; prepared
                // and unrecognised codes do nothing.
                switch (audio.state) {
                    case 6: // stopped
                    case 1: // idle
                        setPlayIcon(R.drawable.icon_filled_immerse_media_play);
                        // Playback starts only when audioPath is non-empty; otherwise only the
                        // icon changes.
                        if (!TextUtils.isEmpty(audio.audioPath)) {
                            // play audio
                            audioManager.play(audio);
                            pendingAutoPlay = false;
                        }
                        break;
                    case 5: // playing
                        setPlayIcon(R.drawable.icon_filled_immerse_media_play);
                        audioManager.pause();
                        break;
                    case 4: // paused
                        setPlayIcon(R.drawable.icon_filled_immerse_media_pause);
                        audioManager.resume();
                        break;
                    default:
                        break;
                }
            }
        });

        setOnCloseClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state listener is cleared before playback is stopped, and then the bar hides
                // itself.
                audioManager.removeStateListener();
                audioManager.stop();
                setVisibility(View.GONE);
            }
        });

        setOnContentClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AudioClassActivity.class);
                // Opens the lesson screen for the current entry, passing its lessonId under
                // extra_immerse_lesson_id.
                intent.putExtra("extra_immerse_lesson_id", audio.lessonId);
                getContext().startActivity(intent);
            }
        });

        AudioStateListener stateListener = new AudioStateListener() {
            @Override
            public void onStateChanged(AudioEntry entry) {
                // Keeps the newest entry so that later clicks and callbacks use it.
                audio = entry;
                switch (audio.state) {
                    case 6: // stopped
                        setProgress(0);
                        setCurrentTime(TimeFormatter.formatTime(0));
                        if (pendingAutoPlay) {
                            // play audio
                            setPlayIcon(R.drawable.icon_filled_immerse_media_play);
                            if (!TextUtils.isEmpty(audio.audioPath)) {
                                // play audio
                                audioManager.play(audio);
                                pendingAutoPlay = false;
                            }
                        } else {
                            setPlayIcon(R.drawable.icon_filled_immerse_media_pause);
                        }
                        break;
                    case 5: // playing
                        setCurrentTime(TimeFormatter.formatTime(audio.getCurrentProgressMillis()));
                        setProgress(audio.getCurrentProgressPercent());
                        setPlayIcon(R.drawable.icon_filled_immerse_media_pause);
                        break;
                    case 4: // paused
                        setCurrentTime(TimeFormatter.formatTime(audio.getCurrentProgressMillis()));
                        setProgress(audio.getCurrentProgressPercent());
                        setPlayIcon(R.drawable.icon_filled_immerse_media_play);
                        break;
                    case 3: // prepared
                        // Prepared refreshes the total time from duration, then falls through to
                        // the default break.
                        setTotalTime(TimeFormatter.formatTime(audio.duration));
                    default:
                        break;
                }
            }
        };

        // Clearing first means a later bindAudio replaces this listener rather than leaving an
        // older one set.
        audioManager.removeStateListener();
        audioManager.setStateListener(stateListener);
    }

    public void hide() {
        setVisibility(View.GONE);
        // Resource id 0 removes the drawables; show() sets them again.
        playButton.setImageResource(0);
        closeButton.setImageResource(0);
    }

    public void setCurrentTime(String text) {
        currentTimeView.setText(text);
    }

    public void setOnCloseClickListener(final OnClickListener listener) {
        // Click handling is done by this touch listener. The icon is tinted grey while pressed and
        // the listener fires on lift, wherever the finger ends up. Returning true keeps the rest
        // of the gesture coming to this button.
        closeButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        closeButton.getDrawable().setColorFilter(getResources().getColor(R.color.immerse_text_color_grey), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case MotionEvent.ACTION_UP:
                        closeButton.getDrawable().clearColorFilter();
                        if (listener != null) {
                            listener.onClick(closeButton);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        closeButton.getDrawable().clearColorFilter();
                        break;
                }
                return true;
            }
        });
    }

    public void setOnContentClickListener(OnClickListener listener) {
        contentClickListener = listener;
    }

    public void setOnPlayClickListener(final OnClickListener listener) {
        // Same press tint and fire-on-lift behaviour as the close button.
        playButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        playButton.getDrawable().setColorFilter(getResources().getColor(R.color.immerse_text_color_grey), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case MotionEvent.ACTION_UP:
                        playButton.getDrawable().clearColorFilter();
                        if (listener != null) {
                            listener.onClick(playButton);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        playButton.getDrawable().clearColorFilter();
                        break;
                }
                return true;
            }
        });
    }

    public void setPlayIcon(int res) {
        playButton.setImageResource(res);
    }

    public void setProgress(float percentage) {
        // percentage is a fraction scaled by the bar's max and truncated: 0.257 with max 100 gives
        // 25, and 1.0 fills the bar.
        int progress = (int) (percentage * progressBar.getMax());
        progressBar.setProgress(progress);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTotalTime(String text) {
        // Prefixes a separator, so "3:20" becomes " / 3:20".
        totalTimeView.setText(String.format(" / %s", text));
    }
}
