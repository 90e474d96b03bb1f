/*
 * Fetches multiple-word data for wid from the CDN API, with key defaulting to
 * HskReadingUtils.getDBKey().
 */
package com.zalsalix.network.tasks

import com.teltatro.hskreading.HskReadingUtils
import com.zalsalix.network.api.RetrofitFactory
import com.dorsara.cn.bean.unproguard.word.CHWord

class GetReadingMultipleWordTask( val key: String = HskReadingUtils.getDBKey(), val wid: String ):
    BaseTask<Map<String, List<CHWord>>>({
        RetrofitFactory.cdnApi.getMultipleWord(key, wid)
    })
