/*
 * Shows one word as a two-sided flash card: the Chinese side carries hanzi and pinyin, the other
 * side the translation, and the user can flip it, play its audio, star it and open its detail
 * screen. onCreateView binds the views and reads the word and the sequence setting, then setupCard
 * decides which widget on which face holds each text before filling it in and applying the display
 * setting. The fragment talks to the rest of the app over EventBus. It posts PlayAudioEvent,
 * HideTwistEvent and CollectChangedEvent, and between onStart and onStop it reacts to
 * ShowTwistEvent, audio player state changes and FlashCardCompleteEvent. The starred flag is
 * cached from WordLoader and checked again on every resume.
 */
package com.teltatro.review.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.model.resource.word.Word;
import com.teltatro.data.db.WordLoader;
import com.teltatro.data.prefs.UserSettings;
import com.teltatro.events.PlayAudioEvent;
import com.teltatro.review.activity.ResourceWordDetailActivity;
import com.teltatro.review.events.CollectChangedEvent;
import com.teltatro.review.events.FlashCardCompleteEvent;
import com.teltatro.review.events.HideTwistEvent;
import com.teltatro.review.events.ShowTwistEvent;
import com.teltatro.utils.TextUtilsHelper;
import com.teltatro.utils.ui.ToastHelper;
import com.teltatro.utils.ui.FontManager;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.AutofitTextView;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.FlipAnimation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be created with arguments that hold a serializable Word under the key "word"; onCreateView
 * reads it with no null check.
 */
public class FlashCardFragment extends Fragment {

    private Word word;
    /**
     * Per-course store of starred words; the fragment reads, adds and removes this word's entry
     * through it.
     */
    private WordLoader collectStore;
    /**
     * Replaced on every flip, so it only ever holds the most recent animation.
     */
    private FlipAnimation flipAnimation;
    /**
     * Tracks which container is in front, or is coming to the front. Like isBackSide, it changes
     * as soon as the tap is handled, so a tap during a running flip turns the card back.
     */
    private boolean flipped = false;
    /**
     * Cleared on the first flip, so HideTwistEvent is posted at most once per fragment instance.
     */
    private boolean isFirstShow = true;
    /**
     * Keeps autoplay in onResume to the first resume, so later resumes do not replay the audio.
     */
    private boolean isFirstResume = true;
    /**
     * Cached copy of the store's starred flag for this word; toggleCollect inverts it and onResume
     * brings it back in line with the store.
     */
    private boolean isCollected = false;
    private String courseId;
    /**
     * 0 puts the Chinese text on the front and the translation on the back, 1 does the reverse;
     * setupCard handles only these two values.
     */
    private int sequenceSetting;

    /**
     * - 0 未播放
     * - 1 已播放
     * - -1 停止
     */
    private int audioPlayState = -1;

    private int statusIndex;
    /**
     * True while the Chinese side faces the user, so its start value follows sequenceSetting (true
     * for 0, false for 1); flipCard inverts it and autoplays only when turning to the Chinese
     * side.
     */
    private boolean isBackSide = false;

    /**
     * Role references set by setupCard to whichever front or back widget carries each text for the
     * chosen sequence, so populateText and applyDisplaySetting never need to check the sequence.
     */
    private TextView transView;
    private TextView hanziView;
    private TextView pinyinView;
    private TextView transPinyinView;
    /**
     * Speaker on the Chinese side; it is the only speaker the audio state handler animates.
     */
    private CustomButton speakerButton;

    @BindView(R.id.title_guideline)
    Guideline mTitleGuideline;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.collect)
    ImageButton mCollect;
    @BindView(R.id.trans)
    AutofitTextView mTrans;
    @BindView(R.id.pinyin)
    AutofitTextView mPinyin;
    @BindView(R.id.hanzi)
    AutofitTextView mHanzi;
    @BindView(R.id.chinese_container)
    LinearLayout mChineseContainer;
    @BindView(R.id.front_container)
    CardView mFrontContainer;
    @BindView(R.id.back_collect)
    ImageButton mBackCollect;
    @BindView(R.id.back_trans)
    AutofitTextView mBackTrans;
    @BindView(R.id.back_pinyin)
    AutofitTextView mBackPinyin;
    @BindView(R.id.back_hanzi)
    AutofitTextView mBackHanzi;
    @BindView(R.id.back_chinese_container)
    LinearLayout mBackChineseContainer;
    @BindView(R.id.back_container)
    CardView mBackContainer;
    @BindView(R.id.constraint)
    ConstraintLayout mConstraint;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.pinyin_in_trans_side)
    AutofitTextView mPinyinInTransSide;
    @BindView(R.id.english_container)
    LinearLayout mEnglishContainer;
    @BindView(R.id.back_pinyin_in_trans_side)
    AutofitTextView mBackPinyinInTransSide;
    @BindView(R.id.back_english_container)
    LinearLayout mBackEnglishContainer;
    @BindView(R.id.detail)
    ImageButton mDetail;
    @BindView(R.id.speaker)
    CustomButton mSpeaker;
    @BindView(R.id.back_detail)
    ImageButton mBackDetail;
    @BindView(R.id.back_speaker)
    CustomButton mBackSpeaker;
    /**
     * Released in onDestroyView, after which every bound view field is null.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flash_card, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Course id and store must exist before setupCard, which asks the store whether the word
        // is starred.
        courseId = CourseUtils.getCurrentCourseId();
        collectStore = new WordLoader(getContext());

        word = (Word) getArguments().getSerializable("word");
        // Read before setupCard because the sequence decides which widgets get the text and which
        // are hidden.
        sequenceSetting = UserSettings.getInstance(MainApplication.getContext()).getFlashCardSequenceSetting();

        setupCard();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only on the first resume, only when enabled, and only with sequence 0,
        // where the Chinese side is on the front; with sequence 1 the audio waits until the first
        // flip.
        if (isFirstResume) {
            isFirstResume = false;
            if (UserSettings.getInstance(MainApplication.getContext()).getFlashCardAutoplaySetting()) {
                if (sequenceSetting == 0) {
                    // Marks this fragment as the one that asked for playback, so the next state-0
                    // event starts its speaker animation.
                    audioPlayState = 0;
                    EventBus.getDefault().post(new PlayAudioEvent("flashcard", word.getWordResource()));
                }
            }
        }
        // The star may have changed on another screen. toggleCollect is reused to catch up, so it
        // writes the store's own value back to it, updates both icons, shows a toast and posts
        // CollectChangedEvent.
        boolean bc = collectStore.isCollected(courseId, word.Id);
        if (isCollected != bc) {
            toggleCollect();
        }
    }

    private void setupCard() {

        // Places the title guideline at 8.4% of the screen height, rounded to the nearest pixel:
        // with a 1920 px height, 161.28 + 0.5 truncates to 161.
        int tpx = (int) (ScreenUtils.getScreenHeight(true) * 0.084F + 0.5F);
        mTitleGuideline.setGuidelineBegin(tpx);

        // The custom font goes only to the translation and pinyin widgets; the hanzi widgets keep
        // their layout font.
        FontManager.getInstance(getContext()).applyFont(mTrans);
        FontManager.getInstance(getContext()).applyFont(mBackTrans);
        FontManager.getInstance(getContext()).applyFont(mPinyin);
        FontManager.getInstance(getContext()).applyFont(mBackPinyin);
        FontManager.getInstance(getContext()).applyFont(mBackPinyinInTransSide);
        FontManager.getInstance(getContext()).applyFont(mPinyinInTransSide);

        // Each case hides the widgets the chosen layout does not use on each face. With sequence 0
        // the back loses its Chinese block, and the front loses its translation, its
        // translation-side pinyin and the back speaker.
        switch (sequenceSetting) {
            case 0:
                isBackSide = true;
                transView = mBackTrans;
                hanziView = mHanzi;
                pinyinView = mPinyin;
                transPinyinView = mBackPinyinInTransSide;
                speakerButton = mSpeaker;
                mBackChineseContainer.setVisibility(View.GONE);
                mTrans.setVisibility(View.GONE);
                mPinyinInTransSide.setVisibility(View.GONE);
                mBackSpeaker.setVisibility(View.GONE);
                break;
            case 1:
                transView = mTrans;
                hanziView = mBackHanzi;
                pinyinView = mBackPinyin;
                transPinyinView = mPinyinInTransSide;
                speakerButton = mBackSpeaker;
                mChineseContainer.setVisibility(View.GONE);
                mBackPinyinInTransSide.setVisibility(View.GONE);
                mBackTrans.setVisibility(View.GONE);
                mSpeaker.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Must follow the switch, because both calls write through the role fields the switch has
        // just set.
        populateText();
        applyDisplaySetting();

        String wrid = word.Id;
        isCollected = collectStore.isCollected(courseId, wrid);

        // Icons are set directly here rather than through toggleCollect, so the first display
        // shows no toast and posts no event.
        if (isCollected) {
            mCollect.setImageResource(R.drawable.ic_collect_golden);
            mBackCollect.setImageResource(R.drawable.ic_collect_golden);
        } else {
            mCollect.setImageResource(R.drawable.ic_collect_gray);
            mBackCollect.setImageResource(R.drawable.ic_collect_gray);
        }
    }

    /**
     * Display setting: 2 shows hanzi and pinyin on the Chinese side, and 0 shows pinyin only. 1
     * shows hanzi and keeps pinyin beside it with sequence 1, but moves pinyin under the
     * translation with sequence 0. Any other value leaves visibility as it was.
     */
    private void applyDisplaySetting() {
        int s = UserSettings.getInstance(MainApplication.getContext()).getFlashCardDisplaySetting();
        if (s == 2) {
            hanziView.setVisibility(View.VISIBLE);
            pinyinView.setVisibility(View.VISIBLE);
            transPinyinView.setVisibility(View.GONE);
        } else if (s == 0) {
            hanziView.setVisibility(View.GONE);
            pinyinView.setVisibility(View.VISIBLE);
            transPinyinView.setVisibility(View.GONE);
        } else if (s == 1) {
            hanziView.setVisibility(View.VISIBLE);
            if (sequenceSetting == 1) {
                pinyinView.setVisibility(View.VISIBLE);
                transPinyinView.setVisibility(View.GONE);
            } else {
                pinyinView.setVisibility(View.GONE);
                transPinyinView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The same separated pinyin is written to both pinyin widgets; applyDisplaySetting then picks
     * which one is visible.
     */
    private void populateText() {
        transView.setText(word.Trans);
        hanziView.setText(TextUtilsHelper.getHanziText(word));
        pinyinView.setText(word.getSepPinyin());
        transPinyinView.setText(word.getSepPinyin());
    }

    @OnClick({R.id.back_collect, R.id.back_container, R.id.back_detail,  R.id.collect,
            R.id.back_speaker, R.id.detail, R.id.front_container, R.id.speaker})
    public void onViewClicked(View view) {
        // Matching buttons on both faces lead to the same action, so the front and back behave
        // alike whichever one is showing.
        switch (view.getId()) {
            case R.id.collect:
                toggleCollect();
                break;
            case R.id.front_container:
            case R.id.back_container:
                flipCard();
                break;
            case R.id.back_collect:
                toggleCollect();
                break;
            case R.id.detail:
            case R.id.back_detail:
                openDetail();
                break;
            case R.id.back_speaker:
            case R.id.speaker:
                // Same request flag as autoplay, so the state-0 event that follows animates the
                // speaker.
                audioPlayState = 0;
                EventBus.getDefault().post(new PlayAudioEvent("flashcard", word.getWordResource()));
                break;
            default:
                break;
        }
    }

    private void openDetail() {

        Context mContext = getContext();
        // A detached fragment has no context to start an activity from, so the tap is ignored.
        if (mContext == null) {
            // 上下文丢失
            return;
        }

        // The detail activity receives the course id and the word id under these two keys.
        Intent intent = new Intent(mContext, ResourceWordDetailActivity.class);
        intent.putExtra("intent_cid", courseId);
        intent.putExtra("intent_uid", word.Id);
        mContext.startActivity(intent);
    }

    private void flipCard() {
        // The first flip, whether from a tap or from ShowTwistEvent, posts HideTwistEvent exactly
        // once.
        if (isFirstShow) {
            isFirstShow = false;
            EventBus.getDefault().post(new HideTwistEvent());
        }
        isBackSide = !isBackSide;
        if (UserSettings.getInstance(MainApplication.getContext()).getFlashCardAutoplaySetting() && isBackSide) {
            audioPlayState = 0;
            EventBus.getDefault().post(new PlayAudioEvent("flashcard", word.getWordResource()));
        }
        // The two containers are passed in swapped order depending on flipped, so successive flips
        // alternate between front-to-back and back-to-front.
        if (flipped) {
            flipAnimation = new FlipAnimation(mBackContainer, mFrontContainer);
        } else {
            flipAnimation = new FlipAnimation(mFrontContainer, mBackContainer);
        }
        flipped = !flipped;
        // Each flip lasts 300 ms.
        flipAnimation.setDuration(300);
        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation runs on the parent FrameLayout that holds both cards, not on either card.
        mContainer.startAnimation(flipAnimation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTwistEvent(ShowTwistEvent event) {
        // A ShowTwistEvent flips the card just as a tap would, including the once-only
        // HideTwistEvent and autoplay.
        flipCard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayerStateChangeEvent(com.teltatro.events.AudioPlayerStateChangeEvent event) {
        // State 0 starts the speaker animation only if this fragment asked for playback, then
        // marks it played. States 1 to 3 always stop the animation and reset to -1 unless a
        // request is still pending. Example: a tap sets 0, event 0 animates and sets 1, then event
        // 2 stops and sets -1.
        switch (event.state) {
            case 0:
                if (audioPlayState == 0) {
                    if (speakerButton != null) {
                        speakerButton.startPlayAnimation();
                    }
                    audioPlayState = 1;
                }
                break;
            case 1:
            case 2:
            case 3:
                if (audioPlayState != 0) {
                    audioPlayState = -1;
                }
                if (speakerButton != null) {
                    speakerButton.stopPlayAnimation();
                }
                break;
        }
    }

    private void toggleCollect() {
        String wrdid = word.Id;
        Context context = getContext();
        // The store, both icons, the toast and the cached flag change together; isCollected is
        // inverted only after the store call.
        if (isCollected) {
            collectStore.removeCollected(courseId, wrdid);
            mCollect.setImageResource(R.drawable.ic_collect_gray);
            mBackCollect.setImageResource(R.drawable.ic_collect_gray);
            // The toast is skipped when detached, since getResources needs an attached fragment.
            if (context != null) {
                ToastHelper.makeText(context, getResources().getString(R.string.flashcard_word_cancelstar), Toast.LENGTH_SHORT, true).show();
            }
        } else {
            collectStore.addCollected(courseId, wrdid, false);
            mCollect.setImageResource(R.drawable.ic_collect_golden);
            mBackCollect.setImageResource(R.drawable.ic_collect_golden);
            if (context != null) {
                ToastHelper.makeText(context, getResources().getString(R.string.flashcard_word_star), Toast.LENGTH_SHORT, true).show();
            }
        }
        isCollected = !isCollected;
        // Posted on every toggle, including the catch-up toggle from onResume.
        EventBus.getDefault().post(new CollectChangedEvent(0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisplayChangedEvnet(FlashCardCompleteEvent event) {
        // Only visibility is applied again; the sequence, role fields and text stay as
        // onCreateView set them.
        applyDisplaySetting();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the fragment is stopped do not
        // reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
