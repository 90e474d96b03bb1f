/*
 * Sends the given learning-data string unchanged to the API's uploadBatch call.
 */
package com.zalsalix.network.tasks

import com.zalsalix.network.api.RetrofitFactory

class UploadUserLearnDataTask(val data: String) :BaseTask<Any>({
    RetrofitFactory.api.uploadBatch(data)
}) {
}
