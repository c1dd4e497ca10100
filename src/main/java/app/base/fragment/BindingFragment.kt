/*
 * Prepares every screen fragment in the order the fragment lifecycle calls it: onAttach injects,
 * onCreate builds the fragment-scoped view model and fetches MainViewModel from the activity, and
 * onCreateView inflates and binds the layout. Because parentViewModel comes from the activity's
 * store, sibling fragments and dialogs that ask for MainViewModel get the same instance and can
 * share state through it. Reading binding before onCreateView, or either view model before
 * onCreate, throws, because they are lateinit.
 */
package app.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.prefs.SnackbarHelper
import app.data.prefs.ToastPresenter
import app.main.MainViewModel
import app.viewmodel.ViewModelFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

/**
 * Base of the app's screens: injected when attached, it makes its view model with the injected
 * factory, fetches the activity's [MainViewModel] as [parentViewModel], and inflates [layoutId]
 * through data binding with the view model set as [bindingVariableId].
 */
abstract class BindingFragment<VM : ViewModel, DB : ViewDataBinding> : Fragment(), HasAndroidInjector {

    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var toastPresenter: ToastPresenter
    lateinit var snackbarHelper: SnackbarHelper

    lateinit var viewModel: VM
    lateinit var parentViewModel: MainViewModel
    lateinit var binding: DB

    abstract val viewModelClass: Class<VM>
    abstract val layoutId: Int
    abstract val bindingVariableId: Int

    /** The same as [viewModel]. */
    val vm: VM
        get() = viewModel

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injection has to precede super.onAttach, since onCreate needs viewModelFactory to be set
        // already.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because it is requested against this fragment, the view model survives configuration
        // changes and is cleared only when the fragment is finally removed.
        viewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass)
        parentViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MainViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.setVariable(bindingVariableId, viewModel)
        // viewLifecycleOwner ends with the view, so bound LiveData stops feeding views that are
        // gone while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /** Drops the views a subclass has cached (BaseDataFragment and BaseDialogFragment call it in onDestroyView). */
    open fun clearFindViewByIdCache() {
    }
}
