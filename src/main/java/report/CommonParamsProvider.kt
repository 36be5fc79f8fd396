/*
 * One call that builds the parameter set shared by every report.
 */
package report

/** Gives the parameters sent with every report. */
interface CommonParamsProvider {
    fun getCommonParams(): ReportParams
}
