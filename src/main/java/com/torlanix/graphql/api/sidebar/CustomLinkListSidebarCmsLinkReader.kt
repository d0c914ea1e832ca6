package com.torlanix.graphql.api.sidebar

import com.torlanix.graphql.api.fragment.SidebarCmsLink
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Reads the SidebarCmsLink fragment for a CustomLinkList by delegating.
 */
public object CustomLinkListSidebarCmsLinkReader : (q) -> SidebarCmsLink {
  public override operator fun invoke(reader: q): SidebarCmsLink = SidebarCmsLink.invoke(
      reader)
}
