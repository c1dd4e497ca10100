/*
 * Shows the view model's item list and turns its one-off events into navigation, dialogs and drag
 * gestures. onViewCreated attaches the adapter and an ItemTouchHelper to the list, ties every
 * event observer to the view lifecycle, and only then sets the query and reloads the items.
 * onResume brings back focus and passes the premium flag to limitPolicy. A property callback on
 * parentViewModel.hasAccess passes the flag again whenever access changes, so the limit follows
 * access both on resume and in between.
 */
package space.garrarex.app.ui.global

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseDataFragment
import app.databinding.ToolbarListBinding
import app.copyitem.edit.CopyItemEditDialog
import app.ui.global.GlobalViewModel
import app.ui.global.MoveItemAction
import app.ui.global.RenumberAllAction
import app.reorder.ReorderDialog
import app.shared.core.util.drag.ItemDragCallback as DragCallback
import androidx.recyclerview.widget.RecyclerView
import space.garrarex.app.R
import space.garrarex.app.data.models.CopyItem
import space.garrarex.app.ui.MainActivity

class GlobalFragment : BaseDataFragment<GlobalViewModel, ToolbarListBinding>() {
    override val viewModelClass: Class<GlobalViewModel> = GlobalViewModel::class.java
    override val layoutId: Int = R.layout.fragment_global
    override val bindingVariableId: Int = 25

    // The list of fragment_global, looked up in the fragment's view.
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.recyclerView)

    /**
     * Runs on every return to the foreground, after onViewCreated on first show, so the
     * recyclerView lookup finds an existing view.
     */
    override fun onResume() {
        super.onResume()
        recyclerView.requestFocus()
        viewModel.limitPolicy.setPremium(parentViewModel.hasAccess.get())

        val prefs = viewModel.prefs
        // When isCatsDisabled returns false, the fragment asks the activity to handle a back press
        // right away on each resume.
        if (!prefs.isCatsDisabled()) {
            (activity as MainActivity).handleBackPress()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = viewModel.adapter
        viewModel.settingsEvents.observe(viewLifecycleOwner, GlobalEventHandler(0, this))
        // Lets the adapter start a drag on the touched item
        val dragCallback = DragCallback(viewModel.dragCallback)
        // DragStartListener forwards the adapter's drag requests to this helper, which is bound to
        // the same list the adapter fills.
        val itemTouchHelper = ItemTouchHelper(dragCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        viewModel.adapter.touchHandler = DragStartListener(itemTouchHelper)
        viewModel.copyEvents.observe(viewLifecycleOwner, GlobalEventHandler(1, this))
        // The event value must be a CopyItem. Its id and categoryId open the edit dialog in the
        // child fragment manager, with RenumberAllAction as the callback.
        viewModel.editEvents.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any) {
                t.let { e: Any ->
                    val copyItem = e as CopyItem

                    CopyItemEditDialog.showEditDialog(this@GlobalFragment.childFragmentManager, copyItem.id, copyItem.categoryId, RenumberAllAction(this@GlobalFragment))
                }
            }
        })
        viewModel.dismissEvents.observe(viewLifecycleOwner, GlobalEventHandler(2, this))
        // Follows the same pattern for moves: the item's orderGlobal is handed to ReorderDialog
        // together with MoveItemAction.
        viewModel.moveEvents.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any) {
                t.let { e: Any ->
                    val copyItem = e as CopyItem
                    ReorderDialog.show(this@GlobalFragment.childFragmentManager, copyItem.orderGlobal, MoveItemAction(this@GlobalFragment))
                }
            }
        })
        // The event value is ignored, and any emission navigates to the premium screen.
        viewModel.tabEvents.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any) {
                t.let { _: Any ->
                    (activity as MainActivity).navigateTo(
                        ActionOnlyNavDirections(R.id.action_globalFragment_to_premiumFragment)
                    )
                }
            }
        })

        // Keeps limitPolicy in step with access changes between resumes; onResume covers the value
        // held when the screen comes back.
        parentViewModel.hasAccess.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                viewModel.limitPolicy.setPremium(parentViewModel.hasAccess.get())
            }
        })

        // The query is assigned first and reloadItems follows, after the adapter is already
        // attached to the list.
        viewModel.query = viewModel.repo.queryByCategory(-1L)
        viewModel.reloadItems()
    }
}
