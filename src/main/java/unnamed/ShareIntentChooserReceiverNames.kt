package unnamed

/**
 * The share event of [kind]: [tags], and the [analyticsData] with the chosen app's package (when
 * one was chosen) under "event.share_app".
 */
fun ShareEvent(kind: Int, chosenPackage: String?, tags: List<String>?, analyticsData: HashMap<String, Any>?): ShareEvent =
    EventParams(kind, tags, analyticsData.orEmpty() + listOfNotNull(chosenPackage?.let { "event.share_app" to it }))
