/*
 * Builds a bottom-anchored, full-height dialog that lists daily goal choices under an exit-reason
 * title. Tapping the currently selected goal just closes the dialog. Tapping any other goal sends
 * its sequence number through a profile update task while a progress bar is shown. The dialog
 * closes and a ScrollEvent is posted on the default EventBus only when the server replies with
 * code "0". Failures and network errors show a toast and leave the dialog open.
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.event.ScrollEvent;
import com.teltatro.home.adapter.DailyGoalAdapter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ProfileUpdateTask;
import com.teltatro.views.widgets.HCProgressBar;

import org.greenrobot.eventbus.EventBus;

public class ReasonDialog extends Dialog {

    public ReasonDialog(@NonNull Context context) {
        super(context);
    }

    public ReasonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder{
        private Context context;
        private DailyGoalAdapter adapter;
        private BaseRequestTask.TaskListener taskListener;

        public Builder(Context context){
            this.context = context;
        }


        public ReasonDialog create(){
            // The full-height window with bottom gravity makes the list slide up from the bottom
            // and cover the screen.
            ReasonDialog dialog = new ReasonDialog(context,R.style.fullscreenDlg);
            dialog.setContentView(R.layout.layout_daily_goal);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.WindowBottomAnimationStyle);
            dialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);

            TextView title = dialog.findViewById(R.id.header_title);
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.exit_reason);

            final HCProgressBar progressBar = dialog.findViewById(R.id.goal_progress);
            // The empty click listeners make the progress bar and the back layout clickable, so
            // taps on them are consumed and do nothing; while the bar is visible, it swallows
            // those taps.
            progressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {}
            });

            dialog.findViewById(R.id.goal_layout_back).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {}
            });

            dialog.findViewById(R.id.main_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
            });

            RecyclerView recyclerView = dialog.findViewById(R.id.goal_group);
            adapter = new DailyGoalAdapter(context);
            // The adapter calls this with the tapped goal's sequence number and whether that goal
            // is already the current one.
            adapter.setOnItemClickListener(new DailyGoalAdapter.OnGoalClickListener() {
                @Override
                public void onGoalClick(int seq, boolean isCurrent) {
                    // Choosing the goal that is already current needs no request, so the dialog
                    // closes right away.
                    if(isCurrent){
                        dialog.dismiss();
                        return;
                    }
                    BaseRequestTask task = new ProfileUpdateTask(context);
                    if(taskListener != null){
                        task.setTaskListener(taskListener);
                    }
                    task.setTaskListener(new BaseRequestTask.TaskListener() {
                        @Override
                        public void onTaskStart() {
                            // Once a request starts, outside taps stop cancelling the dialog, and
                            // nothing here turns that back on, even after a failure.
                            dialog.setCanceledOnTouchOutside(false);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onGetResult(BaseRequestTask.ApiResult result) {
                            progressBar.setVisibility(View.GONE);
                            // A null result or any code other than "0", for example "1", counts as
                            // failure: a toast is shown and the dialog stays open so the user can
                            // pick again.
                            if(result == null || !result.code.equals("0")){
                                ToastHelper.createResToast(context, R.string.request_failed,Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The dialog closes only on success, and the ScrollEvent posted on the
                            // default EventBus tells its subscribers that the goal was updated.
                            dialog.dismiss();
                            ScrollEvent event = new ScrollEvent();
                            EventBus.getDefault().post(event);
                        }

                        @Override
                        public void onTokenInvalid() {
                            // With an invalid token, only the progress bar is hidden; no message
                            // is shown and the dialog stays open.
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNetworkNotAvailable() {
                            ToastHelper.createResToast(context, R.string.network_error,Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    });

                    // The sequence number is passed as the task's fifth argument, and the other
                    // four are null.
                    task.startTask(null,null,null,null,String.valueOf(seq));
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

            return dialog;
        }

        /**
         * These static accessors expose the builder's listener and context fields.
         */
        static BaseRequestTask.TaskListener getTaskListener(Builder builder) {
            return builder.taskListener;
        }

        static Context getContext(Builder builder) {
            return builder.context;
        }
    }
}
