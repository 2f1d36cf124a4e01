/*
 * Exposes three repositories from the singleton graph to code that Hilt does not inject; callers
 * obtain the entry point from the application and then call these accessors, which run the
 * DataModule providers.
 */
package app.di

import app.repository.AccountRepository
import app.repository.PreferencesRepository
import app.repository.SiteSettingRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Application-graph bindings for code Hilt does not inject (and for tests:
 * `EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java)`), e.g. storing the API base
 * URL with preferencesRepository().setApiUrl(url) before MainActivity starts.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    /**
     * The binding is unscoped in DataModule, so each call builds a new repository, but all of them
     * sit on the one process-wide DataStore.
     */
    fun preferencesRepository(): PreferencesRepository

    fun siteSettingRepository(): SiteSettingRepository

    fun accountRepository(): AccountRepository
}
