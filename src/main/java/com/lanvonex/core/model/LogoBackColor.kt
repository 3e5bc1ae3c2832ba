package com.lanvonex.core.model

/**
 * Background a logo image is rendered for; color is the path segment of the logo URL
 * ({base}/{token}/{color}/{dimension}.png).
 */
enum class LogoBackColor(val color: String) {
    WHITE("white"),
    BLACK("black")
}
