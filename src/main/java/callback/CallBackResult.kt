package callback

/**
 * The result handed back to the H5 page as JSON (ShowEventObserver).
 */
class CallBackResult
