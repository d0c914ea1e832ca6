package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.u

/**
 * Writes each ChildList1 as one list item; a null list writes no items.
 */
public object CategoryListChildListWriter : (List<Android_getSidebarQuery.ChildList1?>?, u.a) -> Unit {
  public override operator fun invoke(value: List<Android_getSidebarQuery.ChildList1?>?, listItemWriter: u.a): Unit {
    value?.forEach {
      // A null element passes a null marshaller, keeping the list position.
      listItemWriter.d(it?.marshaller())
    }
  }
}
