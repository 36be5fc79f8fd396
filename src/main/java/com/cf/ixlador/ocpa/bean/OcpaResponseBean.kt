/*
 * Parses the server's JSON reply to an OCPA report into an immutable result holder. fromJson reads
 * the numeric "ret" code and maps it to both status and userType. It then uses the private helpers
 * to pull the ad account, project, plan and material ids from a nested "tp_material_param" object.
 * Any exception during parsing is printed and yields a bean with every field at its default.
 */
package com.cf.ixlador.ocpa.bean

import org.json.JSONArray
import org.json.JSONObject

class OcpaResponseBean(
    val status: Int = 0,
    val userType: Int = 0,
    val adAccountId: String = "",
    val adProjectId: String = "",
    val adPlanId: String = "",
    val adMaterialIds: Array<String> = emptyArray(),
    val errorMsg: String = ""
) {
    companion object {
        fun fromJson(str: String): OcpaResponseBean {
            try {
                val rootObj = JSONObject(str)
                // optInt gives 0 when "ret" is missing or not numeric, which maps to status -4 and
                // userType 0.
                val ret = rootObj.optInt("ret")
                val state = getReportState(ret)
                val userType = getAdUserState(ret)
                val adAccountId = getStringValue(rootObj, "ad_account_id")
                val adProjectId = getStringValue(rootObj, "ad_project_id")
                val adPlanId = getStringValue(rootObj, "ad_plan_id")
                val adMaterialIds = getStringArray(rootObj, "ad_material_ids")
                val errorMsg = rootObj.optString("error_msg")
                return OcpaResponseBean(state, userType, adAccountId, adProjectId, adPlanId, adMaterialIds, errorMsg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return OcpaResponseBean()
        }

        private fun getStringArray(rootObj: JSONObject, key: String): Array<String> {
            // A missing tp_material_param object gives an empty array instead of an exception.
            val materialParam = rootObj.optJSONObject("tp_material_param") ?: return emptyArray()
            return jsonArrayToArray(materialParam.optJSONArray(key))
        }

        private fun getStringValue(rootObj: JSONObject, key: String): String {
            val materialParam = rootObj.optJSONObject("tp_material_param") ?: return ""
            return materialParam.optString(key) ?: ""
        }

        // Maps the server's "ret" code to the report state
        private fun getReportState(ret: Int): Int {
            // ret 1 yields status 0 and userType 1, and ret 65531 yields -5 and 2. Any other
            // value, such as 0, yields -4 and 0.
            return when (ret) {
                1 -> 0
                65531 -> -5
                else -> -4
            }
        }

        // Maps the server's "ret" code to the ad user state
        private fun getAdUserState(ret: Int): Int {
            return when (ret) {
                1 -> 1
                65531 -> 2
                else -> 0
            }
        }

        private fun jsonArrayToArray(jsonArray: JSONArray?): Array<String> {
            jsonArray ?: return emptyArray()
            val list = mutableListOf<String>()
            for (i in 0 until jsonArray.length()) {
                // A non-string element makes this cast throw. That exception reaches fromJson's
                // catch, which then returns a default bean.
                list.add(jsonArray[i] as String)
            }
            return list.toTypedArray()
        }
    }

    override fun toString(): String {
        // contentToString prints the array elements, whereas an Array's own toString shows only
        // its identity.
        return "state=$status, adUserState=$userType, adAccountId=$adAccountId, adProjectId=$adProjectId, adPlanId=$adPlanId, adMaterialId=${adMaterialIds.contentToString()}, errorMsg=$errorMsg"
    }
}
