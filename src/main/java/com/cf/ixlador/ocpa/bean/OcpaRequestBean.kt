/*
 * Builds the JSON request body for an OCPA event report from device and ad fields. The data class
 * holds its values as immutable properties with empty-string defaults. toJson nests a small
 * "common" object inside a flat top-level object, and adds the optional purchase and ad fields
 * only when they are non-null.
 */
package com.cf.ixlador.ocpa.bean

import android.os.Build
import com.cf.ixlador.ocpa.utils.MD5Util
import org.json.JSONObject

data class OcpaRequestBean(
    val appVersion: String = "",
    val channel_id: String = "",
    val iMei: String = "",
    val mu_id: String = "",
    val android_id: String = "",
    val os: String = "0",
    val userAgent: String = "",
    val mac: String = "",
    val oaid: String = "",
    val oaidMd5: String = "",
    val client_name: String = "",
    val eventType: Int = 1,

    val purchase_amount: String? = null,
    val ad_price: String? = null,
    val ad_source: String? = null,
    val ad_pos_id: String? = null,
    val ad_scene_id: String? = null,
    val ad_segment_id: String? = null
) {
    fun toJson(): String {
        val common = JSONObject().apply {
            // "uid" is always written as an empty string, because no property feeds it.
            put("uid", "")
            put("channel", channel_id)
            put("platform", "android")
            put("version", appVersion)
            put("device_id", android_id)
        }
        val jsonObject = JSONObject().apply {
            put("common", common)
            put("channel_id", channel_id)
            put("imei", iMei)
            // mu_id is computed here as an MD5 of iMei, so the mu_id constructor property is not
            // used in the output.
            put("mu_id", MD5Util.getMD5String(iMei))
            put("android_id", android_id)
            put("os", os)
            // Model comes from the running device's Build.MODEL, not from any property.
            put("Model", Build.MODEL)
            put("ua", userAgent)
            put("mac", mac)
            put("oaid", oaid)
            put("oaid_md5", oaidMd5)
            put("client_name", client_name)
            put("event_type", eventType)
            // Null optional fields are left out entirely rather than written as JSON null, so
            // their keys are absent from the body.
            purchase_amount?.let { put("purchase_amount", it) }
            ad_price?.let { put("ad_price", it) }
            ad_source?.let { put("ad_source", it) }
            ad_pos_id?.let { put("ad_pos_id", it) }
            ad_scene_id?.let { put("ad_scene_id", it) }
            ad_segment_id?.let { put("ad_segment_id", it) }
        }
        return jsonObject.toString()
    }
}
