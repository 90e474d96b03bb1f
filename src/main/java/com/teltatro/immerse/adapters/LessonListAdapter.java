/*
 * Binds lesson cards for one product: a new or free tag, one of two title views, a thumbnail, a
 * level label, and either a progress label or a done mark, with progress read from
 * ImmerseLocalStore by product and lesson id. Optional flags add card margins, set the height of a
 * spacer above the first card and turn the free tag on or off. A long press posts a
 * LessonDeleteEvent on the default EventBus only while catchEvent is on. The lookup helpers at the
 * end read the same datas list that binding uses.
 */
package com.teltatro.immerse.adapters;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lesson.model.LessonBrief;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.ProgressLabel;
import events.LessonDeleteEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LessonListAdapter extends HeaderFooterListAdapter<LessonBrief> {

    /**
     * Off by default, so long presses post nothing until setCatchEvent(true).
     */
    private boolean catchEvent = false;

    private boolean freeEnabled = true;
    /**
     * -1 leaves the first card's spacer at its layout height.
     */
    private int headerHeight = -1;

    private ImmerseLocalStore lessonManager;

    /**
     * Key under which lesson progress is looked up, together with each lesson id.
     */
    private String productId;

    /**
     * Read on each bind; margins are only written when a flag is true, so a view that got margins
     * keeps them after the flag is turned off.
     */
    public boolean horizontalMargin = false;
    public boolean bottomMarginEnabled = false;

    public LessonListAdapter(String productId, List<LessonBrief> datas, Context mContext) {
        super(datas, mContext);
        this.productId = productId;
        this.lessonManager = new ImmerseLocalStore(mContext);
    }

    @Override
    protected void bindItemView(AdapterViewHolder holder, final int position) {
        // 10 dp on each side of card_root, converted to pixels for the layout params.
        if (horizontalMargin == true) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.findViewById(R.id.card_root).getLayoutParams();
            params.leftMargin = ScreenUtils.dpToPx(10.0F);
            params.rightMargin = ScreenUtils.dpToPx(10.0F);
            holder.findViewById(R.id.card_root).setLayoutParams(params);
        }
        if (bottomMarginEnabled) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.findViewById(R.id.card_root).getLayoutParams();
            params.bottomMargin = ScreenUtils.dpToPx(10.0F);
            holder.findViewById(R.id.card_root).setLayoutParams(params);
        }
        final LessonBrief lesson = this.datas.get(position);
        // mark_block acts as a spacer shown only above the first card; its height can be set
        // through setHeaderHeight.
        if (position == 0) {
            holder.findViewById(R.id.mark_block).setVisibility(View.VISIBLE);
        }
        else {
            holder.findViewById(R.id.mark_block).setVisibility(View.GONE);
        }

        if (this.headerHeight != -1 && position == 0) {
            ViewGroup.LayoutParams lp = holder.findViewById(R.id.mark_block).getLayoutParams();
            lp.height = this.headerHeight;
            holder.findViewById(R.id.mark_block).setLayoutParams(lp);
        }

        // is_new is checked first, so a new lesson that is also free shows the new tag and the
        // plain title; only the free case swaps to the title_sqrt view, and only while
        // freeEnabled.
        if (lesson.is_new) {
            holder.findViewById(R.id.label_free_immerse).setVisibility(View.VISIBLE);
            ((ImageView) holder.findViewById(R.id.label_free_immerse)).setImageResource(R.drawable.immerse_tag_new);

            holder.findViewById(R.id.immerse_lesson_title).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.immerse_lesson_title_sqrt).setVisibility(View.GONE);
        } else if (lesson.is_free && freeEnabled) {
            ((ImageView) holder.findViewById(R.id.label_free_immerse)).setVisibility(View.VISIBLE);
            ((ImageView) holder.findViewById(R.id.label_free_immerse)).setImageResource(R.drawable.immerse_tag_free);

            holder.findViewById(R.id.immerse_lesson_title).setVisibility(View.GONE);
            holder.findViewById(R.id.immerse_lesson_title_sqrt).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) holder.findViewById(R.id.label_free_immerse)).setVisibility(View.GONE);

            holder.findViewById(R.id.immerse_lesson_title).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.immerse_lesson_title_sqrt).setVisibility(View.GONE);
        }

        ImageUtils.loadImage(context, ((ImageView) holder.findViewById(R.id.immerse_lesson_image)), ImmerseResourcePaths.getReadingThumbPath(lesson.thumb), ImmerseResourcePaths.getPodPath(lesson.thumb));
        ((TextView) (holder.findViewById(R.id.immerse_lesson_title))).setText(lesson.title);
        ((TextView) (holder.findViewById(R.id.immerse_lesson_title_sqrt))).setText(lesson.title);

        ((CornerTextLabel) holder.findViewById(R.id.label_level)).setStrokeAndTextColor(ThemeResources.getThemeAttrColor(context, R.attr.mainColor));
        ((CornerTextLabel) holder.findViewById(R.id.label_level)).requireText().setText(ImmerseUtils.getLevelName(context, lesson.level));
        ProgressLabel label = (ProgressLabel) holder.findViewById(R.id.label_lesson_progress);
        // Index of the lesson level, used to pick the color for non-zero progress text.
        int l = ImmerseUtils.mapLevelToIndex(lesson.level);
        label.hideBg();
        label.requireText().setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.mainColorTextColor));

        // LessonProgressUtils decides completion and the count pair from this stored value
        // together with the lesson type.
        int progress = lessonManager.getLessonProgress(productId, lesson.lesson_id);
        int color = ColorResources.getColorForCode(context, l);
        if (LessonProgressUtils.isLessonComplete(lesson.type, progress) == true) {
            holder.findViewById(R.id.lesson_item_done).setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
        }
        else {
            holder.findViewById(R.id.lesson_item_done).setVisibility(View.GONE);
            label.setVisibility(View.VISIBLE);
            Pair<Integer, Integer> returnData = LessonProgressUtils.getProgressCount(lesson.type, progress);
            // A zero first count is shown as plain text; otherwise the formatted progress is
            // colorized with the level color.
            if (returnData.first == 0) {
                label.requireText().setText(AppSettings.SyncCallbacks.formatProgress(returnData.first, returnData.second));
            }
            else {
                label.colorizeText(AppSettings.SyncCallbacks.formatProgress(returnData.first, returnData.second) , color);
            }
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (LessonListAdapter.this.catchEvent == true) {
                    EventBus.getDefault().post(new LessonDeleteEvent(lesson.lesson_id));
                }

                // Returning false leaves the long press unconsumed, so the event is posted but
                // other long-press handling still runs.
                return false;
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.lesson_item;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the row slot rather than the lesson in it.
        return position;
    }

    public void setCatchEvent(boolean catchEvent) {
        this.catchEvent = catchEvent;
    }

    public void setFreeEnabled(boolean enable) {
        this.freeEnabled = enable;
    }

    public String getLastLessonId() {
        // Returns null for a null or empty list, otherwise the id of the last lesson.
        if (this.datas == null || !(this.datas.size() > 0)) {
            return null;
        }
        return this.datas.get(this.datas.size()-1).lesson_id;
    }

    public LessonBrief getLessonAt(int index) {
        // An index at or past the end gives null.
        if (index >= this.datas.size()) {
            return null;
        }
        if (this.datas != null && this.datas.size() > 0) {
            return this.datas.get(index);
        }
        return null;
    }

    public String getLessonIdAt(int index) {
        if (index >= this.datas.size()) {
            return null;
        }
        if (this.datas != null && this.datas.size() > 0) {
            return this.datas.get(index).lesson_id;
        }
        return null;
    }

    public void setHeaderHeight(int px) {
        // Pixels for the first card's spacer; it takes effect when that card is next bound.
        this.headerHeight = px;
    }
}
