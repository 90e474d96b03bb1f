/*
 * Lists LevelItem choices, marks the item whose level equals the current immerse level with a
 * green title and a check icon, and reports taps on any other item to an OnItemSelectListener. The
 * current level is looked up on every bind, so the mark moves only when rows are rebound.
 */
package com.teltatro.immerse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.immerse.items.LevelItem;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.RCImageView;

import java.util.List;

public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.ItemViewHolder> {
    public interface OnItemSelectListener {
        public void onItemSelected(LevelItem item);
    }
    
    private OnItemSelectListener itemClickListener;
    /**
     * The caller's list, held by reference from the constructor.
     */
    private List<LevelItem> items;
    private Context context;

    public ItemSelectAdapter(Context context, List<LevelItem> data) {
        this.items = data;
        this.context = context;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RCImageView checkView;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.test_item_title);
            checkView = itemView.findViewById(R.id.test_item_check);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        LevelItem item = items.get(position);
        // Looked up once per row bind; items are matched to it by their level field, not by object
        // identity.
        LevelItem currentLevel = ImmerseUtils.getImmerseLevel(context);
        holder.titleView.setText(item.description);
        if (currentLevel.level == item.level) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.level_green));
            holder.checkView.setVisibility(View.VISIBLE);
        }
        else {
            holder.titleView.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.mainColor));
            holder.checkView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the current level do nothing; currentLevel is the value captured at bind
                // time, so a level change without a rebind is not seen here.
                if (currentLevel.level != item.level) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(item);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_level_select_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemSelectListener onItemClickListener) {
        // Read when a row is tapped, so it may be set after rows are bound.
        this.itemClickListener = onItemClickListener;
    }
}
