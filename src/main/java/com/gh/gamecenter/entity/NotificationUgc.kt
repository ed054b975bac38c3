/*
 * An enum whose only constant is GIFT.
 */
package com.gh.gamecenter.entity

/** What a notification hint is shown for. */
enum class NotificationUgc {
    GIFT
}
