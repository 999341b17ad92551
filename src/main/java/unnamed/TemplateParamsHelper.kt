package unnamed

/**
 * Fills template parameters (mustache url templates) with integer values.
 */
object TemplateParamsHelper {

    @JvmStatic
    fun putIntValues(
        firstValue: Int,
        params: MutableMap<String, Any?>,
        firstKey: String,
        secondValue: Int,
        secondKey: String
    ) {
        params[firstKey] = firstValue
        params[secondKey] = secondValue
    }
}
