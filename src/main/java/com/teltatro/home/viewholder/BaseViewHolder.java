/*
 * Base for the home list's row holders: it keeps the Context subclasses use for colours and
 * activity launches, and fixes the full-bind and payload-bind methods each row implements.
 */
package com.teltatro.home.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.list.item.BaseListItem;

import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public Context context;

    public BaseViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    public abstract void bind(int pos, BaseListItem model);
    public abstract void bindPayloads(int pos, BaseListItem model, List<Object> payloads);

    /**
     * Static, so subclasses hide this rather than override it; callers must name the concrete
     * class, since the base returns 0.
     */
    public static int getLayoutResId() {
        return 0;
    }
}
