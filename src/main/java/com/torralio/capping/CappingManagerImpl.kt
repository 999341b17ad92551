package com.torralio.capping

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.torralio.android.functional.Either
import com.torralio.android.functional.exception.Failure
import com.torralio.capping.network.CappingApiService

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

internal class CappingManagerImpl @Inject constructor(
    private val cappingConfiguration: CappingConfiguration,
    private val lifecycle: CappingLifecycle,
    private val cappingApiService: CappingApiService
) : CappingManager,
    CappingLifecycle.AppVisibility,
    Application.ActivityLifecycleCallbacks {

    /**
     * Set when hello or ping answers false; it blocks further rounds until start() clears it.
     */
    var stoppedAfterFail : Boolean = false

    /**
     * Told when hello or ping answers false (another device reads on the account).
     */
    var onRefused: (() -> Unit)? = null

    /*
    This is the state of the capping, it can be :
    - IDLE : capping in not running
    - HELLO : capping is sending the hello request
    - PING : capping is sending the ping request
     */

    enum class State {
        IDLE,
        HELLO, PING
    }

    init {
        // Visibility edges from the counter now drive start() and stop() on this object.
        lifecycle.listener = this
    }

    private var currentJob: Job? = null

    var state = State.IDLE
        set(value) {
            Timber.d("Capping state is $value (previous was $field)")
            field = value
        }


    /*
    Return true if the capping should continue to run
     */
    private fun isCappingActive() : Boolean{
        // Checked after each request round, so a change is seen only once the current delay ends
        // or the job is cancelled.
        return lifecycle.isVisible() && cappingConfiguration.active &&  stoppedAfterFail==false
    }

    @Synchronized
    override fun start() {
        // A manual start always clears a previous refusal before the other checks run.
        stoppedAfterFail=false
        if (!cappingConfiguration.active) {
            Timber.d("Capping is disabled")
            return
        }
        // A non-idle state with no job still falls through and starts a new loop.
        if (state != State.IDLE) {
            if (currentJob != null) {
                Timber.d("Capping is already running")
                return
            }
        }
        if (!lifecycle.isVisible()) {
            Timber.d("Capping is not starting, app is in background")
            return
        }
        startCapping()
    }

    /*
    Stop the current job
     */
    @Synchronized
    private fun stop() {
        // State goes back to IDLE before cancelling, so start() sees IDLE even if the job is still
        // winding down.
        state = State.IDLE
        currentJob?.let {
            it.cancel()
            if (it.isCancelled) {
                Timber.d("Capping - Job cancelled")
            } else {
                Timber.d("Capping - Job not cancelled yet")
            }
        }
        currentJob = null
    }

    override fun visible() {
        Timber.d("Capping - will start app is foreground")
        start()
    }

    override fun hidden() {
        Timber.d("Capping - will stop app is backgrounded")
        stop()
    }

    private fun startCapping() {
        Timber.d("Capping - starting")

        //We want to use a new job
        currentJob = CoroutineScope(Dispatchers.IO).launch {
            while (true) {

                // Send hello request
                state = State.HELLO
                val hello = cappingApiService.hello()
                //If the hello request is successful
                if(hello.isRight){
                    //The response is true
                    if((hello as Either.Right<Boolean>).b){
                        // Example: with helloSuccessInterval 1000 and pingSuccessInterval 30000,
                        // the first ping goes out 1 s after hello, then every 30 s.
                        Timber.d("Capping - hello success, " +
                                "will ping in ${cappingConfiguration.helloSuccessInterval}ms")
                        state = State.PING
                        //Wait for the hello success interval
                        delay(cappingConfiguration.helloSuccessInterval)
                        //Start the ping loop
                        while(true){
                            val ping = cappingApiService.ping()
                            if(ping.isRight){
                                //If the ping is successful and the response is true
                                if((ping as Either.Right<Boolean>).b){
                                    Timber.d("Capping - ping success" +
                                            ", will ping again in ${cappingConfiguration.pingSuccessInterval}ms")
                                    //Wait for the ping success interval
                                    delay(cappingConfiguration.pingSuccessInterval)

                                }else{
                                    //If the ping is successful but the response is false
                                    Timber.d("Capping - ping return false, will not retry")
                                    //Stop the capping
                                    stoppedAfterFail = true
                                    onRefused?.invoke()
                                    break
                                }
                            }else{
                                //If the ping is not successful - retry after the failure interval
                                //Wait for the ping failure interval
                                delay(cappingConfiguration.pingFailureInterval)
                                // The wait happens before this log, so the message appears after
                                // the retry delay has already passed.
                                Timber.d("Capping - ping error ${(ping as Either.Left<Failure>).a}" +
                                        ",, will retry in ${cappingConfiguration.pingFailureInterval}ms")
                                // We do nothing, we will retry
                            }
                            //The user is still visible and the capping is active
                            if(isCappingActive()){
                                //Continue with ping
                            }else{
                                //Stop infinite ping
                                break
                            }
                        }
                    }else{
                        //If the hello response is false, we will stop the loop
                        Timber.d("Capping - ping return false, will not retry")
                        // No delay here: the outer check runs at once and ends the loop.
                        stoppedAfterFail=true
                        onRefused?.invoke()
                    }
                }else{
                    //If the hello request is not successful - retry after the failure interval
                    //Wait for the hello failure interval
                    delay(cappingConfiguration.helloFailureInterval)
                    Timber.d("Capping - hello error ${(hello as Either.Left<Failure>).a}" +
                            ", will retry in ${cappingConfiguration.helloFailureInterval}ms")
                    // We do nothing, we will retry
                }

                // stop() cancels this very job; the break still ends the loop without waiting for
                // cancellation.
                if (!isCappingActive()) {
                    //We stop the loop
                    stop()
                    break
                }
            }
        }
    }

    /**
     * These callbacks all forward to the shared counter, so registering this object also keeps
     * visibility up to date.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            lifecycle.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        lifecycle.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        lifecycle.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        lifecycle.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        lifecycle.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        lifecycle.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        lifecycle.onActivityStopped(activity)
    }


}
