package `in`.quaralix.prep.obviren.utils

/**
 * Declares no members; all behaviour is inherited from Glide's AppGlideModule.
 */
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
