/*
 * Shows the items of one category. When the view is created it attaches the view model's adapter
 * helper and drag helper to the RecyclerView, turns view model events into a toast, the edit
 * dialog, the reorder dialog, back navigation or the premium screen, and copies the parent's
 * access flag into loadingState. It then reads categoryId from the arguments. A nonzero id starts
 * a lookup whose first result sets the category, title and query before items load. Zero loads the
 * uncategorized list, and missing arguments trigger a back press.
 */
package space.garrarex.app.ui.category

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.Observable
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDataFragment
import app.databinding.ListScreenBinding
import app.category.CategoryFragmentArgs
import app.category.CategoryViewModel
import app.category.MoveItemLambda
import app.category.RenumberLambda
import app.copyitem.edit.CopyItemEditDialog
import app.reorder.ReorderDialog
import app.shared.core.util.drag.DragListener
import app.shared.core.util.drag.ItemDragCallback
import space.garrarex.app.R
import space.garrarex.app.ui.MainActivity

class CategoryFragment : BaseDataFragment<CategoryViewModel, ListScreenBinding>() {

    override val viewModelClass = CategoryViewModel::class.java
    override val layoutId = R.layout.fragment_category
    override val bindingVariableId = 25

    override fun onResume() {
        super.onResume()
        requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
            .requestFocus()
        // The access flag is read again on every resume, alongside the change callback registered
        // in onViewCreated.
        viewModel.loadingState.setPremium(parentViewModel.hasAccess.get())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = viewModel.adapterHelper

        val callback = ItemDragCallback(viewModel.dragHelper)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(requireView().findViewById(R.id.recyclerView))
        viewModel.adapterHelper.touchHelper = CategoryItemCallback(touchHelper)

        viewModel.copiedEvent.observe(
            viewLifecycleOwner,
            Observer {
                // After a copy the user sees a toast, this screen is popped, and the whole task is
                // moved to the back, so the app leaves the foreground.
                Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_LONG).show()
                (activity as MainActivity).handleBackPress()
                activity?.moveTaskToBack(true)
            }
        )

        viewModel.editEvent.observe(
            viewLifecycleOwner,
            Observer {
                val id = it.id
                val categoryId = it.categoryId
                // The dialog gets the item id, its category id and a RenumberLambda built from
                // this fragment.
                CopyItemEditDialog.showEditDialog(
                    childFragmentManager,
                    id,
                    categoryId,
                    RenumberLambda(this)
                )
            }
        )

        viewModel.backEvent.observe(
            viewLifecycleOwner,
            Observer {
                (activity as MainActivity).handleBackPress()
            }
        )

        viewModel.moveEvent.observe(
            viewLifecycleOwner,
            Observer {
                val order = it.order
                val fm: FragmentManager = childFragmentManager
                ReorderDialog.show(fm, order, MoveItemLambda(this))
            }
        )

        viewModel.selectedIdEvent.observe(
            viewLifecycleOwner,
            Observer {
                (activity as MainActivity).navigateTo(ActionOnlyNavDirections(R.id.action_categoryFragment_to_premiumFragment))
            }
        )

        parentViewModel.hasAccess.addOnPropertyChangedCallback(
            object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    viewModel.loadingState.setPremium(parentViewModel.hasAccess.get())
                }
            }
        )

        // The arguments are parsed by hand. The bundle's class loader is set before reading, and a
        // missing key throws instead of falling back to a default. A null arguments bundle gives
        // null args, which the elvis at the end turns into a back press.
        val args: CategoryFragmentArgs? = arguments?.let {
            it.classLoader = CategoryFragmentArgs::class.java.classLoader
            if (!it.containsKey("categoryId")) {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            CategoryFragmentArgs(it.getLong("categoryId"))
        }
        args?.let {
            val categoryId = it.categoryId
            // An id of 0 takes the uncategorized branch below.
            if (categoryId != 0L) {
                viewModel.repoCategory.findById(categoryId).observe(
                    viewLifecycleOwner,
                    Observer {
                        // A null or empty result loads nothing. Otherwise only the first match is
                        // used, and every new emission sets the category, title and query again
                        // and reloads the items.
                        it?.let { categories ->
                            if (categories.isNotEmpty()) {
                                viewModel.category = categories[0]
                                viewModel.searchTitle.set(categories[0].value)
                                viewModel.query = viewModel.repo.queryByCategory(viewModel.category.id)
                                viewModel.loadCategoryItems()
                            }
                        }
                    }
                )
            } else {
                viewModel.searchTitle.set(getString(R.string.uncategorized))
                // No category is assigned in this branch, so the query uses whatever
                // viewModel.category already holds.
                viewModel.query = viewModel.repo.queryByCategory(viewModel.category.id)
                viewModel.loadCategoryItems()
            }
        } ?: (activity as MainActivity).handleBackPress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes the adapter helper's drag requests on to the ItemTouchHelper and ignores a null view
     * holder.
     */
    class CategoryItemCallback(private val touchHelper: ItemTouchHelper) : DragListener {
        override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
            viewHolder?.let {
                touchHelper.startDrag(it)
            }
        }
    }
}
