package com.welroro.partner

import android.app.Application
import com.google.firebase.database.FirebaseDatabase

class ZorkApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Ye ek line Firebase ki offline persistence on karti hai
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)
    }
}
