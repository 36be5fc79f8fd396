/*
 * Contract for storing and fetching CacheModel entries by integer key.
 */
package app.cache

import android.content.Context

interface Cache {

    class Builder(val context: Context, val persistent: Boolean)

    fun put(cacheModel: CacheModel)

    fun get(id: Int): CacheModel?

}
