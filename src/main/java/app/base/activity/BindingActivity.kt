/*
 * Sets up every activity subclass in a fixed order inside onCreate: dependency injection, then the
 * framework's own onCreate, then the view model from the injected factory, then the layout
 * inflated and bound to that view model. Subclasses supply only the view model class, the layout
 * and the binding variable id, and the injector they expose serves the fragments and dialogs they
 * host.
 */
package app.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.prefs.ToastPresenter
import app.viewmodel.ViewModelFactory
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Base of the app's activity: injected before it is created, it shows [layoutId] through data
 * binding with its view model (made by the injected factory) set as [bindingVariableId]. Its
 * [androidInjector] is what injects the fragments and dialogs it hosts.
 */
abstract class BindingActivity<VM : ViewModel, DB : ViewDataBinding> : AppCompatActivity(), HasAndroidInjector {

    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var toastPresenter: ToastPresenter

    lateinit var viewModel: VM
    lateinit var binding: DB

    abstract val viewModelClass: Class<VM>
    abstract val layoutId: Int
    abstract val bindingVariableId: Int

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because that call can restore fragments, and those
        // fragments look up this activity's injector while injecting themselves.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps one instance per activity across configuration changes, so a
        // recreated activity gets the same view model back.
        viewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.setVariable(bindingVariableId, viewModel)
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.lifecycleOwner = this
    }
}
