/*
 * Two entry buttons on the home screen, one opening the categories list and one the all-levels
 * lesson list. Unlike the categories card, the listeners are attached in bind, so each bind
 * replaces both with fresh ones; the position and model are ignored.
 */
package com.teltatro.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.list.item.BaseListItem;

import com.teltatro.R;
import com.teltatro.immerse.AllLevelsLessonListActivity;
import com.teltatro.immerse.CategoriesListActivity;
import com.teltatro.utils.bussiness.ThrottledClickListener;

import java.util.List;

public class EntranceViewHolder extends BaseViewHolder {

    private View    categoriesView;
    private View    allLevelsView;

    public EntranceViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        categoriesView  = itemView.findViewById(R.id.category_btn);
        allLevelsView   = itemView.findViewById(R.id.all_levels_btn);
    }

    @Override
    public void bind(int pos, BaseListItem model) {
        // Each listener starts its activity with a plain Intent carrying no extras, from the
        // holder's Context; onFastClick does nothing.
        categoriesView.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(context, CategoriesListActivity.class);
                context.startActivity(intent);
            }

            @Override
            protected void onFastClick() {

            }
        });

        allLevelsView.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(context, AllLevelsLessonListActivity.class);
                context.startActivity(intent);
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    @Override
    public void bindPayloads(int pos, BaseListItem model, List<Object> payloads) {

    }

    /**
     * Must name the layout holding category_btn and all_levels_btn; otherwise the lookups return
     * null and bind fails on setOnClickListener.
     */
    public static int getLayoutResId() {
        return R.layout.holder_home_entrance;
    }
}
