/*
 * Opens PreLoadActivity with an empty parameter map, then finishes at once so this screen does not
 * stay in the back stack.
 */
package com.teltatro.ui;

import app.annotations2.Nullable2;

import android.os.Bundle;

import com.teltatro.MainActivity;
import com.teltatro.kotlin.utils.ActivityUtil;

import kotlin.collections.MapsKt;

public final class SplashActivity extends MainActivity {
    @Override
    protected void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.INSTANCE.startActivityWithParams(PreLoadActivity.class, MapsKt.emptyMap());
        finish();
    }
}
