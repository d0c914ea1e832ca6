package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ScalarType

/**
 * Custom scalars of the schema; the client's custom type adapters are registered under these.
 */
enum class CustomType : ScalarType {
  TIMESTAMP {
    override fun typeName(): String = "Timestamp"

    override fun className(): String = "time.Timestamp"
  },

  JSON {
    override fun typeName(): String = "JSON"

    override fun className(): String = "com.torlanix.graphql.api.type.Json"
  }
}
