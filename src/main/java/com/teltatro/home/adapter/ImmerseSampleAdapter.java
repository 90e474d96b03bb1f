/*
 * Shows lesson cards with a thumbnail, a title and either a completion badge or a progress label
 * coloured by lesson level. Callers supply the cards and the position that should carry an arrow
 * through setItemsWithArrow, and the card width through setItemSize. Progress is read from
 * ImmerseLocalStore for the product found at construction. Tapping a card records it as the
 * current lesson in UserPreferenceStore and opens it.
 */
package com.teltatro.home.adapter;

import app.lesson.model.LessonBrief;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.AnalyticsUtils;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.ProgressLabel;

import java.util.ArrayList;
import java.util.List;

public class ImmerseSampleAdapter extends RecyclerView.Adapter<ImmerseSampleAdapter.ImmerseSampleViewHolder> {
    private Context context;
    private int itemHeight = -1;
    /**
     * Starts at -1, the value of MATCH_PARENT, so cards fill their parent's width until
     * setItemSize supplies a width.
     */
    private int itemWidth = -1;
    private List<LessonBrief> items = new ArrayList<>();
    /**
     * -1 matches no adapter position, so no card shows the arrow until setItemsWithArrow sets one.
     */
    private int arrowPosition = -1;
    private UserPreferenceStore selectionStore;
    private String productId;
    private ImmerseLocalStore lessonManager;
    /**
     * When true, each card tap also logs an analytics action labelled with the lesson id.
     */
    public boolean logSampleClicks = false;
    public ImmerseSampleAdapter(Context mContext) {
        this.context = mContext;
        // The product is fixed here; every later bind uses it for progress lookups and for the
        // stored current lesson.
        productId = ImmerseLanguageUtils.getCurrentProduct(mContext);
        selectionStore = new UserPreferenceStore();
        lessonManager = new ImmerseLocalStore(mContext);
    }
    @Override
    public void onBindViewHolder(@NonNull ImmerseSampleViewHolder viewHolder, int position) {
        LessonBrief item = items.get(position);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.container.getLayoutParams();
        layoutParams.width = itemWidth;
        // Only the last card gets a 20 dp end margin; the others are reset to 0 because recycled
        // holders keep their old layout params.
        if (position == items.size() - 1) {
            layoutParams.setMarginEnd(ScreenUtils.dpToPx(20.0f));
        } else {
            layoutParams.setMarginEnd(ScreenUtils.dpToPx(0.0f));
        }
        viewHolder.container.setLayoutParams(layoutParams);
        // Both paths come from the same thumb value and go together to the image loader.
        String url = ImmerseResourcePaths.getReadingThumbPath(item.thumb);
        String pod = ImmerseResourcePaths.getPodPath(item.thumb);
        ImageUtils.loadImageWithPlaceholder(context, viewHolder.thumb, url, pod, -1);
        viewHolder.titleText.setText(item.title);
        int progressPct = lessonManager.getLessonProgress(productId, item.lesson_id);
        // The level becomes an index that picks one colour shared by the done badge and the arrow,
        // and also the label colours below.
        int levelIdx = ImmerseUtils.mapLevelToIndex(item.level);
        int levelColor = ColorResources.getColorForCode(context, levelIdx);
        viewHolder.doneBadge.setBackgroundColor(levelColor);
        viewHolder.arrowIcon.setBackgroundColor(levelColor);
        {
            // Completion depends on lesson type and stored progress; a finished lesson shows only
            // the badge, hiding both the label and the arrow.
            boolean ttsDone = LessonProgressUtils.isLessonComplete(item.type, progressPct);
            if (ttsDone) {
                viewHolder.progressLabel.setVisibility(View.GONE);
                viewHolder.doneBadge.setVisibility(View.VISIBLE);
                viewHolder.arrowIcon.setVisibility(View.GONE);
            } else {
                viewHolder.progressLabel.setVisibility(View.VISIBLE);
                viewHolder.doneBadge.setVisibility(View.GONE);
                android.util.Pair<Integer,Integer> counts = LessonProgressUtils.getProgressCount(item.type, progressPct);
                // A first count of 0 gets the weaker theme colours and any other count the level's
                // colours; the text is formatted the same way in both branches, e.g. for counts
                // (0, 5) and (2, 5).
                if (counts.first == 0) {
                    viewHolder.progressLabel.requireText().setText(AppSettings.SyncCallbacks.formatProgress(counts.first, counts.second));
                    viewHolder.progressLabel.setTextAndBgColor(Ext2Kt.requireAttrColor(context, R.attr.HCThemeTextWeakColor),
                            Ext2Kt.requireAttrColor(context, R.attr.HCThemeCaptionColor));
                } else {
                    viewHolder.progressLabel.requireText().setText(AppSettings.SyncCallbacks.formatProgress(counts.first, counts.second));
                    viewHolder.progressLabel.setTextAndBgColor(ColorResources.getBorderColor(context, levelIdx),
                            ColorResources.getAttrColorForLevel(context, levelIdx));
                }
                // The arrow can only appear on an unfinished card at arrowPosition.
                if (position == arrowPosition) {
                    viewHolder.arrowIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.arrowIcon.setVisibility(View.GONE);
                }
            }
        }
        // The row and its container handle taps the same way, so a tap reaching either view
        // records the lesson as current before opening it; only the container's version catches
        // exceptions from analytics logging.
        viewHolder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onFastClick() {
            }
            @Override
            protected void onSingleClick() {
                if (logSampleClicks) {
                    AnalyticsUtils.logActionWithLabel("immerse_sample_clicked2",
                            "immerse_sample_clicked2:" + item.lesson_id);
                }
                selectionStore.setCurrentImmerseId(productId, item.lesson_id);
                ImmerseUtils.startLessonActivity(context, item);
            }
        });
        viewHolder.container.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onFastClick() {
            }
            @Override
            protected void onSingleClick() {
                if (logSampleClicks) {
                    try {
                        AnalyticsUtils.logActionWithLabel("immerse_sample_clicked2",
                                "immerse_sample_clicked2:" + item.lesson_id);
                    } catch (Exception _ignored) {
                    }
                }
                selectionStore.setCurrentImmerseId(productId, item.lesson_id);
                ImmerseUtils.startLessonActivity(context, item);
            }
        });
    }
    @NonNull
    @Override
    public ImmerseSampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_immerse_sample_item, parent, false);
        return new ImmerseSampleViewHolder(view);
    }
    /**
     * Stores the caller's list itself and redraws every card.
     */
    public void setItemsWithArrow(int arrowPosition, List<LessonBrief> items) {
        this.arrowPosition = arrowPosition;
        this.items = items;
        notifyDataSetChanged();
    }
    /**
     * Redraws all cards so the new width is applied to each container on the next bind.
     */
    public void setItemSize(int width, int height) {
        this.itemHeight = height;
        this.itemWidth = width;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    public class ImmerseSampleViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public RCImageView thumb;
        public ProgressLabel progressLabel;
        public ImageView doneBadge;
        public ImageView arrowIcon;
        public TextView titleText;
        public View rootView;
        public ImmerseSampleViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            thumb = itemView.findViewById(R.id.lession_thumb);
            progressLabel = itemView.findViewById(R.id.lession_status_label);
            doneBadge = itemView.findViewById(R.id.lesson_done_badge);
            arrowIcon = itemView.findViewById(R.id.arrow_icon);
            titleText = itemView.findViewById(R.id.lession_title_txt);
        }
    }
}
