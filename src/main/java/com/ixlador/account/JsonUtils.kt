/*
 * Parses JSON into the given class with a new Gson on each call; untyped numbers become Long when
 * integral, else Double.
 */
package com.ixlador.account

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

 fun <T : Any?> fromJson(s: String?, cls: Class<T>) : T =
        GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").
        setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).
        setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
            .fromJson(s, cls)
