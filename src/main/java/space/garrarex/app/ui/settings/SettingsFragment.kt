/*
 * Drives the settings screen from BackupViewModel events, giving each LiveData in viewModel.events
 * an observer tied to the view lifecycle. Simple actions go through SettingsEventHandler by id.
 * The restore, theme switch, drag-and-drop sync and backup sharing are handled inline. The restore
 * path builds a file chooser that starts in the app's external folder. On API 23 and later it
 * first starts PermissionActivity with a request code under which the chooser's listener was
 * stored. The current night mode is read before any observer is added and written to pagerState.
 */
package space.garrarex.app.ui.settings

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import app.base.BaseDataFragment
import app.databinding.SwitchBinding
import app.permission.BackupViewModel
import app.dialog.CustomAlertDialog
import app.permission.FilePickCallback
import com.obsez.android.lib.filechooser.permissions.PermissionActivity
import p.d.a.a.a.g
import p.d.a.a.a.h
import p.d.a.a.a.i
import space.garrarex.app.R
import space.garrarex.app.ui.MainActivity
import java.io.File

class SettingsFragment : BaseDataFragment<BackupViewModel, SwitchBinding>() {
    override val viewModelClass: Class<BackupViewModel> = BackupViewModel::class.java
    override val layoutId: Int = R.layout.fragment_settings
    override val bindingVariableId: Int = 25

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val res = activity?.resources
        // pagerState gets 1 when the configuration's night bits say night mode is on, and 0
        // otherwise, including when the night mode is undefined.
        if (res != null && res.configuration != null) {
            val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

            viewModel.pagerState.set(if (nightMode == Configuration.UI_MODE_NIGHT_YES) 1 else 0)
        }

        // SettingsEventHandler ids: 2 is the back press here; below, 3 opens the store page, 4 the
        // email, 0 the permission check and 1 the appearance dialog.
        viewModel.events.clearEvent.observe(viewLifecycleOwner, SettingsEventHandler(2, this))
        // The value is ignored, and any emission opens the premium screen.
        viewModel.events.positionEvent.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any) {
                t.let { _: Any ->
                    (activity as MainActivity).navigateTo(
                        ActionOnlyNavDirections(R.id.action_settingsFragment_to_premiumFragment)
                    )
                }
            }
        })
        viewModel.events.dragAndDropEvent.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any) {
                t.let { e: Any ->
                    val b = e as Boolean
                    // Keeps the switch in step with the drag-and-drop value sent by the view model.
                    parentViewModel.dragAndDrop.set(b)
                }
            }
        })
        // ImportAction lets FilePickCallback receive this observer, whose fragment property leads
        // back to SettingsFragment.
        viewModel.events.resetEvent.observe(viewLifecycleOwner, object : ImportAction() {
            override fun onChanged(t: Any) {
                t.let { _: Any ->
                    var externalFileDir: File? = null

                    val ctx = context
                    // Without a context no external folder is used, and the start path takes the
                    // fallback below.
                    if (ctx != null) {
                        externalFileDir = ctx.getExternalFilesDir("garrarex")
                    }

                    // File chooser limited to backup files, starting in the app's external files folder
                    val chooser = h(activity)
                    val filter = arrayOf("cbbu")
                    chooser.q = false
                    chooser.r = p.d.a.a.a.l.a(false, false, *filter)
                    val startPath = externalFileDir?.path
                    // The start folder is the external files path when there is one, otherwise the
                    // value from i.q. A path that is not a directory is replaced by its parent,
                    // and a null parent falls back to i.q again.
                    chooser.l = File(startPath ?: i.q(chooser.m, false))
                    if (!chooser.l.isDirectory) {
                        chooser.l = chooser.l.parentFile
                    }
                    if (chooser.l == null) {
                        chooser.l = File(i.q(chooser.m, false))
                    }
                    chooser.s = R.string.title_choose_file
                    chooser.t = R.string.title_choose
                    chooser.u = R.string.dialog_cancel
                    chooser.p = FilePickCallback(this)
                    chooser.a()
                    // a() runs a second time only when n or o is still null after the first call.
                    if (chooser.n == null || chooser.o == null) {
                        chooser.a()
                    }

                    // From API 23 on, storage permission is requested before the chooser is shown
                    val sdkInt = Build.VERSION.SDK_INT
                    // Below API 23 there are no runtime permissions, so d() runs directly.
                    if (sdkInt < 23) {
                        chooser.d()
                    } else {
                        // The listener is created on the first restore and reused on later ones.
                        if (chooser.G == null) {
                            chooser.G = g(chooser)
                        }
                        val permissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE")
                        val chooserContext = chooser.m
                        val listener = chooser.G
                        if (sdkInt >= 23 && permissions.isNotEmpty()) {
                            // The listener is stored under a random request code from 0 to 1023,
                            // and the same code goes to PermissionActivity in the extras.
                            val requestCode = p.d.a.a.a.o.a.b.nextInt(1024)
                            p.d.a.a.a.o.a.a.put(requestCode, listener)
                            chooserContext.startActivity(
                                Intent(chooserContext, PermissionActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    .putExtra("PERMISSIONS", permissions)
                                    .putExtra("REQUEST_CODE", requestCode)
                            )
                        } else if (listener != null) {
                            listener.b(permissions)
                        }
                    }
                }
            }
        })
        viewModel.events.selectionEvent.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any) {
                t.let { e: Any ->
                    val mode = e as Int
                    // 0 forces light and 1 forces dark. Any other value leaves the default night
                    // mode unchanged but still recreates the activity.
                    when (mode) {
                        0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }

                    // Recreating the activity applies the chosen night mode to the current screen
                    // at once.
                    activity?.recreate()
                }
            }
        })
        viewModel.events.backupFileEvent.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // A null value shows no dialog.
                t.let { e: Any? ->
                    if (e != null) {
                        val file = e as File
                        val alertDialog = CustomAlertDialog(requireContext())

                        val alertBinding = alertDialog.inflate(R.layout.alert_base)

                        alertBinding?.setVariable(23, getString(R.string.share))
                        alertBinding?.setVariable(10, getString(R.string.share_msg))
                        alertBinding?.setVariable(18, getString(R.string.share))
                        alertBinding?.setVariable(11, getString(R.string.cancel))
                        // Both dialog actions get a ShareFileRunnable for the same file and
                        // dialog, told apart only by id 0 and 1.
                        alertBinding?.setVariable(15, ShareFileRunnable(0, this@SettingsFragment, file, alertDialog))
                        alertBinding?.setVariable(14, ShareFileRunnable(1, this@SettingsFragment, file, alertDialog))

                        alertDialog.show()
                    }
                }
            }
        })
        viewModel.events.notifyEvent.observe(viewLifecycleOwner, SettingsEventHandler(3, this))
        viewModel.events.updateEvent.observe(viewLifecycleOwner, SettingsEventHandler(4, this))
        viewModel.events.deleteEvent.observe(viewLifecycleOwner, SettingsEventHandler(0, this))
        viewModel.events.reloadEvent.observe(viewLifecycleOwner, SettingsEventHandler(1, this))
    }

    /** Observer of the restore event; the chosen file reaches the fragment through it. */
    abstract inner class ImportAction : Observer<Any> {
        /**
         * Always resolves to the enclosing fragment, even inside the anonymous observer, where
         * this refers to the observer itself.
         */
        val fragment: SettingsFragment
            get() = this@SettingsFragment
    }

    companion object {
        // Read by ShareFileRunnable; the share intent does not use it.
        const val defaultFlag = 0
    }
}
