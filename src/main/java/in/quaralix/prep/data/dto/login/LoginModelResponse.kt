/*
 * Wraps the non-null LoginModel, whose uauth "0" means a refused log-in.
 */
package `in`.quaralix.prep.data.dto.login

data class LoginModelResponse(val loginResponse: LoginModel)
