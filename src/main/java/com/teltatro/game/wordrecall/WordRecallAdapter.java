/*
 * Shows the answered words of a word-recall round as list rows, each with pinyin, hanzi,
 * translation, a right-or-wrong badge, a collect button and a play button. The row count comes
 * from the two answer maps rather than from the list, so only the leading questions of the list
 * are shown. The collect button reads and writes difficult points in KnowledgePointStore under the
 * current course id. Taps and long presses play the word audio through one shared
 * ResourceAudioController, which release() frees.
 */
package com.teltatro.game.wordrecall;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltatro.R;
import app.course.ThemeResources;
import com.teltatro.data.bean.unproguard.game.wordrecall.WordRecallQuestion;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.game.adapter.BaseListAdapter;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.WgrTextView;

import java.util.List;
import java.util.Map;

public class WordRecallAdapter extends BaseListAdapter<WordRecallQuestion> {

    /**
     * Keyed by question Uid; a key's presence here is what marks a row as wrong, whatever the
     * right map holds.
     */
    private Map<String, Integer> wrongAnswerNumbers;
    private Map<String, Integer> rightAnswerNumbers;
    private ResourceAudioController audioPlayer;
    private int chineseDisplay;
    private KnowledgePointStore collectStore;
    private String courseId;

    public WordRecallAdapter(Context mContext, List<WordRecallQuestion> mModelList, Map<String, Integer> rightAnswerNumber,
                             Map<String, Integer> wrongAnswerNumber) {
        super(mContext, mModelList);
        rightAnswerNumbers = rightAnswerNumber;
        wrongAnswerNumbers = wrongAnswerNumber;


        // The audio button is tinted with one fixed color for both theme fields, so the player's
        // button looks the same under any course theme.
        ThemeResources themeResources = new ThemeResources(mContext);
        themeResources.themeAttrValue = ContextCompat.getColor(mContext, R.color.audio_button_color);
        themeResources.themeColor = ContextCompat.getColor(mContext, R.color.audio_button_color);
        audioPlayer = new ResourceAudioController(mContext, themeResources);
        chineseDisplay = app.prefs.AppSettings.getInstance2(mContext).getChineseDisplay();

        // The course id is read once here, so every collect toggle in this adapter writes to the
        // course that was current when the list was built.
        collectStore = new KnowledgePointStore(mContext);
        courseId = CourseUtils.getCurrentCourseId();
    }

    @Override
    public int getCount() {
        // Counts each distinct answered Uid once: every right key, plus wrong keys that never
        // became right. For example, right {a, b} and wrong {b, c} give 2 + 1 = 3 rows.
        int removeAnswerCount = rightAnswerNumbers.size();
        // Get total answered number
        for (Map.Entry<String, Integer> entry : wrongAnswerNumbers.entrySet()) {
            // Wrong answer and not in right answer data
            if (!rightAnswerNumbers.containsKey(entry.getKey())) {
                removeAnswerCount++;
            }
        }
        return removeAnswerCount;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        final WordRecallQuestion question = getList().get(position);
        final WordRecallViewHolder holder = new WordRecallViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.word_list_item, null);
        }

        holder.imageView = convertView.findViewById(R.id.word_right_icon);
        holder.pinyinText = convertView.findViewById(R.id.txt_word_pinyin);
        holder.hanziText = convertView.findViewById(R.id.txt_word_hanzi);
        holder.translationText = (TextView) convertView.findViewById(R.id.txt_word_translation);
        holder.collectButton = convertView.findViewById(R.id.collect_btn);
        holder.playButton = convertView.findViewById(R.id.play_btn);

        holder.pinyinText.setText(question.Word.getSepPinyin());

        holder.hanziText.setText(WordTextUtils.getHanziText(question.Word));
        holder.translationText.setText(question.Word.Trans);

        // A word answered wrong and later right still gets the wrong badge, because this checks
        // only the wrong map.
        if (wrongAnswerNumbers.get(question.Uid) == null) {
            // Right answered
            holder.imageView.setImageResource(R.drawable.check_o);
            holder.imageView.setBackgroundResource(R.drawable.wgr_tag);
            holder.imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.colorPrimary)));
        } else {
            // wrong answered
            holder.imageView.setImageResource(R.drawable.ic_check_x_thick);
            holder.imageView.setBackgroundResource(R.drawable.wgr_tag_fail);
            holder.imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.colorSecondary)));
        }

        // The initial state comes from the store on every bind, so a recycled row never keeps
        // another word's collect state.
        Ext2Kt.intoCollectButtonWhite(holder.collectButton, collectStore.isDifficultPoint(courseId, question.Word.Id));
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store is queried again at click time rather than cached, so repeated taps
                // alternate between removing and adding the point.
                if (collectStore.isDifficultPoint(courseId, question.Word.Id)) {
                    collectStore.removeDifficultPoint(courseId, question.Word.Id);
                    Ext2Kt.intoCollectButtonWhite(holder.collectButton, false);
                } else {
                    collectStore.addDifficultPoint(courseId, question.Word.Id, false);
                    Ext2Kt.intoCollectButtonWhite(holder.collectButton, true);
                }
            }
        });

        // A tap plays at speed -1, which ResourceAudioController takes as its own value; a long
        // press uses 0.65 for slower playback.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play the word audio
                audioPlayer.playResourceWithSpeed(question.Word.getWordResource(), holder.playButton, -1);
            }
        });

        holder.playButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                audioPlayer.playResourceWithSpeed(question.Word.getWordResource(),holder.playButton, 0.65f);
                // Returning true consumes the long press, so the tap listener does not also play
                // the audio at normal speed.
                return true;
            }
        });

        return convertView;
    }

    /**
     * Frees the audio player; call this when the list is closed, since the adapter itself never
     * frees the player.
     */
    public void release() {
        audioPlayer.releasePlayer();
    }

    static class WordRecallViewHolder {
        ImageView imageView;
        WgrTextView pinyinText;
        WgrTextView hanziText;
        TextView translationText;
        ImageButton collectButton;
        ImageButton playButton;
    }
}
