/*
 * Binds each answered question to a list row that shows a check or cross for its answer, the
 * word's pinyin, hanzi and translation, and buttons that play the word's audio and toggle it as a
 * difficult point for the current course. Rows are read from the list by position, while the row
 * count and the per-question result come from the answer map keyed by question Uid. The
 * constructor builds one audio controller and one knowledge point store, and every row shares
 * both. releaseAudio releases the shared controller's player.
 */
package com.teltatro.game.wordrecognition;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.game.adapter.BaseListAdapter;
import com.teltatro.utils.CourseSession;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.WgrTextView;

import com.teltatro.utils.AppSettings;
import app.course.ThemeResources;

import java.util.HashMap;
import java.util.List;

public class WordRecognitionAdapter extends BaseListAdapter<WordRecognitionQuestion> {
    /**
     * Maps question Uid to whether the answer was right; a missing entry is drawn as wrong, and
     * the map's size is the adapter's row count.
     */
    private HashMap<String, Boolean> answerResults;
    private ResourceAudioController audioPlayer;
    private int chineseDisplay;
    /**
     * Knowledge point store queried when each row is bound and again on every collect tap.
     */
    private KnowledgePointStore collectManager;
    /**
     * Read once at construction, so every difficult-point lookup and change in this adapter uses
     * the course that was current when it was built.
     */
    private String courseId;

    static class ViewHolder {
        ImageView icon;
        ImageButton playButton;
        WgrTextView hanziText;
        WgrTextView pinyinText;
        TextView transText;
        ImageButton collectButton;

        ViewHolder() {
        }
    }

    public WordRecognitionAdapter(Context context, List<WordRecognitionQuestion> list, HashMap<String, Boolean> ansResults) {
        super(context, list);
        this.answerResults = ansResults;
        // Both theme colour slots get colorPrimary before the theme is handed to the shared audio
        // controller.
        ThemeResources themeResources = new ThemeResources(context);
        themeResources.themeAttrValue = ContextCompat.getColor(context, R.color.colorPrimary);
        themeResources.themeColor = ContextCompat.getColor(context, R.color.colorPrimary);
        this.audioPlayer = new ResourceAudioController(context, themeResources);
        this.chineseDisplay = AppSettings.getInstance2(context).getChineseDisplay();
        this.collectManager = new KnowledgePointStore(context);
        this.courseId = CourseSession.getCurrentCourseId();
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        // position must also be a valid index into the list, because getCount takes its value from
        // the answer map rather than the list.
        final WordRecognitionQuestion question = getList().get(position);
        // A recycled convertView keeps its old contents, so every view is looked up again and the
        // icon, texts, collect state and listeners are all set below; nothing from the previous
        // question stays.
        final ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.word_list_item, null);
        }
        holder.icon = (ImageView) convertView.findViewById(R.id.questionIcon);
        holder.pinyinText = (WgrTextView) convertView.findViewById(R.id.word_question_item_pinyin);
        holder.hanziText = (WgrTextView) convertView.findViewById(R.id.word_question_item_text);
        holder.transText = (TextView) convertView.findViewById(R.id.word_question_item_trans);
        holder.collectButton = (ImageButton) convertView.findViewById(R.id.word_question_item_collect);
        holder.playButton = (ImageButton) convertView.findViewById(R.id.word_question_item_play);
        Boolean r = this.answerResults.get(question.Uid);
        // A null result (Uid not in the map) and false both give the white cross on the cross
        // background; only true gives the green check.
        if (r == null || !r.booleanValue()) {
            holder.icon.setImageResource(R.drawable.ic_cross);
            holder.icon.setBackgroundResource(R.drawable.ic_answer_cross_bg);
            holder.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.white)));
        } else {
            holder.icon.setImageResource(R.drawable.ic_check);
            holder.icon.setBackgroundResource(R.drawable.ic_answer_check_bg);
            holder.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.green)));
        }
        holder.pinyinText.setText(question.Word.getSepPinyin());
        holder.hanziText.setText(WordTextUtils.getHanziText(question.Word));
        holder.transText.setText(question.Word.Trans);
        // The starting collect state comes from the store for this course and word id.
        Ext2Kt.intoCollectButtonWhite(holder.collectButton, this.collectManager.isDifficultPoint(this.courseId, question.Word.Id));
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store is queried again at tap time instead of reusing the state drawn at
                // bind, so the toggle follows whatever is stored now, and the button is redrawn to
                // the new state.
                if (WordRecognitionAdapter.this.collectManager.isDifficultPoint(WordRecognitionAdapter.this.courseId, question.Word.Id)) {
                    WordRecognitionAdapter.this.collectManager.removeDifficultPoint(WordRecognitionAdapter.this.courseId, question.Word.Id);
                    Ext2Kt.intoCollectButtonWhite(holder.collectButton, false);
                    return;
                }
                WordRecognitionAdapter.this.collectManager.addDifficultPoint(WordRecognitionAdapter.this.courseId, question.Word.Id, false);
                Ext2Kt.intoCollectButtonWhite(holder.collectButton, true);
            }
        });
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap and long press play the same word resource through the same button; only the
                // speed argument differs.
                WordRecognitionAdapter.this.audioPlayer.playResourceWithSpeed(question.Word.getWordResource(), holder.playButton, -1.0f);
            }
        });
        // A long press plays the word slowed down.
        holder.playButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WordRecognitionAdapter.this.audioPlayer.playResourceWithSpeed(question.Word.getWordResource(), holder.playButton, 0.65f);
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return true;
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        HashMap hashMap = this.answerResults;
        // Zero when no answer map was given.
        return hashMap != null ? hashMap.size() : 0;
    }

    public void releaseAudio() {
        this.audioPlayer.releasePlayer();
    }
}
