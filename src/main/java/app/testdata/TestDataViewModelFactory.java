/*
 * Injection provider that builds a TestDataViewModel on each get call. It calls prefsProvider.get
 * twice, once for the constructor and once for the inherited field; whether both calls return one
 * object depends on that provider.
 */
package app.testdata;

import app.data.prefs.AppPreferences;

import javax.inject.Provider;

public final class TestDataViewModelFactory implements Provider
{
    public final Provider<AppPreferences> prefsProvider;
    
    public TestDataViewModelFactory(final Provider<AppPreferences> prefsProvider) {
        super();
        this.prefsProvider = prefsProvider;
    }
    
    @Override
    public Object get() {
        final TestDataViewModel testDataViewModel = new TestDataViewModel(this.prefsProvider.get());
        testDataViewModel.sharedPrefsProvider = this.prefsProvider.get();
        return testDataViewModel;
    }
}
