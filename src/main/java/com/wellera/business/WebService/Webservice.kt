/*
 * Declares the app's HTTP API as a Retrofit interface, covering login and PIN reset, people,
 * products, sales, digital payments, dues, wallet, messages, expenses and the online shop. Each
 * suspend method maps one endpoint's path, verb and query, form, path, header or multipart
 * parameters, and Retrofit builds the request and decodes the reply into the declared return type.
 * The interface keeps no state, so callers pass the Authorization value and usually a shop id on
 * each call. Methods returning NetworkResponse<…, ErrorResponse> hand failures back as values. The
 * rest return the decoded body, and on a suspend call a non-2xx status is thrown as HttpException
 * and a transport failure as IOException.
 */
package com.wellera.business.WebService

import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.Category.CategoryAddedResponse
import com.wellera.business.Category.ProductAddedResponse
import com.wellera.business.Dashboard.VersionCheckResponse
import com.wellera.business.DialogFragment.CampaignDialog.Campaign
import com.wellera.business.Due.DueAdd.DueAddedResponse
import com.wellera.business.Due.DueList.DueResponse
import com.wellera.business.EMI.model.Emi
import com.wellera.business.Expense.Expense
import com.wellera.business.Expense.ExpenseAddingResponse
import com.wellera.business.Expense.Salary.Salary
import com.wellera.business.Expense.Salary.SalaryAddingResponse
import com.wellera.business.Login.LoginResponse
import com.wellera.business.Notification.NIDVerification.UserInformation
import com.wellera.business.Notification.Notification
import com.wellera.business.Notification.NotificationAddedResponse
import com.wellera.business.OTP.OTPResend
import com.wellera.business.OTP.VerifyForgotPINResponse
import com.wellera.business.OnlineShop.Messages.MessageDetails.GetAllMessageResponse
import com.wellera.business.OnlineShop.Messages.MessageDetails.MessageAddedReponse
import com.wellera.business.OnlineShop.Messages.MessageList.Conversation
import com.wellera.business.OnlineShop.OnlineOrder.OrderDetails.OrderDetailsResponse
import com.wellera.business.OnlineShop.OnlineOrder.OrderList.Order
import com.wellera.business.OnlineShop.ShopSetting.ShopInformation
import com.wellera.business.Payment.DigitalPayment.DigitalPayment
import com.wellera.business.Payment.DigitalPaymentNewLink.DigitalPaymentCreatedResponse
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentDueAddedResponse
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentTransactionAddedResponse
import com.wellera.business.People.Customers.Customer
import com.wellera.business.People.Customers.CustomerAddingResponse
import com.wellera.business.People.Employee.Employee
import com.wellera.business.People.Employee.EmployeeAddingResponse
import com.wellera.business.People.Supplier.Supplier
import com.wellera.business.People.Supplier.SupplierAddingResponse
import com.wellera.business.Product.Product
import com.wellera.business.Product.ProductAttribute.AttributeGettingResponse
import com.wellera.business.Product.ProductAttribute.ProductDefaultAttribute
import com.wellera.business.Product.QuickAdd.QuickProductResponse
import com.wellera.business.Product.UploadResponse
import com.wellera.business.Product.VariationAddedResponse
import com.wellera.business.QRCode.QRAddingResponse
import com.wellera.business.QRCode.Qrcode
import com.wellera.business.Setting.TrainingVideo.TrainingVideo
import com.wellera.business.Shop.Area.Division
import com.wellera.business.Shop.Category
import com.wellera.business.Shop.Shop
import com.wellera.business.Shop.ShopAddedResponse
import com.wellera.business.Shop.ShopType
import com.wellera.business.StockCount.Audit.AuditAddedResponse
import com.wellera.business.Subscription.SubscriptionPayment.StoreCredential
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionItem
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPackage
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPaymentAddingResponse
import com.wellera.business.Transaction.TransactionPaymentType
import com.wellera.business.Transaction.model.GetAllTransactionResponse
import com.wellera.business.Transaction.model.QuickSellAddedResponse
import com.wellera.business.Transaction.model.TransactionAddedResponse
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.Wallet.SellerResponse
import com.wellera.business.Wallet.WalletResponse
import com.wellera.business.WebServiceClient.ErrorResponse
import com.wellera.business.WebServiceClient.GenericResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface Webservice {
    // User Auth
    @POST("register")
    @FormUrlEncoded
    suspend fun register(
        @Field("pin") pin: String,
        @Field("pin_confirmation") pinConfirmation: String,
        @Field("brand_name") brand_name: String,
        @Field("owner_name") address: String,
        @Field("mobile_number") mobile: String,
        @Field("website") website: String?,
        @Field("email") email: String?,
        @Field("tin") tin: String?,
        @Field("trade_license") trade_license: String?,
    ): NetworkResponse<LoginResponse, ErrorResponse>

    /**
     * Sends mobile_number and pin as a form body, filled from the parameters named email and
     * password. The result is a NetworkResponse, so a rejected login comes back as a server-error
     * value carrying an ErrorResponse body and does not throw. Callers branch on the response
     * subtype, not on a try block.
     */
    @POST("login")
    @FormUrlEncoded
    suspend fun login(
        @Field("mobile_number") email: String,
        @Field("pin") password: String
    ): NetworkResponse<LoginResponse, ErrorResponse>

    // OTP Verification
    @GET("verify/otp")
    suspend fun verifyOTP(
        @Header("Authorization") auth: String,
        @Query("code") code: String
    ): NetworkResponse<LoginResponse, ErrorResponse>

    /**
     * Returns OTPResend directly instead of a NetworkResponse, so unlike verifyOTP a non-2xx reply
     * throws from the suspend call. The Authorization header is typed non-null and is therefore
     * always attached. mobile_number goes in the form body.
     */
    @POST("verify/otp/resend")
    @FormUrlEncoded
    suspend fun resendOTP(
        @Header("Authorization") auth: String,
        @Field("mobile_number") mobile_number: String,
    ): OTPResend

    /**
     * Takes only the mobile number and no Authorization header. verifyForgotPIN and resetPIN then
     * repeat the same mobile_number and add a code, so callers must keep both values across the
     * three calls. This one returns a NetworkResponse, so a refused number can be read from the
     * ErrorResponse branch.
     */
    @POST("forget-password/otp/send")
    @FormUrlEncoded
    suspend fun sendForgetPasswordOTP(
        @Field("mobile_number") mobile_number: String
    ): NetworkResponse<VerifyForgotPINResponse, ErrorResponse>

    /**
     * Posts mobile_number, code and a type value as a form body, all non-null and always sent. The
     * VerifyForgotPINResponse is returned directly, so a failed check surfaces as an HttpException
     * and not as an error value as in sendForgetPasswordOTP.
     */
    @POST("forget-password/verify")
    @FormUrlEncoded
    suspend fun verifyForgotPIN(
        @Field("mobile_number") mobile_number: String,
        @Field("code") code: String,
        @Field("type") type: String,
    ): VerifyForgotPINResponse

    /**
     * Sends the new pin together with the same mobile_number and code used for verifyForgotPIN.
     * Unlike register there is no pin_confirmation field, so any check that two entered PINs match
     * has to happen before this call.
     */
    @POST("forget-password/reset")
    @FormUrlEncoded
    suspend fun resetPIN(
        @Field("mobile_number") mobile_number: String,
        @Field("code") code: String,
        @Field("pin") pin: String,
    ): VerifyForgotPINResponse

    // Employee
    @GET("employee/all")
    suspend fun getAllEmployee(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String?
    ): List<Employee>

    /**
     * A null value drops its key; image_src is always sent, blank inputs as empty values.
     * The salary is sent under monthly_salary.
     */
    @GET("employee/add")
    suspend fun addEmployee(
        @Header("Authorization") auth: String?, @Query("shop_id") sid: String?,
        @Query("name") name: String?, @Query("employee_id") employee_id: String?,
        @Query("position") position: String?, @Query("address") address: String?,
        @Query("mobile") mobile: String?, @Query("email") email: String?,
        @Query("monthly_salary") salary: String?, @Query("image_src") image: String
    ): EmployeeAddingResponse

    /**
     * Differs from addEmployee in two keys. The record is picked by id, and the salary goes out
     * under salary, not monthly_salary. image_src is nullable here, so a null image omits the key,
     * whereas addEmployee always sends it. Each other null argument is likewise left off the query
     * string.
     */
    @GET("employee/edit")
    suspend fun updateEmployee(
        @Header("Authorization") auth: String?, @Query("shop_id") sid: String?,
        @Query("id") id: String?, @Query("name") name: String?,
        @Query("employee_id") employee_id: String?, @Query("position") position: String?,
        @Query("address") address: String?, @Query("mobile") mobile: String?,
        @Query("email") email: String?, @Query("salary") salary: String?,
        @Query("image_src") image: String?
    ): EmployeeAddingResponse

    /**
     * Picks the employee by shop_id and id, both sent as GET query keys. Both are nullable, and a
     * null one leaves its key out of the URL entirely. The outcome is reported only through the
     * decoded EmployeeAddingResponse or a thrown HttpException.
     */
    @GET("employee/delete")
    suspend fun deleteEmployee(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String?,
        @Query("id") id: String?
    ): EmployeeAddingResponse

    // Customer
    @GET("customer/all")
    suspend fun getAllCustomer(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String?
    ): List<Customer>

    /**
     * The argument named position is sent under the email key. image_src is non-null and always
     * present, even as an empty value, while any other null argument drops its key. Values are
     * URL-encoded into the query string, so a space in an address is sent as %20.
     */
    @GET("customer/add")
    suspend fun addCustomer(
        @Header("Authorization") auth: String?, @Query("shop_id") sid: String?,
        @Query("name") name: String?, @Query("email") position: String?,
        @Query("address") address: String?, @Query("mobile") mobile: String?,
        @Query("image_src") image: String
    ): CustomerAddingResponse

    /**
     * Same keys as addCustomer plus id. Here image_src is nullable, so passing null omits
     * image_src altogether instead of sending it empty.
     */
    @GET("customer/edit")
    suspend fun updateCustomer(
        @Header("Authorization") auth: String?, @Query("shop_id") sid: String?,
        @Query("id") id: String?, @Query("name") name: String?, @Query("email") position: String?,
        @Query("address") address: String?, @Query("mobile") mobile: String?,
        @Query("image_src") image: String?
    ): CustomerAddingResponse

    /**
     * Selects the customer by shop_id and id on a GET query string. A null id removes that key,
     * and the reply arrives as a CustomerAddingResponse.
     */
    @GET("customer/delete")
    suspend fun deleteCustomer(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String?,
        @Query("id") id: String?
    ): CustomerAddingResponse

    // Supplier
    @GET("supplier/all")
    suspend fun getAllSupplier(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String?
    ): List<Supplier>

    /**
     * Carries the same contact keys as addCustomer plus supplied_items, which travels as one
     * string. Any list of items must be joined or serialized by the caller first. image_src is
     * typed non-null and is always sent.
     */
    @GET("supplier/add")
    suspend fun addSupplier(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String?,
        @Query("name") name: String?,
        @Query("email") position: String?,
        @Query("address") address: String?,
        @Query("mobile") mobile: String?,
        @Query("supplied_items") supplied_items: String?,
        @Query("image_src") image: String
    ): SupplierAddingResponse

    /**
     * Same keys as addSupplier plus id. A null value drops its key; blank inputs are sent empty.
     */
    @GET("supplier/edit")
    suspend fun updateSupplier(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String?,
        @Query("id") id: String?,
        @Query("name") name: String?,
        @Query("email") position: String?,
        @Query("address") address: String?,
        @Query("mobile") mobile: String?,
        @Query("supplied_items") supplied_items: String?,
        @Query("image_src") image: String?
    ): SupplierAddingResponse

    /**
     * Selects the supplier by shop_id and id as query keys. Null values drop their keys, and the
     * reply is decoded as SupplierAddingResponse.
     */
    @GET("supplier/delete")
    suspend fun deleteSupplier(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String?,
        @Query("id") id: String?
    ): SupplierAddingResponse

    // Product
    @GET("product/all")
    suspend fun getAllProduct(
        @Header("Authorization") auth: String?, @Query("shop_id") shop_id: String?
    ): List<Product>

    /**
     * Sends a whole product as GET query keys. Non-string values become text, so vat_applicable
     * true is sent as true and a vat_percent of 5.0 as 5.0. A null sub_category, image_url or
     * shipping_cost drops its key. attribute and product_type are plain strings, so structured
     * attribute data must already be encoded by the caller. The NetworkResponse result returns a
     * server rejection as an ErrorResponse value.
     */
    @GET("product/add")
    suspend fun addProduct(
        @Header("Authorization") userId: String, @Query("shop_id") shopId: String,
        @Query("sub_category") catId: String?, @Query("name") name: String,
        @Query("selling_price") price: String, @Query("description") description: String,
        @Query("stock") stock: String, @Query("cost_price") cost_price: String,
        @Query("vat_applicable") vat_applicable: Boolean, @Query("vat_percent") vat_percent: Double,
        @Query("image_url") image: String?, @Query("attribute") attribute: String,
        @Query("product_type") product_type: String, @Query("barcode") finalBarcode: String,
        @Query("sell_online") sell_product_online: Boolean,
        @Query("shipping_cost") delivery_charge: Double?
    ): NetworkResponse<ProductAddedResponse, ErrorResponse>

    /**
     * Addresses the product by id and the variant by variation_id. Some keys differ from
     * addProduct: the cost price travels as cost, and a variance_name key is added. sell_online is
     * nullable here, so null omits it, whereas addProduct always sends sell_online. Like
     * addProduct, failures come back through NetworkResponse.
     */
    @GET("product/edit")
    suspend fun updateProduct(
        @Header("Authorization") auth: String, @Query("id") id: String,
        @Query("variation_id") vid: String, @Query("sub_category") category_id: String?,
        @Query("name") name: String, @Query("variance_name") variance_name: String,
        @Query("selling_price") selling_price: String, @Query("stock") stock: String,
        @Query("cost") cost_price: String, @Query("description") description: String,
        @Query("image_url") image_url: String?, @Query("vat_applicable") vat_applicable: Boolean,
        @Query("vat_percent") percent: Double, @Query("barcode") barcode: String?,
        @Query("sell_online") sell_online: Boolean?,
        @Query("shipping_cost") delivery_charge: Double?
    ): NetworkResponse<ProductAddedResponse, ErrorResponse>

    /**
     * Needs shop_id, product id and variance_id, all non-null, so each key is always present. The
     * success body is decoded straight into ErrorResponse, the type used for failure bodies
     * elsewhere in this interface. A non-2xx status throws and does not return that object.
     */
    @GET("product/delete")
    suspend fun deleteProduct(
        @Header("Authorization") auth: String,
        @Query("shop_id") shop_id: String,
        @Query("id") pid: String,
        @Query("variance_id") variance_id: String
    ): ErrorResponse

    // Category
    @GET("product/categories")
    suspend fun getAllCategory(
        @Query("user_id") uid: Int?
    ): List<Category>

    /**
     * Unlike the category listing, which needs only an optional user_id, this call takes the
     * Authorization header. It posts category_id as an Int form field, so 7 is sent as
     * category_id=7, together with the name.
     */
    @FormUrlEncoded
    @POST("product/categories/add")
    suspend fun addCategory(
        @Header("Authorization") auth: String,
        @Field("category_id") cid: Int,
        @Field("name") name: String,
    ): CategoryAddedResponse

    // Notification
    @GET("notification/all")
    suspend fun getAllNotification(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: String
    ): List<Notification>

    /**
     * Sends title, details and time in the query string and no body, so long details text
     * lengthens the URL and is URL-encoded. time is a String, so its format is whatever the caller
     * builds.
     */
    @GET("notification/add")
    suspend fun addNotification(
        @Header("Authorization") auth: String, @Query("shop_id") sid: String,
        @Query("title") title: String, @Query("details") details: String,
        @Query("time") time: String
    ): NotificationAddedResponse

    /**
     * Removes one notification picked by id within shop_id. All three values are non-null, and the
     * reply is a GenericResponse.
     */
    @GET("notification/delete")
    suspend fun deleteNotification(
        @Header("Authorization") auth: String, @Query("shop_id") sid: String,
        @Query("id") nid: String
    ): GenericResponse

    // Shop
    @GET("shop/all")
    suspend fun getAllShop(
        @Header("Authorization") auth: String?
    ): List<Shop>

    /**
     * lat, lng and vat_percent are Floats, and shop_number, floor_number and area are Ints, so
     * these keys are always sent. Passing 0 sends 0, not an absent key. A Float keeps about seven
     * significant digits, so a coordinate with more digits may reach the server rounded. referral,
     * public_number, logo_url and public are dropped when null. Failures come back as
     * NetworkResponse values.
     */
    @GET("shop/create")
    suspend fun addShop(
        @Header("Authorization") auth: String?,
        @Query("name") name: String?,
        @Query("type") type: String?,
        @Query("address") address: String?,
        @Query("lat") lat: Float, @Query("lng") lng: Float,
        @Query("shop_number") shop_number: Int,
        @Query("floor_number") floor_number: Int,
        @Query("area") area: Int,
        @Query("vat_percent") vat_percent: Float,
        @Query("referral") referral: String?,
        @Query("public_number") public_number: String?,
        @Query("logo_url") image: String?,
        @Query("public") sellOnline: Boolean?
    ): NetworkResponse<ShopAddedResponse, ErrorResponse>

    /**
     * Unlike addShop, there is no referral or public flag. Null values are omitted. The shop is
     * addressed by the shop_id query key.
     */
    @GET("shop/edit")
    suspend fun updateShop(
        @Header("Authorization") auth: String?,
        @Query("shop_id") id: String?, @Query("name") name: String?,
        @Query("type") type: String?, @Query("address") address: String?,
        @Query("lat") lat: Float, @Query("lng") lng: Float,
        @Query("shop_number") shop_number: Int,
        @Query("floor_number") floor_number: Int,
        @Query("area") area: Int,
        @Query("vat_percent") vat_percent: Float,
        @Query("public_number") public_number: String?,
        @Query("logo_url") image: String?
    ): NetworkResponse<ShopAddedResponse, ErrorResponse>

    /**
     * Reuses ShopAddedResponse as its success type and returns a NetworkResponse. A refused
     * subscription check can therefore be handled through the error branch without catching an
     * exception. Both the Authorization header and shop_id are required.
     */
    @GET("subscription/verify")
    suspend fun verifySubscription(
        @Header("Authorization") auth: String, @Query("shop_id") sid: String
    ): NetworkResponse<ShopAddedResponse, ErrorResponse>

    /**
     * Takes only the Authorization header and sends no shop id. The body is decoded as a list of
     * TrainingVideo.
     */
    @GET("training/video")
    suspend fun getAllTrainingVideo(
        @Header("Authorization") auth: String
    ): List<TrainingVideo>

    // Shop Type
    @GET("shop/types")
    suspend fun getAllShopType(): List<ShopType>

    // Area
    @GET("area/all")
    suspend fun getAllArea(): List<Division>

    // Product Quick Add
    @GET("product/quick_add/all")
    suspend fun getAllQuickAddProduct(
        @Query("category_id") category_id: String?,
        @Query("page") page: Int,
    ): QuickProductResponse

    // Product Default Attribute
    @GET("product/default_attribute")
    suspend fun getAllProductDefaultAttribute(
    ): List<ProductDefaultAttribute>

    // Product Attribute
    @GET("product/attribute")
    suspend fun getAllProductAttribute(
        @Header("Authorization") auth: String,
        @Query("shop_id") shop_id: String
    ): AttributeGettingResponse

    // Variance
    @GET("variation/add")
    suspend fun addVariance(
        @Header("Authorization") auth: String,
        @Query("shop_product_id") user_id: String, @Query("name") varianceName: String,
        @Query("criteria") criteria: String, @Query("selling_price") price: String,
        @Query("stock") stock: String, @Query("cost_price") cost_price: String,
        @Query("image_url") image: String?, @Query("barcode") finalBarcode: String?,
        @Query("approved") approved: Boolean
    ): VariationAddedResponse

    // Transaction
    @GET("transaction/all")
    suspend fun getAllTransaction(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: Int, @Query("page") page: Int? = null
    ): GetAllTransactionResponse

    /**
     * Posts a sale as a form body. transaction_items is one string, so the item list must be
     * serialized by the caller and reaches the server as a single field. Double totals are written
     * as text, so a total_vat of 12.5 goes as total_vat=12.5, while received_amount and
     * change_amount are already strings. Customer, employee, note, local_id, due_amount,
     * receipt_image and created_at fields are omitted when null. The bare TransactionAddedResponse
     * return means a non-2xx reply throws.
     */
    @FormUrlEncoded
    @POST("transaction/add")
    suspend fun addTransaction(
        @Header("Authorization") auth: String,
        @Field("shop_id") sid: Int,
        @Field("time") time: String,
        @Field("total_price") totalPrice: Double?,
        @Field("total_discount") discount: Double?,
        @Field("total_item") totalItem: Double,
        @Field("payment_method") paymentMethod: String,
        @Field("received_amount") receivedAmount: String,
        @Field("change_amount") changeAmount: String,
        @Field("customer_name") customerName: String?,
        @Field("customer_address") customerAddress: String?,
        @Field("customer_mobile") customerMobile: String?,
        @Field("employee_name") employee_name: String?,
        @Field("employee_mobile") employee_mobile: String?,
        @Field("employee_id") employee_id: String?,
        @Field("transaction_barcode") transactionBarcode: String?,
        @Field("transaction_items") transactionItemList: String,
        @Field("total_vat") total_vat: Double,
        @Field("note") note: String?,
        @Field("local_id") local: String?,
        @Field("total_profit") total_profit: Double,
        @Field("due_amount") due_amount: Double?,
        @Field("receipt_image") receipt_image: String?,
        @Field("created_at") created_at: String?
    ): TransactionAddedResponse

    @FormUrlEncoded
    @POST("transaction/delete/{tid}")
    suspend fun deleteTransaction(
        @Header("Authorization") auth: String,
        @Path("tid") tid: Int, @Field("shop_id") shop_id: Int
    ): GenericResponse

// Digital Payment

    @FormUrlEncoded
    @POST("digital_payment/transaction")
    suspend fun digitalPayment(
        @Header("Authorization") auth: String,
        @Field("shop_id") sid: String,
        @Field("time") time: String,
        @Field("total_price") totalPrice: String?,
        @Field("total_discount") discount: String?,
        @Field("total_item") totalItem: String,
        @Field("payment_method") paymentMethod: String,
        @Field("received_amount") receivedAmount: String,
        @Field("change_amount") changeAmount: String,
        @Field("customer_name") customerName: String?,
        @Field("customer_address") customerAddress: String?,
        @Field("customer_mobile") customerMobile: String?,
        @Field("employee_name") employee_name: String?,
        @Field("employee_mobile") employee_mobile: String?,
        @Field("employee_id") employee_id: String?,
        @Field("transaction_barcode") transactionBarcode: String?,
        @Field("transaction_items") transactionItemList: String,
        @Field("total_vat") total_vat: String,
        @Field("note") note: String?,
        @Field("total_profit") total_profit: Double,
    ): DigitalPaymentTransactionAddedResponse

    /**
     * Sends only shop_id and amount on the query string. amount is a Double, so 150.0 is sent as
     * amount=150.0, not 150.
     */
    @GET("digital_payment/custom")
    suspend fun createAllDigitalPayment(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: Int,
        @Query("amount") amount: Double,
    ): DigitalPaymentCreatedResponse

    /**
     * installment and payable_amount are nullable and drop out of the form body when null, leaving
     * shop_id, amount and any customer fields. The reply shares DigitalPaymentCreatedResponse with
     * createAllDigitalPayment, so both results are read the same way.
     */
    @FormUrlEncoded
    @POST("digital_payment/emi")
    suspend fun addEmi(
        @Header("Authorization") auth: String,
        @Field("shop_id") sid: Int,
        @Field("amount") amount: Double,
        @Field("customer_name") customer_name: String?,
        @Field("customer_mobile") customer_mobile: String?,
        @Field("customer_address") customer_address: String?,
        @Field("installment") installment: Int?,
        @Field("payable_amount") payable_amount: Double?,
    ): DigitalPaymentCreatedResponse

    /**
     * Lists the shop's digital payments by Int shop_id, decoded straight into a list and throwing
     * on a non-2xx reply.
     */
    @GET("digital_payment/all")
    suspend fun getAllDigitalPayment(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: Int,
    ): List<DigitalPayment>

    /**
     * Takes the same customer keys and amount as updateDue but targets digital_payment/due and
     * returns DigitalPaymentDueAddedResponse. The Authorization header is nullable, and a null
     * value leaves the header off the request.
     */
    @GET("digital_payment/due")
    suspend fun updateDueDigitalPayment(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String, @Query("customer_id") cid: String,
        @Query("customer_name") name: String, @Query("customer_mobile") customer_mobile: String,
        @Query("customer_address") customer_address: String?, @Query("amount") amount: Double,
    ): DigitalPaymentDueAddedResponse

    /**
     * Digital-payment counterpart of exchange with the same keys except total_profit. exchange and
     * refund are strings, so any item lists must be serialized first. A null value drops its key,
     * while payment_method is always sent.
     */
    @GET("digital_payment/exchange")
    suspend fun exchangeDigitalPayment(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: Int,
        @Query("transaction_id") id: Int,
        @Query("total_item") totalItem: Double,
        @Query("total_price") totalPrice: Double,
        @Query("total_vat") total_vat: Double,
        @Query("exchange") exchange: String?,
        @Query("refund") refund: String?,
        @Query("payment_method") paymentMethod: String,
    ): DigitalPaymentTransactionAddedResponse

    /**
     * Returns the shop's EMI records for an Int shop_id as a list. A non-2xx reply throws.
     */
    @GET("digital_payment/emi_list")
    suspend fun getAllEmi(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: Int,
    ): List<Emi>

    // Transaction Item
    @GET("transaction/items/all")
    suspend fun getAllTransactionItem(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: String, @Query("existing_id") existing_id: String? = null
    ): List<TransactionItem>

    // Transaction Payment Type
    @GET("transaction/payment_types")
    suspend fun getAllPaymentType(
    ): List<TransactionPaymentType>

    /**
     * Takes only the Authorization header and returns the decoded StoreCredential body directly.
     */
    @GET("pay/store")
    suspend fun getStoreCredential(
        @Header("Authorization") auth: String,
    ): StoreCredential

    /**
     * A PUT with a form-encoded body; id is substituted into the path. local_id, receipt_image,
     * created_at and details are omitted when null.
     */
    @FormUrlEncoded
    @PUT("transaction/quick_sell/edit/{qid}")
    suspend fun updateQuickSell(
        @Header("Authorization") token: String,
        @Path("qid") id: Int,
        @Field("shop_id") shopId: Int,
        @Field("local_id") local_id: Int?,
        @Field("amount") amount: Double,
        @Field("receipt_image") receiptImage: String?,
        @Field("created_at") createdAt: String?,
        @Field("details") details: String?,
    ): QuickSellAddedResponse

    /**
     * Posts the same form fields as updateQuickSell, but to the add path with no id in the path.
     * local_id, receipt_image, created_at and details are omitted when null, while amount is
     * always written, so 250.0 is sent as amount=250.0.
     */
    @FormUrlEncoded
    @POST("transaction/quick_sell/add")
    suspend fun addQuickSell(
        @Header("Authorization") token: String,
        @Field("shop_id") shopId: Int,
        @Field("local_id") local_id: Int?,
        @Field("amount") amount: Double,
        @Field("receipt_image") receiptImage: String?,
        @Field("created_at") createdAt: String?,
        @Field("details") details: String?,
    ): QuickSellAddedResponse

    /**
     * Sends the recalculated totals of an existing sale, picked by transaction_id, as query keys.
     * exchange and refund are nullable strings, so either can be left out, while payment_method is
     * always present. The result type matches addTransaction.
     */
    @GET("transaction/exchange")
    suspend fun exchange(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: Int,
        @Query("transaction_id") id: Int,
        @Query("total_item") totalItem: Double,
        @Query("total_price") totalPrice: Double,
        @Query("total_vat") total_vat: Double,
        @Query("total_profit") total_profit: Double,
        @Query("exchange") exchange: String?,
        @Query("refund") refund: String?,
        @Query("payment_method") paymentMethod: String,
    ): TransactionAddedResponse

    /**
     * Takes every form field of addTransaction plus the tid path segment and an optional refund
     * field. A caller can therefore rebuild the request from the same values used to create the
     * sale. tid 42 posts to transaction/edit/42, and null optional fields are omitted as in
     * addTransaction.
     */
    @FormUrlEncoded
    @POST("transaction/edit/{tid}")
    suspend fun updateTransaction(
        @Header("Authorization") auth: String,
        @Path("tid") tid: Int,
        @Field("shop_id") sid: Int,
        @Field("time") time: String,
        @Field("total_price") totalPrice: Double?,
        @Field("total_discount") discount: Double?,
        @Field("total_item") totalItem: Double,
        @Field("payment_method") paymentMethod: String,
        @Field("received_amount") receivedAmount: String,
        @Field("change_amount") changeAmount: String,
        @Field("customer_name") customerName: String?,
        @Field("customer_address") customerAddress: String?,
        @Field("customer_mobile") customerMobile: String?,
        @Field("employee_name") employee_name: String?,
        @Field("employee_mobile") employee_mobile: String?,
        @Field("employee_id") employee_id: String?,
        @Field("transaction_barcode") transactionBarcode: String?,
        @Field("transaction_items") transactionItemList: String,
        @Field("total_vat") total_vat: Double,
        @Field("note") note: String?,
        @Field("local_id") local: String?,
        @Field("total_profit") total_profit: Double,
        @Field("due_amount") due_amount: Double?,
        @Field("receipt_image") receipt_image: String?,
        @Field("created_at") created_at: String?,
        @Field("refund") refund: String?,
    ): TransactionAddedResponse

    // Campaign
    @GET("campaign")
    suspend fun getCampaign(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: Int,
        @Query("package") packageSelected: String?,
    ): Campaign

    // Subscription
    @GET("subscription/all")
    suspend fun getAllSubscriptionItem(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: Int
    ): List<SubscriptionItem>

    /**
     * subscription_package_id, campaign_id and trx_id are omitted when null. duration,
     * amount_paid and package are always sent.
     */
    @GET("subscription/add")
    suspend fun addSubscriptionPayment(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: String,
        @Query("duration") duration: Int,
        @Query("amount_paid") amount_paid: Double,
        @Query("package") packageSelected: String,
        @Query("subscription_package_id") packageID: Int?,
        @Query("campaign_id") campaignID: Int?,
        @Query("trx_id") trx_id: String?
    ): SubscriptionPaymentAddingResponse

    /**
     * package is non-null here, unlike in getCampaign, so it is always sent along with shop_id.
     * The result is a list of SubscriptionPackage.
     */
    @GET("subscription/packages")
    suspend fun getAllSubscriptionPackage(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: Int,
        @Query("package") packageSelected: String,
    ): List<SubscriptionPackage>

    // Quick Add
    @GET("product/quick_add/add")
    suspend fun quickAdd(
        @Header("Authorization") userId: String, @Query("shop_id") shopId: String,
        @Query("products") json_array: String,
    ): GenericResponse

    // Audit
    @GET("audit/add")
    suspend fun audit(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String?, @Query("audit_items") audit_items: String?,
        @Query("time") time: String
    ): AuditAddedResponse

    // Update Stock
    @FormUrlEncoded
    @POST("product/stock")
    suspend fun updateStock(
        @Header("Authorization") auth: String?,
        @Field("shop_id") sid: String?, @Field("products") products: String?,
    ): GenericResponse

    // Upload
    @Multipart
    @POST("upload")
    suspend fun upload(
        @Header("Authorization") auth: String?,
        @Part file: MultipartBody.Part,
        @Part("type") type: RequestBody
    ): UploadResponse

    // Account Info
    @GET("account_information/show")
    suspend fun getAccountInformation(
        @Header("Authorization") auth: String,
    ): SellerResponse

    /**
     * account_type is always sent. bkash, account_name, account_number, bank_name and
     * bank_routing_number each drop out when null, so only the keys that fit the chosen account
     * type need values. All of them travel in the URL query string.
     */
    @GET("account_information/store")
    suspend fun saveAccountInformation(
        @Header("Authorization") auth: String,
        @Query("shop_id") shop_id: String,
        @Query("account_type") accountType: String,
        @Query("bkash") bkash: String?,
        @Query("account_name") accountName: String?,
        @Query("account_number") account_number: String?,
        @Query("bank_name") bank_name: String?,
        @Query("bank_routing_number") bank_routing_number: String?,
    ): GenericResponse

    // Due
    @GET("due/all")
    suspend fun getAllDue(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: String
    ): DueResponse

    /**
     * transaction_id, created_at and receipt_image are omitted when null.
     */
    @GET("due/lend")
    suspend fun addDue(
        @Header("Authorization") auth: String,
        @Query("shop_id") shop_id: String,
        @Query("customer_id") cid: String,
        @Query("customer_name") name: String,
        @Query("customer_mobile") customer_mobile: String,
        @Query("customer_address") customer_address: String?,
        @Query("amount") amount: Double,
        @Query("transaction_id") transaction_id: String?,
        @Query("created_at") created_at: String?,
        @Query("receipt_image") receipt_image: String?,
    ): DueAddedResponse

    /**
     * Uses the same customer keys and amount as addDue but calls due/receive, and it has no
     * transaction_id, created_at or receipt_image. customer_address is the only nullable query
     * value. Authorization is nullable too, and null omits the header.
     */
    @GET("due/receive")
    suspend fun updateDue(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String, @Query("customer_id") cid: String,
        @Query("customer_name") name: String, @Query("customer_mobile") customer_mobile: String,
        @Query("customer_address") customer_address: String?, @Query("amount") amount: Double,
    ): DueAddedResponse

    /**
     * Selects what to delete by shop_id and a name key only, with no numeric id. Authorization may
     * be null, which drops the header.
     */
    @GET("due/delete")
    suspend fun deleteDue(
        @Header("Authorization") auth: String?, @Query("shop_id") sid: String,
        @Query("name") name: String,
    ): GenericResponse

    // Recharge
    @FormUrlEncoded
    @POST("wallet/add")
    suspend fun recharge(
        @Header("Authorization") auth: String,
        @Field("shop_id") sid: String, @Field("amount") amount: Float,
    ): GenericResponse

    // Wallet
    @GET("wallet/all")
    suspend fun getWallet(
        @Header("Authorization") auth: String,
        @Query("shop_id") shop_id: Int
    ): WalletResponse

    // Wallet
    @FormUrlEncoded
    @POST("wallet/withdraw")
    suspend fun sendWithdrawRequest(
        @Header("Authorization") auth: String,
        @Field("shop_id") sid: String,
        @Field("amount") amount: Float,
        @Field("message") message: String,
        @Field("payment_method") payment_method: String,
        @Field("account_number") accountNumber: String?,
    ): GenericResponse

    // Conversation
    @GET("conversation/all")
    suspend fun getAllConversation(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: String
    ): List<Conversation>

    // Message
    @GET("message/all")
    suspend fun getAllMessage(
        @Header("Authorization") auth: String,
        @Query("conversation_id") conversation_id: String, @Query("page") page: Int
    ): GetAllMessageResponse

    /**
     * Posts conversation_id and the message text as a form body, so the text is form-encoded in
     * the body and does not lengthen the URL. The reply is a MessageAddedReponse.
     */
    @FormUrlEncoded
    @POST("message/add")
    suspend fun addMessage(
        @Header("Authorization") auth: String,
        @Field("conversation_id") conversation_id: String,
        @Field("message") message: String
    ): MessageAddedReponse

    // Expense
    @GET("expense/all")
    suspend fun getAllExpense(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String?
    ): List<Expense>

    /**
     * Every argument is nullable, so any null value drops its key, including shop_id. amount and
     * time are strings, so number and date formatting are left to the caller.
     */
    @GET("expense/add")
    suspend fun addExpense(
        @Header("Authorization") auth: String?,
        @Query("shop_id") sid: String?, @Query("type") type: String?,
        @Query("purpose") purpose: String?, @Query("details") details: String?,
        @Query("amount") amount: String?, @Query("time") time: String?
    ): ExpenseAddingResponse

    // Salary
    @GET("salary/all")
    suspend fun getAllSalary(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: String
    ): List<Salary>

    /**
     * All keys are non-null strings and are always sent. The record is tied to an employee by
     * employee_id and carries both a time and an expense_time value.
     */
    @GET("salary/add")
    suspend fun addSalary(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: String, @Query("employee_id") employee_id: String,
        @Query("type") type: String, @Query("purpose") purpose: String,
        @Query("details") details: String, @Query("amount") amount: String,
        @Query("time") time: String, @Query("expense_time") expense_time: String
    ): SalaryAddingResponse

    // QR
    @GET("qr/all")
    suspend fun getAllQRCode(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: String
    ): List<Qrcode>

    /**
     * Sends image_src and type as query keys. Only the image_src string travels here, not image
     * data.
     */
    @GET("qr/add")
    suspend fun addQRCode(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: String, @Query("image_src") image_src: String,
        @Query("type") type: String
    ): QRAddingResponse

    // App Version Check
    @POST("version/android")
    suspend fun checkAppVersion(
        @Header("Authorization") auth: String,
    ): VersionCheckResponse


    // FCM Token update
    @FormUrlEncoded
    @POST("fcm/update")
    suspend fun updateFCMToken(
        @Header("Authorization") auth: String,
        @Field("fcm_token") token: String,
    ): NetworkResponse<GenericResponse, ErrorResponse>

    // Analytics
    @FormUrlEncoded
    @POST("analytics/add")
    suspend fun analytics(
        @Header("Authorization") auth: String,
        @Header("user_id") user_id: String?,
        @Field("shop_id") shop_id: String?,
        @Field("event") event: String,
        @Field("app_platform") app_platform: String,
        @Field("app_version_code") app_version_code: Int,
        @Field("app_version_name") app_version_name: String,
        @Field("device") device: String,
    ): GenericResponse


    // NID Verification
    @Multipart
    @POST("nid/verify")
    suspend fun nidVerification(
        @Header("Authorization") auth: String,
        @Part("shop_id") sid: RequestBody,
        @Part("nid_number") nid: RequestBody,
        @Part front: MultipartBody.Part,
        @Part back: MultipartBody.Part,
    ): NetworkResponse<UserInformation, ErrorResponse>


    // Online Shop
    @GET("online-shop")
    suspend fun getOnlineShop(
        @Header("Authorization") auth: String,
        @Query("shop_id") sid: Int
    ): ShopInformation

    /**
     * Needs only the Authorization header and decodes the body as a plain list of strings.
     */
    @GET("online-shop/sample-banners")
    suspend fun onlineShopSampleBanner(
        @Header("Authorization") auth: String,
    ): List<String>

    /**
     * Posts the new slug for shop_id and returns the updated ShopInformation, so callers can
     * refresh their shop state from the reply.
     */
    @FormUrlEncoded
    @POST("online-shop/slug")
    suspend fun shopUpdateSlug(
        @Header("Authorization") auth: String,
        @Field("shop_id") shop_id: Int,
        @Field("slug") slug: String,
    ): ShopInformation

    /**
     * Sends only shop_id and no target state. The outcome is known only from the returned
     * ShopInformation.
     */
    @FormUrlEncoded
    @POST("online-shop/publish")
    suspend fun shopPublishToggle(
        @Header("Authorization") auth: String,
        @Field("shop_id") shop_id: Int,
    ): ShopInformation


    /**
     * Posts the logo url as a form field next to shop_id and returns ShopInformation.
     */
    @FormUrlEncoded
    @POST("online-shop/logo")
    suspend fun shopUpdateLogo(
        @Header("Authorization") auth: String,
        @Field("shop_id") shop_id: Int,
        @Field("url") url: String
    ): ShopInformation

    /**
     * Same shape as shopUpdateLogo but on the banner path. The url is form-encoded in the body.
     */
    @FormUrlEncoded
    @POST("online-shop/banner")
    suspend fun shopUpdateBanner(
        @Header("Authorization") auth: String,
        @Field("shop_id") shop_id: Int,
        @Field("url") url: String
    ): ShopInformation

    /**
     * Active, new and complete orders share this shape and differ only in the path segment. Each
     * takes an Int shop_id and returns a list of Order.
     */
    @GET("online-shop/orders/active")
    suspend fun getAllActiveOrder(
        @Header("Authorization") auth: String,
        @Query("shop_id") shop_id: Int
    ): List<Order>

    /**
     * Same request as getAllActiveOrder against the orders/new path.
     */
    @GET("online-shop/orders/new")
    suspend fun getAllNewOrder(
        @Header("Authorization") auth: String,
        @Query("shop_id") shop_id: Int
    ): List<Order>

    /**
     * Same request as getAllActiveOrder against the orders/complete path.
     */
    @GET("online-shop/orders/complete")
    suspend fun getAllCompleteOrder(
        @Header("Authorization") auth: String,
        @Query("shop_id") shop_id: Int
    ): List<Order>

    /**
     * Looks up one order by order_id alone, with no shop_id key.
     */
    @GET("online-shop/orders/details")
    suspend fun orderDetails(
        @Header("Authorization") auth: String,
        @Query("order_id") order_id: Int
    ): OrderDetailsResponse


    /**
     * fb, ig and yt are non-null, so all three are always posted. An unchanged link must be sent
     * as its current value, and a cleared one as an empty string.
     */
    @FormUrlEncoded
    @POST("online-shop/socials")
    suspend fun shopUpdateSocial(
        @Header("Authorization") auth: String,
        @Field("shop_id") shop_id: Int,
        @Field("fb") fb: String,
        @Field("ig") ig: String,
        @Field("yt") yt: String,
    ): ShopInformation

    /**
     * products is one form string, so the product selection must be serialized by the caller. The
     * reply is a GenericResponse.
     */
    @FormUrlEncoded
    @POST("online-shop/products")
    suspend fun shopUpdateProducts(
        @Header("Authorization") auth: String,
        @Field("shop_id") shop_id: Int,
        @Field("products") products: String,
    ): GenericResponse

    /**
     * Posts shop_id, order_id and a delivery_status string. It returns the same
     * OrderDetailsResponse type as orderDetails, so the reply can be read like a fresh detail
     * fetch.
     */
    @FormUrlEncoded
    @POST("online-shop/orders/update")
    suspend fun updateOrderDeliveryStatus(
        @Header("Authorization") auth: String,
        @Field("shop_id") shop_id: Int,
        @Field("order_id") order_id: Int,
        @Field("delivery_status") delivery_status: String,
    ): OrderDetailsResponse


}
