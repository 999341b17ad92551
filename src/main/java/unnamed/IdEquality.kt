package unnamed

object IdEquality {

    /** A job whose children fail on their own: one failure does not cancel the others. */
    @JvmStatic
    fun supervisorJob(): SupervisorJob = SupervisorJob(kotlinx.coroutines.SupervisorJob())
}
