/*
 * Wraps an optional payload of any type, which is null by default.
 */
package com.teltatro.ending

class PayloadHolder(val payload:Any? = null)
