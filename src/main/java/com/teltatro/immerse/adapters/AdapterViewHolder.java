/*
 * ViewHolder that remembers its row kind (item, header or footer) and caches child views by id, so
 * repeated lookups on a recycled row skip the view-tree search.
 */
package com.teltatro.immerse.adapters;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> viewCache;
    
    private int holderType;
    
    public AdapterViewHolder(View itemView, int type) {
        super(itemView);
        this.viewCache = new SparseArray<>();
        this.holderType = type;
    }
    
    public View findViewById(int id) {
        // A miss also stores a null result, but since get returns null either way, a missing id is
        // searched again on each call.
        View view = viewCache.get(id);
        if(view == null) {
            view = this.itemView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
    
    public int getHolderType() {
        return holderType;
    }
}
