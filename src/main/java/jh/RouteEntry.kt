package jh

/** A route that a URL pattern leads to, as [com.torlanix.nineyirouter.service.RegexUrlDeterminer] holds them. */
class RouteEntry<T>
