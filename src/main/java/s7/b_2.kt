/*
 * ChannelHolder under a second name; b_2 and it are one type.
 */
package s7

typealias b_2 = flowchannels.ChannelHolder
