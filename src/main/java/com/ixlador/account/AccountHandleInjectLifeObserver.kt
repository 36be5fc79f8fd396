/*
 * Ties an AccountCallback's registration with AccountManager to a lifecycle: it is added on create
 * and removed on destroy.
 */
package com.ixlador.account

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AccountHandleInjectLifeObserver(val accountHandler: AccountCallback) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AccountManager.getInstance().addCallback(accountHandler)
    }



    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        AccountManager.getInstance().removeCallback(accountHandler)
    }


}
