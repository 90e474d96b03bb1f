/*
 * A single tappable card that opens the categories list; it has no per-row data, so its click
 * handling is wired once in the constructor and both bind methods do nothing.
 */
package com.teltatro.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.list.item.BaseListItem;

import com.teltatro.R;
import com.teltatro.immerse.CategoriesListActivity;
import com.teltatro.utils.bussiness.ThrottledClickListener;

import java.util.List;

public class CategoriesViewHolder extends BaseViewHolder {

    private View    categoriesCard;

    public CategoriesViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        categoriesCard = itemView.findViewById(R.id.categories_card);
        // onFastClick is empty, so only onSingleClick has any effect, starting the activity from
        // the Context given at construction.
        categoriesCard.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(context, CategoriesListActivity.class);
                context.startActivity(intent);
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    /**
     * Nothing to bind; the card's content comes wholly from its layout.
     */
    @Override
    public void bind(int pos, BaseListItem model) {

    }

    @Override
    public void bindPayloads(int pos, BaseListItem model, List<Object> payloads) {

    }

    public static int getLayoutResId() {
        return R.layout.holder_categories_card;
    }
}
