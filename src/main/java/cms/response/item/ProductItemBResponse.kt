package cms.response.item

/**
 * A product of a product B module; it has the same fields as one of product A.
 */
typealias ProductItemBResponse = ProductItemAResponse
