package app.adstate

// Log tag used by HubViewStateFactory
val tag: String = HubViewStateFactory::class.java.simpleName
