/*
 * Turns a new CallBackResult into a JSON string with Gson each time it is invoked.
 */
package com.cf.awevfx.ui.web

import callback.CallBackResult
import com.google.gson.Gson

private object ShowEventObserver: (Boolean)->Unit {
	override fun invoke(pay: Boolean) {
		val h5Params = Gson().toJson(CallBackResult())
	}
}
