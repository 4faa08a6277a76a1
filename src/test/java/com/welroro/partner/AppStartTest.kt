/*
 * Starts the app the way the home-screen launcher would and checks where a signed-out user lands.
 * The manifest's launch intent is resolved to its activity class, and that class is built and
 * driven by Robolectric. The test then checks the application class, the FirebaseApp project id,
 * and that LoginActivity shows its dealer id field, password field and login button.
 */
package com.welroro.partner

import android.app.Activity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherActivityComesUpOnTheLoginForm() {
        // Auth state carries over between tests in the run, and a user left signed in would be
        // forwarded past the login form.
        FirebaseAuth.getInstance().signOut()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume until it is visible, which
        // the isShown checks below depend on.
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()

        assertTrue(app is ZorkApplication)
        assertEquals("welroro-partner-local", FirebaseApp.getInstance().options.projectId)
        assertTrue(activity is LoginActivity)
        assertTrue(activity.findViewById<android.view.View>(R.id.etDealerId).isShown)
        assertTrue(activity.findViewById<android.view.View>(R.id.etPassword).isShown)
        assertEquals("ACCESS DASHBOARD", activity.findViewById<MaterialButton>(R.id.btnLogin).text.toString())
    }
}
