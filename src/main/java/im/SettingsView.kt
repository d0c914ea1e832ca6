/*
 * The screen calls the settings presenter makes: setItems takes each rebuilt list, and showError
 * and showNetworkDisabledDialog report refused or failed uploads.
 */
package im

/** The settings screen as its presenter drives it. */
interface SettingsView {
    fun showToast(message: String)
    fun setItems(itemList: ArrayList<Any>)
    fun clearCache()
    fun refresh()
    fun openLicenses()
    fun openPrivacy()
    fun openEmailLanguage()
    fun showNetworkDisabledDialog()
    fun openMarket()
    fun showError(failMsg: String)
    fun openLocationRefereeList(isShowWorker: Boolean)
    fun openSettingsInfo()
    fun openServiceDescription()
    fun notifyItemsChanged()
    fun openAppInfo()
    fun showNoUpdateDialog()
    fun showUpdateDialog()
    fun showSmsPromoteDialog()
}
