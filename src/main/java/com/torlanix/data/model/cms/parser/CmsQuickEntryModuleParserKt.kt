/*
 * Fallback quick-entry grid column count and item image width and height.
 */
package com.torlanix.data.model.cms.parser

const val DEFAULT_COLUMN = 4

const val DEFAULT_IMAGE_SIZE = 100
