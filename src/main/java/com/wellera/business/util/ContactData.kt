/*
 * Reads the device contact book into ContactData records, one per contact, with its phone numbers
 * and photo uri.
 */
package com.wellera.business.util

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts

data class ContactData(
    val contactId: Long,
    val name: String,
    val phoneNumber: List<String>,
    val avatar: Uri?
)

/** Every contact on the phone with its numbers and photo (needs READ_CONTACTS). */
fun retrieveAllContacts(context: Context): List<ContactData> {
    /**
     * Phone rows are grouped by contact id first, so each contact gets all its numbers from one
     * map lookup. A contact with no numbers gets an empty list.
     */
    val numbers = HashMap<Long, MutableList<String>>()
    context.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.CONTACT_ID, Phone.NUMBER), null, null, null)?.use {
        while (it.moveToNext()) numbers.getOrPut(it.getLong(0)) { ArrayList() }.add(it.getString(1))
    }
    val contacts = ArrayList<ContactData>()
    /**
     * Results are sorted by display name, and a null name becomes empty. A null cursor yields no
     * contacts. Column indexes follow the projection order.
     */
    context.contentResolver.query(Contacts.CONTENT_URI, arrayOf(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.PHOTO_URI), null, null, Contacts.DISPLAY_NAME)?.use {
        while (it.moveToNext()) contacts.add(ContactData(it.getLong(0), it.getString(1) ?: "", numbers[it.getLong(0)].orEmpty(), it.getString(2)?.let(Uri::parse)))
    }
    return contacts
}
