/*
 * Data class holding one AddPhoneModel, with generated equals and copy.
 */
package `in`.quaralix.prep.data.dto.addphone

data class AddPhoneModelResponse(val addPhoneModel: AddPhoneModel)
