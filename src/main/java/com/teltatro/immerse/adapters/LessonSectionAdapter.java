/*
 * Shows a lesson's sections as cards with a locked, unlocked or done icon, plus an optional rate
 * card after the last section. Section states come from a progress bit mask: a section is done
 * when its mask bit is set, and updateLessonStates turns that into states stored on the
 * SectionItem objects, which binding then reads. setProgress and setData both recompute states
 * before notifying, while the constructor does not, so states are only as fresh as the last of
 * those calls. Taps reach the listener only when clicking is enabled and the section is not
 * locked.
 */
package com.teltatro.immerse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.immerse.items.SectionItem;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.RateStarView;
import com.zalsalix.ui.common.LessonStateIcon;

import java.util.List;

public class LessonSectionAdapter extends RecyclerView.Adapter<LessonSectionAdapter.SectionViewHolder> {
    public interface OnSectionClickListener {
        public void onItemClick(int sectionType);
    }
    private List<SectionItem> sections;
    private Context context;
    private OnSectionClickListener sectionClickListener;
    /**
     * Off by default; setOnItemClickListener turns it on and setCanClickItem can switch it off
     * again.
     */
    private boolean canClickItem = false;
    private View.OnClickListener rateSectionClickListener;
    private RateStarView.OnStarClickCallBack rateStarCallback;

    private boolean showRateSection = false;
    /**
     * Bit mask of done sections; 0 means none are done, which leaves only the first section
     * unlocked.
     */
    private int progress = 0;
    private int lessonType;
    private LessonProgressUtils.LessonType lessonTypeConfig;

    public LessonSectionAdapter(Context context, List<SectionItem> data, int lessonType) {
        this.sections = data;
        this.context = context;
        this.lessonType = lessonType;
        this.lessonTypeConfig = LessonProgressUtils.getLessonType(lessonType);
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class RateViewHolder extends SectionViewHolder {
        public CardView card;
        public RateStarView rateStars;
        public RateViewHolder(@NonNull View itemView) {
            super(itemView);
            rateStars = itemView.findViewById(R.id.rate_lesson_stars);
            card = itemView.findViewById(R.id.item_card);
        }
    }

    public class LessonViewHolder extends SectionViewHolder {
        public CardView card;
        public ImageView icon;
        public LessonStateIcon stateIcon;
        public TextView descriptionView;
        public LessonViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.item_card);
            icon = itemView.findViewById(R.id.item_section_icon);
            stateIcon = itemView.findViewById(R.id.item_lock);
            descriptionView = itemView.findViewById(R.id.item_section_description);
        }
    }

    // States: 0 = locked, 1 = unlocked, 2 = done; the first section not done after a done one is unlocked
    private void updateLessonStates() {
        // Example with three sections and a progress whose bits match only the second mask: the
        // first is not done and the flag starts true, so it is unlocked (1); the second is done
        // (2); the third follows a done one, so it is unlocked (1).
        boolean nextToUnlock = true;
        for (SectionItem sectionItem : this.sections) {
            // Any bit shared between progress and the section's mask counts the section as done.
            boolean isDone = (progress & sectionItem.getProgressItem().getMask()) > 0;
            if (isDone) {
                sectionItem.setLessonState(2);
                nextToUnlock = true;
            }
            else {
                if (nextToUnlock) {
                    sectionItem.setLessonState(1);
                }
                else {
                    sectionItem.setLessonState(0);
                }
                // After the first not-done section, further not-done sections stay locked until
                // another done one is found.
                nextToUnlock = false;
            }
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // States are rewritten on the shared SectionItem objects before the rebind reads them.
        this.updateLessonStates();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        if (holder instanceof LessonViewHolder) {
            // Position indexes sections directly; the rate card, when shown, sits at
            // sections.size() and uses the other holder type.
            SectionItem item = sections.get(position);
            int state = item.getLessonState();
            LessonViewHolder lh = (LessonViewHolder) holder;

            LessonStateIcon stateIcon = lh.stateIcon;
            // A state outside 0 to 2 leaves the icon as it was last set.
            if (state == 0) {
                stateIcon.lock();
            }
            else if (state == 2) {
                stateIcon.done();
            }
            else if (state == 1) {
                stateIcon.unlock();
            }
            lh.descriptionView.setText(item.getSectionDescription());
            PinyinTypefaceHelper.getInstance(context).setBoldTypeface(lh.descriptionView);
            // Colors come from the section's color code, with the theme's contrast color as the
            // second value.
            stateIcon.setPrimaryColor(ColorResources.getColorForCode(context, item.getColorCode()),
                                        ThemeResources.getContrastColor(context, item.getColorCode()));

            lh.icon.setImageTintList(ColorResources.getColorStateList(context, item.getColorCode()));

            lh.icon.setImageResource(item.getIconRes());
            lh.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // canClickItem and the state are checked at click time, so changes after
                    // binding apply without a rebind.
                    if (canClickItem) {
                        if (item.getLessonState() != 0) {
                            if (sectionClickListener != null) {
                                sectionClickListener.onItemClick(item.getSectionType());
                            }
                        }
                    }
                }
            });
        }
        else if (holder instanceof RateViewHolder) {
            RateViewHolder rh = (RateViewHolder) holder;
            // Both rate listeners are reattached on every bind from the current fields.
            rh.rateStars.disableUpdateOnClick();
            rh.card.setOnClickListener(rateSectionClickListener);
            rh.rateStars.setOnStarClickCallBack(rateStarCallback);
        }
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a section card, 1 the rate card; any other type returns null.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lesson_section_item, parent, false);
            return new LessonViewHolder(view);
        }
        else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lesson_item_rate_lesson, parent, false);
            return new RateViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One extra row for the rate card when it is shown.
        if (showRateSection) {
            return sections.size() + 1;
        }
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position before sections.size() is a section; the single position after them is
        // the rate card.
        if (showRateSection) {
            if (position < sections.size()) {
                return 0;
            }
            else {
                return 1;
            }
        }
        else {
            return 0;
        }
    }

    public void setCanClickItem(boolean canClickItem) {
        this.canClickItem = canClickItem;
    }

    public void setData(List<SectionItem> data) {
        this.sections = data;
        // States are recomputed against the current progress, so a progress set before the data
        // still applies.
        this.updateLessonStates();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSectionClickListener onItemClickListener) {
        // Registering a listener also enables clicks.
        this.canClickItem = true;
        this.sectionClickListener = onItemClickListener;
    }

    public void setOnRateSectionClickListener(View.OnClickListener listener) {
        this.rateSectionClickListener = listener;
    }

    public void setOnRateStarClickCallback(RateStarView.OnStarClickCallBack callback) {
        this.rateStarCallback = callback;
    }

    public void setRateSectionShow(boolean showRateSection) {
        this.showRateSection = showRateSection;
        // Full rebind because the item count changes by one.
        notifyDataSetChanged();
    }

    private void bindLessonViewHolder(final LessonViewHolder holder) {

    }
}
