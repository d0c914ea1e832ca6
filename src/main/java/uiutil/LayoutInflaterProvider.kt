/*
 * Gives the LayoutInflater of whichever context is passed in.
 */
package uiutil

import android.content.Context
import android.view.LayoutInflater

object LayoutInflaterProvider {
    fun get(context: Context): LayoutInflater = LayoutInflater.from(context)
}
