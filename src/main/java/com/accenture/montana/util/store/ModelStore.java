/*
 * A store that saves, loads and replaces a single model instance.
 */
package com.accenture.montana.util.store;

public interface ModelStore<Model> {
    void save(Model model);

    Model load();

    void replace(Model model);
}
