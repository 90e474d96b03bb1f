/*
 * Renders one list row per fluency question on the result screen: the sentence's words in a flow
 * layout, an optional translation, the best voice score or an icon, and buttons to replay the
 * reference audio or the learner's own recording. The score map and recording directory come from
 * the session's result object, so each row shows what was recorded during play. Every row shares
 * two players: the resource audio controller for reference audio and an AudioPlayer for
 * recordings. Each button handler stops the other player before playing, and stopAllAudio is
 * called when the screen completes.
 */
package com.teltatro.game.fluency;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.course.ThemeResources;
import com.teltatro.utils.AppSettings;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.game.fluency.FluencyQuestion;
import com.teltatro.game.adapter.BaseListAdapter;
import com.teltatro.game.utils.AudioPlayer;
import com.teltatro.game.utils.WordLayoutFactory;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.views.widgets.FlowLayout;
import com.teltatro.views.widgets.WordLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FluencyAdapter extends BaseListAdapter<FluencyQuestion> {

    static class ViewHolder {
        FlowLayout wordContainer;
        TextView translation;

        ImageView playButton;
        ImageView recordButton;
        TextView scoreText;
        ImageView scoreIcon;
    }

    /**
     * Keyed by question Uid; only its size is used here, as the row count in getCount.
     */
    private HashMap<String, Boolean> answerResults;
    /**
     * Keyed by question Uid and read once per row to choose between the score text and the score
     * icon.
     */
    private HashMap<String, Float> voiceScores;
    /**
     * Directory holding recordings named Uid + ".pcm"; it is joined by plain concatenation, so it
     * must end with a separator.
     */
    private String audioCachePath;

    private AudioPlayer recorderPlayer;
    private ResourceAudioController audioController;
    private int chineseDisplay;

    private ThemeResources textStyle;

    /**
     * Set to the row whose recording was last started, and reset to -1 at the start of every
     * button press.
     */
    private int selectedPosition = -1;

    public FluencyAdapter(Context context, List<FluencyQuestion> list,
                          HashMap<String, Boolean> ansResults,
                          HashMap<String, Float> voiceScoreResults,
                          String audioCachePath) {
        super(context, list);

        answerResults = ansResults;
        voiceScores = voiceScoreResults;
        this.audioCachePath = audioCachePath;
        recorderPlayer = new AudioPlayer();

        // Read once from app settings when the adapter is built.
        chineseDisplay = AppSettings.getInstance2(context).getChineseDisplay();
        selectedPosition = -1;

        // The style is filled in before it is handed to the audio controller, which receives it at
        // construction.
        textStyle = new ThemeResources(context);
        textStyle.themeAttrValue = ContextCompat.getColor(context, 2131100090);
        textStyle.themeColor = ContextCompat.getColor(context, 2131100090);
        audioController = new ResourceAudioController(context, textStyle);
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        // getCount returns answerResults.size(), so the question list must hold at least that many
        // entries or this lookup fails.
        final FluencyQuestion question = getList().get(position);
        final ViewHolder holder = new ViewHolder();

        // A recycled convertView is reused, but a fresh holder is built and every child view is
        // looked up again on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ws_game_fluency_container, null);
        }

        holder.wordContainer = convertView.findViewById(R.id.fluency_container);
        holder.translation = convertView.findViewById(R.id.fluency_translation);
        holder.playButton = convertView.findViewById(R.id.play_sentence_image);
        holder.recordButton = convertView.findViewById(R.id.fluency_record_image);
        holder.scoreText = convertView.findViewById(R.id.fluency_score);
        holder.scoreIcon = convertView.findViewById(R.id.fluency_score_icon);

        int textSize = ScreenUtils.spToPx(18);
        // A recycled row still holds the previous question's word views, so the container is
        // emptied before new ones are added.
        holder.wordContainer.removeAllViews();

        // Passed to the factory for each word. It starts true, turns false after the first word
        // whose Type is not 1, and turns true again after a Type 1 word whose hanzi text contains
        // end punctuation.
        boolean isFirstWord = true;
        for (Word w : question.Sentence.Words) {
            WordLayout wl = WordLayoutFactory.createWordLayout(context, w, textSize, 2, isFirstWord);
            wl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            if (w.Type == 1) {
                if (StringTextUtils.containsEndPunctuation(WordTextUtils.getHanziText(w))) {
                    isFirstWord = true;
                }
            } else {
                if (isFirstWord) {
                    isFirstWord = false;
                }
            }

            // Words are display only here: clicking is disabled, the background is removed and the
            // text takes the dark text colour.
            wl.setClickable(false);
            wl.setBackgroundResource(0);
            wl.setTextColor(context.getResources().getColor(R.color.color_text_dark));
            holder.wordContainer.addView(wl);
        }
        holder.wordContainer.setClickable(false);

        // A null or empty translation hides the view and clears its text, so a recycled row shows
        // nothing stale.
        if (!TextUtils.isEmpty(question.Sentence.Trans)) {
            holder.translation.setText(question.Sentence.Trans);
            holder.translation.setVisibility(View.VISIBLE);
        } else {
            holder.translation.setText("");
            holder.translation.setVisibility(View.GONE);
        }

        // The map value is unboxed, so every listed question's Uid needs an entry. A score of 3.0
        // or higher is shown as text rounded to one decimal by NumberUtils.roundTo; any lower
        // score shows the icon instead.
        float score = voiceScores.get(question.Uid);

        if (score >= 3.0F) {
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.scoreIcon.setVisibility(View.GONE);

            holder.scoreText.setText(String.valueOf(NumberUtils.roundTo(score, 1)));
        } else {
            holder.scoreText.setVisibility(View.GONE);
            holder.scoreIcon.setVisibility(View.VISIBLE);
        }

        // A tap plays the reference audio at speed -1.0F and a long press at 0.65F. Both first
        // clear the selection and stop all audio, and they only play when the audio file exists on
        // disk.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = -1;
                stopAllAudio();
                String path = question.Sentence.getAudio().getPath();
                if (new File(path).exists()) {
                    recorderPlayer.release();
                    audioController.playResourceWithSpeed(question.Sentence.getAudio(),
                            holder.playButton, -1.0F);
                }
            }
        });
        // Returning true consumes the long press, so the tap handler does not also fire.
        holder.playButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectedPosition = -1;
                stopAllAudio();
                String path = question.Sentence.getAudio().getPath();
                if (new File(path).exists()) {
                    recorderPlayer.release();
                    audioController.playResourceWithSpeed(question.Sentence.getAudio(),
                            holder.playButton, 0.65F);
                }

                return true;
            }
        });
        // The path matches the name FluencyGameSession.saveRecording writes. Nothing plays if no
        // recording was saved, and reference playback is stopped once the recording starts.
        holder.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = -1;
                String path = audioCachePath + question.Uid + ".pcm";
                if (new File(path).exists()) {
                    selectedPosition = position;
                    recorderPlayer.release();
                    recorderPlayer.play(path);
                    audioController.stopPlayback();
                }
            }
        });

        return convertView;
    }

    /**
     * The row count follows answerResults rather than the question list; a null map yields no
     * rows.
     */
    @Override
    public int getCount() {
        if (answerResults != null) {
            return answerResults.size();
        } else {
            return 0;
        }
    }

    /**
     * Used by both game controls in onComplete. It releases and cancels replay on the recording
     * player, then stops and releases the resource controller.
     */
    public void stopAllAudio() {
        recorderPlayer.release();
        recorderPlayer.cancelReplay();
        audioController.stopPlayback();
        audioController.releasePlayer();
    }
}
