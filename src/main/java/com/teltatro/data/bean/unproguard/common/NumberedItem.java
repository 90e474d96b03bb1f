/*
 * Serializable item carrying a number No, also exposed as its decimal string.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;

public class NumberedItem implements Serializable {
	public int No;
	
	public String getNoStr() {
		return Integer.toString(No);
	}
}
