/*
 * Holds a progress-bar row whose look comes wholly from its layout; neither bind method reads the
 * model.
 */
package com.teltatro.home.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.list.item.BaseListItem;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;

import java.util.List;

public class ProgressBarViewHolder extends BaseViewHolder {
    private HCProgressBar progressBar;

    public ProgressBarViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);

        progressBar = itemView.findViewById(R.id.progress_bar);

        // Attaching a listener makes the bar clickable, so taps on it are consumed by the bar
        // instead of reaching its parent, even though the handler does nothing.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void bind(int pos, BaseListItem model) {

    }

    @Override
    public void bindPayloads(int pos, BaseListItem model, List<Object> payloads) {

    }

    public static int getLayoutResId() {
        return R.layout.holder_progress_bar;
    }
}
