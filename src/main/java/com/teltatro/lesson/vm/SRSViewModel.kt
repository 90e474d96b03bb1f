/*
 * Applies lesson results to spaced-repetition records in the background. Each public method
 * launches a coroutine on the IO dispatcher in the ViewModel's scope. It loads a ReviewRecord per
 * knowledge point, passes it to SRS2Utils.updateSRS with a dimension level and the answer state,
 * then hands it to UserGlobalUtils.replaceSRS. When loading or updating throws, a shared recovery
 * path deletes the stored record only if its plain info holds a NUL character.
 */
package com.teltatro.lesson.vm

import android.util.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.review2.ReviewRecord
import app.review2.SubKpDimensions
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.dao.UserSrsDao
import com.teltatro.utils.ErrorLogUtils
import com.zalsalix.global.UserGlobalUtils
import com.zalsalix.utils.SRS2Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SRSViewModel : ViewModel() {
    /**
     * Taken from the UserDB singleton when the ViewModel is built. Only updateSRS2 reads through
     * it; the other methods load records via SRS2Utils.
     */
    val srsDao: UserSrsDao = UserDB.getInstance().userSrsDao

    /**
     * 更新SRS数据
     * 
     * @param cid 课程ID
     * @param descriptionList 知识点状态列表
     * @param dimensionsLevels 子知识点维度层级映射
     */
    fun updateSRS(cid: String, descriptionList: List<KnowledgePointState>?, dimensionsLevels: Map<String, SubKpDimensions>?) {
        // Work runs off the main thread and is cancelled with viewModelScope when the ViewModel is
        // cleared. Callers get no completion signal and cannot assume records are written when
        // this returns.
        viewModelScope.launch(Dispatchers.IO) {
            // If either argument is null, nothing is written; a non-null empty list simply loops
            // zero times.
            if (descriptionList == null || dimensionsLevels == null) {
                return@launch
            }

            // Each point has its own try/catch, so one failing record does not stop the rest.
            // Example: for (done, true), (done, false) and (not done, false), the first is updated
            // with a provided level, the second is skipped, and the third is updated with its raw
            // map entry.
            for (kp in descriptionList) {
                if (kp.done) {
                    // Done points are written only when state is true. The level is
                    // provideSubKpDimensionsLevel applied to the entry keyed by the record's uid,
                    // which is null when the map lacks that uid.
                    if (kp.state) {
                        try {
                            val srs = SRS2Utils.getSRS(cid, kp.kpid)
                            srs?.let {
                                SRS2Utils.updateSRS(it, 
                                    SubKpDimensions.provideSubKpDimensionsLevel(dimensionsLevels[it.uid]), 
                                    kp.state)
                                UserGlobalUtils.replaceSRS(cid, it)
                            }
                        } catch (e: Exception) {
                            // Recovery reads the plain stored form. Only a record whose info
                            // contains a NUL character is logged and deleted; any other failure
                            // leaves it in place, and errors here are just printed.
                            try {
                                val plainSRS = SRS2Utils.getPlainSRS(cid, kp.kpid)
                                if (plainSRS?.info?.contains("\u0000") == true) {
                                    ErrorLogUtils.logError("delete", "20250001", Pair("id", kp.kpid))
                                    SRS2Utils.deleteSRS(cid, kp.kpid)
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    }
                } else {
                    try {
                        val srs = SRS2Utils.getSRS(cid, kp.kpid)
                        srs?.let {
                            // Not-done points use the entry keyed by kpid directly as the level,
                            // without provideSubKpDimensionsLevel, and are written whatever their
                            // state.
                            SRS2Utils.updateSRS(it, dimensionsLevels[kp.kpid], kp.state)
                            UserGlobalUtils.replaceSRS(cid, it)
                        }
                    } catch (e: Exception) {
                        try {
                            val plainSRS = SRS2Utils.getPlainSRS(cid, kp.kpid)
                            if (plainSRS?.info?.contains("\u0000") == true) {
                                ErrorLogUtils.logError("delete", "20250001", Pair("id", kp.kpid))
                                SRS2Utils.deleteSRS(cid, kp.kpid)
                            }
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新SRS2数据
     * 
     * @param cid 课程ID
     * @param kpid 知识点ID
     * @param dimensionsLevel 维度层级
     * @param state 状态
     */
    fun updateSRS2(cid: String, kpid: String, dimensionsLevel: SubKpDimensions, state: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Reads the stored row straight from the DAO and parses it. A missing row or a
                // null parse result changes nothing.
                val record = srsDao.getByCourseAndUid(cid, kpid)
                record?.let { userSrs ->
                    val reviewRecord = userSrs.parseSrsData()
                    reviewRecord?.let {
                        SRS2Utils.updateSRS(it, dimensionsLevel, state)
                        UserGlobalUtils.replaceSRS(cid, it)
                    }
                }
            } catch (e: Exception) {
                // Same NUL-character cleanup as in updateSRS, keyed by this kpid.
                try {
                    val plainSRS = SRS2Utils.getPlainSRS(cid, kpid)
                    if (plainSRS?.info?.contains("\u0000") == true) {
                        ErrorLogUtils.logError("delete", "20250001", Pair("id", kpid))
                        SRS2Utils.deleteSRS(cid, kpid)
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
    }

    /**
     * 更新首次学习的SRS2数据
     * 
     * @param cid 课程ID
     * @param firstSRSModel 首次学习的SRS模型映射
     * @param descriptionList 知识点状态列表
     * @param dimensionsLevels 子知识点维度层级映射
     */
    fun updateSRS2ForFirstLearn(
        cid: String,
        firstSRSModel: Map<String, ReviewRecord>,
        descriptionList: List<KnowledgePointState>?,
        dimensionsLevels: Map<String, SubKpDimensions>?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same null gate and handling of done points as updateSRS.
            if (descriptionList == null || dimensionsLevels == null) {
                return@launch
            }

            for (kp in descriptionList) {
                if (kp.done) {
                    if (kp.state) {
                        try {
                            val srs = SRS2Utils.getSRS(cid, kp.kpid)
                            srs?.let {
                                SRS2Utils.updateSRS(it, 
                                    SubKpDimensions.provideSubKpDimensionsLevel(dimensionsLevels[it.uid]), 
                                    kp.state)
                                UserGlobalUtils.replaceSRS(cid, it)
                            }
                        } catch (e: Exception) {
                            try {
                                val plainSRS = SRS2Utils.getPlainSRS(cid, kp.kpid)
                                if (plainSRS?.info?.contains("\u0000") == true) {
                                    ErrorLogUtils.logError("delete", "20250001", Pair("id", kp.kpid))
                                    SRS2Utils.deleteSRS(cid, kp.kpid)
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    }
                } else if (firstSRSModel.containsKey(kp.kpid)) {
                    firstSRSModel[kp.kpid]?.let {
                        SRS2Utils.updateSRS(it, dimensionsLevels[it.uid], kp.state)
                    }
                } else {
                    try {
                        val srs = SRS2Utils.getSRS(cid, kp.kpid)
                        srs?.let {
                            // Other not-done points follow updateSRS's path, except that the level
                            // is looked up by the record's uid instead of kpid.
                            SRS2Utils.updateSRS(it, dimensionsLevels[it.uid], kp.state)
                            UserGlobalUtils.replaceSRS(cid, it)
                        }
                    } catch (e: Exception) {
                        try {
                            val plainSRS = SRS2Utils.getPlainSRS(cid, kp.kpid)
                            if (plainSRS?.info?.contains("\u0000") == true) {
                                ErrorLogUtils.logError("delete", "20250001", Pair("id", kp.kpid))
                                SRS2Utils.deleteSRS(cid, kp.kpid)
                            }
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
