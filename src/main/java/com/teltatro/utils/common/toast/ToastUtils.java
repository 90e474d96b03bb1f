package com.teltatro.utils.common.toast;

/**
 * Final with no members, so it cannot be subclassed or used for anything.
 */
public final class ToastUtils {

}
