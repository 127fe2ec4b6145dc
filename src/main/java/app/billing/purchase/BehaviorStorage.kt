package app.billing.purchase

import app.model.BehaviorType

/**
 * BehaviorDetector reads NONE from getBehavior as nothing stored and runs detection again.
 */
interface BehaviorStorage {
    fun saveBehavior(behavior: BehaviorType)
    fun getBehavior(): BehaviorType
}
