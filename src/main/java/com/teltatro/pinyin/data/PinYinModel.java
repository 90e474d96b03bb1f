/*
 * Serializable holder of five strings, filled as part of the question models.
 */
package com.teltatro.pinyin.data;

import java.io.Serializable;

public class PinYinModel implements Serializable {
    public String Txt;
    public String Initial;
    public String Final;
    public String Pron;
    public String Acoustics;


}
