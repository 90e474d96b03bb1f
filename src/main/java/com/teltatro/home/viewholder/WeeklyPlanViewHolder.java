/*
 * Renders the weekly study plan card on the home list in one of several states: uninitialized,
 * empty, loading, retry, the horizontal lesson strip, the formulation prompt or the completed
 * banner. bind reads the stored plan for the product captured at construction. bindPlan then sizes
 * the cards and either fetches basic info for lessons not yet cached, through loadPlanStatus, or
 * picks the state at once. Every show method first calls hideAll to clear the five state
 * containers, then reveals its own. Three boolean fields remember one-time scrolling and intro
 * animations across binds of the same holder.
 */
package com.teltatro.home.viewholder;

import app.lesson.model.StudyPlan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.FirstItemSpacingDecoration;
import app.lesson.model.LessonBrief;
import app.list.item.BaseListItem;
import app.list.model.GridItem;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.home.adapter.ImmerseSampleAdapter;
import com.teltatro.immerse.WeeklyPlanFormulationActivity;
import com.teltatro.immerse.WeeklyPlanLessonListActivity;
import com.teltatro.immerse.layouts.SnapToStartSmoothScroller;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.kotlin.utils.KtReviewUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.DeviceUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ImmerseBasicInfoTask;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.SideTextButton;

import java.util.List;

import events.WeeklyPlanRefreshEvent;
import org.greenrobot.eventbus.EventBus;

public class WeeklyPlanViewHolder extends BaseViewHolder {
    /**
     * Card size in pixels; -1 means not yet computed. bindPlan computes both values once and
     * reuses them on later binds.
     */
    private int itemHeight = -1;
    private int itemWidth = -1;
    /**
     * Set the first time the lesson strip is shown and never cleared, so only that first showing
     * scrolls to the current lesson.
     */
    private boolean hasScrolledToCurrent = false;
    /**
     * These two flags record whether the completed intro and the formulation hint animation have
     * already played. showWeeklyLessons clears both, so each replays the next time the plan
     * reaches that state.
     */
    private boolean hasPlayedCompletedIntro = false;
    private boolean hasPlayedFormulationHint = false;
    private String courseId;

    private ImmerseDataCache weeklyPlanBusiness;
    private ImmerseLocalStore lessonBusiness;
    private UserPreferenceStore userBusiness;
    private FlowerTitle titleView;
    private SideTextButton sideButton;
    private RecyclerView lessonList;
    private CardView formulationCard;
    private HCButton formulationButton;
    private TextView hintText;
    private View completedView;
    private View loadingView;
    private View emptyView;
    private ImmerseSampleAdapter weeklyLessonAdapter;
    private ConstraintLayout topLayout;
    private ConstraintLayout bottomLayout;
    private HCButton startButtonView;

    private View introViewA;
    private View introViewB;

    private LinearLayoutManager layoutManager;
    public WeeklyPlanViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        // The product is read once here; every store lookup and progress check in this holder uses
        // this id.
        this.courseId = ImmerseLanguageUtils.getCurrentProduct(context);
        this.weeklyPlanBusiness = new ImmerseDataCache(this.context);
        this.lessonBusiness = new ImmerseLocalStore(this.context);
        this.userBusiness = new UserPreferenceStore();
        this.weeklyLessonAdapter = new ImmerseSampleAdapter(this.context);

        titleView = itemView.findViewById(R.id.lesson_list_lesson_group_title);
        sideButton = itemView.findViewById(R.id.weekly_plan_more_button);
        lessonList = itemView.findViewById(R.id.weekly_plan_lesson_list);
        formulationCard = itemView.findViewById(R.id.lesson_list_formulation_page_card_view);
        formulationButton = itemView.findViewById(R.id.lesson_list_formulation_page_button);
        hintText = itemView.findViewById(R.id.lesson_list_formulation_page_text_view);
        completedView = itemView.findViewById(R.id.lesson_list_plan_complete_layout);
        loadingView = itemView.findViewById(R.id.lesson_list_immerse_loading);
        emptyView = itemView.findViewById(R.id.lesson_list_immerse_empty_view_group);
        topLayout = itemView.findViewById(R.id.lesson_list_completed_layout_top);
        bottomLayout = itemView.findViewById(R.id.weekly_plan_completed_bottom_layout);
        startButtonView = itemView.findViewById(R.id.weekly_plan_start_button);

        this.introViewA = itemView.findViewById(R.id.mon);
        this.introViewB = itemView.findViewById(R.id.date);

        this.lessonBusiness = new ImmerseLocalStore(context);
        // Horizontal strip whose smoothScrollToPosition always uses SnapToStartSmoothScroller instead
        // of the default smooth scroller.
        this.layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false){
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new SnapToStartSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        lessonList.setLayoutManager(layoutManager);
        lessonList.addItemDecoration(new FirstItemSpacingDecoration(ScreenUtils.dpToPx(10), false));
        lessonList.setAdapter(weeklyLessonAdapter);

        // Opens the full weekly plan lesson list.
        sideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WeeklyPlanLessonListActivity.class);
                context.startActivity(intent);
            }
        });

        // Opens the formulation screen with the boolean extra intent_payload set to true; the
        // formulation card and button open the same screen without that extra.
        this.startButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WeeklyPlanFormulationActivity.class);
                intent.putExtra("intent_payload", true);
                context.startActivity(intent);
            }
        });
    }

    // Fetches basic info for lessons missing locally, then shows the matching plan state.
    private void loadPlanStatus(final StudyPlan plan, final List<String> notCachedLessonIds) {
        // The loading view stays up until a result or failure callback switches to another state.
        hideAll();
        this.loadingView.setVisibility(View.VISIBLE);
        // Joins the ids with commas and no spaces, so a, b and c become "a,b,c"; an empty list
        // gives an empty string.
        StringBuilder lessonIds = new StringBuilder();
        int index = 0;
        for (String lessonId: notCachedLessonIds) {
            if (index != 0) {
                lessonIds.append(",");
            }
            lessonIds.append(lessonId);
            index++;
        }
        BaseRequestTask basicInfoTask = new ImmerseBasicInfoTask(context);
        basicInfoTask.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {

            }

            // A lost network and an invalid token both fall back to the retry view, which reruns
            // this method with the same plan and ids.
            @Override
            public void onNetworkNotAvailable() {
                showRetry(plan, notCachedLessonIds);
            }

            @Override
            public void onTokenInvalid() {
                showRetry(plan, notCachedLessonIds);
            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // Only a result whose code equals "0" counts as success; a null result or any
                // other code shows retry. On success the same choice as in bindPlan follows: when
                // all lessons are done, a final plan gets the completed banner and any other plan
                // the formulation prompt; otherwise the lesson strip is shown.
                if (result == null || !result.code.equals("0")) {
                    showRetry(plan, notCachedLessonIds);
                } else {
                    boolean completed = LessonProgressUtils.isLessonsCompleted(courseId, plan.getLessons());
                    if (completed) {
                        if (plan.isFinal()) {
                            showCompletedState();
                        } else {
                            showFormulationState();
                        }
                    } else {
                        showWeeklyLessons(plan);
                    }

                }
            }
        });
        basicInfoTask.startTask(lessonIds.toString());
    }

    /**
     * Chooses the state for a stored plan; a null plan gets the empty state.
     */
    private void bindPlan(final StudyPlan plan) {
        if (plan == null) {
            showEmptyState();
            return;
        } else {
            boolean isTablet = DeviceUtils.isTablet(context);
            // Example: on a phone where getScreenWidth is 1080 and dpToPx(45) is 135, a plan with
            // at most two lessons gives (1080-135)*0.5 = 472 pixels, about two cards across. With
            // more lessons 945/2.34 is about 403.8, and adding 0.5 then truncating gives 404.
            // Height is width*4/3 in integer math, so 404 gives 538. Tablets use a fixed 160dp
            // width. Because the size is kept, the lesson count of the first plan bound decides
            // it.
            if (itemHeight == -1 || itemWidth == -1) {
                if (isTablet) {
                    itemWidth = ScreenUtils.dpToPx(160);
                } else {
                    if (plan.getLessons().size() <= 2) {
                        itemWidth = (int)((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(45))*0.5f);
                    } else {
                        itemWidth = (int)(((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(45))*1.0f/2.34f) + 0.5f);
                    }
                }
                itemHeight = itemWidth * 4 / 3;
            }
            // Every state container gets the card height as its minimum, so the card keeps one
            // height whichever state is shown.
            weeklyLessonAdapter.setItemSize(itemWidth, itemHeight);
            formulationCard.setMinimumHeight(itemHeight);
            completedView.setMinimumHeight(itemHeight);
            topLayout.setMinHeight(itemHeight);
            bottomLayout.setMinHeight(itemHeight);
            topLayout.requestLayout();

            // If any lesson lacks cached basic info, the card goes through loadPlanStatus, which
            // fetches it before choosing the state; otherwise the state is chosen here at once.
            List<String> notCached = this.weeklyPlanBusiness.filterLessonsNotCached(courseId, plan.getLessons());
            if (CollectionUtils.isNotEmptyCollection(notCached)) {
                loadPlanStatus(plan, notCached);
            } else if (LessonProgressUtils.isLessonsCompleted(courseId, plan.getLessons())) {
                if (plan.isFinal()) {
                    showCompletedState();
                } else {
                    showFormulationState();
                }
            } else {
                showWeeklyLessons(plan);
            }
        }
    }

    /**
     * Hides only the five state containers; each show method sets the side button and hint text
     * itself.
     */
    private void hideAll() {
        formulationCard.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        lessonList.setVisibility(View.GONE);
        completedView.setVisibility(View.GONE);
    }

    /**
     * Reuses the empty view as a retry target: tapping it reruns loadPlanStatus with the captured
     * plan and ids. The side button keeps whatever visibility it already had.
     */
    private void showRetry(final StudyPlan plan, final List<String> lessonIds) {
        hideAll();
        titleView.requireText(true).setText(R.string.plan);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPlanStatus(plan, lessonIds);
            }
        });
    }

    /**
     * Hides the side button. On the first showing since the lesson strip was last shown, the two
     * intro views start invisible. Both then scale up together, after a 200 ms start delay, with
     * 300 passed as the duration: view A from 0 and view B from 0.1. Each turns visible from its
     * animator's start callback. Later showings just make them visible.
     */
    private void showCompletedState() {
        hideAll();
        PinyinTypefaceHelper.getInstance(context).setNormalStyle(titleView.requireText());
        titleView.requireText(true).setText(R.string.plan);
        completedView.setVisibility(View.VISIBLE);

        sideButton.setVisibility(View.GONE);

        if (hasPlayedCompletedIntro) {
            introViewA.setVisibility(View.VISIBLE);
            introViewB.setVisibility(View.VISIBLE);
        } else {
            introViewA.setVisibility(View.INVISIBLE);
            introViewB.setVisibility(View.INVISIBLE);
            hasPlayedCompletedIntro = true;
            Animator b = ViewAnimators.scaleXY(300, introViewA, 0, 1);
            Animator c = ViewAnimators.scaleXY(300, introViewB, 0.1f, 1);
            b.setStartDelay(200);
            c.setStartDelay(200);
            b.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    introViewA.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            c.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    introViewB.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            AnimatorSet set = new AnimatorSet();
            set.playTogether(b, c);
            set.start();

        }



    }

    /**
     * Shown before the weekly plan is initialized. The empty view becomes a throttled button: a
     * single tap shows the loading view over it and posts a WeeklyPlanRefreshEvent on the default
     * EventBus, while rapid repeat taps do nothing.
     */
    private void showUninitializedState() {
        hideAll();
        titleView.requireText(true).setText(R.string.plan);
        emptyView.setVisibility(View.VISIBLE);
        sideButton.setVisibility(View.GONE);

        emptyView.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                loadingView.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new WeeklyPlanRefreshEvent());
            }

            @Override
            protected void onFastClick() {

            }
        });

    }

    /**
     * Builds the horizontal strip from plan.getWeeklyLessons(), whereas the completion checks
     * elsewhere use plan.getLessons().
     */
    private void showWeeklyLessons(final StudyPlan plan) {
        hideAll();
        hasPlayedFormulationHint = false;
        hasPlayedCompletedIntro = false;
        sideButton.setVisibility(View.VISIBLE);
        lessonList.setVisibility(View.VISIBLE);
        // Basic infos come from the cache for this product; current is the index of the lesson
        // being learned, which the adapter marks with an arrow.
        List<LessonBrief> lessons = weeklyPlanBusiness.findLessonBasicInfos(courseId, plan.getWeeklyLessons());
        int current = ImmerseUtils.getLearningLessonIndex(courseId, userBusiness.getCurrentImmerseId(courseId), lessons);
        weeklyLessonAdapter.setItemsWithArrow(current, lessons);
        // Counts the lessons whose stored progress is complete for their type. That count and the
        // total, for example 3 and 7, are formatted into the title next to the plan label.
        int completed = 0;
        for (LessonBrief l:  lessons) {
            if (LessonProgressUtils.isLessonComplete(l.type, lessonBusiness.getLessonProgress(courseId, l.lesson_id))) {
                completed++;
            }
        }
        SpannableStringBuilder text = KtReviewUtils.INSTANCE.buildTitleSpan(context, context.getString(R.string.plan), AppSettings.SyncCallbacks.formatProgress(completed, lessons.size()));
        titleView.requireText(false).setText(text);

        // The scroll runs once per holder, and an index outside the list, such as -1, scrolls to
        // the first card. smoothScrollToPosition goes through the layout manager built in the
        // constructor, so it uses SnapToStartSmoothScroller.
        if (hasScrolledToCurrent) {
            return;
        } else {
            hasScrolledToCurrent = true;
            int scrollTo = 0;
            if (current >= 0 && current < lessons.size()) {
                scrollTo = current;
            }
            lessonList.smoothScrollToPosition(scrollTo);
        }
    }

    /**
     * Shown when every lesson is done but the plan is not final. The card and its button both open
     * the formulation screen. The hint is set invisible first so the animation can reveal it by
     * scaling from 0 after 200 ms; on later showings it simply appears.
     */
    private void showFormulationState() {
        hideAll();
        titleView.requireText(true).setText(R.string.plan);
        sideButton.setVisibility(View.VISIBLE);

        this.formulationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WeeklyPlanFormulationActivity.class);
                context.startActivity(intent);
            }
        });
        formulationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WeeklyPlanFormulationActivity.class);
                context.startActivity(intent);
            }
        });
        formulationButton.setText(R.string.view_plan);
        this.hintText.setText(R.string.view_plan_hint);
        this.hintText.setVisibility(View.INVISIBLE);
        formulationCard.setVisibility(View.VISIBLE);

        if (hasPlayedFormulationHint) {
            this.hintText.setVisibility(View.VISIBLE);
        } else {
            hasPlayedFormulationHint = true;
            ObjectAnimator b = ViewAnimators.scaleXY(300, hintText, 0, 1);
            b.setStartDelay(200);
            b.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    hintText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            b.start();
        }
    }

    /**
     * Shown when no plan is stored. It uses the same card and destination as the formulation
     * state, but the form plan hint is visible at once and the side button is hidden.
     */
    private void showEmptyState() {
        hideAll();
        sideButton.setVisibility(View.GONE);
        titleView.requireText(true).setText(R.string.plan);
        formulationButton.setText(R.string.view_plan);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.form_plan_hint);
        formulationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WeeklyPlanFormulationActivity.class);
                context.startActivity(intent);
            }
        });
        formulationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WeeklyPlanFormulationActivity.class);
                context.startActivity(intent);
            }
        });
        formulationCard.setVisibility(View.VISIBLE);
    }

    /**
     * The plan is read from local storage on every bind, and the title and side button are reset
     * before the state methods adjust them. An uninitialized weekly plan takes priority over
     * whatever plan is stored.
     */
    @Override
    public void bind(int pos, BaseListItem model) {
        GridItem item = (GridItem) model;
        StudyPlan plan = lessonBusiness.getWeeklyPlan(courseId);
        titleView.requireText(true).setText(R.string.plan);
        sideButton.setVisibility(View.VISIBLE);
        if (!userBusiness.isWeeklyPlanInitialized()) {
            showUninitializedState();
        } else {
            bindPlan(plan);
        }
    }

    @Override
    public void bindPayloads(int pos, BaseListItem model, List<Object> payloads) {

    }

    public static int getLayoutResId() {
        return R.layout.home_weekly_plan_item;
    }
}
