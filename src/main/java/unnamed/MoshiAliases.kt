package unnamed

/*
 * Names under which the JSON models and adapters refer to Moshi (com.squareup.moshi).
 * Members keep Moshi's own names.
 */

typealias JsonAdapter<T> = com.squareup.moshi.JsonAdapter<T>
typealias JsonReader = com.squareup.moshi.JsonReader
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias Moshi = com.squareup.moshi.Moshi
typealias Types = com.squareup.moshi.Types
typealias Json = com.squareup.moshi.Json
typealias JsonClass = com.squareup.moshi.JsonClass
typealias ToJson = com.squareup.moshi.ToJson
typealias FromJson = com.squareup.moshi.FromJson
