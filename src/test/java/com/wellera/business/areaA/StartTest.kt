/*
 * Drives the sign-up, login, PIN-reset and launch-routing screens under Robolectric against the
 * in-process backend, then checks both what the screens show and what the backend's store holds
 * afterwards. Each test builds an activity, fills fields and clicks with the shared type and click
 * helpers, and follows the intent the screen started with next. Steps that go through the server
 * finish later, so the tests poll with waitUntil for a toast, a started intent or a fragment
 * before asserting. Checks the screen makes on its own are asserted right after the click.
 */
package com.wellera.business.areaA

import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import backend.Store.Row
import com.wellera.business.Backend
import com.wellera.business.TestSupport.waitUntil
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.DialogFragment.WelcomeGift.WelcomeGiftDialogFragment
import com.wellera.business.Login.LoginActivity
import com.wellera.business.OTP.ForgotPINActivity
import com.wellera.business.OTP.OTPActivity
import com.wellera.business.R
import com.wellera.business.Register.RegisterActivity
import com.wellera.business.Shop.ShopActivity
import com.wellera.business.Webview.WebviewActivity
import com.wellera.business.Welcome.WelcomeActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Only reads Backend.server and discards the value, so whatever setup that access performs
     * happens before any screen sends a request.
     */
    @Before
    fun backend() { Backend.server }

    /**
     * Inserts a user who has already passed OTP, with PIN 12345 and brand Karim Traders; the login
     * test and the taken-number check rely on these exact values.
     */
    private fun seedUser(mobile: String) =
        store.users.insert(Row.of("mobile_number", mobile, "pin", "12345", "brand_name", "Karim Traders", "otp_verified", true))

    /**
     * A wrong code must leave otp_verified false. Only the code the backend recorded in otpCodes
     * for this number opens the welcome_gift dialog, and its proceed button stores the
     * REGISTRATION state and starts ShopActivity with register=true.
     */
    @Test
    fun registerVerifyOtpThenWelcomeGiftOpensShop() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.click(R.id.welcomeRegister)
        val register = welcome.next(RegisterActivity::class.java)
        register.type(R.id.registerName, "Rahim Store")
        register.type(R.id.registerMobile, "01700000001")
        register.type(R.id.registerPassword, "12345")
        register.type(R.id.registerConfirmPassword, "12345")
        register.findViewById<CheckBox>(R.id.registerTerms).isChecked = true
        register.click(R.id.registerButton)
        // Registration waits for the server, so the OTP screen starts only after the reply; peek
        // leaves the intent in place for next to take.
        waitUntil { shadowOf(register).peekNextStartedActivity() != null }
        val otp = register.next(OTPActivity::class.java)
        assertTrue(otp.findViewById<TextView>(R.id.otpMobile).text.contains("01700000001"))
        otp.click(R.id.otpResend)
        // The resend reply arrives later and is shown as the otp_resent string, so the test polls
        // instead of asserting at once.
        waitUntil { ShadowToast.getTextOfLatestToast() == otp.getString(R.string.otp_resent) }
        otp.type(R.id.otpCode, "x")
        otp.click(R.id.otpVerify)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid OTP" }
        assertEquals(false, store.user("01700000001")["otp_verified"])
        // Reads the code the backend recorded for this number, so the test needs no fixed OTP.
        otp.type(R.id.otpCode, store.otpCodes["01700000001"]!!)
        otp.click(R.id.otpVerify)
        waitUntil { otp.supportFragmentManager.findFragmentByTag("welcome_gift") != null }
        assertEquals(true, store.user("01700000001")["otp_verified"])
        assertEquals("Rahim Store", TokenHelper.getUser(otp).brandName)
        (otp.supportFragmentManager.findFragmentByTag("welcome_gift") as WelcomeGiftDialogFragment).proceed.performClick()
        // Proceed stores the REGISTRATION state before leaving, and later launches route on that
        // state.
        assertEquals(Constant.REGISTRATION, TokenHelper.getAppState(otp))
        val shop = shadowOf(otp).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, shop.component!!.className)
        assertTrue(shop.getBooleanExtra("register", false))
    }

    /**
     * Empty or wrong fields are caught in a fixed order: brand name, PIN, mobile, terms, PIN
     * match. Each submit fills only the field the previous toast named, so reordering the screen's
     * checks breaks the matching assertion. These toasts are read right after the click; only the
     * server's duplicate-number error is waited for.
     */
    @Test
    fun registerRulesAndServerError() {
        // Seeds this number first so the server rejects it as already taken.
        seedUser("01800000003")
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fun submit(toast: String) = register.click(R.id.registerButton).also { assertEquals(toast, ShadowToast.getTextOfLatestToast()) }
        submit("Please provide your brand name")
        register.type(R.id.registerName, "Karim Traders")
        submit("Please provide a 5 digit pin")
        register.type(R.id.registerPassword, "12345")
        submit("Please provide your mobile number")
        register.type(R.id.registerMobile, "01800000003")
        submit("Please read and agree with the terms and condition")
        register.findViewById<CheckBox>(R.id.registerTerms).isChecked = true
        submit("PIN don't match!")
        register.type(R.id.registerConfirmPassword, "12345")
        register.click(R.id.registerButton)
        waitUntil { ShadowToast.getTextOfLatestToast() == "The mobile number has already been taken." }
        // A server error must not move on to the OTP screen.
        assertNull(shadowOf(register).nextStartedActivity)
    }

    /**
     * The terms link opens WebviewActivity, whose WebView then loads the terms page.
     */
    @Test
    fun termsOpenInTheWebView() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.click(R.id.registerTermsLink)
        val web = register.next(WebviewActivity::class.java)
        assertEquals("https://www.shopledger.example/terms-of-use", shadowOf(web.binding.webview).lastLoadedUrl)
    }

    /**
     * Login checks the mobile number and then the PIN on screen. The wrong PIN 11111 is rejected
     * by the server, and the seeded PIN 12345 opens ShopActivity and stores the user and a token
     * in Bearer form.
     */
    @Test
    fun logInOpensTheShopList() {
        seedUser("01800000001")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.click(R.id.welcomeLogin)
        val login = welcome.next(LoginActivity::class.java)
        login.click(R.id.loginButton)
        assertEquals("Please provide your mobile number", ShadowToast.getTextOfLatestToast())
        login.type(R.id.loginMobile, "01800000001")
        login.click(R.id.loginButton)
        assertEquals("Please provide a 5 digit pin", ShadowToast.getTextOfLatestToast())
        login.type(R.id.loginPin, "11111")
        login.click(R.id.loginButton)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid mobile number or PIN" }
        login.type(R.id.loginPin, "12345")
        login.click(R.id.loginButton)
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(ShopActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals("Karim Traders", TokenHelper.getUser(login).brandName)
        assertTrue(TokenHelper.getToken(login).startsWith("Bearer "))
    }

    /**
     * A wrong code comes back as the generic connection toast, not a specific one. The recorded
     * code shows the new-PIN step, and a mismatched confirmation is refused right after the click.
     * A match finishes the screen, and the store then holds the new PIN.
     */
    @Test
    fun forgotPinSendsVerifiesAndSetsTheNewPin() {
        seedUser("01800000002")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.loginForgotPin)
        val forgot = login.next(ForgotPINActivity::class.java)
        forgot.type(R.id.forgotPinMobile, "01800000002")
        forgot.click(R.id.forgotPinSend)
        // Each step becomes visible only after the server answers, so visibility is what the test
        // waits for.
        waitUntil { forgot.findViewById<android.view.View>(R.id.forgotPinCodeStep).isShown }
        forgot.type(R.id.forgotPinCode, "000000")
        forgot.click(R.id.forgotPinVerify)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Could not connect with our server" }
        forgot.type(R.id.forgotPinCode, store.otpCodes["01800000002"]!!)
        forgot.click(R.id.forgotPinVerify)
        waitUntil { forgot.findViewById<android.view.View>(R.id.forgotPinNewStep).isShown }
        forgot.type(R.id.forgotPinNew, "54321")
        forgot.type(R.id.forgotPinConfirm, "54320")
        forgot.click(R.id.forgotPinReset)
        assertEquals("PIN don't match!", ShadowToast.getTextOfLatestToast())
        forgot.type(R.id.forgotPinConfirm, "54321")
        forgot.click(R.id.forgotPinReset)
        waitUntil { forgot.isFinishing }
        assertEquals("54321", store.user("01800000002")["pin"])
    }

    /**
     * With no session the launcher stays put and shows Register. After login with the REGISTRATION
     * state it forwards to ShopActivity with register=true, and with the NORMAL state it forwards
     * to DashboardActivity. Each check builds a new WelcomeActivity because the state is read when
     * the activity starts.
     */
    @Test
    fun launcherRoutesByTheStoredSession() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals("Register", welcome.findViewById<Button>(R.id.welcomeRegister).text)
        login("01700000101")
        TokenHelper.saveAppState(Constant.REGISTRATION, app)
        val registering = shadowOf(Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, registering.component!!.className)
        assertTrue(registering.getBooleanExtra("register", false))
        TokenHelper.saveAppState(Constant.NORMAL, app)
        val signedIn = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(DashboardActivity::class.java.name, shadowOf(signedIn).nextStartedActivity.component!!.className)
    }
}
