/*
 * Pairs a key with an optional class token; toString prints it as GetSingleParam.
 */
package app.params

data class TypedKey<T>(
        val key: String,
        val clazz: Class<T>?
) {
    override fun toString(): String = "GetSingleParam(key=$key, clazz=$clazz)"
}
