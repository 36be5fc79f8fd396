/*
 * Checks AdCacheProvider's per-slot ad lists by writing a list straight into its delegate map,
 * then ages the entries with the looper clock that idleFor advances. takeAdCache is expected to
 * hand out the oldest unexpired ad first, and existAdCache to report false once the slot is used
 * up.
 */
package app.util

import adresult.AdResult
import android.os.Looper
import com.cf.ixlador.adcore.data.CFAdConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppAdCacheTest {

    @Test
    fun cachedAdsComeOutOldestFirstAndExpiredOnesAreDropped() {
        val cache = AdCacheProvider(0)
        @Suppress("UNCHECKED_CAST")
        val pool = cache.delegate as MutableMap<String, MutableList<AdResult>>
        val old = AdResult("old", CFAdConfig(), null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20))
        val first = AdResult("first", CFAdConfig(), null)
        val second = AdResult("second", CFAdConfig(), null)
        // old sits first in the list, so getting first back shows that expired entries are skipped
        // before order is applied.
        pool["splash"] = mutableListOf(old, first, second)

        // 20 + 15 minutes: the old ad is past its 30 minutes, the other two are not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))

        assertTrue(cache.existAdCache("splash"))
        assertSame(first, cache.takeAdCache("splash"))
        assertSame(second, cache.takeAdCache("splash"))
        // Once both live ads are taken, the slot yields null rather than the expired one.
        assertNull(cache.takeAdCache("splash"))
        assertFalse(cache.existAdCache("splash"))
    }
}
