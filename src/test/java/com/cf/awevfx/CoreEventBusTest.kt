/*
 * Checks that AweEventBus replays an earlier post only to a sticky observer: an event posted
 * before anyone observes reaches the sticky observer alone, and a later post reaches both. The
 * main looper is idled after each post and observe, so queued deliveries run before the counts are
 * read.
 */
package com.cf.awevfx

import android.os.Looper
import androidx.activity.ComponentActivity
import com.cf.awevfx.repository.eventbus.AweEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreEventBusTest {

    @Test
    fun aPlainObserverGetsOnlyLaterPostsAStickyOneAlsoTheLastEarlierOne() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AweEventBus.post("core_test_event")
        shadowOf(Looper.getMainLooper()).idle()

        var plain = 0
        var sticky = 0
        AweEventBus.observe(owner, "core_test_event") { plain++ }
        AweEventBus.observe(owner, "core_test_event", sticky = true) { sticky++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, plain)
        assertEquals(1, sticky)

        AweEventBus.post("core_test_event")
        shadowOf(Looper.getMainLooper()).idle()
        // sticky has seen two deliveries: the replay of the earlier post and this new one. That is
        // why it counts 2 while plain counts 1.
        assertEquals(1, plain)
        assertEquals(2, sticky)
    }
}
