/*
 * Option carrying display text, with correctness taken from the inherited IsAnswer flag.
 */
package com.teltatro.pinyin.data;

import java.io.Serializable;

public class TextOption extends BaseOption implements  Serializable {
    public String Txt;

}
