/*
 * Shows each GameInformation of one course as a row with its skill-colored panel, icon, level out
 * of 200 and title, and reuses rows through a view holder kept in the view's tag. Two adapter
 * flags decide lock display and tap handling: locked, which is true until setLocked(false), and
 * canPlayGameId, the one game still playable while locked. A tap either starts the game screen
 * through startGame, which also requires the course to have saved lesson progress, or opens a
 * paywall dialog in the skill's color.
 */
package com.teltatro.game.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class GameListAdapter extends BaseListAdapter<GameInformation> {

    private String courseId;
    private String canPlayGameId;
    /**
     * Neither setter refreshes the list, so rows drawn earlier keep their old icons until they are
     * rebound, while click handlers read these fields at tap time.
     */
    private boolean locked = true;


    public GameListAdapter(Context context, String courseId, List<GameInformation> list) {
        super(context, list);
        this.courseId = courseId;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        final GameInformation information = getList().get(position);

        GameListViewHolder viewHolder;

        // Views are looked up only when a new row is inflated; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            viewHolder = new GameListViewHolder();
            convertView = inflater.inflate(R.layout.item_game, null);
            viewHolder.lockIcon = convertView.findViewById(R.id.img_lock);
            viewHolder.limitIcon = convertView.findViewById(R.id.img_limit_lock);
            viewHolder.gameIcon = convertView.findViewById(R.id.img_game_icon);
            viewHolder.levelText = convertView.findViewById(R.id.tv_level);
            viewHolder.titleText = convertView.findViewById(R.id.tv_game_title);

            convertView.setTag(viewHolder);
        } else{
            viewHolder = (GameListViewHolder) convertView.getTag();
        }

        int panel = ColorResources.getPanelRes(information.mSkillInformationBean.colorCode);
        viewHolder.gameIcon.setBackgroundResource(panel);
        int icon = ResourceUtils.getResourceId(context, information.gameIconKey, "drawable");
        viewHolder.gameIcon.setImageResource(icon);
        viewHolder.levelText.setText(GameUtils.levelToString(information.getGameLevel(context, courseId)) + "/200");
        int titleInt = ResourceUtils.getResourceId(context, information.titleKey, "string");
        viewHolder.titleText.setText(titleInt);

        // While locked, every row shows the lock icon, the playable canPlayGameId row included.
        // When unlocked, both branches hide the lock and show limitIcon only if the game has
        // reached its limit.
        if (locked) {
            // 全体锁定状态
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            // 解锁状态下，当前可以解锁的游戏不加锁
            if (information.gameId.equals(canPlayGameId)) {
                viewHolder.lockIcon.setVisibility(View.GONE);

                viewHolder.limitIcon.setVisibility(information.isReachLimit ? View.VISIBLE : View.GONE);

            } else {
                viewHolder.lockIcon.setVisibility(View.GONE);
                viewHolder.limitIcon.setVisibility(information.isReachLimit ? View.VISIBLE : View.GONE);
            }
        }


        convertView.setOnClickListener(new View.OnClickListener() {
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

        return convertView;
    }

    private void showRewardDialog(int title, int description, int colorCode) {
        PaywallDialog dialog = new PaywallDialog(context, colorCode);
        dialog.show();
        dialog.setTitleRes(title);
        dialog.setDescriptionRes(description);
    }

    /**
     * Starts GameEntranceAcitity with the id under the extra key game_id only when
     * LessonProgressStore holds a non-empty progress map for this course; otherwise it shows the
     * unlock_tip toast. The slide-up transition is applied only when the context is an Activity,
     * since overridePendingTransition is an Activity method.
     */
    private void startGame(String gameId) {
        // 检查课程进度，有进度才开启游戏功能
        if (CollectionUtils.isNotEmptyMap(new LessonProgressStore(context).getCourseProgress(courseId))) {
            context.startActivity(new Intent(context, GameEntranceAcitity.class).putExtra("game_id", gameId));
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.activity_up_in, R.anim.activity_stay_back);
            }
        } else {
            ToastHelper.createResToast(context, R.string.unlock_tip,Toast.LENGTH_SHORT).show();
        }
    }


    public void setLocked(boolean islock) {
        this.locked = islock;
    }

    public void setCanPlayGameId(String canPlayGameId) {
        this.canPlayGameId = canPlayGameId;
    }

    class GameListViewHolder {
        ImageView lockIcon;
        ImageView limitIcon;
        ImageView gameIcon;
        TextView levelText;
        TextView titleText;
    }
}
