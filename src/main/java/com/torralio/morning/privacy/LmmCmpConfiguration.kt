/*
 * Exposes CMP settings from the current configuration, falling back to fixed defaults when the cmp
 * section is absent.
 */
package com.torralio.morning.privacy

import com.torralio.android.configuration.ConfManager
import com.torralio.fr.cmp.CmpConfiguration
import com.torralio.morning.refonte.configuration.model.Configuration

import javax.inject.Inject

class LmmCmpConfiguration @Inject constructor(
    val confManager: ConfManager<Configuration>
) : CmpConfiguration {

    override val active: Boolean
        get() = true

    /**
     * Each getter reads confManager.conf again on every access, so values follow configuration
     * updates.
     */
    override val categoriesIds: Map<String, Int>
        get() = confManager.conf.cmp?.categoriesIds ?: emptyMap()

    /**
     * Falls back to 33696000 when the cmp section or its timeout is null.
     */
    override val displayTimeout: Long
        get() = confManager.conf.cmp?.displayTimeout ?: 33696000L

    override val version: Int
        get() = confManager.conf.cmp?.version ?: 2
}
