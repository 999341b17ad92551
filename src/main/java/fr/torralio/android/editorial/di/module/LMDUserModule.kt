/*
 * Exposes the user info and favorites services built elsewhere, returning the same two instances
 * on every request.
 */
package fr.torralio.android.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.FavoritesService
import unnamed.UserInfoService

@Module
class LMDUserModule(
    private val userInfoService: UserInfoService,
    private val favoritesService: FavoritesService
) {

    @Provides
    fun getFavoritesService() = favoritesService

    @Provides
    fun getUserInfoService() = userInfoService

}
