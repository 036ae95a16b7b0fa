/*
 * Shows the home screen with a version label and an adaptive banner ad in the support frame, whose
 * margins follow the system gesture insets. The banner is loaded only after the content container
 * and then the support frame have been laid out, so the ad size comes from a measured width. The
 * AdManager is given the frame, asked to load at most once per fragment instance, and paused or
 * resumed with the fragment lifecycle. The binding exists only from onCreateView to onDestroyView.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.extensions.dpToPx
import app.extensions.screenWidth
import app.ui.binding.HomeScreenBinding
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.pelvato.custom.aim.crosshair.BuildConfig
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.ui.activity.AdManager
import ads.AdState

class HomeScreenFragment : HiltBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared so the destroyed view
     * hierarchy is not kept alive.
     */
    private var binding: HomeScreenBinding? = null
    /**
     * Must be assigned before onViewCreated, because initViews and the lifecycle callbacks use it
     * and lateinit throws if it is unset.
     */
    lateinit var homeAdHandler: AdManager
    /**
     * Set on the first load request and not cleared here, so later loadBanner calls on this
     * instance attach the banner without asking for another load.
     */
    private var adRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeScreenBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let(::initViews)
    }

    private fun initViews(binding: HomeScreenBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.supportFrame) { v, insets -> applyInsetMargins(v, insets) }

        val container = binding.containerContent
        // A container already laid out loads the banner at once; otherwise loading waits for its
        // first layout change.
        if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested) {
            loadBanner(binding)
        } else {
            container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so later layout passes do not attach the
                    // banner again.
                    view.removeOnLayoutChangeListener(this)
                    loadBanner(binding)
                }
            })
        }

        binding.versionText.text = getString(R.string.version_text, BuildConfig.VERSION_NAME)
    }

    /**
     * Uses system gesture insets: the bottom margin takes the inset as is, while left and right
     * fall back to 2 dp when their inset is 0. For example, right 0 and left 48 px give a 2 dp
     * right margin and a 48 px left margin. Returning CONSUMED stops the insets from reaching the
     * frame's children.
     */
    private fun applyInsetMargins(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val nav = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
        // Throws ClassCastException unless the view is a FrameLayout with MarginLayoutParams.
        val params = (v as FrameLayout).layoutParams as ViewGroup.MarginLayoutParams

        params.bottomMargin = nav.bottom
        params.rightMargin = if (nav.right > 0) nav.right else 2.dpToPx()
        params.leftMargin = if (nav.left > 0) nav.left else 2.dpToPx()
        params.topMargin = 2.dpToPx()

        v.layoutParams = params

        return WindowInsetsCompat.CONSUMED
    }

    private fun loadBanner(binding: HomeScreenBinding) {
        AdState.reset()

        // Clears the frame so that only the banner attached next is in it.
        binding.supportFrame.removeAllViews()
        homeAdHandler.attachBanner(binding.supportFrame)

        // Sizing needs the frame's real width, so the request waits for layout the same way the
        // container check does.
        if (ViewCompat.isLaidOut(binding.supportFrame) && !binding.supportFrame.isLayoutRequested) {
            if (!adRequested) {
                adRequested = true
                // The size is computed inside the callback, from the frame's width when the
                // callback runs.
                homeAdHandler.loadBanner {
                    it.setAdSize(calculateAdSize(binding.supportFrame))
                }
            }
        } else {
            binding.supportFrame.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)

                    if (!adRequested) {
                        adRequested = true
                        homeAdHandler.loadBanner {
                            it.setAdSize(calculateAdSize(binding.supportFrame))
                        }
                    }
                }
            })
        }
    }

    /**
     * Converts the frame's pixel width to dp and asks for an anchored adaptive banner for the
     * current orientation. For example, 1080 px at density 2.75 gives 392.7 dp, passed as 392. It
     * falls back to AdSize.BANNER when there is no activity, window manager or context.
     */
    private fun calculateAdSize(parentView: ViewGroup): AdSize {
        val activity = activity ?: return AdSize.BANNER

        val windowManager = activity.windowManager ?: return AdSize.BANNER

        val screenWidth = windowManager.screenWidth
        // A width of 0 (not yet measured) falls back to the screen width.
        val parentWidth = parentView.width.takeIf { it > 0 } ?: screenWidth

        val dpWidth = parentWidth / parentView.resources.displayMetrics.density

        return parentView.context?.let {
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(it, dpWidth.toInt())
        } ?: AdSize.BANNER
    }

    override fun onResume() {
        super.onResume()
        // Resumes the banner 500 ms after onResume, unless the fragment was paused meanwhile.
        lifecycleScope.launch { delay(500); if (isResumed) homeAdHandler.resumeBanner() }
    }

    override fun onPause() {
        homeAdHandler.pauseBanner()
        super.onPause()
    }

    override fun onDestroyView() {
        // The banner is also paused here because the frame holding it is being torn down.
        homeAdHandler.pauseBanner()
        binding = null
        super.onDestroyView()
    }

}
