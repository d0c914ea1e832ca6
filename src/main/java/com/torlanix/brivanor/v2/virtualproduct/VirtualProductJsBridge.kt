package com.torlanix.brivanor.v2.virtualproduct

import android.app.Activity

/** The object the virtual product pages' scripts reach as "android"; the app calls none of it. */
class VirtualProductJsBridge(val activity: Activity)
