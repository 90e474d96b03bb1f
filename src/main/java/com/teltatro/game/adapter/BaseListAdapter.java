/*
 * Base for ListView adapters that keeps the item list and a map of per-child click listeners, and
 * leaves row creation to subclasses through createItemView. getView first asks the subclass for
 * the row. It then walks every registered view id, finds that child in the row, and wires it to
 * call the listener with the row, the clicked child, the position and the item. Listeners
 * therefore reach a row only when it is next drawn, so they should be registered before the list
 * is shown.
 */
package com.teltatro.game.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public abstract class BaseListAdapter<E> extends BaseAdapter {
    /**
     * Keyed by child view id; created lazily on the first setItemClickListener call and null until
     * then.
     */
    public Map<Integer, ItemClickListener> listeners;
    public Context context;
    public LayoutInflater inflater;
    public List<E> items;

    public BaseListAdapter(Context context, List<E> list) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    private void bindClickListeners(final View conv, final Integer position, final Object values) {
        if (listeners != null) {
            for (Integer viewId : listeners.keySet()) {
                View childView = conv.findViewById(viewId);
                final ItemClickListener listener = listeners.get(viewId);
                if (childView != null && listener != null) {
                    final View clickView = conv;
                    final Integer clickPosition = position;
                    final Object clickValues = values;
                    childView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View clickChildView) {
                            listener.onItemClick(clickView, clickChildView, clickPosition, clickValues);
                        }
                    });
                }
            }
        }
    }

    /**
     * Mutates the same list object passed to the constructor or to setList, then refreshes the
     * list view.
     */
    public void addItem(E item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<E> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Takes an index, not an item: List.remove(int) is chosen because the argument is a primitive
     * int.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        notifyDataSetChanged();
    }


    /**
     * Registering the same view id again replaces the earlier listener.
     */
    public void setItemClickListener(Integer viewId, ItemClickListener itemClickListener) {
        if (this.listeners == null) {
            this.listeners = new HashMap<>();
        }
        this.listeners.put(viewId, itemClickListener);
    }

    /**
     * A null list counts as empty.
     */
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public List<E> getList() {
        return this.items;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        view = createItemView(position, view, viewGroup);
        bindClickListeners(view, Integer.valueOf(position), this.items.get(position));
        return view;
    }

    public void setList(List<E> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public abstract View createItemView(int i, View view, ViewGroup viewGroup);

    public interface ItemClickListener {
        void onItemClick(View view, View view2, Integer num, Object obj);
    }
}
