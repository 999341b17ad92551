package fr.torralio.foundation.filters.adapters

import unnamed.JsonWriter

/** Writes a string value, or JSON null for null (StreamFilterAdapter.toJson's null filter). */
internal fun JsonWriter.H(value: String?): JsonWriter = value(value)
