package com.welroro.partner

// Data Class for Transaction
data class Transaction(
    val id: String = "",
    val amount: Long = 0,
    val type: String = "",
    val status: String = "",
    val description: String = "",
    val timestamp: Long = 0,
    val related_user_id: String = ""
)
