/*
 * Hosts the navigation graph and runs the startup chain. It imports a file passed in by a VIEW
 * intent, subscribes to app events, then shows either the tutorial or the storage permission
 * request. A storage grant leads to the overlay permission check and then to starting and binding
 * FloatingService. Inner handler classes switch on a which code, so one class serves several
 * subscriptions or dialog buttons. Navigation goes through navigateTo, which ignores actions the
 * current destination cannot take.
 */
package space.garrarex.app.ui

import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.base.DisposingDataFragment
import app.base.events.Analytics
import app.databinding.BaseBinding
import app.dialog.CustomAlertDialog
import app.main.DialogDismisser
import app.main.FileReadRunnable
import app.main.LoadResultLambda
import app.main.MainViewModel
import app.main.StoragePermissionsKt.checkExternalStoragePermission
import app.ui.privacy.PrivacyFragment
import app.ui.terms.TermsFragment
import space.garrarex.app.R
import space.garrarex.app.service.FloatingService
import java.io.File
import java.io.IOException
import java.util.ArrayList

class MainActivity : DisposingDataFragment<MainViewModel, BaseBinding>() {

    /**
     * Set by serviceConnection when the bound service connects and cleared on disconnect.
     * ensureFloatingService binds only while this is null.
     */
    var floatingService: FloatingService? = null
    /**
     * Holds the result of the latest bindService call, and onDestroy reads it to decide whether to
     * unbind.
     */
    private var serviceBound = false

    private val testdevices: MutableList<String> = ArrayList<String>().apply { add("com.ted.android") }

    override val viewModelClass: Class<MainViewModel>
        get() = MainViewModel::class.java

    override val bindingVariableId: Int
        get() = 25

    override val layoutId: Int
        get() = R.layout.activity_main

    /**
     * Each call starts a new thread running FileReadRunnable with the view model, which keeps the
     * read off the main thread.
     */
    fun importFile(file: File) {
        Thread(FileReadRunnable(viewModel, file)).start()
    }

    /**
     * Both paths are made canonical, resolving symlinks and dot segments. The app's own data
     * directory, or anything under it, yields null, as does an IOException. With dataDir
     * /data/data/pkg, /data/data/pkg/../pkg/files/a resolves inside it and is rejected.
     * /data/data/pkgx/a is returned, because the separator suffix stops the prefix test from
     * matching a sibling directory.
     */
    private fun resolveExternalFile(path: String): File? {
        return try {
            val dataDir = File(applicationInfo.dataDir).canonicalFile
            val target = File(path).canonicalFile
            if (target == dataDir || target.path.startsWith(dataDir.path + File.separator)) null else target
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Consumer for the Analytics subscriptions made in onCreate. Code 0 opens the tutorial only
     * for a non-zero Int payload, and 1 rechecks storage permission. Codes 2 and 3 show the terms
     * or privacy dialog, 4 shows the premium dialog with the payload as option, and 5 flips
     * hasAccess. The activity arrives as Any and is cast inside each branch.
     */
    internal inner class EventHandler(private val which: Int, private val activity: Any) : io.reactivex.functions.Consumer<Any> {
        override fun accept(o: Any?) {
            when (which) {
                0  -> {
                    if ((o as Int) != 0) {
                        (activity as MainActivity).navigateTo(ActionOnlyNavDirections(R.id.action_settingsFragment_to_tutorialFragment))
                    }
                }
                1  -> checkExternalStoragePermission(activity as MainActivity)
                2  -> {
                    val fm = (activity as MainActivity).supportFragmentManager
                    val transaction = fm.beginTransaction()
                    // Removing any fragment under the same tag in the same transaction means a
                    // repeated event replaces the dialog instead of stacking a second one.
                    val fragment = fm.findFragmentByTag("dialog_terms_tag")
                    if (fragment != null) {
                        transaction.remove(fragment)
                    }
                    val dialog = TermsFragment()
                    dialog.showInTransaction(transaction, "dialog_terms_tag", true)
                }
                3  -> {
                    val fm = (activity as MainActivity).supportFragmentManager
                    val transaction = fm.beginTransaction()
                    val fragment = fm.findFragmentByTag("dialog_privacy_tag")
                    if (fragment != null) {
                        transaction.remove(fragment)
                    }
                    val dialog = PrivacyFragment()
                    dialog.showInTransaction(transaction, "dialog_privacy_tag", true)
                }
                4  -> (activity as MainActivity).showPremiumDialog(o as Int)
                5  -> {
                    val hasAccess = (activity as MainActivity).viewModel.hasAccess
                    hasAccess.set(!hasAccess.get())
                    // The toast reads hasAccess after the flip, so it reports the new state.
                    Toast.makeText(activity, "Premium turned " + (if (hasAccess.get()) "on" else "off"), Toast.LENGTH_LONG).show()
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * which 0 navigates to the premium screen and then cancels the dialog; which 1 only cancels
     * it. The option value is carried from showPremiumDialog.
     */
    private inner class PremiumOptionHandler(private val which: Int, private val option: Int, private val activity: Any, private val dialog: Any) : r.b.j.a {
        override fun run() {
            when (which) {
                0    -> {
                    val direction: NavDirections
                    // Each action id belongs to one start destination, so option must match the
                    // screen the dialog was opened from. For example, 3 only works while on
                    // globalFragment, and a mismatch is ignored by navigateTo.
                    direction = when (option) {
                        1    -> ActionOnlyNavDirections(R.id.action_categoriesFragment_to_premiumFragment)
                        2    -> ActionOnlyNavDirections(R.id.action_categoryFragment_to_premiumFragment)
                        3    -> ActionOnlyNavDirections(R.id.action_globalFragment_to_premiumFragment)
                        else -> ActionOnlyNavDirections(R.id.action_settingsFragment_to_premiumFragment)
                    }

                    (activity as MainActivity).navigateTo(direction)
                    (dialog as CustomAlertDialog).cancel()
                }
                1    -> (dialog as CustomAlertDialog).cancel()
                else -> throw NullPointerException()
            }
        }
    }


    /**
     * which 0 handles showDialogEvent by building an alert_base dialog with the subscription error
     * text and MainNavigationRunnable handlers. which 1 handles dismissEvent by opening the
     * premium dialog with option 1, the categories-to-premium action.
     */
    private inner class StatusObserver(private val which: Int, private val target: Any) : Observer<Any?> {
        override fun onChanged(o: Any?) {
            when (which) {
                0    -> {
                    // The cast throws ClassCastException if the event carries anything other than
                    // Unit or null.
                    o as Unit?
                    val activity = target as MainActivity
                    val dialog = CustomAlertDialog(activity)
                    val binding = dialog.inflate(R.layout.alert_base)
                    binding?.setVariable(23, activity.getString(R.string.premium))
                    binding?.setVariable(10, activity.getString(R.string.sub_check_error))
                    binding?.setVariable(18, activity.getString(R.string.try_again))
                    binding?.setVariable(11, activity.getString(R.string.basic))
                    binding?.setVariable(15, MainNavigationRunnable(0, activity, dialog))
                    binding?.setVariable(14, MainNavigationRunnable(1, activity, dialog))
                    dialog.show()
                }
                1    -> {
                    o as Unit?
                    (target as MainActivity).showPremiumDialog(1)
                }
                else -> throw NullPointerException()
            }
        }
    }

    fun findNavController(viewId: Int): NavController = Navigation.findNavController(this, viewId)

    /**
     * Starts FloatingService if the running-service list lacks it and binds if no connection is
     * held. It then either fixes the theme and recreates, or launches the purchase flow. It is
     * reached only through checkOverlayPermission.
     */
    fun ensureFloatingService() {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var serviceRunning = false
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FloatingService::class.java.name == service.service.className) {
                serviceRunning = true
                break
            }
        }

        if (!serviceRunning) {
            startService(Intent(this, FloatingService::class.java))
        }

        if (floatingService == null) {
            try {
                val intent = Intent(this, FloatingService::class.java)
                serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Only while no night mode is set, the stored theme is applied: 0 and 1 give light, with 0
        // saved back as 1, and 2 gives dark. The activity is then recreated so the mode takes
        // effect. The purchase flow runs only when a mode was already set.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            val nightMode = viewModel.prefs.getDefaultTheme()
            when (nightMode) {
                0 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    viewModel.prefs.setDefaultTheme(1)
                }
                1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            recreate()
        } else {
            viewModel.paymentsRepository.launchPurchaseFlow(this, LoadResultLambda(viewModel))
        }
    }

    /**
     * Same rule as onBackPressed for globalFragment with categories disabled, but otherwise it
     * calls navigateUp instead of the default back handling.
     */
    fun handleBackPress() {
        val navController = findNavController(R.id.nav_host_fragment)
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.globalFragment && viewModel.prefs.isCatsDisabled()) {
            finish()
        } else {
            navController.navigateUp()
        }
    }

    /**
     * Backing out of globalFragment finishes the activity when categories are disabled; every
     * other case uses the default back behavior.
     */
    override fun onBackPressed() {
        val navController = findNavController(R.id.nav_host_fragment)
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.globalFragment) {
            if (viewModel.prefs.isCatsDisabled()) {
                finish()
            } else {
                super@MainActivity.onBackPressed()
            }
        } else {
            super@MainActivity.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the path part of the VIEW intent's URI is used, as a filesystem path. A null path
        // or one refused by resolveExternalFile imports nothing.
        if (Intent.ACTION_VIEW == intent.action) {
            val path = intent.data?.path
            if (path != null) {
                val externalFile = resolveExternalFile(path)
                if (externalFile != null) {
                    importFile(externalFile)
                }
            }
        }

        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_VISIBLE
        decorView.systemUiVisibility = uiOptions

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.background_title)
        }

        // Observers and subscriptions are registered before the tutorial or permission step
        // starts, so events raised by those steps are received.
        viewModel.showDialogEvent.observe(this, StatusObserver(0, this))

        // Each subscription is registered under this activity, and onDestroy removes and disposes
        // it under the same key. The second EventHandler argument selects which branch handles
        // that event.
        Analytics.subscribe(35, this, EventHandler(0, this))
        Analytics.subscribe(38, this, EventHandler(1, this))
        Analytics.subscribe(36, this, EventHandler(2, this))
        Analytics.subscribe(37, this, EventHandler(3, this))
        Analytics.subscribe(39, this, EventHandler(4, this))
        Analytics.subscribe(1000, this, EventHandler(5, this))
        viewModel.dismissEvent.observe(this, StatusObserver(1, this))

        // An uninitialized install goes to the tutorial, and the permission chain starts only once
        // prefs report initialization.
        if (!viewModel.prefs.isInitialized()) {
            navigateTo(ActionOnlyNavDirections(R.id.action_categoriesFragment_to_tutorialFragment))
        } else {
            checkExternalStoragePermission(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The safe call skips dispose when no subscription entry exists for this activity.
        Analytics.subscriptions.remove(this)?.dispose()

        // Unbinds whenever a bind was made, also before its connection arrived.
        if (serviceBound) {
            unbindService(serviceConnection)
        }
    }

    /**
     * Nothing is posted while leaving the premium screen. A null destination gives a null id,
     * which falls through to the floating check.
     */
    override fun onPause() {
        super.onPause()

        val navController = findNavController(R.id.nav_host_fragment)
        val currentDestination = navController.currentDestination
        val currentFragmentId = currentDestination?.id
        if (currentFragmentId == R.id.premiumFragment) return
        if (viewModel.prefs.isFloating()) {
            Analytics.post(22, Unit)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // An empty result, as from a cancelled request, counts as denied and leads to another
            // storage permission check. The overlay check runs only when every permission was
            // granted.
            val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

            if (allGranted) {
                checkOverlayPermission()
            } else {
                checkExternalStoragePermission(this)
            }
        }
    }

    /**
     * Builds the same alert_base dialog as the subscription error prompt, but with premium texts.
     * The option is passed to both handlers for choosing the navigation action.
     */
    fun showPremiumDialog(option: Int) {
        val dialog = CustomAlertDialog(this)
        val binding = dialog.inflate(R.layout.alert_base)
        binding?.setVariable(23, getString(R.string.premium))
        binding?.setVariable(10, getString(R.string.get_premium_hint))
        binding?.setVariable(18, getString(R.string.get_premium))
        binding?.setVariable(11, getString(R.string.cancel))
        binding?.setVariable(15, PremiumOptionHandler(0, option, this, dialog))
        binding?.setVariable(14, PremiumOptionHandler(1, option, this, dialog))
        dialog.show()
    }

    fun checkOverlayPermission() {
        // Below API 23 overlay permission needs no runtime grant, so the service step runs at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                ensureFloatingService()
            } else {
                // Opens the overlay settings page for this package, and onActivityResult reruns
                // this check when the user returns. A device with no such screen gets an error
                // dialog instead.
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                try {
                    startActivityForResult(intent, REQUEST_OVERLAY)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()

                    val dialog = CustomAlertDialog(this)
                    val binding = dialog.inflate(R.layout.dialog_error)
                    binding?.setVariable(22, getString(R.string.settings_overlay_error))
                    binding?.setVariable(13, DialogDismisser(this, dialog))
                    dialog.show()
                }

            }
        } else {
            ensureFloatingService()
        }
    }

    /**
     * NavController throws IllegalArgumentException when the current destination has no such
     * action; here it is printed and ignored, so the call does nothing.
     */
    fun navigateTo(direction: NavDirections) {
        try {
            val navController = findNavController(R.id.nav_host_fragment)
            navController.navigate(direction)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }


    @TargetApi(23)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_OVERLAY) {
            // Only on API 26 is the recheck posted 500 ms later on the main thread's Handler.
            // Other versions recheck at once.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                Handler().postDelayed(Runnable { checkOverlayPermission() }, 500)
            } else {
                checkOverlayPermission()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the overlay settings screen.
        Analytics.post(23, Unit)

        viewModel.maybeSync()
    }


    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp()
    }

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The binder is cast to FloatingService.FloatingServiceBinder, so the service must be
            // bound in this process.
            floatingService = (service as FloatingService.FloatingServiceBinder).service
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            floatingService = null
        }
    }

    companion object {


        val DEFAULT_INDEX = 0

        /**
         * onActivityResult acts only on results carrying this code.
         */
        private val REQUEST_OVERLAY = 1001

        /**
         * onRequestPermissionsResult acts only on requests made with this code.
         */
        private val REQUEST_EXTERNAL_STORAGE = 1
    }


}
