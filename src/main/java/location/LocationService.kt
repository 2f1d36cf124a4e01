package location

/** The store finder's name for the device location service. */
typealias LocationService = app.location.LocationService
