/*
 * Holds a user's name, goal, avatar and age as plain strings.
 */
package com.teltatro.data.bean.unproguard;

public class UserProfile2 {

    public String name;
    public String goal;
    public String avatar;
    public String age;

}
