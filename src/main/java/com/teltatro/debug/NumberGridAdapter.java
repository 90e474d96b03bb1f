/*
 * Grid adapter over TopicExporter.numbers that lets a user pick numbers by tapping cells. The
 * selection lives in the shared static TopicExporter.selected list, not in the adapter, so it
 * survives rebinding and any other code reading that list sees it. Each bind paints the cell from
 * that list, and each tap updates both the list and the cell color.
 */
package com.teltatro.debug;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.utils.common.ThemeResources;

public class NumberGridAdapter extends RecyclerView.Adapter<NumberGridAdapter.NumberHolder> {

    /**
     * Used only to resolve the theme's colorPrimary for unselected cells.
     */
    private Context context;

    public NumberGridAdapter(Context c) {
        this.context = c;
    }

    @NonNull
    @Override
    public NumberGridAdapter.NumberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false);
        return new NumberHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull NumberGridAdapter.NumberHolder holder, int position) {
        final Integer number = TopicExporter.numbers.get(position);
        holder.label.setText(String.valueOf(number));
        // The color is set on every bind because holders are recycled; without this, a reused cell
        // would keep the previous number's highlight.
        if (TopicExporter.selected.contains(number)) {
            holder.cell.setBackgroundColor(Color.parseColor("#ff0000"));
        } else {
            holder.cell.setBackgroundColor(ThemeResources.getThemeAttrColor(this.context, R.attr.colorPrimary));
        }
        // toggle selection of this number on tap
        holder.cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TopicExporter.selected.contains(number)) {
                    holder.cell.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.colorPrimary));
                    // Removes by the position that indexOf returns, so only the first equal entry
                    // goes; toggling on tap keeps at most one copy anyway.
                    TopicExporter.selected.remove(TopicExporter.selected.indexOf(number));
                } else {
                    holder.cell.setBackgroundColor(Color.parseColor("#ff0000"));
                    TopicExporter.selected.add(number);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return TopicExporter.numbers.size();
    }

    public class NumberHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public View cell;

        public NumberHolder(@NonNull View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.content);
            cell = itemView.findViewById(R.id.cell);
        }
    }
}
