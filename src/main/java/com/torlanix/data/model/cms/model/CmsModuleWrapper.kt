package com.torlanix.data.model.cms.model

import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * Class used to give the information what kind of the data instance.
 *
 * This class used to combine with module type and data.
 *
 * @property data the module data.
 */
class CmsModuleWrapper<out T>(val data: T, val moduleType: CmsModuleEnum)
