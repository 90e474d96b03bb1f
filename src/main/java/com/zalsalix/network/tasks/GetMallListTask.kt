/*
 * Fetches the mall item list as a map of keys to CostInfo.
 */
package com.zalsalix.network.tasks

import com.zalsalix.network.api.RetrofitFactory
import economy.CostInfo

class GetMallListTask: BaseTask<Map<String, CostInfo>>({
    RetrofitFactory.api.mallItemList()
})
