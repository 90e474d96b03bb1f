/*
 * Shows one MissionProgressView per list item: rows are inflated from the mission bar layout and
 * each bound item goes to the view's setData. setData stores the given list itself rather than a
 * copy and redraws every row.
 */
package com.teltatro.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MissionProgressAdapter  extends RecyclerView.Adapter<MissionProgressAdapter.MissionViewHolder>{
    /**
     * Starts empty, so the item count is zero until setData is called.
     */
    List<MissionProgressView.Item> items =  new ArrayList<>();
    @Override
    public void onBindViewHolder(@NonNull MissionViewHolder holder, int position) {
        MissionProgressView.Item item = items.get(position);
        holder.progressView.setData(item);
    }

    @NonNull
    @Override
    public MissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(com.teltatro.R.layout.missionbar_layout_item, parent, false);
        return new MissionViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list must be non-null, because getItemCount calls size on it, and later changes to it
     * appear only after the next notify.
     */
    public void setData(List<MissionProgressView.Item> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public class MissionViewHolder extends RecyclerView.ViewHolder {
        public MissionProgressView progressView;

        public MissionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only needs to call setData.
            progressView = itemView.findViewById(com.teltatro.R.id.missionbar_view);
        }
    }
}
