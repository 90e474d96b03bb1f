/*
 * Shows the FAQ entries of one Question2 in a list and plays their audio. start puts the question
 * into the intent, and onCreate reads it back and passes its FAQs to QuestionDetailAdapter. The
 * adapter's play callback remembers the tapped button and calls playOrStopSound. Between onStart
 * and onStop, AudioStateEvents arrive on the main thread and animate or reset that remembered
 * button.
 */
package com.teltatro.lesson.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.lesson.adapter.QuestionDetailAdapter;
import com.teltatro.lesson.view.ListDividerDecoration;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.views.widgets.CustomButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionFAQActivity extends MainActivity {


    private static final String QUESTION_EXTRA_KEY = "KEY_QUESTION";

    private LinearLayoutManager layoutManager;
    private Question2 question;
    private CustomButton playButton;

    /**
     * Entry point that stores the question under QUESTION_EXTRA_KEY as a Serializable, the same
     * key onCreate reads.
     */
    public static void start(Context context, Question2 question) {
        Intent intent = new Intent(context, QuestionFAQActivity.class);
        intent.putExtra(QUESTION_EXTRA_KEY, question);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler statusBarStyler = StatusBarStyler.of(this);
        statusBarStyler.applyTheme();
        setContentView(R.layout.activity_question_faq);

        // Precondition: the extra must be present, since question.FAQs is read further down.
        question = (Question2) getIntent().getSerializableExtra(QUESTION_EXTRA_KEY);

        HeaderBar headerBar = findViewById(R.id.header_bar);
        headerBar.setTitle(getResources().getString(R.string.txt_question));
        headerBar.setRightBtnVisible(false);
        headerBar.setRightImgBtnVisible(false);
        setHasPlayListener(true);

        RecyclerView follow_list = findViewById(R.id.faq_list);
        layoutManager = new LinearLayoutManager(this);
        follow_list.setLayoutManager(layoutManager);
        // Dividers are inset 44 dp from the left, converted to pixels.
        int leftPadding = ScreenUtils.dpToPx(44.0f);
        follow_list.addItemDecoration(new ListDividerDecoration(this, 0, leftPadding, 0));

        QuestionDetailAdapter adapter = new QuestionDetailAdapter(this, question.FAQs, question);
        follow_list.setAdapter(adapter);
        adapter.setOnAudioPlayListener(new QuestionDetailAdapter.OnAudioPlayListener() {
            @Override
            public void onAudioPlay(View sender, QuestionDetailAdapter.AnswerHolder holder, AudioResourceProvider data) {
                // Keeps the tapped row's button for later state events; a null holder leaves the
                // previous button in place.
                if (holder != null) {
                    playButton = holder.actionButton;
                }
                if (data != null) {
                    // The resource pair's two parts become the first two arguments of
                    // playOrStopSound.
                    Pair<String, String> audioData = data.getAudioResource();
                    playOrStopSound(audioData.first, audioData.second, true, true);
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so state events reach this screen only between onStart
        // and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayerStateChangeEvent(AudioStateEvent event) {
        // State 0 starts the button animation, states 1 to 3 reset its image and other values are
        // ignored; nothing happens before any button has been tapped.
        switch (event.state) {
            case 0:
                if (playButton != null) {
                    playButton.playAnimation();
                }
                break;
            case 1:
                if (playButton != null) {
                    playButton.resetImage();
                }
                break;
            case 2:
                if (playButton != null) {
                    playButton.resetImage();
                }
                break;
            case 3:
                if (playButton != null) {
                    playButton.resetImage();
                }
                break;
            default:
                break;
        }
    }

}
