/* Stand-in for Play services' PendingResult; the app only declares fields of this type. */
package com.google.android.gms.common.api;

public interface PendingResult<R> {
}
