package com.welroro.partner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TechBackgroundViewTest {
    private fun pixels(view: View): IntArray {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return IntArray(view.width * view.height).also { bitmap.getPixels(it, 0, view.width, 0, 0, view.width, view.height) }
    }

    private fun isParticleBlue(c: Int) = Color.alpha(c) > 100 &&
        abs(Color.red(c) - 0x58) < 12 && abs(Color.green(c) - 0xA6) < 12 && Color.blue(c) > 0xF0

    @Test
    fun particlesAreDrawnAndMove() {
        FirebaseAuth.getInstance().signOut()
        // Frames only as the clock is advanced: Robolectric runs a repeating animator just twice.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val background = activity.findViewById<TechBackgroundView>(R.id.techBg)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // the first layout sizes the view
        val before = pixels(background)
        assertTrue(before.any(::isParticleBlue))

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val after = pixels(background)
        // The lines joining the particles cover most of the view, so moving particles change far
        // more pixels than the pulse of particles in place (about 3%).
        assertTrue(before.indices.count { before[it] != after[it] } > before.size / 4)
    }
}
