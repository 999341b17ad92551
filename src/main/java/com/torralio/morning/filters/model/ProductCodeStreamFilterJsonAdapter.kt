/*
 * Converts a ProductCodeStreamFilter to and from a JSON object carrying its product code list,
 * using a List<String> adapter taken from Moshi at construction. Only productCodes passes through
 * this adapter. The transient productCode is neither read nor written, so an instance from
 * fromJson has it null, and its matches() returns false until the current code is assigned.
 */
package com.torralio.morning.filters.model

import unnamed.TypeAdapterLookup
import com.squareup.moshi.Moshi
import unnamed.en2
import unnamed.gj2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class ProductCodeStreamFilterJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductCodeStreamFilter>() {

    private val options: JsonReader.b = JsonReader.b.a("product_codes")

    private val productCodesAdapter: JsonAdapter<List<String>> = TypeAdapterLookup.adapter(moshi,
            gj2.e(List::class.java, String::class.java), "productCodes",
            "moshi.adapter(Types.newP\u2026(),\n      \"productCodes\")")

    override fun fromJson(reader: JsonReader): ProductCodeStreamFilter {
        reader.b()
        var productCodes: List<String>? = null
        while (reader.i()) {
            when (reader.v(options)) {
                // A null list is rejected here rather than kept for the final check.
                0 -> productCodes = productCodesAdapter.fromJson(reader)
                        ?: throw en2.o("productCodes", "product_codes", reader)
                -1 -> {
                    reader.x()
                    reader.y()
                }
            }
        }
        reader.e()
        // A missing list ends in the throw inside the argument, so the empty-list default never
        // applies to parsed filters.
        return ProductCodeStreamFilter(
                productCodes = productCodes ?: throw en2.h("productCodes",
                "product_codes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductCodeStreamFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.b()
        writer.j("product_codes")
        productCodesAdapter.toJson(writer, value.productCodes)
        writer.f()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductCodeStreamFilter)"

}
