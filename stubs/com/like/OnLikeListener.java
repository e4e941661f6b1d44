/*
 * Stand-in for the LikeButton library (com.like), which no registry serves: only the members the
 * app calls.
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
