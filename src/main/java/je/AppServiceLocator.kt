package je

/**
 * Where the cart pages find the app's services.
 */
object AppServiceLocator {

    private val container by lazy { AppServiceContainer() }

    @JvmStatic
    fun get(): AppServiceContainer = container

    @JvmStatic
    fun getInstance(): AppServiceContainer = container

    @JvmStatic
    fun getServices(): AppServiceContainer = container
}
