/*
 * Stores the word review mode as a user stuff entry under "user_word_review_mode", creating a new
 * UserRepository on each call.
 */
package com.teltatro.utils

import app.db.entity.UserStuff
import com.teltatro.data.business.repo.UserRepository

object UserWordReviewSettings {

    fun getUserWordReviewMode(): String {
        val userStuff = UserRepository().findStuff("user_word_review_mode")
        val result = if (null != userStuff) {
            userStuff.asNullableString()
        } else {
            // default mode
            "matching"
        }
        // Also covers an entry that exists but holds a null value, so a read always returns a
        // non-null mode.
        return result ?: "matching"
    }

    fun setUserWordReviewMode(mode: String) {
        UserRepository().setStuff(
            UserStuff(
                "user_word_review_mode",
                mode
            )
        )
    }

}
