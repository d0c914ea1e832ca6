package app.cms.config.module

/**
 * The shop modules a screen asks AppConfig about; each name is the one the shop's settings list
 * when the module is on.
 */
enum class ModuleType {
    MemberModule,
    LocationMember,
    LocationWizard,
}
