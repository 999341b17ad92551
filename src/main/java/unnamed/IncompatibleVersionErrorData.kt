/*
 * Holds the details of a version mismatch found for a file.
 */
package unnamed

data class IncompatibleVersionErrorData(
    val actualVersion: Any,
    val compilerVersion: Any?,
    val languageVersion: Version?,
    val expectedVersion: Version,
    val filePath: String
)
