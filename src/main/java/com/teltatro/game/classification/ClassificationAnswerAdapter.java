/*
 * Fills each row of the classification answer card with one question's category name and two grids
 * of words whose ids appear in that row's result map: words that belong to the category, and words
 * that do not. Each row pairs the question at a position with the map at the same position in
 * ansResults, so the two lists are read together and ansResults decides the row count. Each grid
 * gets its own ClassificationAdapter over the filtered words and the same result map.
 */
package com.teltatro.game.classification;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.classification.ClassificationQuestion;
import com.teltatro.data.bean.unproguard.game.classification.ClassificationWord;
import com.teltatro.game.adapter.BaseListAdapter;
import com.teltatro.ui.game.layouts.AllGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Control behaviors of game classification answer card grid view.
 */
public class ClassificationAnswerAdapter extends BaseListAdapter<ClassificationQuestion> {

    /**
     * One map per row, keyed by word id. A word shows in a row's grids only if its id is a key
     * here.
     */
    private ArrayList<HashMap<String, Boolean>> ansResults;

    public ClassificationAnswerAdapter(Context context, List<ClassificationQuestion> models,
                                       ArrayList<HashMap<String, Boolean>> ansResults) {
        super(context, models);
        this.ansResults = ansResults;
    }

    /**
     * Requires items to hold at least as many questions as ansResults. getCount uses ansResults,
     * but both lists are read at the same position.
     */
    private void bindHolder(ViewHolder holder, int position) {
        ClassificationQuestion source = items.get(position);
        holder.categoryText.setText(items.get(position).CategoryName);

        // configure the grid view for answer words
        HashMap<String, Boolean> results = ansResults.get(position);
        // Answer grid: words marked IsAnswer that have an entry in the result map. For example,
        // with words A (answer), B (answer) and C (not), and results {A:true, C:false}, only A is
        // shown here.
        List<ClassificationWord> answers = new ArrayList<>();
        for (ClassificationWord word : source.Words) {
            if (word.IsAnswer && results.containsKey(word.Id)) {
                answers.add(word);
            }
        }
        // Visibility is set explicitly in both branches, so a recycled row does not keep the
        // previous question's grid.
        if (answers.size() > 0) {
            holder.answerLabel.setVisibility(View.VISIBLE);
            holder.answerGrid.setVisibility(View.VISIBLE);
            holder.answerLabel.setText(2131886948);
            holder.answerGrid.setAdapter(new ClassificationAdapter(context, answers, results));
        } else {
            holder.answerLabel.setVisibility(View.GONE);
            holder.answerGrid.setVisibility(View.GONE);
        }

        // configure the grid view for wrong words
        if (hasWrongWords(items.get(position))) {
            holder.wrongLabel.setVisibility(View.VISIBLE);
            holder.wrongGrid.setVisibility(View.VISIBLE);
            // In the same example, C is collected here. If the question has non-answer words but
            // none of them are in the map, the section is hidden below.
            List<ClassificationWord> wrongWords = new ArrayList<>();
            for (ClassificationWord word : source.Words) {
                if (!word.IsAnswer && results.containsKey(word.Id)) {
                    wrongWords.add(word);
                }
            }
            if (wrongWords.size() > 0) {
                holder.wrongLabel.setText(2131886949);
                holder.wrongGrid.setAdapter(new ClassificationAdapter(context, wrongWords, results));
            } else {
                holder.wrongLabel.setVisibility(View.GONE);
                holder.wrongGrid.setVisibility(View.GONE);
            }
        } else {
            holder.wrongLabel.setVisibility(View.GONE);
            holder.wrongGrid.setVisibility(View.GONE);
        }
    }

    // determine whether the question has words that do not belong to its category
    private boolean hasWrongWords(ClassificationQuestion model) {
        // Stops at the first word with IsAnswer false. An empty word list returns false, which
        // hides the wrong-word section.
        boolean hasWrongWord = false;
        int questionCount = model.Words.size();
        for (int wordType = 0; wordType < questionCount; ++wordType) {
            ClassificationWord word = model.Words.get(wordType);
            if (!word.IsAnswer) {
                hasWrongWord = true;
                break;
            }
        }
        return hasWrongWord;
    }

    @Override
    public View createItemView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // Holder pattern: a new row is inflated and its views looked up once, then the holder is
        // stored as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_game_classification_answer, null);
            viewHolder = new ViewHolder();
            viewHolder.categoryText = convertView.findViewById(R.id.category_text);
            viewHolder.answerLabel = convertView.findViewById(R.id.answer_label);
            viewHolder.wrongLabel = convertView.findViewById(R.id.wrong_label);
            viewHolder.answerGrid = convertView.findViewById(R.id.answer_grid);
            viewHolder.wrongGrid = convertView.findViewById(R.id.wrong_grid);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindHolder(viewHolder, position);
        return convertView;
    }

    @Override
    public int getCount() {
        // The row count follows ansResults, not items. A null list gives an empty card.
        if (ansResults != null) {
            return ansResults.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches one inflated row's views.
     */
    static class ViewHolder {
        TextView categoryText;
        TextView answerLabel;
        TextView wrongLabel;
        AllGridView answerGrid;
        AllGridView wrongGrid;
    }
}
