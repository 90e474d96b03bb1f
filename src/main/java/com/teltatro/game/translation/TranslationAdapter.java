/*
 * Binds answered translation questions to list rows. Each row shows pinyin, characters,
 * translation and a right or wrong icon, with a toggle that adds or removes the word as a
 * difficult point for the current course and a sound button. Right or wrong is read from a map
 * keyed by question Uid that the caller passes in. All audio goes through one
 * ResourceAudioController, which release frees.
 */
package com.teltatro.game.translation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltatro.utils.AppSettings;
import app.course.ThemeResources;

import com.teltatro.R;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.data.bean.unproguard.game.translation.TranslationQuestion;
import com.teltatro.game.adapter.BaseListAdapter;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.WgrTextView;

import java.util.HashMap;
import java.util.List;

public class TranslationAdapter extends BaseListAdapter<TranslationQuestion> {
    /**
     * Question Uid to whether it was answered correctly; the caller's map is kept by reference.
     */
    private HashMap<String, Boolean> answerResults;
    private int chineseDisplay;

    private KnowledgePointStore collectionManager;
    private String courseId;

    private ResourceAudioController audioPlayer;

    public TranslationAdapter(Context context, List<TranslationQuestion> list, HashMap<String, Boolean> ansResults) {
        super(context, list);
        this.answerResults = ansResults;
        this.chineseDisplay = AppSettings.getInstance(context).getChineseDisplay();
        this.collectionManager = new KnowledgePointStore(context);
        this.courseId = CourseUtils.getCurrentCourseId();

        // Both tint values are set to the default text color before the audio controller is built
        // with them.
        ThemeResources resources = new ThemeResources(context);
        resources.themeAttrValue = ContextCompat.getColor(context, R.color.text_default);
        resources.themeColor = ContextCompat.getColor(context, R.color.text_default);
        this.audioPlayer = new ResourceAudioController(context, resources);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        final TranslationQuestion question = getList().get(position);
        // A new holder is made on every call, and views are looked up again even on a recycled
        // convertView; the holder is not stored as a tag.
        final ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            // Inflated without a parent, so the row is not attached here; the list view adds the
            // returned view.
            convertView = inflater.inflate(R.layout.item_layout_game_translation, null);
        }

        holder.icon = (ImageView)convertView.findViewById(R.id.icon_image);
        holder.pinyinView = (WgrTextView)convertView.findViewById(R.id.pinyin_text);
        holder.wordView = (WgrTextView)convertView.findViewById(R.id.word_text);
        holder.transView = (TextView)convertView.findViewById(R.id.translation_text);
        holder.collectButton = (ImageButton)convertView.findViewById(R.id.collect_button);
        holder.soundButton = (ImageButton)convertView.findViewById(R.id.sound_button);

        holder.pinyinView.setText(question.Word.getSepPinyin());
        holder.wordView.setText(WordTextUtils.getHanziText(question.Word));
        holder.transView.setText(question.Word.Trans);

        // A missing entry counts as wrong, and the null check avoids unboxing a null Boolean.
        if (answerResults.get(question.Uid) != null && answerResults.get(question.Uid)) {
            holder.icon.setImageResource(R.drawable.icon_right);
            holder.icon.setBackgroundResource(R.drawable.right_answer_bg);
            holder.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));
        } else {
            holder.icon.setImageResource(R.drawable.ic_game_close);
            holder.icon.setBackgroundResource(R.drawable.wrong_answser_bg);
            holder.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
        }

        boolean isCollected = collectionManager.isDifficultPoint(courseId, question.Word.Id);
        Ext2Kt.intoCollectButtonWhite(holder.collectButton, isCollected);
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the store on each click instead of using the value from bind time,
                // because earlier taps may have toggled it.
                boolean isCollected = collectionManager.isDifficultPoint(courseId, question.Word.Id);
                if (isCollected) {
                    collectionManager.removeDifficultPoint(courseId, question.Word.Id);
                    Ext2Kt.intoCollectButtonWhite(holder.collectButton, false);
                } else {
                    collectionManager.addDifficultPoint(courseId, question.Word.Id, false);
                    Ext2Kt.intoCollectButtonWhite(holder.collectButton, true);
                }
            }
        });

        holder.soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayer.playResourceWithSpeed(question.Word.getWordResource(), holder.soundButton, -1);
            }
        });
        // Returning true consumes the long press, so the click listener does not also play the
        // audio.
        holder.soundButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                audioPlayer.playResourceWithSpeed(question.Word.getWordResource(), holder.soundButton, 0.65f);
                return true;
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        // The row count follows the number of recorded answers, not the question list. Row
        // positions therefore only reach the first answerResults.size() questions of the list,
        // which must hold at least that many.
        if (answerResults != null) {
            return answerResults.size();
        }
        return 0;
    }

    public void release() {
        // Frees the shared audio player; the result views call this from onComplete.
        audioPlayer.releasePlayer();
    }

    /**
     * Per-row view references, built fresh in each createItemView call.
     */
    static class ViewHolder {
        ImageView icon;
        WgrTextView wordView;
        WgrTextView pinyinView;
        TextView transView;
        ImageButton collectButton;
        ImageButton soundButton;
    }
}
