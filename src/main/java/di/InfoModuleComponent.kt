package di

/** The info module screens' component; each screen builds its presenter and adapter from its own module. */
open class InfoModuleComponentProvider

/** Where the info module screens find their component. */
object InfoModuleComponentHolder {
    @JvmField var infoModuleComponent: InfoModuleComponentProvider = InfoModuleComponentProvider()
}
