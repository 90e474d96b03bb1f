/*
 * Shows a home notification from a PositionedItem's three indices: content, title and icon each
 * come from their index, and an index of -1 hides that part. An optional click listener, stored by
 * setOnClickListener, is applied during bind.
 */
package com.teltatro.home.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.list.item.BaseListItem;
import app.list.item.PositionedItem;

import com.teltatro.R;
import com.teltatro.views.widgets.NotificationLayout;

import java.util.List;

public class NotificationViewHolder extends BaseViewHolder {
    private NotificationLayout     notificationLayout;
    private View.OnClickListener   clickListener;

    public NotificationViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);

        notificationLayout  = itemView.findViewById(R.id.home_notification_item);
    }

    @Override
    public void bind(int pos, BaseListItem model) {
        // The model must be a PositionedItem, or this cast throws.
        PositionedItem item = (PositionedItem) model;

        if (item.itemIndex != -1) {
            notificationLayout.setContent(item.itemIndex);
        } else {
            notificationLayout.mContent.setVisibility(View.GONE);
        }

        if (item.sectionIndex != -1) {
            notificationLayout.setTitle(item.sectionIndex);
        } else {
            notificationLayout.mTitle.setVisibility(View.GONE);
        }

        if (item.rowIndex != -1) {
            notificationLayout.setIcon(item.rowIndex);
        } else {
            notificationLayout.mIcon.setVisibility(View.GONE);
        }

        // The listener is read at bind time, so setOnClickListener must be called before bind to
        // take effect; passing null later does not remove a listener an earlier bind already set.
        if (clickListener != null) {
            notificationLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public void bindPayloads(int pos, BaseListItem model, List<Object> payloads) {

    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public static int getLayoutResId() {
        return R.layout.holder_home_notification;
    }
}
