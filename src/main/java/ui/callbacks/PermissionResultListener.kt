/*
 * Callback contract receiving permission names grouped under one request code.
 */
package ui.callbacks

interface PermissionResultListener {
    fun onPermissionsResult(requestCode: Int, permissions: Array<String>)
}
