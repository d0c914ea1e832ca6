package utils

import android.content.Context
import util.StringUtils

/** Whether the app with [packageName] is installed; false for none. */
fun isInstall(context: Context, packageName: String?): Boolean =
    packageName != null && StringUtils.isPackageInstalled(context, packageName)
