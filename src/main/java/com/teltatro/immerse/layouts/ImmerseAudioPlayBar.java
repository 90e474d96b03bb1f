/*
 * Shows one AudioEntry in a GeneralPlayBar, drives playback through the shared
 * AudioPlayController, and mirrors the controller's updates back onto the bar. showAudio binds an
 * entry: it sets the cover, colour code, title and progress, wires the play, close and content
 * handlers, and registers entryObserver. From then on onEntryChanged replaces the entry and
 * updates the bar, until onDetachedFromWindow removes the observer. animate slides the inner
 * container down by animationOffset and back, and records the direction in hidden. pendingPlay
 * holds a play tap made before the entry had an audio path, so that a later state-6 update can
 * start it.
 */
package com.teltatro.immerse.layouts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.HtmlLesson;
import com.teltatro.immerse.AudioClassActivity;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.business.EntryObserver;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.lesson.activitys.TeacherTalkLessonActivity;
import com.teltatro.lesson.utils.LessonTitleBuilder;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ViewAnimators;
import com.zalsalix.ui.common.GeneralPlayBar;

public class ImmerseAudioPlayBar extends LinearLayout {

    /**
     * Called after the bar hides itself, either through its close button or through close().
     */
    public interface CloseCallback {
        void onClose();
    }

    private ObjectAnimator animator;
    private CloseCallback closeCallback;
    /**
     * Only animate changes this flag, so it tracks the slide and not visibility; hide() and
     * close() leave it untouched.
     */
    private boolean hidden;

    @BindView(R.id.cp_audio_play_bar)
    public GeneralPlayBar mContainer;
    private AudioEntry audioEntry;
    /**
     * Set by a play tap in state 1 or 6 while the entry has no audio path; cleared once
     * playWithDefaults is called.
     */
    private boolean pendingPlay = false;
    /**
     * The click listener on mContainer reads this field at click time, so
     * setOnContentClickListener can swap it without rebinding.
     */
    private View.OnClickListener contentClickListener;
    /**
     * 74 dp converted to pixels once, at construction; it is both the slide distance and the
     * translation that animate treats as fully hidden.
     */
    private int animationOffset = ScreenUtils.dpToPx(74f);

    public ImmerseAudioPlayBar(Context context) {
        super(context);
        this.hidden = false;
        initView(context, null);
    }

    public ImmerseAudioPlayBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hidden = false;
        initView(context, attrs);
    }

    public ImmerseAudioPlayBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.hidden = false;
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view lets ButterKnife.bind(this) on the next line find
        // cp_audio_play_bar among its children, so binding must come after inflation.
        inflater.inflate(R.layout.layout_immerse_audio_player, this, true);
        ButterKnife.bind(this);
        mContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps on the bar body do nothing.
                if (contentClickListener != null) {
                    contentClickListener.onClick(mContainer);
                }
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    public int getAnimationOffset() {
        return animationOffset;
    }

    public float getAnimationTranslation() {
        return mContainer.getTranslationY();
    }

    public void showAudio(final AudioEntry entry) {
        // Later handlers read the field, not the parameter, so entryObserver can replace the entry
        // they act on; a null entry throws at entry.pinyin below.
        this.audioEntry = entry;
        final AudioPlayController audioPlayController = AudioPlayController.getInstance(getContext());
        setVisibility(VISIBLE);
        mContainer.initMode(false);
        mContainer.setCover(entry.pinyin);
        mContainer.setCode(entry.getColorCode());
        setProgress(audioEntry.getCurrentProgressPercent()); //进度条
        setTitle(LessonTitleBuilder.buildTitle(getContext(), audioEntry.getProductId(), audioEntry.getTitle())); //标题
        // State 4 calls play(); state 6 resets progress to 0 and falls through to pause(), as
        // every other state does.
        switch (audioEntry.getPlayState()) {
            case 4:
                mContainer.play();
                break;
            case 6:
                setProgress(0f);
            default:
                mContainer.pause();
                break;
        }
        // Each tap reads the current entry: 4 pauses, 5 resumes, 1 or 6 starts with default
        // settings, and any other state is ignored.
        setOnPlayClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (audioEntry == null) {
                    return;
                }

                switch (audioEntry.getPlayState()) {
                    case 4:
                        mContainer.pause();
                        audioPlayController.pause();
                        break;
                    case 5:
                        mContainer.play();
                        audioPlayController.resume();
                        break;
                    case 1:
                    case 6:
                        mContainer.play();
                        // Without a path the button already shows play; pendingPlay lets
                        // entryObserver start playback once a state-6 entry with a path arrives.
                        if (!TextUtils.isEmpty(audioEntry.getAudioPath())) {
                            audioPlayController.playWithDefaults(audioEntry);
                            pendingPlay = false;
                        } else {
                            pendingPlay = true;
                        }
                        break;
                }
            }
        });
        setOnCloseClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button stops playback, deletes the entry's product file, hides the bar
                // and then notifies closeCallback.
                AdvancedTTGlobalManager.INSTANCE.playOrStop();
                if (null != audioEntry) {
                    CryptoFileUtils.deleteProductFile(audioEntry.getProductId(), audioEntry.getAudioPath());
                }
                setVisibility(GONE);
                if (closeCallback != null) {
                    closeCallback.onClose();
                }
            }
        });
        setOnContentClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (audioEntry != null) {
                    // Product id 0 opens AudioClassActivity with only the lesson id, 1 opens
                    // TeacherTalkLessonActivity with the full set of extras, and any other id does
                    // nothing.
                    if (audioEntry.getProductId() == 0) {
                        Intent intent = new Intent(getContext(), AudioClassActivity.class);
                        intent.putExtra("extra_immerse_lesson_id", audioEntry.getLessonId());
                        getContext().startActivity(intent);
                    } else if (audioEntry.getProductId() == 1) {
                        Intent intent = new Intent(getContext(), TeacherTalkLessonActivity.class);
                        intent.putExtra("intent_t_id", audioEntry.getTopicId());
                        intent.putExtra("intent_l_id", audioEntry.getLessonId());
                        intent.putExtra("intent_c_id", audioEntry.getCourseId());
                        intent.putExtra("intent_title", audioEntry.getTitle());
                        intent.putExtra("intent_l_by_self", true);
                        // For product 1 the payload must be an HtmlLesson, or this cast throws.
                        intent.putExtra("intent_payload", (HtmlLesson) audioEntry.getPayload());
                        intent.putExtra("intent_colorcode", audioEntry.getColorCode());
                        getContext().startActivity(intent);
                    }


                }
            }
        });

        // From here the controller calls entryObserver for this bar until the view detaches.
        audioPlayController.addAudioObserver(entryObserver);
    }

    public boolean isAnimating() {
        // Before the first animate there is no animator, so this reports false.
        if (animator != null) {
            return animator.isRunning();
        }

        return false;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Unlike the close button, this hides and notifies without stopping playback or deleting the
     * file.
     */
    public void close() {
        this.setVisibility(View.GONE);
        if (this.closeCallback != null) {
            this.closeCallback.onClose();
        }
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    public boolean animate(boolean hide) {
        // One animator is created on first use and reused: start slides the container out, reverse
        // slides it back.
        if (animator == null) {
            animator = ViewAnimators.translateY(300, mContainer, animationOffset);
        }

        if (hide) {
            // Returns true only when a move starts; halfway through a slide the translation is
            // neither 0 nor animationOffset, so both branches fall through to false.
            if (mContainer.getTranslationY() == 0f && !animator.isRunning()) {
                hidden = true;
                animator.start();
                return true;
            }
        } else {
            // Exact comparison with the pixel offset means the bar can only be shown again after
            // the hide slide has fully finished.
            if (mContainer.getTranslationY() == animationOffset && !animator.isRunning()) {
                hidden = false;
                animator.reverse();
                return true;
            }

        }

        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the shared controller would keep calling into a detached view.
        AudioPlayController.getInstance(getContext()).removeAudioObserver(entryObserver);
    }

    private EntryObserver entryObserver = new EntryObserver() {

        @Override
        public void onEntryChanged(AudioEntry data) {
            // The controller's entry replaces the bound one, so later taps act on it; on null the
            // UI is left as it was.
            audioEntry = data;
            if (audioEntry == null) {
                return;
            }
            switch (data.getPlayState()) {
                case 5:
                    mContainer.pause();
                    setProgress(audioEntry.getCurrentProgressPercent());
                    break;
                case 4:
                    setProgress(audioEntry.getCurrentProgressPercent());
                    mContainer.play();
                    break;
                case 6:
                    setProgress(0f);
                    // A tap deferred earlier is served now if the new entry has a path; without
                    // one pendingPlay stays set for the next update.
                    if (!pendingPlay) {
                        mContainer.pause();
                    } else {
                        mContainer.play();
                        if (!TextUtils.isEmpty(audioEntry.getAudioPath())) {
                            AudioPlayController.getInstance(getContext()).playWithDefaults(audioEntry);
                            pendingPlay = false;
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 设置Audiobar关闭后的回调方法
     *
     * @param closeCallBack
     */
    public void setAudioBarCloseCallBack(CloseCallback closeCallBack) {
        this.closeCallback = closeCallBack;
    }

    public void setOnCloseClickListener(final OnClickListener listener) {
        // The close and play listeners live on GeneralPlayBar itself, while content clicks go
        // through contentClickListener.
        mContainer.setCloseCallback(listener);
    }

    public void setOnContentClickListener(OnClickListener listener) {
        contentClickListener = listener;
    }

    public void setOnPlayClickListener(final OnClickListener listener) {
        mContainer.setPlayCallback(listener);
    }

    public void setProgress(float progress) {
        // The value is passed through unchanged; showAudio supplies getCurrentProgressPercent, and
        // a finished entry gets 0.
        mContainer.setProgressPercent(progress);
    }


    public void setTitle(String title) {
        mContainer.setTitleContent(title);
    }

}
