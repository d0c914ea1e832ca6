package com.torlanix.o2oshop.newlocation

import a3.PermissionHelper

/** The location permission's answer for the store list: once granted, the list checks the location again. */
class PermissionResultListener(private val fragment: O2OLocationListFragment) : PermissionHelper.PermissionCallback {
    override fun onPermissionGranted() {
        fragment.pendingLocationCheck = true
    }

    override fun onLocationRetry() {
        fragment.pendingLocationCheck = true
    }

    override fun onRetryPermission(requestAgainInvokable: () -> Unit) = requestAgainInvokable()

    override fun onPermissionRationale(requestAgainInvokable: () -> Unit) = requestAgainInvokable()

    override fun onPermissionDenied(permission: String) {}
}
