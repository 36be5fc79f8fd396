/*
 * An IdProvider stub whose getId returns null for any context.
 */
package app.oaid

import android.content.Context
import oaid.IdProvider

/** The Vivo device-id provider. Its system service is absent here, so the id is not supported (null). */
class VivoIdProvider : IdProvider {
    override fun getId(context: Context): String? = null
}
