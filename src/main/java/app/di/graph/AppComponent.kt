/*
 * Hand-built Dagger-style component that wires the app's object graph and hands it to the
 * application, the main activity, its fragments and dialogs, and the floating service. The init
 * block builds every binding as a Provider, in dependency order. Bindings wrapped in DoubleCheck
 * are created once per component and shared; the rest have no caching here, so reuse is up to each
 * factory. Injection goes through DispatchingAndroidInjector instances keyed by class: the
 * component-level one knows MainActivity and FloatingService, and MainActivitySubcomponent adds
 * one factory per fragment or dialog. View models are reached through a class-keyed map of
 * providers that is handed to one shared ViewModelFactory.
 */
package app.di.graph

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.ViewModelFactoryProvider
import app.billing.BillingManager
import app.billing.BillingManagerProvider
import app.billing.CategoryRepository
import app.billing.CategoryRepositoryProvider
import app.billing.CopyItemRepository
import app.billing.CopyItemRepositoryProvider
import app.billing.ProviderFactory
import app.billing.PurchaseLauncher
import app.di.AnalyticsFactory
import app.di.AnalyticsModule
import app.di.BoxStoreFactory
import app.di.ClipboardManagerProvider
import app.di.PresenterModule
import app.di.ResourceModule
import app.di.StoreModule
import app.data.prefs.AnalyticsTracker
import app.data.prefs.AppPreferences
import app.data.prefs.BoxStoreHolder
import app.data.prefs.PreferencesStoreFactory
import app.data.prefs.ResourceHelperFactory
import app.data.prefs.ResourceReader
import app.data.prefs.ResourceReaderFactory
import app.data.prefs.SnackbarHelper
import app.data.prefs.ToastPresenter
import app.data.prefs.ToastPresenterFactory
import app.main.MainViewModel
import app.main.MainViewModelFactory
import app.categories.CategoriesPresenter
import app.categories.CategoriesPresenter_Factory
import app.category.edit.CategoryEditDialog
import app.category.edit.CategoryEditViewModel
import app.category.edit.CategoryEditViewModelFactory
import app.category.CategoryViewModel
import app.category.CategoryViewModelFactory
import app.copyitem.edit.CopyItemEditDialog
import app.copyitem.edit.CopyItemEditViewModel
import app.copyitem.edit.EditViewModelFactory
import app.ui.global.GlobalViewModel
import app.ui.global.GlobalViewModelFactory
import app.reorder.ReorderDialog
import app.reorder.ReorderViewModel
import app.reorder.ReorderViewModelFactory
import app.permission.BackupViewModel
import app.permission.BackupViewModelFactory
import app.appearance.AppearanceDialog
import app.appearance.AppearanceViewModel
import app.appearance.AppearanceViewModelFactory
import app.garrarex.ui.colorpicker.ColorPickerDialog
import app.garrarex.ui.colorpicker.ColorPickerViewModel
import app.garrarex.ui.colorpicker.ColorPickerViewModelFactory
import app.garrarex.billing.BillingViewModel
import app.garrarex.billing.BillingViewModelFactory
import app.onboarding.OnboardingDialog
import app.onboarding.OnboardingViewModel
import app.onboarding.OnboardingViewModelFactory
import app.ui.privacy.PrivacyFragment
import app.ui.terms.TermsViewModel
import app.ui.terms.TermsViewModelFactory
import app.ui.privacy.PrivacyViewModel
import app.ui.privacy.PrivacyViewModelFactory
import app.ui.terms.TermsFragment
import app.testdata.TestDataViewModel
import app.testdata.TestDataViewModelFactory
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.DaggerApplication_MembersInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.MapBuilder
import dagger.internal.MapProviderFactory
import javax.inject.Provider
import space.garrarex.app.App
import space.garrarex.app.service.FloatingService
import space.garrarex.app.ui.MainActivity
import space.garrarex.app.ui.categories.CategoriesFragment
import space.garrarex.app.ui.category.CategoryFragment
import space.garrarex.app.ui.global.GlobalFragment
import space.garrarex.app.ui.settings.SettingsFragment
import space.garrarex.app.ui.settings.pro.PremiumFragment
import space.garrarex.app.ui.tutorial.TutorialFragment
import java.util.Collections
import java.util.Objects

/**
 * The unchecked-cast suppression covers the many `as Provider<...>` casts in init and the map
 * cast, where generated factories are narrowed to the declared provider types.
 */
@Suppress("UNCHECKED_CAST")
class AppComponent(
    storeModule: StoreModule,
    presenterModule: PresenterModule,
    resourceModule: ResourceModule,
    analyticsModule: AnalyticsModule,
    application: Application
) : FeatureComponent {

    /**
     * Kept so FloatingServiceMembersInjector can use the application directly as the service's
     * Context instead of going through applicationProvider.
     */
    val application: Application
    val resourceModule: ResourceModule
    /**
     * Each get() makes a new MainActivitySubcomponentFactory. This provider is registered under
     * MainActivity in both the component-level and the subcomponent-level dispatcher maps.
     */
    var mainActivityInjectorProvider: Provider<AndroidInjector.Factory<*>>
    /**
     * Same pattern as the activity entry: each get() yields a new FloatingServiceInjectorFactory,
     * and nothing is built until a service is injected.
     */
    var floatingServiceInjectorProvider: Provider<AndroidInjector.Factory<*>>
    /**
     * Wraps the one Application instance, so every get() returns that same object. Most of the
     * graph's factories take it as their Context.
     */
    var applicationProvider: Provider<Context>
    /**
     * Scoped with DoubleCheck, so one AppPreferences exists per component. It is shared by most
     * view models, the purchase launcher and FloatingService.
     */
    var contextHelperProvider: Provider<AppPreferences>
    /**
     * Scoped, so both repository providers read from a single holder.
     */
    var boxStoreHolderProvider: Provider<BoxStoreHolder>
    /**
     * Not wrapped in DoubleCheck, so whether repositories are shared depends only on
     * CategoryRepositoryProvider.
     */
    var categoryRepositoryProvider: Provider<CategoryRepository>
    var copyItemRepositoryProvider: Provider<CopyItemRepository>
    /**
     * Scoped. The one tracker is shared by the billing manager and the billing view model.
     */
    var analyticsTrackerProvider: Provider<AnalyticsTracker>
    var billingManagerProvider: Provider<BillingManager>
    var purchaseLauncherProvider: Provider<PurchaseLauncher>
    /**
     * The view-model providers from here down have no caching at this level. They reach callers
     * only through the viewModelProviders map.
     */
    var mainViewModelProvider: Provider<MainViewModel>
    var resourceReaderProvider: Provider<ResourceReader>
    var categoriesPresenterProvider: Provider<CategoriesPresenter>
    var clipboardManagerProvider: Provider<ClipboardManager>
    var categoryViewModelProvider: Provider<CategoryViewModel>
    var backupViewModelProvider: Provider<BackupViewModel>
    var categoryEditViewModelProvider: Provider<CategoryEditViewModel>
    var copyItemEditViewModelProvider: Provider<CopyItemEditViewModel>
    var reorderViewModelProvider: Provider<ReorderViewModel>
    var onboardingViewModelProvider: Provider<OnboardingViewModel>
    var privacyViewModelProvider: Provider<PrivacyViewModel>
    var termsViewModelProvider: Provider<TermsViewModel>
    var testDataViewModelProvider: Provider<TestDataViewModel>
    var billingViewModelProvider: Provider<BillingViewModel>
    var appearanceViewModelProvider: Provider<AppearanceViewModel>
    var colorPickerViewModelProvider: Provider<ColorPickerViewModel>
    var globalViewModelProvider: Provider<GlobalViewModel>
    /**
     * Maps each view-model class to its provider. The values are providers rather than instances,
     * so a view model is constructed only when the factory asks for it.
     */
    var viewModelProviders: Provider<Map<Class<out ViewModel>, Provider<ViewModel>>>
    /**
     * Scoped, so the activity and every fragment and dialog receive the same ViewModelFactory.
     */
    var viewModelFactory: Provider<ViewModelFactory>
    /**
     * Scoped ToastPresenter built from the application context. It is assigned to toastPresenter
     * on the activity and on every fragment and dialog.
     */
    var resourcesProvider: Provider<ToastPresenter>
    /**
     * Scoped SnackbarHelper. It is stored only by injectors whose target has a snackbarHelper
     * field; the others still call get(), which creates the single instance on first use.
     */
    var storeProvider: Provider<SnackbarHelper>

    /**
     * Routes DaggerApplication's own members injection through a freshly built two-entry
     * dispatcher.
     */
    fun inject(instance: DaggerApplication) {
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjector)
    }

    /**
     * Each call stores a new dispatcher object, because the androidInjector getter rebuilds its
     * map on every access.
     */
    override fun inject(app: App) {
        app.activityInjector = androidInjector
    }

    /**
     * application(...) must be called before build(). The modules are not settable here: build()
     * always creates new ones.
     */
    class Builder() : FeatureComponent.ComponentMarker {
        var application: Application? = null

        /**
         * Returns the builder itself, so calls can be chained.
         */
        override fun application(application: Application): FeatureComponent.ComponentMarker {
            this.application = application
            return this
        }

        /**
         * Throws IllegalStateException naming the Application class when no application was given.
         * Each successful build creates fresh modules and a separate graph, whose scoped
         * singletons are not shared with graphs from other builds.
         */
        override fun build(): FeatureComponent {
            val application = this.application
                ?: throw IllegalStateException(
                    Application::class.java.canonicalName + " must be set"
                )
            return AppComponent(
                StoreModule(),
                PresenterModule(),
                ResourceModule(),
                AnalyticsModule(),
                application
            )
        }
    }

    /**
     * Builds a new dispatcher on every read. Only MainActivity and FloatingService have factories
     * here, so fragments and dialogs cannot be resolved through this dispatcher. They are found
     * through the one built by MainActivitySubcomponent.
     */
    val androidInjector: DispatchingAndroidInjector<Any>
        get() {
            // The capacity of 2 matches the two entries put into the map.
            val classKeyedFactories =
                MapBuilder.newMapBuilder<Class<*>, Provider<AndroidInjector.Factory<*>>>(2)
                    .put(MainActivity::class.java, mainActivityInjectorProvider)
                    .put(FloatingService::class.java, floatingServiceInjectorProvider)
                    .build()
            // The empty second map means no string-keyed factories. Lookup is only by the
            // instance's class.
            return DispatchingAndroidInjector_Factory.newInstance(
                classKeyedFactories,
                Collections.emptyMap()
            )
        }

    /**
     * One is created per injected activity. The activity argument is never read. Each
     * fragment-injector provider below returns a new factory on every get(), and that factory is
     * an inner class, so it can reach both this subcomponent's dispatcher and the component's
     * shared providers.
     */
    inner class MainActivitySubcomponent(activity: MainActivity?) : AndroidInjector<MainActivity> {
        var categoriesFragmentInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { CategoriesFragmentInjectorFactory() }
        var categoryFragmentInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { CategoryFragmentInjectorFactory() }
        var settingsFragmentInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { SettingsFragmentInjectorFactory() }
        var copyItemEditDialogInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { CopyItemEditDialogInjectorFactory() }
        var categoryEditDialogInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { CategoryEditDialogInjectorFactory() }
        var reorderDialogInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { ReorderDialogInjectorFactory() }
        var onboardingDialogInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { OnboardingDialogInjectorFactory() }
        var privacyFragmentInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { PrivacyFragmentInjectorFactory() }
        var termsFragmentInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { TermsFragmentInjectorFactory() }
        var tutorialFragmentInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { TutorialFragmentInjectorFactory() }
        var premiumFragmentInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { PremiumFragmentInjectorFactory() }
        var appearanceDialogInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { AppearanceDialogInjectorFactory() }
        var colorPickerDialogInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { ColorPickerDialogInjectorFactory() }
        var globalFragmentInjector: Provider<AndroidInjector.Factory<*>> =
            Provider { GlobalFragmentInjectorFactory() }

        /**
         * Gives the activity the subcomponent's 16-entry dispatcher rather than the component's
         * two-entry one, so lookups through the activity's androidInjector can reach the fragment
         * and dialog factories. The viewModelFactory and toastPresenter are the component-wide
         * scoped instances.
         */
        override fun inject(activity: MainActivity) {
            activity.androidInjector = androidInjector
            activity.viewModelFactory = viewModelFactory.get()
            activity.toastPresenter = resourcesProvider.get()
            // instantiates the helper; the result is not stored
            storeProvider.get()
        }

        /**
         * Rebuilt on each read, like the outer getter, so every injected fragment gets its own
         * dispatcher object over equivalent factories. The two outer entries are repeated so
         * MainActivity and FloatingService still resolve from here.
         */
        val androidInjector: DispatchingAndroidInjector<Any>
            get() {
                // Capacity 16 matches the 16 entries: the 2 outer ones plus 14 fragments and
                // dialogs. Adding a screen means adding both a put and a factory, and raising this
                // number.
                val classKeyedFactories =
                    MapBuilder.newMapBuilder<Class<*>, Provider<AndroidInjector.Factory<*>>>(16)
                        .put(MainActivity::class.java, mainActivityInjectorProvider)
                        .put(FloatingService::class.java, floatingServiceInjectorProvider)
                        .put(CategoriesFragment::class.java, categoriesFragmentInjector)
                        .put(CategoryFragment::class.java, categoryFragmentInjector)
                        .put(SettingsFragment::class.java, settingsFragmentInjector)
                        .put(CopyItemEditDialog::class.java, copyItemEditDialogInjector)
                        .put(CategoryEditDialog::class.java, categoryEditDialogInjector)
                        .put(ReorderDialog::class.java, reorderDialogInjector)
                        .put(OnboardingDialog::class.java, onboardingDialogInjector)
                        .put(PrivacyFragment::class.java, privacyFragmentInjector)
                        .put(TermsFragment::class.java, termsFragmentInjector)
                        .put(TutorialFragment::class.java, tutorialFragmentInjector)
                        .put(PremiumFragment::class.java, premiumFragmentInjector)
                        .put(AppearanceDialog::class.java, appearanceDialogInjector)
                        .put(ColorPickerDialog::class.java, colorPickerDialogInjector)
                        .put(GlobalFragment::class.java, globalFragmentInjector)
                        .build()
                return DispatchingAndroidInjector_Factory.newInstance(
                    classKeyedFactories,
                    Collections.emptyMap()
                )
            }

        /**
         * The constructor argument is unused; the target arrives in inject(). This is one of the
         * injectors that also stores the SnackbarHelper.
         */
        inner class GlobalFragmentMembersInjector(fragment: GlobalFragment?) :
            AndroidInjector<GlobalFragment> {
            override fun inject(fragment: GlobalFragment) {
                // Qualified so the subcomponent's dispatcher is used, rather than the component's
                // two-entry one of the same name.
                fragment.androidInjector = this@MainActivitySubcomponent.androidInjector
                // This refers to the component-level viewModelFactory provider, so the screen
                // shares the activity's factory instance.
                fragment.viewModelFactory = viewModelFactory.get()
                fragment.toastPresenter = resourcesProvider.get()
                // Assigns the scoped helper, the same instance the activity's injector created.
                fragment.snackbarHelper = storeProvider.get()
            }
        }

        /**
         * Each create() checks for null and then returns a new members injector. The same shape
         * repeats for every factory below.
         */
        inner class GlobalFragmentInjectorFactory : AndroidInjector.Factory<GlobalFragment> {
            override fun create(fragment: GlobalFragment?): AndroidInjector<GlobalFragment> {
                // A null fragment fails here with NullPointerException, before any injector is
                // made.
                Objects.requireNonNull(fragment)
                return GlobalFragmentMembersInjector(fragment)
            }
        }

        /**
         * Dialog variant: it sets the dispatcher, the view-model factory and the toast presenter,
         * but has no snackbarHelper field to fill.
         */
        inner class ColorPickerDialogMembersInjector(dialog: ColorPickerDialog?) :
            AndroidInjector<ColorPickerDialog> {
            /**
             * Like every screen injector here, it reads viewModelFactory and resourcesProvider
             * from the enclosing component, so nothing screen-specific is built.
             */
            override fun inject(dialog: ColorPickerDialog) {
                dialog.androidInjector = this@MainActivitySubcomponent.androidInjector
                dialog.viewModelFactory = viewModelFactory.get()
                dialog.toastPresenter = resourcesProvider.get()
                // instantiates the helper; the result is not stored
                storeProvider.get()
            }
        }

        /**
         * A null dialog is rejected by requireNonNull before the injector is created.
         */
        inner class ColorPickerDialogInjectorFactory : AndroidInjector.Factory<ColorPickerDialog> {
            override fun create(dialog: ColorPickerDialog?): AndroidInjector<ColorPickerDialog> {
                Objects.requireNonNull(dialog)
                return ColorPickerDialogMembersInjector(dialog)
            }
        }

        /**
         * Has the same three-field shape as the color picker dialog injector.
         */
        inner class AppearanceDialogMembersInjector(dialog: AppearanceDialog?) :
            AndroidInjector<AppearanceDialog> {
            override fun inject(dialog: AppearanceDialog) {
                dialog.androidInjector = this@MainActivitySubcomponent.androidInjector
                dialog.viewModelFactory = viewModelFactory.get()
                dialog.toastPresenter = resourcesProvider.get()
                // instantiates the helper; the result is not stored
                storeProvider.get()
            }
        }

        /**
         * A new AppearanceDialogMembersInjector is created per dialog instance; it holds no state
         * of its own.
         */
        inner class AppearanceDialogInjectorFactory : AndroidInjector.Factory<AppearanceDialog> {
            override fun create(dialog: AppearanceDialog?): AndroidInjector<AppearanceDialog> {
                Objects.requireNonNull(dialog)
                return AppearanceDialogMembersInjector(dialog)
            }
        }

        /**
         * Stores all four fields, including snackbarHelper, like the other main-screen fragments.
         */
        inner class PremiumFragmentMembersInjector(fragment: PremiumFragment?) :
            AndroidInjector<PremiumFragment> {
            override fun inject(fragment: PremiumFragment) {
                fragment.androidInjector = this@MainActivitySubcomponent.androidInjector
                fragment.viewModelFactory = viewModelFactory.get()
                fragment.toastPresenter = resourcesProvider.get()
                fragment.snackbarHelper = storeProvider.get()
            }
        }

        /**
         * Checks the fragment for null before creating the injector.
         */
        inner class PremiumFragmentInjectorFactory : AndroidInjector.Factory<PremiumFragment> {
            override fun create(fragment: PremiumFragment?): AndroidInjector<PremiumFragment> {
                Objects.requireNonNull(fragment)
                return PremiumFragmentMembersInjector(fragment)
            }
        }

        /**
         * Tutorial screens get the full set of four fields, snackbarHelper included.
         */
        inner class TutorialFragmentMembersInjector(fragment: TutorialFragment?) :
            AndroidInjector<TutorialFragment> {
            override fun inject(fragment: TutorialFragment) {
                fragment.androidInjector = this@MainActivitySubcomponent.androidInjector
                fragment.viewModelFactory = viewModelFactory.get()
                fragment.toastPresenter = resourcesProvider.get()
                fragment.snackbarHelper = storeProvider.get()
            }
        }

        /**
         * This factory is what the TutorialFragment key in the 16-entry map resolves to.
         */
        inner class TutorialFragmentInjectorFactory : AndroidInjector.Factory<TutorialFragment> {
            override fun create(fragment: TutorialFragment?): AndroidInjector<TutorialFragment> {
                Objects.requireNonNull(fragment)
                return TutorialFragmentMembersInjector(fragment)
            }
        }

        /**
         * Terms screen: the SnackbarHelper is only created, not stored, because the fragment
         * receives three fields.
         */
        inner class TermsFragmentMembersInjector(fragment: TermsFragment?) :
            AndroidInjector<TermsFragment> {
            override fun inject(fragment: TermsFragment) {
                fragment.androidInjector = this@MainActivitySubcomponent.androidInjector
                fragment.viewModelFactory = viewModelFactory.get()
                fragment.toastPresenter = resourcesProvider.get()
                // instantiates the helper; the result is not stored
                storeProvider.get()
            }
        }

        /**
         * A null fragment makes requireNonNull throw before the injector exists.
         */
        inner class TermsFragmentInjectorFactory : AndroidInjector.Factory<TermsFragment> {
            override fun create(fragment: TermsFragment?): AndroidInjector<TermsFragment> {
                Objects.requireNonNull(fragment)
                return TermsFragmentMembersInjector(fragment)
            }
        }

        /**
         * Mirrors the terms injector: dispatcher, factory and toast presenter only.
         */
        inner class PrivacyFragmentMembersInjector(fragment: PrivacyFragment?) :
            AndroidInjector<PrivacyFragment> {
            override fun inject(fragment: PrivacyFragment) {
                fragment.androidInjector = this@MainActivitySubcomponent.androidInjector
                fragment.viewModelFactory = viewModelFactory.get()
                fragment.toastPresenter = resourcesProvider.get()
                // instantiates the helper; the result is not stored
                storeProvider.get()
            }
        }

        /**
         * Reached through the PrivacyFragment entry of the subcomponent dispatcher.
         */
        inner class PrivacyFragmentInjectorFactory : AndroidInjector.Factory<PrivacyFragment> {
            override fun create(fragment: PrivacyFragment?): AndroidInjector<PrivacyFragment> {
                Objects.requireNonNull(fragment)
                return PrivacyFragmentMembersInjector(fragment)
            }
        }

        /**
         * Onboarding dialog: three fields, with the helper only created.
         */
        inner class OnboardingDialogMembersInjector(dialog: OnboardingDialog?) :
            AndroidInjector<OnboardingDialog> {
            override fun inject(dialog: OnboardingDialog) {
                dialog.androidInjector = this@MainActivitySubcomponent.androidInjector
                dialog.viewModelFactory = viewModelFactory.get()
                dialog.toastPresenter = resourcesProvider.get()
                // instantiates the helper; the result is not stored
                storeProvider.get()
            }
        }

        /**
         * A null dialog fails fast here.
         */
        inner class OnboardingDialogInjectorFactory : AndroidInjector.Factory<OnboardingDialog> {
            override fun create(dialog: OnboardingDialog?): AndroidInjector<OnboardingDialog> {
                Objects.requireNonNull(dialog)
                return OnboardingDialogMembersInjector(dialog)
            }
        }

        /**
         * Reorder dialog: three fields, and no snackbarHelper is stored.
         */
        inner class ReorderDialogMembersInjector(dialog: ReorderDialog?) :
            AndroidInjector<ReorderDialog> {
            override fun inject(dialog: ReorderDialog) {
                dialog.androidInjector = this@MainActivitySubcomponent.androidInjector
                dialog.viewModelFactory = viewModelFactory.get()
                dialog.toastPresenter = resourcesProvider.get()
                // instantiates the helper; the result is not stored
                storeProvider.get()
            }
        }

        /**
         * A new injector is made per dialog, after the null check.
         */
        inner class ReorderDialogInjectorFactory : AndroidInjector.Factory<ReorderDialog> {
            override fun create(dialog: ReorderDialog?): AndroidInjector<ReorderDialog> {
                Objects.requireNonNull(dialog)
                return ReorderDialogMembersInjector(dialog)
            }
        }

        /**
         * Category edit dialog: same three assignments as the other dialogs.
         */
        inner class CategoryEditDialogMembersInjector(dialog: CategoryEditDialog?) :
            AndroidInjector<CategoryEditDialog> {
            override fun inject(dialog: CategoryEditDialog) {
                dialog.androidInjector = this@MainActivitySubcomponent.androidInjector
                dialog.viewModelFactory = viewModelFactory.get()
                dialog.toastPresenter = resourcesProvider.get()
                // instantiates the helper; the result is not stored
                storeProvider.get()
            }
        }

        /**
         * Reached through the CategoryEditDialog key in the 16-entry map.
         */
        inner class CategoryEditDialogInjectorFactory : AndroidInjector.Factory<CategoryEditDialog> {
            override fun create(dialog: CategoryEditDialog?): AndroidInjector<CategoryEditDialog> {
                Objects.requireNonNull(dialog)
                return CategoryEditDialogMembersInjector(dialog)
            }
        }

        /**
         * Copy-item edit dialog: three fields, with the helper only instantiated.
         */
        inner class CopyItemEditDialogMembersInjector(dialog: CopyItemEditDialog?) :
            AndroidInjector<CopyItemEditDialog> {
            override fun inject(dialog: CopyItemEditDialog) {
                dialog.androidInjector = this@MainActivitySubcomponent.androidInjector
                dialog.viewModelFactory = viewModelFactory.get()
                dialog.toastPresenter = resourcesProvider.get()
                // instantiates the helper; the result is not stored
                storeProvider.get()
            }
        }

        /**
         * Null input throws before injection.
         */
        inner class CopyItemEditDialogInjectorFactory : AndroidInjector.Factory<CopyItemEditDialog> {
            override fun create(dialog: CopyItemEditDialog?): AndroidInjector<CopyItemEditDialog> {
                Objects.requireNonNull(dialog)
                return CopyItemEditDialogMembersInjector(dialog)
            }
        }

        /**
         * Settings stores all four fields, including the shared SnackbarHelper.
         */
        inner class SettingsFragmentMembersInjector(fragment: SettingsFragment?) :
            AndroidInjector<SettingsFragment> {
            override fun inject(fragment: SettingsFragment) {
                fragment.androidInjector = this@MainActivitySubcomponent.androidInjector
                fragment.viewModelFactory = viewModelFactory.get()
                fragment.toastPresenter = resourcesProvider.get()
                fragment.snackbarHelper = storeProvider.get()
            }
        }

        /**
         * Registered under SettingsFragment in the subcomponent dispatcher.
         */
        inner class SettingsFragmentInjectorFactory : AndroidInjector.Factory<SettingsFragment> {
            override fun create(fragment: SettingsFragment?): AndroidInjector<SettingsFragment> {
                Objects.requireNonNull(fragment)
                return SettingsFragmentMembersInjector(fragment)
            }
        }

        /**
         * Category screen: full four-field injection.
         */
        inner class CategoryFragmentMembersInjector(fragment: CategoryFragment?) :
            AndroidInjector<CategoryFragment> {
            override fun inject(fragment: CategoryFragment) {
                fragment.androidInjector = this@MainActivitySubcomponent.androidInjector
                fragment.viewModelFactory = viewModelFactory.get()
                fragment.toastPresenter = resourcesProvider.get()
                fragment.snackbarHelper = storeProvider.get()
            }
        }

        /**
         * A null fragment is rejected before the injector is built.
         */
        inner class CategoryFragmentInjectorFactory : AndroidInjector.Factory<CategoryFragment> {
            override fun create(fragment: CategoryFragment?): AndroidInjector<CategoryFragment> {
                Objects.requireNonNull(fragment)
                return CategoryFragmentMembersInjector(fragment)
            }
        }

        /**
         * Categories list screen: full four-field injection, with the same shared instances as
         * every other screen.
         */
        inner class CategoriesFragmentMembersInjector(fragment: CategoriesFragment?) :
            AndroidInjector<CategoriesFragment> {
            override fun inject(fragment: CategoriesFragment) {
                fragment.androidInjector = this@MainActivitySubcomponent.androidInjector
                fragment.viewModelFactory = viewModelFactory.get()
                fragment.toastPresenter = resourcesProvider.get()
                fragment.snackbarHelper = storeProvider.get()
            }
        }

        /**
         * Registered under CategoriesFragment in the 16-entry map.
         */
        inner class CategoriesFragmentInjectorFactory : AndroidInjector.Factory<CategoriesFragment> {
            override fun create(fragment: CategoriesFragment?): AndroidInjector<CategoriesFragment> {
                Objects.requireNonNull(fragment)
                return CategoriesFragmentMembersInjector(fragment)
            }
        }
    }

    /**
     * Each create() builds a new MainActivitySubcomponent, so its injector providers and its
     * dispatcher belong to that one activity instance.
     */
    inner class MainActivitySubcomponentFactory : AndroidInjector.Factory<MainActivity> {
        override fun create(activity: MainActivity?): AndroidInjector<MainActivity> {
            // A null activity throws NullPointerException before the subcomponent is made.
            Objects.requireNonNull(activity)
            return MainActivitySubcomponent(activity)
        }
    }

    /**
     * Gives the service a plain members injector; no subcomponent or dispatcher is created for it.
     */
    inner class FloatingServiceInjectorFactory : AndroidInjector.Factory<FloatingService> {
        override fun create(service: FloatingService?): AndroidInjector<FloatingService> {
            Objects.requireNonNull(service)
            return FloatingServiceMembersInjector(service)
        }
    }

    /**
     * The service gets no dispatcher and no view-model factory, only a context, a window manager
     * and preferences.
     */
    inner class FloatingServiceMembersInjector(service: FloatingService?) :
        AndroidInjector<FloatingService> {
        override fun inject(service: FloatingService) {
            // The application itself serves as the service's context.
            val context: Context = application
            service.context = context
            // Looked up from the application context on each injection. The non-null cast fails if
            // the system returns no window service.
            service.windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // The scoped AppPreferences, the same instance the view models receive.
            service.prefsProvider = contextHelperProvider.get()
        }
    }

    /**
     * JvmStatic lets Java callers use AppComponent.builder() directly.
     */
    companion object {
        @JvmStatic
        fun builder(): FeatureComponent.ComponentMarker {
            return Builder()
        }
    }

    /**
     * Each binding is built from providers assigned above it, so a new binding must go after
     * everything it depends on.
     */
    init {
        this.application = application
        this.resourceModule = resourceModule
        // The lambda defers creating the subcomponent factory until the dispatcher actually looks
        // up MainActivity.
        mainActivityInjectorProvider =
            Provider<AndroidInjector.Factory<*>> { MainActivitySubcomponentFactory() }
        floatingServiceInjectorProvider =
            Provider<AndroidInjector.Factory<*>> { FloatingServiceInjectorFactory() }
        // Every factory below that needs a Context is handed this provider.
        applicationProvider = InstanceFactory.create<Context>(application)
        // DoubleCheck calls the wrapped factory on the first get() and returns the cached result
        // afterwards, which makes this binding one per component. The cast narrows the returned
        // provider to the declared type.
        contextHelperProvider = DoubleCheck.provider(
            PreferencesStoreFactory(
                applicationProvider
            )
        ) as Provider<AppPreferences>
        // The store module and the application provider feed a single scoped holder, which both
        // repository providers share.
        boxStoreHolderProvider = DoubleCheck.provider(
            BoxStoreFactory(
                storeModule,
                applicationProvider
            )
        ) as Provider<BoxStoreHolder>
        // These wrap the scoped holder, so each repository reads from the same store, but any
        // caching of repositories is left to these providers.
        categoryRepositoryProvider =
            CategoryRepositoryProvider(boxStoreHolderProvider) as Provider<CategoryRepository>
        copyItemRepositoryProvider =
            CopyItemRepositoryProvider(boxStoreHolderProvider) as Provider<CopyItemRepository>
        // One tracker per component, built from the analytics module and the application context.
        analyticsTrackerProvider = DoubleCheck.provider(
            AnalyticsFactory(
                analyticsModule,
                applicationProvider
            )
        ) as Provider<AnalyticsTracker>
        // Unscoped, so whether the purchase launcher and the billing view model share a
        // BillingManager depends on BillingManagerProvider.
        billingManagerProvider = BillingManagerProvider(analyticsTrackerProvider) as Provider<BillingManager>
        // Combines the billing manager with the shared preferences.
        purchaseLauncherProvider = ProviderFactory(billingManagerProvider, contextHelperProvider) as Provider<PurchaseLauncher>
        // The main view model draws on preferences, both repositories and the purchase launcher.
        mainViewModelProvider = MainViewModelFactory(
            contextHelperProvider,
            categoryRepositoryProvider,
            copyItemRepositoryProvider,
            purchaseLauncherProvider
        ) as Provider<MainViewModel>
        // Scoped ResourceReader. It is shared by the categories presenter, several view models and
        // the SnackbarHelper built at the end.
        resourceReaderProvider =
            DoubleCheck.provider(ResourceReaderFactory(applicationProvider)) as Provider<ResourceReader>
        // No cast is needed here. Because it is put into the view-model map under its own class,
        // CategoriesPresenter must be a ViewModel for the Class<out ViewModel> key to compile.
        categoriesPresenterProvider = CategoriesPresenter_Factory(
            categoryRepositoryProvider,
            copyItemRepositoryProvider,
            resourceReaderProvider,
            contextHelperProvider
        )
        // Built from the presenter module and the application. It is used by the category and
        // global view models.
        clipboardManagerProvider =
            ClipboardManagerProvider(presenterModule, applicationProvider)
        categoryViewModelProvider = CategoryViewModelFactory(
            clipboardManagerProvider,
            copyItemRepositoryProvider,
            categoryRepositoryProvider,
            contextHelperProvider
        ) as Provider<CategoryViewModel>
        // This view model also takes the application provider directly, alongside the repositories
        // and preferences.
        backupViewModelProvider = BackupViewModelFactory(
            categoryRepositoryProvider,
            copyItemRepositoryProvider,
            applicationProvider,
            contextHelperProvider
        ) as Provider<BackupViewModel>
        categoryEditViewModelProvider = CategoryEditViewModelFactory(
            categoryRepositoryProvider,
            contextHelperProvider
        ) as Provider<CategoryEditViewModel>
        copyItemEditViewModelProvider = EditViewModelFactory(
            copyItemRepositoryProvider,
            contextHelperProvider
        ) as Provider<CopyItemEditViewModel>
        reorderViewModelProvider =
            ReorderViewModelFactory(contextHelperProvider) as Provider<ReorderViewModel>
        onboardingViewModelProvider =
            OnboardingViewModelFactory(contextHelperProvider) as Provider<OnboardingViewModel>
        privacyViewModelProvider = PrivacyViewModelFactory(
            resourceReaderProvider,
            contextHelperProvider
        ) as Provider<PrivacyViewModel>
        termsViewModelProvider = TermsViewModelFactory(
            resourceReaderProvider,
            contextHelperProvider
        ) as Provider<TermsViewModel>
        testDataViewModelProvider =
            TestDataViewModelFactory(contextHelperProvider) as Provider<TestDataViewModel>
        // The billing view model takes the most dependencies: billing manager, resource reader,
        // preferences, purchase launcher and analytics tracker.
        billingViewModelProvider = BillingViewModelFactory(
            billingManagerProvider,
            resourceReaderProvider,
            contextHelperProvider,
            purchaseLauncherProvider,
            analyticsTrackerProvider
        ) as Provider<BillingViewModel>
        appearanceViewModelProvider = AppearanceViewModelFactory(
            contextHelperProvider,
            resourceReaderProvider
        ) as Provider<AppearanceViewModel>
        colorPickerViewModelProvider =
            ColorPickerViewModelFactory(contextHelperProvider) as Provider<ColorPickerViewModel>
        globalViewModelProvider = GlobalViewModelFactory(
            clipboardManagerProvider,
            copyItemRepositoryProvider,
            contextHelperProvider
        ) as Provider<GlobalViewModel>
        // Capacity 15 matches the 15 entries. The map factory is built once; the wrapping lambda
        // calls its get() on each request and casts the result. A view-model class without an
        // entry here cannot be supplied through this map.
        viewModelProviders = MapProviderFactory.builder<Class<out ViewModel>, ViewModel>(15)
            .put(
                MainViewModel::class.java,
                mainViewModelProvider as Provider<ViewModel>
            )
            .put(
                CategoriesPresenter::class.java,
                categoriesPresenterProvider as Provider<ViewModel>
            )
            .put(
                CategoryViewModel::class.java,
                categoryViewModelProvider as Provider<ViewModel>
            )
            .put(
                BackupViewModel::class.java,
                backupViewModelProvider as Provider<ViewModel>
            )
            .put(
                CategoryEditViewModel::class.java,
                categoryEditViewModelProvider as Provider<ViewModel>
            )
            .put(
                CopyItemEditViewModel::class.java,
                copyItemEditViewModelProvider as Provider<ViewModel>
            )
            .put(
                ReorderViewModel::class.java,
                reorderViewModelProvider as Provider<ViewModel>
            )
            .put(
                OnboardingViewModel::class.java,
                onboardingViewModelProvider as Provider<ViewModel>
            )
            .put(
                PrivacyViewModel::class.java,
                privacyViewModelProvider as Provider<ViewModel>
            )
            .put(
                TermsViewModel::class.java,
                termsViewModelProvider as Provider<ViewModel>
            )
            .put(
                TestDataViewModel::class.java,
                testDataViewModelProvider as Provider<ViewModel>
            )
            .put(
                BillingViewModel::class.java,
                billingViewModelProvider as Provider<ViewModel>
            )
            .put(
                AppearanceViewModel::class.java,
                appearanceViewModelProvider as Provider<ViewModel>
            )
            .put(
                ColorPickerViewModel::class.java,
                colorPickerViewModelProvider as Provider<ViewModel>
            )
            .put(
                GlobalViewModel::class.java,
                globalViewModelProvider as Provider<ViewModel>
            )
            .build().let { Provider { it.get() as Map<Class<out ViewModel>, Provider<ViewModel>> } }
        // Wraps the map provider once, so every screen shares a single ViewModelFactory.
        viewModelFactory = DoubleCheck.provider(
            ViewModelFactoryProvider(
                viewModelProviders
            )
        ) as Provider<ViewModelFactory>
        // The ToastPresenter needs only the application context.
        resourcesProvider =
            DoubleCheck.provider(ToastPresenterFactory(applicationProvider)) as Provider<ToastPresenter>
        // Depends on the scoped ResourceReader, so the one SnackbarHelper holds the same reader
        // the view models use.
        storeProvider = DoubleCheck.provider(
            ResourceHelperFactory(
                resourceReaderProvider
            )
        ) as Provider<SnackbarHelper>
    }
}
