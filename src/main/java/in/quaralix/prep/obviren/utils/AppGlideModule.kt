package `in`.quaralix.prep.obviren.utils

import m3.a_2

/**
 * Declares no members; all behaviour is inherited from a_2.
 */
class AppGlideModule : a_2()
