/*
 * Plain data holder for a task name, option name and numeric source; every field has a default, so
 * it can be built with no arguments.
 */
package com.cf.awevfx.model.report

data class PayWebViewReportBean(
  val taskName: String = "",
  val optionName: String = "",
  val source: Int = 0
)
