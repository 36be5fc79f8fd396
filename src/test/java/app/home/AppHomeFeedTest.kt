/*
 * Binds one home-feed type card through its adapter delegate and checks the bound view. The
 * delegate builds a holder with a real inflater inside a started activity. bindViewHolder then
 * fills the view binding from the card wrapped in a TypeCardItem.
 */
package app.home

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.home.adapter.TypeCardAdapter
import app.home.adapter.TypeCardItem
import com.cf.awevfx.model.home.CardData
import com.cf.awevfx.model.home.TypeCardBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppHomeFeedTest {

    @Test
    fun theTypeCardDelegateShowsItsCardsTitleAndSubtitle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val delegate = TypeCardAdapter()
        val holder = delegate.createViewHolder(LayoutInflater.from(activity), activity, parent)
        // The second and third arguments are the texts the asserts look for; the remaining
        // arguments are empty, null or zero.
        val card = CardData(7, "AI 换脸", "一键变身", "http://127.0.0.1:18123/media/card.png", "", "", "", "",
            null, 0, 0, 0)

        delegate.bindViewHolder(holder, TypeCardItem(TypeCardBean(card)))

        val binding = (holder as TypeCardAdapter.TypeCardViewHolder).binding
        // The card's second argument is expected in descriptionText and its third in nameText.
        assertEquals("AI 换脸", binding.descriptionText.text.toString())
        assertEquals("一键变身", binding.nameText.text.toString())
        // Binding must also attach a click listener to the row's root view.
        assertTrue(holder.itemView.hasOnClickListeners())
    }
}
