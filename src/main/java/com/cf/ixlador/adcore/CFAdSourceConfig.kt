package com.cf.ixlador.adcore

import loader.AdStrategy

import source.AdEventReporter

/**
 * Supplies the event reporter and loading strategy for one ad source.
 */
interface CFAdSourceConfig {
    fun adSource(): AdEventReporter
    fun loaderFactory(): AdStrategy
}
