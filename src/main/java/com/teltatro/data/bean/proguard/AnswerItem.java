/*
 * Holds one answer string with an isHanzi flag; the public fields and the accessors read and write
 * the same two values.
 */
package com.teltatro.data.bean.proguard;

public class AnswerItem {
    public boolean isHanzi;
    public String answer;

    public AnswerItem(boolean isHanzi,String ans){
        this.isHanzi = isHanzi;
        this.answer = ans;
    }

    public boolean isHanzi(){
        return this.isHanzi;
    }

    public String getAns(){
        return this.answer;
    }

    public void setAns(String ans){
        this.answer = ans;
    }

    public void setIsHanzi(boolean isHanzi){
        this.isHanzi = isHanzi;
    }
}
