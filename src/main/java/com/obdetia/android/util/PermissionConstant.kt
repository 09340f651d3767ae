/*
 * Declares an empty class with no members or behavior.
 */
package com.obdetia.android.util

class PermissionConstant
