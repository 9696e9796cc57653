/*
 * Runs several functions at once on one shared cached thread pool and returns their outcomes in
 * argument order, each as a success or an error result.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object ParallelExecutor {
    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool()

    fun runAllConcurrently(
        vararg functions: () -> Any?
    ): List<FingerprintResult<Any?>> {
        // asynchronously submit all functions to execute and create co-relation with future <-> function
        val futures: List<FingerprintResult<Any?>> = functions.map {
            runCatching {
                SuccessResult(
                    value = executor.submit<Any?> { it() }
                )
            }
                .getOrElse {
                    ErrResult(it)
                }
        }
        val results = futures.map {
            when (it) {
                is ErrResult -> {
                    it
                }

                is SuccessResult<*> -> {
                    val future = it.value as Future<*>
                    // get blocks until this task ends; an exception thrown by the function arrives
                    // wrapped in an ExecutionException.
                    runCatching {
                        SuccessResult(future.get())
                    }.getOrElse {
                        ErrResult(it)
                    }
                }
            }
        }
        return results
    }

}
