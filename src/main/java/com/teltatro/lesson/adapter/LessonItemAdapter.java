/*
 * Binds a list of ScoreData items to RecyclerView rows. Each row shows the item's characters laid
 * out by TextFlowUtils.fillMixedLayout with per-character scores, the detail's Trans text as a
 * title, and one of two backgrounds picked by the item's score. The adapter reads the list it was
 * given by reference, so later changes to that list appear only after the usual notify calls.
 * Button taps are not handled here: they are posted on the default EventBus as a ResourceEvent for
 * audio or an ImageEvent for the note, for whichever subscriber is registered.
 */
package com.teltatro.lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.event.ImageEvent;
import com.teltatro.event.ResourceEvent;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.PowerFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.course.ScoreData;

public class LessonItemAdapter extends RecyclerView.Adapter<LessonItemAdapter.ItemViewHolder> {

    private Context context;
    private List<ScoreData> items;

    public LessonItemAdapter(Context context, List<ScoreData> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching it here as
        // well would give it a parent twice.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(2131559059, parent, false);
        return new ItemViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final ScoreData item = items.get(position);

        TextFlowUtils.TextLayoutParams layoutStyle = new TextFlowUtils.TextLayoutParams();
        // scores is created lazily and stored back on the item, so it is allocated once and kept
        // across later binds. It is sized by getCharCount() and zero-filled, so a detail with 4
        // characters and no prior scores passes float[4] of 0.0f.
        if (item.scores == null) {
            item.scores = new float[item.detail.getCharCount()];
        }

        // A fresh layout-style object is built for every bind. The two sizes are converted from dp
        // to pixels before the call. Of the boolean run, only the last flag is true.
        TextFlowUtils.fillMixedLayout(item.detail, holder.flowLayout,
                ThemeResources.getThemeAttrColor(context, 2130969030),
                ScreenUtils.dpToPx(18.0f),
                ScreenUtils.dpToPx(26.0f),
                item.scores,
                layoutStyle,
                null,
                false,
                false,
                false,
                false,
                false,
                true,
                context);

        // Any score of 3 or more takes the first background, and everything lower, including 0 and
        // negatives, takes the second. Holders are recycled, so both branches must set a
        // background or a previous row's background would remain.
        if (item.score >= 3) {
            holder.background.setBackgroundResource(2131231006);
        }
        else {
            holder.background.setBackgroundResource(2131231007);
        }

        holder.titleText.setText(item.detail.Trans);

        // Listeners are reassigned on every bind because holders are recycled. Each anonymous
        // listener captures the final item, so a tap always refers to the item most recently bound
        // to this row.
        holder.audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped ImageView travels inside the event, so the subscriber can act on that
                // exact button.
                ResourceEvent event = new ResourceEvent("speaking", item.detail.getAudio(), holder.audioButton);
                EventBus.getDefault().post(event);
            }
        });

        holder.noteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageEvent event = new ImageEvent(item.text);
                EventBus.getDefault().post(event);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's child views once per holder, so repeated binds do not repeat
     * findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        PowerFlowLayout flowLayout;
        ImageView audioButton;
        ImageView noteButton;
        TextView titleText;
        RelativeLayout background;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            flowLayout = (PowerFlowLayout)itemView.findViewById(R.id.list_item_flow_layout);
            titleText = (TextView)itemView.findViewById(R.id.item_title);
            audioButton = (ImageView)itemView.findViewById(R.id.audio_btn);
            noteButton = (ImageView)itemView.findViewById(R.id.note_btn);
            background= (RelativeLayout) itemView.findViewById(R.id.background);
        }
    }
}
