/*
 * Models the lesson catalog read from JSON under the keys free, groups, new, weekly and
 * weeklyPrevs. getAllImmerseLessonBasicInfo merges the LessonBrief entries from the free,
 * weeklyPrevs and new lists, the weekly group's list and each group's lessons into one list.
 */
package app.lesson.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LessonCatalog {
    @JsonProperty("free")
    private List<LessonBrief>   FreeLessons;
    @JsonProperty("groups")
    private List<LessonGroup>   Groups;
    @JsonProperty("new")
    private List<LessonBrief>   NewLessons;
    @JsonProperty("weekly")
    private WeeklyLessonGroup   WeeklyLessons;
    @JsonProperty("weeklyPrevs")
    private List<LessonBrief> weeklyPrevs;

    @JsonIgnore
    public List<LessonBrief> getAllImmerseLessonBasicInfo() {
        // A HashSet drops repeats, but LessonBrief does not override equals or hashCode, so only
        // the very same object reached through two lists is merged; two briefs with equal fields
        // both stay.
        Set<LessonBrief> result = new HashSet<>();
        if (CollectionUtils.isNotEmptyCollection(FreeLessons)) {
            result.addAll(FreeLessons);
        }

        if (CollectionUtils.isNotEmptyCollection(weeklyPrevs)) {
            result.addAll(weeklyPrevs);
        }

        if (CollectionUtils.isNotEmptyCollection(NewLessons)) {
            result.addAll(NewLessons);
        }

        // weekly is an object rather than a list, so it is null-checked before its ls list is
        // read.
        if (WeeklyLessons != null && CollectionUtils.isNotEmptyCollection(WeeklyLessons.getLs())) {
            result.addAll(WeeklyLessons.getLs());
        }

        if (CollectionUtils.isNotEmptyCollection(Groups)) {
            for (int i = 0; i < Groups.size(); i++) {
                LessonGroup g = Groups.get(i);
                // Each group's own list is checked, so a group with no lessons adds nothing.
                if (CollectionUtils.isNotEmptyCollection(g.getLessons())) {
                    result.addAll(g.getLessons());
                }
            }
        }

        // A new list is built on every call, and its order follows the HashSet, not the order of
        // the catalog.
        return new ArrayList<>(result);
    }

    @JsonIgnore
    public List<LessonBrief> getFreeLessons() {
        return FreeLessons;
    }

    @JsonIgnore
    public List<LessonGroup> getGroups() {
        return Groups;
    }

    @JsonIgnore
    public List<LessonBrief> getNewLessons() {
        return NewLessons;
    }

    @JsonIgnore
    public List<LessonBrief> getWeekLyPrevs() {
        return weeklyPrevs;
    }

    @JsonIgnore
    public WeeklyLessonGroup getWeeklyLessons() {
        return WeeklyLessons;
    }

    public void setFreeLessons(List<LessonBrief> lessonList) {
        FreeLessons = lessonList;
    }

    public void setGroups(List<LessonGroup> groups) {
        Groups = groups;
    }

    public void setNewLessons(List<LessonBrief> lessonList) {
        NewLessons = lessonList;
    }

    public void setWeeklyLessons(WeeklyLessonGroup weeklyLessons) {
        WeeklyLessons = weeklyLessons;
    }

    public void setWeeklyPrevs(List<LessonBrief> weeklyPrevs) {
        this.weeklyPrevs = weeklyPrevs;
    }
}
