/*
 * Answers every id request with null, whatever the context, so callers must treat this provider's
 * id as unavailable.
 */
package redmi

import android.content.Context
import oaid.IdProvider

/** The Xiaomi/Redmi device-id provider. Its system service is absent here, so the id is not supported (null). */
class RedmiIdProvider : IdProvider {
    override fun getId(context: Context): String? = null
}
