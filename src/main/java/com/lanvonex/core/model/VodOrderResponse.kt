/*
 * Describes one video-on-demand order as Gson reads it from JSON, binding each snake_case key to a
 * field through SerializedName; every field is nullable.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * Both orderableType and vodType use VodType, and the order times are plain Long values alongside
 * a rental length in seconds.
 */
data class VodOrderResponse(
  @field:SerializedName("orderable_type")
  val orderableType: VodType?,
  @field:SerializedName("order_id")
  val orderId: Long?,
  @field:SerializedName("orderable_id")
  val orderableId: String?,
  @field:SerializedName("price")
  val price: String?,
  @field:SerializedName("vod_type")
  val vodType: VodType?,
  @field:SerializedName("video_token")
  val videoToken: String?,
  @field:SerializedName("rental_period_in_seconds")
  val rentalPeriodInSeconds: Long?,
  @field:SerializedName("ordered_at")
  val orderedAtTimestamp: Long?,
  @field:SerializedName("quality")
  val vodQuality: VodQuality?,
  @field:SerializedName("ordered_until")
  val orderedUntilTimestamp: Long?,
  @field:SerializedName("title")
  val title: String?,
  @field:SerializedName("term_token")
  val termToken: String?
)
