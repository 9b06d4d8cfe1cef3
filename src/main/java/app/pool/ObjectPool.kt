package app.pool

import org.greenrobot.eventbus.EventBus

/**
 * The discuss screens' event bus: subscribers' @Subscribe methods get what is posted; add/remove
 * are register/unregister under the names some screens use.
 */
class ObjectPool(val policy: PoolPolicies) : EventBus() {
    fun add(subscriber: Any) = register(subscriber)
    fun remove(subscriber: Any) = unregister(subscriber)
}
