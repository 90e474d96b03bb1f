/*
 * Plain holder for the integer code and string result that the native decrypt method returns, with
 * getters and a readable toString.
 */
package com.teltatro.decode;

public class DecodeData {
    public int code;
    public String result;

    @Override
    public String toString() {
        return "DecodeData{" +
                "code=" + code +
                ", result='" + result + '\'' +
                '}';
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
