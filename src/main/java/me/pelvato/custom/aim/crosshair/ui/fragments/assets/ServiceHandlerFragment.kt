/*
 * A settings screen fragment that starts and stops DrawerService, keeps two switches tied to the
 * autostart and toolbox view models, and checks for the draw-over-apps permission. onCreate
 * registers the permission launchers, onCreateView inflates the binding, and onViewCreated loads
 * the switch states and attaches the listeners. Each onResume reloads the switch states and checks
 * the overlay permission again. If the permission is missing, it pauses the banner and shows a
 * dialog that leads to the system settings screen. Otherwise it runs the autostart check, which
 * may start the service with no tap from the user.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.SwitchButtonBinding
import app.extensions.checkPermissionCompat
import app.extensions.observe
import app.extensions.queryActivitiesCompat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.ui.activity.AdManager
import me.pelvato.custom.aim.crosshair.ui.activity.HomeActivity
import me.pelvato.custom.aim.crosshair.ui.service.DrawerService
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AutostartViewModel
import me.pelvato.custom.aim.crosshair.ui.viewmodel.ToolboxViewModel

class ServiceHandlerFragment : ServiceHandlerFragmentBase() {
    /**
     * Set from outside the fragment. Reading it before it is assigned throws
     * UninitializedPropertyAccessException, and the overlay dialog, the permission check and the
     * autostart toggle all read it.
     */
    lateinit var homeAdHandler: AdManager

    /**
     * Non-null only between onCreateView and onDestroyView, which is why callers reach it through
     * ?. or let.
     */
    private var binding: SwitchButtonBinding? = null
    /**
     * Both launchers are registered in onCreate because registerForActivityResult has to be called
     * before the fragment is started.
     */
    private var overlayPermissionLauncher: ActivityResultLauncher<Intent>? = null
    private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null

    private val autostartViewModel by activityViewModels<AutostartViewModel>()
    private val toolboxViewModel by activityViewModels<ToolboxViewModel>()
    /**
     * Built once on first use and then reused every time the permission is found missing. The
     * negative button closes the whole task with finishAffinity. Both cancelling and dismissing
     * resume the banner that checkOverlayPermission paused.
     */
    private val dialog: AlertDialog? by lazy {
        context
            ?.let {
                MaterialAlertDialogBuilder(it)
                    .setTitle(getString(R.string.dlg_overlay_title))
                    .setMessage(getString(R.string.dlg_overlay_msg))
                    .setPositiveButton(getString(R.string.dlg_btn_grant_overlay_perm)) { _, _ ->
                        requestOverlayPermission()
                    }
                    .setNegativeButton(getString(R.string.service_off_button_text)) { _, _ ->
                        homeActivity()?.finishAffinity()
                    }
                    .setOnCancelListener { homeAdHandler.resumeBanner() }
                    .setOnDismissListener { homeAdHandler.resumeBanner() }
                    .create()
            }
    }

    /**
     * Reads the service's current running state without waiting. first() suspends until the
     * autostart setting emits once. The service is started, and the counter incremented, only when
     * autostart is on and overlays are allowed.
     */
    private fun handleAutostarter() =
        lifecycleScope.launch {
            // Skips if the service is already running.
            if (DrawerService.observeRunning().value) {
                return@launch
            }
            if (autostartViewModel.observeEnabled().first() && canDrawOverlays()) {
                autostartViewModel.incrementCounter()
                context?.startService(Intent(context, DrawerService::class.java))
                Log.d("ServiceHandleFragment", "handleAutostarter true")
            }
        }

    /**
     * Below API 23 the overlay permission is granted at install time, so the check passes. With no
     * attached context it fails.
     */
    private fun canDrawOverlays() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context?.let { Settings.canDrawOverlays(it) } ?: false
        } else true

    private fun onNotificationResult(result: Boolean) {
    }

    /**
     * Only RESULT_OK dismisses the dialog, and that dismissal also resumes the banner. Any other
     * result leaves the dialog showing.
     */
    private fun onOverlayResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            dialog?.dismiss()
        }
    }

    private fun onOverlayToggled(isSelected: Boolean) {
        // Turning the switch on passes whenNeedReset two paths. One shows an interstitial, then
        // resets the counter and enables autostart. The other enables autostart directly. Turning
        // it off disables autostart at once.
        if (isSelected) {
            autostartViewModel.whenNeedReset({
                homeAdHandler.showInterstitial {
                    autostartViewModel.resetCounter()
                    autostartViewModel.enable(true)
                }
            }, { autostartViewModel.enable(true) })
        } else {
            autostartViewModel.enable(false)
        }
    }

    private fun requestNotificationPermission() {
        context?.let {
            // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions
            // nothing is requested, and a permission already granted is not asked for again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (it.checkPermissionCompat(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    notificationPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    private fun requestOverlayPermission() {
        context?.let { ctx ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val uri = Uri.parse("package:${ctx.packageName}")
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                val queryIntentActivities: List<ResolveInfo> = ctx.packageManager.queryActivitiesCompat(intent)

                // Some devices have no screen for the package-specific overlay settings. In that
                // case the generic overlay settings screen without the package uri is opened
                // instead.
                if (queryIntentActivities.isEmpty()) {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    overlayPermissionLauncher?.launch(intent)
                } else {
                    overlayPermissionLauncher?.launch(intent)
                }
            }
        }
    }

    private fun setupListeners(binding: SwitchButtonBinding) {
        // Bound to the view's lifecycle, so updates stop with the view. The button label,
        // background and switchTwo state follow the service's running state.
        observe(DrawerService.observeRunning(), viewLifecycleOwner.lifecycle) { isRunning ->
            binding.button.text = getString(if (isRunning) R.string.service_off_button_text else R.string.service_on_button_text)
            binding.button.background = AppCompatResources.getDrawable(
                binding.root.context,
                if (isRunning) me.pelvato.custom.aim.crosshair.R.drawable.service_off_gradient_button
                else me.pelvato.custom.aim.crosshair.R.drawable.service_on_gradient_button
            )
            // Disable toggler if service is running.
            binding.switchTwo.isEnabled = !isRunning
        }
        // switchTwo feeds the toolbox setting, and the running observer above disables it while
        // the service runs.
        binding.switchTwo.setOnCheckedChangeListener { _, isSelected ->
            toolboxViewModel.enable(isSelected)
        }
        binding.switchOne.setOnCheckedChangeListener { _, isSelected ->
            onOverlayToggled(isSelected)
        }
        // The notification request is asynchronous, so the service starts or stops right away,
        // before the user answers the prompt. Which of the two happens depends on the running
        // state at the moment of the tap.
        binding.button.setOnClickListener {
            requestNotificationPermission()
            if (DrawerService.observeRunning().value) {
                binding.root.context.stopService(Intent(binding.root.context, DrawerService::class.java))
            } else {
                binding.root.context.startService(Intent(binding.root.context, DrawerService::class.java))
            }
        }
    }

    /**
     * Each setting is read once from its flow. Because the values are written inside a coroutine,
     * they can land after setupListeners has attached the listeners. A changed value then fires
     * those listeners just as a user toggle would.
     */
    private fun fillState(binding: SwitchButtonBinding) {
        lifecycleScope.launch {
            binding.switchTwo.isChecked = toolboxViewModel.enabled.first()
            binding.switchOne.isChecked = autostartViewModel.observeEnabled().first()
        }
    }

    private fun homeActivity(): HomeActivity? {
        return activity as? HomeActivity
    }

    private fun checkOverlayPermission(action: () -> Unit) {
        // The main button stays disabled while overlays are not allowed. It is enabled again on
        // the next resume after the permission is granted.
        binding?.button?.isEnabled = this.canDrawOverlays()
        if (!this.canDrawOverlays()) {
            homeAdHandler.pauseBanner()
            dialog?.show()
        } else action()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onNotificationResult(it)
        }
        overlayPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onOverlayResult(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = SwitchButtonBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops later callbacks from touching views that have been
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        binding?.let { fillState(it) }
        super.onResume()
        // Runs on every resume, so returning from the system settings screen re-checks the
        // permission and retries the autostart.
        checkOverlayPermission { handleAutostarter() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { fillState(it) }
        binding?.let { setupListeners(it) }
    }
}
