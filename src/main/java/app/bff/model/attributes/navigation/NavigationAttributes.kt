package app.bff.model.attributes.navigation

// Settings of the CMS navigation modules (category and tab). The page shows no such module yet,
// so no setting is read.

class CategoryAttributesResponse

class TabAttributesResponse
