/*
 * Abstract action provider that also handles clicks and keeps a mutable scale factor, starting at
 * 1.0.
 */
package com.torlanix.base.menu

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider

abstract class BaseActionProvider(context: Context) : ActionProvider(context), View.OnClickListener {

    var scale = 1.0f
}
