// Stand-in for the Firebase Authentication SDK and its sign-in service: email/password accounts
// kept in memory for the process, shared by every FirebaseApp, one signed-in user per app.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /**
     * Here the returned Task is already complete and failures are plain Exception, while the SDK
     * completes later and fails with FirebaseAuthInvalidUserException or
     * FirebaseAuthInvalidCredentialsException.
     */
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(accounts) {
        val account = accounts[email.lowercase()]
        when {
            account == null -> Tasks.forException(Exception("There is no user record corresponding to this identifier."))
            account.password != password -> Tasks.forException(Exception("The password is invalid."))
            else -> signIn(account)
        }
    }

    /** Creates the account with a new random uid and signs this instance in as it. */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        // This accepts any password, whereas the SDK rejects one shorter than six characters.
        synchronized(accounts) {
            if (accounts.containsKey(email.lowercase())) {
                return Tasks.forException(Exception("The email address is already in use by another account."))
            }
            var uid: String
            do uid = UUID.randomUUID().toString().replace("-", "").take(28) while (accounts.values.any { it.uid == uid })
            val account = Account(uid, email, password)
            accounts[email.lowercase()] = account
            return signIn(account)
        }
    }

    fun signOut() {
        currentUser = null
    }

    private fun signIn(account: Account): Task<AuthResult> {
        val user = FirebaseUser(account.uid, account.email)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    internal class Account(val uid: String, val email: String, var password: String)

    companion object {
        /** By lower-cased email, for all instances. */
        internal val accounts = HashMap<String, Account>()
        private val instances = HashMap<String, FirebaseAuth>()

        /** The instance of the default FirebaseApp. */
        @JvmStatic
        fun getInstance(): FirebaseAuth = forAppName(FirebaseApp.DEFAULT_APP_NAME)

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = forAppName(app.name)

        private fun forAppName(name: String) = synchronized(instances) { instances.getOrPut(name) { FirebaseAuth() } }
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?) {
    /** Succeeds when the credential is this user's email with its current password. */
    fun reauthenticate(credential: AuthCredential): Task<Void> = synchronized(FirebaseAuth.accounts) {
        val account = FirebaseAuth.accounts[credential.email.lowercase()]
        when {
            account == null || account.uid != uid -> Tasks.forException(Exception("The supplied credential is for another user."))
            account.password != credential.password -> Tasks.forException(Exception("The password is invalid."))
            else -> Tasks.forResult(null)
        }
    }

    /**
     * This never asks for a recent sign-in, which the SDK may require.
     */
    fun updatePassword(newPassword: String): Task<Void> {
        synchronized(FirebaseAuth.accounts) {
            val account = FirebaseAuth.accounts.values.firstOrNull { it.uid == uid }
                ?: return Tasks.forException(Exception("There is no user record corresponding to this identifier."))
            account.password = newPassword
            return Tasks.forResult(null)
        }
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

class AuthCredential internal constructor(internal val email: String, internal val password: String)

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = AuthCredential(email, password)
}
