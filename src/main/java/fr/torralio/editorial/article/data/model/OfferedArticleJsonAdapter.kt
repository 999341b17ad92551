/*
 * Reads and writes OfferedArticle as JSON, passing its one known key to a nested adapter for the
 * sharing configurations. fromJson walks the object's entries and records in a bitmask whether
 * that key was seen. It then builds the object with the plain constructor or with a reflective
 * constructor that is cached after first use. toJson always writes the key, even when its value is
 * null.
 */
package fr.torralio.editorial.article.data.model

import java.lang.reflect.Constructor
import unnamed.ck2
import unnamed.eh0
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class OfferedArticleJsonAdapter(
	moshi: Moshi
) : JsonAdapter<OfferedArticle>() {
	/**
	 * Index 0 here is the branch 0 that the when in fromJson matches, so names and branches must
	 * stay in the same order.
	 */
	private val options: JsonReader.b = JsonReader.b.a("sharing_configurations")

	private val sharingConfigurationsAdapter: JsonAdapter<OfferedArticleSharingConfigurations?> =
			eh0.a(moshi, OfferedArticleSharingConfigurations::class.java, "sharingConfigurations",
			"moshi.adapter(OfferedArt\u2026 \"sharingConfigurations\")")

	@Volatile
	private var constructorRef: Constructor<OfferedArticle>? = null

	override fun toString(): String = "GeneratedJsonAdapter(OfferedArticle)"

	override fun fromJson(reader: JsonReader): OfferedArticle? {
		reader.b()
		var sharingConfigurations: OfferedArticleSharingConfigurations? = null
		// Starts with all bits set, and bit 0 is cleared when sharing_configurations is read, so a
		// payload with the key ends at 0xfffffffe and one without it stays -1.
		var mask0 = -1
		while (reader.i()) {
			when (reader.v(options)) {
				-1 -> {
					reader.x()
					reader.y()
				}
				0 -> {
					sharingConfigurations = sharingConfigurationsAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
			}
		}
		reader.e()
		return if (mask0 == 0xfffffffe.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			OfferedArticle(
					sharingConfigurations = sharingConfigurations
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor (invoked when any parameter has
			// a default value)
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<OfferedArticle> = this.constructorRef
					?: OfferedArticle::class.java.getDeclaredConstructor(
					OfferedArticleSharingConfigurations::class.java, Integer.TYPE, ck2.c).also { this.constructorRef = it }
			localConstructor.newInstance(
					sharingConfigurations,
					mask0,
					null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: OfferedArticle?): Unit {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.b()
		writer.j("sharing_configurations")
		sharingConfigurationsAdapter.toJson(writer, value.sharingConfigurations)
		writer.f()
	}
}
