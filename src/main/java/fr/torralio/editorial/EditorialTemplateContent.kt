package fr.torralio.editorial

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Content whose url is the configuration's template of that name (e.g. "element"), rendered with
 * the parameters (e.g. "id").
 */
@Parcelize
data class EditorialTemplateContent(
    val template: String,
    val parameters: @RawValue Map<String, Any?>
) : EditorialContentInterface
