/*
 * Renders a list of BaseListItem objects, asking HomeViewHolderFactory for a holder per view type
 * and letting each holder bind its own item. Row clicks go to an optional listener, and partial
 * updates that carry payloads go to the holder's bindPayloads.
 */
package com.teltatro.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.list.item.BaseListItem;

import com.teltatro.home.viewholder.BaseViewHolder;
import com.teltatro.utils.bussiness.HomeViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的通用列表，使用异类列表和异类holder来显示每一种item。
 */
public class HomeItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<BaseListItem> items = new ArrayList<>();
    private OnHomeItemClickListener listener;

    public HomeItemAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The click listener is attached only when one is set, and it reports the position
        // captured here, so items must be rebound after they move.
        holder.bind(position, items.get(position));
        if(null != listener){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onHomeItemClick(holder, position, items.get(position));
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payloads means a full rebind; otherwise the holder applies only the changes the
        // payloads describe.
        if(null == payloads || payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            holder.bindPayloads(position, items.get(position), payloads);
        }
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return HomeViewHolderFactory.createViewHolder(context, parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item decides its own view type, which onCreateViewHolder passes to the factory.
        return items.get(position).getItemViewType();
    }

    public void setData(List<BaseListItem> list){
        // Keeps the caller's list itself rather than a copy, so later edits to that list change
        // what is shown and need another notify call.
        items = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnHomeItemClickListener l){
        listener = l;
    }

    public interface OnHomeItemClickListener {
        void onHomeItemClick(BaseViewHolder holder, int position, BaseListItem item);
    }
}
