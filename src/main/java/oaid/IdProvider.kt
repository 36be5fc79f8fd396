/*
 * Implemented once per phone maker; callers must handle the null answer.
 */
package oaid

import android.content.Context

/** A phone maker's device-id (OAID) provider; null when the device doesn't support it. */
interface IdProvider {
    fun getId(context: Context): String?
}
