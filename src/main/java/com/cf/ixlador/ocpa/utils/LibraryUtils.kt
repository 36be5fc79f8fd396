/*
 * Checks at run time whether the data report SDK class can be loaded by name.
 */
package com.cf.ixlador.ocpa.utils

/**
 * Tells whether the optional modules OCPA hands data to are part of the app.
 */
object LibraryUtils {
    fun isExistDataReportSDK(): Boolean = try {
        Class.forName("com.cf.ixlador.datareport.CFDataReporterSDK")
        true
    } catch (e: ClassNotFoundException) {
        // A missing class gives false.
        false
    }
}
