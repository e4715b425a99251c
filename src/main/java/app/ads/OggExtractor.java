/*
 * Extracts one track from an Ogg stream. sniff parses the first page header and peeks up to 8 body
 * bytes to choose a FLAC, a pattern-matched or a signature-based BitstreamReader. read declares
 * the track and parses header packets in state 0. In state 2 it alternates seeker steps with
 * reading packets and committing each one as a sample. seek clears the page parser and either
 * restarts or passes a target granule to the seeker. init must run first, because read checks that
 * the output is set.
 */
package app.ads;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class OggExtractor implements StreamExtractor {
    public OutputSink extractorOutput;
    public BitstreamReader reader;
    public boolean initialized;

    public final boolean sniff(InputSource input) throws IOException {
        BitstreamReader streamReader;
        PageHeader pageHeader = new PageHeader();
        // The first page must parse and have flag bit 2 set, the Ogg beginning-of-stream bit;
        // anything else is rejected.
        if (!pageHeader.parse(input, true) || (pageHeader.flags & 2) != 2) {
            return false;
        }
        // At most 8 body bytes are peeked for the format tests below.
        int peekLength = Math.min(pageHeader.bodySize, 8);
        ParsableBuffer buffer = new ParsableBuffer(peekLength);
        ((BufferedInput) input).peekBytes(buffer.data, 0, peekLength, false);
        buffer.setPosition(0);
        // Marker byte 127 followed by the "FLaC" signature
        if (buffer.limit - buffer.position >= 5 && buffer.readUnsignedByte() == 127 && buffer.readUnsignedInt() == 1179402563) {
            streamReader = new FlacStreamReader();
        } else {
            // Each fallback rewinds to 0 because the previous test consumed bytes from the buffer.
            buffer.setPosition(0);
            boolean matched;
            try {
                // A ParsingException counts as no match, so the signature test still runs.
                matched = SharedUtils.verifyHeaderPattern(1, buffer, true);
            } catch (ParsingException e) {
                matched = false;
            }
            if (matched) {
                streamReader = new PatternStreamReader();
            } else {
                buffer.setPosition(0);
                if (!SignatureStreamReader.startsWith(buffer, SignatureStreamReader.ID_SIGNATURE)) {
                    return false;
                }
                streamReader = new SignatureStreamReader();
            }
        }
        this.reader = streamReader;
        return true;
    }

    @Override
    public final List getFormats() {
        return FixedList.EMPTY;
    }

    @Override
    public final void seek(long position, long timeUs) {
        BitstreamReader streamReader = this.reader;
        if (streamReader != null) {
            PacketReader packetReader = streamReader.packetReader;
            // Clearing the page header, buffer and segment index makes the next readPacket parse a
            // fresh page at the new position.
            packetReader.pageHeader.flags = 0;
            PageHeader pageHeader = packetReader.pageHeader;
            pageHeader.granule = 0L;
            pageHeader.sequenceNumber = 0;
            pageHeader.headerSize = 0;
            pageHeader.bodySize = 0;
            packetReader.buffer.reset(0);
            packetReader.segmentIndex = -1;
            packetReader.populated = false;
            if (position != 0) {
                // For a nonzero position after the headers are read, time becomes a target
                // granule. For example, 48000 Hz and 2,000,000 us give 96000, and the seeker
                // resumes in state 2. In state 0 nothing more happens.
                if (streamReader.state != 0) {
                    long granule = (streamReader.sampleRate * timeUs) / 1000000;
                    streamReader.targetGranule = granule;
                    streamReader.seeker.startSeek(granule);
                    streamReader.state = 2;
                    return;
                }
                return;
            }
            streamReader.reset(!streamReader.seekMapSet);
        }
    }

    @Override
    public final int read(InputSource input, SeekPosition seekPosition) throws IOException {
        Checks.checkNotNull(this.extractorOutput);
        if (this.reader == null) {
            if (!sniff(input)) {
                throw ParsingException.create("Failed to determine bitstream type", null);
            }
            // Rewinds the bytes sniff peeked, so the packet reader starts at the first page.
            input.resetPeek();
        }
        if (!this.initialized) {
            TrackSink track = this.extractorOutput.createTrack(0, 1);
            this.extractorOutput.finishTracks();
            BitstreamReader streamReader = this.reader;
            streamReader.output = this.extractorOutput;
            streamReader.trackOutput = track;
            streamReader.reset(true);
            this.initialized = true;
        }
        BitstreamReader streamReader = this.reader;
        Checks.checkNotNull(streamReader.trackOutput);
        int state = streamReader.state;
        PacketReader packetReader = streamReader.packetReader;
        if (state == 0) {
            while (packetReader.readPacket(input)) {
                long inputPosition = input.getPosition();
                long payloadStart = streamReader.payloadStart;
                streamReader.pendingPacketLength = inputPosition - payloadStart;
                HeaderData setupData = streamReader.setupData;
                ParsableBuffer buffer = packetReader.buffer;
                // True means more header packets may follow, so payloadStart moves past this
                // packet and the loop continues.
                if (streamReader.readHeaders(buffer, payloadStart, setupData)) {
                    streamReader.payloadStart = input.getPosition();
                    continue;
                }
                TrackFormat format = streamReader.setupData.format;
                streamReader.sampleRate = format.sampleRate;
                if (!streamReader.formatSet) {
                    streamReader.trackOutput.setFormat(format);
                    streamReader.formatSet = true;
                }
                PageSeeker seeker = streamReader.setupData.seeker;
                // A seeker supplied by the header data is used first. An input of unknown length
                // (-1) gets an unseekable seeker. Otherwise DefaultPageSeeker spans from
                // payloadStart to the end of the input, using this page's size and granule, with
                // flag bit 4 marking end of stream.
                if (seeker != null) {
                    streamReader.seeker = seeker;
                } else if (input.getLength() == -1) {
                    streamReader.seeker = new UnseekablePageSeeker(null);
                } else {
                    PageHeader pageHeader = packetReader.pageHeader;
                    streamReader.seeker = new DefaultPageSeeker(streamReader, streamReader.payloadStart, input.getLength(), pageHeader.headerSize + pageHeader.bodySize, pageHeader.granule, (pageHeader.flags & 4) != 0);
                }
                streamReader.state = 2;
                int limit = buffer.limit;
                byte[] bytes = buffer.data;
                // Makes sure the buffer can hold at least 65025 bytes
                if (bytes.length != 65025) {
                    byte[] resized = Arrays.copyOf(bytes, Math.max(65025, limit));
                    buffer.replaceData(limit, resized);
                }
                // 0 asks the caller to call read again, 1 below means seek to seekPosition first,
                // and -1 means no more data.
                return 0;
            }
        } else {
            if (state == 1) {
                ((BufferedInput) input).skipBytes((int) streamReader.payloadStart);
                streamReader.state = 2;
                return 0;
            }
            if (state != 2) {
                return -1;
            }
            // A non-negative result is the byte position to seek to, and -1 means seeking has
            // finished. Lower values encode a granule as -(g+2); for example, -7 gives 5, which is
            // passed to onSeekEnd.
            long seekResult = streamReader.seeker.nextPosition(input);
            if (seekResult >= 0) {
                seekPosition.position = seekResult;
                return 1;
            }
            if (seekResult < -1) {
                streamReader.onSeekEnd(-(seekResult + 2));
            }
            if (!streamReader.seekMapSet) {
                SeekTable seekTable = streamReader.seeker.createSeekTable();
                Checks.checkNotNull(seekTable);
                streamReader.output.setSeekMap(seekTable);
                streamReader.seekMapSet = true;
            }
            // The packet left pending by header parsing is handled before a new one is read.
            if (streamReader.pendingPacketLength > 0 || packetReader.readPacket(input)) {
                streamReader.pendingPacketLength = 0L;
                ParsableBuffer packetBuffer = packetReader.buffer;
                long duration = streamReader.packetDuration(packetBuffer);
                if (duration >= 0) {
                    long currentGranule = streamReader.currentGranule;
                    // Packets that end before the target granule are dropped. For example, current
                    // 1000, duration 960 and target 1500 give 1960 >= 1500, so this packet is
                    // emitted and targetGranule becomes -1, letting later packets through.
                    if (currentGranule + duration >= streamReader.targetGranule) {
                        // The time comes from the granule before this packet; for example, 48000
                        // at 48000 Hz gives 1,000,000 us.
                        long sampleTimeUs = currentGranule * 1000000 / streamReader.sampleRate;
                        streamReader.trackOutput.appendData(packetBuffer, packetBuffer.limit, 0);
                        streamReader.trackOutput.commitSample(sampleTimeUs, 1, packetBuffer.limit, 0, null);
                        streamReader.targetGranule = -1L;
                    }
                }
                streamReader.currentGranule += duration;
                return 0;
            }
        }
        // Running out of packets in state 0 or 2 sets state 3, so later calls return -1 unless a
        // seek puts the reader back in state 2.
        streamReader.state = 3;
        return -1;
    }

    @Override
    public final boolean sniffQuietly(InputSource input) throws IOException {
        try {
            // Only a ParsingException becomes false; other IOExceptions still reach the caller.
            return sniff(input);
        } catch (ParsingException e) {
            return false;
        }
    }

    @Override
    public final void init(OutputSink output) {
        this.extractorOutput = output;
    }
}
