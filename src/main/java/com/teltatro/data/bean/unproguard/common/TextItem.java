/*
 * An Option that also carries a public Text string and is Serializable.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;

public class TextItem extends Option implements Serializable {
    public String Text;
}
