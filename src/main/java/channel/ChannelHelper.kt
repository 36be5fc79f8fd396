/*
 * Returns one fixed channel name every time; nothing is read from the build or the device.
 */
package channel

/**
 * The app's distribution channel, sent in every request's common block and used to filter
 * channel-specific config. The build is not packed per channel, so it is the default channel.
 */
object ChannelHelper {
    private const val DEFAULT_CHANNEL = "default"

    @JvmStatic
    fun getChannel(): String = DEFAULT_CHANNEL
}
