package bg

/** The decompiled name of Moshi's @Json annotation, kept for its Kotlin DTOs. */
typealias k_2 = com.squareup.moshi.Json
