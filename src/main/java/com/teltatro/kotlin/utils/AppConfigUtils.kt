/*
 * Reads feature switches and promotion settings from remote config, creating a new
 * AppConfigRepository for each lookup. Each public getter asks getConfigValue for a single key and
 * reads one field of the returned RemoteConfig. A missing field becomes false, null or 0.
 * isRefreshDue compares the repository's last update time for a key list with the clock, in
 * seconds. shouldShowDorsaraPromotion also stores, in UserRepository, the first time the promotion
 * was allowed, and uses isPackageInstalled to skip devices that already have the package.
 */
package com.teltatro.kotlin.utils

import app.db.entity.AppConfig
import app.db.entity.UserStuff
import com.teltatro.MainApplication
import com.teltatro.data.business.repo.AppConfigRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.utils.LanguageUtils
import java.util.Locale

/**
 * 应用配置管理工具类
 *
 * 负责管理和获取远程应用配置信息，包括各种功能开关和推广配置。
 */
object AppConfigUtils {

    // 默认刷新检查的配置键
    val DEFAULT_REFRESH_KEYS = listOf(
        "ys_promotion",
        "newhsk_structure_ts",
        "ai_chat_rate",
        "rusdore_guide"
    )


    /**
     * 获取配置值（核心方法，内部使用）
     */
    private fun getConfigValue(keys: List<String>): AppConfig.RemoteConfig {
        // Nothing is cached here, so every getter reads the repository again on each call.
        val appConfigRepo = AppConfigRepository()
        return appConfigRepo.getConfigValue(keys)
    }

    /**
     * 获取 HSK 结构版本号
     *
     * @param language 语言代码
     * @return 对应语言的结构版本号，默认返回0
     */
    fun getHskStructureVersion2(language: String): Int {
        val remoteConfig = getConfigValue(listOf("newhsk_structure_ts"))
        // Example: if the map holds en to 3, en gives 3 and ko gives 0. A null map also gives 0.
        return remoteConfig.hskStructureVersion?.get(language) ?: 0
    }

    /**
     * 检查指定包名的应用是否已安装
     * 
     * @param packageName 要检查的应用包名
     * @return 应用是否已安装
     */
    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            val context = MainApplication.getContext()
            // getPackageInfo throws NameNotFoundException for an absent package, so the catch
            // block is the normal not-installed path and returns false.
            val pi = context.packageManager.getPackageInfo(packageName, 0)
            
            // 检查是否有有效的包信息
            pi != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查是否需要刷新配置
     *
     * @param keys 要检查的配置键列表
     * @return 是否需要刷新（超过2小时或时间异常）
     */
    fun isRefreshDue(keys: List<String> = DEFAULT_REFRESH_KEYS): Boolean {
        val appConfigRepo = AppConfigRepository()
        val lastUpdateTime = appConfigRepo.getLastUpdateTime(keys)
        val currentTime = System.currentTimeMillis() / 1000
        // Example: a last update at 1000 with the clock at 8200 gives 7200, which is due; at 8199
        // it is not due. A last update later than now gives a negative interval, which also counts
        // as due.
        val timeInterval = currentTime - lastUpdateTime
        
        // 如果超过2小时（7200秒）或时间异常，需要刷新
        return timeInterval >= 7200 || timeInterval < 0
    }

    /**
     * 判断AI聊天功能是否启用
     *
     * @param language 语言代码，默认使用应用当前语言
     * @return 是否启用AI聊天
     */
    fun isAiChatEnabledFor(language: String = LanguageUtils.getAppCurrentLanguage()): Boolean {
        // Example: " EN " becomes "en" and matches a configured " en ", because both sides are
        // trimmed. A blank language returns false before any config is read.
        val normalizedLang = language.trim().lowercase(Locale.ROOT)
        if (normalizedLang.isEmpty()) return false

        val config = getConfigValue(listOf("ai_chat_rate"))
        val aiChatRate = config.aiChatRate ?: return false
        val langs = aiChatRate.langs
        // An empty langs list disables the feature. A null list also ends as false through the ==
        // true comparison, so only a non-empty list with a matching entry returns true.
        if (langs != null && langs.isEmpty()) return false
        return langs?.any {
            it.trim().equals(normalizedLang, ignoreCase = true)
        } == true
    }

    /**
     * 获取应用记录排行榜配置
     *
     * @return 记录排行榜配置，如果不存在则返回null
     */
    fun getAppRecordRanking(): AppConfig.LearningStats? {
        val remoteConfig = getConfigValue(listOf("achievement_ranking"))
        return remoteConfig.achievementRanking
    }

    /**
     * 获取HSK Tab
     *
     * @return HSK Tab
     */
    fun getHskTabConfig(): AppConfig.SupportLinks? {
        val remoteConfig = getConfigValue(listOf("vi_hsk_tab"))
        return remoteConfig.vi_hsk_tab
    }

    /**
     * 判断是否应该显示 DorsaRa 推广给当前用户
     *
     * 依次进行以下检查：
     * 1. 检查当前应用语言是否在允许的语言列表中（en、ko、ja、vi）
     * 2. 检查用户首次看到推广的时间戳，确保在允许的时间窗口内
     * 3. 验证YuSpeak应用未安装在设备上
     * 4. 验证远程配置中存在推广配置
     * 5. 再次检查当前语言是否在允许的语言列表中
     *
     * 如果这是用户第一次满足条件，会记录时间戳并持久化到数据库中。
     * 如果时间戳已存在，在30天（2,592,000秒）后停止显示推广内容。
     *
     * @return 如果推广应该显示给当前用户返回true，否则返回false
     */
    fun shouldShowDorsaraPromotion(): Boolean {
        // 获取当前应用语言
        val lang = LanguageUtils.getAppCurrentLanguage()

        // 验证语言是否在允许的语言列表中（en、ko、ja、vi）
        val allowedLangs = listOf("en", "ko", "ja", "vi")
        if (!allowedLangs.contains(lang)) {
            return false
        }

        // 从数据库获取首次显示YuSpeak推广的时间戳
        val firstTs = UserRepository().findStuff("FIRST_TIMESTAMP_SHOW_DORSARA")
        // 如果不存在，将时间戳设置为-1
        val firstTimestamp = firstTs?.asLong() ?: -1L
        // 获取当前时间（秒）
        val currentTime = System.currentTimeMillis() / 1000

        // 如果不是第一次，检查是否在时间窗口内（30天 = 2,592,000秒）
        if (firstTimestamp > 0 && firstTimestamp + 2592000 < currentTime) {
            // 超过30天时间窗口，不显示推广
            return false
        }

        // 检查YuSpeak应用是否已安装
        if (isPackageInstalled("com.dorsara")) {
            // 用户已安装YuSpeak，不显示推广
            return false
        }

        // 获取远程配置
        val config = getConfigValue(listOf("ys_promotion"))

        // 检查推广配置是否存在
        if (config.ysPromotion != null) {
            // 检查语言是否在允许的语言列表中（日语、韩语、英语或越南语）
            if (!listOf("ja", "ko", "en", "vi").contains(lang)) {
                // 语言不在允许列表中，不显示推广
                return false
            }

            // 如果这是第一次显示推广，记录时间戳
            if (firstTimestamp == -1L) {
                // The timestamp is stored only after every check has passed, so the 30-day window
                // starts when the promotion is first allowed. Example: with a stored value of
                // 1,000,000, the promotion stops once the clock passes 3,592,000.
                val useRep = UserRepository()
                val first = UserStuff("FIRST_TIMESTAMP_SHOW_DORSARA", "1")
                // Stored in seconds so it matches currentTime in the window check above.
                first.setLong((System.currentTimeMillis() / 1000))
                useRep.setStuff(first)
            }

            // 所有验证都通过，应该向用户显示YuSpeak推广
            return true
        }

        // 远程配置中推广功能被禁用，不显示推广
        return false
    }

    /**
     * 检查Rusdore引导功能是否可用
     *
     * @return 如果Rusdore引导功能可用返回true，否则返回false
     */
    fun shouldShowRusdoreGuide( ): Boolean {
        // Only checks whether rusdoreGuide is present; its contents are not read.
        val config = getConfigValue(listOf("rusdore_guide"))
        return config.rusdoreGuide != null
    }
}
