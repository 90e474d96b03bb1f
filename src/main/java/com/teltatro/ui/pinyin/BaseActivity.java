package com.teltatro.ui.pinyin;

/**
 * Pinyin screens share the behaviour of com.teltatro.MainActivity through this class.
 */
public class BaseActivity extends com.teltatro.MainActivity {
}
