/*
 * Small app-wide helpers, mostly extensions: toasts, Base64 text encoding, clip settings on
 * ancestor views, conversion of Bengali digits, file sizes, a check of a shop's subscription,
 * number formatting, date parsing and reflective copying of properties. Many extensions have a
 * top-level twin under a distinct @JvmName, so Java callers can pass the receiver as an argument.
 * The number formatters convert their output to ASCII digits after formatting. The helpers share
 * no state.
 */
package com.wellera.business.util

import android.content.Context
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.wellera.business.Shop.Shop
import java.io.File
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSupertypeOf
import kotlin.reflect.full.memberProperties

fun String.toast(context: Context, show: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, this, show).show()
}

fun toast(message: String?, context: Context) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

fun String.nullableToast(context: Context?) {
    context?.let {
        Toast.makeText(it, this, Toast.LENGTH_SHORT).show()
    }
}

@JvmName("nullableToastOf")
fun nullableToast(message: String?, context: Context?) = context?.let { toast(message, it) }

/**
 * The Int is treated as a string resource ID, resolved through the context's resources before it
 * is shown.
 */
fun Int.nullableToast(context: Context?) {
    context?.let {
        it.resources.getString(this)?.toast(it)
    }
}

/**
 * Base64.DEFAULT accepts input with line breaks; malformed input makes Base64.decode throw
 * IllegalArgumentException, which this function does not catch.
 */
fun String.decode(): String {
    val decode = Base64.decode(this, Base64.DEFAULT)
    return String(decode, charset("UTF-8"))
}

/**
 * With Base64.DEFAULT the output is wrapped at 76 characters and ends in a newline, so callers
 * comparing or embedding it may need to trim.
 */
fun String.encode(): String {
    val encode = toByteArray(charset("UTF-8"))
    return Base64.encodeToString(encode, Base64.DEFAULT)
}

@JvmName("encodeOf")
fun encode(text: String) = text.encode()

/**
 * Starts from the immediate parent, so the view's own clipping is left unchanged; the loop climbs
 * until a parent is not a ViewGroup, at the top of the hierarchy.
 */
fun View.setAllParentsClip(enabled: Boolean) {
    var view = this

    while (view.parent is ViewGroup) {
        (view.parent as ViewGroup).apply {
            clipChildren = enabled
            clipToPadding = enabled
            view = this
        }
    }
}

/**
 * Text made only of whitespace counts as empty because it is trimmed first.
 */
fun EditText.isNotEmpty(): Boolean {
    return if (text.toString().trim().isNotEmpty()) {
        true
    } else {
        false
    }
}

@JvmName("isNotEmptyOf")
fun isNotEmpty(editText: EditText) = editText.isNotEmpty()

/**
 * Each Bengali digit is mapped to its ASCII digit and then every comma is removed, e.g. "১,২৩৪"
 * becomes "1234", ready for numeric parsing.
 */
fun String.convertToEnglishDigits(): String {
    val enString = this.replace("১", "1").replace("২", "2").replace("৩", "3").replace("৪", "4").replace("৫", "5").replace("৬", "6").replace("৭", "7").replace("৮", "8").replace("৯", "9").replace("০", "0")
    return enString.replace(",", "")
}

@JvmName("convertToEnglishDigitsOf")
fun convertToEnglishDigits(text: String) = text.convertToEnglishDigits()

/**
 * Same digit mapping, but commas are kept, so grouped display output stays grouped.
 */
fun String.convertToEnglishDigitsWithoutComma(): String {
    val enString = this.replace("১", "1").replace("২", "2").replace("৩", "3").replace("৪", "4").replace("৫", "5").replace("৬", "6").replace("৭", "7").replace("৮", "8").replace("৯", "9").replace("০", "0")
    return enString
}

/**
 * A null or missing file reports 0.0; each larger unit divides the previous one by 1024, e.g.
 * 3145728 bytes gives 3072.0 KB and 3.0 MB.
 */
fun File?.getSize(): Double = if (this?.exists() == true) this.length().toDouble() else 0.0
fun File?.getSizeInKb() = this.getSize() / 1024
fun File?.getSizeInMb() = this.getSizeInKb() / 1024
@JvmName("getSizeInMbOf")
fun getSizeInMb(file: File?) = file.getSizeInMb()
fun File?.getSizeInGb() = this.getSizeInMb() / 1024
fun File?.getSizeInTb() = this.getSizeInGb() / 1024

/**
 * A FREE package always fails; with no package requested any other shop passes; otherwise the
 * shop's package must equal the requested one.
 */
fun Shop?.validate(subscriptionPackage: String? = null): Boolean {
    return if (this?.subscriptionPackage == Constant.FREE) {
        false
    } else if (subscriptionPackage == null) {
        true
    } else subscriptionPackage == this?.subscriptionPackage
}


/**
 * DecimalFormat groups by the last interval in the pattern, so 1234567.89 formats as
 * "1,234,567.9"; any Bengali digits from the default locale are then mapped to ASCII.
 */
fun Double?.decimalString() =DecimalFormat("##,##,###.#").format(this ?: 0.0).convertToEnglishDigitsWithoutComma()

fun Int?.decimalString() =DecimalFormat("##,##,###.#").format(this ?: 0).convertToEnglishDigitsWithoutComma()

fun Float?.decimalString() =DecimalFormat("##,##,###.#").format(this ?: 0f).convertToEnglishDigitsWithoutComma()

@JvmName("decimalStringOf")
fun decimalString(value: Double?) = value.decimalString()

/**
 * Commas are stripped and digits converted before parsing; text that cannot be parsed formats as
 * "0", and the output keeps the default locale's digits.
 */
fun String?.decimalString() :String? {
    return try {
        DecimalFormat("##,##,###.#").format(this?.convertToEnglishDigits()?.toDoubleOrNull()
                ?: 0.00)
    } catch (e: Exception) {
        this
    }
}

@JvmName("decimalStringOf")
fun decimalString(value: String?) = value.decimalString()
/**
 * Expects "yyyy-MM-dd" in the locale from LocaleHelper; on a parse failure the stack trace is
 * printed and null is returned.
 */
fun getDate(dateString:String):Date? {
    val sdf = SimpleDateFormat("yyyy-MM-dd",Locale(LocaleHelper.locale))
    var returnVal: Date? = null
    try {
        returnVal = sdf.parse(dateString)
        println(returnVal)
    } catch (e: Exception) {

        e.printStackTrace()
    }

    return returnVal
}

@JvmName("getDateOf")
fun String.getDate() = getDate(this)


/**
 * This extension function copies matching property values from one supplied object to another
 */
fun <T : Any, R : Any> T.copyPropsFrom(fromObject: R, vararg props: KProperty<*>) {

    // enumerate properties on us (the target of the copy) (only want mutable (i.e. with a setter))
    this::class.memberProperties.filterIsInstance<KMutableProperty<*>>().run {

        val propList = if (props.isEmpty()) fromObject::class.memberProperties
        else props.toList()

        // A source property matches only on the same name and a type assignable to the target's
        // type; other target properties keep their values.
        this.forEach {ourProp->

            // Check whether props supplied. If not, check all props on both objects, else check only supplied list
            propList.firstOrNull { ourProp.name == it.name && ourProp.returnType.isSupertypeOf(it.returnType) }?.let {src->
                ourProp.setter.call(this@copyPropsFrom, src.getter.call(fromObject))
            }
        }
    }
}

/** The same copy in the plain form: matching mutable properties of target take source's values. */
fun copyPropsFrom(target: Any, source: Any) = target.copyPropsFrom(source)
