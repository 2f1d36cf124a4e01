package ui.app

/** The name the nav lambdas (app.navigation) import the app state under. */
typealias AppState = app.InsomniaAppState
