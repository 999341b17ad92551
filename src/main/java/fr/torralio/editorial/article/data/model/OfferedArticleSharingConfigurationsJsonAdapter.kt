package fr.torralio.editorial.article.data.model

import java.lang.reflect.Constructor
import unnamed.ck2
import unnamed.eh0
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 * Converts OfferedArticleSharingConfigurations to and from JSON, passing the value under default
 * to the nested default-configuration adapter. fromJson records in a bitmask whether that key
 * appeared. It then chooses between the plain constructor and a reflective one cached in
 * constructorRef. toJson always emits the default key.
 */
class OfferedArticleSharingConfigurationsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<OfferedArticleSharingConfigurations>() {
	private val options: JsonReader.b = JsonReader.b.a("default")

	private val defaultConfigAdapter: JsonAdapter<OfferedArticleSharingConfigurationDefault?> =
			eh0.a(moshi, OfferedArticleSharingConfigurationDefault::class.java, "default",
			"moshi.adapter(OfferedArt\u2026a, emptySet(), \"default\")")

	@Volatile
	private var constructorRef: Constructor<OfferedArticleSharingConfigurations>? = null

	override fun toString(): String =
			"GeneratedJsonAdapter(OfferedArticleSharingConfigurations)"

	override fun fromJson(reader: JsonReader): OfferedArticleSharingConfigurations? {
		reader.b()
		var defaultConfig: OfferedArticleSharingConfigurationDefault? = null
		// Cleared to 0xfffffffe once default is read, and left at -1 when the key never appears,
		// which sends construction down the reflective path.
		var mask0 = -1
		while (reader.i()) {
			when (reader.v(options)) {
				-1 -> {
					reader.x()
					reader.y()
				}
				0 -> {
					defaultConfig = defaultConfigAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
			}
		}
		reader.e()
		// When the default key is missing, the reflective call leaves the parameter at its null
		// default, so the result matches the direct path given a null value.
		return if (mask0 == 0xfffffffe.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			OfferedArticleSharingConfigurations(
					default = defaultConfig
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor (invoked when any parameter has
			// a default value)
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<OfferedArticleSharingConfigurations> =
					this.constructorRef ?:
					OfferedArticleSharingConfigurations::class.java.getDeclaredConstructor(
					OfferedArticleSharingConfigurationDefault::class.java, Integer.TYPE,
					ck2.c).also { this.constructorRef = it }
			// mask0 follows the single field argument, matching Integer.TYPE in the lookup above.
			localConstructor.newInstance(
					defaultConfig,
					mask0,
					null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: OfferedArticleSharingConfigurations?): Unit {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		// The key is written even when value.default is null, and defaultConfigAdapter decides how
		// that null appears in the output.
		writer.b()
		writer.j("default")
		defaultConfigAdapter.toJson(writer, value.default)
		writer.f()
	}
}
