/*
 * Open, Serializable category that Gson fills from the keys cid and cname; the default values give
 * it a no-argument constructor.
 */
package com.ixlador.framework.widget.categorylistviewpage.bean

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
open class BaseItemCategory(@SerializedName("cid") val cid: Int = -10000, @SerializedName("cname") val cname: String = "") : Serializable
