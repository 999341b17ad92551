package com.torralio.android.common.visibility

import androidx.lifecycle.LifecycleOwner
import fr.torralio.foundation.visibility.ActivityStateData

/**
 * Observers read these flags from inside their callbacks: FragmentVisibilityManager recomputes
 * visibility from applicationForeground, activityStarted and activityResumed each time it is
 * notified. Each flag must already hold its new value before observers are called, or the
 * recomputed state lags one event behind.
 */
interface AppVisibilityHelper : AppLifecycleListener, LifecycleOwner {

    /**
     * Vrai si l'application est en premier plan
     */
    var applicationForeground: Boolean

    /**
     * Vrai si une activité est démarrée
     */
    var activityStarted: Boolean


    /**
     * Vrai si une activité est en premier plan
     */
    var activityResumed: Boolean

    /**
     * Vrai si une activité a déjà été créée dans le cycle de vie de l'application
     */
    var activityCreated: Boolean

    /**
     * Abonnement aux changements d'état de l'application.
     * l'observer est appelé à chaque changement d'état (paramètre).
     * Le cycle de vie de l'application est détaillé dans [ApplicationState].
     */
    fun addApplicationObserver(observer: (state: ApplicationState) -> Unit)

    /**
     * Desabonnement aux changements d'état de l'application.
     * Le cycle de vie de l'application est détaillé dans [ApplicationState].
     */
    fun removeApplicationObserver(observer: (state: ApplicationState) -> Unit)

    /**
     * Abonnement aux changements d'état des activités de l'application.
     * l'observer est appelé à chaque changement d'état.
     * Le cycle de vie d'une activité est détaillé dans [ActivityState].
     */
    fun addActivityObserver(observer: (state: ActivityStateData) -> Unit)

    /**
     * Desabonnement aux changements d'état des activités de l'application.
     * Le cycle de vie d'une activité est détaillé dans [ActivityState].
     */
    fun removeActivitynObserver(observer: (state: ActivityStateData) -> Unit)
}
