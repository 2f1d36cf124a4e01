package app.store

/** The store model is store.model.Store; this name is the one several files import. */
typealias Store = store.model.Store
