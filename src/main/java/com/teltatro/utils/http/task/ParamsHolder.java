/*
 * Defines an object that holds a list of string parameters through a setter and a getter.
 */
package com.teltatro.utils.http.task;

import java.util.ArrayList;

public interface ParamsHolder {
	void setParams(ArrayList<String> params);
	ArrayList<String> getParams();
}
