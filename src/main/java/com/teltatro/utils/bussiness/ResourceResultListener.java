/*
 * Receives the timestamp reply requested by KpResourceManager.downloadMeta and keeps the manager,
 * category and language for the follow-up work. Only a result with code "0" is handed to
 * ResourceParseTask through ThreadHelper.runInBackground; failures, no network and an invalid
 * token are ignored.
 */
package com.teltatro.utils.bussiness;

import com.teltatro.utils.http.task.BaseRequestTask;

class ResourceResultListener implements BaseRequestTask.TaskListener {

    final KpResourceManager manager;
    final String cat;
    final String lang;

    ResourceResultListener(KpResourceManager manager, String category, String lang) {
        this.manager = manager;
        this.cat = category;
        this.lang = lang;
    }

    @Override
    public void onTaskStart() {

    }

    @Override
    public void onNetworkNotAvailable() {

    }

    @Override
    public void onTokenInvalid() {

    }

    @Override
    public void onGetResult(final BaseRequestTask.ApiResult result) {
        // results is finished.
        if (result != null && result.code.equals("0")) {
            // filter not downloaded resources.
            ThreadHelper.runInBackground(new ResourceParseTask(this, result));
        }
    }
}
