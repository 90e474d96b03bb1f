/*
 * Holds the email, password, name and env strings for a registration, each assigned once by the
 * constructor.
 */
package com.teltatro.data.bean.unproguard;

public class RegisterRequest {

    public String email;
    public String password;
    public String name;
    public String env;

    public RegisterRequest(String email, String password, String name, String env) {
        this.email = email;
        this.password = password;
        this.name = name;
        this.env = env;
    }


}
