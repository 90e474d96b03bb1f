/*
 * Binds a course's lesson list into a RecyclerView with four row kinds per position: a plain
 * lesson row, a group header, a review row (a subclass of the header holder) and one trailing
 * spacer. setData stores the list and works out which positions get the section 1 and section 2
 * hints, but it does not notify, so the caller must refresh the adapter afterwards.
 * onBindViewHolder reads each lesson's type, lessonState and premium flags, plus the stored high
 * score and unit progress, to set texts, icons, colours and a click handler that forwards to the
 * LessonClickListener. Each holder remembers the state from its previous bind, which lets a lesson
 * row animate from locked to unlocked.
 */
package com.teltatro.views.adapters;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.UserHighScoreRepository;
import com.teltatro.lesson.utils.LessonHelper;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.common.ViewAnimators;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.LessonStateIcon;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.prefs.AppSettings;

/**
 * Item ids are positions (see getItemId) and the list is held by reference, so rows are identified
 * by index rather than by lesson.
 */
public class LessonListAdapter extends RecyclerView.Adapter<LessonListAdapter.BaseViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; anything
     * other than LESSON, GROUP or REVIEW is inflated as the spacer.
     */
    public static final int VIEW_TYPE_LESSON = 0;
    public static final int VIEW_TYPE_SPACER = 1;
    /**
     * The list passed to setData, used as is: positions 0 to size-1 map to lessons and position
     * size is the spacer.
     */
    private List<Lesson> lessons;
    private Context context;

    public static final int VIEW_TYPE_GROUP = 2;
    private LessonClickListener clickListener;
    /**
     * Passed to Lesson.checkEnterPermission for premium lessons; it is public and set by the
     * caller, so a change only shows after a rebind.
     */
    public boolean isVip = false;
    private int topicState = 1;
    /**
     * Positions whose group header shows the section 1 or section 2 hint; -1 until setData runs,
     * and a value that matches no header position shows no hint.
     */
    private int firstSectionPosition = -1;
    private int secondSectionPosition = -1;
    private boolean hasPremiumLesson = false;
    private boolean speakEnabled =true;

    /**
     * Chooses the spacer height: 115dp when true, 20dp when false.
     */
    private boolean footerVisible = false;

    /**
     * Course colour code that ColorResources and ThemeResources turn into the tint, border and
     * background colours used on every row.
     */
    private int colorCode;
    /**
     * High score lookup by course id and lesson id; a score above zero makes the progress badge
     * visible on header and review rows.
     */
    private UserHighScoreRepository progressManager = new UserHighScoreRepository(MainApplication.getContext());
    /**
     * Source of the per-course unit map that bindLessonProgress counts against.
     */
    private LessonProgressStore unitProgressStore = new LessonProgressStore(MainApplication.getContext());

    public static final int VIEW_TYPE_REVIEW = 3;


    /**
     * Reads the speak setting once, at construction. setHasStableIds is called here because
     * RecyclerView refuses to change it once the adapter has observers.
     */
    public LessonListAdapter(Context context, int colorCode, boolean isVip) {
        this.context = context;
        this.colorCode = colorCode;
        this.isVip = isVip;
        this.speakEnabled = AppSettings.getInstance2(MainApplication.getContext()).getSpeakSetting();
        this.setHasStableIds(true);
    }

    /**
     * Returns the 1-based rank of l among lessons of type 0, counting in list order and stopping
     * at the first id match. Example: for types [-3, 0, 1, 0, 0] with l at index 3, the result is
     * 2. If no id matches, the loop runs to the end and returns the count of all type-0 lessons;
     * an empty or null list gives 0.
     */
    private int getLessonNumber(Lesson l) {
        if (!CollectionUtils.isNotEmptyCollection(this.lessons)) return 0;
        int lessonNumber = 0;
        for (int i = 0; i < this.lessons.size(); i++) {
            Lesson les = this.lessons.get(i);
            if (les.type != 0) continue;
            lessonNumber++;
            // equals is called on each type-0 lesson's own id, so those ids must be non-null.
            if (les.id.equals(l.id)) {
                break;
            }
        }
        return lessonNumber;
    }


    /**
     * Common parent so one adapter type parameter covers all four row kinds; it adds nothing to
     * ViewHolder.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }


    /**
     * Plain lesson row. lastLessonState holds the lessonState from this holder's previous bind (-1
     * before any bind), and unlockAnimator holds a running unlock animation so the next bind can
     * end it.
     */
    public class LessonViewHolder extends BaseViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public LessonStateIcon stateIcon;
        public ImageView iconView;
        public View clickArea;
        public int lastLessonState = -1;
        public ObjectAnimator unlockAnimator;

        public LessonViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            iconView = itemView.findViewById(R.id.icon);
            stateIcon = itemView.findViewById(R.id.state_icon);
            clickArea = itemView.findViewById(R.id.click_area);
        }
    }

    /**
     * Views of item_group_header, shared by group headers and review rows. stateIcon and
     * statusText fill the same slot: the bind code shows one and hides the other.
     */
    public class HeaderViewHolder extends BaseViewHolder {
        public TextView hintText;
        public TextView titleText;
        public TextView subtitleText;
        public View divider;
        public View clickArea;
        public ImageView stateIcon;
        public ImageView leadingIcon;
        public TextView statusText;
        public View background;
        public View progressContainer;
        public TextView progressText;
        public int lastLessonState = -1;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            leadingIcon = itemView.findViewById(R.id.leading_icon);
            hintText = itemView.findViewById(R.id.hint_text);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.subtitle);
            divider = itemView.findViewById(R.id.divider);
            clickArea = itemView.findViewById(R.id.click_area);
            stateIcon = itemView.findViewById(R.id.state_image);
            progressText = itemView.findViewById(R.id.progress_text);
            progressContainer = itemView.findViewById(R.id.progress_container);
            statusText = itemView.findViewById(R.id.status_text);
            background = itemView.findViewById(R.id.background);
        }
    }

    /**
     * Review row with the same views as a header. It is bound by its own branch in
     * onBindViewHolder, and that branch must be tested before the HeaderViewHolder branch because
     * every ReviewViewHolder is also a HeaderViewHolder.
     */
    public class ReviewViewHolder extends HeaderViewHolder {
        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The trailing row; it only sets the height of spacerView.
     */
    public class SpacerViewHolder extends BaseViewHolder {

        View spacerView;

        public SpacerViewHolder(@NonNull View itemView) {
            super(itemView);
            spacerView = itemView.findViewById(R.id.spacer);
        }
    }

    /**
     * Counts how many of the lesson's units appear as keys in the current course's progress map
     * and shows the result. Example: for units [a, b, c] with a and c in the map, done=2 and
     * total=3, so statusText reads "2/3" and the icon is hidden. With no matches, or an empty
     * units list, done is 0 and the unlocked icon is shown. When every unit matches, the done icon
     * is shown.
     */
    private void bindLessonProgress(Lesson thisLesson, HeaderViewHolder holder) {
        Map map = unitProgressStore.getCourseProgress(CourseUtils.getCurrentCourseId());
        int done = 0;
        int total = 0;
        // total ends equal to units.size(); it is counted in the loop alongside done.
        for (int i = 0; i < thisLesson.units.size(); i++) {
            if (map.containsKey(thisLesson.units.get(i))) {
                done++;
            }
            total++;
        }
        // This branch does not set visibility; it relies on the caller having already shown
        // stateIcon and hidden statusText.
        if (done == 0) {
            holder.stateIcon.setImageResource(R.drawable.lesson_unlock);
            holder.background.setBackgroundColor(ColorResources.getColorForCode(context, colorCode));
        } else {
            if (done == total) {
                holder.statusText.setVisibility(View.GONE);
                holder.stateIcon.setVisibility(View.VISIBLE);
                holder.stateIcon.setImageTintList(ColorStateList.valueOf(ColorResources.getColorForCode(context, colorCode)));
                holder.stateIcon.setImageResource(R.drawable.lesson_done);
                holder.background.setBackgroundColor(ThemeResources.getContrastColor(context, colorCode));
            } else {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.stateIcon.setVisibility(View.GONE);
                holder.statusText.setTextColor(ColorResources.getColorForCode(context, colorCode));
                holder.statusText.setText(done + "/" + total);
                holder.background.setBackgroundColor(ThemeResources.getContrastColor(context, colorCode));
            }
        }
    }

    /**
     * Plays a scale pulse on the state icon. The icon is first set to locked, then scaled from 1.0
     * to 1.2 at a quarter, to 0.2 at three quarters and back to 1.0, with 800 passed as the first
     * argument to ViewAnimators.scaleXYKeyframes. It is switched to unlocked when the animator
     * ends. The animator is kept on the holder so onBindViewHolder can end it on rebind.
     */
    private void animateUnlock(final LessonViewHolder holder) {
        if (holder == null) return;
        holder.stateIcon.lock();
        Keyframe kfBefore = Keyframe.ofFloat(0f, 1.0f);
        Keyframe kf0 = Keyframe.ofFloat(0.25f, 1.2f);
        Keyframe kf1 = Keyframe.ofFloat(0.75f, 0.2f);
        Keyframe kfAfter = Keyframe.ofFloat(1f, 1.0f);
        ObjectAnimator animator = ViewAnimators.scaleXYKeyframes(
                800, holder.stateIcon, kfBefore, kf0, kf1, kfAfter);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs when onBindViewHolder ends the animator early, so the icon
                // reaches the unlocked look before the new state is applied.
                if (holder == null) return;
                holder.stateIcon.unlock();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        holder.unlockAnimator = animator;
        animator.start();
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder2, final int position) {
        // Dispatches on the holder's class rather than on getItemViewType. Each branch resets the
        // views it uses, because holders are recycled across positions, and ends by recording
        // lessonState into lastLessonState. The position captured by the click handlers is the one
        // from this bind.
        if (holder2 instanceof LessonViewHolder) {
            LessonViewHolder holder = (LessonViewHolder) holder2;
            // Ends any unlock animation from the previous bind first. Its end callback sets the
            // unlocked look, which the state code below then overwrites.
            if (holder.unlockAnimator != null) {
                holder.unlockAnimator.end();
                holder.unlockAnimator = null;
            }
            Lesson thisLesson = this.lessons.get(position);
            // The lesson type decides the title, subtitle and icon; types not listed leave these
            // views as the last bind set them.
            switch (thisLesson.type) {
                case 0: {
                    if (TextUtils.isEmpty(Lesson.getKeyWords(thisLesson))) {
                        holder.subtitleView.setVisibility(View.GONE);
                    } else {
                        holder.subtitleView.setVisibility(View.VISIBLE);
                        holder.subtitleView.setText(Lesson.getKeyWords(thisLesson));
                    }
                    // Numbered by rank among type-0 lessons, not by position, so intro, review and
                    // other rows do not shift the count. Locale.US keeps the number in ASCII
                    // digits whatever the device locale.
                    String title = String.format(Locale.US, this.context.getResources().getString(R.string.course_dialog_introduction),
                            getLessonNumber(thisLesson));
                    holder.titleView.setText(title);
                    holder.iconView.setImageResource(R.drawable.ic_lesson_normal);
                    holder.iconView.setImageTintList(ColorResources.getColorStateList(context, colorCode));
                }
                break;
                case -2: {
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.titleView.setText(R.string.lesson_overview);
                    holder.iconView.setImageResource(R.drawable.ic_uncover_review_bg);
                    holder.iconView.setImageTintList(ColorResources.getColorStateList(context, colorCode));
                }
                break;
                case 1: {
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.titleView.setText(R.string.lesson_review_title);
                    holder.iconView.setImageResource(R.drawable.ic_lesson_review_bg);
                    holder.iconView.setImageTintList(ColorResources.getColorStateList(context, colorCode));
                }
                break;
                case 2: {
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.titleView.setText(R.string.lesson_unveil);
                    holder.iconView.setImageResource(R.drawable.ic_uncover_review_bg);
                    holder.iconView.setImageTintList(ColorResources.getColorStateList(context, colorCode));
                }
                break;
                case 50:
                case 51:
                case 52: {
                    if (TextUtils.isEmpty(Lesson.getKeyWords(thisLesson))) {
                        holder.subtitleView.setVisibility(View.GONE);
                    } else {
                        holder.subtitleView.setVisibility(View.VISIBLE);
                        holder.subtitleView.setText(Lesson.getKeyWords(thisLesson));
                    }
                    // Numbered by adapter position instead: the item at position 2 gets the number
                    // 3.
                    String unitTitle = String.format(Locale.US, this.context.getResources().getString(R.string.course_dialog_introduction),
                            position + 1);
                    holder.titleView.setText(unitTitle);
                    holder.iconView.setImageResource(R.drawable.ic_lesson_normal);
                    holder.iconView.setImageTintList(ColorResources.getColorStateList(context, colorCode));
                }
                break;
                case 4:
                case 6: {
                    holder.titleView.setText(R.string.lesson_legend);
                    holder.subtitleView.setVisibility(View.VISIBLE);
                    holder.subtitleView.setText(R.string.lesson_legend_desc);
                    // Lets the legend description wrap to any number of lines.
                    holder.subtitleView.setMaxLines(Integer.MAX_VALUE);
                    holder.subtitleView.setEllipsize(TextUtils.TruncateAt.START);
                    holder.iconView.setImageResource(R.drawable.ic_uncover_review_bg);
                    holder.iconView.setImageTintList(ColorResources.getColorStateList(context, colorCode));
                }
                break;
                case -3:
                    // Type -3 rows use the lesson id itself as the title text.
                    String introTitle = thisLesson.id;
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.titleView.setText(introTitle);
                    // The icon depends on position: the first row, the last lesson row (size-1,
                    // since the spacer is at size), or any other row.
                    if (position == 0) {
                        holder.iconView.setImageResource(R.drawable.ic_uncover_review_bg);
                    } else if (position == lessons.size() - 1) {
                        holder.iconView.setImageResource(R.drawable.ic_lesson_final_bg);
                    } else {
                        holder.iconView.setImageResource(R.drawable.ic_lesson_normal);
                    }
                    holder.iconView.setImageTintList(ColorResources.getColorStateList(context, colorCode));
                    break;
                default:
                    break;
            }
            // State rules: 0 is locked and not clickable, 1 is unlocked and clickable, 2 is done
            // and clickable. Any other value leaves the icon as it was and keeps the row not
            // clickable.
            boolean isClickable = false;
            if (thisLesson.needPremium()) {
                // Premium lessons the user may enter follow the same state rules as free ones.
                if (thisLesson.checkEnterPermission(isVip)) {
                    if (thisLesson.lessonState == 0) {
                        holder.stateIcon.lock();
                    } else if (thisLesson.lessonState == 2) {
                        isClickable = true;
                        holder.stateIcon.done();
                    } else if (thisLesson.lessonState == 1) {
                        isClickable = true;
                        // Animates only when this holder last showed a locked state. Since holders
                        // are reused, that previous state comes from whatever item the holder last
                        // displayed.
                        if (holder.lastLessonState == 0) {
                            animateUnlock(holder);
                        } else {
                            holder.stateIcon.unlock();
                        }
                    }
                } else {
                    // Without permission, the VIP badge replaces the state icon, but the row still
                    // forwards clicks for any state other than 0 and leaves the handling to the
                    // listener.
                    holder.stateIcon.vip();
                    isClickable = thisLesson.lessonState != 0;
                }

            } else {
                if (thisLesson.lessonState == 0) {
                    holder.stateIcon.lock();
                } else if (thisLesson.lessonState == 2) {
                    isClickable = true;
                    holder.stateIcon.done();
                } else if (thisLesson.lessonState == 1) {
                    isClickable = true;
                    if (holder.lastLessonState == 0) {
                        animateUnlock(holder);
                    } else {
                        holder.stateIcon.unlock();
                    }
                }
            }

            // Copied into a final local so the click handler sees this bind's decision.
            final boolean finalClickable = isClickable;
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalClickable && clickListener != null) {
                        clickListener.onClicked(position, thisLesson);
                    }
                }
            });
            // Stored after the decision above so the next bind can detect a change from 0 to 1.
            holder.lastLessonState = thisLesson.lessonState;
        } else if (holder2 instanceof SpacerViewHolder) {
            SpacerViewHolder holder = (SpacerViewHolder) holder2;
            // Edits the existing layout params and assigns them back so the new height takes
            // effect.
            ViewGroup.LayoutParams lps = holder.spacerView.getLayoutParams();
            if (footerVisible) {
                lps.height = ScreenUtils.dpToPx(115);
            } else {
                lps.height = ScreenUtils.dpToPx(20);
            }
            holder.spacerView.setLayoutParams(lps);
        } else if (holder2 instanceof ReviewViewHolder) {
            final Lesson thisLesson = this.lessons.get(position);
            final ReviewViewHolder holder = (ReviewViewHolder) holder2;
            holder.hintText.setVisibility(View.GONE);
            holder.titleText.setText(R.string.lesson_review);
            holder.subtitleText.setText("");
            holder.subtitleText.setEllipsize(TextUtils.TruncateAt.START);
            holder.leadingIcon.setImageResource(R.drawable.ic_lesson_review);

            // High score for this lesson in the current course. It is a float, so a score of 85
            // shows as "85.0".
            float score = progressManager.getHighScore(CourseUtils.getCurrentCourseId(), thisLesson.id);
            if (score > 0) {
                holder.progressContainer.setVisibility(View.VISIBLE);
                holder.progressText.setText(String.valueOf(score));
            } else {
                holder.progressContainer.setVisibility(View.GONE);
            }

            // Same state rules as header rows but without the locked toast: a tap does nothing
            // unless the row is clickable.
            boolean isClickable = false;
            holder.statusText.setVisibility(View.GONE);
            holder.stateIcon.setVisibility(View.VISIBLE);
            // Default tint set before the state branch; the locked and VIP cases override it.
            holder.stateIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.item_black)));

            if (thisLesson.needPremium()) {
                if (thisLesson.checkEnterPermission(isVip)) {
                    if (thisLesson.lessonState == 0) {
                        holder.stateIcon.setImageResource(R.drawable.lesson_lock);
                        holder.stateIcon.setImageTintList(ColorStateList.valueOf(ThemeResources.getThemeAttrColor(context, R.attr.light2_text)));
                        holder.background.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.lightBackground));
                    } else if (thisLesson.lessonState == 2) {
                        isClickable = true;
                        holder.stateIcon.setImageTintList(ColorStateList.valueOf(ColorResources.getBorderColor(context, colorCode)));
                        holder.stateIcon.setImageResource(R.drawable.lesson_done);
                        holder.background.setBackgroundColor(ThemeResources.getContrastColor(context, colorCode));
                    } else if (thisLesson.lessonState == 1) {
                        isClickable = true;
                        holder.stateIcon.setImageResource(R.drawable.lesson_unlock);
                        holder.background.setBackgroundColor(ColorResources.getColorForCode(context, colorCode));
                    }
                } else {
                    // The two darkModeValue calls take the same pair of colours in swapped order,
                    // so the background and the icon tint get opposite picks from the pair.
                    int bgColor = Ext2Kt.requireColor(context,
                            Ext2Kt.darkModeValue(R.color.vip_dark, R.color.vip_light).intValue());
                    int fgColor = Ext2Kt.requireColor(context,
                            Ext2Kt.darkModeValue(R.color.vip_light, R.color.vip_dark).intValue());
                    // Clickable for any state except 0 even without permission; the listener
                    // decides what to do.
                    isClickable = (thisLesson.lessonState != 0);
                    holder.stateIcon.setImageResource(R.drawable.lesson_vip);
                    holder.stateIcon.setImageTintList(ColorStateList.valueOf(fgColor));
                    holder.background.setBackgroundColor(bgColor);
                }
            } else {
                if (thisLesson.lessonState == 0) {
                    holder.stateIcon.setImageResource(R.drawable.lesson_lock);
                    holder.stateIcon.setImageTintList(ColorStateList.valueOf(ThemeResources.getThemeAttrColor(context, R.attr.light2_text)));
                    holder.background.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.lightBackground));
                } else if (thisLesson.lessonState == 2) {
                    isClickable = true;
                    holder.stateIcon.setImageTintList(ColorStateList.valueOf(ColorResources.getBorderColor(context, colorCode)));
                    holder.stateIcon.setImageResource(R.drawable.lesson_done);
                    holder.background.setBackgroundColor(ThemeResources.getContrastColor(context, colorCode));
                } else if (thisLesson.lessonState == 1) {
                    isClickable = true;
                    holder.stateIcon.setImageResource(R.drawable.lesson_unlock);
                    holder.background.setBackgroundColor(ColorResources.getColorForCode(context, colorCode));
                }
            }

            final boolean finalClickable = isClickable;
            holder.clickArea.setOnClickListener(v -> {
                if (finalClickable && clickListener != null) {
                    clickListener.onClicked(position, thisLesson);
                }
            });

            holder.lastLessonState = thisLesson.lessonState;

        } else if (holder2 instanceof HeaderViewHolder) {
            final Lesson thisLesson = this.lessons.get(position);
            final HeaderViewHolder holder = (HeaderViewHolder) holder2;
            // A header shows a section hint only at the positions computed in setData; if both
            // positions are equal, the first comparison wins.
            if (position == firstSectionPosition) {
                holder.hintText.setVisibility(View.VISIBLE);
                holder.hintText.setText(R.string.section_1);
            } else if (position == secondSectionPosition) {
                holder.hintText.setVisibility(View.VISIBLE);
                holder.hintText.setText(R.string.section_2);
            } else {
                holder.hintText.setVisibility(View.GONE);
            }

            // Types 2, 5, 4/6 and 8 set the title, subtitle and leading icon; other types leave
            // them as the last bind set them.
            switch (thisLesson.type) {
                case 2:
                    holder.titleText.setText(R.string.lesson_final_quiz);
                    holder.subtitleText.setText(R.string.lesson_final_quiz_desc);
                    holder.subtitleText.setEllipsize(TextUtils.TruncateAt.START);
                    holder.leadingIcon.setImageResource(R.drawable.ic_lesson_final_quiz);
                    break;
                case 5:
                    holder.titleText.setText(R.string.lesson_review);
                    holder.subtitleText.setText(R.string.lesson_review_desc);
                    holder.subtitleText.setEllipsize(TextUtils.TruncateAt.START);
                    holder.leadingIcon.setImageResource(R.drawable.ic_lesson_review);
                    break;
                case 4:
                case 6:
                    holder.titleText.setText(R.string.lesson_legend);
                    holder.subtitleText.setText(R.string.lesson_legend_desc);
                    holder.subtitleText.setEllipsize(TextUtils.TruncateAt.START);
                    holder.leadingIcon.setImageResource(R.drawable.lesson_legend);
                    break;
                case 8:
                    holder.titleText.setText(R.string.lesson_direct_output);
                    holder.subtitleText.setText(R.string.lesson_direct_output_desc);
                    holder.subtitleText.setEllipsize(TextUtils.TruncateAt.START);
                    holder.leadingIcon.setImageResource(R.drawable.lesson_legend);
                    break;
                default: break;
            }

            float score = progressManager.getHighScore(CourseUtils.getCurrentCourseId(), thisLesson.id);
            if (score > 0) {
                holder.progressContainer.setVisibility(View.VISIBLE);
                holder.progressText.setText(String.valueOf(score));
            } else {
                holder.progressContainer.setVisibility(View.GONE);
            }

            // isEnabled: the item reacts to clicks; isClickable: a click only shows the locked hint
            boolean isEnabled = false;
            boolean isClickable = false;
            holder.statusText.setVisibility(View.GONE);
            holder.stateIcon.setVisibility(View.VISIBLE);
            holder.stateIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.item_black)));


            // Type 6 headers skip the premium checks and use the free branch, whatever needPremium
            // returns.
            if (thisLesson.needPremium() && thisLesson.type != 6) {

                if (thisLesson.checkEnterPermission(isVip)) {
                    if (thisLesson.lessonState == 0) {
                        holder.stateIcon.setImageResource(R.drawable.lesson_lock);
                        holder.stateIcon.setImageTintList(ColorStateList.valueOf(ThemeResources.getThemeAttrColor(context, R.attr.light2_text)));
                        holder.background.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.lightBackground));
                    } else if (thisLesson.lessonState == 2) {
                        isEnabled = true;
                        holder.stateIcon.setImageTintList(ColorStateList.valueOf(ColorResources.getBorderColor(context, colorCode)));
                        holder.stateIcon.setImageResource(R.drawable.lesson_done);
                        holder.background.setBackgroundColor(ThemeResources.getContrastColor(context, colorCode));
                    } else if (thisLesson.lessonState == 1) {
                        if (thisLesson.type == 6) {
                            bindLessonProgress(thisLesson, holder);
                        } else {
                            holder.stateIcon.setImageResource(R.drawable.lesson_unlock);
                            holder.background.setBackgroundColor(ColorResources.getColorForCode(context, colorCode));
                        }
                        isEnabled = true;
                    }
                } else {
                    int bgColor = Ext2Kt.requireColor(context,
                            Ext2Kt.darkModeValue(R.color.vip_dark, R.color.vip_light).intValue());
                    int fgColor = Ext2Kt.requireColor(context,
                            Ext2Kt.darkModeValue(R.color.vip_light, R.color.vip_dark).intValue());
                    // Without permission, a locked row shows the locked toast on tap, while any
                    // other state goes to the listener.
                    isClickable = (thisLesson.lessonState == 0);
                    isEnabled = true;
                    holder.stateIcon.setImageResource(R.drawable.lesson_vip);
                    holder.stateIcon.setImageTintList(ColorStateList.valueOf(fgColor));
                    holder.background.setBackgroundColor(bgColor);
                }
            } else {
                // Free and type-6 rows in state 0 are enabled, but a tap is routed to the locked
                // toast.
                if (thisLesson.lessonState == 0) {
                    isEnabled = true;
                    isClickable = true;
                    holder.stateIcon.setImageResource(R.drawable.lesson_lock);
                    holder.stateIcon.setImageTintList(ColorStateList.valueOf(ThemeResources.getThemeAttrColor(context, R.attr.light2_text)));
                    holder.background.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.lightBackground));
                } else if (thisLesson.lessonState == 2) {
                    isEnabled = true;

                    holder.stateIcon.setImageTintList(ColorStateList.valueOf(ColorResources.getBorderColor(context, colorCode)));
                    holder.stateIcon.setImageResource(R.drawable.lesson_done);
                    holder.background.setBackgroundColor(ThemeResources.getContrastColor(context, colorCode));
                } else if (thisLesson.lessonState == 1) {
                    // Type 6 in state 1 shows unit progress through bindLessonProgress instead of
                    // the plain unlocked look.
                    if (thisLesson.type == 6) {
                        bindLessonProgress(thisLesson, holder);
                    } else {
                        holder.stateIcon.setImageResource(R.drawable.lesson_unlock);
                        holder.background.setBackgroundColor(ColorResources.getColorForCode(context, colorCode));
                    }
                    isEnabled = true;

                }
            }
            final boolean finalClickable = isClickable;
            final boolean finalIsEnabled = isEnabled;
            // isEnabled gates everything; within it, isClickable chooses the toast over the
            // listener. Example: a free header in state 0 has both flags true, so a tap shows
            // lesson_common_locked; in state 2 only isEnabled is true, so the tap reaches the
            // listener.
            holder.clickArea.setOnClickListener(v -> {
                if (finalIsEnabled) {
                    if (finalClickable) {
                        ToastHelper.createResToast(context, R.string.lesson_common_locked, Toast.LENGTH_SHORT).show();
                    } else if (clickListener != null) {
                        clickListener.onClicked(position, thisLesson);
                    }
                }
            });

            holder.lastLessonState = thisLesson.lessonState;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LESSON) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson, parent, false);
            LessonViewHolder lv = new LessonViewHolder(v);
            lv.stateIcon.setPrimaryColor(
                    ColorResources.getColorForCode(context, colorCode),
                    ThemeResources.getContrastColor(context, colorCode));
            return lv;
        } else if (viewType == VIEW_TYPE_GROUP) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_header, parent, false);
            HeaderViewHolder hv = new HeaderViewHolder(v);

            return hv;
        } else if (viewType == VIEW_TYPE_REVIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_header, parent, false);
            return new ReviewViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spacer, parent, false);
        return new SpacerViewHolder(v);
    }


    /**
     * Rebinds every row so the spacer picks up the new height.
     */
    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isNotEmptyCollection(this.lessons)) {
            return this.lessons.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == lessons.size()) {
            return VIEW_TYPE_SPACER;
        } else if (lessons.get(position).type == 1) {
            return VIEW_TYPE_REVIEW;
        } else if (lessons.get(position).group == 1 || lessons.get(position).group == 2) {
            return VIEW_TYPE_GROUP;
        } else {
            return VIEW_TYPE_LESSON;
        }
    }

    /**
     * Keeps the list by reference, then asks LessonHelper for the index of the group-1 and group-2
     * lessons under the current course's type; these positions drive the section hints. It does
     * not notify, so the caller must refresh the adapter afterwards.
     */
    public void setData(List<Lesson> lessons) {
        this.lessons = lessons;
        firstSectionPosition = LessonHelper.indexOfGroupLesson(
                CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).courseType,
                        this.lessons, 1);
        secondSectionPosition = LessonHelper.indexOfGroupLesson(
                CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).courseType,
                        this.lessons, 2);

        // hasPremiumLesson becomes true if any non-null type-0 lesson needs premium; this method
        // only sets it and never clears it.
        if (CollectionUtils.isNotEmptyCollection(this.lessons)) {
            for (int i = 0; i < this.lessons.size(); i++) {
                Lesson les = this.lessons.get(i);
                if (les == null) continue;
                if (les.type == 0 && les.needPremium()) {
                    hasPremiumLesson = true;
                }
            }
        }
    }

    public void setLessonClickListener(LessonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the position and lesson bound to a row when a tap passes that row's click rules.
     */
    public interface LessonClickListener {
        void onClicked(int position, Lesson lesson);
    }

    public void setTopicState(int state) {
        this.topicState = state;
    }

    /**
     * Stable ids are plain positions, so an id identifies the slot rather than the lesson in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
