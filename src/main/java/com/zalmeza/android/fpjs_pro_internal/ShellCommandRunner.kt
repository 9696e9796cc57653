/*
 * Runs a command as a child process and returns its standard output as UTF-8 text, or an
 * ErrResult. A background task drains stdout while the calling thread polls exitValue, sleeping at
 * most 100 ms between checks, for up to one second. A process still running after that is
 * destroyed and reported as a TimeoutException, and a nonzero exit code is also an error. The
 * getOrElse at the end turns every exception from the runCatching block, these included, into an
 * ErrResult.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.NANOSECONDS
import java.util.concurrent.TimeoutException
import kotlin.math.min

internal abstract class ShellCommandRunner {
    companion object {

        @JvmStatic
        fun runCommand(command: List<String>): FingerprintResult<String> {
            return runCatching {
                val process = Runtime.getRuntime().exec(command.toTypedArray())
                // Stdout is read while the command runs, so output larger than the pipe's buffer
                // cannot stall it.
                val output = FutureTask(Callable { process.inputStream.use { it.readBytes() } })
                Thread(output).start()

                val timeout = 1000L

                // Polls the process until it exits or the timeout has passed
                var remainingNanos = TimeUnit.MILLISECONDS.toNanos(timeout)
                val startTime = System.nanoTime()

                var isExited: Boolean
                while (true) {
                    try {
                        process.exitValue()
                        isExited = true
                        break
                    } catch (e: IllegalThreadStateException) {
                        if (remainingNanos > 0) {
                            // Sleeps for the time left plus one millisecond, capped at 100: with
                            // 250 ms left it sleeps 100 ms, with 30 ms left it sleeps 31 ms.
                            val sleepTimeMs = min(NANOSECONDS.toMillis(remainingNanos) + 1, 100L)
                            Thread.sleep(sleepTimeMs)
                        }

                        // Time left is recomputed from the start time instead of being
                        // decremented, so time spent in exitValue and any oversleep are counted
                        // too.
                        remainingNanos = TimeUnit.MILLISECONDS.toNanos(timeout) - (System.nanoTime() - startTime)
                        if (remainingNanos <= 0) {
                            isExited = false
                            break
                        }
                    }
                }

                if (!isExited) {
                    process.destroy()
                    throw TimeoutException()
                }
                if (process.exitValue() != 0) {
                    // Destroying also closes the process's streams.
                    process.destroy()
                    throw Exception()
                }
                // get waits for the reader task, which finishes once the exited process's stdout
                // reaches its end.
                val result = output.get()
                val resultString = result.toString(Charsets.UTF_8)
                return SuccessResult(resultString)
            }.getOrElse {
                return ErrResult(it)
            }
        }
    }
}
