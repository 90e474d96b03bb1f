/*
 * A server message with type, format, read state and HTML body. parse binds a JSON array of
 * messages. A raw JSON string can be kept on an instance and later parsed into a new message.
 * isUnsupported tells which type and format pairs the app handles.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Message2 implements Serializable {

    /**
     * Set only through initMessageJson. It is kept out of JSON output, so toJsonString never
     * includes it.
     */
    @JsonIgnore
    private String mMessageJson;
    public static final int MESSAGE_TYPE_REPLY_GLOBAL = 1;
    public static final int MESSAGE_TYPE_REPLY_QUESTION = 2;
    public static final int MESSAGE_TYPE_NOTIFICATION = 3;

    public static final String Message_FIELD_COUNT = "count";

    public static final int MESSAGE_FORMAT_HTML = 1;
    public static final int MESSAGE_FORMAT_LINK = 2;


    public String summary = "";
    public String title = "";
    public String html = "";
    public long created_at;
    public int type = 0;
    public String group_id = "";
    public int format;
    public boolean unread;
    public int id;

    public static List<Message2> parse(String json) throws  Exception {
        // Null or empty input gives an empty list rather than an error.
        if(TextUtils.isEmpty(json) ){
            return new ArrayList<>();
        }else{
            return JsonUtils.fromJsonList(json, Message2.class);
        }
    }



    public String toJsonString() throws IOException {
        return JsonUtils.toJsonString(this);
    }


    public String getCreatedData(String format){
        // created_at is in seconds and Date takes milliseconds, hence the factor of 1000.
        // SimpleDateFormat formats in the device's default time zone with root-locale symbols.
        Date date = new Date(created_at * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ROOT);
        return sdf.format(date);
    }


    /**
     * Returns this when no JSON was stored. Otherwise it returns a new instance built from that
     * JSON, and this object is left unchanged.
     */
    public Message2 paresMessageJsonToMessage() throws Exception{
        if (TextUtils.isEmpty(mMessageJson)){
            return this;
        }

        return JsonUtils.fromJson(mMessageJson, Message2.class);
    }

    public void initMessageJson(String messageJson){
        mMessageJson = messageJson;
    }


    public boolean isUnsupported() {
        // A message is supported only when its type is 1, 2 or 3 and its format is HTML. For
        // example, type 2 with format 2 (link) gives true.
        if ((this.type != MESSAGE_TYPE_REPLY_GLOBAL
                && this.type != MESSAGE_TYPE_REPLY_QUESTION
                && this.type != MESSAGE_TYPE_NOTIFICATION)
                || this.format != MESSAGE_FORMAT_HTML) {
            return true;
        }
        return false;
    }
}
