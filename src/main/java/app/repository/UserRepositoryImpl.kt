package app.repository

import api.mapping.DtoMapper
import app.checkout.LatLng
import app.checkout.School
import app.checkout.CustomerSubscription
import app.checkout.UserUpdateRequest
import app.customer.CustomerCard as Card
import app.config.PreferencesDataSource
import com.apollographql.apollo.api.Optional
import app.input.UpdateCustomerInput
import app.order2.Order
import app.order2.OrderType
import app.order2.PagedOrders
import app.product.Product
import profile.RecentAddress as Photo
import profile.UserProfile
import app.query.ApolloRepository
import app.result.ApiResult
import app.util2.orFalse
import app.extensions.orZero

class UserRepositoryImpl(
    private val userRemoteDataSource: ApolloRepository,
    private val preferencesDataSource: PreferencesDataSource
) :
    UserRepository {
    /**
     * Obtiene la latitud y longitud actual.
     *
     * @return ApiResult con las coordenadas.
     */
    suspend fun getCurrentLocationCoordinates(): ApiResult<LatLng> {
        return when (val result = userRemoteDataSource.fetchCurrentLocationCoordinates()) {
            is ApiResult.Success -> {
                // Only the coordinates are used from the fetched data; the other fields of the
                // response are ignored.
                val coords = result.data.currentLocationCoordinates
                ApiResult.Success(
                    LatLng(
                        latitude = coords.lat,
                        longitude = coords.lng
                    )
                )
            }

            is ApiResult.Error -> ApiResult.Error(result.message, result.validations)
        }
    }

    /**
     * Obtiene el perfil del usuario.
     *
     * @return ApiResult del perfil del usuario.
     */
    override suspend fun getUserProfile(): ApiResult<UserProfile> {
        return when (val result = userRemoteDataSource.fetchMe()) {
            is ApiResult.Success -> {
                val me = result.data.me ?: return ApiResult.Error("Missing user profile")
                ApiResult.Success(DtoMapper.toUserProfile(me))
            }

            is ApiResult.Error -> ApiResult.Error(result.message, result.validations)
        }
    }

    /**
     * Obtiene los usuarios por ID.
     *
     * @param ids IDs de los usuarios a obtener.
     * @return ApiResult de la lista de usuarios.
     */
    override suspend fun getCustomerSubscriptions(subscriptionTypeIds: List<Int>): ApiResult<List<CustomerSubscription>> {
        return when (val result = userRemoteDataSource.fetchCustomerSubscriptions(subscriptionTypeIds)) {
            is ApiResult.Success -> {
                // Every subscription is mapped without null filtering, unlike the list readers
                // below, so the list may not contain null entries.
                val items = result.data.customerSubscriptions.map {
                    DtoMapper.toCustomerSubscription(it)
                }
                ApiResult.Success(items)
            }

            is ApiResult.Error -> {
                return ApiResult.Error(result.message, result.validations)
            }
        }
    }

    /**
     * Autentica al usuario.
     *
     * @param username Nombre de usuario.
     * @param password Contraseña del usuario.
     * @return ApiResult de la autenticación.
     */
    override suspend fun updateDevice(deviceId: String, appVersion: String): ApiResult<Boolean> {
        return when (val result = userRemoteDataSource.saveDeviceId(deviceId, appVersion)) {
            is ApiResult.Success -> {
                // The deviceId is stored only after the remote call succeeds, even when the
                // returned value is false; an error result leaves the stored deviceId untouched.
                // The appVersion is never persisted.
                preferencesDataSource.saveDeviceId(deviceId)
                // A missing value becomes false through orFalse, so a null from the server reads
                // as not saved rather than an error.
                ApiResult.Success(result.data.saveDeviceId.orFalse())
            }

            is ApiResult.Error -> {
                ApiResult.Error(result.message, result.validations)
            }
        }
    }

    /**
     * Obtiene los pedidos paginados.
     *
     * @param limit Cantidad de pedidos por página.
     * @param offset Pedidos que se saltan antes de esta página.
     * @return ApiResult de los pedidos paginados.
     */
    override suspend fun fetchCompletedOrders(limit: Int, offset: Int): ApiResult<PagedOrders> {
        // limit and offset are passed through unchanged; any range or base rules are left to the
        // remote source.
        return when (val result = userRemoteDataSource.fetchCompletedOrders(limit, offset)) {
            is ApiResult.Success -> {
                val orders = result.data.me?.finishedOrders

                // When the finished orders block is missing, this yields totalCount 0, totalPages
                // 0 and an empty list, which is indistinguishable from an account with no orders.
                // Null entries inside the list are skipped, so the list size can be smaller than
                // the page count requested.
                val pagedOrders = PagedOrders(
                    totalCount = orders?.totalCount.orZero(),
                    totalPages = orders?.totalPages.orZero(),
                    orders = orders?.orders?.mapNotNull { it?.let { DtoMapper.toFinishedOrder(it) } }
                        .orEmpty()

                )
                ApiResult.Success(pagedOrders)
            }

            is ApiResult.Error -> {
                return ApiResult.Error(result.message, result.validations)
            }
        }
    }

    /**
     * Obtiene los pedidos activos de entrega o recogida.
     * @return ApiResult de los pedidos.
     */
    override suspend fun fetchActiveOrders(): ApiResult<List<Order>> {
        return when (val result = userRemoteDataSource.fetchActiveOrders()) {
            is ApiResult.Success -> {
                ApiResult.Success(
                    result.data.me?.activeOrders?.orders
                        ?.mapNotNull {
                            // Null entries are dropped, and so are orders whose type is neither
                            // DELIVERY nor PICKUP, because takeIf yields null and mapNotNull
                            // discards it. A null from toActiveOrder is also dropped.
                            it?.let { data ->
                                DtoMapper.toActiveOrder(data)?.takeIf { pickup ->
                                    pickup.orderType == OrderType.DELIVERY || pickup.orderType == OrderType.PICKUP
                                }
                            }
                        }.orEmpty()
                )
            }

            is ApiResult.Error -> {
                return ApiResult.Error(result.message, result.validations)
            }
        }
    }

    override suspend fun checkForUpdate(appVersion: String): ApiResult<Int> {
        return when (val result = userRemoteDataSource.fetchAppVersionData(appVersion)) {
            is ApiResult.Success -> {
                // The update status is read directly from appVersionData with no fallback value.
                ApiResult.Success(result.data.appVersionData.updateStatusId)
            }

            is ApiResult.Error -> {
                return ApiResult.Error(result.message, result.validations)
            }
        }

    }

    override suspend fun updateUser(user: UserUpdateRequest): ApiResult<Unit> {
        val request = UpdateCustomerInput(
            firstName = user.firstName,
            lastName = user.lastName,
            email = user.email,
            telephone = user.telephone,
            birthday = Optional.presentIfNotNull(user.birthday),
            isStudent = Optional.presentIfNotNull(user.isStudent),
            schoolId = Optional.presentIfNotNull(user.schoolId),
            graduationYear = Optional.presentIfNotNull(user.graduationYear),
        )

        return when (val response = userRemoteDataSource.updateCustomer(user.customerId, request)) {
            is ApiResult.Success -> {
                // The response body is discarded; success only signals that the remote call did
                // not return an error.
                ApiResult.Success(Unit)
            }

            is ApiResult.Error -> ApiResult.Error(response.message, response.validations)
        }
    }

    /**
     * Obtiene todas las escuelas disponibles.
     * @return ApiResult de las escuelas.
     */
    override suspend fun getSchools(): ApiResult<List<School>> {
        return when (val result = userRemoteDataSource.fetchSchools()) {
            is ApiResult.Success -> {
                // A missing list or null entries give an empty or shorter result instead of an
                // error.
                ApiResult.Success(
                    result.data.schools
                        ?.mapNotNull { it?.let { DtoMapper.toSchool(it) } }
                        .orEmpty()
                )
            }

            is ApiResult.Error -> {
                return ApiResult.Error(result.message, result.validations)
            }
        }
    }

    /**
     * Obtiene los productos promocionales para volver a pedir.
     * @return ApiResult de los productos.
     */
    override suspend fun fetchOrderAgainProducts(): ApiResult<List<Product>> {
        return when (val result = userRemoteDataSource.fetchOrderAgainProducts()) {
            is ApiResult.Success -> {
                ApiResult.Success(
                    result.data.me?.orderAgainPromoProducts
                        ?.mapNotNull { it?.let { DtoMapper.toPromoProduct(it) } }
                        .orEmpty()
                )
            }

            is ApiResult.Error -> {
                return ApiResult.Error(result.message, result.validations)
            }
        }
    }


    /**
     * Elimina la tarjeta indicada del cliente.
     *
     * @param id ID de la tarjeta.
     * @return ApiResult del resultado de la operación.
     */
    override suspend fun removeCustomerCard(id: String): ApiResult<Boolean> {
        return when (val result = userRemoteDataSource.removeCustomerCard(id)) {
            is ApiResult.Success -> {
                // The boolean comes from removeCustomerCard; a null is reported as false.
                ApiResult.Success(result.data.removeCustomerCard.orFalse())
            }

            is ApiResult.Error -> {
                return ApiResult.Error(result.message, result.validations)
            }
        }
    }

    /**
     * Obtiene las tarjetas del cliente.
     * @return ApiResult de las tarjetas.
     */
    override suspend fun getCustomerCards(): ApiResult<List<Card>> {
        return when (val result = userRemoteDataSource.fetchCards()) {
            is ApiResult.Success -> {
                ApiResult.Success(
                    result.data.me?.customerCards
                        ?.mapNotNull { it?.let { DtoMapper.toCard(it) } }
                        .orEmpty()
                )
            }

            is ApiResult.Error -> {
                return ApiResult.Error(result.message, result.validations)
            }
        }
    }

    /**
     * Obtiene el primer elemento disponible.
     * @return ApiResult del orden.
     */
    override suspend fun fetchMostRecentOrder(): ApiResult<Order?> {
        return when (val result = userRemoteDataSource.fetchRecentOrder()) {
            is ApiResult.Success -> {
                // Only the first order is mapped; an empty or missing list gives Success with
                // null, not an error.
                ApiResult.Success(result.data.me?.orders?.firstOrNull()?.let {
                    DtoMapper.toOrder(it)
                })
            }

            is ApiResult.Error -> {
                return ApiResult.Error(result.message, result.validations)
            }
        }
    }

    /**
     * Obtiene las direcciones recientes del usuario.
     * @return ApiResult de las direcciones.
     */
    override suspend fun loadAddresses(): ApiResult<List<Photo>> {
        return when (val result = userRemoteDataSource.fetchRecentAddresses()) {
            is ApiResult.Success -> {
                ApiResult.Success(
                    result.data.me?.recentAddresses
                        ?.mapNotNull { it?.let { DtoMapper.toPhoto(it) } }
                        .orEmpty()
                )
            }

            is ApiResult.Error -> {
                return ApiResult.Error(result.message, result.validations)
            }
        }
    }

    /**
     * Activa o desactiva la suscripción indicada.
     * @return ApiResult con el resultado de la operación.
     */
    override suspend fun toggleSubscription(subscriptionId: Int, enabled: Boolean): ApiResult<Boolean> {
        return when (val result = userRemoteDataSource.toggleSubscription(subscriptionId, enabled)) {
            is ApiResult.Success -> {
                // The returned toggleSubscription value is passed through as is, with no null
                // fallback.
                ApiResult.Success(result.data.toggleSubscription)
            }

            is ApiResult.Error -> {
                return ApiResult.Error(result.message, result.validations)
            }
        }
    }
}
