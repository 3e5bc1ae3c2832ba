package com.lanvonex.core.model

/**
 * Size of a brand (provider) logo image, e.g. BrandLogoDimension(280, 78) gives "280x78".
 */
class BrandLogoDimension(width: Int, height: Int) : LogoDimension(width, height)
