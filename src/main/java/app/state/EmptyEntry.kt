package app.state

/** The entry that keeps AppState's shared map from ever being empty. */
class EmptyEntry
