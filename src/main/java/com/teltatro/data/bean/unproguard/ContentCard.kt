/*
 * Holds a piece of text content together with its screenshot and tags.
 */
package com.teltatro.data.bean.unproguard

class ContentCard(
        val content: String,
        val screenshot: String,
        val tags: List<String>
)
