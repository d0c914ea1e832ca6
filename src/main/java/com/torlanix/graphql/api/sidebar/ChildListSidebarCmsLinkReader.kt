/*
 * Stateless function object that reads a SidebarCmsLink fragment, the same delegation
 * CustomLinkListSidebarCmsLinkReader performs.
 */
package com.torlanix.graphql.api.sidebar

import com.torlanix.graphql.api.fragment.SidebarCmsLink
import com.apollographql.apollo.api.internal.ResponseReader

public object ChildListSidebarCmsLinkReader : (ResponseReader) -> SidebarCmsLink {
  public override operator fun invoke(reader: ResponseReader): SidebarCmsLink = SidebarCmsLink.invoke(
      reader)
}
