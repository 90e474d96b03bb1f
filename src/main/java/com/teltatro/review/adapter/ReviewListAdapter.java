/*
 * Feeds an expandable review list in which each group is a QuizPage and each child is one of its
 * character, word or lesson entries. setData must supply the page list before the list asks for
 * counts or views, because groupList starts out null. Group rows show a type icon and a title with
 * the item count. Child rows show text, pinyin, translation, a mastery label and a collect button,
 * or a paywall icon when the item is locked for a non-member. Collect toggles update the in-memory
 * id list and KnowledgePointStore together, then post a CollectChangedEvent on the default
 * EventBus.
 */
package com.teltatro.review.adapter;

import app.review2.CharacterEntry;
import app.review2.LessonEntry;
import app.review2.WordEntry;
import com.teltatro.review.events.CollectChangedEvent;
import app.review.srs.ResourceDetailLauncher;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.QuizPage;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.kotlin.utils.EvviLix;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.kotlin.widget.MasteryCornerLabel;
import com.teltatro.review.activity.ResourceGrammarDetailActivity;
import com.teltatro.review.activity.ResourceWordDetailActivity;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.LessonStateIcon;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 分级适配器
 */
public class ReviewListAdapter extends BaseExpandableListAdapter {
    /**
     * Pages shown as groups, in display order; set only through setData, so it is null until that
     * is called.
     */
    private ArrayList<QuizPage> groupList;
    private Context context;
    private KnowledgePointStore dataManager;
    private KpResourceManager helper;
    private final String courseId;
    /**
     * Ids of collected items for this course, loaded from the store; each click handler reads and
     * edits this field when clicked, so it must stay in step with the store.
     */
    private List<String> collectedIds = new ArrayList<>();
    /**
     * Item ids treated as locked; a row is gated only when its Uid is in this list and
     * isSubscribed is false.
     */
    private List<String> lockedIds = new ArrayList<>();
    /**
     * Read on every child bind, so a change takes effect only for rows drawn after it; it stays
     * false if the membership check throws.
     */
    public boolean isSubscribed = false;
    public int selectedIndex = 0;
    private final int chineseDisplay;

    /**
     * Loads the collected ids, membership state and locked ids once, at construction time; later
     * changes need reloadCollectedIds or a direct write to isSubscribed.
     */
    public ReviewListAdapter(Context context, int chineseDisplay, String courseId) {
        this.context = context;
        this.helper = new KpResourceManager(context);
        this.courseId = courseId;
        this.chineseDisplay = chineseDisplay;
        dataManager = new KnowledgePointStore(context);
        collectedIds = dataManager.getDifficultPoints(courseId);
        // A failed membership check is only logged, leaving the user treated as a non-member, so
        // locked items stay gated.
        try {
            isSubscribed = AuthHelper.isPaidMember(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The locked set depends on the app language at construction time, so a language change
        // needs a new adapter to take effect.
        lockedIds = EvviLix.INSTANCE.getKpIds(courseId, LanguageUtils.getAppCurrentLanguage());

    }

    /**
     * Throws if setData has not been called yet, since groupList is dereferenced directly.
     */
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).getListCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    /**
     * A null item becomes a plain Object, so callers never get null back, but the caller must
     * still check the type before using it.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object obj = groupList.get(groupPosition).getItem(childPosition);
        if (obj == null) {
            return new Object();
        } else {
            return obj;
        }
    }

    /**
     * Every group and child reports id 0, which is why hasStableIds returns false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Builds the header row for one page: the arrow rotation and the bottom divider show the
     * expanded state, and pageType picks the icon and title.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so each row starts from
        // the layout defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_level_group, parent, false);
        View bottomSplit = view.findViewById(R.id.bottom_split);

        TextView titleView = (TextView) view.findViewById(R.id.item_list_group_txt);

        RCRelativeLayout itemCardView = (RCRelativeLayout) view.findViewById(R.id.item_list_child_wrapper);

        ImageView typeImage = (ImageView) view.findViewById(R.id.item_list_child_icon);

        RelativeLayout split = (RelativeLayout) view.findViewById(R.id.item_list_group_wrapper);

        // Expanded headers hide the divider and turn the card by 180 degrees; collapsed ones show
        // it at 0 degrees.
        if (isExpanded) {
            bottomSplit.setVisibility(View.GONE);
            itemCardView.setRotation(180);

        } else {
            bottomSplit.setVisibility(View.VISIBLE);
            itemCardView.setRotation(0);
        }

        if (CollectionUtils.isNotEmptyCollection(groupList)) {
            String ret = "";
            int listCount = groupList.get(groupPosition).getListCount();
            // Only pageType 0, 1 and 2 set an icon; any other value keeps the layout's icon and
            // sets an empty title.
            switch (groupList.get(groupPosition).pageType) {
                case 0:
                    typeImage.setImageResource(R.drawable.ic_review_word);
                    // With a count of 3 the title becomes the label followed by " (3)"; with 0 it
                    // is the bare label, so empty pages show no "(0)". Locale.US keeps the digits
                    // Western whatever the device locale.
                    ret = listCount == 0 ? context.getResources().getString(R.string.page_kp_history) : String.format(Locale.US, context.getResources().getString(R.string.page_kp_history) + " (%1$s)", listCount);
                    break;
                case 1:
                    typeImage.setImageResource(R.drawable.ic_review_grammar);
                    ret = listCount == 0 ? context.getResources().getString(R.string.page_kp_grammar) : String.format(Locale.US, context.getResources().getString(R.string.page_kp_grammar) + " (%1$s)", listCount);
                    break;
                case 2:
                    typeImage.setImageResource(R.drawable.ic_review_liebiao);
                    ret = listCount == 0 ? context.getResources().getString(R.string.page_kp_list) : String.format(Locale.US, context.getResources().getString(R.string.page_kp_list) + " (%1$s)", listCount);
                    break;

            }
            titleView.setText(ret);
        }
        return view;
    }

    /**
     * Picks one of four messages: cancel or star, each with a separate string when Hc3Flags
     * reports the course as an Hc3 course.
     */
    public void showCollectToast(boolean isCancel) {
        if (isCancel) {
            if (Hc3Flags.INSTANCE.isHc3Course(courseId)) {

                ToastHelper.createResToastStyled(context, R.string.review_h2_cancel_success, 0, true).show();
            } else {
                ToastHelper.createResToastStyled(context, R.string.review_cancel_success, 0, true).show();
            }
        } else {
            if (Hc3Flags.INSTANCE.isHc3Course(courseId)) {
                ToastHelper.createResToastStyled(context, R.string.review_h2_star_success, 0, true).show();
            } else {
                ToastHelper.createResToastStyled(context, R.string.review_star_success, 0, true).show();
            }
        }
    }

    /**
     * 重新取收藏数据
     */
    public void reloadCollectedIds() {
        // Replaces the list object. Click handlers read the field when clicked, so they see the
        // new data, but collect buttons already drawn keep their old look until rebound.
        collectedIds = dataManager.getDifficultPoints(courseId);
    }

    /**
     * Builds one item row. The branch is chosen by the runtime type of the raw item, and the three
     * branches differ in layout, detail screen and event code.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ImageButton collectButton;

        // Gives no view when there are no pages or the page has no items.
        if (!CollectionUtils.isNotEmptyCollection(groupList) || !CollectionUtils.isNotEmptyCollection(groupList.get(groupPosition).items)) {
            return null;
        }
        // The raw items list is checked for type here, while each branch reads the item again
        // through getItem.
        Object obj = groupList.get(groupPosition).items.get(childPosition);
        HashMap<String, Float> floatScores = groupList.get(groupPosition).floatScores;

        if (obj instanceof CharacterEntry) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_level_child, parent, false);

            // An entry with an empty Uid keeps the bare inflated row, with no listeners or text,
            // because every lookup below is keyed by Uid.
            final CharacterEntry entry = (CharacterEntry) groupList.get(groupPosition).getItem(childPosition);
            if (entry == null || TextUtils.isEmpty(entry.Uid)) {
                return view;
            }
            LessonStateIcon stateIcon = (LessonStateIcon) view.findViewById(R.id.item_list_state);
            collectButton = (ImageButton) view.findViewById(R.id.item_list_collect_button);
            View clickTarget = view.findViewById(R.id.item_list_clicktarget);
            // Locked rows for non-members swap the collect button for the state icon, and a tap on
            // the row opens the premium screen instead of the detail screen.
            if (!isSubscribed && lockedIds.contains(entry.Uid)) {
                collectButton.setVisibility(View.GONE);
                stateIcon.setVisibility(View.VISIBLE);

                clickTarget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Navigation runs only when the adapter was built with an Activity
                        // context, so a tap does nothing with any other context.
                        if (context instanceof Activity) {
                            PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                        }
                    }
                });

            } else {
                collectButton.setVisibility(View.VISIBLE);
                stateIcon.setVisibility(View.GONE);

                clickTarget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context instanceof Activity) {
                            ResourceDetailLauncher.open(context, courseId, entry.Uid, true);
                        }
                    }
                });
            }
            // The state icon always opens premium when tapped, but it is only visible on locked
            // rows.
            stateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                }
            });

            TextView titleView = (WgrTextView) view.findViewById(R.id.item_list_level_txt2);
            titleView.setTextLocale(Locale.CHINESE);
            TextView pinyinView = (WgrTextView) view.findViewById(R.id.item_list_level_pinyin);
            TextView transView = (TextView) view.findViewById(R.id.item_list_level_trans);

            MasteryCornerLabel level_label = view.findViewById(R.id.item_list_mastery_label);

            // Mastery scores are keyed by Uid; an item with no score, or a page with no score map,
            // shows 0.
            if (floatScores != null && floatScores.containsKey(entry.Uid)) {
                level_label.updateLabel(floatScores.get(entry.Uid), true);
            } else {
                level_label.updateLabel(0, true);
            }
            // ChineseTextUtils.getDisplayChinese gets both the simplified and traditional text and
            // returns the one to show; empty pinyin or translation becomes an empty string, not
            // null.
            titleView.setText(ChineseTextUtils.getDisplayChinese(entry.Txt, entry.Txt_Trad));
            pinyinView.setText(TextUtils.isEmpty(entry.Pinyin) ? "" : PinyinUtils2.joinPinyinSyllables(entry.Pinyin));
            transView.setText(TextUtils.isEmpty(entry.Trans) ? "" : entry.Trans);

            // Draws the button's first state from collectedIds; the click handler below redraws it
            // after each toggle.
            Ext2Kt.intoCollectButton(collectButton, collectedIds.contains(entry.Uid));
            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the collected state: the local list and the store are changed
                    // together, so the button and later binds agree with storage. For example,
                    // collecting an id adds it here, saves it through addDifficultPoint and shows
                    // the star toast.
                    if (collectedIds.contains(entry.Uid)) {
                        collectedIds.remove(entry.Uid);
                        dataManager.removeDifficultPoint(courseId, entry.Uid);
                        showCollectToast(true);
                    } else {
                        collectedIds.add(entry.Uid);
                        dataManager.addDifficultPoint(courseId, entry.Uid, false);
                        showCollectToast(false);
                    }
                    Ext2Kt.intoCollectButton(collectButton, collectedIds.contains(entry.Uid));

                    // Posts code 1 for character rows; word rows use 0 and lesson rows use 2, so
                    // listeners can tell which kind of item changed.
                    EventBus.getDefault().post(new CollectChangedEvent(1));
                }
            });
            return view;
        } else if (obj instanceof WordEntry) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_level_child, parent, false);

            final WordEntry entry = (WordEntry) groupList.get(groupPosition).getItem(childPosition);
            if (entry == null || TextUtils.isEmpty(entry.Uid)) {
                return view;
            }

            LessonStateIcon stateIcon = (LessonStateIcon) view.findViewById(R.id.item_list_state);
            collectButton = (ImageButton) view.findViewById(R.id.item_list_collect_button);
            View clickTarget = view.findViewById(R.id.item_list_clicktarget);


            TextView titleView = (WgrTextView) view.findViewById(R.id.item_list_level_txt2);
            titleView.setTextLocale(Locale.CHINESE);
            TextView pinyinView = (WgrTextView) view.findViewById(R.id.item_list_level_pinyin);
            TextView transView = (TextView) view.findViewById(R.id.item_list_level_trans);
            MasteryCornerLabel level_label = view.findViewById(R.id.item_list_mastery_label);

            // The same lock rule as character rows: only non-members see the gate.
            if (!isSubscribed && lockedIds.contains(entry.Uid)) {
                collectButton.setVisibility(View.GONE);
                stateIcon.setVisibility(View.VISIBLE);

                clickTarget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context instanceof Activity) {
                            PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                        }
                    }
                });

            } else {
                collectButton.setVisibility(View.VISIBLE);
                stateIcon.setVisibility(View.GONE);

                clickTarget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context instanceof Activity) {
                            ResourceWordDetailActivity.launch(context, courseId, entry.Uid);
                        }
                    }
                });
            }
            stateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                }
            });
            if (floatScores != null && floatScores.containsKey(entry.Uid)) {
                level_label.updateLabel(floatScores.get(entry.Uid), true);
            } else {
                level_label.updateLabel(0, true);
            }
            titleView.setText(ChineseTextUtils.getDisplayChinese(entry.Txt, entry.Txt_Trad));
            pinyinView.setText(TextUtils.isEmpty(entry.Pinyin) ? "" : PinyinUtils2.joinPinyinSyllables(entry.Pinyin));
            transView.setText(TextUtils.isEmpty(entry.Trans) ? "" : entry.Trans);

            Ext2Kt.intoCollectButton(collectButton, collectedIds.contains(entry.Uid));

            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (collectedIds.contains(entry.Uid)) {
                        collectedIds.remove(entry.Uid);
                        dataManager.removeDifficultPoint(courseId, entry.Uid);
                        showCollectToast(true);
                    } else {
                        collectedIds.add(entry.Uid);
                        dataManager.addDifficultPoint(courseId, entry.Uid, false);
                        showCollectToast(false);
                    }
                    Ext2Kt.intoCollectButton(collectButton, collectedIds.contains(entry.Uid));
                    // Code 0 marks a change to a word item.
                    EventBus.getDefault().post(new CollectChangedEvent(0));
                }
            });
            return view;
        } else if (obj instanceof LessonEntry) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_level_child_grammar, parent, false);

            final LessonEntry entry = (LessonEntry) groupList.get(groupPosition).getItem(childPosition);
            if (entry == null || TextUtils.isEmpty(entry.Uid)) {
                return view;
            }

            View clickTaget = view.findViewById(R.id.item_list_clicktarget);
            TextView titleView = (TextView) view.findViewById(R.id.item_list_level_txt);
            collectButton = (ImageButton) view.findViewById(R.id.item_list_collect_button_grammar);
            MasteryCornerLabel level_label = view.findViewById(R.id.item_list_mastery_label);
            // Both title forms go through the same display helper as the character and word rows.
            titleView.setText(ChineseTextUtils.getDisplayChinese(entry.Title, entry.getTitle_Trad()));
            titleView.setTextLocale(Locale.CHINESE);

            if (floatScores != null && floatScores.containsKey(entry.Uid)) {
                level_label.updateLabel(floatScores.get(entry.Uid), true);
            } else {
                level_label.updateLabel(0, true);
            }
            // The button's first state is set before the lock check, so a locked row's hidden
            // button still holds the correct state.
            Ext2Kt.intoCollectButton(collectButton, collectedIds.contains(entry.Uid));

            LessonStateIcon stateIcon = (LessonStateIcon) view.findViewById(R.id.item_list_state);

            if (!isSubscribed && lockedIds.contains(entry.Uid)) {
                collectButton.setVisibility(View.GONE);
                stateIcon.setVisibility(View.VISIBLE);

                clickTaget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context instanceof Activity) {
                            PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                        }
                    }
                });

            } else {
                collectButton.setVisibility(View.VISIBLE);
                stateIcon.setVisibility(View.GONE);

                clickTaget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context instanceof Activity) {
                            ResourceGrammarDetailActivity.launch(context, courseId, entry.Uid);
                        }
                    }
                });
            }

            stateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PremiumNavigator.openPremiumFrom("main_course_paywall_kp_list", false);
                }
            });

            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (collectedIds.contains(entry.Uid)) {
                        collectedIds.remove(entry.Uid);
                        dataManager.removeDifficultPoint(courseId, entry.Uid);
                        showCollectToast(true);
                    } else {
                        collectedIds.add(entry.Uid);
                        dataManager.addDifficultPoint(courseId, entry.Uid, false);
                        showCollectToast(false);
                    }
                    Ext2Kt.intoCollectButton(collectButton, collectedIds.contains(entry.Uid));

                    // Code 2 marks a change to a lesson item.
                    EventBus.getDefault().post(new CollectChangedEvent(2));
                }
            });
            return view;
        }
        return null;
    }

    /**
     * Rows are not selectable; taps are handled by the listeners set on each row's click target
     * and buttons.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Stores the given list object itself without copying it, and does not call
     * notifyDataSetChanged, so the caller has to refresh the list after changing data.
     */
    public void setData(final ArrayList<QuizPage> model) {
        this.groupList = model;
    }

}
