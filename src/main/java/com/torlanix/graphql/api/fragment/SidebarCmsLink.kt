/*
 * Maps the SidebarCmsLink fragment, a link's text and target on the CustomLink schema type,
 * between an Apollo response and a Kotlin value. invoke reads by index into RESPONSE_FIELDS,
 * Mapper wraps invoke for Apollo, and marshaller writes the same indices back.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parsed form of the SidebarCmsLink fragment: a custom link of the side menu.
 */
data class SidebarCmsLink(
    val __typename: String = "CustomLink",
    val text: String?,
    val linkUrl: String?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], text)
        writer.writeString(RESPONSE_FIELDS[2], linkUrl)
    }

    class Mapper : ResponseFieldMapper<SidebarCmsLink> {
        override fun map(responseReader: ResponseReader): SidebarCmsLink = SidebarCmsLink(responseReader)
    }

    companion object {
        @JvmField
        val POSSIBLE_TYPES: List<String> = listOf("CustomLink")

        /**
         * Both text and linkUrl are optional, so a link may parse with either one null. Only a
         * missing __typename throws in invoke.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("text", "text", null, true, null),
            ResponseField.forString("linkUrl", "linkUrl", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): SidebarCmsLink = SidebarCmsLink(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            text = reader.readString(RESPONSE_FIELDS[1]),
            linkUrl = reader.readString(RESPONSE_FIELDS[2])
        )

        /**
         * The fragment targets CustomLink, which matches POSSIBLE_TYPES and the default __typename
         * rather than the class name.
         */
        val FRAGMENT_DEFINITION: String = "fragment SidebarCmsLink on CustomLink {\n" +
            "  __typename\n" +
            "  text\n" +
            "  linkUrl\n" +
            "}"
    }
}
