/*
 * Shares one Gson with a fixed date pattern for both directions, so dates written here parse back
 * with the same format.
 */
package jsonutil

import com.google.gson.Gson
import com.google.gson.GsonBuilder

private val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()

/** Parses this JSON text into an instance of [cls]. */
fun <T> String.fromJsonString(cls: Class<T>): T = gson.fromJson(this, cls)

/** This object as JSON text. */
fun Any.toJsonString(): String? = gson.toJson(this)
