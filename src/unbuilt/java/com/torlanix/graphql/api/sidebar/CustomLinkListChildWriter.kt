package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.u

/**
 * Writes each ChildList of a CustomLinkList as one list item; a null list writes no items.
 */
public object CustomLinkListChildWriter : (List<Android_getSidebarQuery.ChildList?>?,
    u.a) -> Unit {
  public override operator fun invoke(value: List<Android_getSidebarQuery.ChildList?>?,
      listItemWriter: u.a): Unit {
    value?.forEach {
      // A null element passes a null marshaller, so the list keeps its position.
      listItemWriter.d(it?.marshaller())
    }
  }
}
