package listener

/** Marker for the app-wide listener kept in CoroutineBuildersKt.listener. */
interface AppListener
