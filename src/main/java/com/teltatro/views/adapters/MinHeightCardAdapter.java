/*
 * Binds Word items into selectable cards inflated from item_select_vocab. Each card gets a 90dp
 * minimum height after layout. Its colors depend on whether its position equals the base adapter's
 * selectedPosition, and on the expanded flag. onAnswerChecked sets expanded on a wrong answer and
 * then rebinds every item. enableShortTrans switches all later binds to a hanzi-only text with the
 * pinyin view hidden, and no method switches it back.
 */
package com.teltatro.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.AnswerCodes;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;

public class MinHeightCardAdapter extends BaseRecyclerAdapter<Word> {

    /**
     * Read on each bind, so items bound before enableShortTrans is called keep their full text
     * until they are rebound.
     */
    private boolean shortTrans = false;
    public MinHeightCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(final BaseViewHolder holder, int position) {
        // change card size
        holder.itemView.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so it runs once per bind. Without this,
                    // every later layout pass would run it again, and each rebind would stack
                    // another listener on the same view.
                    holder.itemView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    // A minimum height is only a floor, so a card with long text can still grow.
                    // Setting the same params object again makes the view lay out anew so the
                    // floor takes effect.
                    holder.itemView.setMinimumHeight(ScreenUtils.dpToPx(90));
                    holder.itemView.setLayoutParams(params);
                }
            });

        Word item = datas.get(position);

        CardView card = (CardView) holder.findView(R.id.card_main_layout);

        // set color
        if (selectedPosition != position) {
            // Unselected cards reset both the background and the text colors, so a recycled holder
            // does not keep the white text or shaded background from a previous bind.
            card.setCardBackgroundColor(
                ThemeResources.getThemeAttrColor(context, R.attr.background_card));
            ((TextView) holder.findView(R.id.word_pinyin))
                .setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.text_black));
            ((TextView) holder.findView(R.id.vocab_trans))
                .setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.text_black));
        } else {
            ((TextView) holder.findView(R.id.word_pinyin))
                .setTextColor(ContextCompat.getColor(context, R.color.white));
            ((TextView) holder.findView(R.id.vocab_trans))
                .setTextColor(ContextCompat.getColor(context, R.color.white));

            // The selected card is dark after a wrong answer and light otherwise.
            if (expanded) {
                card.setCardBackgroundColor(
                    ThemeResources.getThemeAttrColor(context, R.attr.main_color_dark));
            } else {
                card.setCardBackgroundColor(
                    ThemeResources.getThemeAttrColor(context, R.attr.main_color_light));
            }
        }

        PinyinTypefaceHelper.getInstance(context)
            .setNormalStyle(((TextView) holder.findView(R.id.word_pinyin)));

        PinyinTypefaceHelper.getInstance(context)
            .setNormalStyle(((TextView) holder.findView(R.id.vocab_trans)));

        // set text
        if (shortTrans){
            ((TextView) holder.findView(R.id.vocab_trans)).setText(
                    WordTextUtils.getHanziText(item));
            (holder.findView(R.id.word_pinyin)).setVisibility(View.GONE);
        }else{
            // Full mode fills both the translation and pinyin views from the item, then sizes both
            // through applyTextSizes.
            WordTextUtils.setWordTextViews(
                    ((TextView) holder.findView(R.id.vocab_trans)),
                    ((TextView) holder.findView(R.id.word_pinyin)),
                    item
            );
            WordTextUtils.applyTextSizes(context, (TextView) holder.findView(R.id.vocab_trans),
                    (TextView) holder.findView(R.id.word_pinyin));
        }


    }

    /**
     * Left empty; selection shows only through the selectedPosition check in bindItem.
     */
    @Override
    protected void onItemSelected(BaseViewHolder holder, int position) {

    }

    @Override
    protected void onItemBound(BaseViewHolder holder, int position) {

    }

    @Override
    public int getLayoutID() {
        // The same layout is used by ResizableCardAdapter, which shares the card_main_layout,
        // word_pinyin and vocab_trans ids.
        return R.layout.item_select_vocab;
    }

    @Override
    public void onAnswerChecked(int answerState) {
        // A wrong answer sets expanded and rebinds everything so the selected card takes the
        // dark shade. reset() runs on every check.
        if (answerState == AnswerCodes.ANSWER_WRONG) {
            expanded = true;
            notifyDataSetChanged();
        }
        reset();
    }

    /**
     * This is a one-way switch; the flag is never set back to false.
     */
    public void enableShortTrans(){
        this.shortTrans = true;
    }
}
