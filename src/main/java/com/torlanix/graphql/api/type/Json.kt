package com.torlanix.graphql.api.type

/**
 * Value of the GraphQL JSON custom scalar (CustomType.JSON): the decoded JSON tree, as the custom
 * type adapter registered for it hands it over.
 */
data class Json(val raw: Any?)
