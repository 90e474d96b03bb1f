/*
 * Filter screen for immersion lessons: the user toggles level and category labels and a switch
 * that hides progressed lessons, and the choices are saved when the screen is left. setupViews
 * copies the stored selections into working sets and fills two flow layouts with one label per
 * level and per category. Each label's click handler edits only the working sets. On the header
 * back button or the back key, hasUnsavedChanges compares the working state with the store and
 * user setting, and saveFilter writes any difference and posts an ImmerseFilterChangedEvent. Views
 * must be bound before setupViews runs.
 */
package com.teltatro.immerse;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.collection.ArraySet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.core.user.UserSettings;
import com.teltatro.game.view.FlowLayout;
import com.teltatro.immerse.events.ImmerseFilterChangedEvent;
import com.teltatro.immerse.data.ImmerseFilterStore;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.StatusBarConfig;
import com.teltatro.utils.theme.ThemeColors;
import com.teltatro.profile.view.HeaderBar;

import org.greenrobot.eventbus.EventBus;

public class ImmerseListFilterActivity extends MainActivity {

    @BindView(R.id.header_bar) HeaderBar mHeaderBar;
    @BindView(R.id.switch_hide_learn) Switch mSwitchHideLearn;
    @BindView(R.id.hide_learn_container) RelativeLayout mHideLearnContainer;
    @BindView(R.id.level_layout) FlowLayout mLevelLayout;
    @BindView(R.id.category_layout) FlowLayout mCategoryLayout;
    
    @BindView(R.id.main_container) LinearLayout mMainContainer;
    @BindView(R.id.scroll_view) ScrollView mScrollView;
    @BindView(R.id.mask) FrameLayout mMask;

    /**
     * Working copies of the chosen levels and categories; label clicks edit these, and the store
     * changes only in saveFilter.
     */
    ArraySet<Integer> selectedLevels = new ArraySet<>();
    ArraySet<String> selectedCategories = new ArraySet<>();
    /**
     * Mirrors the switch; stays false until setupViews reads the saved setting.
     */
    boolean hideProgressedLesson = false;

    /**
     * Assigned in setupViews; hasUnsavedChanges and saveFilter dereference it, so both rely on
     * setupViews having run.
     */
    UserSettings userSettings;


    private void setupViews() {
        userSettings = new UserSettings();
        mHeaderBar.setTitle(getText(R.string.immerse_filter).toString());
        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setRightImgBtnVisible(false);
        mHeaderBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves only when something differs from what is stored, but the screen is
                // finished either way.
                if (hasUnsavedChanges()) {
                    saveFilter();
                }
                finish();
            }
        });
        // Seeds the working sets from the store, so an untouched screen reports no changes;
        // ArraySet drops duplicate entries.
        selectedLevels.addAll(ImmerseFilterStore.getImmerseSelectLevel());
        selectedCategories.addAll(ImmerseFilterStore.getImmerseSelectCategory());
        hideProgressedLesson = userSettings.getUserHideImmerseProgressedLesson();
        for (int i = 0; i < ImmerseFilterStore.levels.size(); i++) {
            int level = ImmerseFilterStore.levels.get(i);
            // The level value is used as an index into levelTitleRes, so every entry of levels
            // must be a valid index; the label's initial state matches the seeded selectedLevels.
            StateLabelText label = createLabel(getResources().getString(ImmerseFilterStore.levelTitleRes[level]), ImmerseFilterStore.getImmerseSelectLevel().contains(level));
            label.setTag(level);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    label.toggle();
                    if (label.isSelected()) {
                        // The tag holds the boxed level, so the cast and auto-boxing store the
                        // same Integer value that remove later matches.
                        selectedLevels.add((int) label.getTag());
                    } else {
                        selectedLevels.remove(label.getTag());
                    }
                }
            });
            mLevelLayout.addView(label);
        }
        for (int i = 0; i < ImmerseFilterStore.categories.length; i++) {
            String ctg = ImmerseFilterStore.categories[i];
            StateLabelText label = createLabel(ctg, ImmerseFilterStore.getImmerseSelectCategory().contains(ctg));
            label.setTag(ctg);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    label.toggle();
                    if (label.isSelected()) {
                        selectedCategories.add((String) label.getTag());
                    } else {
                        selectedCategories.remove(label.getTag());
                    }
                }
            });
            mCategoryLayout.addView(label);
        }

        // Set before the listener is attached, so loading the saved value does not pass through
        // the handler.
        mSwitchHideLearn.setChecked(hideProgressedLesson);
        mSwitchHideLearn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only records the choice; nothing is written until the screen is left.
                hideProgressedLesson = b;
            }
        });
    }

    private boolean hasUnsavedChanges() {
        // A change means the working set and the stored selection are not reported as having the
        // same elements by CollectionUtils.sameElements.
        boolean levelChanges = !CollectionUtils.sameElements(selectedLevels, ImmerseFilterStore.getImmerseSelectLevel());
        boolean categoryChanges = !CollectionUtils.sameElements(selectedCategories, ImmerseFilterStore.getImmerseSelectCategory());
        // Compares against the setting as currently stored, not a copy taken at startup.
        boolean hideChanges = !(hideProgressedLesson == userSettings.getUserHideImmerseProgressedLesson());
        return levelChanges || categoryChanges || hideChanges;
    }

    private void saveFilter() {
        // All three values are written before the event is posted, so subscribers that react to it
        // read the new filter.
        ImmerseFilterStore.setImmerseSelectedCategory(selectedCategories);
        ImmerseFilterStore.setImmerseSelectedLevel(selectedLevels);
        userSettings.setUserHideImmerseProgressedLesson(hideProgressedLesson);
        EventBus.getDefault().post(new ImmerseFilterChangedEvent());
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        StatusBarConfig.with(this).color(ThemeColors.getAttrColor(this, R.attr.colorAppBackground)).apply();
        setContentView(R.layout.activity_immerse_list_filter);
        // Binding must come after setContentView and before setupViews, which dereferences every
        // bound view.
        ButterKnife.bind(this);

        setupViews();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves on back but still returns the result of super, so the default back handling runs
        // after the save.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (hasUnsavedChanges()) {
                saveFilter();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private StateLabelText createLabel(String content, boolean selected) {
        StateLabelText label = new StateLabelText(this);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // 15 dp right and bottom margins space the labels apart inside the flow layout.
        params.bottomMargin = DisplayUtils.dpToPx(15.0F);
        params.rightMargin = DisplayUtils.dpToPx(15.0F);
        label.setLayoutParams(params);
        label.setContent(content);
        // Sets the starting state directly instead of via toggle, so no selection set is changed
        // here.
        if (selected) {
            label.select();
        } else {
            label.deselect();
        }
        return label;

    }
}
