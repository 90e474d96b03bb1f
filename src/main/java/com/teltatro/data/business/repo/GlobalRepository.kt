/*
 * Stores and fetches string values by key in GlobalDB's API cache table.
 */
package com.teltatro.data.business.repo

import app.db.entity.ApiCache
import com.teltatro.data.business.GlobalDB
import com.teltatro.data.business.dao.ApiCacheDao
import com.teltatro.utils.common.DeviceUtils

class GlobalRepository {

    private val globalDao: ApiCacheDao = GlobalDB.getInstance().globalStuffDao()
    fun getValue(key: String): ApiCache? {
        return globalDao.getByKey(key)
    }

    /**
     * Saving an existing key replaces its row. The stored time is the millisecond clock divided by
     * 1000, so whole seconds.
     */
    fun saveValue(key: String, contet: String) {
        globalDao.insertReplace(
            ApiCache(key, contet, DeviceUtils.getCurrentTsInMills()/1000))
    }
}
