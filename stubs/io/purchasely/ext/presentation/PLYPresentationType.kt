// Stand-in for Purchasely's presentation types (io.purchasely.ext.presentation.PLYPresentationType), which
// Maven Central does not serve.
package io.purchasely.ext.presentation

enum class PLYPresentationType {
    NORMAL,
    FALLBACK,
}
