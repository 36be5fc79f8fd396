/*
 * Each click posts the same fixed text on the "test" event-bus channel.
 */
package com.cf.awevfx.ui.about

import android.view.View
import com.cf.awevfx.repository.eventbus.AweEventBus

object AboutClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        AweEventBus.with<String>("test")
            .postValue("来自关于页面的消息")
    }

}
