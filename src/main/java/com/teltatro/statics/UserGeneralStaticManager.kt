/*
 * Gathers per-user statistics for analytics: locale region and language, lesson counts from the
 * user database, an hc3 flag, XP, active and registration days, and the latest course progress.
 * buildUserData produces the base ValueMap, and getUserStatistics layers derived values on top of
 * it, with later puts replacing earlier keys of the same name. Each data-reading helper wraps its
 * source in runCatching, logs a fallback message and returns a neutral value (0, false, empty
 * string or null). As a result, one failing source degrades a single field rather than the whole
 * result.
 */
package com.teltatro.statics

import android.os.Build
import android.os.LocaleList
import app.mmkv.KeyValueStore
import app.mmkv.UserMmkvStore
import app.prefs.AppPreferences
import app.values.ValueMap
import com.teltatro.MainApplication
import com.teltatro.data.business.LocalMessageDao
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.hc3.Hc3Flags
import com.teltatro.utils.DateUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.log
import java.util.Locale
import kotlin.jvm.JvmStatic

object UserGeneralStaticManager {

    @JvmStatic
    fun buildUserData(userId: String): ValueMap {
        // region and language are always present; the remaining keys are added only once a
        // per-user store opens.
        val values = mutableMapOf<String, Any>(
            "region" to getCountry2(),
            "language" to getCurrentLanguage()
        )
        val baseData = ValueMap.of(values)

        return runCatching {
            // A blank userId, or a store that fails to open, makes the elvis return leave
            // buildUserData at once with baseData. This non-local return works because runCatching
            // is inline.
            val userStore = userId.takeIf { it.isNotBlank() }?.let { getUserPrefs(it) }
                ?: return baseData

            values["immerse_count"] = getImmerseCount()
            values["story_count"] = getReadingCount()
            // A failure reading the stored hc3 flag yields false without discarding the counts
            // already added.
            values["hc3"] = runCatching {
                userStore.getBoolean("hc3", false)
            }.getOrElse { throwable ->
                "fallback: ${throwable.message}".log(TAG)
                false
            }
            ValueMap.of(values)
        }.getOrElse { throwable ->
            "fallback: ${throwable.message}".log(TAG)
            baseData
        }
    }

    @JvmStatic
    fun getUserStatistics(userId: String): Map<String, Any> {
        val userData = buildUserData(userId)
        // baseValues is the result returned if building the full map below throws.
        val baseValues = runCatching {
            userData.getValues()
        }.getOrElse { throwable ->
            "fallback: ${throwable.message}".log(TAG)
            emptyMap()
        }

        return runCatching {
            val repository = UserRepository()
            val totalXp = getUserExp()
            val activeDays = runCatching {
                // An active day is any learn-time entry with a positive value; a failure counts as
                // zero active days, which also makes xp_per_day 0.0.
                repository.allLearnTime.count { it.value > 0L }
            }.getOrElse { throwable ->
                "fallback: ${throwable.message}".log(TAG)
                0
            }

            // Order matters here. User data goes in first, then progress entries, then the
            // explicit puts, which replace any same-named keys. As a result, hc3 comes from
            // Hc3Flags, not from the user store.
            mutableMapOf<String, Any>().apply {
                putAll(userData.getValues())
                putAll(UserGeneralStaticUtils.getLatestProgresssMap())
                put("active_days", activeDays)
                put("xp_per_day", calculateXpPerDay(totalXp, activeDays))
                put("register_days", getRegisterDays())
                put("immerse_count", runCatching { userData.getInt("immerse_count", 0) }.getOrElse { throwable ->
                    "fallback: ${throwable.message}".log(TAG)
                    0
                })
                put("story_count", runCatching { userData.getInt("story_count", 0) }.getOrElse { throwable ->
                    "fallback: ${throwable.message}".log(TAG)
                    0
                })
                put("hc3", runCatching { Hc3Flags.isEnabled() }.getOrElse { throwable ->
                    "fallback: ${throwable.message}".log(TAG)
                    false
                })
            }
        }.getOrElse { throwable ->
            "fallback: ${throwable.message}".log(TAG)
            baseValues
        }
    }

    // Average XP per active day, rounded to one decimal place
    private fun calculateXpPerDay(exp: Int, actveDays: Int): Double {
        // For example, 100 XP over 3 active days gives 33.33; times 10 that is 333.3, which rounds
        // to 333 and divides back to 33.3. kotlin.math.round sends exact halves to the even
        // neighbour.
        return if (actveDays > 0) kotlin.math.round(exp.toDouble() / actveDays * 10) / 10 else 0.0
    }

    private fun getUserPrefs(userId: String): KeyValueStore? {
        return runCatching {
            UserMmkvStore.openUserStore(userId)
        }.getOrElse { throwable ->
            "fallback: ${throwable.message}".log(TAG)
            null
        }
    }

    private fun getCurrentLanguage(): String {
        return runCatching {
            LanguageUtils.getAppCurrentLanguage()
        }.getOrElse { throwable ->
            "fallback: ${throwable.message}".log(TAG)
            ""
        }
    }

    private fun getRegisterDays(): Int {
        return runCatching {
            val preferences = AppPreferences.getInstance()
            val joinTime = preferences.getUserJoinAt()

            // Join time is compared in seconds; a zero, negative or future join time reports 0
            // days.
            if (joinTime <= 0 || joinTime > System.currentTimeMillis() / 1000) {
                0
            } else {
                // A stored non-zero day count wins; only when it is 0 are days computed from the
                // join time to now.
                preferences.userJoinDays.takeIf { it != 0 }
                    ?: DateUtils.daysBetween(joinTime, System.currentTimeMillis() / 1000)
            }
        }.getOrElse { throwable ->
            "fallback: ${throwable.message}".log(TAG)
            0
        }
    }

    private fun getImmerseCount(): Int {
        return runCatching {
            UserDB.getInstance().typedLessonCountDao.getByType("immerse")?.count ?: 0
        }.getOrElse { throwable ->
            "fallback: ${throwable.message}".log(TAG)
            0
        }
    }

    private fun getReadingCount(): Int {
        return runCatching {
            UserDB.getInstance().typedLessonCountDao.getByType("reading")?.count ?: 0
        }.getOrElse { throwable ->
            "fallback: ${throwable.message}".log(TAG)
            0
        }
    }

    private fun getCountry2(): String {
        return runCatching {
            // On API 24 and above, the first entry of a non-empty LocaleList is used; otherwise
            // the default Locale is used.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !LocaleList.getDefault().isEmpty) {
                LocaleList.getDefault()[0]
            } else {
                Locale.getDefault()
            }
            locale?.country ?: ""
        }.getOrElse { throwable ->
            "fallback: ${throwable.message}".log(TAG)
            ""
        }
    }

    private fun getUserExp(): Int {
        return runCatching {
            // XP is stored as text under user_exp2; a missing or non-numeric value becomes 0.
            LocalMessageDao(MainApplication.getContext())
                .getUserInfo("user_exp2")
                ?.toIntOrNull()
                ?: 0
        }.getOrElse { throwable ->
            "fallback: ${throwable.message}".log(TAG)
            0
        }
    }

    private const val TAG = "UserGeneralStaticManager"
}
