package json

/** The decompiled name of com.google.gson.Gson, kept for its Kotlin callers. */
typealias JsonMapper = com.google.gson.Gson
