package app.bff.model.item

/**
 * One item of a CMS grid module. The page shows no grid module yet, so no field is read.
 */
class GridItemResponse
