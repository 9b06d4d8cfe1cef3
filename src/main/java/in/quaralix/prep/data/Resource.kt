/*
 * Sealed result wrapper holding optional data, an error code and an instance identifier. Success,
 * Loading and DataError leave the identifier null. The Instance variants also carry an identifier
 * string, and toString builds a different text for each variant.
 */
package `in`.quaralix.prep.data

sealed class Resource<T> constructor(val data: T?, val errorCode: Int?, val instanceIdentifier: String?) {
    class Success<T> constructor(data:T?):Resource<T>(data, null,null)
    class Loading<T> constructor(data: T? = null):Resource<T>(data,null , null)
    class DataError<T> constructor(errorCode: Int):Resource<T>(null,errorCode, null)
    /**
     * Unlike Loading, this variant sets errorCode to 0 instead of null.
     */
    class LoadingInstance<T> constructor(instanceIdentifier:String):Resource<T>(null, 0, instanceIdentifier)
    class SuccessInstance<T> constructor(data:T?, instanceIdentifier:String?) : Resource<T>(data,null,instanceIdentifier)
    class DataErrorInstance<T> constructor(errorCode: Int, instanceIdentifier: String?):Resource<T>(null,errorCode,instanceIdentifier)


    /**
     * For LoadingInstance, the text is only the identifier itself.
     */
    override fun toString(): String {
        return when(this){
           is Success->"Success[data=$data]"
           is DataError->"Error[exception=${errorCode}]"
            is Loading -> "Loading"
            is LoadingInstance->instanceIdentifier!!
            is SuccessInstance->"Success[data=$data instanceIdentifier=$instanceIdentifier]"
            is DataErrorInstance->"Error[exception=${errorCode} instanceIdentifier=${instanceIdentifier}]"
       }
    }

    companion object {
        fun <T> loading(): Resource<T> = Loading()
    }

}
