/*
 * Hosts the tutorial screen and decides, when the view model fires a refresh or reset event,
 * whether to show the onboarding dialog or leave straight away. Leaving means asking MainActivity
 * to handle Back and recording an analytics event. The dialog's callback does the same, so both
 * paths end identically. System Back is routed to the view model's refresh action for as long as
 * the view exists.
 */
package space.garrarex.app.ui.tutorial

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.base.BaseDataFragment
import app.base.events.Analytics
import app.databinding.SwitchPageBinding
import app.onboarding.OnboardingDialog
import app.testdata.TestDataViewModel
import space.garrarex.app.R
import space.garrarex.app.ui.MainActivity

class TutorialFragment : BaseDataFragment<TestDataViewModel, SwitchPageBinding>() {

    override val layoutId: Int = R.layout.fragment_tutorial
    override val viewModelClass: Class<TestDataViewModel> = TestDataViewModel::class.java
    override val bindingVariableId: Int = 25


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vm.refreshEvent.observe(this, Observer {
            showInitialDialog()
        })
        vm.resetEvent.observe(this, Observer {
            showInitialDialog()
        })
        // System Back does what the close button does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = vm.refreshAction.run()
        })
    }


    private fun showInitialDialog() {
        // Only an explicit false shows the dialog; any other value leaves the screen at once.
        if (vm.settingsProvider.isInitialized == false) {

            val fm = childFragmentManager
            val transaction = fm.beginTransaction()
            // Remove a dialog already shown under the same tag
            val fragment = fm.findFragmentByTag("dialog_initial_tag")
            if (fragment != null) {
                transaction.remove(fragment)
            }
            OnboardingDialog {
                (this.activity as MainActivity).handleBackPress()
                Analytics.track(38, 0)
            }.showInTransaction(transaction, "dialog_initial_tag", true)
        }
        else {
            (this.activity as MainActivity).handleBackPress()
            Analytics.track(38, 0)
        }
    }
}
