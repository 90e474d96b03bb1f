/*
 * Groups a client environment, language, group id, a FeedbackRequest and an integer type as public
 * fields.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.data.bean.unproguard.ClientInfo;

public class ResourceGroup {
    public ClientInfo env;
    public String lang;
    public String group_id;
    public FeedbackRequest info;
    public int type;
}
