/*
 * Holds one mutable NativeSuccessModel inside a data class wrapper.
 */
package `in`.quaralix.prep.data.dto.playerview

data class NativeSuccessModelResponse(
    var nativeSuccessModelResponse: NativeSuccessModel
)
