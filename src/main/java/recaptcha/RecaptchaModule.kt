/*
 * Hilt module that supplies a RecaptchaVerifier wherever ReCaptcha is injected.
 */
package recaptcha

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object RecaptchaModule {
    /**
     * The binding has no scope, so each injection point gets its own instance.
     */
    @Provides
    fun provideReCaptcha(): ReCaptcha = RecaptchaVerifier()
}
