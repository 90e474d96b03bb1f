/*
 * Holds an account's language, name, token, type, list of uids and URL. The named integer
 * constants give the type values from -1 to 7. Strings start empty and the uid list starts empty,
 * so a fresh instance has no null fields. The setters do not check their values and can store
 * null.
 */
package app.course;

import java.util.ArrayList;
import java.util.List;

public class SyncAccount {
    /**
     * The type field starts at 0, which equals TYPE_DEFAULT. setType accepts any int, including
     * values outside these constants.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_THREE = 3;
    private String lang = "";
    private String name = "";
    private String token = "";
    private int type;
    private List<String> uids = new ArrayList<>();
    private String url = "";

    public String getLang() {
        return this.lang;
    }

    public String getName() {
        return this.name;
    }

    public String getToken() {
        return this.token;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this account.
     */
    public List<String> getUids() {
        return this.uids;
    }

    public String getUrl() {
        return this.url;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the given list by reference, replacing the initial empty list.
     */
    public void setUids(List<String> uids) {
        this.uids = uids;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
