/*
 * Binds each GameInformation of one course to a RecyclerView holder with a skill-colored panel,
 * icon, level out of 200 and title. Lock icons and tap handling are decided from two flags, locked
 * and canPlayGameId. A tap goes through startGame, which needs saved course progress, or opens the
 * paywall dialog. The two setters do not notify the adapter, so for the icons to match they must
 * be called before the adapter is attached, as SkillCardAdapter does.
 */
package com.teltatro.game.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GameInformation;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.game.GameEntranceAcitity;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.view.PaywallDialog;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.common.ResourceUtils;
import com.teltatro.utils.common.ToastHelper;

import java.util.List;

public class GameRecyclerAdapter extends RecyclerView.Adapter<GameRecyclerAdapter.GameRecyclerViewHolder> {

    private Context context;
    private List<GameInformation> items;
    private String courseId;
    private String canPlayGameId;
    private boolean locked = true;

    public GameRecyclerAdapter(Context context, String courseId, List<GameInformation> array) {
        this.context = context;
        this.courseId = courseId;
        this.items = array;
    }

    @NonNull
    @Override
    public GameRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params, but with attachToRoot false, since
        // RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);

        return new GameRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GameRecyclerViewHolder holder, int position) {

        final GameInformation information = items.get(position);

        int panel = ColorResources.getPanelRes(information.mSkillInformationBean.colorCode);
        holder.gameIcon.setBackgroundResource(panel);
        int icon = ResourceUtils.getResourceId(context, information.gameIconKey, "drawable");
        holder.gameIcon.setImageResource(icon);
        holder.levelText.setText(GameUtils.levelToString(information.getGameLevel(context, courseId)) + "/200");
        int titleInt = ResourceUtils.getResourceId(context, information.titleKey, "string");
        holder.titleText.setText(titleInt);

        // 当前可玩的游戏不加锁，只按是否达到上限显示限制图标
        if (information.gameId.equals(canPlayGameId)) {
            holder.lockIcon.setVisibility(View.GONE);
            holder.limitIcon.setVisibility(information.isReachLimit ? View.VISIBLE : View.GONE);
        } else {
            if (locked) {
                // 全体锁定状态
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.limitIcon.setVisibility(View.GONE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
                holder.limitIcon.setVisibility(information.isReachLimit ? View.VISIBLE : View.GONE);
            }
        }

        // A new listener is attached on every bind and captures this position's item; locked and
        // canPlayGameId are read from the adapter when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 解锁状态直接进入游戏
                if (!locked) {
                    startGame(information.gameId);
                    return;
                }

                // 解锁不完全状态下的可解锁游戏
                if (information.gameId.equals(canPlayGameId)) {
                    startGame(information.gameId);
                } else {
                    // 其余游戏都显示锁定对话框
                    showRewardDialog(ResourceUtils.getResourceId(context, information.titleKey, "string"),
                            ResourceUtils.getResourceId(context, information.descriptionKey, "string"),
                            information.mSkillInformationBean.colorCode);
                }
            }
        });
    }

    /**
     * The color code goes to the dialog's constructor; title and description are string resource
     * ids resolved from the game's keys.
     */
    private void showRewardDialog(int title, int description, int colorCode) {
        PaywallDialog dialog = new PaywallDialog(context, colorCode);
        dialog.show();
        dialog.setTitleRes(title);
        dialog.setDescriptionRes(description);
    }

    /**
     * Opens GameEntranceAcitity with the game id under the extra key game_id only when the
     * course's progress map is non-empty, applying the slide-up transition only for an Activity
     * context. Otherwise it resolves the unlock_tip text and shows it as a short toast.
     */
    private void startGame(String gameId) {
        // 检查课程进度，有进度才开启游戏功能
        if (CollectionUtils.isNotEmptyMap(new LessonProgressStore(context).getCourseProgress(courseId))) {
            context.startActivity(new Intent(context, GameEntranceAcitity.class).putExtra("game_id", gameId));
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.activity_up_in, R.anim.activity_stay_back);
            }
        } else {
            ToastHelper.createTextToast(context, context.getResources().getString(R.string.unlock_tip), Toast.LENGTH_SHORT).show();
        }
    }


    public void setLocked(boolean islock) {
        this.locked = islock;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setCanPlayGameId(String canPlayGameId) {
        this.canPlayGameId = canPlayGameId;
    }

    public class GameRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView lockIcon;
        public ImageView gameIcon;
        public TextView levelText;
        public TextView titleText;
        public ImageView limitIcon;

        public GameRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            lockIcon = itemView.findViewById(R.id.img_lock);
            gameIcon = itemView.findViewById(R.id.img_game_icon);
            levelText = itemView.findViewById(R.id.tv_level);
            titleText = itemView.findViewById(R.id.tv_game_title);
            limitIcon = itemView.findViewById(R.id.img_limit_lock);
        }
    }
}
