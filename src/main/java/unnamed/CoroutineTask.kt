/*
 * Keeps a repository and a request for a suspend call to EditionRepository.handle; every caseIndex
 * makes that call.
 */
package unnamed

class CoroutineTask(
    private val repository: EditionRepository,
    private val request: EditionRequest,
    private val caseIndex: Int,
) {

    suspend fun invoke() {
        when (caseIndex) {
            0 -> EditionRepository.handle(repository, request)
            else -> EditionRepository.handle(repository, request)
        }
    }
}
