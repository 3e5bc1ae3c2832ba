package com.lanvonex.mobile.marquee.carousel.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

internal class CarouselPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = Math.abs(position)
        val scaleFactor = 1.0f

        // Off-centre pages drop 5 units per page of distance, for example 5 at position ±1.
        page.translationY = offset * 5f
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor

        when {
            position < -1 -> { // far off left page
                page.alpha = 0.1f
            }

            // Example: position 0.5 gives alpha 0.5, while 0.8 is clamped to 0.3.
            position <= 1 -> { // [-1,1]

                // Fade the side pages with their distance from the center.
                // Get alpha values in range [0.3, 1.0]
                page.alpha = max(0.3f, 1 - abs(position))
            }

            else -> { // far off right page
                page.alpha = 0.1f
            }
        }
    }
}
