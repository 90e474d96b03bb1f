/*
 * Mutable holder for a notification's title, body, image path and share title. The constructor
 * sets all four together and each setter sets one; no field is checked for null.
 */
package com.teltatro.data.bean.unproguard.common;

public class NotificationMessage {

    private String msgTitle;
    private String msgBody;
    private String imgPath;
    private String shareTitle;

    /**
     * Stores the arguments in the given order. All four are String, so swapping title and body at
     * the call site would not be caught by the compiler.
     */
    public NotificationMessage(String msgTitle, String msgBody, String imgPath, String shareTitle) {
        this.msgTitle = msgTitle;
        this.msgBody = msgBody;
        this.imgPath = imgPath;
        this.shareTitle = shareTitle;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getShareTitle() {
    	return shareTitle;
    }
    
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setShareTitle(String shareTitle) {
    	this.shareTitle = shareTitle;
    }
}
