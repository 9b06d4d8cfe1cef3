package app.pool

/** How an [ObjectPool] is set up; the app uses the default. */
enum class PoolPolicies { DEFAULT }
