/*
 * Inflates EditTextBinding from a plain activity and checks that the generated Impl class is used.
 * It then binds a click listener through setVariable and clicks two bound views, which must both
 * reach the listener in order.
 */
package com.cf.awevfx

import android.app.Activity
import android.view.View
import app.binding.EditTextBinding
import app.binding.EditTextBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreDataBindingTest {

    @Test
    fun dialogAuthPhoneInflatesThroughTheAppMapperAndItsClickHandlerReachesTheBoundViews() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = EditTextBinding.inflate(activity.layoutInflater)
        assertTrue(binding is EditTextBindingImpl)

        val clicked = mutableListOf<View>()
        // The listener only takes effect after executePendingBindings runs the pending binding.
        binding.setVariable(1, View.OnClickListener { clicked += it })
        binding.executePendingBindings()
        binding.clearButton.performClick()
        binding.hintText.performClick()

        // Each click passes its own view, so the list shows both views were wired, clear button
        // first.
        assertEquals(listOf<View>(binding.clearButton, binding.hintText), clicked)
    }
}
