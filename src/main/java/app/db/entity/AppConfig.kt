/*
 * Stores remote configuration JSON in the app_config Room table, one row per appName, and turns it
 * into typed objects. getFormatConfig parses the config string with Gson into RemoteConfig, whose
 * nested classes map individual JSON keys. ConfigKeys lists those key names as string constants. A
 * null, blank or unparseable config gives an empty RemoteConfig, never null.
 */
package app.db.entity

import androidx.room.Entity
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.teltatro.utils.GsonUtils

@Entity(
    tableName = "app_config",
    primaryKeys = ["appName"]
)
class AppConfig {

    /**
     * Primary key column. It defaults to DEFAULT_APP_NAME, so a row built with the no-arg
     * constructor still has a key.
     */
    var appName: String = DEFAULT_APP_NAME
    var config: String? = null
    /**
     * Timestamp stored with the row; it stays 0 until a value is set.
     */
    var lastUpTime: Long = 0

    companion object {
        const val DEFAULT_APP_NAME = "teltatro"
    }

    /**
     * Leaves appName at its default and config null, so getFormatConfig on such an instance
     * returns an empty RemoteConfig.
     */
    constructor()

    constructor(name: String, config: String?, lastUpTime: Long) {
        this.appName = name
        this.config = config
        this.lastUpTime = lastUpTime
    }

    // 获取格式化后的 RemoteConfig 对象
    fun getFormatConfig(): RemoteConfig {
        // 空安全处理：如果config为null/空白字符串，返回空对象
        return config.takeIf { !it.isNullOrBlank() }?.let {
            // runCatching catches any parse failure, such as malformed JSON, and getOrNull turns
            // it into null. The elvis below then falls back to an empty RemoteConfig.
            runCatching {
                // 使用 Gson 将 JSON 字符串解析为 RemoteConfig 对象
                val gson = GsonUtils.gson
                // The anonymous TypeToken subclass captures the target type for Gson.
                val type = object : TypeToken<RemoteConfig>() {}.type
                gson.fromJson<RemoteConfig>(it, type)
            }.getOrNull()
        } ?: RemoteConfig() // 兜底：解析失败/空内容返回空对象
    }

    /**
     * 配置项键值常量
     */
    object ConfigKeys {
        const val VI_HSK_TAB = "vi_hsk_tab"
        const val YS_PROMOTION = "ys_promotion"
        const val PREMIUM_INLET = "premium_inlet"
        const val ACHIEVEMENT_RANKING = "achievement_ranking"
        const val NEWHSK_STRUCTURE_TS = "newhsk_structure_ts"
        const val AI_CHAT_RATE = "ai_chat_rate"
        const val RUSDORE_GUIDE = "rusdore_guide"
        const val NEWHSK_SYNONYMS_TS = "newhsk_synonyms_ts"

        /**
         * Builds a per-version key, for example versionName 2.1 gives newhsk_synonyms_2.1.
         */
        fun buildSynonymsKey(versionName: String): String = "newhsk_synonyms_$versionName"
    }

    /**
     * 远程配置对象
     */
    class RemoteConfig {
        /**
         * Unlike the fields below, this one has no JsonProperty, so only the Gson name mapping
         * applies to it.
         */
        @SerializedName("vi_hsk_tab")
        var vi_hsk_tab: SupportLinks? = null
        @JsonProperty("ys_promotion")
        @SerializedName("ys_promotion")
        var ysPromotion: PromotionBanner? = null
        @JsonProperty("premium_inlet")
        @SerializedName("premium_inlet")
        var premiumInlet: PromotionBanner? = null
        @JsonProperty("achievement_ranking")
        @SerializedName("achievement_ranking")
        var achievementRanking: LearningStats? = null
        @JsonProperty("newhsk_structure_ts")
        @SerializedName("newhsk_structure_ts")
        var hskStructureVersion: Map<String, Int>? = null
        @JsonProperty("ai_chat_rate")
        @SerializedName("ai_chat_rate")
        var aiChatRate: LangConfig? = null
        @JsonProperty("rusdore_guide")
        @SerializedName("rusdore_guide")
        var rusdoreGuide: PromotionBanner? = null
    }


    /**
     * langs defaults to an empty list when the object is built in Kotlin without arguments.
     */
    class LangConfig(
        @SerializedName("langs")
        @JsonProperty("langs")
        var langs: List<String> = emptyList()
    )

    /**
     * Declares no properties, so Gson fills in nothing. A non-null instance only shows that its
     * key was present in the JSON.
     */
    class PromotionBanner() {

    }
    class SupportLinks(
        var url: String? = null,
        var zalo_link: String? = null,
        var messenger_link: String? = null,
    ) {

    }
    /**
     * Every parameter has a default, so Kotlin also generates a no-arg constructor, and any map
     * not set stays empty.
     */
    class LearningStats(
        @SerializedName("max_daily_xp")
        @JsonProperty("max_daily_xp")
        var maxdailyXp: Map<String, Float> = emptyMap(),
        @SerializedName("max_weekly_learning_time")
        @JsonProperty("max_weekly_learning_time")
        var learnTime: Map<String, Float> = emptyMap(),
        @SerializedName("longest_streak_day")
        @JsonProperty("longest_streak_day")
        var longestStreak: Map<String, Float> = emptyMap(),
        @SerializedName("max_daily_perfect_lessons")
        @JsonProperty("max_daily_perfect_lessons")
        var dailyPerfectLesson: Map<String, Float> = emptyMap(),
    )
}
