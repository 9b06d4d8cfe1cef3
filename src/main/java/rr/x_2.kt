package rr

/** The decompiled name of retrofit2.Response, kept for its Kotlin callers. */
typealias x_2<T> = retrofit2.Response<T>
