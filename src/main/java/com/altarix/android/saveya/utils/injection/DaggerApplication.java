package com.altarix.android.saveya.utils.injection;

import android.app.Application;

import dagger.ObjectGraph;

import java.util.List;

public abstract class DaggerApplication extends Application {

    private ObjectGraph graph;

    /**
     * A list of modules to use for the individual injector
     */
    protected abstract List<Object> modules();

    /**
     * Method to Inject dependencies in given Object object
     */
    public void inject(Object obj) {
        // graph stays null until onCreate runs, so calling inject earlier fails.
        graph.inject(obj);
    }

    /**
     * Method to get instance to current ObjectGraph in this application
     *
     * @return ObjectGraph
     */
    public ObjectGraph getGraph() {
        return graph;
    }

    @Override public void onCreate() {
        super.onCreate();
        // modules() is read only here; later changes to its list never reach the graph.
        graph = ObjectGraph.create(modules().toArray());
    }
}
