/*
 * Lists the items of one quiz page in a RecyclerView: words, knowledge points or grammar lessons,
 * chosen by the type given at construction. setData supplies the pages, and both getItemCount and
 * onBindViewHolder pick the first page whose pageType equals that type, so every row of one
 * adapter has the same view type. Each row shows a mastery score from the page's floatScores. For
 * non-members, rows whose uid is in freeIds are drawn locked and open the premium screen. The
 * collect button toggles a uid in favoriteIds and in KnowledgePointStore together and then posts a
 * CollectChangedEvent.
 */
package com.teltatro.review.adapter;

import app.review2.CharacterEntry;
import app.review2.LessonEntry;
import app.review2.WordEntry;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.QuizPage;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.databinding.KnowledgePointItemBinding2;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.kotlin.utils.EvviLix;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.kotlin.widget.MasteryCornerLabel;
import com.teltatro.review.activity.ResourceGrammarDetailActivity;
import com.teltatro.review.activity.ResourceWordDetailActivity;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ToastHelper;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.LessonStateIcon;

import com.teltatro.review.events.CollectChangedEvent;
import app.review.srs.ResourceDetailLauncher;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {
    /**
     * Common base so one adapter can return any of the three holder kinds; onBindViewHolder tells
     * them apart with instanceof.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for knowledge point rows, built from the same item_review_list_child binding as
     * WordViewHolder; only the bind branch, the detail screen and the event code differ.
     */
    public class KnowledgePointViewHolder extends ReviewViewHolder {
        public MasteryCornerLabel masteryLabel;
        public LessonStateIcon stateIcon;
        public TextView titleText;
        public ImageButton collectButton;
        public TextView pinyinText;
        public TextView transText;

        public KnowledgePointViewHolder(@NonNull KnowledgePointItemBinding2 itemView) {
            super(itemView.getRoot());
            this.collectButton = itemView.collectButton;
            this.stateIcon = itemView.kpVipIcon;
            this.titleText = itemView.kpText;
            this.pinyinText = itemView.kpPinyin;
            this.transText = itemView.wordTrans;
            this.masteryLabel = itemView.masteryLabel;
            // Shown by default; onBindViewHolder hides it again on locked rows.
            this.collectButton.setVisibility(View.VISIBLE);

        }
    }
    public class WordViewHolder extends ReviewViewHolder {
        public MasteryCornerLabel masteryLabel;
        public LessonStateIcon stateIcon;
        public TextView titleText;
        public ImageButton collectButton;
        public TextView pinyinText;
        public TextView transText;

        public WordViewHolder(@NonNull KnowledgePointItemBinding2 itemView) {
            super(itemView.getRoot());
            this.collectButton = itemView.collectButton;
            this.stateIcon = itemView.kpVipIcon;
            this.titleText = itemView.kpText;
            this.pinyinText = itemView.kpPinyin;
            this.transText = itemView.wordTrans;
            this.masteryLabel = itemView.masteryLabel;
            this.collectButton.setVisibility(View.VISIBLE);
        }
    }
    public class GrammarViewHolder extends ReviewViewHolder {
        public MasteryCornerLabel masteryLabel;
        public LessonStateIcon stateIcon;
        public TextView titleText;
        public ImageButton collectButton;

        /**
         * Grammar rows come from review_grammar_card without data binding, so views are looked up
         * by id, and the card has no pinyin or translation fields.
         */
        public GrammarViewHolder(@NonNull View itemView) {
            super(itemView);
            collectButton = itemView.findViewById(R.id.collectButton);
            stateIcon = itemView.findViewById(R.id.grammar_state_icon);
            masteryLabel = itemView.findViewById(R.id.masteryLabel);
            titleText = itemView.findViewById(R.id.grammarTitle);
        }
    }
    private ArrayList<QuizPage> items;
    private int type; // view type: 0 word, 1 knowledge point, 2 grammar
    private int selectedIndex;
    private String courseId;
    private Context context;
    /**
     * Uids collected as difficult points for courseId. Read at bind time to draw each collect
     * button and changed in place by the button's click handler, so it stays in step with the
     * store only through this adapter's own toggles, until reloadFavorites reads the store again.
     */
    private List<String> favoriteIds = new ArrayList<>();
    /**
     * Every collect toggle writes through this store as well as updating favoriteIds.
     */
    private KnowledgePointStore collectionManager;
    /**
     * Set once in the constructor; it is public, so callers can change it, but the change only
     * shows on rows bound afterwards.
     */
    public boolean isMember = false;
    /**
     * Ids from EvviLix for this course and the app language at construction time. Together
     * with isMember they decide which rows are locked.
     */
    private List<String> freeIds = new ArrayList<>();

    public ReviewAdapter(Context context,int type,String courseid){

        this.selectedIndex = 0;
        this.context = context;
        this.type = type;
        this.courseId = courseid;
        this.collectionManager = new KnowledgePointStore(context);
        // Loaded once here; reloadFavorites refreshes it later.
        this.favoriteIds = this.collectionManager.getDifficultPoints(courseid);
        // If the membership check throws, isMember stays false, so rows in freeIds are drawn
        // locked.
        try {
            isMember = AuthHelper.isPaidMember(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        freeIds = EvviLix.INSTANCE.getKpIds(courseid, LanguageSettings.getAppCurrentLanguage());
    }

    /**
     * Returns the first page whose pageType equals type, or null when CollectionUtils reports
     * items as empty or no page matches. For pages with pageTypes 0, 2, 2 and type 2 it returns
     * the second page.
     */
    private QuizPage findCurrentSection(){
        QuizPage item = null;
        if (!CollectionUtils.isNotEmptyCollection(items)) {
            return null;
        }
        for(int i=0;i<items.size();i++){
            QuizPage p = items.get(i);
            if (p.pageType == this.type ){
                item = p;
                break;
            }
        }
        return item;
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
        // The page is searched again on every bind, and position indexes into that page through
        // getItem.
        QuizPage p = this.findCurrentSection();
        // Scores are keyed by uid; a uid with no entry, or a null map, gives a score of 0.
        HashMap<String, Float> scores = p.floatScores;
        if (holder instanceof KnowledgePointViewHolder){
            final CharacterEntry meaning = (CharacterEntry)p.getItem(position);
            // With a null item or an empty uid nothing below runs, so the recycled holder keeps
            // what it last showed.
            if ((null != meaning) && (!TextUtils.isEmpty(meaning.Uid))) {
                float score = 0f;
                if (scores != null && scores.containsKey(meaning.Uid)){
                    score = scores.get(meaning.Uid);
                }
                ((KnowledgePointViewHolder) holder).masteryLabel.updateLabel(score, true);
                ((KnowledgePointViewHolder) holder).titleText.setText(ChineseTextUtils.getDisplayChinese(meaning.Txt, meaning.Txt_Trad));
                ((KnowledgePointViewHolder) holder).titleText.setTextLocale(Locale.CHINESE);
                // Pinyin and translation fall back to empty text so a recycled row never shows the
                // previous item's values.
                String pinyin = "";
                if(!TextUtils.isEmpty(meaning.Pinyin)){
                    pinyin = PinyinUtils2.joinPinyinSyllables(meaning.Pinyin);
                }
                String trans = "";
                if (!TextUtils.isEmpty(meaning.Trans)) {
                    trans = meaning.Trans;
                }
                ((KnowledgePointViewHolder) holder).pinyinText.setText(pinyin);
                ((KnowledgePointViewHolder) holder).transText.setText(trans);

                // A row is locked when the user is not a member and its uid is in freeIds; for
                // members no row is locked.
                boolean isPremiumItem = !isMember && freeIds.contains(meaning.Uid);
                // Both branches set visibility and the row listener, because holders are reused
                // and would otherwise keep the previous row's lock state and click target.
                if (isPremiumItem) {
                    ((KnowledgePointViewHolder) holder).collectButton.setVisibility(View.GONE);
                    ((KnowledgePointViewHolder) holder).stateIcon.setVisibility(View.VISIBLE);
                    ((KnowledgePointViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Navigation runs only when the adapter was built with an Activity
                            // context.
                            if (context instanceof Activity) {
                                PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                            }
                        }
                    });
                } else {
                    ((KnowledgePointViewHolder) holder).collectButton.setVisibility(View.VISIBLE);
                    ((KnowledgePointViewHolder) holder).stateIcon.setVisibility(View.GONE);

                    ((KnowledgePointViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context instanceof Activity) {
                                ResourceDetailLauncher.open(context, courseId, meaning.Uid, true);
                            }
                        }
                    });
                }
                ((KnowledgePointViewHolder) holder).stateIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the row click, the lock icon opens the premium screen without
                        // checking the context type.
                        PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                    }
                });



                // Draws the collect state from favoriteIds on each bind; the click handler below
                // redraws the icon itself, without waiting for a rebind.
                Ext2Kt.intoCollectButton(((KnowledgePointViewHolder) holder).collectButton, favoriteIds.contains(meaning.Uid));
                ((KnowledgePointViewHolder) holder).collectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle: a collected uid is removed from favoriteIds and the store,
                        // otherwise added to both; the toast and the icon follow the new state.
                        if (favoriteIds.contains(meaning.Uid)){
                            favoriteIds.remove(meaning.Uid);
                            collectionManager.removeDifficultPoint(courseId,meaning.Uid);
                            showCollectToast(true);
                            Ext2Kt.intoCollectButton(((KnowledgePointViewHolder) holder).collectButton, false);
                        }else{
                            favoriteIds.add(meaning.Uid);
                            collectionManager.addDifficultPoint(courseId,meaning.Uid,false);
                            showCollectToast(false);
                            Ext2Kt.intoCollectButton(((KnowledgePointViewHolder) holder).collectButton, true);
                        }
                        // Posted after either branch; code 1 matches the knowledge point view
                        // type, as 0 and 2 do in the word and grammar branches.
                        EventBus.getDefault().post(new CollectChangedEvent(1));
                    }
                });
            }
        }else if (holder instanceof WordViewHolder){
            // Same steps as the knowledge point branch, but unlocked rows open the word detail
            // screen and events carry code 0.
            final WordEntry meaning = (WordEntry)p.getItem(position);
            if ((null != meaning) && (!TextUtils.isEmpty(meaning.Uid))) {
                float score = 0f;
                if (scores != null && scores.containsKey(meaning.Uid)){
                    score = scores.get(meaning.Uid);
                }
                ((WordViewHolder) holder).masteryLabel.updateLabel(score, true);
                ((WordViewHolder) holder).titleText.setText(ChineseTextUtils.getDisplayChinese(meaning.Txt, meaning.Txt_Trad));
                ((WordViewHolder) holder).titleText.setTextLocale(Locale.CHINESE);
                String pinyin = "";
                if(!TextUtils.isEmpty(meaning.Pinyin)){
                    pinyin = PinyinUtils2.joinPinyinSyllables(meaning.Pinyin);
                }
                String trans = "";
                if (!TextUtils.isEmpty(meaning.Trans)) {
                    trans = meaning.Trans;
                }
                ((WordViewHolder) holder).pinyinText.setText(pinyin);
                ((WordViewHolder) holder).transText.setText(trans);

                boolean isPremiumItem = !isMember && freeIds.contains(meaning.Uid);
                if (isPremiumItem) {
                    ((WordViewHolder) holder).collectButton.setVisibility(View.GONE);
                    ((WordViewHolder) holder).stateIcon.setVisibility(View.VISIBLE);
                    ((WordViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context instanceof Activity) {
                                PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                            }
                        }
                    });
                } else {
                    ((WordViewHolder) holder).collectButton.setVisibility(View.VISIBLE);
                    ((WordViewHolder) holder).stateIcon.setVisibility(View.GONE);

                    ((WordViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context instanceof Activity) {
                                // Word rows open ResourceWordDetailActivity, while knowledge point
                                // rows go through ResourceDetailLauncher.
                                ResourceWordDetailActivity.launch(context, courseId, meaning.Uid);
                            }
                        }
                    });
                }
                ((WordViewHolder) holder).stateIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                    }
                });
                Ext2Kt.intoCollectButton(((WordViewHolder) holder).collectButton, favoriteIds.contains(meaning.Uid));
                ((WordViewHolder) holder).collectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (favoriteIds.contains(meaning.Uid)){
                            favoriteIds.remove(meaning.Uid);
                            collectionManager.removeDifficultPoint(courseId,meaning.Uid);
                            showCollectToast(true);
                            Ext2Kt.intoCollectButton(((WordViewHolder) holder).collectButton, false);
                        }else{
                            favoriteIds.add(meaning.Uid);
                            collectionManager.addDifficultPoint(courseId,meaning.Uid,false);
                            showCollectToast(false);
                            Ext2Kt.intoCollectButton(((WordViewHolder) holder).collectButton, true);
                        }
                        // Code 0 marks a collect change on a word.
                        EventBus.getDefault().post(new CollectChangedEvent(0));
                    }
                });
            }
        }else if (holder instanceof GrammarViewHolder){
            // Grammar rows show only a title and a score, with the title taken from Title and
            // getTitle_Trad rather than the Txt fields.
            final LessonEntry meaning = (LessonEntry)p.getItem(position);
            if ((null != meaning) && (!TextUtils.isEmpty(meaning.Uid))) {
                ((GrammarViewHolder) holder).titleText.setText(ChineseTextUtils.getDisplayChinese(meaning.Title, meaning.getTitle_Trad()));
                ((GrammarViewHolder) holder).titleText.setTextLocale(Locale.CHINESE);

                float score = 0f;
                if (scores != null && scores.containsKey(meaning.Uid)){
                    score = scores.get(meaning.Uid);
                }
                ((GrammarViewHolder) holder).masteryLabel.updateLabel(score, true);

                // Here the collect icon is drawn before the lock check; the visibility set below
                // still hides it on locked rows.
                Ext2Kt.intoCollectButton(((GrammarViewHolder) holder).collectButton, favoriteIds.contains(meaning.Uid));
                boolean isPremiumItem = !isMember && freeIds.contains(meaning.Uid);
                if (isPremiumItem) {
                    ((GrammarViewHolder) holder).collectButton.setVisibility(View.GONE);
                    ((GrammarViewHolder) holder).stateIcon.setVisibility(View.VISIBLE);
                    ((GrammarViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context instanceof Activity) {
                                PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                            }
                        }
                    });
                } else {
                    ((GrammarViewHolder) holder).collectButton.setVisibility(View.VISIBLE);
                    ((GrammarViewHolder) holder).stateIcon.setVisibility(View.GONE);

                    ((GrammarViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context instanceof Activity) {
                                ResourceGrammarDetailActivity.launch(context, courseId, meaning.Uid);
                            }
                        }
                    });
                }
                ((GrammarViewHolder) holder).stateIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                    }
                });

                ((GrammarViewHolder) holder).collectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (favoriteIds.contains(meaning.Uid)) {
                            favoriteIds.remove(meaning.Uid);
                            collectionManager.removeDifficultPoint(courseId, meaning.Uid);
                            showCollectToast(true);
                            Ext2Kt.intoCollectButton(((GrammarViewHolder) holder).collectButton, false);
                        } else {
                            favoriteIds.add(meaning.Uid);
                            collectionManager.addDifficultPoint(courseId, meaning.Uid, false);
                            showCollectToast(false);
                            Ext2Kt.intoCollectButton(((GrammarViewHolder) holder).collectButton, true);
                        }
                        // Code 2 marks a collect change on a grammar lesson.
                        EventBus.getDefault().post(new CollectChangedEvent(2));
                    }
                });
            }
        }

    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        // viewType is always the adapter's type, from getItemViewType. Types 0 and 1 inflate the
        // same item_review_list_child layout and differ only in holder class; type 2 inflates the
        // grammar card.
        switch (viewType){
            case 0:
                KnowledgePointItemBinding2 creatorBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_review_list_child, parent, false);
                return new WordViewHolder(creatorBinding);
            case 1:
                KnowledgePointItemBinding2 creatorBinding2 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_review_list_child, parent, false);
                return new KnowledgePointViewHolder(creatorBinding2);
            case 2:
                View item3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_grammar_card, parent, false);
                return new GrammarViewHolder(item3);
            default:
                return null;
        }
    }

    /**
     * isRemove picks the uncollect message, and courses that Hc3Flags reports as HC3 get their own
     * wording, so one of four strings is shown.
     */
    public void showCollectToast(boolean isRemove){
        if (isRemove) {
            if(Hc3Flags.CourseModeUtils.isHc3Course(courseId)){
                ToastHelper.createResToastStyled(context, R.string.uncollect_kp_hc3, 0,true).show();
            }else {
                ToastHelper.createResToastStyled(context, R.string.uncollect_knowledge_point, 0, true).show();
            }
        } else {
            if(Hc3Flags.CourseModeUtils.isHc3Course(courseId)){
                ToastHelper.createResToastStyled(context, R.string.collect_kp_hc3, 0, true).show();
            }else{
                ToastHelper.createResToastStyled(context, R.string.collect_knowledge_point, 0, true).show();
            }
        }
    }


    /**
     * Replaces favoriteIds from the store; rows already on screen keep their old collect icon
     * until they are rebound.
     */
    public void reloadFavorites(){
        this.favoriteIds = this.collectionManager.getDifficultPoints(courseId);
    }

    @Override
    public int getItemCount() {
        // Uses the same first-match search as findCurrentSection and returns that page's
        // getListCount, or 0 when items is empty or no page matches.
        QuizPage p = null;
        if (!CollectionUtils.isNotEmptyCollection(items)) {
            return 0;
        }
        for(int i=0;i<items.size();i++){
            QuizPage item = items.get(i);
            if (item.pageType == this.type ){
                p = item;
                break;
            }
        }
        if (p != null) {
            return p.getListCount();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position){
        // Every position gets the adapter's type, so one adapter only ever creates one kind of
        // holder.
        return this.type;
    }

    /**
     * Keeps the list reference and calls no notify method, so the view only shows new pages once
     * the caller refreshes it.
     */
    public void setData(ArrayList<QuizPage> data){
        this.items = data;
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself, not anything taken from the item.
        return position;
    }

}
