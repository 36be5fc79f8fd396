/*
 * Immutable value pairing a task name and option name with a pay type.
 */
package com.cf.awevfx.sdk.share

data class ShareDialogReportData(val taskName:String,val optionName:String,val payType:Int)
