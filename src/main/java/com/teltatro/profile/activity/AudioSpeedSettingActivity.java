/*
 * Lets the user pick the audio playback speed and hear a sample of it. onCreate binds the views,
 * creates an AudioPlayer and parses a sample sentence from an asset, then calls setupControls.
 * setupControls draws that sentence, puts the stored speed on the seek bar and label, and installs
 * listeners. Seek bar progress maps to speed in tenths; when the user lets go of the thumb, the
 * new speed is written to AppSettings and a sample clip plays. onPause releases the player.
 */
package com.teltatro.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.prefs.AppSettings;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.ArcView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.WordLayout;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;
import com.zalsalix.config.TextFontSizeConfig;

import org.json.JSONObject;

public class AudioSpeedSettingActivity extends MainActivity implements TextFlowUtils.WordClickListener {

    @BindView(R.id.headerbar)
    HeaderBar mHeaderBar;
    @BindView(R.id.arcview)
    ArcView mArcview;
    @BindView(R.id.audio_speed)
    TextView mAudioSpeed;
    @BindView(R.id.ratioContainer)
    RCRelativeLayout mRatioContainer;
    @BindView(R.id.flow)
    PowerFlowLayout mFlow;
    @BindView(R.id.flow_contaienr)
    RelativeLayout mFlowContainer;
    @BindView(R.id.slow_img)
    ImageView mSlowImg;
    @BindView(R.id.fast_img)
    ImageView mFastImg;
    @BindView(R.id.audio_speed_seekbar)
    DiscreteSeekBar mAudioSpeedSeekBar;

    private Sentence2 sentenceData;
    private AudioPlayer audioPlayer;
    private AppSettings settings;

    private float loadPlaySpeed() {
        return AppSettings.getInstance2(MainApplication.getContext()).getPlaySpeed();
    }

    /**
     * Moves the seek bar to the position matching the speed and shows the speed as text; for
     * example, 1.0 gives progress 10 and the label "1.0 x".
     */
    private void showSpeed(float s) {
        int progress = speedToProgress(s);

        mAudioSpeedSeekBar.setProgress(progress);
        mAudioSpeed.setText(s + " x");
    }

    private void setupControls() {
        mHeaderBar.setTitle(getText(R.string.audio_title).toString());

        refreshSentence(false);

        // The seek bar is placed at the stored speed before the listeners below are attached.
        showSpeed(loadPlaySpeed());

        mAudioSpeedSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.colorAccent), ContextCompat.getColor(this, R.color.colorAccent));
        mAudioSpeedSeekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                // useStringTransform returns true, so the bubble text is taken from
                // transformToString below rather than from this integer.
                return 0;
            }

            @Override
            public boolean useStringTransform() {
                return true;
            }

            @Override
            public String transformToString(int value) {
                // Divides by 10 to turn progress into a speed; for example, progress 15 becomes
                // "1.5".
                float speed = value * 1.0f / 10;
                return String.valueOf(speed);
            }
        });

        mAudioSpeedSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            // Saving and playback wait until the thumb is released, so dragging across several
            // values stores and plays only the final one.
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Uses the same tenths mapping as the transformer: progress 8 gives 0.8, which is
                // stored and shown as "0.8 x".
                float speed = seekBar.getProgress() * 1.0f / 10;
                AppSettings.getInstance2(MainApplication.getContext()).setPlaySpeed(speed);
                mAudioSpeed.setText(speed + " x");
                // playSample takes its speed from AppSettings.getPlaySpeed rather than from the
                // local value, so it must follow the setPlaySpeed call above.
                playSample();

            }
        });

    }

    /**
     * Reads the asset sentence_sample.txt, takes its "Sentence" object and maps it to Sentence2; a
     * missing asset, bad JSON or a missing key is logged and the activity is finished.
     */
    private void loadSentenceSample() {
        try {
            String jsonStr = AssetUtils.readAssetText("sentence_sample.txt", this);
            JSONObject jsonObj = new JSONObject(jsonStr);
            String sentece = jsonObj.getJSONObject("Sentence").toString();
            sentenceData = JsonUtils.fromJson(sentece, Sentence2.class);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Clears the flow layout and refills it with views for the sample sentence, routing word
     * clicks to this activity.
     */
    private void refreshSentence(boolean withAnswer) {
        mFlow.removeAllViews();
        TextFlowUtils.WordClickOptions params = new TextFlowUtils.WordClickOptions();
        params.clickListener = this;
        params.layoutType = WordLayout.DEFAULT_LAYOUT_TYPE;

        TextFlowUtils.fillFlowLayout(this.sentenceData, mFlow, ThemeResources.getThemeAttrColor(this, R.attr.lessonTextColor),
                -1, -1, 2, 1, params, null, -1, false, true, true, this, -1, false, new TextFontSizeConfig.StrandardSize() );
    }

    /**
     * Inverse of the tenths mapping; the int cast truncates, so a speed of 1.25 becomes progress
     * 12.
     */
    private int speedToProgress(float speed) {
        return (int) (speed * 10);
    }


    private void playSample() {
        // Returns without playing when no player has been created.
        if (this.audioPlayer == null) {
            return;
        }
        audioPlayer.playFileOrAssetAtSpeed("speedsample.mp3", true, AppSettings.getInstance2(MainApplication.getContext()).getPlaySpeed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_audio_speed_setting);
        ButterKnife.bind(this);

        audioPlayer = new AudioPlayer(this);

        loadSentenceSample();
        setupControls();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released every time the screen is paused.
        if (this.audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void onWordClick(Word w, View v, BaseFragment.PlayCallback mPlayCallback) {

    }
}
