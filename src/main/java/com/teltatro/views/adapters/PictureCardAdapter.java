/*
 * Binds Word items into picture cards: WordTextUtils fills the main and extra text views and sizes
 * them, and ImageUtils loads the word's picture. The row at selectedPosition gets white text on an
 * accent background, and the other rows get the theme's default colors. Each bind adds a one-shot
 * layout listener that sets the picture's height to three quarters of its width. onAnswerChecked
 * switches the selected row to the darker accent after a wrong answer and then calls the base
 * reset().
 */
package com.teltatro.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.AnswerCodes;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;

public class PictureCardAdapter extends BaseRecyclerAdapter<Word> {

    public PictureCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(final BaseViewHolder holder, int position) {
        Word w = datas.get(position);
        // Both branches set the colors because holders are recycled and would otherwise keep
        // another row's colors.
        if (selectedPosition != position) {
            ((CardView) holder.findView(R.id.item_card_root)).setCardBackgroundColor(
                    ThemeResources.getThemeAttrColor(context, R.attr.app_txt_color_quinary)
            );

            ((TextView) holder.findView(R.id.txt_word_extra)).setTextColor(
                ThemeResources.getThemeAttrColor(context, R.attr.app_txt_color_primary)
            );
            ((TextView) holder.findView(R.id.txt_word_main)).setTextColor(
                ThemeResources.getThemeAttrColor(context, R.attr.app_txt_color_primary)
            );
        } else {
            ((TextView) holder.findView(R.id.txt_word_extra)).setTextColor(
                    ContextCompat.getColor(context, R.color.color_white)
            );
            ((TextView) holder.findView(R.id.txt_word_main)).setTextColor(
                ContextCompat.getColor(context, R.color.color_white)
            );

            // expanded only becomes true through onAnswerChecked(ANSWER_WRONG); after that the selected
            // card uses the darker accent.
            if (expanded) {
                ((CardView) holder.findView(R.id.item_card_root)).setCardBackgroundColor(
                        ThemeResources.getThemeAttrColor(context, R.attr.app_color_color_accent_dark)
                );
            } else {
                ((CardView) holder.findView(R.id.item_card_root)).setCardBackgroundColor(
                        ThemeResources.getThemeAttrColor(context, R.attr.app_color_color_accent)
                );
            }
        }

        // Text is filled and sized before the extra view's typeface is set.
        WordTextUtils.setWordTextViews(
                (TextView) holder.findView(R.id.txt_word_main),
                (TextView) holder.findView(R.id.txt_word_extra),
                w);
        WordTextUtils.applyTextSizes(
                context,
                (TextView) holder.findView(R.id.txt_word_main),
                (TextView) holder.findView(R.id.txt_word_extra)
        );
        // Only the extra view gets the normal pinyin style here; the main view's typeface is left
        // as the layout or earlier calls set it.
        PinyinTypefaceHelper.getInstance(context).setNormalStyle(
                (TextView) holder.findView(R.id.txt_word_extra)
        );

        // keep the picture at a 4:3 ratio once its width is known
        final View v = holder.findView(R.id.main_cover_picture);
        v.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on first call, so the height is set once per
                    // bind rather than on every layout pass.
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int viewWidth = v.getMeasuredWidth();
                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    // The height is changed in the existing LayoutParams object, and requestLayout
                    // below applies it; a width of 400 px gives (int) (400 * 0.75) = 300 px.
                    layoutParams.height = (int) ((float) viewWidth * 0.75f);
                    v.requestLayout();
                }
            });

        // Both the picture's path and its URL are passed, and ImageUtils decides which one to load
        // from.
        MediaResource pm = w.getPicture();
        ImageUtils.loadImage(
                context,
                (ImageView)holder.findView(R.id.main_cover_picture),
                pm.getPath(),
                pm.getUrl());
    }

    @Override
    protected void onItemSelected(BaseViewHolder holder, int position) {

    }

    @Override
    protected void onItemBound(BaseViewHolder holder, int position) {

    }

    @Override
    public void onAnswerChecked(int answerState) {
        // Only ANSWER_WRONG sets expanded and rebinds; reset() runs for every answer state.
        if (answerState == AnswerCodes.ANSWER_WRONG) {
            expanded = true;
            notifyDataSetChanged();
        }
        reset();
    }

    @Override
    public int getLayoutID() {
        return R.layout.card_picture_view;
    }
}
