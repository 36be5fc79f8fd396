/*
 * Forwards the SDK's onSupport to OAIDWrapper.notifySupplier with the request's shared isCalled
 * flag, so only the first completion counts.
 */
package com.cf.ixlador.ocpa.oaid

import android.content.Context
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import kotlin.jvm.internal.Ref

class OAIDSupplierListener(
    val isCalled: Ref.BooleanRef,
    val wrapper: OAIDWrapper,
    val context: Context,
    val completed: (String) -> Unit
    ) : IIdentifierListener {
    override fun onSupport(supplier: IdSupplier?) {
        OAIDWrapper.notifySupplier(isCalled, wrapper, context, completed, supplier)
    }
}
