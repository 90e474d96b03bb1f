/*
 * Lists scored practice sentences, each drawn as a flow of words with a score tag, a translation,
 * a speaker button and a share button. When hasFooter is set, one extra position at the end uses
 * view type 2 and is built as an empty footer holder; all other positions use type 1. Binding
 * fills the flow layout through TextFlowUtils.fillMixedLayout using the item's per-character
 * scores, resets the background of each direct WordLayout child, and colors the tag with
 * ColorResources.getScoreColor. The speaker and share buttons post ResourceEvent and ImageEvent
 * objects on the default EventBus. When hasMargin is false, the card's left, right and bottom
 * margins are cleared once, as each holder is created.
 */
package com.teltatro.immerse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.course.ScoreData;
import com.teltatro.R;
import com.teltatro.event.ImageEvent;
import com.teltatro.event.ResourceEvent;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.WordLayout;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.TagView3;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

public class WordPracticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ScoreData> items;
    /**
     * Fixed at construction; it decides both the item count and whether the last position is the
     * footer.
     */
    private boolean hasFooter;
    private boolean hasMargin;
    private View.OnClickListener replayCallback;

    public class WordViewHolder extends RecyclerView.ViewHolder {
        TextView transView;
        PowerFlowLayout flowLayout;
        ImageView shareView;
        ImageView speakerView;
        RelativeLayout rootLayout;
        CardView cardView;
        TagView3 tagView;

        public WordViewHolder(@NonNull View itemView) {
            super(itemView);

            flowLayout = itemView.findViewById(R.id.sentence_roleplay);

            transView = itemView.findViewById(R.id.item_trans_view);
            speakerView = itemView.findViewById(R.id.item_speaker_view);
            shareView = itemView.findViewById(R.id.item_share_view);
            rootLayout = itemView.findViewById(R.id.listen_line_root_layout);
            tagView = itemView.findViewById(R.id.tag_view);
            cardView = itemView.findViewById(R.id.word_view_container);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public WordPracticeAdapter(Context context, List<ScoreData> items, boolean hasFooter, boolean hasMargin) {
        this.context = context;
        this.items = items;
        this.hasFooter = hasFooter;
        this.hasMargin = hasMargin;
    }

    /**
     * Walks only the container's direct children, so a WordLayout nested deeper keeps its
     * background, and a null container is skipped.
     */
    private void clearWordBackgrounds(ViewGroup container) {
        // 清除直接子WordLayout的背景
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child != null) {
                    if (child instanceof WordLayout) {
                        ((WordLayout) child).setBackgroundResource(2131233164);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (hasFooter) {
            return items.size() + 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items and a footer, position 3 gets type 2 and positions 0 to 2 get type 1.
        if (hasFooter && position == items.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WordViewHolder) {
            WordViewHolder wordHolder = (WordViewHolder) holder;
            final ScoreData item = items.get(position);
            TextFlowUtils.WordClickOptions params = new TextFlowUtils.WordClickOptions();
            // Creates the scores array on first bind, one zero per character, and stores it on the
            // item so later binds reuse the same array.
            if (item.scores == null) {
                item.scores = new float[item.detail.getCharCount()];
            }

            TextFlowUtils.fillMixedLayout(item.detail, wordHolder.flowLayout, ThemeResources.getThemeAttrColor(context, R.attr.colorOnBackground),
                    -1, -1, item.scores,
                    params, null,
                    true, true, false, false, false, true, context);
            // Runs after fillMixedLayout so it reaches the word views that call has just placed in
            // the flow layout.
            clearWordBackgrounds(wordHolder.flowLayout);
            // Uses Locale.US so the decimal mark is always a point; for example, a score of 87.46
            // shows as "87.5".
            wordHolder.tagView.onlyShowContent(String.format(Locale.US, "%.1f", item.score), Ext2Kt.getDp(15));
            wordHolder.tagView.apply(1);
            // The same getScoreColor call gives the text color with false and the background color
            // with true.
            wordHolder.tagView.setTagTextColor(
                    Ext2Kt.requireColor(context,
                            ColorResources.getScoreColor(item.score, false)
                    )
            );
            wordHolder.tagView.setTagBackground(
                    Ext2Kt.requireColor(context,
                        ColorResources.getScoreColor(item.score, true)
            ));

            wordHolder.transView.setText(item.detail.Trans);

            // Listeners are set again on every bind so that recycled holders act on the item bound
            // here.
            wordHolder.speakerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResourceEvent resourceEvent = new ResourceEvent("speaking", item.detail.getAudio(), wordHolder.speakerView);
                    EventBus.getDefault().post(resourceEvent);
                }
            });

            // Returning true consumes the long press, so no plain click follows; the only
            // difference from a tap is the 0.65 progress value.
            wordHolder.speakerView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ResourceEvent resourceEvent = new ResourceEvent("speaking", item.detail.getAudio(), wordHolder.speakerView);
                    resourceEvent.progress = 0.65F;
                    EventBus.getDefault().post(resourceEvent);
                    return true;
                }
            });

            wordHolder.shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Share posts the item's text together with the share button view.
                    ImageEvent imageEvent = new ImageEvent(item.text, wordHolder.shareView);
                    EventBus.getDefault().post(imageEvent);
                }
            });
        }
    }

    public void setReplayBtnCallback(View.OnClickListener replayCallback) {
        this.replayCallback = replayCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_lesson_footer, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word_practice_view, parent, false);
            WordViewHolder holder = new WordViewHolder(view);
            // The cast requires the card to sit in a FrameLayout. Because this runs only at
            // creation, recycled holders keep the zeroed margins.
            if (!hasMargin) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.cardView.getLayoutParams();
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.bottomMargin = 0;
                holder.cardView.setLayoutParams(params);
            }
            return holder;
        }
        return null;
    }
}
