/*
 * Draws a translucent, non-touchable crosshair image in a system overlay window and keeps it
 * matched to stored settings while this lifecycle service runs. onCreate inflates the overlay,
 * records the shorter screen side, shows a notification, adds the view and then calls observeData.
 * observeData subscribes to repository flows and pushes each change into the image view or into
 * the one shared overlayParams. onStartCommand maps intent actions to toggle or stop commands. The
 * companion's running flow turns true in onCreate and false in onDestroy, so other code can watch
 * whether the service is alive.
 */
package me.pelvato.custom.aim.crosshair.ui.service

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.os.Build
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import command.DrawerCommand
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.OverlayBinding
import app.extensions.BitmapLoader
import app.extensions.InstalledAppsLoader
import app.extensions.WindowHelper
import app.extensions.observe
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.filter.repository.AppFilterRepository
import app.filter.repository.ImageModifierRepository
import app.filter.repository.ImageOffsetRepository
import app.filter.repository.ImageOptionRepository
import app.filter.repository.ToolboxRepository
import app.context.AppUsageChecker
import java.io.File
import javax.inject.Inject
import kotlin.math.min

@AndroidEntryPoint
class DrawerService : HiltBaseService() {
    @Inject
    lateinit var imageOptionRepository: ImageOptionRepository

    @Inject
    lateinit var imageOffsetRepository: ImageOffsetRepository

    @Inject
    lateinit var toolboxRepository: ToolboxRepository

    @Inject
    lateinit var appFilterRepository: AppFilterRepository

    @Inject
    lateinit var imageModifierRepository: ImageModifierRepository

    @Inject
    lateinit var appUsageChecker: AppUsageChecker

    @Inject
    lateinit var drawerNotifier: DrawerNotifier

    @Inject
    lateinit var drawerForegroundMonitor: DrawerForegroundMonitor

    @Inject
    lateinit var drawerToolbox: DrawerToolbox

    private lateinit var binding: OverlayBinding
    /**
     * Shorter display side in pixels, set once in onCreate; crosshair scale values are applied as
     * a percentage of it.
     */
    private var screenSize: Int = 0

    private val windowManager: WindowManager by lazy {
        getSystemService(WINDOW_SERVICE) as WindowManager
    }

    /**
     * A single instance shared by every observer: x and y updates mutate it in place and re-apply
     * it, so each update keeps the other axis's last value.
     */
    private val overlayParams: LayoutParams by lazy {
        LayoutParams(
            WRAP_CONTENT, WRAP_CONTENT, WindowHelper.overlayType(),
            FLAG_HARDWARE_ACCELERATED or FLAG_LAYOUT_NO_LIMITS or FLAG_LAYOUT_IN_SCREEN or FLAG_NOT_TOUCHABLE or FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setFitInsetsIgnoringVisibility(true)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Keeps the window under Android 12's default maximum obscuring opacity of 0.8, so
                // touches still pass through to the app beneath.
                alpha = 0.7f
            }
        }
    }

    /* Shifts the horizontal offset by the cutout size when the screen is rotated sideways */
    private fun applyNotchOffset(x: Int, cutOut: Boolean): Int {
        // The notch size is only queried when compensation is on; otherwise the inset stays 0.
        val inset = when {
            !cutOut -> 0
            else -> InstalledAppsLoader.notchSize(this)
        }

        return try {
            when {
                // With x = 20 and an inset of 80, ROTATION_90 gives 100 and ROTATION_270 gives
                // -100. Any throw from the rotation lookup falls back to the unshifted x.
                cutOut && WindowHelper.rotation(windowManager) == Surface.ROTATION_90 -> x + inset
                cutOut && WindowHelper.rotation(windowManager) == Surface.ROTATION_270 -> -(inset + x)
                else -> x
            }
        } catch (ex: Throwable) {
            x
        }
    }

    /**
     * Reads the current preset id and tint once each inside a coroutine, rather than following
     * later changes.
     */
    private fun loadPresetImage() = lifecycleScope.launch {
        binding.crosshair.setImageBitmap(BitmapLoader.load(context = this@DrawerService, id = imageOptionRepository.id.first()))
        binding.crosshair.setColorFilter(imageModifierRepository.getTint().first())
    }

    private fun observeData() {
        binding.crosshair.isClickable = false

        // Captured by the closures below: 0 means preset and 1 means custom. The id, tint and
        // customFile observers check it to ignore changes for the inactive mode. Until the mode
        // flow first emits, preset mode is assumed.
        var imageMode = 0 /* PRESET */

        observe(imageModifierRepository.getScale(), lifecycle) { value ->
            updateCrosshairWidth(value)
        }

        observe(imageModifierRepository.getAlpha(), lifecycle) {
            // A stored alpha of 7 becomes a view alpha of 0.7.
            binding.crosshair.alpha = it / 10F
        }

        observe(imageModifierRepository.getRotation(), lifecycle) {
            binding.crosshair.rotation = it.toFloat()
        }

        observe(imageOffsetRepository.offsetX, lifecycle) { x ->
            val notchCompensation = imageOffsetRepository.notchCompensation.first()
            val offsetX = applyNotchOffset(x, notchCompensation)
            overlayParams.x = offsetX
            WindowHelper.updateView(windowManager, binding.root, overlayParams)
        }

        observe(imageOffsetRepository.offsetY, lifecycle) { y ->
            overlayParams.y = y
            WindowHelper.updateView(windowManager, binding.root, overlayParams)
        }

        observe(imageOptionRepository.mode, lifecycle) {
            imageMode = it

            // Custom mode clears any tint and shows the cached file; every other value loads the
            // preset image with its tint.
            if (it == 1 /* CUSTOM */) {
                reloadOverlayImage()
            } else {
                loadPresetImage()
            }
        }

        /* LISTEN TO IMAGE CHANGES */

        observe(imageOptionRepository.customFile, lifecycle) {
            if (imageMode == 1) {
                reloadOverlayImage()
            }
        }

        observe(imageOptionRepository.id, lifecycle) { id ->
            if (imageMode == 0) {
                binding.crosshair.setImageBitmap(BitmapLoader.load(this@DrawerService, id))
            }
        }

        observe(imageModifierRepository.getTint(), lifecycle) { tint ->
            if (imageMode == 0) {
                binding.crosshair.setColorFilter(tint)
            }
        }

        // The monitor's visibility callback attaches or detaches the overlay root, using the same
        // shared params as the offset updates.
        drawerForegroundMonitor.setObserver { visible ->
            if (visible) {
                WindowHelper.addView(windowManager, binding.root, overlayParams)
            } else {
                WindowHelper.removeView(windowManager, binding.root)
            }
        }

        observe(appFilterRepository.enabledFlow, lifecycle) { enabled ->
            drawerForegroundMonitor.setFilterEnabled(enabled)
        }

        observe(appFilterRepository.allowedAppsFlow, lifecycle) { allowed ->
            drawerForegroundMonitor.setAllowedPackages(allowed.minus("me.example.custom.aim.crosshair"))
        }
    }

    private fun reloadOverlayImage() {
        binding.crosshair.clearColorFilter()
        // Custom images always come from one fixed file name in the external cache directory. If
        // the file is absent, the tint is still cleared but the previous bitmap stays.
        val file = File(getExternalCacheDir(), "custom-overlay.png")

        if (file.exists() && file.isFile) {
            binding.crosshair.setImageBitmap(null)
            binding.crosshair.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
        }
    }

    private fun updateCrosshairWidth(size: Int) {
        fun updateCrosshair() {
            val params = binding.crosshair.layoutParams
            // Integer division runs first: with screenSize 1080 and size 30, 1080 / 100 = 10,
            // giving a width of 300 px rather than 324.
            params.width = screenSize / 100 * size
            binding.crosshair.layoutParams = params
            WindowHelper.updateView(windowManager, binding.root, overlayParams)
        }

        // If the view is laid out with no pending layout, the width is applied now. Otherwise it
        // waits for the next layout pass, and the listener removes itself so it fires once.
        val inLayout = ViewCompat.isLaidOut(binding.crosshair) && !binding.crosshair.isLayoutRequested

        when {
            inLayout -> {
                updateCrosshair()
            }

            else -> {
                binding.crosshair.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        updateCrosshair()
                    }
                })
            }
        }
    }

    private fun attachToolbox() = lifecycleScope.launch {
        // The toolbox setting is read only once at start, so later changes do not show or hide it
        // here.
        toolboxRepository.observeEnabled().first().let {
            if (it) {
                drawerToolbox.show()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = OverlayBinding.inflate(LayoutInflater.from(this), null, false)
        lifecycleScope.launch { running.emit(true) }

        Resources.getSystem().displayMetrics.let { metrics ->
            screenSize = min(metrics.widthPixels, metrics.heightPixels)
        }

        drawerNotifier.showNotification()
        // The root is attached before observeData runs, so the first updateView calls act on an
        // attached view.
        WindowHelper.addView(windowManager, binding.root, overlayParams)
        observeData()
        attachToolbox()
    }

    override fun onDestroy() {
        // Tears down in the reverse order of onCreate: toolbox, running flag, monitor,
        // notification, then the overlay view.
        drawerToolbox.hide()
        lifecycleScope.launch { running.emit(false) }
        drawerForegroundMonitor.stopMonitoring()
        drawerNotifier.removeNotification()
        WindowHelper.removeView(windowManager, binding.root)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A null or unrecognised action lands in the else branches and leaves the overlay
        // unchanged.
        val comm = DrawerCommand.fromAction(intent?.action)
        when (comm) {
            DrawerCommand.DrawerToggle -> {
                WindowHelper.toggleView(windowManager, binding.root, overlayParams)
            }

            DrawerCommand.ToolboxToggle -> {
                drawerToolbox.updateLayout()
            }

            else -> Unit
        }

        // A stop command returns START_NOT_STICKY so the system does not recreate the service.
        // Every other command returns START_REDELIVER_INTENT, which restarts the service with its
        // last intent if it is killed.
        if (comm == DrawerCommand.DrawerStop) {
            drawerNotifier.removeNotification()
            drawerToolbox.hide()
            stopSelf()
            return START_NOT_STICKY
        }

        return START_REDELIVER_INTENT
    }

    companion object {
        /**
         * Starts true and is exposed as the mutable flow itself, so callers can write to it.
         */
        private val readyState = MutableStateFlow(true)
        private val running = MutableStateFlow(false)

        fun getReadyState() = readyState

        fun createIntent(context: Context, comm: DrawerCommand): Intent {
            // The action string is the command's name, which onStartCommand passes to
            // DrawerCommand.fromAction.
            return Intent(context, DrawerService::class.java).setAction(comm.name)
        }

        fun observeRunning(): StateFlow<Boolean> {
            return running.asStateFlow()
        }
    }
}
