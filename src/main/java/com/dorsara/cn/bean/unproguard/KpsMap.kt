/*
 * Groups five nullable maps, ws, gs, cs, ss and pws, each keying KpInfo by string.
 */
package com.dorsara.cn.bean.unproguard

data class KpsMap(val ws: Map<String, KpInfo>?,
                  val gs: Map<String, KpInfo>?,
                  val cs: Map<String, KpInfo>?,
                  val ss: Map<String, KpInfo>?,
                  val pws: Map<String, KpInfo>?,
                  )
