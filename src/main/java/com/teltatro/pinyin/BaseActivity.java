/*
 * Empty subclass of MainActivity that the pinyin screens extend, adding nothing of its own.
 */
package com.teltatro.pinyin;

import com.teltatro.MainActivity;

public class BaseActivity extends MainActivity {
}
