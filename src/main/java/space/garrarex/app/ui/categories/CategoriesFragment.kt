/*
 * Sets up the category list screen. When the view is created it attaches the presenter's adapter
 * and a drag helper to the RecyclerView, turns presenter events into the edit dialog, the reorder
 * dialog, a permission check or navigation, and copies two parent view model properties into the
 * presenter whenever they change. Before loading categories it gives every stored item a
 * sequential global order if any item still lacks one. On each resume it refocuses the list and
 * re-reads the access, drag-and-drop and floating values, and it moves to the global screen when
 * preferences disable categories.
 */
package space.garrarex.app.ui.categories

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDataFragment
import app.databinding.AppBarBaseBinding
import app.categories.CategoriesPresenter
import app.categories.CategoryNavAction
import app.categories.MoveCategoryHandler
import app.categories.RenumberActionHandler
import app.categories.SwitchToggleHandler
import app.category.edit.CategoryEditDialog
import app.permission.MiuiPermissionHelper
import app.reorder.ReorderDialog
import app.shared.core.util.drag.DragListener
import app.shared.core.util.drag.ItemDragCallback
import space.garrarex.app.R
import space.garrarex.app.ui.MainActivity

class CategoriesFragment : BaseDataFragment<CategoriesPresenter, AppBarBaseBinding>() {

    override val viewModelClass = CategoriesPresenter::class.java
    override val layoutId = R.layout.fragment_categories
    override val bindingVariableId = 25

    override fun onResume() {
        super.onResume()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).requestFocus()
        // The access and drag flags are read again on every resume, alongside the change callbacks
        // registered in onViewCreated, so the presenter starts from the parent's current values.
        viewModel.sortState.setPremium(parentViewModel.hasAccess.get())
        viewModel.adapter.set(parentViewModel.dragAndDrop.get())
        viewModel.floatingState.set(viewModel.preferences.isFloating())

        // This check runs after the state sync above, on every resume, so the screen is left
        // whenever preferences disable categories.
        if (viewModel.preferences.isCatsDisabled()) {
            (activity as MainActivity).navigateTo(ActionOnlyNavDirections(R.id.action_categoriesFragment_to_globalFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.settingsEvent.observe(
            viewLifecycleOwner, Observer {
                (activity as MainActivity).navigateTo(ActionOnlyNavDirections(R.id.action_categoriesFragment_to_settingsFragment))
            }
        )

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = viewModel.adapter

        // The same ItemTouchHelper is also handed to the adapter through CategoryItemCallback, so
        // a row can start a drag itself through its drag listener.
        val callback = ItemDragCallback(viewModel.dragCallback)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(requireView().findViewById(R.id.recyclerView))

        viewModel.adapter.dragListener = CategoryItemCallback(touchHelper)

        viewModel.addCategoryEvent.observe(
            viewLifecycleOwner, Observer {

                val fm: FragmentManager = childFragmentManager
                val id = it.id
                // The handler gets this fragment and is passed to the dialog as its constructor
                // argument.
                val onDelete = RenumberActionHandler(this)
                // Drop a still attached edit dialog before showing a new one
                val transaction = fm.beginTransaction()
                // The tag must match the one given to showInTransaction below, and the removal is
                // queued on the same transaction that showInTransaction receives.
                val previous = fm.findFragmentByTag("dialog_category_edit_tag")
                if (previous != null) {
                    transaction.remove(previous)
                }
                val dialog = CategoryEditDialog(onDelete)
                val arguments = Bundle()
                // The event's id is passed to the dialog as a Long under the key "id".
                arguments.putLong("id", id)
                dialog.arguments = arguments
                dialog.showInTransaction(transaction, "dialog_category_edit_tag", true)
            }
        )

        viewModel.categoryClickEvent.observe(
            viewLifecycleOwner, Observer {
                val id = it.id
                (activity as MainActivity).navigateTo(CategoryNavAction(id))
            }
        )

        viewModel.moveCategoryEvent.observe(
            viewLifecycleOwner, Observer {
                val order = it.order
                val fm: FragmentManager = childFragmentManager
                // The dialog opens on the child fragment manager with the event's current order,
                // and MoveCategoryHandler gets this fragment.
                ReorderDialog.show(fm, order, MoveCategoryHandler(this))
            }
        )

        viewModel.permissionEvent.observe(
            viewLifecycleOwner, Observer {
                // When the fragment has no context, the permission check is skipped and nothing
                // else happens.
                context?.let { ctx ->
                    MiuiPermissionHelper.checkBackgroundPermission(ctx, SwitchToggleHandler(this))
                }
            }
        )

        viewModel.premiumEvent.observe(
            viewLifecycleOwner, Observer {
                (activity as MainActivity).navigateTo(ActionOnlyNavDirections(R.id.action_categoriesFragment_to_premiumFragment))
            }
        )

        // The access state is pushed to the presenter's sortState on every change, as well as on
        // resume.
        parentViewModel.hasAccess.addOnPropertyChangedCallback(
            object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    viewModel.sortState.setPremium(parentViewModel.hasAccess.get())
                }
            }
        )

        parentViewModel.dragAndDrop.addOnPropertyChangedCallback(
            object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // After the flag is pushed into the adapter, refresh is called so that rows
                    // already on screen are redrawn with the new drag-and-drop setting.
                    viewModel.adapter.set(parentViewModel.dragAndDrop.get())
                    viewModel.adapter.refresher.refresh()
                }
            }
        )

        // Give every item a global order when some of them have none yet
        val unsorted = viewModel.itemRepository.getAll()
        // If the stored orders are [3, 0, 5], all three are rewritten as 1, 2, 3 in the order
        // getAll returned them, so nonzero values are replaced too; with no zero, or an empty
        // list, nothing is written.
        if (unsorted.any { it.orderGlobal == 0L }) {
            unsorted.forEachIndexed { idx, copyItem ->
                copyItem.orderGlobal = idx.plus(1).toLong()
            }
            viewModel.itemRepository.putAll(unsorted)
        }

        // Called last, after the adapter, the drag helper, the event observers and any renumbering
        // are in place.
        viewModel.loadCategories()
    }

    /**
     * Passes adapter drag requests on to the ItemTouchHelper and ignores a null view holder.
     */
    class CategoryItemCallback(private val touchHelper: ItemTouchHelper) : DragListener {
        override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
            viewHolder?.let {
                touchHelper.startDrag(it)
            }
        }
    }

    companion object {
        const val defaultIndex: Int = 0
    }
}
