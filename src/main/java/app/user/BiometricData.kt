package app.user

/**
 * Stored biometric sign-in data, kept as JSON in AppConfig.biometricData and read back with Gson.
 * No reader uses its contents yet.
 */
class BiometricData
