package com.torralio.morning.article.model

import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils

// The names the generated JSON adapters of this package call their shared steps by.

/** Throws a NullPointerException with [message]: an adapter asked to write null. */
fun ErrorLogger.u(message: String): Nothing = ErrorLogger.throwNullPointer(message)

/** [text] built in a StringBuilder of the given [capacity] (its length). */
fun MarginUtils.e(capacity: Int, text: String): String = MarginUtils.buildString(capacity, text)

/** Writes [value] through [adapter], then the next property [name]. */
fun MarginUtils.A(value: Boolean, adapter: JsonAdapter<Boolean>, writer: JsonWriter, name: String) =
    MarginUtils.writeBoolean(value, adapter, writer, name)
