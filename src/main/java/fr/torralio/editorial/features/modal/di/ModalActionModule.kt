/*
 * Declares a Dagger module with no members, so including it contributes no bindings.
 */
package fr.torralio.editorial.features.modal.di

import dagger.Module

@Module
class ModalActionModule {

}
