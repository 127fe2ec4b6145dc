/*
 * Persists the detected user behavior; BehaviorDetector treats a stored NONE as undetected.
 */
package app.billing.purchase

import app.billing.model.UserBehavior

interface BehaviorStorage {
    fun saveBehavior(behavior: UserBehavior)
    fun getBehavior(): UserBehavior
}
