package com.ralbenex.accountservices.interfaces

import android.app.Activity

/**
 * An in-app review service (loaded through ServiceLoader by CommentKit on Google builds).
 * toReview answers true when the review flow was shown.
 */
interface IComment {
    suspend fun toReview(activity: Activity): Boolean
}
