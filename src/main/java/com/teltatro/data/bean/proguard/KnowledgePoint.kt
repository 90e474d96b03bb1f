/*
 * Mutable pair of a string kpid and an integer mid.
 */
package com.teltatro.data.bean.proguard

class KnowledgePoint constructor(
    var kpid: String,
    var mid: Int
)
