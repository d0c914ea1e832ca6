package um

import componentmodel.ComponentModel

/**
 * One item of the template home's grid: what it shows ([data]), the home template component it
 * comes from ([model]) and how it is drawn ([viewType]).
 */
open class HomeComponent {
    @JvmField var data: Any? = null
    @JvmField var model: ComponentModel? = null
    @JvmField var viewType = 0
    @JvmField var position = 0

    fun getType(): Int = viewType
}
