package m8

/** A listener the member barcode dialog holds for its host. */
interface MemberBarCodeListener
