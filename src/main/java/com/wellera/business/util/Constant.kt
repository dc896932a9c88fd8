/*
 * Keeps the app's fixed string codes in one companion so that screens compare server fields,
 * preference keys, intent extras and event names against the same values. Most are compile-time
 * constants and are inlined into each caller. NORMAL and REGISTRATION are plain vals, and
 * FCM_TOKEN is a mutable field shared by the whole process. REMOTE_STORAGE_BASE_URL reads the
 * backend.url system property on every access, so setting that property later still changes its
 * result. Analytics names are reported through the two logEvent functions, and both end in
 * enqueueLogEvent.
 */
package com.wellera.business.util

import android.content.Context

/**
 * Has no instance members: every value sits in the companion below.
 */
class Constant {
    companion object {
        // Transaction.transactionType
        const val TRANSACTION_PRODUCT_SELL = "PRODUCT_SELL"
        const val TRANSACTION_QUICK_SELL = "QUICK_SELL"

        // TransactionItem.status
        const val SOLD = "SOLD"
        const val REFUNDED = "REFUNDED"

        // payment status, due item type, product type
        const val PAID = "PAID"
        const val UNPAID = "UNPAID"
        /**
         * DIGITAL_PAYMENT_COMPLETE is the same string as PAID, so a completed digital payment and
         * an ordinary paid item compare equal, and changing PAID changes both.
         */
        const val DIGITAL_PAYMENT_COMPLETE = PAID
        const val LEND = "LEND"
        const val RECEIVED = "RECEIVED"
        const val PRODUCT_TYPE_SIMPLE = "SIMPLE"
        const val PRODUCT_TYPE_VARIABLE = "VARIABLE"

        // online order delivery_status
        const val ORDER_PENDING = "PENDING"
        const val ORDER_ACCEPTED = "ACCEPTED"
        const val ORDER_PROCESSING = "PROCESSING"
        const val ORDER_SHIPPED = "SHIPPED"
        const val ORDER_DELIVERED = "DELIVERED"
        const val ORDER_COMPLETED = "COMPLETED"
        const val ORDER_CANCELED = "CANCELED"

        // subscription packages (Shop.subscriptionPackage)
        const val TRIAL = "TRIAL"
        const val FREE = "FREE"
        const val STANDARD = "STANDARD"
        const val ADVANCED = "ADVANCED"

        // app states (TokenHelper.getAppState); read from Java as Constant.Companion.getNORMAL()
        val NORMAL = "NORMAL"
        val REGISTRATION = "REGISTRATION"

        // what a search dialog lists
        const val CATEGORY = "category"
        const val EMPLOYEE = "employee"
        const val CUSTOMER = "customer"

        // alarm intent extras
        const val END_OF_DAY = "END_OF_DAY"
        const val GOOD_MORNING = "GOOD_MORNING"

        const val ANDROID = "android"

        /** The push token of this device, kept from onNewToken until it is uploaded. */
        var FCM_TOKEN = ""

        /** Where uploaded images are served from: the app's server, through the same backend.url setting. */
        val REMOTE_STORAGE_BASE_URL: String get() = System.getProperty("backend.url", "http://127.0.0.1:8080/")

        // help balloons: preference file key and counter name
        const val TRANSACTION = "TRANSACTION_HELP"
        /**
         * Each *_HELP key is paired with the *_COUNT name after it. BaseFragment.createBallon and
         * showHelp take such a pair as fileKey and countName, so mixing keys from two pairs joins
         * one screen's preference file with another screen's counter.
         */
        const val TRANSACTION_COUNT = "TRANSACTION_COUNT"
        const val REPORT = "REPORT_HELP"
        const val REPORT_COUNT = "REPORT_COUNT"
        const val PRODUCT_ADD = "PRODUCT_ADD_HELP"
        const val PRODUCT_ADD_COUNT = "PRODUCT_ADD_COUNT"
        const val PRODUCT_ATTRIBUTE_ADD = "PRODUCT_ATTRIBUTE_ADD_HELP"
        const val PRODUCT_ATTRIBUTE_ADD_COUNT = "PRODUCT_ATTRIBUTE_ADD_COUNT"
        const val SHOP = "SHOP_HELP"
        const val SHOP_COUNT = "SHOP_COUNT"
        const val EXPENSE_ADD = "EXPENSE_ADD_HELP"
        const val EXPENSE_ADD_COUNT = "EXPENSE_ADD_COUNT"
        const val ONLINE_SHOP = "ONLINE_SHOP_HELP"
        const val ONLINE_SHOP_COUNT = "ONLINE_SHOP_COUNT"

        // analytics events
        const val signupStarted = "signup_started"
        /**
         * Event names are passed unchanged to logEvent, so the lowercase snake_case names here and
         * the uppercase CAMPAIGN_ and SUBSCRIPTION_ names below stay distinct strings.
         */
        const val regStarted = "reg_started"
        const val regCompleted = "reg_completed"
        const val signupCompleted = "signup_completed"
        const val calculator = "calculator"
        const val sellStarted = "sell_started"
        const val sellCompleted = "sell_completed"
        const val transactionList = "transaction_list"
        const val report = "report"
        const val contactList = "contact_list"
        const val onlineShop = "online_shop"
        const val onlineSetting = "online_setting"
        const val onlineMessage = "online_message"
        const val onlineOrder = "online_order"
        const val onlineProduct = "online_product"
        const val productInventoryDelete = "product_inventory_delete"
        const val productCreate = "product_create"
        const val productCreateComplete = "product_create_complete"
        const val productList = "product_list"
        const val productQuickAdd = "product_quick_add"
        const val storeCreationStarted = "store_creation_started"
        const val storeCreationCompleted = "store_creation_completed"
        const val expense = "expense"
        const val updateStock = "update_stock"
        const val stockList = "stock_list"
        const val planSelectionCompleted = "plan_selection_completed"
        const val CAMPAIGN_DIALOG_OPEN = "CAMPAIGN_DIALOG_OPEN"
        const val CAMPAIGN_VIEW_OFFER_CLICKED = "CAMPAIGN_VIEW_OFFER_CLICKED"
        const val SUBSCRIPTION_PAYMENT = "SUBSCRIPTION_PAYMENT"
        const val SUBSCRIPTION_PURCHASE_STARTED = "SUBSCRIPTION_PURCHASE_STARTED"
        const val SUBSCRIPTION_PAYMENT_SUCCESSFUL = "SUBSCRIPTION_PAYMENT_SUCCESSFUL"
        const val SUBSCRIPTION_UPDATE_SUCCESSFUL = "SUBSCRIPTION_UPDATE_SUCCESSFUL"

        /** Queues the event for the server (AnalyticsWorker); a null context drops it. */
        fun logEvent(context: Context?, event: String) {
            // A null context, as a detached fragment gives, queues nothing and throws nothing.
            context?.let { enqueueLogEvent(it, event) }
        }

        /**
         * In a companion, this extension and logEvent(Context?, String) above would both compile
         * to a JVM method logEvent(Context, String). JvmName renames the extension to logEventFrom
         * so the two don't clash, while Kotlin callers still write context.logEvent(event).
         */
        @JvmName("logEventFrom")
        fun Context.logEvent(event: String) = logEvent(this, event)
    }
}
