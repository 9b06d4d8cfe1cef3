package `in`.quaralix.prep.data.dto.aimentoring

/**
 * EldeToModel defines no equals, so equality compares that model by reference.
 */
data class AiMentoringBaseResponse(
        val eldeToModel: EldeToModel,
)
