/*
 * Keeps one main-thread coroutine scope for the whole app and hands out the same instance each
 * time; its SupervisorJob stops one failing child from cancelling the others.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/** The scope of the whole app: work launched here outlives any one screen. */
fun appScope(): CoroutineScope = applicationScope
