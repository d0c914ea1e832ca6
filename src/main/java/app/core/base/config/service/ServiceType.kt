package app.core.base.config.service

/** Services a shop may have switched on (AppConfig.hasService). */
enum class ServiceType {
    CyteRo
}
