/*
 * Inflates review-screen rows into a container: grammar cards, word cards with pronunciation
 * audio, and a section header with a count. Each card's collect button is styled from
 * ImmerseLocalStore.isModelActive for the current product and the entry Uid. Clicks are posted as
 * EventBus events rather than handled here, so a subscriber must toggle the collected state and
 * play the audio. Rows are added in list order, and each view's tag holds its entry Uid.
 */
package com.teltatro.immerse.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.CategoryMedia;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.event.ResourceEvent;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.HighlightTextUtil;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.WordTextUtils;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.WgrTextView;

import app.review2.LessonEntry;
import app.review2.WordEntry;
import com.teltatro.review.events.CollectChangedEvent;
import events.CollectClickEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ImmerseViewBuilder {

    public static void addGrammarViews(Context mContext, List<LessonEntry> grammarList, final LinearLayout viewgroup) {
        // Nothing is added when CollectionUtils reports no entries or when the container is null.
        if (!CollectionUtils.isNotEmptyCollection(grammarList)) {
            return;
        }
        if (viewgroup == null) {
            return;
        }

        // One store instance serves every row in this call and is read once per row for the
        // initial collect state.
        final ImmerseLocalStore mProgress = new ImmerseLocalStore(mContext);
        for (final LessonEntry entry : grammarList) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against the container without attaching lets the layout resolve its
            // params. The params set just below replace them before addView.
            View view = inflater.inflate(com.teltatro.R.layout.include_grammar_item_layout, viewgroup, false);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = ScreenUtils.dpToPx(19F);
            layoutParams.leftMargin = ScreenUtils.dpToPx(20);
            layoutParams.rightMargin = ScreenUtils.dpToPx(20);
            layoutParams.topMargin = ScreenUtils.dpToPx(1);
            view.setLayoutParams(layoutParams);

            final ImageButton grammar_collect = view.findViewById(R.id.img_collect);

            TextView grammar_title = view.findViewById(R.id.grammar_title);
            TextView grammar_desc = view.findViewById(R.id.grammar_desc);

            grammar_title.setLineSpacing(0.0F, 1.2F);
            grammar_desc.setLineSpacing(0.0F, 1.2F);

            // getDisplayChinese picks between the simplified and traditional fields. The
            // explanation then also passes through HighlightTextUtil before it is shown.
            grammar_title.setText(ChineseTextUtils.getDisplayChinese(entry.Title, entry.Title_Trad));
            grammar_desc.setText(HighlightTextUtil.buildHighlightText(mContext, ChineseTextUtils.getDisplayChinese(entry.getDExplanation(mContext), entry.getDExplanationTrad(mContext))));

            Ext2Kt.intoImmerseCollectButton(grammar_collect, mProgress.isModelActive(ImmerseLanguageUtils.getCurrentProduct(mContext), entry.Uid));
            grammar_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click event carries the button and the Uid. The CollectChangedEvent that
                    // follows uses 2 for grammar rows, where word rows post 0.
                    EventBus.getDefault().post(new CollectClickEvent(grammar_collect, entry.Uid));
                    EventBus.getDefault().post(new CollectChangedEvent(2));
                }
            });
            view.setTag(entry.Uid);
            viewgroup.addView(view);
        }
    }


    public static void addSectionHeader(Context mContext, int type, int count, ViewGroup viewGroup) {
        LayoutInflater sectionInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View sectionView = sectionInflator.inflate(com.teltatro.R.layout.include_review_header, viewGroup, false);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtils.dpToPx(20);
        layoutParams.leftMargin = ScreenUtils.dpToPx(20);
        layoutParams.rightMargin = ScreenUtils.dpToPx(15);
        layoutParams.bottomMargin = ScreenUtils.dpToPx(20);
        sectionView.setLayoutParams(layoutParams);

        ImageView icon = sectionView.findViewById(R.id.review_icon);
        TextView headerText = sectionView.findViewById(R.id.review_text);
        TextView headerEndText = sectionView.findViewById(R.id.review_count_text);
        // Type 0 shows the words header and type 2 the sentences header. Any other type keeps
        // whatever the inflated layout holds but still shows the count.
        switch (type) {
            case 0:
                icon.setImageResource(R.drawable.icon_headset);
                headerText.setText(R.string.cards_title_words);
                break;
            case 2:
                icon.setImageResource(R.drawable.icon_chat);
                headerText.setText(R.string.cards_title_sentences);
                break;
        }
        // Example: count 12 gives " (12)" beside the title.
        String end = " (" + count + ")";
        headerEndText.setText(end);
        viewGroup.addView(sectionView);
    }

    public static void addWordViews(Context mContext, List<WordEntry> list, LinearLayout viewgroup) {
        if (!CollectionUtils.isNotEmptyCollection(list)) {
            return;
        }

        if (viewgroup == null) {
            return;
        }
        final ImmerseLocalStore mProgress = new ImmerseLocalStore(mContext);
        for (final WordEntry entry : list) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(com.teltatro.R.layout.include_word_item_layout, viewgroup, false);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ScreenUtils.dpToPx(1);
            layoutParams.bottomMargin = ScreenUtils.dpToPx(19F);
            layoutParams.leftMargin = ScreenUtils.dpToPx(20);
            layoutParams.rightMargin = ScreenUtils.dpToPx(20);
            view.setLayoutParams(layoutParams);

            final ImageView img_audio = view.findViewById(R.id.img_audio);
            final ImageButton img_collect = view.findViewById(R.id.img_collect);
            ImageButton btn_showActions = view.findViewById(R.id.btn_showActions);
            View too_short_mask = view.findViewById(R.id.too_short_mask);
            // The actions button and the short-length mask from the shared word layout are hidden
            // for these rows.
            btn_showActions.setVisibility(View.GONE);
            too_short_mask.setVisibility(View.GONE);

            WgrTextView word_pinyin = view.findViewById(R.id.word_pinyin);
            WgrTextView word_chinese = view.findViewById(R.id.word_chinese);
            TextView word_eng_trans = view.findViewById(R.id.word_eng_trans);

            word_pinyin.setText(PinyinUtils2.joinPinyinSyllables(entry.Pinyin));
            word_chinese.setText(ChineseTextUtils.getDisplayChinese(entry.Txt, entry.Txt_Trad));
            word_eng_trans.setText(StringUtils.emptyIfNull(entry.Trans));
            // Removes any line limit and ellipsis the layout may set, so the whole translation
            // shows.
            word_eng_trans.setMaxLines(Integer.MAX_VALUE);
            word_eng_trans.setEllipsize(null);

            // A CategoryMedia holding only the pronunciation file name is built once per row and
            // shared by both audio listeners.
            final CategoryMedia media = new CategoryMedia();
            media.FileName = WordTextUtils.getPronAudioName(entry.Pron);

            img_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap posts a ResourceEvent under the "keypoints" tag with the event's
                    // default progress.
                    EventBus.getDefault().post(new ResourceEvent("keypoints", media, img_audio));
                }
            });
            img_audio.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ResourceEvent resourceEvent = new ResourceEvent("keypoints", media, img_audio);
                    // A long press differs only in this progress value of 0.65.
                    resourceEvent.progress = 0.65F;
                    EventBus.getDefault().post(resourceEvent);
                    return true;
                }
            });

            Ext2Kt.intoImmerseCollectButton(img_collect, mProgress.isModelActive(ImmerseLanguageUtils.getCurrentProduct(mContext), entry.Uid));
            img_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CollectClickEvent(img_collect, entry.Uid));
                    // Word rows report 0, the same code as the words header type in
                    // addSectionHeader.
                    EventBus.getDefault().post(new CollectChangedEvent(0));
                }
            });

            // The Uid tag is the only link from a row back to its entry.
            view.setTag(entry.Uid);

            viewgroup.addView(view);
        }
    }
}
