package com.torlanix.base.router.args.virtualproduct

/**
 * The list page a virtual product screen lands on: the shop's redirect page, told by its type
 * parameter which list (e-vouchers or NFTs) to show.
 */
enum class VirtualProductType(val redirectPath: String, val parameter: String) {
    EVoucherList("V2/tradesOrder/RedirectToEVoucher", "EVoucher"),
    NFTList("V2/tradesOrder/RedirectToEVoucher", "NFT"),
}
