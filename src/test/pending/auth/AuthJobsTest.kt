// J04, to go into src/test/java/auth/AuthJobsTest.kt (its setup) once the manifest has the line that
// play-services-basement's own manifest brings (no manifest merge in this build); without it
// GoogleSignIn.getClient(..).signInIntent throws GooglePlayServicesMissingManifestValueException:
//   <meta-data android:name="com.google.android.gms.version" android:value="@integer/google_play_services_version" />
// With that line it passes (checked with the line added locally).

    @Test
    fun j04_googleSignInSendsTheChosenAccountToTheServer() {
        val login = loginScreen()
        login.binding.submitButton.performClick()
        val signIn = shadowOf(login).nextStartedActivityForResult
        assertEquals(login.requestCodeSignIn, signIn.requestCode)
        // Left without picking an account, nobody is signed in and the server is not asked.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, Intent())
        assertNull(login.viewModel.loginResource.value)
        // The sign-in page answers with the account the user picks (here: the test's own account).
        val chosen = GoogleSignInAccount.fromAccount(Account("asha@example.com", "com.google"))
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", chosen))
        assertEquals("GooglePlus", prefs.getString("email_type", null))
        // The server stand-in signs in the account whose salted hash matches.
        assertEquals(HomeActivity::class.java.name, waitForStart(login).component!!.className)
    }
