/*
 * Holds one row view and caches its child views by resource id, so repeated findView calls for an
 * id skip findViewById after the first non-null result.
 */
package com.teltatro.views.adapters;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);

    }

    public View findView(int resId) {

        View result = views.get(resId);
        if (result == null) {
            result = itemView.findViewById(resId);
            views.put(resId, result);
        }

        return result;
    }

}
