/*
 * Wraps one non-null ForgotPasswordModel, the forgot-password call's answer.
 */
package `in`.quaralix.prep.data.dto.forgotpassword

data class ForgotPasswordModelResponse(val forgotPasswordModel: ForgotPasswordModel)
