package com.torlanix.event.salepagelistevent

import com.torlanix.data.model.salepage.SalePageShort

/** A sale page of a list was tapped. */
class SalePageListClickEvent(@JvmField val salePageShort: SalePageShort)
