package app.bff.model.attributes.list

// Settings and items of the CMS list module. The page shows no such module yet, so no field is
// read.

class ListAttributesResponse

class ListItemResponse
