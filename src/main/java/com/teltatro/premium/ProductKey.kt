package com.teltatro.premium

/** Group id and base plan id of a subscription product. */
class ProductKey(
        val gid: String,
        val baseId: String
)
