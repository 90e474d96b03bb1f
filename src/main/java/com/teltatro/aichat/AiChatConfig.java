/*
 * Holds fixed pronunciation score thresholds, 0.90 and 0.65, as constants on a class that only
 * creates its own single instance.
 */
package com.teltatro.aichat;

import app.annotations2.NonNull3;

/**
 * AI聊天功能配置类
 */
public final class AiChatConfig {
    /** 发音评分阈值 - 完美 */
    public static final float PERFECT_THRESHOLD = 0.90f;
    /** 发音评分阈值 - 轻微问题 */
    public static final float MINOR_THRESHOLD = 0.65f;

    @NonNull3
    public static final AiChatConfig INSTANCE = new AiChatConfig();

    private AiChatConfig() {
        // 禁止实例化
    }
}
