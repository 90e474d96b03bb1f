/*
 * Shows mission badges in a RecyclerView, sized so three fit across the screen, and reports badge
 * taps to an optional listener. setData replaces the list and rebinds every row. The list must not
 * be null, because getItemCount reads its size.
 */
package com.teltatro.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.mission.MissionBadge;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.BadgeView;

import java.util.List;

public class MissionBadgeAdapter extends RecyclerView.Adapter<MissionBadgeAdapter.BadgeViewHolder> {
    private List<MissionBadge> missions;
    private OnBadgeClickListener callback;

    public MissionBadgeAdapter(List<MissionBadge> data) {
        missions = data;
        setHasStableIds(true);
    }

    public void setData(List<MissionBadge> data) {
        missions = data;
        notifyDataSetChanged();
    }

    public void setOnBadgeCallBack(OnBadgeClickListener cb) {
        callback = cb;
    }

    @NonNull
    @Override
    public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey_badge, parent, false);
        BadgeView item = view.findViewById(R.id.item_badge_view);
        // Badge width is the screen width minus six 16 dp gaps, divided by three and capped at 400
        // px. On a 1080 px screen where 16 dp is 48 px, (1080 - 288) / 3 = 264.
        int icon_width = Math.min(400,
                (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16.0F) * 6) / 3);
        item.setBadgeSize(icon_width);
        return new BadgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
        final MissionBadge badge = missions.get(position);
        holder.badgeView.setBadge(badge);
        // The callback is read at tap time, so setOnBadgeCallBack also works after rows are bound.
        holder.badgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onBadgeClick(badge);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return missions.size();
    }

    /**
     * Ids follow positions rather than badges, so a badge that moves to another position in a new
     * list gets a different id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class BadgeViewHolder extends RecyclerView.ViewHolder {
        public BadgeView badgeView;

        public BadgeViewHolder(@NonNull View itemView) {
            super(itemView);
            badgeView = itemView.findViewById(R.id.item_badge_view);
        }
    }


    public interface OnBadgeClickListener {
        void onBadgeClick(MissionBadge badge);
    }
}
