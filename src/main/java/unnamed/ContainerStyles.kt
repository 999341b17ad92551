package unnamed

/**
 * Size classes of a container (from extra small to extra large), which pick paddings, widths and
 * text appearances of the design-system views.
 */
object ContainerStyles {
    enum class ContainerStyle {
        XS,
        S,
        M,
        L,
        XL,
    }
}
