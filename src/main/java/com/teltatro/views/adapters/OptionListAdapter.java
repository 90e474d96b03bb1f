/*
 * Shows a list of strings as option rows of equal height, each with a divider except the last. A
 * tap records the row's position, tells the listener and redraws every row, so the selected row
 * shows a selected colour, or the primary colour once highlighting is on. setData must be called
 * before the RecyclerView asks for a count or rows, because items starts out null.
 */
package com.teltatro.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;

import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<String> items;
    protected Context context;
    protected BaseRecyclerAdapter.OnItemClickListener itemClickListener;

    /**
     * -1 matches no position, so every row gets the default text colour until the first tap.
     */
    protected int selectedPosition = -1;
    public boolean highlighted = false;
    private boolean clicksDisabled = false;

    public OptionListAdapter(Context context) {
        this.context = context;
    }

    public void disableClicks() {
        this.clicksDisabled = true;
    }


    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        String item = items.get(position);
        ((TextView)holder.findView(R.id.option_text)).setText(item);

        if (selectedPosition != position){
            ((TextView)holder.findView(R.id.option_text)).setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.color_item_text_1));
        } else {
            if(highlighted){
                ((TextView)holder.findView(R.id.option_text)).setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.color_primary));
            } else {
                ((TextView)holder.findView(R.id.option_text)).setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.color_item_option_text_selected));
            }
        }
        PinyinTypefaceHelper.getInstance(context).setNormalStyle((TextView) holder.findView(R.id.option_text));

        // The divider is set both ways because holders are reused; a reused last-row holder would
        // otherwise keep a hidden divider.
        if(position == this.items.size() - 1 ) {
            holder.findView(R.id.option_divider).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.option_divider).setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once disabled, a tap neither calls the listener nor moves the selection, and
                // nothing in this class turns clicks back on.
                if(clicksDisabled) {
                    return;
                }

                // The listener runs before selectedPosition changes, so it still sees the previous
                // selection.
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(position, v, holder);
                }

                selectedPosition = position;
                // A full rebind is needed so the previously selected row goes back to the default
                // colour.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_option, parent, false);

        BaseViewHolder holder = new BaseViewHolder(view);
        // Each row takes an equal share of the parent's height.
        int parentHeight = parent.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // With a parent 602 px high and 4 items, each row gets 150 px; integer division drops the
        // 2 px remainder.
        layoutParams.height = parentHeight / this.items.size();
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    public void setHighlightState(int state){
        // Only state 2 switches highlighting on; other values leave it as it is, and no method
        // here turns it off.
        if (state == 2){
            highlighted = true;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<String> data){
        // No refresh is triggered here, so rows already on screen keep the old items until the
        // caller notifies the adapter.
        this.items = data;
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener){
        this.itemClickListener = listener;
    }
}
