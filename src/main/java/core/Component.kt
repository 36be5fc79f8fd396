/*
 * Lets an app part bind itself to an activity through one attach call.
 */
package core

import android.app.Activity

/** A part of the app that is attached to an activity. */
interface Component {
    fun attach(activity: Activity)
}
