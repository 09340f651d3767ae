/*
 * Checks a batch of Android runtime permissions and reports that all are granted, hands off to a
 * caller-supplied dialog, or sends a system request. The PermissionAction passed in at
 * construction reports through isAlreadyAsked whether any missing permission was asked before.
 * checkAndRequestPermission then calls either showPermissionDialog or requestPermission, and the
 * outcome reaches the activity's onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
 */
package com.obdetia.android.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.support.annotation.RequiresApi

class NewPerms(val permissionAction: PermissionAction) {
    val PERMISSION_REQUEST_CODE = 1001
    interface PermissionAction{
        fun showPermissionDialog()
        fun showRedirectSettingsDialog()
        /**
         * Returns one flag per permission, and a true value for any entry stops the system
         * request.
         */
        fun isAlreadyAsked(permission:ArrayList<String>): Map<String,Boolean>
    }
    @RequiresApi(Build.VERSION_CODES.M)
    fun checkAndRequestPermission(activity: Activity, permissions:ArrayList<String>
    ): Boolean {
        val permissionNotGranted=ArrayList<String>()
        for (permission in permissions){
            // Only permissions that are not granted are kept, so a list that is fully granted
            // returns true without prompting.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionNotGranted.add(permission)
            }
        }
        if(permissionNotGranted.isNotEmpty()){
            // Only the first already-asked permission matters: one dialog is shown, and no system
            // request follows it.
            for ((_, value) in permissionAction.isAlreadyAsked(permissionNotGranted)) {
                if(value){
                    permissionAction.showPermissionDialog()
                    return false
                }
            }
        }
        if(permissionNotGranted.isEmpty()){
            return true
        }
        // When no dialog was shown, the system request goes out directly.
        requestPermission(activity, permissionNotGranted)
        return false
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun requestPermission(activity: Activity, permissions:ArrayList<String>) {
        // Needs API 23 or higher, and the code 1001 lets the activity's result callback recognize
        // this request.
        activity.requestPermissions(permissions.toTypedArray(), PERMISSION_REQUEST_CODE)
    }
}
