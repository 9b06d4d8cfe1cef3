package `in`.quaralix.prep.data.dto.home

/** Answers of the home start-up calls whose bodies the screen only checks for success. */
data class LocationDataModelResponse(val locationDataModel: LocationDataModel?)

data class PlayerIdModelResponse(val status: String?)

data class InstallRefIdModelResponse(val status: String?)

data class LocalNotificationModelResponse(val status: String?)
