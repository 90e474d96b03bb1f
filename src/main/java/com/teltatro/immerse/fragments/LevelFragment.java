/*
 * Lets the user pick a study level from a list of level tips and reports the pick as a string
 * result. loadLevels works out the starting level from a saved weekly plan, may compute a
 * recommended level from course progress, and fills levelItems. setupViews hands that list to the
 * adapter and wires a click handler that records the chosen level in result and ends the task. The
 * click handler and the adapter both rely on levelItems holding only TipItem objects.
 */
package com.teltatro.immerse.fragments;

import app.course.CourseTypeConfig;
import app.lesson.model.StudyPlan;
import app.list.item.BaseListItem;
import app.list.model.TipItem;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.home.adapter.HomeItemAdapter;
import com.teltatro.home.viewholder.BaseViewHolder;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.bussiness.TopicUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LevelFragment extends BasePlanFragment {
    /**
     * Passed to the adapter in setupViews; the click handler casts every entry to TipItem, so
     * nothing else may be added here.
     */
    private List<BaseListItem> levelItems = new ArrayList<>();
    /**
     * Stays -1 unless computeRecommendedLevel runs, so no item is highlighted when the
     * recommendation subtitle is hidden.
     */
    private int recommendedLevel = -1;
    private int currentLevel = 1;
    private List<Integer> levelSteps = new ArrayList<>();
    private ImmerseLocalStore progressBusiness;
    private Boolean hasProgress = false;
    private String result;

    public LevelFragment() {
    }

    @Override
    public void setupViews(boolean shouldLoadData) {
        super.setupViews(shouldLoadData);
        // loadLevels calls beginTask itself; when no data is loaded, endTask is called straight
        // away instead.
        if (shouldLoadData) {
            loadLevels();
        } else {
            endTask();
        }

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setItemClickListener(new HomeItemAdapter.OnHomeItemClickListener() {
            @Override
            public void onHomeItemClick(BaseViewHolder holder, int position, BaseListItem model) {
                // Only the tapped row gets collapsed set and every other row has it cleared, so
                // one row at most carries the flag; result takes the tapped level number, e.g.
                // "3".
                TipItem tipItem = (TipItem) model;
                result = String.valueOf(tipItem.tipIndex);
                for (int i = 0; i < levelItems.size(); i++) {
                    TipItem item = (TipItem) levelItems.get(i);
                    if (i == position) {
                        item.collapsed = true;
                    }
                    else {
                        item.collapsed = false;
                    }
                }
                endTask();
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setData(levelItems);
        mRv.setAdapter(adapter);
    }

    @Override
    public String getResult() {
        return result;
    }

    private TipItem createLevelItem(int level) {
        TipItem item = new TipItem();
        item.tip = ImmerseUtils.getLevelName(getContext(), level);
        item.highlighted = level == recommendedLevel;
        item.collapsed = false;
        item.tipIndex = level;
        return item;
    }

    private void loadLevels() {
        beginTask();
        progressBusiness = new ImmerseLocalStore(MainApplication.getContext());
        mTitle.setText(R.string.select_level);
        // A payload run always starts at level 1 and never reads the saved plan, so hasProgress
        // stays false.
        if (isPayload) {
            currentLevel = 1;
        }
        else {
            StudyPlan lastPlan = progressBusiness.getWeeklyPlan(ImmerseLanguageUtils.getCurrentProduct(getContext()));
            if (lastPlan != null) {
                hasProgress = true;
                currentLevel = lastPlan.getLevel();
            }
            else {
                currentLevel = 1;
            }
        }
        levelSteps.clear();
        levelSteps.add(1);
        levelSteps.add(2);
        levelSteps.add(3);
        levelSteps.add(4);

        // The recommendation subtitle appears only for a user at level 1 with no saved plan;
        // anyone else has it hidden and gets no recommended level.
        if (!(currentLevel == 1 && !hasProgress)) {
            mSubTitle.setVisibility(View.INVISIBLE);
        }
        else {
            computeRecommendedLevel();
            String desc = String.format(Locale.US,
                    getContext().getResources().getString(R.string.recommend_level),
                    ImmerseUtils.getLevelName(getContext(), recommendedLevel));
            mSubTitle.setText(desc);
        }
        levelItems.clear();
        // Levels before the current one are dropped: level 3 lists 3 and 4. A level outside 1 to 4
        // gives indexOf -1, which max turns into 0, so all four show.
        int startIndex = Math.max(levelSteps.indexOf(currentLevel), 0);
        for (int i = startIndex; i < levelSteps.size(); i++) {
            levelItems.add(createLevelItem(levelSteps.get(i)));
        }
    }

    private void computeRecommendedLevel() {
        LessonProgressStore business = new LessonProgressStore(getContext());
        final String courseId = CourseUtils.getCurrentCourseId();
        HashMap<String, Integer> progressMap = business.getCourseProgress(courseId);
        CourseTypeConfig config = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId());
        List<Topic> topics = config.dataSource.listItems(getContext(), CourseUtils.getCurrentCourseId());
        // Only lessons picked by type 0 count toward the ratio; a lesson counts as done when its
        // id is a key in the progress map, whatever the stored value.
        List<Lesson> lessons = TopicUtils.getLessonsByType(topics, 0, null);
        List<String> lessonids = new ArrayList<>();
        int completeCount = 0;
        for (Lesson lesson : lessons) {
            lessonids.add(lesson.id);
            if (progressMap.containsKey(lesson.id)) {
                completeCount ++;
            }
        }

        // Example: 8 of 10 done gives 0.8, so level 2; exactly 7 of 10 gives 0.7, which is not
        // above the threshold, so level 1. With no lessons the division is 0/0, giving NaN, which
        // fails the comparison and yields level 1.
        float percentage = completeCount * 1.0f / lessonids.size();
        if (percentage > 0.7f) {
            recommendedLevel = 2;
        }
        else {
            recommendedLevel = 1;
        }
    }
}
