/*
 * Decides how to get an Android runtime permission: if it is not yet granted, the code either asks
 * the system for it, shows an explanation dialog that can ask again, or sends the user to the
 * app's system settings page. The public checkPermission overloads and
 * requestSingleGroupPermission pick the path by combining the platform's rationale flag with a
 * stored boolean kept under the permission name or group key. System requests use the codes from
 * getRequestCodeByPermission, so a caller's onRequestPermissionsResult must match against these
 * constants. The settings page reports back through onActivityResult with REQUEST_CODE_SETTINGS.
 * Activity and Fragment overloads mirror each other, and the Fragment ones need an attached
 * fragment.
 */
package com.obdetia.android.util

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.obdetia.android.ObdeTiaApplication
import com.obdetia.android.R
import com.obdetia.android.home.HomeActivity
import com.obdetia.android.network.event.ErrorResponseEvent
import com.obdetia.android.network.event.PermissionEvent
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils

/**
 * Utility class for handling and managing runtime permissions.
 */
@RequiresApi(Build.VERSION_CODES.M)
class PermissionUtility {

    /**
     * All members live in this companion, so callers use them without an instance. The class-level
     * API 23 requirement matches the Activity.requestPermissions and
     * shouldShowRequestPermissionRationale calls made below.
     */
    companion object {

        const val PERMISSION_DIABLE = "permission_disable"

        //request code for click external storage
        const val REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE = 1

        //request code for click settings
        const val REQUEST_CODE_SETTINGS = 2

        //request code for click call phone
        const val REQUEST_CODE_CALL_PHONE = 3

        /**
         * Shared by every multi-permission request, in requestSingleGroupPermission and in the
         * group dialog, so results for a group cannot be told apart by request code.
         */
        const val REQUEST_CODE_GROUP_PERMISSION = 100
        //request code for click read call log
        const val REQUEST_CODE_READ_CALL_LOG = 4

        //request code for click read phone state
        const val REQUEST_CODE_READ_PHONE_STATE = 5

        //request code for click system alert window
        const val REQUEST_CODE_SYSTEM_ALERT_WINDOW = 6

        //request code for get incoming message
        const val REQUEST_CODE_RECEIVE_SMS = 7

        //request code for click camera
        const val REQUEST_CODE_CAMERA = 8

        //request code for read contacts
        const val REQUEST_CODE_READ_CONTACTS = 9

        //request code for write contacts
        const val REQUEST_CODE_WRITE_CONTACTS = 10

        //request code for Fine Location
        const val REQUEST_ACCESS_FINE_LOCATION = 11

        //request code for click read calendar
        const val REQUEST_CODE_READ_CALENDER = 12

        const val PERMISSION_DIABLE_ACTION = "permission_disable_action"

        /**
         * Returns true only when the permission is already granted or no decision applies. Every
         * other path starts asynchronous work (a system prompt or a dialog) and returns false, so
         * the caller must wait for the result callback.
         */
        fun checkPermission(activity: Activity, permission: String): Boolean {
            if (checkSelfPermission(activity, permission)) {
                return true
            }

            // The stored flag is read with a default of false, so a permission with no saved entry
            // is treated as never asked. Example: nothing stored and no rationale gives NEW_PERM,
            // which requests the permission directly.
            val permissionState: Int = getPermissionState(activity.shouldShowRequestPermissionRationale(permission),
                    AccountPreferenceUtils.newInstance(activity).getBooleanPrefs(permission, false))
            // The branches compare against Decision ordinals because getPermissionState returns an
            // Int rather than the enum itself.
            if (permissionState == Decision.NEW_PERM.ordinal) {
                return requestPermission(activity, permission)
            } else if (permissionState == Decision.OLD_PERM.ordinal) {
                // Asked before and rationale shown: the dialog's button offers "Enable", which
                // asks the system again.
                showDetailedDilog(activity, permission, true)
                return false
            } else if (permissionState == Decision.SETTING_PERM.ordinal) {
                // Asked before but no rationale: the system will no longer prompt, so the dialog's
                // button opens the settings page instead.
                showDetailedDilog(activity, permission, false)
                return false
            }

            return true
        }

        fun checkPermission(fragment: Fragment, permission: String): Boolean {
            // The !! throws NullPointerException if the fragment is detached, so call this only
            // while it has a context.
            if (checkSelfPermission(fragment.context!!, permission)) {
                return true
            }

            // Uses the fragment's own rationale and request methods, so the result is delivered to
            // the fragment's onRequestPermissionsResult rather than the activity's.
            val permissionState: Int = getPermissionState(fragment.shouldShowRequestPermissionRationale(permission),
                    AccountPreferenceUtils.newInstance(fragment.context).getBooleanPrefs(permission, false))
            if (permissionState == Decision.NEW_PERM.ordinal) {
                return requestPermission(fragment, permission)
            } else if (permissionState == Decision.OLD_PERM.ordinal) {
                showDetailedDilog(fragment, permission, true)
                return false
            } else if (permissionState == Decision.SETTING_PERM.ordinal) {
                showDetailedDilog(fragment, permission, false)
                return false
            }

            return true
        }

        //Method to check groups of permission, this method will only return true if all permissions are granted.
        private fun checkGroupPermission(activity: Activity, permissions: Array<String>): Boolean {
            // Stops at the first missing permission. An empty array passes straight through and
            // returns true.
            for (permission in permissions) {
                if (!checkSelfPermission(activity, permission)) {
                    return false
                }
            }
            return true
        }

        //to request group permission
        fun requestSingleGroupPermission(activity: Activity, permissions: Array<String>, group: String): Boolean {
            // This check also guards permissions[0] below, because an empty array returns true
            // here before any indexing.
            if (checkGroupPermission(activity, permissions)) {
                return true
            }
            val askedPermission: Boolean = AccountPreferenceUtils.newInstance(activity).getBooleanPrefs(group, false)
            // Only the first permission's rationale flag stands for the whole group.
            val rational: Boolean = activity.shouldShowRequestPermissionRationale(permissions[0])
            if (askedPermission && rational) {
                showDetailDialogForGroup(activity, permissions, true)
            } else if (askedPermission && !rational) {
                showDetailDialogForGroup(activity, permissions, false)
            } else if (!askedPermission || rational) {
                // Reached only when the group flag is false. By then the condition always holds,
                // because an asked group is handled by one of the two branches above.
                val permList: ArrayList<String> = ArrayList<String>()
                // Asks only for what is missing. Example: with three permissions of which two are
                // granted, one permission is requested under REQUEST_CODE_GROUP_PERMISSION.
                for (permission: String in permissions) {
                    if (!checkSelfPermission(activity, permission)) {
                        permList.add(permission)
                    }
                }
                if (!Utils.isEmptyList(permList)) {
                    activity.requestPermissions(permList.toTypedArray(), REQUEST_CODE_GROUP_PERMISSION)
                } else {
                    return true
                }
            }
            return false
        }

        /**
         * All four combinations are covered. Without a stored flag the result is always NEW_PERM
         * whatever the rationale; with the flag, the rationale chooses OLD_PERM (true) or
         * SETTING_PERM (false).
         */
        private fun getPermissionState(rational: Boolean, askedPermission: Boolean): Int {
            if (!askedPermission && !rational) {
                return Decision.NEW_PERM.ordinal
            } else if (!askedPermission && rational) {
                return Decision.NEW_PERM.ordinal
            } else if (askedPermission && rational) {
                return Decision.OLD_PERM.ordinal
            } else if (askedPermission && !rational) {
                return Decision.SETTING_PERM.ordinal
            }
            return -1
        }

        fun requestPermission(activity: Activity, permission: String): Boolean {
            if (checkSelfPermission(activity, permission)) {
                return true
            }

            // A result of 0 means the permission has no mapping. Example: RECORD_AUDIO has a
            // message below but no request code, so this method issues no request and returns
            // false.
            val requestCode: Int = getRequestCodeByPermission(permission)
            if (requestCode != 0) {
                activity.requestPermissions(arrayOf(permission), requestCode)
            }
            return false
        }

        private fun requestPermission(fragment: Fragment, permission: String): Boolean {
            if (checkSelfPermission(fragment.context!!, permission)) {
                return true
            }

            val requestCode: Int = getRequestCodeByPermission(permission)
            if (requestCode != 0) {
                fragment.requestPermissions(arrayOf(permission), requestCode)
            }
            return false
        }

        /**
         * Method takes the Activity object and the permission and returns a boolean value indicating whether the permission is already granted or not
         *
         * @param activity   the Activity in which the permission compatibility methods are being used
         * @param permission permission which needs to be checked in order to check that the permission is already granted or not
         * @return permission granted method
         */
        fun checkSelfPermission(activity: Activity, permission: String): Boolean {
            // Calls the platform method directly. Calls with an Activity resolve to this overload
            // instead of the private Context one.
            return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }

        private fun checkSelfPermission(context: Context, permission: String): Boolean {
            // Used for fragment contexts, through ActivityCompat.
            return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Get the request-code of associated permission, or 0 if there is none
         */
        internal fun getRequestCodeByPermission(permission: String): Int {
            // READ and WRITE external storage share code 1, so their results can only be told
            // apart by the permissions array in the callback. WRITE_SETTINGS shares code 2 with
            // the settings-page result.
            when (permission) {
                Manifest.permission.READ_PHONE_STATE ->
                    return REQUEST_CODE_READ_PHONE_STATE
                Manifest.permission.WRITE_SETTINGS ->
                    return REQUEST_CODE_SETTINGS
                Manifest.permission.READ_CALL_LOG ->
                    return REQUEST_CODE_READ_CALL_LOG
                Manifest.permission.READ_EXTERNAL_STORAGE ->
                    return REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE
                Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                    return REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE
                Manifest.permission.CALL_PHONE ->
                    return REQUEST_CODE_CALL_PHONE
                Manifest.permission.SYSTEM_ALERT_WINDOW ->
                    return REQUEST_CODE_SYSTEM_ALERT_WINDOW
                Manifest.permission.RECEIVE_SMS -> return REQUEST_CODE_RECEIVE_SMS
                Manifest.permission.CAMERA -> return REQUEST_CODE_CAMERA
                Manifest.permission.READ_CONTACTS -> return REQUEST_CODE_READ_CONTACTS
                Manifest.permission.WRITE_CONTACTS -> return REQUEST_CODE_WRITE_CONTACTS
                Manifest.permission.ACCESS_FINE_LOCATION -> return REQUEST_ACCESS_FINE_LOCATION
                Manifest.permission.READ_CALENDAR -> return REQUEST_CODE_READ_CALENDER
                else -> return 0
            }
        }

        /**
         * returns permission declined message
         */
        fun getPermissionDeclinedMessage(context: Context, permission: String): String {
            // An unmapped permission returns the empty string, which leaves the dialog's message
            // blank.
            var message: String = ""

            when (permission) {
                Manifest.permission.CALL_PHONE -> message = context.getString(R.string.call_phone)
                Manifest.permission.CAMERA -> message = context.getString(R.string.camera_permission)
                Manifest.permission.ACCESS_FINE_LOCATION -> message = context.getString(R.string.fine_location)
                Manifest.permission.RECEIVE_SMS -> message = context.getString(R.string.sms)
                Manifest.permission.RECORD_AUDIO -> message = context.getString(R.string.record_audio)
                Manifest.permission.SYSTEM_ALERT_WINDOW -> message = context.getString(R.string.system_alert_window)
                Manifest.permission.READ_PHONE_STATE -> message = context.getString(R.string.phone_state)
                Manifest.permission.READ_CALL_LOG -> message = context.getString(R.string.call_log)
                Manifest.permission.READ_EXTERNAL_STORAGE -> message = context.getString(R.string.permission_denied_external_storage)
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> message = context.getString(R.string.permission_denied_external_storage)
                Manifest.permission.READ_CONTACTS -> message = context.getString(R.string.read_contacts)
                // Write contacts reuses the read-contacts text.
                Manifest.permission.WRITE_CONTACTS -> message = context.getString(R.string.read_contacts)
                Manifest.permission.WRITE_SETTINGS -> message = context.getString(R.string.write_setting)
                Manifest.permission.READ_CALENDAR -> message = context.getString(R.string.calendar_permission)
            }

            return message
        }

        fun showSettingsPage(activity: Activity) {
            // Targets this app's details screen through a "package:" URI built from the package
            // name. It is started for a result so the caller can recheck grants in
            // onActivityResult.
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS)
        }

        private fun showSettingsPage(fragment: Fragment) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The !! throws if the fragment is not attached to an activity.
            val uri: Uri = Uri.fromParts("package", fragment.activity!!.packageName, null)
            intent.data = uri
            // Started from the fragment, so the result arrives at the fragment's onActivityResult.
            fragment.startActivityForResult(intent, REQUEST_CODE_SETTINGS)
        }

        /**
         * The dialog's first button either asks again (canRequest) or opens the settings page. The
         * second button cancels the dialog and posts a PermissionEvent marked disabled on the
         * application bus for subscribers to react to.
         */
        private fun showDetailedDilog(activity: Activity, permission: String, canRequest: Boolean) {
            val alert: Dialog = Dialog(activity)
            alert.setContentView(R.layout.dialog_permission_required)
            val dialogTitle: TextView = alert.findViewById(R.id.dialog_alert_tv_title)
            dialogTitle.setText(activity.getString(R.string.permission_required))
            val dialogHeader: TextView = alert.findViewById(R.id.dialog_alert_tv_message)
            dialogHeader.setText(getPermissionDeclinedMessage(activity, permission))
            // Not cancelable, so back or outside taps do nothing and the user must press one of
            // the buttons.
            alert.setCancelable(false)
            val settingsBtn: Button = alert.findViewById(R.id.dialog_alert_btn_1)
            settingsBtn.setText(if (canRequest) "Enable" else "Settings")
            settingsBtn.setOnClickListener(View.OnClickListener {
                if (canRequest) {
                    // The request code comes from the same mapping used for first requests, so the
                    // result reaches the same callback branch.
                    activity.requestPermissions(arrayOf(permission), getRequestCodeByPermission(permission))
                } else {
                    showSettingsPage(activity)
                }
                alert.cancel()
            })
            // For READ_CALL_LOG the decline button is hidden, leaving only the button that grants
            // access.
            if (permission == Manifest.permission.READ_CALL_LOG) {
                (alert.findViewById(R.id.dialog_alert_btn_2) as Button).setVisibility(View.GONE)
            }
            val disableBtn: Button = alert.findViewById(R.id.dialog_alert_btn_2)
            disableBtn.setOnClickListener(View.OnClickListener {
                alert.cancel()
                val event = PermissionEvent()
                event.isDisable = true
                event.permission = permission
                ObdeTiaApplication.getBus().post(event)
            })
            alert.show()
        }

        /**
         * Same layout and flow as the Activity version, except that declining only closes the
         * dialog and posts no event.
         */
        private fun showDetailedDilog(fragment: Fragment, permission: String, canRequest: Boolean) {
            val alert: Dialog = Dialog(fragment.context)
            alert.setContentView(R.layout.dialog_permission_required)
            val dialogTitle: TextView = alert.findViewById(R.id.dialog_alert_tv_title)
            dialogTitle.setText(fragment.context!!.getString(R.string.permission_required))
            val dialogHeader: TextView = alert.findViewById(R.id.dialog_alert_tv_message)
            dialogHeader.setText(getPermissionDeclinedMessage(fragment.context!!, permission))
            alert.setCancelable(false)
            val settingsBtn: Button = alert.findViewById(R.id.dialog_alert_btn_1)
            settingsBtn.setText(if (canRequest) "Enable" else "Settings")
            settingsBtn.setOnClickListener(View.OnClickListener {
                if (canRequest) {
                    // Requested through the fragment, so the outcome reaches the fragment's
                    // callback.
                    fragment.requestPermissions(arrayOf(permission), getRequestCodeByPermission(permission))
                } else {
                    showSettingsPage(fragment)
                }
                alert.cancel()
            })
            val disableBtn: Button = alert.findViewById(R.id.dialog_alert_btn_2)
            disableBtn.setOnClickListener(View.OnClickListener {
                alert.cancel()
            })
            if (permission == Manifest.permission.READ_CALL_LOG) {
                (alert.findViewById(R.id.dialog_alert_btn_2) as Button).setVisibility(View.GONE)
            }
            alert.show()
        }

        /**
         * One dialog stands for the whole group: its message is taken from the first permission
         * only. "Enable" re-requests the full array under REQUEST_CODE_GROUP_PERMISSION, while
         * "Settings" opens the app's settings page.
         */
        private fun showDetailDialogForGroup(activity: Activity, permissions: Array<String>, canRequest: Boolean) {
            val alert: Dialog = Dialog(activity)
            alert.setContentView(R.layout.dialog_permission_required)
            val dialogTitle: TextView = alert.findViewById(R.id.dialog_alert_tv_title)
            dialogTitle.setText(activity.getString(R.string.permission_required))
            val permission: String = permissions[0]
            val dialogHeader: TextView = alert.findViewById(R.id.dialog_alert_tv_message)
            dialogHeader.setText(getPermissionDeclinedMessage(activity, permissions[0]))
            alert.setCancelable(false)
            val settingsBtn: Button = alert.findViewById(R.id.dialog_alert_btn_1)
            settingsBtn.setText(if (canRequest) "Enable" else "Settings")
            settingsBtn.setOnClickListener(View.OnClickListener {
                if (canRequest) {
                    activity.requestPermissions(permissions, REQUEST_CODE_GROUP_PERMISSION)
                } else {
                    showSettingsPage(activity)
                }
                alert.cancel()
            })
            val disableBtn: Button = alert.findViewById(R.id.dialog_alert_btn_2)
            disableBtn.setOnClickListener(View.OnClickListener {
                // Posts an ErrorResponseEvent tagged "dismiss_dialog" on the application bus
                // before closing.
                ObdeTiaApplication.getBus().post(ErrorResponseEvent(activity.getString(R.string.dialog_dismissed), "dismiss_dialog"))
                alert.cancel()
                if (permission == HomeActivity.permissions[0]) {
                    val intent = Intent("smarter_disable_action")
                    intent.putExtra("smarter_disable", true)
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                }
            })
            if (permission == Manifest.permission.READ_CALL_LOG) {
                (alert.findViewById(R.id.dialog_alert_btn_2) as Button).setVisibility(View.GONE)
            }
            // The dialog is shown here, and its second button is then given the handler below.
            alert.show()
            // After this point, tapping the second button posts the dismissal ErrorResponseEvent
            // and cancels the dialog.
            alert.findViewById<Button>(R.id.dialog_alert_btn_2).setOnClickListener(View.OnClickListener {
                ObdeTiaApplication.getBus().post(ErrorResponseEvent(activity.getString(R.string.dialog_dismissed), "dismiss_dialog"))
                alert.cancel()
                if (permission == HomeActivity.permissions[0]) {
                    val intent = Intent("smarter_disable_action")
                    intent.putExtra("smarter_disable", true)
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                }
            })
            // READ_CALL_LOG again leaves only the first button visible before the second show
            // call.
            if (permission == Manifest.permission.READ_CALL_LOG) {
                (alert.findViewById(R.id.dialog_alert_btn_2) as Button).setVisibility(View.GONE)
            }
            alert.show()
        }
    }
}
