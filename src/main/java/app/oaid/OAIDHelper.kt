/*
 * Holds three mutable public statics, exposed to Java as plain fields through JvmField; each
 * starts as null.
 */
package app.oaid

import java.lang.reflect.Method

/**
 * The device-id provider loaded by reflection, its class and its getOAID(Context) method. Nothing
 * is loaded until a provider SDK is present, so all stay null and no id is given.
 */
object OAIDHelper {
    @JvmField
    var idProviderClass: Class<*>? = null

    @JvmField
    var idProvider: Any? = null

    @JvmField
    var getOaidMethod: Method? = null
}
