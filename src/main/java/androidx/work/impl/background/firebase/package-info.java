/**
 * Restricts every class in this package to use from within its own library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
package androidx.work.impl.background.firebase;

import android.support.annotation.RestrictTo;
