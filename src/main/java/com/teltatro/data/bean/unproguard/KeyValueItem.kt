/*
 * Pairs a string key with any value; serializable only when the value is.
 */
package com.teltatro.data.bean.unproguard

import java.io.Serializable

class KeyValueItem(var key: String, var value: Any) : Serializable
