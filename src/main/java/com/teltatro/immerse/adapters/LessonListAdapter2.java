/*
 * Shows a numbered list of vocabulary entries as lesson rows, followed by one extra footer row.
 * getItemCount reports one more than the list size, and getItemViewType gives type 1 to that last
 * position. onCreateViewHolder builds that footer as a plain BaseLessonViewHolder that is never
 * bound, and every other position gets a LessonViewHolder. Each lesson row takes its text color,
 * mask and state icon from the allLearned flag together with the entry's favorite and known flags.
 * Tapping a row opens the lesson only when the entry is favorite or known. updateItems replaces
 * the list and the flag together and then redraws every row.
 */
package com.teltatro.immerse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.list.model.VocabEntry;
import com.teltatro.R;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.ui.common.LessonStateIcon;

import java.util.List;

public class LessonListAdapter2 extends RecyclerView.Adapter<LessonListAdapter2.BaseLessonViewHolder> {

    public class BaseLessonViewHolder extends RecyclerView.ViewHolder {

        public BaseLessonViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class LessonViewHolder extends BaseLessonViewHolder {
        public TextView titleView;
        public LessonStateIcon stateIcon;
        public View maskView;
        public View clickableView;

        public LessonViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.lesson_short_title);
            stateIcon = itemView.findViewById(R.id.lesson_state_view_id);
            maskView = itemView.findViewById(R.id.lesson_mask_view);
            clickableView = itemView.findViewById(R.id.lesson_item_view);
        }
    }

    private Context context;
    private List<VocabEntry> items;
    /**
     * Overrides every entry's own flags while true, and is changed only through updateItems.
     */
    private boolean allLearned = false;

    public LessonListAdapter2(Context context, List<VocabEntry> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseLessonViewHolder holder, int position) {
        // The footer holder is the base type, so this check leaves it unbound.
        if (holder instanceof LessonViewHolder) {
            LessonViewHolder viewHolder = (LessonViewHolder) holder;
            final VocabEntry entry = items.get(position);
            // Numbers rows from one, so position 0 with word "X" shows "1. X".
            viewHolder.titleView.setText((position + 1) + ". " + entry.word);

            // Holders are recycled, so the listener is replaced on each bind; the final entry
            // keeps the click tied to the row bound here.
            viewHolder.clickableView.setOnClickListener(new ThrottledClickListener() {
                @Override
                protected void onSingleClick() {
                    // Clicks on an entry that is neither favorite nor known do nothing.
                    if (entry.favorite || entry.known) {
                        ImmerseUtils.startLessonById(context, entry.pinyin, entry.meaning);
                    }
                }

                @Override
                protected void onFastClick() {

                }
            });

            // When everything is learned, each row shows the plain theme color, no mask and the
            // done icon, whatever its flags say.
            if (allLearned) {
                viewHolder.maskView.setVisibility(View.GONE);
                viewHolder.titleView.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.colorOnBackground));
                viewHolder.stateIcon.done();
            } else {
                if (entry.favorite) {
                    if (entry.known) {
                        // A favorite and known entry is the only case that takes its title color
                        // from ColorResources code 0 rather than the theme.
                        viewHolder.titleView.setTextColor(ColorResources.getColorForCode(context, 0));
                        viewHolder.maskView.setVisibility(View.GONE);
                        viewHolder.stateIcon.done();
                    } else {
                        // A favorite entry that is not yet known stays masked, with a contrast
                        // background, and shows the unlock icon.
                        viewHolder.titleView.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.colorOnBackground));
                        viewHolder.maskView.setVisibility(View.VISIBLE);
                        viewHolder.maskView.setBackgroundColor(ThemeResources.getContrastColor(context, 0));
                        viewHolder.stateIcon.unlock();
                    }
                } else {
                    // A known entry that is not a favorite looks the same as one in the
                    // all-learned state.
                    if (entry.known) {
                        viewHolder.titleView.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.colorOnBackground));
                        viewHolder.maskView.setVisibility(View.GONE);
                        viewHolder.stateIcon.done();
                    } else {
                        // An entry that is neither favorite nor known gets the variant text color,
                        // a masked variant background and the lock icon.
                        viewHolder.titleView.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.colorOnVariant));
                        viewHolder.maskView.setVisibility(View.VISIBLE);
                        viewHolder.maskView.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.colorBackgroundVariant));
                        viewHolder.stateIcon.lock();
                    }
                }
            }

        }
    }

    @NonNull
    @Override
    public BaseLessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_view_page2, parent, false);
            return new LessonViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_footer_page2, parent, false);
        return new BaseLessonViewHolder(view);
    }

    public void updateItems(List<VocabEntry> items, boolean allLearned) {
        this.items = items;
        this.allLearned = allLearned;
        // Rebinds every row, because both the list and the all-learned state may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still shows a single footer row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last entry is the footer; for example, 3 entries put the
        // footer at position 3.
        if (position == items.size()) {
            return 1;
        }
        return 0;
    }

}
