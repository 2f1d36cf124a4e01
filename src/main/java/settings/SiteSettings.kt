package settings

/** Read-only view of the stored site settings map (the `siteSettings` of the AppConfig DSL). */
class SiteSettings(val map: Map<String, String>) : Map<String, String> by map
