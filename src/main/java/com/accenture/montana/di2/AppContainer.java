package com.accenture.montana.di2;

import android.content.Context;

import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.di.ViewInjectorComponent;
import com.accenture.montana.di.module.ViewModelModule;

/**
 * Builds both components once, on construction, and the getters always return those same
 * instances. ServiceModule receives the context passed in, which App supplies as the application
 * context.
 */
public class AppContainer {


    private ModelBinder appComponent;

    private ViewInjector networkComponent;

    public AppContainer(Context context) {
        
            networkComponent = ViewInjectorComponent.builder()
                    .setModule(new ViewModelModule())
                    .build();

            appComponent = com.accenture.montana.di.DaggerAppComponent.builder()
                    .setAppModule(new com.accenture.montana.di.module.ServiceModule(context))
                    .build();


    }

    public ViewInjector getViewInjector() {
        return networkComponent;
    }

    public ModelBinder getModelBinder() {
        return appComponent;
    }
}
