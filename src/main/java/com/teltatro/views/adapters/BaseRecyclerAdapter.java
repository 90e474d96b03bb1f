/*
 * Generic list adapter that keeps its items in a list and inflates every row from the subclass's
 * layout id. On each bind the subclass fills the row, then a click handler is attached. A click
 * reports to the optional item listener, records the clicked position as selectedPosition while
 * retaining is on, tells the subclass through onItemSelected and rebinds all rows so they can
 * redraw the selection. In this class only setDatas creates the list; until then addItem,
 * addItems, replaceAll, removeItem and clearDatas do nothing and getItemCount returns 0.
 */
package com.teltatro.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView adapter backed by a list of items
 * @param <E> item data type
 */
public abstract class BaseRecyclerAdapter<E> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Sentinel meaning no selection; bound positions start at 0, so -1 never matches a row.
     */
    public static final int INVALID_POSITION = -1;

    protected OnItemClickListener itemClickListener;

    protected OnItemLongClickListener itemLongClickListener;

    protected List<E> datas;

    protected Context context;

    /**
     * The selected item position
     * implementation classes use this field to decide which view
     * should be selected
     */
    protected int selectedPosition = INVALID_POSITION;

    /**
     * Public flag that subclasses read while binding; this class never changes it.
     */
    public boolean expanded = false;

    /**
     * When false, clicks still reach the listener and onItemSelected but leave selectedPosition as
     * it is; reset turns it off.
     */
    private boolean retainOnClick = true;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract void bindItem(BaseViewHolder holder, int position);

    protected abstract void onItemSelected(BaseViewHolder holder, int position);

    protected abstract void onItemBound(BaseViewHolder holder, int position);

    public abstract void onAnswerChecked(int answerState);

    public abstract int getLayoutID();

    /**
     * Sets the item click listener for the given position; called on every bind
     */
    private void bindClickListener(final BaseViewHolder viewHolder, final int position) {
        // The handler is replaced on every rebind, so it always carries the position from the
        // latest bind; each data change here calls notifyDataSetChanged, which rebinds rows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The listener runs before selectedPosition changes, so it can still read the
                    // previous selection.
                    itemClickListener.onItemClick(position, v, viewHolder);
                }
                if (retainOnClick) {
                    selectedPosition = position;
                }
                onItemSelected(viewHolder, position);
                // Rebinds every row so both the old and the new selected rows redraw.
                notifyDataSetChanged();
            }
        });

    }

    public void addItem(E data) {
        if (datas != null) {
            datas.add(data);
            refreshView();
        }
    }

    public void addItems(List<E> data) {
        if (datas != null) {
            datas.addAll(data);
            refreshView();
        }
    }

    public void refreshView() {
        notifyDataSetChanged();
    }

    public E getItem(int position) {
        E data = null;
        // Positions outside 0..size-1 yield null instead of throwing.
        if (CollectionUtils.isNotEmptyCollection(datas) && position >= 0 && position < datas.size()) {
            data = datas.get(position);
        }
        return data;

    }

    /**
     * Called when ViewHolder create. Make you customizations to ViewHolder here
     */
    public void onViewHolderCreated(BaseViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindItem(holder, position);
        bindClickListener(holder, position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(getLayoutID(), parent, false);
        final BaseViewHolder result = new BaseViewHolder(view);
        // Runs once per created holder, before its first bind.
        onViewHolderCreated(result);
        return result;
    }

    public void replaceAll(List<E> data) {
        if (datas != null) {
            datas.clear();
            datas.addAll(data);
            refreshView();
        }
    }

    public void removeItem(int position) {
        if (datas != null) {
            // Negative positions and positions past the end are ignored.
            if (position >= 0 && position <= datas.size() - 1) {
                datas.remove(position);
                // Keeps the selection on the same item when an earlier row is removed: with item 3
                // selected, removing item 1 makes the selection 2.
                if (selectedPosition > position) {
                    selectedPosition--;
                }
                refreshView();
            }
        }
    }

    public void clearDatas() {
        if (this.datas != null) {
            this.datas.clear();
            refreshView();
        }
    }

    public void removeItems(List<E> data) {
        if (CollectionUtils.isNotEmptyCollection(data)) {
            datas.removeAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Stops retaining the selection on click and clears the listeners
     */
    public void reset() {
        setRetainOnClick(false);
        clearListeners();
    }

    protected void clearListeners() {
        itemClickListener = null;
        itemLongClickListener = null;
    }

    public List<E> getDatas() {
        return this.datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    protected void setRetainOnClick(boolean isRetain) {
        this.retainOnClick = isRetain;
    }

    public interface OnItemClickListener {
        void onItemClick(int index, View itemView, BaseViewHolder holder);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int index, View itemView, BaseViewHolder holder);
    }

    /**
     * Creates the list on first use, then replaces its contents with the given elements; later
     * changes to the caller's list are not seen here.
     */
    public void setDatas(List<E> datas) {
        if(this.datas == null) {
            this.datas = new ArrayList<>();
        }
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }
}
