package device

/** A source of the device's security tokens (AnalyticsUtils.fetchDeviceTokens). */
interface DeviceTokenClient
