package unnamed

import java.io.File

/**
 * Background work chosen by [kind]: 14 deletes the folder [target] with all it holds.
 */
class TaskRunnable(private val kind: Int, private val target: Any?) : Runnable {

    override fun run() {
        if (kind == 14) {
            delete(target as File)
        }
    }

    /** Depth first; a file another deletion already took is passed over. */
    private fun delete(file: File) {
        file.listFiles()?.forEach { delete(it) }
        file.delete()
    }
}
