package app.coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

// Sends Unit and reports a failed send as a closed result instead of throwing
@OptIn(InternalCoroutinesApi::class)
suspend fun suspendingCall(channel: SendChannel<Unit>): ChannelResult<Unit> {
    // runCatching catches every Throwable, so a cancelled send also returns a closed result.
    val result = runCatching { channel.send(Unit) }
    return if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
}
