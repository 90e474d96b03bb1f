/*
 * Pairs an untyped info map with a numeric ts value.
 */
package com.dorsara.cn.bean.unproguard

data class KpInfo(


    val info: Map<String, Any>,
    val ts: Long,
)
