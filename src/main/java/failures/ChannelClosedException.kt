package failures

typealias ChannelClosedException = kotlinx.coroutines.channels.ClosedSendChannelException
