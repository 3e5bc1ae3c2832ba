package app.inject.session

/**
 * Session object built by SessionFactory with its no-argument constructor; no member is read.
 */
class Session
