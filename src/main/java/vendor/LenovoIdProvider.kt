/*
 * Gives null whatever the context, so this provider never supplies an id.
 */
package vendor

import android.content.Context
import oaid.IdProvider

/** The Lenovo device-id provider. Its system service is absent here, so the id is not supported (null). */
class LenovoIdProvider : IdProvider {
    override fun getId(context: Context): String? = null
}
