/*
 * Runs a suspend request and turns any thrown Exception into a ResultModel with state -1 and the
 * exception message, instead of letting it propagate.
 */
package com.solrario.yunguo.network

import com.solrario.yunguo.after.network.ResultModel

open class BaseRequest {

    internal suspend fun <T : Any> baseRequest(requestBlock: suspend () -> ResultModel<T>): ResultModel<T> {
        return try {
            requestBlock()
        } catch (e: Exception) {
            ResultModel<T>().apply {
                state = -1
                msg = e.message
            }
        }
    }
}
