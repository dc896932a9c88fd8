package com.wellera.business.util

import android.net.Uri

/**
 * One contact may hold several numbers; avatar may be null.
 */
data class ContactData(
    val contactId: Long,
    val name: String,
    val phoneNumber: List<String>,
    val avatar: Uri?
)
