/*
 * Binds Word translations into square cards inflated from item_select_vocab, with the pinyin view
 * always hidden. A one-shot layout listener sets each card's height to its measured width and fits
 * the translation view inside it. The translation text auto-sizes to stay within that height.
 * Colors follow the same rules as MinHeightCardAdapter: the selectedPosition check for the
 * selected card, and the expanded flag that onAnswerChecked sets on a wrong answer.
 * setUseShortTrans chooses between the short and full translation on each bind.
 */
package com.teltatro.views.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.AnswerCodes;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ThemeUtils;

public class ResizableCardAdapter extends BaseRecyclerAdapter<Word> {

    /**
     * Can be switched both on and off. The value is read on each bind, so a change reaches only
     * items bound afterwards.
     */
    private boolean useShortTrans = false;

    public ResizableCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(final BaseViewHolder holder, int position) {
        // change card size
        holder.itemView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the resize runs once per bind, instead of on every
                        // layout pass with listeners stacking across rebinds.
                        holder.itemView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                        // The width is only known after measuring, which is why this is deferred
                        // to a layout listener; copying it into the height makes the card square.
                        params.height = holder.itemView.getMeasuredWidth();
                        holder.itemView.setLayoutParams(params);
                        ViewGroup.LayoutParams transParams = holder.findView(R.id.vocab_trans).getLayoutParams();
                        // The translation view gets the card height minus 22dp. For example, a
                        // 300px card at 2x density gives 300 - 44 = 256px for the text.
                        transParams.height = params.height - ScreenUtils.dpToPx(22);
                        holder.findView(R.id.vocab_trans).setLayoutParams(transParams);
                    }
                });

        // position indexes the base adapter's datas list.
        Word item = datas.get(position);

        CardView card = (CardView) holder.findView(R.id.card_main_layout);

        // set color
        if (selectedPosition != position) {
            // Unselected cards reset the background and text colors, so recycled holders lose any
            // selected styling.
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

            // expanded only turns true in onAnswerChecked, when the answer is wrong.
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
        if (useShortTrans) {
            ((TextView) holder.findView(R.id.vocab_trans)).setText(
                    WordTextUtils.getShortTranslation(item));
        } else {
            ((TextView) holder.findView(R.id.vocab_trans)).setText(WordTextUtils.getTranslation(item));
        }

        // Turns on uniform auto-sizing. The next call replaces the default range with 12px up to
        // the theme's smallTextSize in 1px steps, so a long translation shrinks to fit the fixed
        // height set above, together with the five-line limit.
        TextViewCompat.setAutoSizeTextTypeWithDefaults((TextView) holder.findView(R.id.vocab_trans),
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The size unit is COMPLEX_UNIT_PX, so 12 means 12 pixels rather than sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                ((TextView) holder.findView(R.id.vocab_trans)), 12,
                ThemeUtils.getAttrDimension(context, R.attr.smallTextSize), 1,
                TypedValue.COMPLEX_UNIT_PX);

        ((TextView) holder.findView(R.id.vocab_trans)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ThemeUtils.getAttrDimension(context, R.attr.smallTextSize));
        ((TextView) holder.findView(R.id.vocab_trans)).setMaxLines(5);


        (holder.findView(R.id.word_pinyin)).setVisibility(View.GONE);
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
        return R.layout.item_select_vocab;
    }

    @Override
    public void onAnswerChecked(int answerState) {
        // A wrong answer switches the selected card to the dark shade and rebinds every item.
        // reset() runs on every check, wrong or not.
        if (answerState == AnswerCodes.ANSWER_WRONG) {
            expanded = true;
            notifyDataSetChanged();
        }
        reset();
    }

    /**
     * Takes effect on the next bind of each item, not on cards already on screen.
     */
    public void setUseShortTrans(boolean use){
        this.useShortTrans = use;
    }
}
