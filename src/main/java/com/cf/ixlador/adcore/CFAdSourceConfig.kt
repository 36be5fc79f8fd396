/*
 * Describes one ad source by pairing its event reporter with its loader factory.
 */
package com.cf.ixlador.adcore

import loader.AdLoaderFactory

import report.AdEventReporter

interface CFAdSourceConfig {
    fun adSource(): AdEventReporter
    fun loaderFactory(): AdLoaderFactory
}
