/*
 * Adds nothing to MainActivity; PyChartActivity extends it, so it inherits MainActivity's behavior
 * unchanged.
 */
package com.teltatro.component;

import com.teltatro.MainActivity;

public class BaseActivity extends MainActivity {

}
