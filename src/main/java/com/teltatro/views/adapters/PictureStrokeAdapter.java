/*
 * Binds PictureModel items into picture cards whose selection is shown by a stroke around the
 * image instead of by card color. The row at selectedPosition gets a stroke in the accent color,
 * or the darker accent after onAnswerChecked reports a wrong answer; other rows get a zero-width
 * white stroke. Each bind adds a one-shot layout listener that sets the picture's height to three
 * quarters of its width, and ImageUtils loads the model's picture. onAnswerChecked then calls the
 * base reset().
 */
package com.teltatro.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.AnswerCodes;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.PictureModel;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.RCImageView;

public class PictureStrokeAdapter extends BaseRecyclerAdapter<PictureModel> {

    public PictureStrokeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        PictureModel w = datas.get(position);

        // Both branches set width and color so a recycled holder loses the previous row's stroke;
        // the unselected branch converts 0 dp through dpToPx, and the selected one passes 8 as
        // given.
        if (selectedPosition != position) {
            ((RCImageView) holder.findView(R.id.main_cover_picture))
                    .setStrokeWidth(ScreenUtils.dpToPx(0f));
            ((RCImageView) holder.findView(R.id.main_cover_picture))
                    .setStrokeColor(
                        ContextCompat.getColor(context, R.color.color_white)
                );

        } else {
            ((RCImageView) holder.findView(R.id.main_cover_picture))
                    .setStrokeWidth(8);
            if (expanded) {
                ((RCImageView) holder.findView(R.id.main_cover_picture))
                        .setStrokeColor(
                            ThemeResources.getThemeAttrColor(context, R.attr.app_color_color_accent_dark)
                        );
            } else {
                ((RCImageView) holder.findView(R.id.main_cover_picture))
                        .setStrokeColor(
                            ThemeResources.getThemeAttrColor(context, R.attr.app_color_color_accent)
                        );
            }
        }

        // keep the picture at a 4:3 ratio once its width is known
        final View v = holder.findView(R.id.main_cover_picture);
        v.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on first call, so each bind sets the height only
                    // once.
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int viewWidth = v.getMeasuredWidth();
                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    // A width of 320 px gives (int) (320 * 0.75) = 240 px; requestLayout below
                    // applies the changed LayoutParams.
                    layoutParams.height = (int) ((float) viewWidth * 0.75f);
                    v.requestLayout();
                }
            });

        // The path and URL both go to ImageUtils.loadImage, which decides which one to use.
        MediaResource pm = w.getPicture();
        ImageUtils.loadImage(context, (ImageView)holder.findView(R.id.main_cover_picture),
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
        // Only a wrong answer switches the selected stroke to the darker accent; reset() runs for
        // every answer.
        if (answerState == AnswerCodes.ANSWER_WRONG) {
            expanded = true;
            notifyDataSetChanged();
        }
        reset();
    }

    @Override
    public int getLayoutID() {
        return R.layout.card_picture_stroke_view;
    }
}
