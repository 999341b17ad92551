package fr.torralio.uikit.illustration

/**
 * How a ReusableIllustrationView sizes its illustration (its sizeMode).
 */
enum class SizeMode {
    SIZE
}
