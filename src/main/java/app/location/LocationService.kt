/*
 * Provides the device's last cached location to injected callers. AndroidLocationService queries
 * the LocationManager once per collection of the flow. LocationModule binds it as the
 * LocationService implementation in the singleton component.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.maps.model.LatLng
import com.syvanix.insomnia.utils.hasLocationPermission
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/** The device's location, for searches near the user. */
interface LocationService {
    /** The last known location, or null without permission or a fix. */
    fun lastLocation(): Flow<LatLng?>
}

class AndroidLocationService @Inject constructor(
    @ApplicationContext private val context: Context,
) : LocationService {
    @SuppressLint("MissingPermission")
    override fun lastLocation(): Flow<LatLng?> = flow {
        val manager = context.getSystemService(LocationManager::class.java)
        val location = if (manager == null || !hasLocationPermission(context)) null else
            manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        emit(location?.let { LatLng(it.latitude, it.longitude) })
    }
}

@Module
@InstallIn(SingletonComponent::class)
abstract class LocationModule {
    @Binds
    abstract fun bindLocationService(impl: AndroidLocationService): LocationService
}
