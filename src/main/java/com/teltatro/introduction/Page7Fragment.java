/*
 * Fills an introduction page with text, a short word list and two equal-height cards, and starts
 * an animation on the first touch. onCreateView inflates the layout and binds the view fields
 * through ButterKnife. It calls AnimationHelper.prepareAnimation and then loadContent, which puts
 * the strings stored under "p7" into seven TextViews and lays the word list into the flow
 * container. loadContent also queues a one-time height sync for the cards and arms the animation
 * trigger. Binding has to come first because every later step uses the bound fields, and
 * onDestroyView releases them again.
 */
package com.teltatro.introduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.R;
import com.teltatro.utils.DensityUtils;
import com.teltatro.utils.FlowLayoutBinder;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.TextFormatter;
import com.teltatro.utils.theme.ThemeUtils;
import com.teltatro.data.model.bean.word.WordItem;
import com.teltatro.data.model.bean.word.WordListHolder;
import com.teltatro.views.widgets.FlowLayout;
import com.teltatro.content.local.ContentLoader;

import java.util.ArrayList;
import java.util.List;

public class Page7Fragment extends BaseFragment {
    /**
     * Set in onCreateView and used in onDestroyView, so it is non-null whenever a view exists.
     */
    Unbinder unbinder;
    /**
     * Created once in the constructor and kept across view re-creation; loadWords replaces its
     * Words list each time instead of appending, so a rebuilt view shows four items, not eight.
     */
    private WordListHolder wordData;

    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.flow_container)
    FlowLayout mFlowContainer;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.stage1)
    TextView mStage1;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.card_1)
    CardView mCard1;
    @BindView(R.id.stage2)
    TextView mStage2;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.card_2)
    CardView mCard2;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;


    public Page7Fragment() {
        wordData = new WordListHolder();
    }



    /**
     * Builds four items in display order: word, punctuation, word, punctuation. Word items fill
     * Txt, Txt_Trad, Pinyin and Pron. Punctuation items set Type to 1 and only Txt, which marks
     * them apart from the words.
     */
    private void loadWords() {
        wordData.Words = new ArrayList<>();
        WordItem w1 = new WordItem();
        w1.Txt = "你好";
        w1.Txt_Trad = "你好";
        w1.Pinyin = "nǐ hǎo";
        w1.Pron = "ni3 hao3";

        WordItem p1 = new WordItem();
        p1.Type = 1;
        p1.Txt = "，";

        WordItem w2 = new WordItem();
        w2.Txt = "中文";
        w2.Txt_Trad = "中文";
        w2.Pinyin = "zhōng wén";
        w2.Pron = "zhong1 wen2";

        WordItem p2 = new WordItem();
        p2.Type = 1;
        p2.Txt = "。";

        wordData.Words.add(w1);
        wordData.Words.add(p1);
        wordData.Words.add(w2);
        wordData.Words.add(p2);

        // Runs only after all four items are added, so the flow container is bound to the complete
        // list.
        this.invalidateWhenRecordStart();
    }

    /**
     * Content index i goes to one view in this fixed order: 0 tv1, 1 tv2, 2 tv3, 3 stage1, 4 tv4,
     * 5 stage2, 6 tv5. Reordering the stored strings therefore moves text between views.
     */
    private void loadContent() {
        List<String> content = ContentLoader.getTexts("p7");
        mTv1.setText(TextFormatter.format(ListUtils.safeGet(content, 0)));
        mTv2.setText(TextFormatter.format(ListUtils.safeGet(content, 1)));
        mTv3.setText(TextFormatter.format(ListUtils.safeGet(content, 2)));
        mStage1.setText(TextFormatter.format(ListUtils.safeGet(content, 3)));
        mTv4.setText(TextFormatter.format(ListUtils.safeGet(content, 4)));
        mStage2.setText(TextFormatter.format(ListUtils.safeGet(content, 5)));
        mTv5.setText(TextFormatter.format(ListUtils.safeGet(content, 6)));




        loadWords();

        // Only registers a layout listener; the heights are equalised later, once both cards have
        // been measured.
        syncCardHeights();

        // start the animation on the first touch of the scroll content, or at once if there is none
        View scrollChild = mScrollView.getChildAt(0);

        if (scrollChild != null){
            scrollChild.setOnTouchListener(new View.OnTouchListener() {
                // The flag lives in this listener, so the animation starts at most once per
                // created view; every later touch returns at once.
                boolean isTouched = false;
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if(isTouched){
                        return false;
                    }
                    isTouched = true;
                    AnimationHelper.startAnimation();
                    // Returning false leaves the event unconsumed, so it still reaches the child's
                    // own touch handling.
                    return false;
                }
            });
        }
        else {
            AnimationHelper.startAnimation();
        }
    }

    /**
     * Measured heights are only valid after layout, so the work waits for the first global layout.
     * Example: card_1 measures 300 px and card_2 measures 420 px, so both get height 420. The
     * casts require both cards to sit directly in a LinearLayout; otherwise they throw
     * ClassCastException.
     */
    private void syncCardHeights(){
        mCard1.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Skips all view work when the fragment is no longer attached to its
                        // activity.
                        if (!isAdded()){
                            return;
                        }
                        // Removed before setLayoutParams, because that call triggers another
                        // layout pass, which would otherwise run this callback again.
                        mCard1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int max = Math.max(mCard1.getMeasuredHeight(), mCard2.getMeasuredHeight());
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams)mCard1.getLayoutParams();
                        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)mCard2.getLayoutParams();
                        
                        lp1.height = max;
                        lp2.height = max;

                        mCard1.setLayoutParams(lp1);
                        mCard2.setLayoutParams(lp2);
                    }
                });
    }

    /**
     * Binds wordData to the flow container, using the theme's primary text colour and the sizes 24
     * dp and 36 dp converted to pixels. getContext is non-null here because this runs during
     * onCreateView.
     */
    private void invalidateWhenRecordStart() {
        FlowLayoutBinder.FlowLayoutCallback callback = new FlowLayoutBinder.FlowLayoutCallback();

        FlowLayoutBinder.bind(wordData, mFlowContainer, ThemeUtils.getThemeColor(getContext(), R.attr.colorTextPrimary),
                DensityUtils.dpToPx(24.0F), DensityUtils.dpToPx(36.0F),
                3, 3, callback, null, false, false, false, false, false, getContext(), -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_page_7, container, false);

        unbinder = ButterKnife.bind(this, v);
        // Must precede loadContent, which can call startAnimation straight away when the scroll
        // view has no child.
        AnimationHelper.prepareAnimation();
        loadContent();

        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; a second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
