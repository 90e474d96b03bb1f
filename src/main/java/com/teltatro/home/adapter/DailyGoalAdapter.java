/*
 * Shows the six fixed daily goal choices as rows, marks the row equal to the goal stored in
 * AppPreferences with green text and a check icon, and reports taps to a listener with the tapped
 * goal and whether it was the current one.
 */
package com.teltatro.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPreferences;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.RCImageView;

import java.util.Locale;

public class DailyGoalAdapter extends RecyclerView.Adapter<DailyGoalAdapter.DailyGoalViewHolder> {

    /**
     * Position i shows GOAL_VALUES[i], and getItemCount returns this array's length, so the list
     * always has exactly these six entries.
     */
    private static final int[] GOAL_VALUES = {10, 20, 30, 50, 100, 150};

    private Context context;
    private OnGoalClickListener listener;

    public interface OnGoalClickListener {
        void onGoalClick(int goal, boolean isSelected);
    }

    public DailyGoalAdapter(Context c) {
        context = c;
    }

    @Override
    public void onBindViewHolder(@NonNull DailyGoalViewHolder holder, int position) {
        final int goal = GOAL_VALUES[position];
        // Read on every bind, so a row reflects a newly stored goal only after it is rebound.
        final int currentGoal = AppPreferences.getInstanceWithContext(MainApplication.getContext())
                .getUserCurrentDailyGoal();

        final String format = context.getResources().getString(R.string.daily_goal_item_content);
        // Locale.US keeps the digits ASCII whatever the device locale; for position 2 the value 30
        // fills the format's placeholder.
        final String goalText = String.format(Locale.US, format, goal);
        holder.goalText.setText(goalText);

        if(goal == currentGoal){
            holder.goalText.setTextColor(ContextCompat.getColor(context, R.color.green));
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            holder.goalText.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.HCThemeItemTitleTextColor));
            holder.checkIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values were captured at bind time; setOnItemClickListener must be called
                // before any tap, since listener is used without a null check.
                listener.onGoalClick(goal, goal == currentGoal);
            }
        });
    }

    @NonNull
    @Override
    public DailyGoalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_daily_goal_item, parent, false);
        return new DailyGoalViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return GOAL_VALUES.length;
    }

    public void setOnItemClickListener(OnGoalClickListener listener){
        this.listener = listener;
    }

    public class DailyGoalViewHolder extends RecyclerView.ViewHolder {

        public TextView goalText;
        public RCImageView checkIcon;

        public DailyGoalViewHolder(@NonNull View itemView) {
            super(itemView);

            goalText = itemView.findViewById(R.id.tv_goal_item_content);
            checkIcon = itemView.findViewById(R.id.iv_goal_item_selected);
        }
    }
}
