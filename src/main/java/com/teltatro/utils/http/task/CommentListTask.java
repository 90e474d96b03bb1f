/*
 * Loads one page of comments for a discussion with a GET request. doRequest copies seven
 * positional arguments into fields and builds an ordered query from them. onResult passes the
 * result to the listener.
 */
package com.teltatro.utils.http.task;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.utils.http.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommentListTask extends BaseRequestTask {

    private String type;
    private String discussionId;
    private String rootId;
    private String order;
    private String page;
    private String perPage;
    private String subPage;

    public CommentListTask(Context paramContext) {
        super(paramContext);
        this.baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/comment/get_list";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (this.taskListener != null) {
            this.taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... paramsTmp) {

        // The arguments are, in order, type, discussion id, root id, order, page, per-page and
        // sub-page; fewer than seven throws.
        this.type = paramsTmp[0];
        this.discussionId = paramsTmp[1];
        this.rootId = paramsTmp[2];
        this.order = paramsTmp[3];
        this.page = paramsTmp[4];
        this.perPage = paramsTmp[5];
        this.subPage = paramsTmp[6];

        Map<String, String> params = new LinkedHashMap<>();
        params.put("discussion_id", this.discussionId);
        params.put("order", this.order);
        params.put("page", this.page);
        params.put("per", this.perPage);
        // A null or empty root id is still sent as an empty value, so root_id appears in every
        // request.
        if(TextUtils.isEmpty(this.rootId)) {
            params.put("root_id", "");
        } else {
            params.put("root_id", this.rootId);
        }

        // subper is added only when type is "1" and a sub-page was given. For example, type "1"
        // with sub-page "3" adds subper=3, while type "0" leaves it out.
        if(this.subPage != null && this.type != null && this.type.equals(String.valueOf(1))) {
            params.put("subper", this.subPage);
        }
        params.put("type", type);
        params.put("offset", "0");

        HttpRequest httpRequest = new HttpRequest(this.baseUrl, params, "GET");
        String responseStr = httpRequest.getResponseAsString();

        return responseStr;
    }
}
