/*
 * Three constants naming choices among permission-handling paths.
 */
package com.obdetia.android.util

enum class Decision {
    NEW_PERM, OLD_PERM, SETTING_PERM
}
