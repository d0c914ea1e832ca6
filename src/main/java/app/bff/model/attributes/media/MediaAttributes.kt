package app.bff.model.attributes.media

// Settings of the CMS media modules (slider, banner, text, image, video). The page shows no such
// module yet, so no setting is read.

class SliderAttributesResponse

class BannerAttributesResponse

class TextAttributesResponse

class ImageAttributesResponse

class VideoAttributesResponse
