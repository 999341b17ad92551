/*
 * Converts OfferedArticleSharingConfigurationDefault to and from JSON, keyed by items, subject,
 * text and url_suffix. One adapter handles the string list, and a single string adapter serves the
 * three text fields. fromJson records each key it reads as a cleared bit in a mask. It builds the
 * object directly when all four keys were seen, or through a cached reflective constructor
 * otherwise. toJson writes all four keys in a fixed order.
 */
package fr.torralio.editorial.article.data.model

import java.lang.reflect.Constructor
import unnamed.cg2
import unnamed.ck2
import unnamed.eh0
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import unnamed.io2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class OfferedArticleSharingConfigurationDefaultJsonAdapter(
	moshi: Moshi
) : JsonAdapter<OfferedArticleSharingConfigurationDefault>() {
	private val options: JsonReader.b = JsonReader.b.a("items",
			"subject", "text", "url_suffix")

	private val listOfStringAdapter: JsonAdapter<List<String>?> = io2.a(moshi, cg2.e(List::class.java,
			String::class.java), "items", "moshi.adapter(Types.newP\u2026mptySet(),\n      \"items\")")

	/**
	 * Shared by subject, text and urlSuffix, since all three are nullable strings.
	 */
	private val stringAdapter: JsonAdapter<String?> = eh0.a(moshi, String::class.java,
			"subject", "moshi.adapter(String::cl\u2026   emptySet(), \"subject\")")

	@Volatile
	private var constructorRef: Constructor<OfferedArticleSharingConfigurationDefault>? = null

	override fun toString(): String =
			"GeneratedJsonAdapter(OfferedArticleSharingConfigurationDefault)"

	override fun fromJson(reader: JsonReader): OfferedArticleSharingConfigurationDefault? {
		reader.b()
		var items: List<String>? = null
		var subject: String? = null
		var text: String? = null
		var urlSuffix: String? = null
		// Bits 0 to 3 stand for items, subject, text and urlSuffix, and each read clears its bit,
		// so all four keys give 0xfffffff0 while only subject and text give 0xfffffff9.
		var mask0 = -1
		while (reader.i()) {
			when (reader.v(options)) {
				-1 -> {
					reader.x()
					reader.y()
				}
				0 -> {
					items = listOfStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					subject = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					text = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					urlSuffix = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
			}
		}
		reader.e()
		// Any bit still set means a missing key, and the reflective call then leaves that
		// parameter at its default, so because every default is null a missing key ends up null.
		return if (mask0 == 0xfffffff0.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			OfferedArticleSharingConfigurationDefault(
					items = items,
					subject = subject,
					text = text,
					urlSuffix = urlSuffix
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor (invoked when any parameter has
			// a default value)
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<OfferedArticleSharingConfigurationDefault> =
					this.constructorRef ?:
					OfferedArticleSharingConfigurationDefault::class.java.getDeclaredConstructor(
					List::class.java, String::class.java, String::class.java, String::class.java,
					Integer.TYPE, ck2.c).also {
						this.constructorRef = it }
			// Arguments follow the parameter types passed to getDeclaredConstructor above: the
			// four fields, then mask0, then null.
			localConstructor.newInstance(
					items,
					subject,
					text,
					urlSuffix,
					mask0,
					null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: OfferedArticleSharingConfigurationDefault?): Unit {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.b()
		writer.j("items")
		listOfStringAdapter.toJson(writer, value.items)
		writer.j("subject")
		stringAdapter.toJson(writer, value.subject)
		writer.j("text")
		stringAdapter.toJson(writer, value.text)
		writer.j("url_suffix")
		stringAdapter.toJson(writer, value.urlSuffix)
		writer.f()
	}
}
