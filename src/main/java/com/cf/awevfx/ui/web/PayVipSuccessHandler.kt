/*
 * Callback for a user-info refresh after payment. On the main thread, it notifies AccountManager
 * listeners with the new user info, but only when the response lists VIP permissions.
 */
package com.cf.awevfx.ui.web

import com.ixlador.account.AccountManager
import com.ixlador.account.network.response.GetUserInfoResponse
import com.ixlador.framework.utils.ThreadUtils

internal object PayVipSuccessHandler : (GetUserInfoResponse)->Unit {
	override fun invoke(response: GetUserInfoResponse) {
		ThreadUtils.runOnMainThread {
			if(response.userInfo.permissionVipInfo.isNotEmpty()) {
				AccountManager.getInstance().notifyListeners(response.userInfo)
			}
		}
	}
}
