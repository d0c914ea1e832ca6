package com.torlanix.graphql.api.sidebar

import com.torlanix.graphql.api.fragment.SidebarCmsLink
import e.d.a.g.t.q

/**
 * Reads the SidebarCmsLink fragment for a CustomLinkList by delegating.
 */
public object CustomLinkListSidebarCmsLinkReader : (q) -> SidebarCmsLink {
  public override operator fun invoke(reader: q): SidebarCmsLink = SidebarCmsLink.invoke(
      reader)
}
