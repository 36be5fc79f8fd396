/*
 * Builds the shared report properties afresh on each call, so channel and VIP state are read as
 * they are at each event.
 */
package common

import app.json2.DataReportParams
import channel.ChannelHelper
import com.ixlador.account.AccountManager
import report.PublicPropertiesCallback
import utils.AppUtils

/**
 * Supplies the properties the data reporter attaches to every event (channel and VIP state), and
 * holds the app's ad provider once SdkManager has set it up.
 */
class CommonCallback : PublicPropertiesCallback {

    override fun publicProperties(): DataReportParams? =
        DataReportParams()
            .putString("channel", ChannelHelper.getChannel())
            .putInt("vip_type", AccountManager.getInstance().vipStatus)

    companion object {
        // A plain static field to Java callers; it is null until set.
        @JvmField
        var strategy: AppUtils? = null
    }
}
