/*
 * Pairs a numeric job id with the ChannelCall whose value holds the channel for the job's events.
 * Both are fixed at construction.
 */
package printing;

import common.ChannelCall;

/** A print job and the channel, in channel.value, its events go out on. */
public final class PrintJob {
    public final ChannelCall channel;
    public final int jobId;

    public PrintJob(ChannelCall channel, int jobId) {
        this.channel = channel;
        this.jobId = jobId;
    }
}
