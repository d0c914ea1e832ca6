/*
 * Stateless function object reading a SidebarCmsLink fragment, with the same body as
 * ChildListSidebarCmsLinkReader.
 */
package com.torlanix.graphql.api.sidebar

import com.torlanix.graphql.api.fragment.SidebarCmsLink
import com.apollographql.apollo.api.internal.ResponseReader

public object CustomLinkListSidebarCmsLinkReader : (ResponseReader) -> SidebarCmsLink {
  public override operator fun invoke(reader: ResponseReader): SidebarCmsLink = SidebarCmsLink.invoke(
      reader)
}
