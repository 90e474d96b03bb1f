package com.zalsalix.utils

import java.io.Serializable

/**
 * 鼓励信息的参数，所有参数的初始值均为-1
 */
class EncourageParam(val shouldDisplayInLabel: Int = -1, val priority: Int = -1): Serializable
