/*
 * Stateless function object that reads a SidebarCategoryList fragment, so it can be passed where a
 * (ResponseReader) -> SidebarCategoryList reader is needed.
 */
package com.torlanix.graphql.api.sidebar

import com.torlanix.graphql.api.fragment.SidebarCategoryList
import com.apollographql.apollo.api.internal.ResponseReader

public object CategoryListSidebarCategoryListReader : (ResponseReader) -> SidebarCategoryList {
  public override operator fun invoke(reader: ResponseReader): SidebarCategoryList =
      SidebarCategoryList.invoke(reader)
}
