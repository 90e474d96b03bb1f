/*
 * Binds Word items to square speaker cards, draws the clicked card in selected colours and gives
 * the row at playAnimIndex an animated speaker icon. onAnswerChecked can freeze the selection and
 * switch the selected card's colour through the inherited expanded flag. startPlayAnim and
 * stopPlayAnim change one holder's icon at once without a rebind, while setPlayAnimIndex takes
 * effect only when rows are next bound.
 */
package com.teltatro.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.AnswerCodes;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.common.ThemeResources;

public class SpeakerAnimAdapter extends BaseRecyclerAdapter<Word> {

    /**
     * -1 matches no row, because bound positions start at 0, so no icon animates until
     * setPlayAnimIndex is called.
     */
    private int playAnimIndex = -1;

    public SpeakerAnimAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_word_speaker;
    }

    @Override
    protected void bindItem(final BaseViewHolder holder, int position) {
        // Makes each card square once it is laid out: the listener removes itself on its first
        // call, then sets the height to the measured width, so a card 120 px wide becomes 120 px
        // tall.
        holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                        lp.height = holder.itemView.getMeasuredWidth();
                        holder.itemView.setLayoutParams(lp);
                    }
                });

        Word data = datas.get(position);

        // Colours and the icon are set on every bind because holders are recycled and may still
        // show another row's selected or playing state.
        if (selectedPosition != position) {
            ((CardView) holder.findView(R.id.speaker_card)).setCardBackgroundColor(
                    ThemeResources.getThemeAttrColor(context, R.attr.lessonBackgroundColor));
            ImageViewCompat.setImageTintList(((ImageView) holder.findView(R.id.speaker_icon)),
                    ColorStateList.valueOf(
                            ThemeResources.getThemeAttrColor(context, R.attr.primaryColor)));
        }
        else if(selectedPosition == position) {
            ImageViewCompat.setImageTintList(((ImageView) holder.findView(R.id.speaker_icon)),
                    ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.colorAccent)));
            // The selected card's background depends on expanded, which onAnswerChecked sets.
            if(expanded) {
                ((CardView) holder.findView(R.id.speaker_card)).setCardBackgroundColor(ThemeResources
                        .getThemeAttrColor(context, R.attr.lessonSelectedWordBackground));
            } else {
                ((CardView) holder.findView(R.id.speaker_card)).setCardBackgroundColor(ThemeResources
                        .getThemeAttrColor(context, R.attr.selectedCardBg));
            }
        }

        // Starts the frame animation only on the row at playAnimIndex; every other row gets the
        // static speaker icon.
        if (position == playAnimIndex) {
            ((ImageView) holder.findView(R.id.speaker_icon)).setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.anim_sound_play));
            ((AnimationDrawable) ((ImageView) holder.findView(R.id.speaker_icon)).getDrawable())
                    .start();
        }
        else {
            ((ImageView) holder.findView(R.id.speaker_icon)).setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.icon_anspeaker));
        }
    }

    @Override
    protected void onItemSelected(BaseViewHolder holder, int position) {

    }

    @Override
    protected void onItemBound(BaseViewHolder holder, int position) {

    }

    @Override
    public void onAnswerChecked(int answerState) {
        // Once a wrong answer is reported, expanded becomes true and stays true. Every check also
        // stops clicks from moving the selection.
        if (answerState == AnswerCodes.ANSWER_WRONG) {
            expanded = true;
            this.notifyDataSetChanged();
        }
        setRetainOnClick(false);
    }

    /**
     * Shows playback at once on the given holder by setting the animated icon and accent tint and
     * starting the animation; a null holder is ignored.
     */
    public void startPlayAnim(BaseViewHolder holder) {
        if (holder == null) {
            return;
        }

        ((ImageView) holder.findView(R.id.speaker_icon)).setImageDrawable(context.getResources()
                .getDrawable(R.drawable.anim_sound_play));
        ImageViewCompat.setImageTintList(((ImageView) holder.findView(R.id.speaker_icon)),
                ColorStateList.valueOf(
                        ContextCompat.getColor(context, R.color.colorAccent)));

        ((AnimationDrawable) ((ImageView) holder.findView(R.id.speaker_icon)).getDrawable())
                .start();
    }

    /**
     * Only swaps back to the static icon; the tint stays until the row is rebound.
     */
    public void stopPlayAnim(BaseViewHolder holder) {
        if (holder == null) {
            return;
        }
        ((ImageView) holder.findView(R.id.speaker_icon)).setImageDrawable(context.getResources()
                .getDrawable(R.drawable.icon_anspeaker));
    }

    /**
     * Does not rebind; the new index takes effect on the next bind, for example after refreshView.
     */
    public void setPlayAnimIndex(int index) {
        this.playAnimIndex = index;
    }
}
