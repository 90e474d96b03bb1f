/*
 * Shows an overlay in the host activity after a wrong answer, with the question's picture, the
 * answer word and that word's translation. initialize must run before any other method, because it
 * looks up the views that every other method uses and then hides the overlay. showQuestion fills
 * the views and then shows the overlay. A tap on the overlay hides it and then notifies the
 * registered listener. No state is kept outside the activity's views: isShowing reads the
 * overlay's visibility.
 */
package com.teltatro.game.matching;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.WordLayout;
import com.zalsalix.ext.Ext2Kt;

import java.io.File;

public class MatchingExplanationLayer {

    public interface ExplanationClickListener {
        void onExplanationLayerClick();
    }

    private ExplanationClickListener clickListener;
    private Activity activity;
    private ConstraintLayout layout;
    private ImageView imageView;
    private WordLayout wordLayout;
    private TextView textView;

    private int screenWidth;
    private int statusBarHeight;

    public MatchingExplanationLayer(Activity activity) {
        this.activity = activity;
        // The screen width sizes the picture in bindViews.
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.statusBarHeight = ScreenUtils.getWindowHeight(activity, false);
    }

    /**
     * Needs bindViews to have run first. The picture loads from the question's file path, and the
     * answer Word feeds both the word layout and the translation text.
     */
    private void bindQuestion(MatchingQuestionWrapper q) {
        Glide.with(activity)
                .load(new File(q.getQuestion().getPicture().getPath()))
                .clone()
                .into(this.imageView);

        Word w = q.getQuestion().Answer;
        this.wordLayout.setContent(w);
        this.textView.setText(w.Trans);
    }


    private void bindViews() {
        this.layout = this.activity.findViewById(R.id.matching_explanation_layer);
        this.imageView = this.activity.findViewById(R.id.iv_pic);
        this.wordLayout = this.activity.findViewById(R.id.word_layout);
        this.textView = this.activity.findViewById(R.id.tv_word);

        ViewGroup.LayoutParams params = this.imageView.getLayoutParams();
        // The picture is a square 30% of the screen width, rounded to the nearest pixel: a 1080 px
        // width gives 324 + 0.5 = 324.5, which truncates to 324.
        params.width = (int) (this.screenWidth * 0.3F + 0.5F);
        params.height = (int) (this.screenWidth * 0.3F + 0.5F);
        this.imageView.setLayoutParams(params);

        // The display settings are applied once here, so every question shown later uses the same
        // flags, mode 2 and the 26 sp / 18 sp sizes.
        this.wordLayout.setDisplayFlags(true, true, false);
        this.wordLayout.setDisplayMode(2);
        this.wordLayout.setTextSizes(Ext2Kt.getSp(26), Ext2Kt.getSp(18));
    }

    private void hideLayout() {
        // INVISIBLE keeps the overlay in the layout, so showing it again needs no re-layout.
        this.layout.setVisibility(View.INVISIBLE);
    }

    public void dismiss() {
        this.hideLayout();
    }

    public void initialize() {
        this.bindViews();
        this.hideLayout();

        // The overlay is hidden before the listener runs, so the listener already sees isShowing()
        // as false. Without a listener, a tap only hides the overlay.
        this.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchingExplanationLayer.this.dismiss();
                if (MatchingExplanationLayer.this.clickListener != null) {
                    MatchingExplanationLayer.this.clickListener.onExplanationLayerClick();
                }
            }
        });
    }

    public boolean isShowing() {
        // Only VISIBLE counts as showing.
        return this.layout.getVisibility() == View.VISIBLE;
    }

    /**
     * The new question is bound before the overlay is made visible, so the previous question's
     * content is never shown.
     */
    public void showQuestion(MatchingQuestionWrapper q) {
        this.bindQuestion(q);
        this.layout.setVisibility(View.VISIBLE);
    }

    public void setOnExplanationLayerClickListener(ExplanationClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
