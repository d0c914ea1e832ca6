/*
 * Builds the search options input object for a GraphQL request. It writes one key for each defined
 * Input and none for absent ones. The two list options go through a ListWriter that writes their
 * elements in list order.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filters and order of a product search; only the defined options are sent.
 */
data class SearchQueryOptions(
  val orderBy: Input<String> = Input.absent(),
  val categoryId: Input<Int> = Input.absent(),
  val minPrice: Input<Double> = Input.absent(),
  val maxPrice: Input<Double> = Input.absent(),
  val categoryIds: Input<List<Int>> = Input.absent(),
  val tagIds: Input<List<String>> = Input.absent(),
  val rating: Input<Int> = Input.absent(),
  val hasStock: Input<Boolean> = Input.absent(),
  val isHot: Input<Boolean> = Input.absent()
) : InputType {
  /**
   * Each check tests defined, not null: a defined Input that holds null still writes its key with
   * a null value, while the default Input.absent() writes no key.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (orderBy.defined) writer.writeString("orderBy", orderBy.value)
    if (categoryId.defined) writer.writeInt("categoryId", categoryId.value)
    if (minPrice.defined) writer.writeDouble("minPrice", minPrice.value)
    if (maxPrice.defined) writer.writeDouble("maxPrice", maxPrice.value)
    if (categoryIds.defined) {
      // A defined null list makes ?.let yield null, so the key is written with a null value;
      // listOf(3, 5) writes the ints 3 and 5 in that order.
      writer.writeList("categoryIds", categoryIds.value?.let { list ->
        InputFieldWriter.ListWriter { itemWriter -> list.forEach { itemWriter.writeInt(it) } } })
    }
    if (tagIds.defined) {
      writer.writeList("tagIds", tagIds.value?.let { list ->
        InputFieldWriter.ListWriter { itemWriter -> list.forEach { itemWriter.writeString(it) } } })
    }
    if (rating.defined) writer.writeInt("rating", rating.value)
    if (hasStock.defined) writer.writeBoolean("hasStock", hasStock.value)
    if (isHot.defined) writer.writeBoolean("isHot", isHot.value)
  }
}
