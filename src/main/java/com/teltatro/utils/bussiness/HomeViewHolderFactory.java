/*
 * Creates home-screen view holders from an integer view type. Each case asks the holder class for
 * its layout resource and inflates that layout with the parent's context. It then builds the
 * holder with the context given by the caller and the new view. VIEW_TYPE_0 and any value outside
 * 0–11 produce no holder, and the method returns null.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.home.viewholder.BaseViewHolder;
import com.teltatro.home.viewholder.CardTextViewHolder;
import com.teltatro.home.viewholder.CategoriesViewHolder;
import com.teltatro.home.viewholder.EntranceViewHolder;
import com.teltatro.home.viewholder.FreeLessonsViewHolder;
import com.teltatro.home.viewholder.ImmerseLessonGroupViewHolder;
import com.teltatro.home.viewholder.LessonViewHolder;
import com.teltatro.home.viewholder.ListItemViewHolder;
import com.teltatro.home.viewholder.NotificationViewHolder;
import com.teltatro.home.viewholder.ProgressBarViewHolder;
import com.teltatro.home.viewholder.RecentLessonsViewHolder;
import com.teltatro.home.viewholder.WeeklyPlanViewHolder;

public class HomeViewHolderFactory {

    /**
     * The numbers match the switch in createViewHolder: 1 entrance, 2 weekly plan, 3 lesson, 4
     * free lessons, 5 progress bar, 6 notification, 7 list item, 8 card text, 9 categories, 10
     * immerse lesson group, 11 recent lessons. Type 0 has no holder.
     */
    public static final int VIEW_TYPE_0 = 0;
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    public static final int VIEW_TYPE_6 = 6;
    public static final int VIEW_TYPE_7 = 7;
    public static final int VIEW_TYPE_8 = 8;
    public static final int VIEW_TYPE_9 = 9;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_11 = 11;

    /**
     * Inflation uses parent.getContext(), while the holder gets the context argument, so the two
     * may differ. A caller must handle a null result for type 0 or an unknown type.
     */
    public static BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_1: {
                int resId = EntranceViewHolder.getLayoutResId();
                // Passing false for attachToRoot keeps the view out of parent; parent only
                // supplies the layout parameters used when inflating.
                View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                return new EntranceViewHolder(context, v);
            }

            case VIEW_TYPE_2: {
                int resId = WeeklyPlanViewHolder.getLayoutResId();
                View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                return new WeeklyPlanViewHolder(context, v);
            }
            case VIEW_TYPE_3: {
                int resId = LessonViewHolder.getLayoutResId();
                View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                return new LessonViewHolder(context, v);
            }
            case VIEW_TYPE_4: {
                int resId = FreeLessonsViewHolder.getLayoutResId();
                View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                return new FreeLessonsViewHolder(context, v);
            }

            case VIEW_TYPE_5: {
                int resId = ProgressBarViewHolder.getLayoutResId();
                View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                return new ProgressBarViewHolder(context, v);
            }
            case VIEW_TYPE_6: {
                int resId = NotificationViewHolder.getLayoutResId();
                View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                return new NotificationViewHolder(context, v);
            }

            case VIEW_TYPE_7: {
                int resId = ListItemViewHolder.getLayoutResId();
                View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                return new ListItemViewHolder(context, v);
            }
            case VIEW_TYPE_8: {
                int resId = CardTextViewHolder.getLayoutResId();
                View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                return new CardTextViewHolder(context, v);
            }

            case VIEW_TYPE_9: {
                int resId = CategoriesViewHolder.getLayoutResId();
                View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                return new CategoriesViewHolder(context, v);
            }

            case VIEW_TYPE_10: {
                int resId = ImmerseLessonGroupViewHolder.getLayoutResId();
                View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                return new ImmerseLessonGroupViewHolder(context, v);
            }
            case VIEW_TYPE_11: {
                // The layout id comes through Companion here because this holder exposes
                // getLayoutResId on its Kotlin companion object rather than as a Java static.
                int resId = RecentLessonsViewHolder.Companion.getLayoutResId();
                View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                return new RecentLessonsViewHolder(context, v);
            }

            // Type 0 falls out of the switch like an unknown type and reaches the null return.
            case VIEW_TYPE_0:
                break;
        }
        return null;
    }
}
