/*
 * Carries one permission name together with string-resource ids for its display name and
 * description, and is Parcelable so that a list of them can travel in an Intent to
 * PermissionActivity. writeToParcel and the Parcel constructor must keep the same field order: the
 * string, then the name id, then the description id.
 */
package com.ixlador.framework.permission

import android.os.Parcel
import android.os.Parcelable

open class PermissionInfo : Parcelable {
    @JvmField
    var permissionName: String? = null
    var nameResId = 0
    var descResId = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(permissionName)
        dest.writeInt(nameResId)
        dest.writeInt(descResId)
    }

    constructor(inParcel: Parcel) {
        permissionName = inParcel.readString()
        nameResId = inParcel.readInt()
        descResId = inParcel.readInt()
    }

    constructor(permission: String?, name: Int, desc: Int) {
        permissionName = permission
        nameResId = name
        descResId = desc
    }

    companion object {
        /**
         * Lets getParcelableArrayListExtra rebuild the entries on the receiving side.
         */
        @JvmField val CREATOR: Parcelable.Creator<PermissionInfo> =
            object : Parcelable.Creator<PermissionInfo> {
                override fun createFromParcel(source: Parcel): PermissionInfo {
                    return PermissionInfo(source)
                }

                override fun newArray(size: Int): Array<PermissionInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
