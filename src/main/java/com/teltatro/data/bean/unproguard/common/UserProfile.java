/*
 * Serializable holder for a user's id, name, avatar and numeric role.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;

public class UserProfile implements Serializable {
    public String user_id;
    public String name;
    public String avatar;
    public int role;
}
