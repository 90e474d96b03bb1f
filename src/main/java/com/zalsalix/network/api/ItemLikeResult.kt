package com.zalsalix.network.api

/**
 * Like and dislike counts the item-like endpoints return for one key and category (likeItem,
 * unlikeItem, dislikeItem, undislikeItem and generalLikes). Missing fields read as 0.
 */
class ItemLikeResult(
    var likes: Int = 0,
    var dislikes: Int = 0
)
