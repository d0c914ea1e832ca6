/*
 * Declares the callback for clicks on a CmsIxroRixItem entry.
 */
package app.ixrorix

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem

interface CmsIxroRixItemListener {
    fun onItemClick(item: CmsIxroRixItem)
}
