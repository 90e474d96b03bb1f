/*
 * A numbered item with text, empty by default, and a hide flag.
 */
package com.teltatro.data.bean.unproguard.common;

public class TextItem2 extends NumberedItem {
    public String Txt = "";
    public boolean isHide = false;
}
