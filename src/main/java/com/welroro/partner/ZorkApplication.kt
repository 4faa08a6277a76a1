package com.welroro.partner

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase

class ZorkApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Started here from the google_app_id and other Firebase strings in res/values, as no
        // manifest provider runs.
        FirebaseApp.initializeApp(this)
        // Ye ek line Firebase ki offline persistence on karti hai
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
    }
}
