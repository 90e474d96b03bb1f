package com.teltatro.data.business.repo

import app.db.entity.AppConfig
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.teltatro.data.business.AppConfigDB
import com.teltatro.data.business.dao.AppConfigDao
import com.teltatro.utils.GsonUtils

class AppConfigRepository {

    private val configDao: AppConfigDao = AppConfigDB.getInstance().userAccountDao()

    /**
     * Ghép cấu hình của các key thành một JsonObject, ưu tiên key riêng.
     * Key chưa có bản ghi riêng thì lấy từ JSON cũ.
     */
    private fun buildConfigJson(keys: List<String>): JsonObject {
        val result = JsonObject()
        val distinctKeys = keys.distinct()
        val jsonRecord = configDao.findByAppName("teltatro")
        val jData = GsonUtils.parseJsonObject(jsonRecord?.config)
        val recordsNew = configDao.findByAppNames(distinctKeys).associateBy { it.appName }
        for (key in distinctKeys) {
            val recordNew = recordsNew[key]
            val element = GsonUtils.parseJsonElement(recordNew?.config)
            // A per-key row whose config is null or JSON null gives no value. The legacy JSON is
            // then not consulted either, so the key is left out.
            if (element != null && !element.isJsonNull) {
                result.add(key, element)
                continue
            }
            if (recordNew == null && jData != null && jData.has(key)) {
                result.add(key, jData.get(key))
            }
        }
        return result
    }

    /**
     * Lấy key mới nhất, ưu tiên key riêng. Nếu không có (chưa migrate), lấy từ JSON cũ.
     */
    fun getConfig(key: String): String? {
        // 1. Lấy từ Database (Dữ liệu mới)
        val record = configDao.findByKey(key)
        // An existing row returns its config even when that is null, without falling back to the
        // legacy JSON.
        if (record != null) return record.config

        // 2. Dữ liệu cũ trước khi migrate
        val jsonRecord = configDao.findByAppName("teltatro")
        val jData = GsonUtils.parseJsonObject(jsonRecord?.config)
        val k = jData?.get(key)
        // toString gives JSON text, so a string value comes back quoted, e.g. "abc" becomes
        // "\"abc\"".
        return if (k != null && !k.isJsonNull) k.toString() else null
    }

    fun getConfigValue(keys: List<String>) : AppConfig.RemoteConfig{
        val result = buildConfigJson(keys)

        var data : AppConfig.RemoteConfig?= null
        if (!result.isJsonNull) {
            try {
                data = GsonUtils.gson.fromJson(result, object : TypeToken<AppConfig.RemoteConfig>() {}.type)
            } catch (e: Throwable) {
                // lỗi parse thì dùng RemoteConfig mặc định
            }
        }

        if (data == null) {
            data = AppConfig.RemoteConfig()
        }

        return data
    }

    /**
     * Lấy lastUpTime nhỏ nhất, ưu tiên key riêng.
     */
    fun getLastUpdateTime(keys: List<String>): Long {
        // With no keys this returns 0 rather than Long.MAX_VALUE.
        if (keys.isEmpty()) return 0
        var minTime = Long.MAX_VALUE

        // 1. Kiểm tra từ Database (Dữ liệu mới)
        val recordsNew = configDao.findByAppNames(keys).associateBy { it.appName }

        // 2. Kiểm tra dữ liệu cũ trước khi migrate
        val jsonRecord = configDao.findByAppName("teltatro")
        val jData = GsonUtils.parseJsonObject(jsonRecord?.config)

        for (key in keys) {
            // A key found in neither source counts as 0, which makes the whole result 0.
            var keyTime = 0L
            val recordNew = recordsNew[key]

            if (recordNew != null) {
                keyTime = recordNew.lastUpTime
            } else if (jsonRecord != null && jData?.has(key) == true) {
                keyTime = jsonRecord.lastUpTime
            }

            // The oldest time wins, e.g. keys at 100 and 200 give 100.
            if (keyTime < minTime) minTime = keyTime
        }
        return minTime
    }

    /**
     * Vẫn lưu 1 AppConfig cho all
     */
    fun saveConfig(data: String?) {
        // Times are in seconds, as in saveConfigs.
        configDao.insertReplace(AppConfig("teltatro", data, System.currentTimeMillis() / 1000))
    }

    /**
     * Lưu từng key riêng biệt xuống bảng.
     */
    fun saveConfigs(data: Map<String, JsonElement>) {
        // All entries share one timestamp. A JSON null is stored as a null config, which later
        // hides any legacy value.
        val currentTimeSeconds = System.currentTimeMillis() / 1000

        val appConfigs = data.map { (key, value) ->
            AppConfig(
                key,
                if (value.isJsonNull) null else value.toString(),
                currentTimeSeconds
            )
        }

        // Rows are inserted one by one outside a transaction, so a failure partway keeps the
        // earlier keys.
        appConfigs.forEach { configDao.insertReplace(it) }
    }


    /**
     * Gộp cấu hình của các key cố định thành một AppConfig.
     */
    fun getAppConfig(): AppConfig {
        val keys = listOf("vi_hsk_tab",
            "ys_promotion",
            "premium_inlet",
            "achievement_ranking",
            "newhsk_structure_ts",
            "ai_chat_rate",
            "rusdore_guide")

        // The combined record's time is the oldest among these keys.
        return AppConfig("teltatro", buildConfigJson(keys).toString(), getLastUpdateTime(keys))
    }
}
