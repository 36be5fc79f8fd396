package com.cf.awevfx

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.cf.awevfx.widget.NavigationLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreWidgetTest {

    @Test
    fun navigationLayoutTakesTitleAndBackFromItsAttributesAndBackFinishesTheActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.navTitle, "我的作品")
            .addAttribute(R.attr.navShowBack, "true")
            .build()
        val navigation = NavigationLayout(activity, attrs)

        assertEquals("我的作品", navigation.findViewById<TextView>(R.id.leftTitle)!!.text.toString())
        val back = navigation.findViewById<View>(R.id.backButton)!!
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
