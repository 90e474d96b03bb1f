/*
 * Shows the supported courses as cards: the "newhsk" entry becomes an expandable card listing its
 * sections, every other id a summary card. The constructor fixes the row order and loads the
 * section snapshots; reload re-reads the snapshots and rebinds. currentSectionId, the section
 * marked current, is filled from the stored current section, the latest unlocked stage in saved
 * progress or the first section, and is checked against the loaded sections on every bind of the
 * "newhsk" card. A click ends the pending animation at most once and reports the chosen course,
 * with a section id for "newhsk", to the selection listener.
 */
package com.teltatro.views.adapters;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.LessonUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.bussiness.CourseChangeKpStatsRepository;
import com.teltatro.utils.bussiness.CourseKpTotal;
import com.teltatro.utils.bussiness.HskSectionSnapshot;
import com.teltatro.views.widgets.coursechange.ExpandableCourseChangeCard;
import com.teltatro.MainApplication;
import app.course.CourseIdConfig;
import app.course2.Stage;
import app.widget.SummaryCardView;
import cynevio.LessonProgressStore;
import coursepath.CoursePathModel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {

    /**
     * View type ids; getItemViewType gives TYPE_HSK only to a row whose id is "newhsk", and
     * TYPE_COURSE to every other row.
     */
    private static final int TYPE_COURSE = 0;
    private static final int TYPE_HSK = 2;

    /**
     * Course ids as passed to the constructor, duplicates possible; filled only there and read
     * only by rebuildCourseIds.
     */
    private final List<String> courseIds = new ArrayList<>();
    /**
     * One id per row in display order; item count, view type and binding all index into this list.
     */
    private final List<String> displayIds = new ArrayList<>();
    /**
     * Section snapshots behind the "newhsk" card. reloadSections empties and refills it, and every
     * section-id check compares against it.
     */
    private final List<HskSectionSnapshot> sections = new ArrayList<>();

    private OnCourseSelectedListener selectedListener;
    private OnCourseAnimationListener animationListener;
    private String selectedCourseId;
    private String currentSectionId;
    /**
     * The last section found to hold the latest unlocked stage; getFallbackSectionId uses it when
     * a fresh lookup gives no known section.
     */
    private String unlockedSectionId;
    /**
     * Open state of the "newhsk" card, kept across rebinds; set by setSelectCourseId, forced true
     * in single mode and updated by the card's own expand callback.
     */
    private boolean hskExpanded;

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class CourseItemHolder extends CourseViewHolder {
        final SummaryCardView courseItemView;

        public CourseItemHolder(@NonNull View itemView) {
            super(itemView);
            this.courseItemView = (SummaryCardView) itemView;
        }
    }

    public static class CourseSectionHolder extends CourseViewHolder {
        final ExpandableCourseChangeCard sectionView;

        public CourseSectionHolder(@NonNull View itemView) {
            super(itemView);
            this.sectionView = (ExpandableCourseChangeCard) itemView;
        }
    }

    public CourseListAdapter(CourseIdConfig aggregate) {
        // Read before reloadSections, which fills currentSectionId only when it is empty, so a
        // stored section wins over the unlocked-stage and first-section fallbacks.
        currentSectionId = CourseUtils.INSTANCE.getCurrentSectionId();
        unlockedSectionId = "";
        hskExpanded = false;
        if (aggregate != null) {
            courseIds.addAll(CourseUtils.INSTANCE.getSupportedCourseIds(aggregate));
        }
        rebuildCourseIds();
        reloadSections();
        hskExpanded = "newhsk".equals(selectedCourseId);
    }

    public void setCourseAnimationListener(OnCourseAnimationListener listener) {
        this.animationListener = listener;
    }

    public void setCourseSelectedListener(OnCourseSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Empty or null ids are ignored, so this can set the current section but never clear it. No
     * rows are rebound here; the value shows on the next bind.
     */
    public void setCurrentHskSectionId(@Nullable String sectionId) {
        if (!TextUtils.isEmpty(sectionId)) {
            currentSectionId = sectionId;
        }
    }

    public void setSelectCourseId(String selectCourseId) {
        this.selectedCourseId = selectCourseId;
        if ("newhsk".equals(selectCourseId)) {
            if (TextUtils.isEmpty(currentSectionId)) {
                currentSectionId = CourseUtils.INSTANCE.getCurrentSectionId();
            }
            if (TextUtils.isEmpty(currentSectionId)) {
                currentSectionId = getFallbackSectionId();
            }
            // Choosing "newhsk" opens its card and any other course closes it. Like the other
            // setters this does not notify the adapter, so callers rebind, for example through
            // reload, to show the change.
            hskExpanded = true;
        } else {
            hskExpanded = false;
        }
    }

    /**
     * Only the sections and, if it is empty, the current section are refreshed; the row order
     * built in the constructor stays the same.
     */
    public void reload() {
        reloadSections();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both card types are created in code rather than inflated, with layout params that span
        // the list's width and wrap their height.
        if (viewType == TYPE_HSK) {
            ExpandableCourseChangeCard sectionView = new ExpandableCourseChangeCard(parent.getContext());
            sectionView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new CourseSectionHolder(sectionView);
        } else {
            SummaryCardView courseItemView = new SummaryCardView(parent.getContext());
            courseItemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new CourseItemHolder(courseItemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        // A position outside displayIds leaves the holder unbound instead of throwing.
        if (position < 0 || position >= displayIds.size()) {
            return;
        }
        String courseId = displayIds.get(position);
        if (holder instanceof CourseSectionHolder) {
            bindHskHolder((CourseSectionHolder) holder, courseId);
        } else if (holder instanceof CourseItemHolder) {
            bindCourseHolder((CourseItemHolder) holder, courseId);
        }
    }

    @Override
    public int getItemCount() {
        return displayIds.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < displayIds.size() && "newhsk".equals(displayIds.get(position))) {
            return TYPE_HSK;
        }
        return TYPE_COURSE;
    }

    private void bindHskHolder(@NonNull CourseSectionHolder holder, @NonNull String courseId) {
        final ExpandableCourseChangeCard sectionView = holder.sectionView;
        final boolean selected = TextUtils.equals(courseId, selectedCourseId);
        // Single mode means "newhsk" is the only row: the card is forced open, and its toggle and
        // section row are hidden and disabled below.
        final boolean singleMode = displayIds.size() == 1 && "newhsk".equals(displayIds.get(0));
        if (singleMode) {
            hskExpanded = true;
            sectionView.applySingleModeStyle();
        }
        // Word and grammar totals are looked up for the current app language; a missing entry
        // shows 0 for both.
        final CourseKpTotal kpTotal = CourseChangeKpStatsRepository.getCourseTotals2(
                LanguageUtils.getAppCurrentLanguage(), "newhsk");
        final int totalWords = kpTotal != null ? kpTotal.getWords() : 0;
        final int totalGrammar = kpTotal != null ? kpTotal.getGrammar() : 0;
        sectionView.bindData(
                sectionView.getContext().getString(LessonUtils.getCourseDescRes("newhsk")),
                sectionView.getContext().getString(LessonUtils.getCourseTitleRes("newhsk")),
                String.format(sectionView.getContext().getString(R.string.coursechange_version2r), "2.0"),
                totalWords,
                totalGrammar,
                selected,
                hskExpanded,
                getDecorationType("newhsk"));
        sectionView.setSectionToggleVisible(!singleMode);
        sectionView.setSectionToggleEnabled(!singleMode);
        sectionView.setSectionRowVisible(!singleMode);
        // Writes the user's expand or collapse back to hskExpanded so the next rebind keeps it.
        sectionView.setOnExpandedStateChangeListener(expanded -> hskExpanded = expanded);

        final List<ExpandableCourseChangeCard.SectionItem> items = new ArrayList<>();
        // Repairs currentSectionId before the rows are marked: an empty id, or one not among the
        // loaded sections, is replaced by getFallbackSectionId, or by the first section's id when
        // that returns empty.
        if (TextUtils.isEmpty(currentSectionId)) {
            currentSectionId = getFallbackSectionId();
        }
        if (!containsSection(currentSectionId)) {
            final String fallback = getFallbackSectionId();
            currentSectionId = TextUtils.isEmpty(fallback) && !sections.isEmpty()
                    ? sections.get(0).getSectionId()
                    : fallback;
        }
        for (int i = 0; i < sections.size(); i++) {
            final HskSectionSnapshot section = sections.get(i);
            // A row counts as current only while this card is the selected course. Completed needs
            // a non-zero total: 20 of 20 learned is completed, 0 of 0 is not.
            final boolean current = selected && TextUtils.equals(section.getSectionId(), currentSectionId);
            final boolean completed = section.getTotalCount() > 0 && section.getLearnedCount() >= section.getTotalCount();
            // i + 1 gives each row a 1-based number, so the first section shows as 1.
            items.add(new ExpandableCourseChangeCard.SectionItem(
                    section.getTitle(),
                    section.getLearnedCount(),
                    section.getTotalCount(),
                    section.getWords(),
                    section.getGrammar(),
                    i + 1,
                    current,
                    completed,
                    section.getSectionId()));
        }
        sectionView.setSectionItems(items);
        if (selected && hskExpanded) {
            // Posted so the scroll runs after the card has laid out the section items just set.
            sectionView.post(sectionView::scrollToSection);
        }

        // A header click on a closed card selects "newhsk" with the fallback section; on an open
        // card it does nothing. If no known section is found, the click is dropped without ending
        // the animation.
        sectionView.setOnHeaderAreaClickListener(() -> {
            if (sectionView.isExpanded()) {
                return;
            }
            String sectionId = getFallbackSectionId();
            if (TextUtils.isEmpty(sectionId) && !sections.isEmpty()) {
                sectionId = sections.get(0).getSectionId();
            }
            if (!containsSection(sectionId)) {
                return;
            }
            currentSectionId = sectionId;
            finishAnimation();
            if (selectedListener != null) {
                selectedListener.onCourseSelected("newhsk", sectionId);
            }
        });

        // Ids not among the loaded sections are ignored; otherwise the clicked section becomes
        // current before the listener is told.
        sectionView.setOnSectionItemClickListener(section -> {
            if (!containsSection(section.getSectionId())) {
                return;
            }
            currentSectionId = section.getSectionId();
            finishAnimation();
            if (selectedListener != null) {
                selectedListener.onCourseSelected("newhsk", section.getSectionId());
            }
        });
    }

    private void bindCourseHolder(@NonNull CourseItemHolder holder, @NonNull String courseId) {
        final SummaryCardView courseItemView = holder.courseItemView;
        final boolean selected = TextUtils.equals(courseId, selectedCourseId);
        final int descRes = LessonUtils.getCourseDescRes(courseId);
        final int titleRes = LessonUtils.getCourseTitleRes(courseId);
        // Only "cat2_main" gets a version label: "1.0" is put into the same format string that the
        // "newhsk" card fills with "2.0". Every other card gets an empty label.
        final String versionText = "cat2_main".equals(courseId)
                ? String.format(courseItemView.getContext().getString(R.string.coursechange_version2r), "1.0")
                : "";
        final CourseKpTotal kpTotal = CourseChangeKpStatsRepository.getCourseTotals2(
                LanguageUtils.getAppCurrentLanguage(), courseId);
        final int totalWords = kpTotal != null ? kpTotal.getWords() : 0;
        final int totalGrammar = kpTotal != null ? kpTotal.getGrammar() : 0;
        courseItemView.setCardData(
                courseItemView.getContext().getString(descRes),
                courseItemView.getContext().getString(titleRes),
                versionText);
        courseItemView.setCounts(totalWords, totalGrammar);
        courseItemView.setDecorationType(getDecorationType(courseId));
        courseItemView.setSelectedState(selected);
        // Plain courses report a null section id.
        courseItemView.setOnClickListener(v -> {
            finishAnimation();
            if (selectedListener != null) {
                selectedListener.onCourseSelected(courseId, null);
            }
        });
    }

    /**
     * Linear scan of sections; null and empty ids never match, so callers can pass unresolved ids
     * directly.
     */
    private boolean containsSection(@Nullable String sectionId) {
        if (TextUtils.isEmpty(sectionId)) {
            return false;
        }
        for (HskSectionSnapshot section : sections) {
            if (TextUtils.equals(sectionId, section.getSectionId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ends the animation at most once: the listener is dropped after its call, so later clicks
     * skip it until setCourseAnimationListener sets a new one.
     */
    private void finishAnimation() {
        if (animationListener != null) {
            animationListener.onAnimationEnd();
            animationListener = null;
        }
    }

    /**
     * Returns the section key holding the latest unlocked stage, else the first section key, else "".
     */
    private String findUnlockedCourseId() {
        try {
            final LessonProgressStore store = CourseConfig.getCourseInfoById("newhsk").dataSource;
            // The store's results are cast to the course-path types; any failure while loading or
            // casting lands in the catch and yields "".
            final CoursePathModel model = (CoursePathModel) store
                    .loadProgress(MainApplication.getContext(), "newhsk");
            final String currentStageId = model != null ? model.getCurrentLastestUnlockedStageId() : null;
            final Map<String, CoursePathModel> lessonModels = (Map<String, CoursePathModel>) store
                    .loadLesson(MainApplication.getContext(), "newhsk");
            if (!TextUtils.isEmpty(currentStageId) && lessonModels != null) {
                // Searches each section's topics for a stage whose id equals the latest unlocked
                // stage id, and returns that section's key.
                for (Map.Entry<String, CoursePathModel> entry : lessonModels.entrySet()) {
                    if (entry.getValue() == null || entry.getValue().getTopics() == null) {
                        continue;
                    }
                    for (Topic topic : entry.getValue().getTopics()) {
                        if (topic == null || topic.stages == null) {
                            continue;
                        }
                        for (Stage stage : topic.stages) {
                            if (stage != null && TextUtils.equals(stage.getId(), currentStageId)) {
                                return entry.getKey();
                            }
                        }
                    }
                }
            }
            // When nothing matches, the first key in the map's iteration order is returned.
            if (lessonModels != null && !lessonModels.isEmpty()) {
                return lessonModels.keySet().iterator().next();
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    private void rebuildCourseIds() {
        displayIds.clear();
        // The fixed courses come first, then the rest in the order given, without duplicates; for
        // example [a, cat1_main, newhsk, a] becomes [newhsk, cat1_main, a].
        Set<String> unique = new LinkedHashSet<>(courseIds);
        if (unique.contains("newhsk")) displayIds.add("newhsk");
        if (unique.contains("cat2_main")) displayIds.add("cat2_main");
        if (unique.contains("cat1_main")) displayIds.add("cat1_main");
        for (String item : courseIds) {
            if (!displayIds.contains(item)) {
                displayIds.add(item);
            }
        }
    }

    private void reloadSections() {
        sections.clear();
        try {
            // If loading fails, sections stays empty, so the "newhsk" card shows no rows and every
            // section check fails.
            sections.addAll(CourseChangeKpStatsRepository.getHskSectionSnapshotCurrentLang());
        } catch (Throwable ignored) {
        }
        unlockedSectionId = findUnlockedCourseId();
        // A non-empty current section is kept; otherwise the stored section is tried, then the
        // unlocked section just found, then the first snapshot.
        if (TextUtils.isEmpty(currentSectionId)) {
            currentSectionId = CourseUtils.INSTANCE.getCurrentSectionId();
        }
        if (TextUtils.isEmpty(currentSectionId)) {
            currentSectionId = unlockedSectionId;
        }
        if (TextUtils.isEmpty(currentSectionId) && !sections.isEmpty()) {
            currentSectionId = sections.get(0).getSectionId();
        }
    }

    /**
     * Maps the course's icon resource to a decoration style: bg_cc_card_list_item_1 gives 1,
     * bg_cc_card_list_item_3 gives 3, and any other icon gives 2.
     */
    private int getDecorationType(@NonNull String courseId) {
        int icon = LessonUtils.getCourseIconRes(courseId);
        if (icon == R.drawable.bg_cc_card_list_item_1) {
            return 1;
        }
        if (icon == R.drawable.bg_cc_card_list_item_3) {
            return 3;
        }
        return 2;
    }

    /**
     * Tries, in order, a fresh unlocked-stage lookup (cached in unlockedSectionId), the cached
     * unlocked section, the stored current section, the first snapshot, and finally "". The first
     * three count only if they are among the loaded sections.
     */
    private String getFallbackSectionId() {
        final String candidate = findUnlockedCourseId();
        if (containsSection(candidate)) {
            unlockedSectionId = candidate;
            return candidate;
        }
        if (containsSection(unlockedSectionId)) {
            return unlockedSectionId;
        }
        final String currentSection = CourseUtils.INSTANCE.getCurrentSectionId();
        if (containsSection(currentSection)) {
            return currentSection;
        }
        return !sections.isEmpty() ? sections.get(0).getSectionId() : "";
    }

    public interface OnCourseSelectedListener {
        void onCourseSelected(String courseId, @Nullable String sectionId);
    }

    public interface OnCourseAnimationListener {
        void onAnimationEnd();
    }
}
