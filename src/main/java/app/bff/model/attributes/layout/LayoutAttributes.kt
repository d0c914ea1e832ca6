package app.bff.model.attributes.layout

// Settings of the CMS layout modules (carousel and grid). The page shows no such module yet, so no
// setting is read.

class CarouselAttributesResponse

class GridAttributesResponse
