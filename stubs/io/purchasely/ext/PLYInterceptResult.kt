// Stand-in for Purchasely's interceptor result (io.purchasely.ext.PLYInterceptResult), which Maven Central
// does not serve.
package io.purchasely.ext

enum class PLYInterceptResult {
    SUCCESS,
}
