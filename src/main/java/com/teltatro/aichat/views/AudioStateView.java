package com.teltatro.aichat.views;

import app.annotations2.NonNull3;

import android.view.View;
import android.widget.ImageView;

/**
 * 音频状态视图接口
 */
public interface AudioStateView {
    /** 空闲状态 */
    int STATE_IDLE = 0;
    /** 加载中状态 */
    int STATE_LOADING = 1;
    /** 播放中状态 */
    int STATE_PLAYING = 2;
    /** 暂停状态 */
    int STATE_PAUSED = 3;
    /** 错误状态 */
    int STATE_ERROR = 4;

    /**
     * 状态常量
     */
    final class StateConstants {
        /**
         * These mirror the interface's STATE_* values; keep both sets equal when adding or
         * renumbering a state.
         */
        public static final int STATE_IDLE = 0;
        public static final int STATE_LOADING = 1;
        public static final int STATE_PLAYING = 2;
        public static final int STATE_PAUSED = 3;
        public static final int STATE_ERROR = 4;

        private StateConstants() {
            // 禁止实例化
        }

        static final StateConstants INSTANCE = new StateConstants();
    }

    /**
     * Shares the single StateConstants instance, which carries nothing beyond the constants.
     */
    @NonNull3
    StateConstants INSTANCE2 = StateConstants.INSTANCE;

    /**
     * 获取当前状态
     * 
     * @return 状态常量
     */
    int getChatBarState();

    /**
     * 设置状态
     * 
     * @param state 状态常量
     */
    void setChatBarState(int state);

    /**
     * 设置播放状态
     * 
     * @param playing true表示播放中，false表示暂停
     */
    void setAudioPlaying(boolean playing);

    /**
     * 获取播放按钮
     * 
     * @return 播放按钮视图
     */
    @NonNull3
    View bubble();

    /**
     * 是否正在播放
     * 
     * @return true表示正在播放
     */
    boolean isMenuExpanded();

    /**
     * 获取录音按钮
     * 
     * @return 录音按钮视图
     */
    @NonNull3
    View menuButton();

    /**
     * 获取图标视图
     * 
     * @return 图标视图
     */
    @NonNull3
    ImageView speakerView();

    /**
     * 获取进度
     * 
     * @return 进度值
     */
    int getDurationSec();

    /**
     * 设置进度
     * 
     * @param progress 进度值
     */
    void setDurationSec(int seconds);

    /**
     * 获取关闭按钮
     * 
     * @return 关闭按钮视图
     */
    @NonNull3
    View getFailedLayout();

    /**
     * 获取容器视图
     * 
     * @return 容器视图
     */
    @NonNull3
    View replyButton();

    void setMenuExpanded(boolean expanded);
}
