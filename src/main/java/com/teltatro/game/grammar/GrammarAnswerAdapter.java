/*
 * List adapter for the answer review: each row shows one grammar question's sentence as
 * non-clickable word views, with its translation underneath. The row count comes from the size of
 * the answer map, not from the question list, while rows are read with getList().get(position).
 * The question list therefore needs at least as many entries as the map.
 */
package com.teltatro.game.grammar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarQuestion;
import com.teltatro.game.adapter.BaseListAdapter;
import com.teltatro.game.utils.WordLayoutFactory;
import com.teltatro.game.utils.GamePunctuation;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.views.widgets.FlowLayout;
import com.teltatro.views.widgets.WordLayout;

import java.util.HashMap;
import java.util.List;

public class GrammarAnswerAdapter extends BaseListAdapter<GrammarQuestion> {

    /**
     * Filled by GrammarGameLogic with question Uid mapped to right or wrong; here only its size is
     * used.
     */
    private HashMap<String,Boolean> answerResults;

    static class ViewHolder {
        FlowLayout wordsLayout;
        TextView translationView;
    }

    public GrammarAnswerAdapter(Context context, List<GrammarQuestion> list,HashMap<String,Boolean> ansResults) {
        super(context,list);
        answerResults = ansResults;
    }

    /**
     * Recycled rows reuse the holder stored in the tag, and fresh rows inflate
     * grammar_model_details.
     */
    @Override
    public View createItemView(int position, View contertView, ViewGroup parent) {

        GrammarQuestion data = this.getList().get(position);

        ViewHolder holder = new ViewHolder();
        if (contertView == null) {
            contertView = inflater.inflate(R.layout.grammar_model_details, null);
            holder.wordsLayout = (FlowLayout) contertView.findViewById(R.id.sentence);
            holder.translationView = (TextView) contertView.findViewById(R.id.translation);
            contertView.setTag(holder);
        } else {
            holder = (ViewHolder) contertView.getTag();
        }

        // Passed to WordLayoutFactory as the capitalise flag. It is true for the first hanzi word
        // and again after each sentence-ending mark.
        boolean replaceNext = true;
        int textSize = ScreenUtils.spToPx(18);
        // A recycled row still holds the previous sentence's words, so those are removed before
        // refilling.
        holder.wordsLayout.removeAllViews();
        for (Word w : data.Sentence.Words) {
            WordLayout chline = WordLayoutFactory.createWordLayout(this.context, w, textSize, 2, replaceNext);
            chline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            if (w.Type == 1) {
                if (GamePunctuation.isSentenceEnd(WordTextUtils.getHanziText(w))) {
                    replaceNext = true;
                }
            } else {
                if (replaceNext) {
                    replaceNext = false;
                }
            }
            // setOnClickListener makes the view clickable, so clickable is turned off again after
            // it. The background is also cleared, leaving the words display-only.
            chline.setClickable(false);
            chline.setBackgroundResource(0);
            chline.setTextColor(context.getResources().getColor(R.color.color_grammar_word));
            holder.wordsLayout.addView(chline);
        }
        holder.wordsLayout.setClickable(false);
        holder.translationView.setText(data.Sentence.Trans);

        return contertView;
    }

    /**
     * A null map yields an empty list.
     */
    @Override
    public int getCount() {
        if (null != answerResults) {
            return answerResults.size();
        } else {
            return 0;
       }
    }


}
