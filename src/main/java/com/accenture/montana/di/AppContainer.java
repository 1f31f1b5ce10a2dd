/*
 * Builds and holds the app's two injection graphs: a ViewInjector made from a ViewModelModule, and
 * a ModelBinder made from a ServiceModule that wraps the given context. Both are created eagerly
 * in the constructor, and the getters return those same instances on every call.
 */
package com.accenture.montana.di;

import android.content.Context;

import com.accenture.montana.di.module.ServiceModule;
import com.accenture.montana.di.module.ViewModelModule;

public class AppContainer {


    private ModelBinder modelBinder;

    private ViewInjector viewInjector;

    public AppContainer(Context context) {
        
            viewInjector = ViewInjectorComponent.builder()
                    .setModule(new ViewModelModule())
                    .build();

            modelBinder = DaggerAppComponent.builder()
                    .setAppModule(new ServiceModule(context))
                    .build();


    }

    public ViewInjector getViewInjector() {
        return viewInjector;
    }

    public ModelBinder getModelBinder() {
        return modelBinder;
    }
}
