/*
 * Binds voice-recall questions to review rows, one row per entry in the answer-result map. Each
 * row shows the word's pinyin, characters and translation, a green check or red cross taken from
 * that map by question Uid, a toggle that adds or removes the word as a difficult point in
 * KnowledgePointStore for the current course, and a play button for the word's audio. One
 * ResourceAudioController serves all rows, so the owner must call releaseAudio once the list is no
 * longer shown.
 */
package com.teltatro.game.voicerecall;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.course.ThemeResources;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallQuestion;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.game.adapter.BaseListAdapter;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.WgrTextView;

import java.util.HashMap;
import java.util.List;

public class VoiceRecallAdapter extends BaseListAdapter<VoiceRecallQuestion> {

    /**
     * Maps question Uid to whether it was answered right. It is read on every bind, and its size
     * sets the row count.
     */
    private HashMap<String, Boolean> answerResults;
    private KnowledgePointStore collectManager;
    private ResourceAudioController audioManager;
    private String courseId;

    /**
     * Both theme colour fields are set to colorPrimary before the theme is handed to the single
     * audio controller that every row shares.
     */
    public VoiceRecallAdapter(Context mContext, List<VoiceRecallQuestion> mList, HashMap<String, Boolean> ansResults) {
        super(mContext, mList);
        answerResults = ansResults;
        collectManager = new KnowledgePointStore(mContext);
        courseId = CourseUtils.getCurrentCourseId();
        ThemeResources theme = new ThemeResources(mContext);
        theme.themeAttrValue = ContextCompat.getColor(mContext, R.color.colorPrimary);
        theme.themeColor = ContextCompat.getColor(mContext, R.color.colorPrimary);
        audioManager = new ResourceAudioController(mContext, theme);
    }

    @Override
    public View createItemView(final int i, View view, ViewGroup viewGroup) {
        // Position i indexes the question list directly, so the list must hold at least as many
        // items as getCount reports (the answer-map size), or get throws
        // IndexOutOfBoundsException.
        final VoiceRecallQuestion question = getList().get(i);
        final ViewHolder holder;
        // A recycled row is reused as it is; only a missing row is inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_voicerecall_word, null);
        }
        holder = new ViewHolder();
        holder.icon = (ImageView) view.findViewById(R.id.voice_icon);
        holder.pinyinText = (WgrTextView) view.findViewById(R.id.voice_pinyin_text);
        holder.wordText = (WgrTextView) view.findViewById(R.id.voice_word_text);
        holder.translationText = (TextView) view.findViewById(R.id.voice_translation_text);
        holder.collectButton = (ImageButton) view.findViewById(R.id.voice_collect_button);
        holder.playButton = (ImageButton) view.findViewById(R.id.voice_play_button);

        holder.pinyinText.setText(question.Word.getSepPinyin());
        holder.wordText.setText(WordTextUtils.getHanziText(question.Word));
        holder.translationText.setText(question.Word.Trans);
        
        // Checking for null before unboxing avoids a NullPointerException, and a Uid missing from
        // the map is shown as wrong, the same as false.
        if (answerResults.get(question.Uid) != null && answerResults.get(question.Uid)) {
            holder.icon.setImageResource(R.drawable.ic_check_circled);
            holder.icon.setBackgroundResource(R.drawable.bg_circle_green_100);
            holder.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.colorGreen500)));
        } else {
            holder.icon.setImageResource(R.drawable.ic_times_circled);
            holder.icon.setBackgroundResource(R.drawable.bg_circle_red_100);
            holder.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.colorRed500)));
        }
        // The button's starting state is read from the store on every bind, so a recycled row does
        // not keep the previous word's state.
        Ext2Kt.intoCollectButtonWhite(holder.collectButton, collectManager.isDifficultPoint(courseId, question.Word.Id));
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store is queried again at click time rather than trusting the shown state,
                // so the toggle follows what is actually stored; addDifficultPoint gets false as
                // its third argument.
                if(collectManager.isDifficultPoint(courseId, question.Word.Id)) {
                    collectManager.removeDifficultPoint(courseId, question.Word.Id);
                    Ext2Kt.intoCollectButtonWhite(holder.collectButton, false);
                } else {
                    collectManager.addDifficultPoint(courseId, question.Word.Id, false);
                    Ext2Kt.intoCollectButtonWhite(holder.collectButton, true);
                }
            }
        });
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap passes speed -1f; the long press below passes 0.65f instead.
                audioManager.playResourceWithSpeed(question.Word.getWordResource(), holder.playButton, -1f);
            }
        });

        holder.playButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                audioManager.playResourceWithSpeed(question.Word.getWordResource(), holder.playButton, 0.65f);
                // Returning true consumes the long press, so the normal click is not delivered on
                // release.
                return true;
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // A null map gives an empty list instead of an exception.
        if (answerResults != null) {
            return answerResults.size();
        } else {
            return 0;
        }
    }

    static class ViewHolder {
        ImageView icon;
        WgrTextView pinyinText;
        WgrTextView wordText;
        TextView translationText;
        ImageButton collectButton;
        ImageButton playButton;
    }

    /**
     * Frees the shared player; VoiceRecallGame calls this from onComplete.
     */
    public void releaseAudio() {
        this.audioManager.releasePlayer();
    }
}
