package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.u

/**
 * Writes each Feed as one list item; a null list writes no items.
 */
public object CouponListFeedWriter : (List<Android_getSidebarQuery.Feed?>?, u.a) ->
    Unit {
  public override operator fun invoke(value: List<Android_getSidebarQuery.Feed?>?, listItemWriter:
      u.a): Unit {
    value?.forEach {
      // A null element passes a null marshaller, keeping the list position.
      listItemWriter.d(it?.marshaller())
    }
  }
}
