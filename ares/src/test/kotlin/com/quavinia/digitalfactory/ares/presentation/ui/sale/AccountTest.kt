/*
 * Drives the login, registration and contact view models against an AresBackend. Its
 * authentication, token storage and retrofits are shared by every use case built here. A new
 * backend for each test, stopped afterwards, keeps a token stored by one test out of the next.
 * After each action backend.idle() is called before LiveData is read.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale

import android.app.Application
import com.quavinia.digitalfactory.ares.data.sale.preorder.NetworkAccountBimRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAccountUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.GetAuthenticationStateUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.LoginUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.RegisterUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ResetPasswordUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateLoginUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateMailUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidatePhoneUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateRegistrationUseCase
import com.quavinia.digitalfactory.ares.presentation.AresBackend
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login.LoginViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register.RegisterViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient.ContactClientViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pre-order account (login, register, reset password, contact). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest {

    private lateinit var backend: AresBackend

    @Before
    fun setUp() {
        backend = AresBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * All login use cases share backend.authentication, so a login made through one is visible to
     * the authentication-state use case.
     */
    private fun loginViewModel() = LoginViewModel(
        ValidateLoginUseCase(), ValidateMailUseCase(), LoginUseCase(backend.authentication),
        GetAuthenticationStateUseCase(backend.authentication), ResetPasswordUseCase(backend.authentication)
    )

    @Test
    fun aWrongLoginShowsTheServersMessageAndStoresNoToken() {
        val viewModel = loginViewModel()

        // The server rejects this password. Its message is expected to come through unchanged as
        // the failure text, with no success value, the loader turned off and no token stored.
        viewModel.login("client@example.com", "wrongpass1")
        backend.idle()

        assertEquals("Email ou mot de passe incorrect", viewModel.observeLoginFailure().value)
        assertNull(viewModel.observeLoginSucceed().value)
        assertEquals(false, viewModel.observeLoadingState().value)
        assertNull(backend.tokenStorage.getAccessTokenValue())
    }

    @Test
    fun loginThenContactPageGetsTheAccount() {
        val viewModel = loginViewModel()
        // The login and the reset request are queued together and both run during the single
        // idle() that follows.
        viewModel.login("client@example.com", "secret123")
        viewModel.sendForgottenPwd("client@example.com")
        backend.idle()
        assertEquals(true, viewModel.observeLoginSucceed().value)
        assertEquals(false, viewModel.observeSnackState().value)

        // Built on authenticatedRetrofit, so the account request is made after the login above has
        // stored a token.
        val contactApi = backend.module.providePreOrderContactApi(backend.authenticatedRetrofit)
        val contact = ContactClientViewModel(
            GetAccountUseCase(NetworkAccountBimRepository(contactApi)),
            GetAuthenticationStateUseCase(backend.authentication)
        )
        // redirect() loads the account; its email is expected to be the one just logged in with.
        contact.redirect()
        backend.idle()
        assertEquals("client@example.com", contact.observeAccountState().value!!.email)
    }

    @Test
    fun registeringANewAccountLogsIn() {
        val viewModel = RegisterViewModel(
            ValidateMailUseCase(), ValidatePhoneUseCase(), ValidateRegistrationUseCase(),
            RegisterUseCase(backend.authentication)
        )

        // A successful registration is expected to leave a non-empty access token, so registering
        // also logs the user in.
        viewModel.register("Camille", "camille@example.com", "motdepasse9", "0612345678")
        backend.idle()

        assertEquals(true, viewModel.observeRegistrationSucceed().value)
        assertEquals(false, backend.tokenStorage.getAccessTokenValue().isNullOrEmpty())
    }
}
