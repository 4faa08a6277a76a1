/*
 * Draws an animated background of drifting dots joined by fading lines. A ValueAnimator created in
 * init calls back on each frame, and each callback advances a shared phase counter, moves every
 * particle by its velocity and requests a redraw. onDraw then draws lines between close pairs,
 * followed by the pulsing particles. Particles are created in onSizeChanged, which also starts the
 * animator, so nothing moves until the view has a size. Detaching cancels the animator, and
 * reattaching restarts it.
 */
package com.welroro.partner

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import java.util.Random
import kotlin.math.hypot
import kotlin.math.sin

class TechBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * With 75 particles, every onDraw makes 75 * 74 / 2 = 2775 pair distance checks.
     */
    private val particleCount = 75
    /**
     * Two particles are joined only when they are closer than this many pixels.
     */
    private val connectionDistance = 280f
    private val primaryColor = Color.parseColor("#58A6FF")
    
    // Paint objects for drawing
    private val paintFill = Paint().apply {
        color = primaryColor
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val paintStroke = Paint().apply {
        color = primaryColor
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    private val paintLine = Paint().apply {
        color = primaryColor
        isAntiAlias = true
        strokeWidth = 1.5f
    }

    private val particles = ArrayList<Particle>()
    private val random = Random()
    private var timeTracker = 0f
    private var animator: ValueAnimator? = null

    /**
     * Position and velocity are in pixels, with velocity counted per animator callback, and
     * pulseOffset shifts this particle's phase of the shared sine pulse.
     */
    private inner class Particle(var x: Float, var y: Float, var vx: Float, var vy: Float, var baseSize: Float, var type: Int, var pulseOffset: Float)

    init {
        // Smooth continuous animation loop
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The animated 0..1 value and the duration are never read, and the infinite repeat
            // only serves to get an update callback on every animation frame.
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Motion and pulse advance once per frame rather than by elapsed time, so they run
                // faster on displays with higher refresh rates.
                timeTracker += 0.05f
                updateParticles()
                invalidate() // Redraw the canvas
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every size change replaces all particles with fresh random ones scattered over the new
        // bounds.
        initParticles(w, h)
        // The check keeps a later resize from restarting an animator that is already running.
        if (animator?.isStarted == false) animator?.start()
    }

    private fun initParticles(w: Int, h: Int) {
        particles.clear()
        for (i in 0 until particleCount) {
            val type = if (random.nextFloat() > 0.7f) 1 else 0 // 1 = ringed node, 0 = plain dot
            particles.add(
                Particle(
                    x = random.nextFloat() * w, y = random.nextFloat() * h,
                    vx = (random.nextFloat() - 0.5f) * 1.2f, // Horizontal speed
                    vy = (random.nextFloat() - 0.5f) * 1.2f, // Vertical speed
                    baseSize = 2f + random.nextFloat() * 4f,
                    type = type,
                    pulseOffset = random.nextFloat() * 10f // Random pulse timing
                )
            )
        }
    }

    private fun updateParticles() {
        particles.forEach { p ->
            p.x += p.vx
            p.y += p.vy
            // Bounce off walls
            if (p.x < 0 || p.x > width) p.vx *= -1
            if (p.y < 0 || p.y > height) p.vy *= -1
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 1. Draw mesh connections (spider-web logic)
        for (i in particles.indices) {
            val p1 = particles[i]
            for (j in i + 1 until particles.size) {
                val p2 = particles[j]
                val dist = hypot(p1.x - p2.x, p1.y - p2.y)
                if (dist < connectionDistance) {
                    // Fade lines based on distance
                    paintLine.alpha = (200 * (1f - (dist / connectionDistance))).toInt()
                    canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paintLine)
                }
            }
        }

        // 2. Draw particles
        particles.forEach { p ->
            val glow = sin(timeTracker + p.pulseOffset)
            // glow lies in [-1, 1], so the size swings 1.5 px around a baseSize of 2..6 and never
            // drops below 0.5.
            val currentSize = p.baseSize + glow * 1.5f

            if (p.type == 1) {
                // Ringed node with a solid centre
                paintStroke.alpha = (glow * 50).toInt() + 180
                canvas.drawCircle(p.x, p.y, currentSize * 1.5f, paintStroke)
                // paintFill is shared with the plain dots, whose branch leaves a varying alpha on
                // it, so it is reset to opaque here.
                paintFill.alpha = 255
                canvas.drawCircle(p.x, p.y, 2f, paintFill)
            } else {
                // Cyber particles scattered in background
                paintFill.alpha = (glow * 80).toInt() + 150
                canvas.drawCircle(p.x, p.y, currentSize, paintFill)
            }
        }
    }

    // Reattached at the same size, onSizeChanged does not fire, so the animation restarts here.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A non-empty particle list means onSizeChanged has already run, so the animator never
        // starts before there is anything to move.
        if (particles.isNotEmpty() && animator?.isStarted == false) animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the update callbacks, so a detached view no longer moves particles or
        // invalidates itself.
        animator?.cancel()
    }
}
