/*
 * Binds each listening question to one list row and shows whether it was answered right. For every
 * row it joins the sentence's words into a pinyin line and a spaced hanzi line, with punctuation
 * attached directly to the word before it. It then shows the translation only when there is one,
 * and draws a green check or a red cross from the answer map. The audio button replays the
 * sentence through one audio controller that all rows share, and stopAudio releases that
 * controller.
 */
package com.teltatro.game.listeningcomprehension;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.course.ThemeResources;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.game.listeningcomprehension.ListeningQuestion;
import com.teltatro.game.adapter.BaseListAdapter;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;

import java.util.HashMap;
import java.util.List;

public class ListeningComprehensionAdapter extends BaseListAdapter<ListeningQuestion> {

    /**
     * Filled from the row's views on every createItemView call; the anonymous listeners capture it
     * so they reach the right audio button.
     */
    static class ViewHolder {
        RelativeLayout rootLayout;
        ImageView iconView;
        ImageView hintIcon;
        ImageView audioButton;

        TextView pinyinView;
        TextView sentenceView;
        TextView translationView;
    }

    /**
     * Maps question position to true when the answer was right; the constructor keeps the
     * reference it is given, so later changes to that map show on the next redraw.
     */
    private HashMap<Integer, Boolean> answerResults;
    /**
     * One controller serves every row, so all replays go through the same player until stopAudio
     * releases it.
     */
    private ResourceAudioController audioPlayer;

    public ListeningComprehensionAdapter(Context context, List<ListeningQuestion> data, HashMap<Integer, Boolean> ansResults) {
        super(context, data);
        answerResults = ansResults;
        ThemeResources themeResources = new ThemeResources(context);
        // Both theme values are set to colorPrimary, so the controller draws its states in the
        // app's primary color.
        themeResources.themeAttrValue = ContextCompat.getColor(context, R.color.colorPrimary);
        themeResources.themeColor = ContextCompat.getColor(context, R.color.colorPrimary);
        audioPlayer = new ResourceAudioController(context, themeResources);
    }

    @Override
    public int getCount() {
        // The row count comes from the answer map, not from the question list; the list must hold
        // at least that many questions because createItemView reads it by position. A null map
        // gives zero rows.
        if (answerResults != null) {
            return answerResults.size();
        } else {
            return 0;
        }
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        final ListeningQuestion question = getList().get(position);
        final ListeningComprehensionAdapter.ViewHolder holder = new ViewHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_listening_comprehension_question, null);
        }
        holder.rootLayout = convertView.findViewById(R.id.listening_comprehension_question_container_layout);
        holder.iconView = convertView.findViewById(R.id.listening_comprehension_question_icon);
        holder.sentenceView = convertView.findViewById(R.id.lccq_sentence);
        holder.pinyinView = convertView.findViewById(R.id.lccq_pinyin);
        holder.translationView = convertView.findViewById(R.id.lccq_translation);
        holder.hintIcon = convertView.findViewById(R.id.lccq_hint_icon);
        holder.audioButton = convertView.findViewById(R.id.lccq_audio_icon);

        holder.hintIcon.setVisibility(View.GONE);
        
        StringBuilder pinyinBuilder = new StringBuilder();
        StringBuilder contentBuilder = new StringBuilder();
        
        // wordIdx counts punctuation and words alike; isPrePunctuation records that the last token
        // was punctuation, so the next hanzi word is written without a leading space.
        int wordIdx = 0;
        boolean isPrePunctuation = false;
        for (Word word : question.Sentence.Words) {
            String hanziWord = WordTextUtils.getHanziText(word);
            HashMap<String, String> punctuationMap = PinyinUtils2.PUNCTUATION_MAP;
            // For tokens A, B, a punctuation mark P and C, the hanzi line becomes "A BPC", and the
            // pinyin line is A's pinyin, a space, B's pinyin, P's mapped form with no space, then
            // a space and C's pinyin.
            if (punctuationMap.containsKey(hanziWord)) {
                pinyinBuilder.append(punctuationMap.get(hanziWord));
                contentBuilder.append(hanziWord);
                wordIdx++;
                isPrePunctuation = true;
            } else {
                // Only the very first token gets no leading space; if the sentence starts with
                // punctuation, wordIdx is already 1 here, so the first word gets a space in pinyin
                // but not in hanzi.
                if (wordIdx == 0) {
                    pinyinBuilder.append(word.getSepPinyin());
                    contentBuilder.append(hanziWord);
                } else {
                    pinyinBuilder.append(" " + word.getSepPinyin());
                    if (isPrePunctuation) {
                        contentBuilder.append(hanziWord);
                        isPrePunctuation = false;
                    } else {
                        contentBuilder.append(" " + hanziWord);
                    }
                }

                wordIdx++;
            }
        }
        // The view named sentenceView shows the capitalized pinyin line, and pinyinView shows the
        // hanzi line.
        holder.sentenceView.setText(ChineseTextUtils.capitalizeSentences(pinyinBuilder.toString()));
        // 单词
        holder.pinyinView.setText(contentBuilder.toString());
        // 翻译
        if (TextUtils.isEmpty(question.Sentence.Trans)){
            holder.translationView.setVisibility(View.GONE);
        }else{
            holder.translationView.setVisibility(View.VISIBLE);
            holder.translationView.setText(question.Sentence.Trans);
        }

        // 设置回答结果状态
        if (answerResults.get(position) != null && answerResults.get(position)) {
            holder.iconView.setImageResource(R.drawable.ic_checkmark_24);
            holder.iconView.setBackgroundResource(R.drawable.shape_circular_button_green);
            holder.iconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
        } else {
            holder.iconView.setImageResource(R.drawable.ic_x_24);
            holder.iconView.setBackgroundResource(R.drawable.shape_circular_button_red);
            holder.iconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
        }

        // 重新播放
        holder.audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioPlayer.playResourceWithSpeed(question.Sentence.getAudio(), holder.audioButton, -1F);
            }
        });
        // A long press replays at 0.65 speed; returning true consumes the press, so the tap
        // listener does not also fire.
        holder.audioButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                audioPlayer.playResourceWithSpeed(question.Sentence.getAudio(), holder.audioButton, 0.65F);
                return true;
            }
        });
        return convertView;
    }

    /**
     * Called from the games' onComplete once the result list is finished with.
     */
    public void stopAudio() {
        audioPlayer.releasePlayer();
    }

}
