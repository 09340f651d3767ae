package com.obdetia.android.network.event

/**
 * Event carrying a permission and whether it is disabled.
 */
class PermissionEvent {
    /**
     * Defaults to false, so an event built without setting it reports the permission as enabled.
     */
    var isDisable: Boolean = false
    var permission: String = ""
}
