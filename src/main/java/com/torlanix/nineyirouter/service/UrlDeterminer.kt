/*
 * Fixes the routing target type to String for every subclass.
 */
package com.torlanix.nineyirouter.service

import sh.NotifyRouteDeterminer

abstract class UrlDeterminer : NotifyRouteDeterminer<String>() {
    final override fun targetClass() = String::class
}
