/*
 * A RecyclerView adapter that shows one text row per string, with an optional tall mode that
 * enlarges rows and draws dividers. setData swaps in the list and triggers a full rebind. A tap on
 * a row reports its position to the listener set through setOnItemClick, if one is set.
 */
package com.teltatro.profile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.ItemViewHolder> {
    /**
     * Replaced by reference in setData, so the caller's list becomes the adapter's backing list.
     * It starts empty, so getItemCount is 0 before any data arrives.
     */
    private List<String> items = new ArrayList<>();
    private Context context;
    /**
     * Fixed at construction, so every holder this adapter binds gets the same row height and
     * margins.
     */
    private boolean tall = false;

    private OnItemClickListener listener;
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public TextView titleView;
        public View divider;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);
            itemRoot = itemView.findViewById(R.id.item_title_root);
            divider = itemView.findViewById(R.id.item_divider);
        }
    }

    public StringListAdapter(Context mContext, boolean isTall) {
        this.context = mContext;
        this.tall = isTall;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View preview = inflater.inflate(R.layout.view_string_item, parent, false);
        return new ItemViewHolder(preview);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {

        // Tall mode sets a 70dp minimum height and 18dp vertical margins on every bind. Outside
        // tall mode, the layout's own sizes and divider state are left untouched.
        if (tall) {
            holder.itemRoot.setMinimumHeight(ScreenUtils.dpToPx(70.0F));
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)holder.titleView.getLayoutParams();
            layoutParam.bottomMargin = ScreenUtils.dpToPx(18.0F);
            layoutParam.topMargin = ScreenUtils.dpToPx(18.0F);
            holder.titleView.setLayoutParams(layoutParam);
            // Row 0 has no divider, so lines appear only between rows. Both branches set
            // visibility because holders are recycled across positions.
            if (position != 0) {
                holder.divider.setVisibility(View.VISIBLE);
            }
            else {
                holder.divider.setVisibility(View.GONE);
            }
        }
        String item = items.get(position);
        holder.titleView.setText(item);
        // The listener is read at tap time, so one set after binding still receives clicks. With
        // no listener, a tap does nothing.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<String> datas){
        // The list must not be null, since getItemCount calls size() on it. notifyDataSetChanged
        // rebinds every visible row.
        items = datas;
        notifyDataSetChanged();
    }

    /**
     * 添加一个item点击的监听器
     * */
    public void setOnItemClick(OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
