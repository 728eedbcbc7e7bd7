/*
 * Supplies view models to a ViewModelProvider. Every class assignable to HomeViewModel gets the
 * one HomeViewModel passed to the constructor, and all other classes go to the default no-argument
 * factory. A map keyed by class records the instance handed out for each requested class.
 */
package app.core.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.viewmodel.HomeViewModel;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public HomeViewModel homeViewModel;

    /**
     * Keyed by requested class. create() writes the shared HomeViewModel under every class it is
     * asked for, including classes that are not HomeViewModels.
     */
    public final Map<Class<? extends ViewModel>, ViewModel> viewModels = new HashMap<>();

    public ViewModelFactory(HomeViewModel homeViewModel) {
     this.homeViewModel = homeViewModel;
    }

    @Override
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        // The homeViewModel is stored first, so the lookup below finds it for every HomeViewModel
        // type requested.
        this.viewModels.put(modelClass, homeViewModel);
        if (HomeViewModel.class.isAssignableFrom(modelClass)) {
            HomeViewModel viewModel;
            if (viewModels.containsKey(modelClass)) {
                viewModel = (HomeViewModel) viewModels.get(modelClass);
            } else {
                try {
                    viewModel = (HomeViewModel) modelClass.getConstructor(Runnable.class).newInstance(new Runnable() {
                        @Override
                        public void run() {
                            viewModels.remove(modelClass);
                        }
                    });
                } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
                viewModels.put(modelClass, viewModel);
            }
            return (T) viewModel;
        }
        // Other classes are built through their public no-argument constructor by the parent
        // factory.
        return super.create(modelClass);
    }
}
