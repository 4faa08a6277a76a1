/*
 * Holds one retailer record; with every property defaulted, Kotlin generates the no-argument
 * constructor that Firebase's getValue mapping needs, and names match database keys.
 */
package com.welroro.partner

data class Retailer(
    val uid: String = "",
    val shop_name: String = "",
    val shop_id: String = "",
    val mobile: String = "",
    val email: String = "",
    val balance: Long = 0L,
    val is_banned: Boolean = false,
    val dealer_uid: String = "",
    val owner_name: String = "",
    val address: String = "",
    val pincode: String = "",
    val register_number: String = "",
    val shop_image_url: String = "",
    val owner_image_url: String = "",
    val created_at: Long = 0,
    val device_count: Int = 0
)
